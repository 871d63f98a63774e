/*
 * Wraps one Excel sheet as a table of generated data: header row 0 names the columns with suffix
 * markers and row 1 gives their types. The constructor reads the rows-per-record settings, then
 * turns each header cell into a typed Column whose expression comes from the column specifications
 * or the type. generateRecords either picks an existing key at random for master tables or writes
 * new rows through ExcelRecordWriter, then returns a primary key read back from the sheet for
 * child tables. isProcessed carries the count of records written across calls.
 */
package payloadGenerator;

import driverPackage.ProjectConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.poi.ss.usermodel.Sheet;

import recordhandler.ExcelRecordWriter;

import utilities.ColumnSpecifications;
import utilities.CommonUtilities;
import utilities.DataConfiguration;
import utilities.RecordSpecifications;

public class Table{

	public String tableName;
	boolean isMaster;
	public boolean isMaster(){
		return isMaster;
	}
	ExcelRecordWriter writer = new ExcelRecordWriter();	//object to write data
	public Sheet SheetObject;						    //Sheet object to get payload data
	public List<Column> columns = new ArrayList<Column>();	//List of Column objects
	public int isProcessed = 0;							//field to check number of records created in current iteration
	public int numofRowsPerRecord = 1;              //Number of rows in Excel sheet object to be read per record
	public int numofParentRowsPerRecord = 1;          //Number of rows in Excel sheet object of parent table to be read per record
	public int maxNoOfRecords =Integer.MAX_VALUE;  //Maximum number of records to be created in database
	public String primaryKeyColumn;					//Primary key column

	/**
	 * tableName and SheetObject must be set before the helpers run, since getNumRowsperRecord
	 * reads the name and createColumnObjects reads the sheet's first two rows.
	 */
	public Table(Boolean isMaster, int maxNoOfRecords, int isProcessed, Sheet SheetObject, String sheetName){
		this.isMaster = isMaster;
		this.isProcessed = isProcessed;
		this.SheetObject = SheetObject;
		this.tableName=sheetName;
		numofRowsPerRecord = getNumRowsperRecord();
		this.maxNoOfRecords=maxNoOfRecords;
		columns = createColumnObjects();
	}

