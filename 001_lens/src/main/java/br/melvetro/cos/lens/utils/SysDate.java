package br.melvetro.cos.lens.utils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * SysDate is used to model a system date as date and time. Without text the
 * date is set to the current date. If text is given it is used instead. 
 */
public class SysDate implements Serializable 
{
	/**
	 * Null when built from text. toString never reads it in that case.
	 */
	private Date date;
	private String text = null;		

	/**
	 * Construct a SysDate object.
	 */
	public SysDate() 
	{		
		// Captures the instant of construction, not the moment the date is later printed.
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		date = calendar.getTime();						
	}
	
	/**
	 * Construct a SysDate object with text.
	 * 
	 * @param text The text that should be used instead of the default format. 
	 */
	public SysDate(String text)
	{
		this.text = text;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() 
	{
		if (text == null) {
			// Gives output like "2020-01-02 03:04:05" in the JVM default time zone. A new
			// formatter is made on each call, because SimpleDateFormat instances are not
			// thread-safe.
			String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat (DATE_FORMAT);
			simpleDateFormat.setTimeZone(TimeZone.getDefault());
			return simpleDateFormat.format(date);					
		}
		else
			return text;
	}
}
