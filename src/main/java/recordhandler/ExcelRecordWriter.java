package recordhandler;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public class ExcelRecordWriter{

	//Method appends one row after the sheet's last row, a string cell per value and a blank cell for null.
	public void write(Sheet sheet, String[] records){
		// Rows always go after the sheet's current last row, so existing rows are never
		// overwritten.
		Row row = sheet.createRow(sheet.getLastRowNum() + 1);
		for(int i = 0; i < records.length; i++){
			if(records[i] == null)
				row.createCell(i);
			else
				row.createCell(i).setCellValue(records[i]);
		}
	}
}
