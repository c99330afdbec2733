// Stand-in for the aym utility library's version updater, which can't be had: asks the version
// service through GetServicesDataUtil and hands the reply and the installed version to the
// caller, and downloads a new package to a file and opens it with the installer.
package aym.util.versionup;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class VersionUpdateUtil {
	private static final int TIMEOUT_MS = 15000;
	private final Activity activity;

	private VersionUpdateUtil(Activity activity) {
		this.activity = activity;
	}

	public static VersionUpdateUtil init(Activity activity) {
		return new VersionUpdateUtil(activity);
	}

	/**
	 * Sends the query to ip + actionName and calls back on the UI thread. The helper does not know
	 * the reply's format, so it does not update by itself when isUpdate answers true; callers
	 * update through doUpdateVersion.
	 */
	public void doSelectVersion(String ip, String actionName, Map<String, String> params, boolean isGet,
			final IVersionSelectedCallBack callBack) {
		GetServicesDataQueue queue = new GetServicesDataQueue(0, null, isGet, ip, actionName, params, entity -> {
			if (!entity.isOk()) {
				callBack.netError("The version service could not be reached.");
				return;
			}
			String versionName = "";
			int versionCode = 0;
			try {
				PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
				versionName = info.versionName == null ? "" : info.versionName;
				versionCode = info.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				// keep "" and 0
			}
			callBack.isUpdate(entity.getInfo(), versionName, versionCode);
		});
		GetServicesDataUtil.init().getData(queue);
	}

	/**
	 * Downloads apkUrl to savePath on a worker thread, then (if install) opens the file with the
	 * package installer. Progress is shown as toasts naming appName; iconRes is not used, as no
	 * notification is shown.
	 */
	public void doUpdateVersion(final String apkUrl, final String savePath, final String appName, int iconRes,
			final boolean install) {
		final Handler ui = new Handler(Looper.getMainLooper());
		Toast.makeText(activity, appName + ": downloading the new version…", Toast.LENGTH_SHORT).show();
		new Thread(() -> {
			final File file = new File(savePath);
			boolean ok;
			try {
				download(apkUrl, file);
				ok = true;
			} catch (IOException | RuntimeException e) {
				android.util.Log.w("VersionUpdateUtil", apkUrl + ": " + e);
				ok = false;
			}
			final boolean done = ok;
			ui.post(() -> {
				if (!done) {
					Toast.makeText(activity, appName + ": the download failed.", Toast.LENGTH_SHORT).show();
				} else if (install) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						activity.startActivity(intent);
					} catch (RuntimeException e) {
						Toast.makeText(activity, appName + ": the installer could not be opened.", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}, "VersionUpdateUtil").start();
	}

	/** Writes the body of a 2xx answer from url to file, through a temporary file beside it. */
	private static void download(String url, File file) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			int code = conn.getResponseCode();
			if (code < 200 || code > 299) {
				throw new IOException("HTTP " + code);
			}
			File dir = file.getAbsoluteFile().getParentFile();
			if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
				throw new IOException("cannot create " + dir);
			}
			File part = new File(file.getPath() + ".part");
			try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
				byte[] chunk = new byte[8192];
				for (int n; (n = in.read(chunk)) != -1;) {
					out.write(chunk, 0, n);
				}
			}
			if (file.exists() && !file.delete() || !part.renameTo(file)) {
				throw new IOException("cannot write " + file);
			}
		} finally {
			conn.disconnect();
		}
	}
}
