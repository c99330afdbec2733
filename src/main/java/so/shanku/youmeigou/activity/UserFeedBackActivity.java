/*
 * Sends user feedback to the AddUserOpinion service. confirm requires both the content and the
 * contact field to be non-empty, then posts them with the current user name. On an accepted reply
 * the server's Msg is shown, the fields are cleared and the screen finishes. cancel only clears
 * both fields and leaves the screen open.
 */
package so.shanku.youmeigou.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonParseHelper;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;

public class UserFeedBackActivity extends AymActivity {
	@ViewInject(id = R.id.u_m_f_et_phone)
	private EditText ed_feed_contact;
	
	@ViewInject(id = R.id.etcontent)
	private EditText ed_feed_backcontact;
	
	@ViewInject(id=R.id.u_f_b_a_btncancel,click="cancel")
	private Button bt_feed_cancel;
	
	@ViewInject(id=R.id.u_f_b_a_btnconfirm,click="confirm")
	private Button bt_feed_confirm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_feed_back);
		initActivityTitle(R.string.user_idea,true);
	}
	
	public void confirm(View v){
		// TextUtils.isEmpty does not trim, so whitespace-only text counts as filled in; the
		// contact gets no format check here.
		if(TextUtils.isEmpty(ed_feed_backcontact.getText().toString())){
			toast.showToast(R.string.user_idea_content_notnull);
		}else if(TextUtils.isEmpty(ed_feed_contact.getText().toString())){
			toast.showToast(R.string.user_more_feed_contact_notnull);
		}else{
			getData_userconfirm(ed_feed_backcontact.getText().toString(),ed_feed_contact.getText().toString());
		}
		
	}
	
	private void getData_userconfirm(String feedcontact,String contact){
		loadingToast.show();
		// Params_key "data" and source "1" are fixed values sent with every submission, next to
		// the user name and the two texts.
		Map<String , Object> params = new HashMap<String, Object>();
		params.put("Params_key","data");
		params.put("userName", getMyApplication().getUserName());
		params.put("contentInfo",feedcontact);
		params.put("source", "1");
		params.put("contactInfo", contact);
		
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/AddUserOpinion");
		queue.setParamsNoJson(params);
		queue.setCallBack(new GetServicesDataUtil.IGetServicesDataCallBack() {
			
			@Override
			public void onLoaded(GetServicesDataQueue entity) {
				if(entity.isOk()){
					// Only an accepted reply clears the inputs and closes the screen; a rejected
					// one leaves the text in place.
					if(ShowGetDataError.isOkAndCodeIsNot1(UserFeedBackActivity.this, entity.getInfo())){
							toast.showToast(JsonParseHelper.getAttribute(entity.getInfo(),new String[]{"Msg"}));
							ed_feed_backcontact.setText("");
							ed_feed_contact.setText("");
							finish();
					}
				}else{
					ShowGetDataError.showNetError(UserFeedBackActivity.this);
				}
				// Dismissed on both the success and the network-error path.
				loadingToast.dismiss();
			}
		});
		getDataUtil.getData(queue);
	}
	
	/**
	 * Sends nothing and does not finish; it only empties both inputs.
	 */
	public void cancel(View v){
		ed_feed_backcontact.setText("");
		ed_feed_contact.setText("");
	}
}
