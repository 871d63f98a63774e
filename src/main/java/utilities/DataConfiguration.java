package utilities;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DataConfiguration extends RecordSpecifications{

	/**
	 * The getter returns this list itself rather than a copy, so additions made through it land
	 * here.
	 */
	private List<String> tableProcessingOrder = new ArrayList<String>();	//Table names in the order their first record is made

	public DataConfiguration(File dataConfigurationFilePointer){
		super(dataConfigurationFilePointer);
	}

	public List<String> getTableProcessingOrder(){
		return tableProcessingOrder;
	}
}
