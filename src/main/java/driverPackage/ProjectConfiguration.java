/*
 * Holds one project's settings as a single static instance: three properties-based configurations,
 * the DataSets folder and the sheet-name-to-Table map that Driver fills. Each call to
 * loadProjectConfiguration builds a new instance and replaces the previous one.
 * getProjectConfigurationInstance returns null until the first load. A properties file that is
 * absent reaches its constructor as null.
 */
package driverPackage;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import payloadGenerator.Table;

import utilities.ColumnSpecifications;
import utilities.DataConfiguration;
import utilities.DataSets;
import utilities.RecordSpecifications;

public class ProjectConfiguration{

	/**
	 * This field is shared by every caller. A second load replaces it, along with its tables.
	 */
	private static ProjectConfiguration projectConfiguration;
	private DataConfiguration dataConfiguration;
	private RecordSpecifications recordSpecifications;
	private ColumnSpecifications columnSpecifications;
	private DataSets dataSets;
	private Map<String, Table> tables = new LinkedHashMap<String, Table>();	//Tables by sheet name, in sheet order

	private ProjectConfiguration(File projectFolder){
		dataConfiguration = new DataConfiguration(getPropertiesFile(projectFolder, "DataConfiguration.properties"));
		recordSpecifications = new RecordSpecifications(getPropertiesFile(projectFolder, "RecordSpecifications.properties"));
		columnSpecifications = new ColumnSpecifications(getPropertiesFile(projectFolder, "ColumnSpecifications.properties"));
		// The DataSets folder is not checked here; DataSets looks for each file only when asked.
		dataSets = new DataSets(new File(projectFolder, "DataSets"));
	}

	//Method returns the properties file in the project folder, or null when it is absent.
	private static File getPropertiesFile(File projectFolder, String fileName){
		File file = new File(projectFolder, fileName);
		return file.exists() ? file : null;
	}

	//Method is used to create the configuration of a project folder and keep it.
	public static ProjectConfiguration loadProjectConfiguration(File projectFolder){
		projectConfiguration = new ProjectConfiguration(projectFolder);
		return projectConfiguration;
	}

	/**
	 * Column generators call this during generation, so it depends on loadProjectConfiguration
	 * having run first.
	 */
	public static ProjectConfiguration getProjectConfigurationInstance(){
		return projectConfiguration;
	}

	public DataConfiguration getDataConfiguration(){
		return dataConfiguration;
	}

	public RecordSpecifications getRecordSpecificationsFile(){
		return recordSpecifications;
	}

	public ColumnSpecifications getColumnSpecificationsFile(){
		return columnSpecifications;
	}

	public DataSets getDataSetsFolder(){
		return dataSets;
	}

	/**
	 * This returns the live map. Driver puts tables into it, and foreign-key columns look up
	 * parents in it by name.
	 */
	public Map<String, Table> getTables(){
		return tables;
	}
}
