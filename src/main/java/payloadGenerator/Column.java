package payloadGenerator;

import driverPackage.ProjectConfiguration;

/**
 * Base column; subclasses override generateValue, while this class itself serves foreign keys and
 * fixed values.
 */
public class Column{

	private String columnName;			//Column name as written in the sheet, suffix included
	private String valueType;			//Value type, or Parent.column for a foreign key
	private String valueExpression;		//Specification or size handed by Table
	private boolean isForeign;

	public Column(String ColumnName, String valueType, String valueExpression, boolean iskey,boolean isForeign){
		this.columnName = ColumnName;
		this.valueType = valueType;
		this.valueExpression = valueExpression;
		this.isForeign = isForeign;
	}

	public String getColumnName(){
		return columnName;
	}

	public String getValueType(){
		return valueType;
	}

	public String getValueExpression(){
		return valueExpression;
	}

	public boolean isForeignKey(){
		return isForeign;
	}

	//Method returns the parent's primary key for a foreign key, else the value expression.
	String generateValue(int recNum , int rowNum){
		if(isForeign){
			// For "Parent.id" this takes "Parent"; the part after the dot is not read here. A type
			// without a dot throws StringIndexOutOfBoundsException.
			String parentName = valueType.substring(0, valueType.indexOf("."));
			Table parent = ProjectConfiguration.getProjectConfigurationInstance().getTables().get(parentName);
			return parent.generateRecords(recNum, rowNum);
		}
		return valueExpression;
	}
}
