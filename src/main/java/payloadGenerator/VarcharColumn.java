package payloadGenerator;

import utilities.RandomDataGenerator;

public class VarcharColumn extends Column{

	public VarcharColumn(String ColumnName, String valueType, String valueExpression, boolean iskey,boolean isForeign){
		super(ColumnName, valueType, valueExpression, iskey,isForeign);
	}

	//Method returns a random string of letters of the expression's length.
	String generateValue(int recNum , int rowNum){
		// For "8" this gives eight letters; "0" or a negative size gives an empty string.
		return RandomDataGenerator.getRandomString(Integer.parseInt(this.getValueExpression().trim()));
	}
}
