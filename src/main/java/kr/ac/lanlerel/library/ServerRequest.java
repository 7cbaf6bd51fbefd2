/*
 * Background thread that sends every entry of params as a UTF-8 form-encoded POST to url. A
 * successful response goes to resHandler on this thread, so resHandler must post to the UI itself.
 * Any failure instead sends handler a message whose Bundle holds result "fail". The map is read
 * only when run executes.
 */
package kr.ac.lanlerel.library;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

// 서버에 파라메터를 POST로 보내고 응답을 ResponseHandler에 넘기는 쓰레드
public class ServerRequest extends Thread {
	private final String url;
	private final HashMap<Object, Object> params;
	private final ResponseHandler<String> resHandler;
	private final Handler handler;

	public ServerRequest(String url, HashMap<Object, Object> params, ResponseHandler<String> resHandler, Handler handler) {
		this.url = url;
		this.params = params;
		this.resHandler = resHandler;
		this.handler = handler;
	}

	@Override
	public void run() {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			for (Map.Entry<Object, Object> entry : params.entrySet()) {
				// Keys and values become text through String.valueOf, so a null turns into "null".
				pairs.add(new BasicNameValuePair(String.valueOf(entry.getKey()), String.valueOf(entry.getValue())));
			}
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
			client.execute(post, resHandler);
		} catch (Exception e) {
			Message msg = handler.obtainMessage();
			Bundle bun = new Bundle();
			bun.putString("result", "fail");
			msg.setData(bun);
			handler.sendMessage(msg);
		} finally {
			// The connections are released on both the success and the failure path.
			client.getConnectionManager().shutdown();
		}
	}
}
