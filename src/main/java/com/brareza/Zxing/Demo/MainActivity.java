/*
 * Shows what a scanned code holds. Bookmark codes and http/https links appear as tappable text
 * that opens a viewer for the link. Any other code hides the display layout and asks a web service
 * for a product, sending type "2" for codes starting with "YMG" and "1" otherwise. The reply
 * either opens the product detail screen or shows the reply's message and closes. The request uses
 * loadingToast, toast and getDataUtil from MyActivity, and the callback needs context set in
 * onCreate.
 */
package com.brareza.Zxing.Demo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMapOrListJsonMap2JsonUtil;
import aym.util.json.JsonParseHelper;

import java.util.HashMap;
import java.util.Map;

import so.shanku.youmeigou.MyActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.activity.MyProductInfoActivity;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;

/**
 * 扫描结果显示界面
 */
public class MainActivity extends MyActivity {

	private TextView urlText;// 处理过的Url文本内容
	private TextView title;// 二维码中的标题
	private LinearLayout contentLayout;
	/**
	 * Raw scanned text from the "code" extra, read once in onCreate and used to choose the branch.
	 */
	private String erweima;
	/**
	 * Set in onCreate and later used by godetail to build the detail Intent.
	 */
	Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_soumiao);
		context = this;
		erweima = getIntent().getStringExtra("code");
		urlText = (TextView) findViewById(R.id.a_m_sm_http);
		title = (TextView) findViewById(R.id.a_m_sm_title);
		contentLayout = (LinearLayout) findViewById(R.id.erwei);
		Log.e("---------->", erweima);

		// Bookmark-style codes carry a title ending at the first ';' and a link after "URL:" that
		// runs to the ";;" closing the code.
		if (erweima.indexOf("MEBKM:TITLE:") > -1) {
			title.setText(erweima.substring(12, erweima.indexOf(";")));
			urlText.setText(erweima.substring(erweima.indexOf("URL:") + 4,
					erweima.endsWith(";;") ? erweima.length() - 2 : erweima.length()));
			urlText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Parsing the shown text rather than erweima means a bookmark opens only its
					// URL part.
					Uri content_url = Uri.parse(urlText.getText().toString());
					Intent returnIt = new Intent(Intent.ACTION_VIEW,
							content_url);
					startActivity(returnIt);
				}
			});

		} else if (erweima.indexOf("http://") == 0 || erweima.indexOf("https://") == 0) {
			title.setVisibility(View.GONE);
			urlText.setText(erweima);
			urlText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Uri content_url = Uri.parse(urlText.getText().toString());
					Intent returnIt = new Intent(Intent.ACTION_VIEW,
							content_url);
					startActivity(returnIt);
				}
			});
		} else {
			// "YMG" codes use type "2", whose reply is read only for its Msg, while type "1"
			// replies are read for a product id.
			if(erweima.startsWith("YMG"))
			{
				contentLayout.setVisibility(View.GONE);
				getProductId(erweima,"2");
			}
			else
			{
				contentLayout.setVisibility(View.GONE);
				getProductId(erweima,"1");
			}

		}
	}

	/**
	 * 根据二维码查询商品id  
	 * @param qrContent
	 */
	private void getProductId(String qrContent,final String type) {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("pnCode", qrContent);
		// Example: "ABCAPP123456XYZ" gives twoCodeContent "ABC", crateTime "123456" and twoCodeGuid
		// "XYZ". A code without "APP" (e.g. an EAN) sends them empty and is looked up by pnCode.
		String[] parts = qrContent.split("APP", -1);
		String afterApp = parts.length > 1 ? parts[1] : "";
		String twoCodeContent = parts[0];
		params.put("twoCodeContent", twoCodeContent);
		// Math.min keeps both substrings in range: with fewer than six characters after "APP", all
		// of them become crateTime and twoCodeGuid is empty.
		String crateTime = afterApp.substring(0, Math.min(6, afterApp.length()));
		params.put("crateTime", crateTime);
		String twoCodeGuid = afterApp.substring(Math.min(6, afterApp.length()), afterApp.length());
		params.put("twoCodeGuid", twoCodeGuid);
		params.put("type", type);
		params.put("userName", getMyApplication().getUserName());
		String cityStr = getMyApplication().getCity();
		// The city code is the piece after the first ':', so "X:0571" sends "0571". An empty
		// value, the text "null" or a value without ':' sends an empty code.
		if (TextUtils.isEmpty(cityStr)||"null".equals(cityStr)) {
			params.put("cityCode", "");
		} else {
			String []citys = cityStr.split(":");
			if (citys.length>1) {
				params.put("cityCode", getMyApplication().getCity().split(":")[1]);
			}else {
				params.put("cityCode", "");
			}
		}
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ProudctWebService.asmx/GetProductIdByPnCode");
		queue.setParamsNoJson(params);
		Log.e("=======>", new JsonMapOrListJsonMap2JsonUtil()
				.map2Json(params));
		queue.setCallBack(new GetServicesDataUtil.IGetServicesDataCallBack() {

			@Override
			public void onLoaded(GetServicesDataQueue entity) {
				if (entity.isOk()) {
					if (ShowGetDataError.isOkAndCodeIsNot1(MainActivity.this,
							entity.getInfo())) {
						if(type.equals("1")){
							String code = JsonParseHelper.getJsonMap(
									entity.getInfo()).getString("Info");
							Log.i("222",""+code);
							// Info is expected to look like "[4567]": end is 5, so substring(1, 5)
							// gives "4567".
							int end = code.indexOf(']');
							String productId = code.substring(1, end);
							Log.i("222",""+productId);
							godetail(productId);
						}
						else if(type.equals("2")){ 
							Log.e("=======", "11111111111111");
							String msg =	JsonParseHelper.getAttribute(entity.getInfo(), new String[]{"Msg"});
							toast.showToast(msg);
							MainActivity.this.finish();
						}
						
					} else {
						// When the reply check fails, type "2" closes the screen, but type "1"
						// stays open with its layout hidden.
						if (type.equals("2")) {
							MainActivity.this.finish();

						}
					}
				} else {
					ShowGetDataError.showNetError(MainActivity.this);
				}
				// Runs after every outcome, including after finish() has been called.
				loadingToast.dismiss();
			}

			private void godetail(String productId) {
				Intent intent = new Intent(context, MyProductInfoActivity.class);
				// The detail screen reads the id under the "msg1" key, and finish() keeps this
				// screen out of the back stack.
				intent.putExtra("msg1", productId);
				startActivity(intent);
				finish();

			}

		});
		// Only starts the request; the results are handled later in onLoaded.
		getDataUtil.getData(queue);
	}

}
