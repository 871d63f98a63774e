/*
 * Builds a temporary project with properties files, a data-set file and a four-sheet input
 * workbook, runs Driver.main on it and checks the output workbook. The run with specifications
 * happens once before all tests, and the tests share its output. Rows 0 and 1 of each sheet hold
 * names and types, so generated rows start at row 2.
 */
package payloadGenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import driverPackage.Driver;
import driverPackage.ProjectConfiguration;
import utilities.RecordSpecifications;

//Runs Driver.main on a project folder made here and reads the generated workbook.
public class PayloadGeneratorTest{

	/**
	 * As a class rule, the folder lasts across all tests and is deleted after the last one.
	 */
	@ClassRule
	public static TemporaryFolder temporaryFolder = new TemporaryFolder();
	static Workbook output;					//Output of the project with specifications
	static List<String> processingOrder;
	static final LocalDate today = LocalDate.now();

	//Child is the first sheet; its parent, a table of every type and a master sheet follow.
	static Workbook runProject(boolean withSpecifications) throws Exception{
		File folder = temporaryFolder.newFolder();
		// Three records per table; Parent.comment is listed as a null column.
		write(folder, "DataConfiguration.properties", "DateFormat=yyyy-MM-dd\nTimeFormat=HH:mm:ss\nNumberOfRecords=3\n"
				+ "InputWorkbook=in.xlsx\nOutputWorkbook=out.xlsx\nNullColumns=Parent.comment\n");
		if(withSpecifications){
			// Child asks for two rows per record, tied to Parent, and Parent is capped at two
			// rows.
			write(folder, "RecordSpecifications.properties", "Child.numberofrecords=2,Parent\nParent.maxnumberofrecords=2\n");
			// The tests below expect an 8-letter name, status "NEW", due equal to today+5 and
			// window between today-7 and today+3.
			write(folder, "ColumnSpecifications.properties", "Parent.status_F=#NEW\nParent.name=8\nParent.due=+5\nParent.window=-7+3\n");
			new File(folder, "DataSets").mkdir();
			write(folder, "DataSets/Parent.city.txt", "Paris\nLyon\n");
		}
		try(Workbook template = new XSSFWorkbook(); OutputStream out = new FileOutputStream(new File(folder, "in.xlsx"))){
			// The foreign columns point to Parent.id, to Child's own id and to the master sheet's
			// code.
			addSheet(template, "Child", "id_*;parent_^;self_^;region_^", "int(4);Parent.id;Child.id;RegionMaster.code");
			addSheet(template, "Parent", "id_*;name;status_F;city;comment;due;window", "int(6);varchar(20);varchar(5);varchar(9);varchar(9);date;date");
			addSheet(template, "Types", "v;t;i;d;b;dt;tm;ts;tx;in;dc", "varchar(12);text(7);int(3);decimal(6,2);bit;date;time;timestamp;text;int;decimal");
			// RegionMaster already holds rows AA and BB after its header rows, so its last row
			// index starts at 3.
			addSheet(template, "RegionMaster", "code_*", "varchar(2)", "AA", "BB");
			template.write(out);
		}
		// Driver.main reloads the static configuration and replaces any earlier instance.
		Driver.main(new String[]{folder.getPath()});
		return WorkbookFactory.create(new File(folder, "out.xlsx"));
	}

	static void write(File folder, String name, String text) throws Exception{
		Files.writeString(new File(folder, name).toPath(), text);
	}

	static void addSheet(Workbook workbook, String name, String... rows){
		Sheet sheet = workbook.createSheet(name);
		for(int i = 0; i < rows.length; i++){
			String[] cells = rows[i].split(";");
			Row row = sheet.createRow(i);
			for(int j = 0; j < cells.length; j++)
				row.createCell(j).setCellValue(cells[j]);
		}
	}

	static String cell(String sheet, int row, int column){
		// A missing row or cell throws NullPointerException, so the test fails instead of
		// comparing.
		return output.getSheet(sheet).getRow(row).getCell(column).toString();
	}

	/**
	 * Both ends are included, for example -7 and 3 accept today-7 through today+3.
	 */
	static boolean dateWithin(String value, int fromDays, int toDays){
		LocalDate date = LocalDate.parse(value);
		return !date.isBefore(today.plusDays(fromDays)) && !date.isAfter(today.plusDays(toDays));
	}

	@BeforeClass
	public static void runProjectWithSpecifications() throws Exception{
		output = runProject(true);
		// The list is copied now because the later runProject(false) replaces the static
		// configuration.
		processingOrder = new ArrayList<String>(ProjectConfiguration.getProjectConfigurationInstance().getDataConfiguration().getTableProcessingOrder());
	}

