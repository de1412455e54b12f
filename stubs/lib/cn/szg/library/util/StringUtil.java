package cn.szg.library.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for StringUtil of the maker's helper library cn.szg.library (see stubs/README): text
 * checks and formats.
 */
public class StringUtil {

	/** True for null and for text that is empty or blank. */
	public static boolean IsEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotNull(String str) {
		return !IsEmpty(str);
	}

	/** A mainland mobile number: 11 digits starting with 1. */
	public static boolean IsPhoneNumber(String str) {
		return str != null && str.matches("1\\d{10}");
	}

	/** A price as text, with at most two decimals and none when whole: 120, 75.5. */
	public static String FloatToString(float f) {
		return new DecimalFormat("0.##").format(f);
	}

	/** Today as yyyy-MM-dd. */
	public static String GetCurrentDate() {
		return format("yyyy-MM-dd");
	}

	/** Now as yyyy-MM-dd HH:mm:ss. */
	public static String GetCurrentFormatTime() {
		return format("yyyy-MM-dd HH:mm:ss");
	}

	/** Now as HH:mm:ss. */
	public static String GetCurrentTime() {
		return format("HH:mm:ss");
	}

	/** Percent-encodes the characters of a URL that a request line can't carry (non-ASCII, spaces). */
	public static String getURLEncoder(String url) {
		StringBuilder sb = new StringBuilder();
		try {
			for (int i = 0; i < url.length(); i++) {
				char c = url.charAt(i);
				if (c > 127 || c == ' ') {
					sb.append(URLEncoder.encode(String.valueOf(c), "UTF-8").replace("+", "%20"));
				} else {
					sb.append(c);
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	/** The text without its HTML tags. */
	public static String stripHtml(String html) {
		return html.replaceAll("<[^>]*>", "");
	}

	private static String format(String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
	}
}
