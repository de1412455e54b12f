package com.cydalio.jinshan.sports.net;

import cn.szg.library.action.ResultStringBean;
import cn.szg.library.util.JsonUtils;
import cn.szg.library.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Photo uploads: a file sent to the server as multipart form data (field "file").
 */
public class PhotoUpload {
	private static final String BOUNDARY = "----JsSportsPhotoUpload";

	/**
	 * Posts the file to the URL (its query carries the ids). Returns 1 when the server takes it
	 * (reply Code 200), 0 otherwise. Blocks, so it runs off the main thread.
	 */
	public static int sendPhoto(String url, String filePath) {
		try {
			File file = new File(filePath);
			HttpURLConnection conn = (HttpURLConnection) new URL(
					StringUtil.getURLEncoder(HttpUtils.serverUrl(url))).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			try {
				OutputStream out = conn.getOutputStream();
				// The part header ends in a blank line (\r\n\r\n) before the file bytes. The body
				// closes with CRLF, the boundary and "--", so the server takes everything between
				// as the file.
				out.write(("--" + BOUNDARY + "\r\n"
						+ "Content-Disposition: form-data; name=\"file\"; filename=\""
						+ file.getName() + "\"\r\n"
						+ "Content-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
				InputStream in = new FileInputStream(file);
				try {
					byte[] buffer = new byte[4096];
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
				} finally {
					in.close();
				}
				out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
				out.close();
				// A non-200 HTTP status counts as refused without reading the body. After that,
				// the reply's own Code must also be 200.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return 0;
				}
				ResultStringBean bean = JsonUtils.getResultStringBean(HttpUtils.readText(conn
						.getInputStream()));
				return bean != null && bean.getCode() == 200 ? 1 : 0;
			} finally {
				// Runs on every return, including the early refusal above.
				conn.disconnect();
			}
		} catch (Exception e) {
			return 0;
		}
	}
}
