/*
 * Password menu whose two rows both call goNext. The login-password row opens
 * UserPasswordUpdataActivity, while the pay-password row only shows a "not yet open" toast and
 * returns before any activity starts.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;

public class UpdatePwdActivity extends AymActivity {
	@ViewInject(id=R.id.updatepwd_ll_login, click = "goNext")
	private LinearLayout llGoUpdateLoginPwd;
	@ViewInject(id=R.id.updatepwd_ll_pay, click = "goNext")
	private LinearLayout llGoUpdatePayPwd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updatepwd);
		this.initActivityTitle(R.string.updatepwd_title, true);
	}
	
	/**
	 * Tells the rows apart by comparing the clicked view with the injected fields, since both
	 * share this click handler.
	 */
	public void goNext(View v) {
		Intent intent = new Intent();
		if (v.equals(llGoUpdateLoginPwd)) {
			intent.setClass(this, UserPasswordUpdataActivity.class);
		}else if(v.equals(llGoUpdatePayPwd)){
			toast.showToast("暂未开通");
			return;
		}
		startActivity(intent);
	}

}
