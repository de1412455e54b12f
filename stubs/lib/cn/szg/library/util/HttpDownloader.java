package cn.szg.library.util;

import android.os.Environment;

import com.cydalio.jinshan.sports.net.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for HttpDownloader of the maker's helper library cn.szg.library (see stubs/README):
 * downloads a URL into a file on external storage. The app's fixed server addresses go through
 * the server setting (HttpUtils.serverUrl).
 */
public class HttpDownloader {

	/**
	 * Writes the reply to <external storage>/dir/fileName, replacing an older file. Blocks, so it
	 * runs off the main thread. Returns 0 on success and -1 on any failure.
	 */
	public int downFile(String url, String dir, String fileName) {
		File file = new File(new File(Environment.getExternalStorageDirectory(), dir), fileName);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(HttpUtils.serverUrl(url)).openConnection();
			try {
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return -1;
				}
				file.getParentFile().mkdirs();
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[4096];
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
				} finally {
					out.close();
					in.close();
				}
			} finally {
				conn.disconnect();
			}
			return 0;
		} catch (Exception e) {
			file.delete();
			return -1;
		}
	}
}
