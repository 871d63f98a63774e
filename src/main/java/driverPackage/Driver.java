/*
 * Reads a project folder's configuration, opens its input workbook and makes one Table per sheet.
 * For each record number from 1 to NumberOfRecords it asks every table, in sheet order, to
 * generate records. It then writes the workbook to the output file and prints that file's path and
 * the table processing order. The configuration must be loaded first, because column classes read
 * it through the static instance.
 */
package driverPackage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import payloadGenerator.Table;

import utilities.DataConfiguration;
import utilities.RecordSpecifications;

public class Driver{

	public static void main(String[] args) throws Exception{
		if(args.length < 1){
			System.out.println("Usage: Driver <project folder>");
			return;
		}
		File projectFolder = new File(args[0]);
		// This call also stores the static instance that column generators later fetch, so it must
		// come before any table generates records.
		ProjectConfiguration projectConfig = ProjectConfiguration.loadProjectConfiguration(projectFolder);
		DataConfiguration dataConfig = projectConfig.getDataConfiguration();
		RecordSpecifications recspec = projectConfig.getRecordSpecificationsFile();

		Workbook workbook;
		try(InputStream input = new FileInputStream(new File(projectFolder, dataConfig.getKeyValue("InputWorkbook")))){
			workbook = WorkbookFactory.create(input);
		}
		//One Table per sheet, in sheet order
		for(Sheet sheet : workbook){
			String sheetName = sheet.getSheetName();
			// The test is case-sensitive and matches anywhere in the name: "RegionMaster" counts
			// as master, but "MASTER" does not.
			boolean isMaster = sheetName.contains("master") || sheetName.contains("Master");
			String maxRecords = recspec.getKeyValue(sheetName + ".maxnumberofrecords");
			// A sheet with no maxnumberofrecords key gets no practical limit; a non-numeric value
			// throws NumberFormatException.
			int maxNoOfRecords = maxRecords == null ? Integer.MAX_VALUE : Integer.parseInt(maxRecords);
			// The tables map keeps insertion order, so the loop below visits tables in sheet
			// order.
			projectConfig.getTables().put(sheetName, new Table(isMaster, maxNoOfRecords, 0, sheet, sheetName));
		}

		// A missing NumberOfRecords key makes parseInt throw before any record is generated.
		int numberOfRecords = Integer.parseInt(dataConfig.getKeyValue("NumberOfRecords"));
		for(int recNum = 1; recNum <= numberOfRecords; recNum++){
			for(Table table : projectConfig.getTables().values())
				table.generateRecords(recNum, recNum);
		}

		File outputFile = new File(projectFolder, dataConfig.getKeyValue("OutputWorkbook"));
		try(OutputStream output = new FileOutputStream(outputFile)){
			// This writes the same in-memory workbook that was read, with whatever rows the tables
			// added to its sheets.
			workbook.write(output);
		}
		workbook.close();
		System.out.println("Output workbook: " + outputFile.getPath());
		System.out.println("Table processing order: " + dataConfig.getTableProcessingOrder());
	}
}
