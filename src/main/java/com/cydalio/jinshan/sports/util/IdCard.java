package com.cydalio.jinshan.sports.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Reading an ID card number: the age from its birth date.
 */
public class IdCard {

	/**
	 * Whole years from the birth date (yyyy-MM-dd, as cut from the ID number) to today, as text;
	 * throws ParseException for a date that doesn't exist.
	 */
	public static String getAge(String birth) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		// A non-lenient parse rejects a date like 1990-02-30 instead of rolling it into March.
		format.setLenient(false);
		Calendar born = Calendar.getInstance();
		born.setTime(format.parse(birth));
		Calendar today = Calendar.getInstance();
		int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
		// month*100+day orders dates within a year. Born 03-04 (month 2) gives 204, and today
		// 03-02 gives 202. 202 < 204 means the birthday is still to come, so the age drops by one.
		if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH)
				< born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH)) {
			age--;
		}
		return String.valueOf(age);
	}
}
