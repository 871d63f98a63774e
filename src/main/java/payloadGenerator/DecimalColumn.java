package payloadGenerator;

import utilities.RandomDataGenerator;

public class DecimalColumn extends Column{

	public DecimalColumn(String ColumnName, String valueType, String valueExpression, boolean iskey,boolean isForeign){
		super(ColumnName, valueType, valueExpression, iskey,isForeign);
	}

	//Method returns a random number for "precision,scale": precision-scale digits at most before the point, scale after it.
	String generateValue(int recNum , int rowNum){
		// For "6,2" this gives at most four digits before the point and exactly two after, e.g.
		// "317.05". A bare "6" gives a whole number of up to six digits.
		String[] precisionScale = this.getValueExpression().split(",");
		int scale = precisionScale.length > 1 ? Integer.parseInt(precisionScale[1].trim()) : 0;
		String result = RandomDataGenerator.getRandomNumber(Integer.parseInt(precisionScale[0].trim()) - scale);
		if(scale > 0)
			result += "." + RandomDataGenerator.getRandomDigits(scale);
		return result;
	}
}
