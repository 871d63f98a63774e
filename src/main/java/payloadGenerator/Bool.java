/*
 * A column whose value is a fresh random 0 or 1 on each call. It ignores the record and row
 * numbers.
 */
package payloadGenerator;

import java.util.Random;

public class Bool extends Column{

	public Bool(String ColumnName, String valueType, String valueExpression, boolean iskey,boolean isForeign){
		super(ColumnName, valueType, valueExpression, iskey,isForeign);
	}

	//Method returns "0" or "1" at random.
	String generateValue(int recNum , int rowNum){
		return String.valueOf(new Random().nextInt(2));
	}
}
