package cn.szg.library.util;

import android.os.Environment;

import java.io.File;

/**
 * Stand-in for FileUtil of the maker's helper library cn.szg.library (see stubs/README): files on
 * external storage, named by their path from its root.
 */
public class FileUtil {

	public boolean isFileExist(String path) {
		return new File(Environment.getExternalStorageDirectory(), path).exists();
	}
}
