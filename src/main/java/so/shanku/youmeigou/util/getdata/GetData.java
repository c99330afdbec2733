/*
 * Posts a URL-encoded UTF-8 form on the calling thread and reports the outcome to a Handler as
 * exactly one Message per completed call. On status 200 the message carries the body with its XML
 * string wrapper removed; other outcomes carry only a what code. doPost builds the body, opens and
 * writes the connection, maps the status code or the exception to a what code, and disconnects in
 * finally before sending. read and unwrap handle only the success body. The call blocks for up to
 * the connect and read timeouts.
 */
package so.shanku.youmeigou.util.getdata;

import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.NameValuePair;

import so.shanku.youmeigou.R;

/**
 * 同步表单提交（调用者自己开线程）：结果以 Message 发给 handler，
 * what 为 R.id.msgResultSuccess（obj = 去掉 &lt;string&gt; 外壳的返回内容）、
 * msgResultFailure、msgTimeOut、msgNetNotConnected 或 msgServerError，arg1 = tag
 */
public class GetData {
	/** 连接及读取超时（毫秒） */
	private static final int TIMEOUT = 20000;

	public static void doPost(Handler handler, String url, List<NameValuePair> params, int tag) {
		// The message comes from this handler, so sendMessage at the end delivers it there; arg1
		// echoes tag so one handler can tell several requests apart.
		Message msg = handler.obtainMessage();
		msg.arg1 = tag;
		HttpURLConnection conn = null;
		try {
			// 表单参数，UTF-8 编码
			StringBuilder body = new StringBuilder();
			// Null params give an empty body. A pair with a null value is sent as the encoded name
			// followed by an equals sign with nothing after it.
			if (params != null) {
				for (NameValuePair p : params) {
					if (body.length() > 0) {
						body.append('&');
					}
					body.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=');
					if (p.getValue() != null) {
						body.append(URLEncoder.encode(p.getValue(), "UTF-8"));
					}
				}
			}
			// The fixed streaming length must be the byte count, not the char count, because
			// multibyte UTF-8 characters make the two differ.
			byte[] data = body.toString().getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// Fixed-length streaming sends a Content-Length header and lets the body go out
			// without being buffered whole inside the connection.
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();
			// getResponseCode completes the exchange. Only 200 counts as success; 500 and above
			// map to server error, and every other status, including other 2xx, 3xx and 4xx, maps
			// to failure.
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				msg.what = R.id.msgResultSuccess;
				msg.obj = unwrap(read(conn.getInputStream()));
			} else if (code >= 500) {
				msg.what = R.id.msgServerError;
			} else {
				msg.what = R.id.msgResultFailure;
			}
		} catch (SocketTimeoutException e) {
			// Connect and read timeouts both raise SocketTimeoutException. This catch and the
			// three connectivity catches are IOException subclasses, so they must come before the
			// general IOException catch, which takes everything else, such as a malformed URL.
			msg.what = R.id.msgTimeOut;
		} catch (UnknownHostException e) {
			msg.what = R.id.msgNetNotConnected;
		} catch (ConnectException e) {
			msg.what = R.id.msgNetNotConnected;
		} catch (NoRouteToHostException e) {
			msg.what = R.id.msgNetNotConnected;
		} catch (IOException e) {
			msg.what = R.id.msgResultFailure;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		// Sent only after finally has released the connection.
		handler.sendMessage(msg);
	}

	/**
	 * Collects the whole stream in 4 KB chunks and decodes it as UTF-8 only at the end, so a
	 * multibyte character split across two chunks still decodes correctly.
	 */
	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			bytes.write(buf, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}

	/** 去掉 webservice 的 &lt;?xml …&gt;&lt;string …&gt;…&lt;/string&gt; 外壳（同 GetDataQueue.getInfo） */
	private static String unwrap(String text) {
		// Strips only when the text starts with an XML declaration: it drops everything up to the
		// first '>', then an opening string element up to its '>', then a trailing closing tag.
		// For example, <?xml version="1.0"?><string xmlns="x">{"a":1}</string> yields {"a":1}.
		// Text without the declaration is returned trimmed but otherwise unchanged.
		String s = text.trim();
		if (s.startsWith("<?xml")) {
			s = s.substring(s.indexOf(">") + 1).trim();
			if (s.startsWith("<string")) {
				s = s.substring(s.indexOf(">") + 1).trim();
				if (s.endsWith("</string>")) {
					s = s.substring(0, s.length() - "</string>".length());
				}
			}
		}
		return s;
	}
}