	@Test
	public void generatesRecordsOfEachTypeForm(){
		// Without a size, text is expected to be 10 letters, int up to 9 digits and decimal a
		// whole number of up to 10 digits.
		String[] forms = {"[A-Za-z]{12}", "[A-Za-z]{7}", "0|[1-9]\\d{0,2}", "(0|[1-9]\\d{0,3})\\.\\d{2}", "[01]", today.toString(),
				"\\d\\d:\\d\\d:\\d\\d", today + " \\d\\d:\\d\\d:\\d\\d", "[A-Za-z]{10}", "0|[1-9]\\d{0,8}", "0|[1-9]\\d{0,9}"};
		// Three records in rows 2 to 4 give a last row index of 4.
		assertEquals(4, output.getSheet("Types").getLastRowNum());
		for(int row = 2; row <= 4; row++)
			for(int column = 0; column < forms.length; column++)
				assertTrue(cell("Types", row, column), cell("Types", row, column).matches(forms[column]));
	}

	@Test
	public void appliesColumnSpecificationsDataSetsAndNullColumns(){
		for(int row = 2; row <= 3; row++){
			assertTrue(cell("Parent", row, 1).matches("[A-Za-z]{8}"));
			assertEquals("NEW", cell("Parent", row, 2));
			assertTrue(Arrays.asList("Paris", "Lyon").contains(cell("Parent", row, 3)));
			assertEquals("null", cell("Parent", row, 4));
			assertEquals(today.plusDays(5).toString(), cell("Parent", row, 5));
			assertTrue(dateWithin(cell("Parent", row, 6), -7, 3));
		}
	}

	@Test
	public void tiesChildRowsToParentKeys(){
		// Three record numbers times two child rows give rows 2 to 7.
		assertEquals(7, output.getSheet("Child").getLastRowNum());
		for(int row = 2; row <= 5; row++){
			// Rows 2 and 3 map to Parent row 2, and rows 4 and 5 to Parent row 3 (row / 2 + 1).
			assertEquals(cell("Parent", row / 2 + 1, 0), cell("Child", row, 1));
			assertEquals("null", cell("Child", row, 2));
		}
	}

	@Test
	public void takesMasterKeysWithoutAddingMasterRows(){
		// The master sheet gets no new rows; its keys are only read.
		assertEquals(3, output.getSheet("RegionMaster").getLastRowNum());
		for(int row = 2; row <= 7; row++)
			assertTrue(Arrays.asList("AA", "BB").contains(cell("Child", row, 3)));
	}

	@Test
	public void stopsParentAtRecordLimitAndReusesItsKeys(){
		// The cap of two leaves Parent with rows 2 and 3, even though NumberOfRecords is 3.
		assertEquals(3, output.getSheet("Parent").getLastRowNum());
		List<String> parentKeys = Arrays.asList(cell("Parent", 2, 0), cell("Parent", 3, 0));
		// Rows 6 and 7 belong to record 3, which comes after the cap, so they must reuse the
		// existing keys.
		for(int row = 6; row <= 7; row++)
			assertTrue(parentKeys.contains(cell("Child", row, 1)));
	}

	@Test
	public void processesParentBeforeChild(){
		// Parent comes first because Child's first record makes its parent; RegionMaster is not
		// listed.
		assertEquals(Arrays.asList("Parent", "Child", "Types"), processingOrder);
	}

	@Test
	public void dateColumnReadsEachOffsetForm(){
		// The expression is the DateFormat followed by an offset; "next week" is not numeric and
		// yields today.
		assertEquals(today.plusDays(5).toString(), new DateColumn("d", "date", "yyyy-MM-dd+5", false, false).generateValue(1, 1));
		assertEquals(today.minusDays(3).toString(), new DateColumn("d", "date", "yyyy-MM-dd-3", false, false).generateValue(1, 1));
		assertTrue(dateWithin(new DateColumn("d", "date", "yyyy-MM-dd+2-4", false, false).generateValue(1, 1), -4, 2));
		assertTrue(dateWithin(new DateColumn("d", "date", "yyyy-MM-dd-4+2", false, false).generateValue(1, 1), -4, 2));
		assertEquals(today.toString(), new DateColumn("d", "date", "yyyy-MM-ddnext week", false, false).generateValue(1, 1));
	}

	@Test
	public void withoutSpecificationFilesUsesTypeSizesAndOneRowPerRecord() throws Exception{
		Workbook plainOutput = runProject(false);
		// Without record specifications, each table gets one row per record, so the last row index
		// is 4.
		for(String sheet : new String[]{"Child", "Parent", "Types"})
			assertEquals(4, plainOutput.getSheet(sheet).getLastRowNum());
		// With no column specification, name takes its varchar size of 20.
		assertEquals(20, plainOutput.getSheet("Parent").getRow(2).getCell(1).toString().length());
		// An absent file makes any key lookup return null.
		assertNull(new RecordSpecifications(new File(temporaryFolder.getRoot(), "absent.properties")).getKeyValue("Child.numberofrecords"));
	}
}
