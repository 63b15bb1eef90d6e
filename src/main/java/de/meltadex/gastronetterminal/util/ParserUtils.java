/*
 * Lenient conversions from strings to numbers and dates, plus half-up rounding. The number parsers
 * return 0, and the is-checks return false, whenever parsing fails, including for null input, so
 * callers cannot tell a failed parse from a real zero. The date parser returns null instead.
 */
package de.meltadex.gastronetterminal.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ParserUtils {

	private static final String LOG_TAG = "ParserUtils";
	private static final boolean PRINT_LOG = false;
	
	public static float getFloatFromString (String data) {
		float convertResult = 0;
		try {
			// Accepts a comma as the decimal mark, so "3,5" parses as 3.5.
			convertResult = Float.parseFloat(data.replace(",", "."));
		} catch (Exception ex) {
			// Error in convert data !
		}
		return convertResult;
	}
	
	public static boolean isFloatString (String data) {
		boolean result = false;
		try {
			Float.parseFloat(data.replace(",", "."));
			result = true;
		} catch (Exception ex) {
			// Error in convert data !
		}
		return result;
	}

	/**
	 * Values outside -128..127, such as "200", fail to parse and give 0.
	 */
	public static byte getByteFromString (String data) {
		byte convertResult = 0;
		try {
			convertResult = Byte.parseByte(data);
		} catch (Exception ex) {
			// Error in convert data !
		}
		return convertResult;
	}
	
	public static int getIntFromString (String data) {
		int convertResult = 0;
		try {
			convertResult = Integer.parseInt(data);
		} catch (Exception ex) {
			// Error in convert data !
		}
		return convertResult;
	}
	
	public static long getLongFromString (String data) {
		long convertResult = 0;
		try {
			convertResult = Long.parseLong(data);
		} catch (Exception ex) {
			// Error in convert data !
		}
		return convertResult;
	}
	
	public static boolean isIntString (String data) {
		boolean result = false;
		try {
			// The comma becomes a dot before parsing, so "1,0" turns into "1.0" and is rejected as
			// an integer.
			Integer.parseInt(data.replace(",", "."));
			result = true;
		} catch (Exception ex) {
			// Error in convert data !
		}
		return result;
	}

	public static float roundFloat (float inFloat, int precision){
		// Going through Float.toString keeps the short decimal form, so 2.675f at precision 2
		// rounds to 2.68 instead of working from the float's exact binary value.
		BigDecimal bd = new BigDecimal(Float.toString(inFloat));
		bd = bd.setScale(precision, RoundingMode.HALF_UP);
		return bd.floatValue();
	}
	
	public static double roundDouble (double inDouble, int precision) {
		// valueOf also uses the double's string form, so 1.005 at precision 2 gives 1.01.
		BigDecimal bd = BigDecimal.valueOf(inDouble);
		bd = bd.setScale(precision, RoundingMode.HALF_UP);
		return bd.doubleValue();
	}
	
	public static Calendar parseDateFromString(String date, String format) {

		// A new SimpleDateFormat is built on each call, using the default locale and lenient
		// parsing. Any parse failure, a bad pattern or null input makes the result null.
		Calendar result = new GregorianCalendar();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			Date parsedDate = sdf.parse(date);
			result.setTime(parsedDate);
		} catch ( Exception ex) {
			result = null;
		}
		return result;
	}
}
