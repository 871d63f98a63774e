package utilities;

import java.math.BigInteger;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Random;

public class RandomDataGenerator{

	private static Random rand = new Random();

	//Method returns today moved by the offset in days ("+5", "-3", "0"), in the date format.
	public static String getDate(String dateFormat, String offset){
		// The offset must parse as an int, sign allowed; "-3" gives the date three days before
		// today.
		return LocalDate.now().plusDays(Integer.parseInt(offset)).format(DateTimeFormatter.ofPattern(dateFormat));
	}

	//Method returns a random day from today+startOffset to today+endOffset, both included.
	public static String getDateRange(String dateFormat, String startOffset, String endOffset){
		int start = Integer.parseInt(startOffset);
		int end = Integer.parseInt(endOffset);
		// Offsets "-7" and "3" give 11 possible days. A start later than the end makes the bound
		// zero or negative, and nextInt throws.
		return getDate(dateFormat, String.valueOf(start + rand.nextInt(end - start + 1)));
	}

	//Method returns a random string of letters of the given length.
	public static String getRandomString(int length){
		String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
		StringBuilder result = new StringBuilder();
		for(int i = 0; i < length; i++)
			result.append(letters.charAt(rand.nextInt(letters.length())));
		return result.toString();
	}

	//Method returns the given number of random digits, leading zeros included.
	public static String getRandomDigits(int count){
		StringBuilder result = new StringBuilder();
		for(int i = 0; i < count; i++)
			result.append(rand.nextInt(10));
		return result.toString();
	}

	//Method returns a random whole number of at most the given number of digits.
	public static String getRandomNumber(int digits){
		// The leading "0" keeps the parse valid when digits is 0, and BigInteger drops leading
		// zeros, so "007" becomes "7". BigInteger also avoids int overflow for large sizes.
		return new BigInteger("0" + getRandomDigits(digits)).toString();
	}
}
