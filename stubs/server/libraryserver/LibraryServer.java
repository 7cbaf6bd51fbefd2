// Stand-in for the library's web server (LibtechGlobal.GLOBAL_STRING_USER_HOST), which cannot be had here.
// It listens on 127.0.0.1, starts from library-data.json beside it, keeps its state in memory and answers
// the app's requests from that state and the request.
package libraryserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LibraryServer {
	public static final File DIR = new File("stubs/server/libraryserver");
	// the key the app's Login encodes id and password with when the encoded login is on
	static final String LOGIN_KEY = "AES256_KEY_PLACEHOLDER_012345678";
	static final String SPONGE_START = "AiZdoAGnNMyVmibRH", SPONGE_STOP = "HvEDbxxKwrtyHTJLbxzu";

	public final JSONObject data;
	public int appStarts = 0;
	public int qrCalls = 0;
	private final Map<String, byte[]> profiles = new HashMap<>();
	private final HttpServer http;

	public LibraryServer() throws IOException, JSONException {
		data = new JSONObject(new String(Files.readAllBytes(new File(DIR, "library-data.json").toPath()), StandardCharsets.UTF_8));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public String host() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public JSONObject account(String id) throws JSONException {
		JSONArray accounts = data.getJSONArray("accounts");
		for (int i = 0; i < accounts.length(); i++) {
			if (accounts.getJSONObject(i).getString("id").equals(id)) return accounts.getJSONObject(i);
		}
		return null;
	}

	private boolean encodedLogin() throws JSONException {
		return "예".equals(data.getJSONObject("settings").getString("userLoginParamEncrypt"));
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
			byte[] body = readAll(ex.getRequestBody());
			String lower = path.toLowerCase();
			if (lower.equals("/appstart")) {
				appStarts++;
				json(ex, new JSONObject().put("success", "true").put("count", appStarts));
			} else if (lower.equals("/m/indexmobile")) {
				json(ex, indexMobile());
			} else if (lower.startsWith("/sponge/images/")) {
				file(ex, new File(DIR, path.substring("/sponge/images/".length())));
			} else if (lower.startsWith("/account/mobileapilogon")) {
				json(ex, logon(clearId(q.get("userid")), clearId(q.get("userpass"))));
			} else if (lower.equals("/account/requestclickersmartcardinformation")) {
				json(ex, idCard(clearId(q.get("l_user_id")), clearId(q.get("l_user_pass"))));
			} else if (lower.startsWith("/profileupload/")) {
				byte[] uploaded = profiles.get(path.substring("/profileupload/".length()));
				if (uploaded != null) send(ex, 200, "image/png", uploaded);
				else file(ex, new File(DIR, "profile.png"));
			} else if (lower.startsWith("/mobile/spongeappprofileupload")) {
				text(ex, upload(ex.getRequestHeaders().getFirst("Content-Type"), body));
			} else if (lower.equals("/pushservice")) {
				Map<String, String> form = parseQuery(new String(body, StandardCharsets.UTF_8));
				JSONObject account = account(clearId(form.get("userid")));
				if (account != null) account.put("pushid", form.getOrDefault("pushid", ""));
				text(ex, account != null ? "success" : "fail");
			} else if (lower.equals("/pushservice/getmypushmessage")) {
				json(ex, pushMessages(clearId(q.get("Userid"))));
			} else if (lower.equals("/account/mobileinfoagree")) {
				JSONObject account = account(clearId(q.get("struserid")));
				String check = q.getOrDefault("strcheck", "");
				if (account != null) account.put("infoAgree", check.isEmpty() ? "0" : check);
				json(ex, new JSONObject().put("success", account != null && !check.isEmpty() ? "true" : "false"));
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private JSONObject indexMobile() throws JSONException {
		JSONObject settings = data.getJSONObject("settings");
		JSONObject out = new JSONObject();
		for (String key : new String[]{"l_android_app_version", "userLoginParamEncrypt", "l_clicker_message"}) {
			out.put(key, settings.getString(key));
		}
		out.put("_ModelMobileMenu", new JSONObject().put("TopMenu", data.getJSONArray("TopMenu")).put("CenterMenu", data.getJSONArray("CenterMenu")));
		out.put("BoardDatas", data.getJSONArray("BoardDatas"));
		out.put("NewBooks", data.getJSONArray("NewBooks"));
		return out;
	}

	private JSONObject logon(String id, String pw) throws JSONException {
		JSONObject a = account(id);
		if (a == null || !a.getString("pw").equals(pw)) {
			return new JSONObject().put("libtechAccountLogon", "아이디 또는 비밀번호가 일치하지 않습니다.").put("libtechAccountPhoneNumber", "");
		}
		return new JSONObject().put("libtechAccountLogon", "ok").put("libtechAccountPhoneNumber", a.getString("phone"))
				.put("libtechAccountName", a.getString("name")).put("libtechAccountDepart", a.getString("depart"))
				.put("libtechAccountDepartName", a.getString("departName")).put("libtechAccountSystemlevel", a.getString("systemlevel"))
				.put("libtechAccountStatuscode", a.getString("statuscode")).put("libtechAccountUserlevel", a.getString("userlevel"))
				.put("libtechAccountUserid", a.getString("id")).put("libtechUserInfoAgree", a.getString("infoAgree"));
	}

	private JSONObject idCard(String id, String pw) throws JSONException {
		JSONObject a = account(id);
		if (a == null || !a.getString("pw").equals(pw)) {
			return new JSONObject().put("libtechAccountSuccess", "0").put("libtechAccountProfileimage", "");
		}
		qrCalls++;
		return new JSONObject().put("libtechAccountSuccess", "1").put("libtechAccountName", a.getString("name"))
				.put("libtechAccountUserid", a.getString("id")).put("libtechAccountDepart", a.getString("depart"))
				.put("libtechAccountProfileimage", a.getString("profile"))
				.put("libtechAccountUseridQr", a.getString("id") + "-" + System.currentTimeMillis() + "-" + qrCalls);
	}

	private String upload(String contentType, byte[] body) throws JSONException {
		String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
		String all = new String(body, StandardCharsets.ISO_8859_1);
		Map<String, String> parts = new HashMap<>();
		for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			int name = part.indexOf("name=\"");
			if (head < 0 || name < 0) continue;
			String content = part.substring(head + 4);
			parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.substring(0, Math.max(0, content.length() - 2)));
		}
		JSONObject a = account(clearId(new String(parts.getOrDefault("id", "").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)));
		String file = parts.get("l_file_upload");
		if (a == null || file == null || file.isEmpty()) return "fail";
		String name = a.getString("id") + "_" + System.currentTimeMillis() + ".png";
		profiles.put(name, file.getBytes(StandardCharsets.ISO_8859_1));
		a.put("profile", name);
		return "success";
	}

	private JSONObject pushMessages(String id) throws JSONException {
		JSONArray all = data.getJSONArray("pushMessages"), mine = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("userid").equals(id)) mine.put(all.getJSONObject(i));
		}
		return new JSONObject().put("_MyPushData", mine);
	}

	/** An account id or password as the app sends it: plain, AES-encoded, either in GetSpongeEncryptString's form. */
	String clearId(String value) throws JSONException {
		if (value == null) return "";
		if (value.startsWith(SPONGE_START) && value.endsWith(SPONGE_STOP)) {
			String mid = value.substring(SPONGE_START.length(), value.length() - SPONGE_STOP.length());
			StringBuilder reversed = new StringBuilder();
			for (int pos = 0, i = 0; pos < mid.length(); pos += 1 + (i % 2 == 0 ? 3 : 2), i++) {
				reversed.append(mid.charAt(pos));
			}
			value = reversed.reverse().toString();
		}
		if (encodedLogin() && account(value) == null) {
			try {
				byte[] key = LOGIN_KEY.getBytes(StandardCharsets.UTF_8);
				Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
				c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key, 0, 16));
				return new String(c.doFinal(Base64.getDecoder().decode(value.replace(' ', '+'))), StandardCharsets.UTF_8);
			} catch (Exception e) {
				return value;
			}
		}
		return value;
	}

	static Map<String, String> parseQuery(String raw) {
		Map<String, String> out = new HashMap<>();
		if (raw == null || raw.isEmpty()) return out;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return out;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	private static void json(HttpExchange ex, JSONObject o) throws IOException {
		send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void text(HttpExchange ex, String s) throws IOException {
		send(ex, 200, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
	}

	private static void file(HttpExchange ex, File f) throws IOException {
		if (f.isFile()) send(ex, 200, "image/png", Files.readAllBytes(f.toPath()));
		else send(ex, 404, "text/plain", new byte[0]);
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
