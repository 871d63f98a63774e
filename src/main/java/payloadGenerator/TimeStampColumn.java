/*
 * A column whose value is the current local date and time. The expression and the record and row
 * numbers are not used.
 */
package payloadGenerator;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import driverPackage.ProjectConfiguration;

import utilities.DataConfiguration;

public class TimeStampColumn extends Column{

	public TimeStampColumn(String ColumnName, String valueType, String valueExpression, boolean iskey,boolean isForeign){
		super(ColumnName, valueType, valueExpression, iskey,isForeign);
	}

	//Method returns the current date and time in the DateFormat and TimeFormat.
	String generateValue(int recNum , int rowNum){
		DataConfiguration dataConfig = ProjectConfiguration.getProjectConfigurationInstance().getDataConfiguration();
		// The two configured formats are joined by one space, for example "yyyy-MM-dd" and
		// "HH:mm:ss" give "yyyy-MM-dd HH:mm:ss".
		String timeStampFormat = dataConfig.getKeyValue("DateFormat") + " " + dataConfig.getKeyValue("TimeFormat");
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern(timeStampFormat));
	}
}
