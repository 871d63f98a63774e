/*
 * Produces one date string per call from an expression that is the configured DateFormat,
 * optionally followed by an offset spec. The expression is matched against patterns built from
 * that format: one signed offset goes to RandomDataGenerator.getDate, while a pair of offsets goes
 * to RandomDataGenerator.getDateRange and returns at once.
 */
package payloadGenerator;

import driverPackage.ProjectConfiguration;

import utilities.DataConfiguration;
import utilities.RandomDataGenerator;

public class DateColumn extends Column {

	public DateColumn(String ColumnName, String valueType, String valueExpression, boolean iskey,boolean isForeign){
		super(ColumnName, valueType, valueExpression, iskey,isForeign);
	}
	String generateValue(int recNum , int rowNum){

		String valueExpression=this.getValueExpression();
		String result = "";
		String dateFormat = "";
		String startValue = "0";
		String endValue = "0";
		String value = "0";
		DataConfiguration dataConfig = ProjectConfiguration.getProjectConfigurationInstance().getDataConfiguration();
		dateFormat = dataConfig.getKeyValue("DateFormat");

		// Both a null expression and the text "null" give a Java null instead of a date.
		if(valueExpression == "null" || valueExpression == null)
				return null;

		if(valueExpression.startsWith("#")){
			result = valueExpression.substring(1,valueExpression.trim().length());
		}

		// Table prefixes the column expression with the DateFormat, so each pattern matches only
		// offsets after it, e.g. a format followed by "+5" yields value "+5" including its sign.
		if(valueExpression.matches(dateFormat + "\\+\\d+")){
			value = valueExpression.substring(valueExpression.indexOf("+"),valueExpression.trim().length());
		}
		else
		if(valueExpression.matches(dateFormat + "\\-\\d+")){
			// lastIndexOf skips any dashes that belong to the format, so value keeps only the
			// offset with its sign, e.g. "-3".
			value = valueExpression.substring(valueExpression.lastIndexOf("-"),valueExpression.trim().length());
		}
		else
		if(valueExpression.matches(dateFormat + "\\+\\d+\\-\\d+")){
			// For format+N-M, startValue takes the trailing "-M" and endValue the "+N" up to the
			// last dash, so the negative offset is passed as the start.
			startValue = valueExpression.substring(valueExpression.lastIndexOf("-"),valueExpression.trim().length());
			endValue = valueExpression.substring(valueExpression.indexOf("+"),valueExpression.lastIndexOf("-"));
			result = RandomDataGenerator.getDateRange(dateFormat ,startValue,endValue );
			return result;
		}
		else
		if(valueExpression.matches(dateFormat + "\\-\\d+\\+\\d+")){
			// For format-M+N the roles are the same: "-M" up to the plus is the start and "+N" is
			// the end.
			startValue = valueExpression.substring(valueExpression.lastIndexOf("-"),valueExpression.lastIndexOf("+"));
			endValue = valueExpression.substring(valueExpression.indexOf("+"),valueExpression.trim().length());
			result = RandomDataGenerator.getDateRange(dateFormat ,startValue,endValue );
			return result;
		}
		else{
			// Any other expression, including the bare format with no offset, uses offset "0".
			value = "0";
		}
		result = RandomDataGenerator.getDate(dateFormat, value);

		return result;
	}
}
