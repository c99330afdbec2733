// Stand-in for the aym utility library's request runner, which can't be had: getData() runs a
// GetServicesDataQueue over HTTP on a worker thread and hands the same queue to its callback on
// the main thread, on failure too (then isOk() is false and getInfo() null).
package aym.util.getservicesdata;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GetServicesDataUtil {
	private static final int TIMEOUT_MS = 15000;
	private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "GetServicesData");
		t.setDaemon(true);
		return t;
	});

	public interface IGetServicesDataCallBack {
		void onLoaded(GetServicesDataQueue entity);
	}

	private GetServicesDataUtil() {
	}

	/** A runner; all runners share one pool of worker threads. */
	public static GetServicesDataUtil init() {
		return new GetServicesDataUtil();
	}

	/** Starts the request and returns at once. */
	public void getData(final GetServicesDataQueue queue) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		WORKERS.execute(() -> {
			String body = null;
			try {
				body = request(queue);
			} catch (IOException | RuntimeException e) {
				android.util.Log.w("GetServicesDataUtil", queue.ip + queue.actionName + ": " + e);
			}
			final String result = body;
			mainHandler.post(() -> {
				queue.ok = result != null;
				queue.info = result;
				if (queue.callBack != null) {
					queue.callBack.onLoaded(queue);
				}
			});
		});
	}

	/** The reply body of a 2xx answer, or null for any other status. */
	private static String request(GetServicesDataQueue queue) throws IOException {
		String form = formFields(queue.params);
		String url = queue.ip + queue.actionName;
		if (queue.get && form.length() > 0) {
			url += (url.indexOf('?') < 0 ? "?" : "&") + form;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			if (!queue.get) {
				byte[] bytes = form.getBytes(StandardCharsets.UTF_8);
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
				conn.setFixedLengthStreamingMode(bytes.length);
				try (OutputStream out = conn.getOutputStream()) {
					out.write(bytes);
				}
			}
			int code = conn.getResponseCode();
			if (code < 200 || code > 299) {
				return null;
			}
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] chunk = new byte[8192];
				for (int n; (n = in.read(chunk)) != -1;) {
					buf.write(chunk, 0, n);
				}
				return new String(buf.toByteArray(), StandardCharsets.UTF_8);
			}
		} finally {
			conn.disconnect();
		}
	}

	private static String formFields(Map<String, String> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				String value = e.getValue() == null ? "" : e.getValue();
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
		}
		return sb.toString();
	}
}
