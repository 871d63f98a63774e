/*
 * Column specifications, read through the same key lookup as RecordSpecifications.
 */
package utilities;

import java.io.File;

public class ColumnSpecifications extends RecordSpecifications{

	public ColumnSpecifications(File columnSpecificationsFilePointer){
		super(columnSpecificationsFilePointer);
	}
}