	private int getNumRowsperRecord(){
		RecordSpecifications recspec= ProjectConfiguration.getProjectConfigurationInstance().getRecordSpecificationsFile();

		// Tables whose name contains master in either casing use one row per record and keep the
		// parent count at 1.
		if(tableName.contains("master") || tableName.contains("Master"))
			return 1;

			if(recspec.getKeyValue(tableName+".numberofrecords")==null){
				return 1;
			}else{
				String rowKeyValue = recspec.getKeyValue(tableName+".numberofrecords");
				// Only the first character of the value is parsed as the row count and the parent
				// table name starts at index 2, e.g. "3,orders" gives 3 rows with parent orders;
				// the parent's own entry sets numofParentRowsPerRecord the same way, or it stays
				// 1.
				int numofrowsperrecord=Integer.valueOf(rowKeyValue.substring(0,1));
				String parent=rowKeyValue.substring(2);
				if(recspec.getKeyValue(parent+".numberofrecords")==null){
					numofParentRowsPerRecord=1;
				} else {
					String parentKeyValue = recspec.getKeyValue(parent+".numberofrecords");
					numofParentRowsPerRecord=Integer.valueOf(parentKeyValue.substring(0,1));
				}
				return numofrowsperrecord;
			}
	}
	//Method is used to create Column objects based on column requirement.
	public List<Column> createColumnObjects(){

		DataConfiguration dataConfig = ProjectConfiguration.getProjectConfigurationInstance().getDataConfiguration();
		ColumnSpecifications colspec=ProjectConfiguration.getProjectConfigurationInstance().getColumnSpecificationsFile();
		Boolean isPrimaryKey = false;								//Field to check whether the column is Primary Key Column
		Boolean isForeignKey = false;								//Field to check whether the column is Foreign Key Column
		Boolean isFixed=false;
		// One entry is added per header cell in sheet order; a type matching no branch adds null,
		// so list indexes still line up with sheet columns.
		for (int i = 0; i < SheetObject.getRow(0).getLastCellNum(); i++) {

			String columnName = null;								//Column name
			String valueType = null;								//Value type of the column
			String valueExpression = null;							//Value range of the column
			Column colobj=null;
			String realColumnName = null ;

			isForeignKey = false;
			isPrimaryKey = false;
			isFixed = false;
			columnName = SheetObject.getRow(0).getCell(i).toString().trim();
			valueType = SheetObject.getRow(1).getCell(i).toString().trim();
			// Markers are tested in this order: _* marks the primary key, whose unmarked name goes
			// to primaryKeyColumn (the last such header wins); _^ marks a foreign key unless the
			// name ends in F; a trailing _F marks a fixed column. Each marker is cut as the last
			// two characters.
			if(columnName.endsWith("_*")){
				isPrimaryKey=true;
				realColumnName = columnName.substring(0,columnName.length()-2); //to remove _*
				primaryKeyColumn = realColumnName;
			} else if(columnName.contains("_^") && !columnName.endsWith("F")){
				isForeignKey=true;
				realColumnName = columnName.substring(0,columnName.length()-2); //to remove _^
			} else if(columnName.endsWith("_F")){
				isFixed=true;
				realColumnName = columnName.substring(0,columnName.length()-2); //to remove _F
			} else {
				realColumnName = columnName;
			}


			// The specification is looked up by the unmarked name, while the Column objects below
			// still receive the marked header text.
			String refProperty = colspec.getKeyValue(tableName + "." + realColumnName);


			// Foreign-key and fixed columns become plain Column objects with no value expression.
			if(isForeignKey){
				colobj=new Column(columnName, valueType, valueExpression, isPrimaryKey,isForeignKey);

			} else if(isFixed){
				colobj=new Column(columnName, valueType, valueExpression, isPrimaryKey,isForeignKey);

			} else if (valueType.toLowerCase().contains("varchar") || valueType.toLowerCase().contains("text")) {
				if (refProperty != null)
					valueExpression = refProperty;
				// Without a specification entry the length or precision inside the type's
				// parentheses, e.g. "20" from "varchar(20)", becomes the expression; a type
				// without parentheses takes 10.
				if (valueExpression == null) {
					int index = valueType.indexOf("(");
					valueExpression = index < 0 ? "10" : valueType.substring(index + 1,
							valueType.lastIndexOf(")"));
				}
				colobj=new VarcharColumn(columnName, valueType, valueExpression, isPrimaryKey,isForeignKey);
			} else if (valueType.toLowerCase().contains("date")) {
				// Without a specification entry the expression is the bare format, which
				// DateColumn turns into offset 0.
				if(refProperty == null){
					valueExpression = dataConfig .getKeyValue("DateFormat");
				}
				else valueExpression = dataConfig .getKeyValue("DateFormat") + refProperty;
				colobj=new DateColumn(columnName, valueType,valueExpression , isPrimaryKey,isForeignKey);
			} else if (valueType.toLowerCase().contains("timestamp")) {
				colobj=new TimeStampColumn(columnName, valueType, valueExpression, isPrimaryKey,isForeignKey);
			} else if (valueType.toLowerCase().contains("time")) {
				if(colspec.getKeyValue(tableName + "." + realColumnName) == null){
					valueExpression = dataConfig.getKeyValue("TimeFormat");
				}
				else valueExpression = dataConfig.getKeyValue("TimeFormat") + colspec.getKeyValue(tableName + "." + realColumnName);
				colobj=new TimeColumn(columnName, valueType, valueExpression, isPrimaryKey,isForeignKey);
			} else if (valueType.toLowerCase().contains("decimal")) {
				if (refProperty != null)
					valueExpression = refProperty;
				if(valueExpression==null){
					// e.g. decimal(10,2) yields the expression "10,2".
					int index=valueType.indexOf("(");
					valueExpression=index<0 ? "10" : valueType.substring(index+1,valueType.lastIndexOf(")"));	//decimal without precision is decimal(10,0)
				}
				colobj=new DecimalColumn(columnName, valueType, valueExpression, isPrimaryKey,isForeignKey);
			} else if (valueType.toLowerCase().contains("tinyint") || valueType.toLowerCase().contains("bit")) {
				colobj=new Bool(columnName, valueType, valueExpression, isPrimaryKey,isForeignKey);
			} else if (valueType.toLowerCase().contains("int")) {
				if (refProperty != null)
					valueExpression = refProperty;
				if(valueExpression==null){
					int index=valueType.indexOf("(");
					valueExpression=index<0 ? "9" : valueType.substring(index+1,valueType.lastIndexOf(")"));	//int without a width: 9 digits always fit
				}

				colobj=new IntegerColumn(columnName, valueType, valueExpression, isPrimaryKey,isForeignKey);
			}
			columns.add(colobj);
		}
		return columns;
	}

