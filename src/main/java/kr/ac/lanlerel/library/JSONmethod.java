/*
 * Opens a GET connection, reads the whole response body into memory and parses it as UTF-8 JSON.
 * It disconnects afterwards whether parsing succeeds or not.
 */
package kr.ac.lanlerel.library;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

// 서버 주소에서 JSON 읽어오기 (GET)
public class JSONmethod {
	public JSONObject downloadUrl(String strUrl, Activity activity) throws IOException, JSONException {
		HttpURLConnection conn = (HttpURLConnection) new URL(strUrl).openConnection();
		// Each timeout is 10 seconds, and a stalled server surfaces as an IOException.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int length;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
			in.close();
			return new JSONObject(out.toString("UTF-8"));
		} finally {
			conn.disconnect();
		}
	}
}
