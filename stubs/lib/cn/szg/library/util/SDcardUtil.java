package cn.szg.library.util;

import android.os.Environment;

/**
 * Stand-in for SDcardUtil of the maker's helper library cn.szg.library (see stubs/README).
 */
public class SDcardUtil {

	/** True when external storage is mounted for reading and writing. */
	public static boolean isSDCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
