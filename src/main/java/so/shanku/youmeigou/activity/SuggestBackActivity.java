/*
 * Collects feedback text and a contact detail, checks them, and posts them with the current user
 * name to the AddUserOpinion service. confirm checks in order: content not empty, contact not
 * empty, then email format if the contact contains '@', otherwise mobile-number format. The first
 * failed check shows a toast and stops. On an accepted reply the server's Msg is shown, both
 * fields are cleared and the screen closes.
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
import so.shanku.youmeigou.util.StringUtil;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;

public class SuggestBackActivity extends AymActivity {
	@ViewInject(id = R.id.et_content)
	private EditText ed_feed_backcontact;
	
	@ViewInject(id = R.id.et_contact)
	private EditText ed_feed_contact;
	
	@ViewInject(id=R.id.btn_commit,click="confirm")
	private Button bt_feed_confirm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggestback);
		initActivityTitle(R.string.suggestback_title,true);
	}
	
	public void confirm(View v){
		
		if(TextUtils.isEmpty(ed_feed_backcontact.getText().toString())){
			toast.showToast(R.string.user_idea_content_notnull);
		}else if(TextUtils.isEmpty(ed_feed_contact.getText().toString())){
			toast.showToast(R.string.user_more_feed_contact_notnull);
		}else {
			// The emptiness check above runs on the raw text, so a contact made only of spaces
			// gets past it and is judged here after trimming. The request still sends the
			// untrimmed text.
			String contact = ed_feed_contact.getText().toString().trim();
			// Any contact with '@' goes to the email check, and everything else, such as a plain
			// digit string, goes to the mobile-number check.
			if(contact.contains("@")){
				if(!StringUtil.getEmail(contact)){
					toast.showToast("邮箱格式不正确");
					return;
				}
			}else {
				if(!StringUtil.isMobileNO(contact)){
					toast.showToast("手机格式不正确");
					return;
				}
			}
			getData_userconfirm(ed_feed_backcontact.getText().toString(),ed_feed_contact.getText().toString());
			
		}
		
	}
	
	private void getData_userconfirm(String feedcontact,String contact){
		loadingToast.show();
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
					// Fields are cleared and the screen finished only when isOkAndCodeIsNot1
					// accepts the reply; otherwise the input stays so the user can submit again.
					if(ShowGetDataError.isOkAndCodeIsNot1(SuggestBackActivity.this, entity.getInfo())){
							toast.showToast(JsonParseHelper.getAttribute(entity.getInfo(),new String[]{"Msg"}));
							ed_feed_backcontact.setText("");
							ed_feed_contact.setText("");
							finish();
					}
				}else{
					ShowGetDataError.showNetError(SuggestBackActivity.this);
				}
				// Dismissed on every path, matching the show at the start of getData_userconfirm.
				loadingToast.dismiss();
			}
		});
		getDataUtil.getData(queue);
	}
	
	

}
