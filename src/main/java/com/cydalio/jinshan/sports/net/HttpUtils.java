package com.cydalio.jinshan.sports.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Requests to the server. The code names the server by fixed addresses; the system property
 * sports.server.host, when set, names the host that stands for them (ports unchanged), and
 * serverUrl is the one place that reads it.
 */
public class HttpUtils {
	/**
	 * The context is not kept; every request is made through GetString.
	 */
	public HttpUtils(Context context) {
	}

	/** The URL with the fixed server addresses mapped to the server setting, if one is set. */
	public static String serverUrl(String url) {
		String host = System.getProperty("sports.server.host");
		if (host == null || url == null) {
			return url;
		}
		// Only a fixed address written between "//" and ":" is replaced, so the port and path
		// stay. A URL that names no port is left as it is.
		return url.replace("//203.0.113.10:", "//" + host + ":").replace(
				"//203.0.113.30:", "//" + host + ":");
	}

	/**
	 * Sends the parameters as the URL's query (GET, UTF-8, a null value as empty) and returns the
	 * reply's text, or null when the request fails or the reply is not 200. Blocks, so it runs
	 * off the main thread; timeout in ms for connecting and for reading.
	 */
	public String GetString(String url, Map<String, Object> params, int timeout) {
		try {
			StringBuilder sb = new StringBuilder(serverUrl(url));
			// The first parameter follows '?' and the rest follow '&', so url must not already
			// carry a query. An empty map leaves the URL unchanged.
			char sep = '?';
			// A null map throws inside the try, so the call returns null.
			for (Map.Entry<String, Object> e : params.entrySet()) {
				Object v = e.getValue();
				sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(v == null ? "" : v.toString(), "UTF-8"));
				sep = '&';
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(sb.toString()).openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			try {
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				return readText(conn.getInputStream());
			} finally {
				// The connection is closed on every exit, including a reply other than 200.
				conn.disconnect();
			}
		} catch (Exception e) {
			// Any failure, such as a bad URL, a timeout or an encoding error, returns the same
			// null, so callers cannot tell the causes apart.
			return null;
		}
	}

	static String readText(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The body is read in 4096-byte chunks until read returns -1.
		byte[] buffer = new byte[4096];
		int len;
		try {
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			// The stream is closed even when a read throws.
			in.close();
		}
		// The body is always decoded as UTF-8, whatever charset the reply declares.
		return out.toString("UTF-8");
	}
}