	//Method is used to generate records and writes into sheet object
	public String generateRecords(int recNum, int rowNum){

		int num = 0;
		ColumnSpecifications colspec = ProjectConfiguration.getProjectConfigurationInstance().getColumnSpecificationsFile();
		// A master table never writes rows; it returns a key from a random existing data row.
		if(isMaster){
			return getPrimaryAttribute(this.SheetObject, this.primaryKeyColumn);
		}
		else{
				// Rows are written only while isProcessed is below recNum; each write raises it by
				// one, so a repeated call with the same recNum skips writing.
				if(isProcessed < recNum){
					if (isProcessed < maxNoOfRecords) {
							for(int i=0; i<numofParentRowsPerRecord;i++){
								// num equals numofParentRowsPerRecord*(recNum-1)+i+1, e.g. 2
								// parent rows and recNum 3 give 5 and 6.
								num = (numofParentRowsPerRecord*recNum+i)- numofParentRowsPerRecord+1;

								// Each parent row gets numofRowsPerRecord rows, all generated with
								// the same num.
								for(int tempcount =0; tempcount<numofRowsPerRecord; tempcount++){

								String[] records = new String[columns.size()];
							for (int j = 0; j < columns.size(); j++){
								String refString=tableName+"."+columns.get(j).getColumnName();
								// Each value comes from the first source that applies: a
								// specification starting with # written literally without the #,
								// then a dataset value, then the null-column list as the text
								// null, and only then a generated value.
								if(colspec.getKeyValue(refString)!=null && colspec.getKeyValue(refString).startsWith("#")){

									records[j]=colspec.getKeyValue(refString).substring(1);

								}else if(ProjectConfiguration.getProjectConfigurationInstance().getDataSetsFolder().getRecordFromDataSet(refString)!=null){		// value provided in dataset file

									records[j]=ProjectConfiguration.getProjectConfigurationInstance().getDataSetsFolder().getRecordFromDataSet(refString);

								} else if (CommonUtilities.getListOfNullColumns().contains(refString)){

									records[j] = "null";

								}
								else {

									if(columns.get(j).isForeignKey()==false){

										records[j] = columns.get(j).generateValue(recNum , num);

									} else {
										// A foreign key whose type cell starts with this table's
										// own name and a dot refers to its own table and is
										// written as null.
										if(columns.get(j).getValueType()!=null && columns.get(j).getValueType().startsWith(tableName+".")){
											    records[j] = "null";
										} else {
											    records[j] = columns.get(j).generateValue(recNum , num);
										}

									}
								}
							}
							writer.write(SheetObject, records);
						}
					}

					isProcessed +=1;
					// During the first round each table is appended once, recording the order
					// tables are first filled.
					if(recNum == 1)
						ProjectConfiguration.getProjectConfigurationInstance().getDataConfiguration().getTableProcessingOrder().add(tableName);
					// Rows 0 and 1 hold headers and types, so rowNum 1 reads sheet row 2, the
					// first data row.
					return getforeignprimaryattribute(this.SheetObject, this.primaryKeyColumn, rowNum+1);
				}
				else {
					// Past maxNoOfRecords keys come from existing rows in rotation: with a maximum
					// of 3, rowNum 3, 4 and 5 read rows 2, 3 and 4.
					return getforeignprimaryattribute(this.SheetObject, this.primaryKeyColumn, rowNum%maxNoOfRecords+2);
				}
			}
			else {
				 // Already written for this recNum, so the key is read back without writing.
				 return getforeignprimaryattribute(this.SheetObject, this.primaryKeyColumn, rowNum+1);
			}
		}
	}

    //Method is used to print the sheet.
	@SuppressWarnings("unused")
	private void readsheet(Sheet sheetObject) {

		for (int i = 0; i < sheetObject.getLastRowNum()+1; i++) {

			for (int j = 0; j < sheetObject.getRow(0).getLastCellNum(); j++) {
				System.out.print(sheetObject.getRow(i).getCell(j) + "  ");
			}

			System.out.println();
		}
		System.out.println();
	}

	//Method is used to get the value of Primary Key column Randomly.
	private String getPrimaryAttribute(Sheet sheetObject, String refColumn) {
		String randomValue="";
		Random rand = new Random();
		// Picks a row from 2 to getLastRowNum inclusive, e.g. 2..10 for a last row of 10; nextInt
		// needs a positive bound, so the sheet must reach row 2.
		int randomNum = rand.nextInt((sheetObject.getLastRowNum()-2) + 1)+2;
		for (int i = 0; i < sheetObject.getLastRowNum()+1; i++) {
				for (int j = 0; j < sheetObject.getRow(0).getLastCellNum(); j++) {
					// Every cell of every row is scanned; since contains covers equals, the first
					// cell containing refColumn whose column has a cell in the chosen row decides.
					if((sheetObject.getRow(i).getCell(j).toString().equals(refColumn) || sheetObject.getRow(i).getCell(j).toString().contains(refColumn)) && sheetObject.getRow(randomNum).getCell(j)!= null){
						randomValue= sheetObject.getRow(randomNum).getCell(j).toString();
						// Numeric cells print as doubles, so a trailing .0 is cut, e.g. 42.0
						// becomes 42.
						if(randomValue.endsWith(".0")){
							randomValue=randomValue.substring(0, randomValue.length()-2);
						}
							return randomValue;
					}
				}
		}
		return randomValue;
	}

	//Method is used to get the value of Primary Key column in parent table.
	private String getforeignprimaryattribute(Sheet sheetObject, String refColumn, int rowNum) {
		// primaryKeyColumn holds the unmarked name, so the _* marker is added back to match the
		// header text.
		refColumn+="_*";
		String returnValue="";
		for (int j = 0; j < sheetObject.getRow(0).getLastCellNum(); j++) {
			// Only the header row is searched and the first match wins; without a match the empty
			// string is returned.
			if((sheetObject.getRow(0).getCell(j).toString().equals(refColumn) || sheetObject.getRow(0).getCell(j).toString().contains(refColumn))){
					returnValue= sheetObject.getRow(rowNum).getCell(j).toString();
					if(returnValue.endsWith(".0")){
						returnValue=returnValue.substring(0, returnValue.length()-2);
					}
						break;
					}
		}
		return returnValue;
	}
}
