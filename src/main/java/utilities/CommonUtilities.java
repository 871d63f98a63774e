package utilities;

import java.util.ArrayList;
import java.util.List;

import driverPackage.ProjectConfiguration;

public class CommonUtilities{

	//Method returns the Table.column names listed under NullColumns in the data configuration.
	public static List<String> getListOfNullColumns(){
		List<String> nullColumns = new ArrayList<String>();
		String keyValue = ProjectConfiguration.getProjectConfigurationInstance().getDataConfiguration().getKeyValue("NullColumns");
		if(keyValue != null){
			// Entries are trimmed, so "Parent.comment, Child.note" gives two names. With no key
			// the result is an empty list, never null.
			for(String column : keyValue.split(","))
				nullColumns.add(column.trim());
		}
		return nullColumns;
	}
}
