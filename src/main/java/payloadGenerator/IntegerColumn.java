package payloadGenerator;

import utilities.RandomDataGenerator;

public class IntegerColumn extends Column{

	public IntegerColumn(String ColumnName, String valueType, String valueExpression, boolean iskey,boolean isForeign){
		super(ColumnName, valueType, valueExpression, iskey,isForeign);
	}

	//Method returns a random whole number of at most the expression's number of digits.
	String generateValue(int recNum , int rowNum){
		// For "3" this gives 0 to 999 with no leading zeros; a non-numeric expression throws
		// NumberFormatException.
		return RandomDataGenerator.getRandomNumber(Integer.parseInt(this.getValueExpression().trim()));
	}
}
