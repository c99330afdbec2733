/*
 * Loads the About page's image in two steps. First, a SelectAppAbout request without parameters
 * returns a record whose PicPath is kept in URL_PATH. Then MyAsynctask downloads that address off
 * the main thread and places the decoded bitmap in the image view with a border background. If
 * either step fails, the view keeps its layout content. getImageViewInputStream is a separate
 * blocking way to open the same URL_PATH as a stream.
 */
package so.shanku.youmeigou.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;

/**
 * 关于我们
 */
public class UserMoreAboutActivity extends AymActivity {

	/**
	 * Stays null until the first reply with a record, and both the download and
	 * getImageViewInputStream read it.
	 */
	private String URL_PATH; //图片地址
	@ViewInject(id = R.id.u_m_a_iv_about)
	private ImageView u_m_a_iv_about;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_more_about);
		initActivityTitle(R.string.user_about, true);
		about_picture_download();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**关于我们图片
	 */
	private void about_picture_download() {
		loadingToast.show();
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/SelectAppAbout");//地址一定要正确
		queue.setCallBack(new GetServicesDataUtil.IGetServicesDataCallBack() {
			public void onLoaded(GetServicesDataQueue entity) {
				if (entity.isOk()) {
					// The size check runs first so the first record can be read without an index
					// error; a reply with no records starts no download.
					if (JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info").size() > 0	&& ShowGetDataError.isOkAndCodeIsNot1(UserMoreAboutActivity.this,entity.getInfo())) {
						List<JsonMap<String, Object>> lists = JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
						JsonMap<String, Object> info = lists.get(0);
						
						URL_PATH = info.getStringNoNull("PicPath"); 
						
						new MyAsynctask().execute(URL_PATH);//图片链接地址
					}
				} else {
					ShowGetDataError.showNetError(UserMoreAboutActivity.this);
				}
				// Logged after both branches, so URL_PATH may still be null here when no record
				// was found.
				Log.i("----UserMoreAboutActivity", "URL_PATH="+URL_PATH);
				Log.i("----UserMoreAboutActivity", "getInfo="+entity.getInfo());
				loadingToast.dismiss();
			}
		});
		queue.setParams(null);
		getDataUtil.getData(queue);
	}

	/**
	 * 通过链接获得图片的输入流
	 * @return
	 * @throws Exception
	 */
	public InputStream getImageViewInputStream() throws Exception {
		// Throws if URL_PATH is null or malformed, so callers must wait for the service reply.
		URL url = new URL(URL_PATH);
		InputStream in = null;
		if (url != null) {
			HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
			httpConn.setConnectTimeout(3000);
			httpConn.setRequestMethod("GET");
			httpConn.setDoInput(true);
			int code = httpConn.getResponseCode();
			// Any status other than 200 returns null instead of a stream; the connect attempt
			// gives up after 3000 ms.
			if (code == 200) {
				in = httpConn.getInputStream();
			}
		}
		return in;
	}

	public class MyAsynctask extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			HttpClient client = new DefaultHttpClient();
			HttpGet get = new HttpGet(params[0]);
			Bitmap b = null;
			try {
				// Any exception during the request leaves b null, and the connection manager is
				// shut down on both paths.
				HttpResponse response = client.execute(get);
				int code = response.getStatusLine().getStatusCode();
				if (code == 200) {
					HttpEntity entity = response.getEntity();
					byte[] data = EntityUtils.toByteArray(entity);// HttpEntity
					// decodeByteArray yields null for bytes that are not a decodable image, and
					// onPostExecute then ignores that result.
					b = BitmapFactory.decodeByteArray(data, 0, data.length);
				}
			} catch (Exception e) {
			}
			client.getConnectionManager().shutdown();
			return b;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			Log.i("--ss--UserMoreAboutActivity", "result="+result);
			// Runs on the main thread, so the view is updated here; a null result leaves the image
			// unchanged.
			if (result != null) {
				u_m_a_iv_about.setImageBitmap(result);
				u_m_a_iv_about.setBackgroundResource(R.drawable.user_about_biankuan);
			}
		}
	}

}
