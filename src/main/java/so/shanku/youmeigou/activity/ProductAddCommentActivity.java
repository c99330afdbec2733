/*
 * Lets the user rate and review a purchased product. The product name, id, order number and image
 * path arrive as Intent extras "msg1" to "msg4". The submit button reads the star count and the
 * typed text, and one web service call posts them with the user's account name and the order
 * number. When ShowGetDataError.isOkAndCodeIsNot1 accepts the reply, the server's "Msg" is shown
 * and the screen closes.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonParseHelper;
import aym.view.asyimgview.AsyImgView;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.LayoutProductCommentStartView;

/**
 * 我的点评
 * 
 */
public class ProductAddCommentActivity extends AymActivity {
	@ViewInject(id = R.id.a_p_a_c_aiv_pic)
	private AsyImgView aiv_pic;
	@ViewInject(id = R.id.p_a_c_et_commentinfo)
	private EditText et_pinglun;
	@ViewInject(id = R.id.p_a_c_sv_startview)
	private LayoutProductCommentStartView sv_pingfen;

	@ViewInject(click = "pinglun", id = R.id.p_a_c_ib_tijiao)
	private Button ib_pinglun;

	private String proName;
	private String proId;
	private String orderNum;
	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_add_comment);
		Intent intent = getIntent();
		proName = intent.getStringExtra("msg1");
		proId = intent.getStringExtra("msg2");
		orderNum = intent.getStringExtra("msg3");
		path = intent.getStringExtra("msg4");
		// The product name doubles as the screen title.
		initActivityTitle(proName, true);
		sv_pingfen.setbigStar();
		// The grade sent starts at 5 and is read back from this view in pinglun, so a user who
		// never touches the stars submits 5.
		sv_pingfen.setStartNum(5);
		sv_pingfen.setOpenChange(true);
		aiv_pic.setImgUrl(path);
	}

	/**
	 * 点评按钮
	 */
	public void pinglun(View v) {
		String pl = et_pinglun.getText().toString();
		// An empty review is not rejected; the default text resource is sent in its place.
		if (TextUtils.isEmpty(pl)) {
			pl = getString(R.string.product_add_comment_pinglun_defvalue);
		}
		getData_pingLun(sv_pingfen.getStartNum(), pl);
	}

	/**
	 * 点评
	 * 
	 * @param start
	 *            打分
	 * @param pinglun
	 *            点评内容
	 */
	private void getData_pingLun(int start, String pinglun) {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("proId", proId);
		params.put("proName", proName);
		params.put("Grade", start);
		params.put("commentInfo", pinglun);
		// The account name comes from the application object at send time, not from the Intent.
		params.put("Account_User", getMyApplication().getUserName());
		params.put("OrderNum", orderNum);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ProudctWebService.asmx/AddProductComment");
		queue.setParamsNoJson(params);
		queue.setCallBack(new GetServicesDataUtil.IGetServicesDataCallBack() {

			@Override
			public void onLoaded(GetServicesDataQueue entity) {
				if (entity.isOk()) {
					// Only this branch finishes the activity. On any other reply the screen stays
					// open so the review can be submitted again, and the loading toast is
					// dismissed on every path.
					if (ShowGetDataError.isOkAndCodeIsNot1(ProductAddCommentActivity.this, entity.getInfo())) {
						toast.showToast(JsonParseHelper.getAttribute(entity.getInfo(), new String[] { "Msg" }));
						finish();
					}
				} else {
					ShowGetDataError.showNetError(ProductAddCommentActivity.this);
				}
				loadingToast.dismiss();
			}
		});
		this.getDataUtil.getData(queue);
	}

}
