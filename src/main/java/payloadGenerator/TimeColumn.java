package payloadGenerator;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import driverPackage.ProjectConfiguration;

public class TimeColumn extends Column{

	public TimeColumn(String ColumnName, String valueType, String valueExpression, boolean iskey,boolean isForeign){
		super(ColumnName, valueType, valueExpression, iskey,isForeign);
	}

	//Method returns the current time, moved by the "+N" or "-N" minutes that follow the TimeFormat in the expression.
	String generateValue(int recNum , int rowNum){
		String timeFormat = ProjectConfiguration.getProjectConfigurationInstance().getDataConfiguration().getKeyValue("TimeFormat");
		// The expression must begin with the TimeFormat text. With "HH:mm:ss", "HH:mm:ss+30"
		// leaves "+30"; an expression shorter than the format throws.
		String offset = this.getValueExpression().substring(timeFormat.length());
		// A signed number is required, so "30" or an empty remainder means no shift.
		int minutes = offset.matches("[+-]\\d+") ? Integer.parseInt(offset) : 0;
		return LocalTime.now().plusMinutes(minutes).format(DateTimeFormatter.ofPattern(timeFormat));
	}
}
