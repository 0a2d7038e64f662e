package br.melvetro.cos.lens.evoltrack.eclipse.snview.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Provides utility methods for dates handling.
 */
public class DateUtils {
	
	/**
	 * Shared across calls and overwritten by every parsing attempt; the returned Date is this same
	 * instance, so concurrent callers may race on it.
	 */
	private static Date DATE = new Date();
	
	/**
	 * @param date
	 * @return a string representing the argument formatted date
	 */
	public static String getNiceDate(Date date) {
		// Uses the deprecated Date getters: getMonth is zero-based and getYear counts from 1900,
		// so 2009-03-05 gives 105 - 100 = 9 and prints "05/03/09". Years before 2000 give a
		// negative year part.
		return (date.getDate() < 10 ? "0" + date.getDate() : date.getDate()) + "/" +	//Day
				(date.getMonth() + 1 < 10 ? "0" + (date.getMonth() + 1) : (date.getMonth() + 1)) + "/" +	//Month
					(date.getYear() - 100 < 10 ? "0" + (date.getYear() - 100) : (date.getYear() - 100));	//Year
	}
	
	/**
	 * Parses the date trying several formats in turn; falls back to the current date.
	 * 
	 * @param date
	 */
	public static Date parseDate(String date) {
		// Formats are tried from most to least specific; "dd/MM/yy" must come after "dd/MM/yy
		// HH:mm" or the time would be silently dropped, since parse ignores trailing text.
		SimpleDateFormat sdf = new SimpleDateFormat ("E MMM dd HH:mm:ss z yyyy", Locale.US);
		
		try {	
			DATE = sdf.parse(date);
		}
		catch (ParseException e) {
			try {
				sdf = new SimpleDateFormat ("dd/MM/yy HH:mm", Locale.US);
				DATE = sdf.parse(date);
			}
			catch (ParseException e2) {
				try {
					sdf = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss", Locale.US);
					DATE = sdf.parse(date);
				}
				catch (ParseException e3) {
					try {
						sdf = new SimpleDateFormat ("dd/MM/yy", Locale.US);
						DATE = sdf.parse(date);
					}
					catch (ParseException e4) {
						// Unparseable input never throws; the caller gets the current time and
						// cannot tell it from a real parse.
						System.err.println("Failed to parse date: \n" + date + "\nSetting date to today");
						DATE = new Date();
					}
					
				}
			}
		}
		
		return DATE;
	}
	
}
