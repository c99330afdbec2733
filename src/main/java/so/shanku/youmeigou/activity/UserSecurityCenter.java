/*
 * Security-center menu: tapping the phone row opens UserSecurityCenterInputPhone, and tapping the
 * password row opens UserPasswordUpdataActivity. The ViewInject click attributes bind each row to
 * the method whose name they give.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;

/**
 * 我--安全中心
 */
public class UserSecurityCenter extends AymActivity {
	@ViewInject(id = R.id.u_m_tr_phone, click = "phone")
	private TableRow tr_bindingphone;
	@ViewInject(id = R.id.u_m_tr_password, click = "uppwd")
	private TableRow tr_uppwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_security_center);
		initActivityTitle(R.string.user_security, true);
	}

	public void uppwd(View v) {
		Intent intent = new Intent(this, UserPasswordUpdataActivity.class);
		startActivity(intent);
	}

	public void phone(View v) {
		Intent intent = new Intent(this, UserSecurityCenterInputPhone.class);
		startActivity(intent);
	}

	public void goLogin(View v) {
		Intent intent = new Intent(this, UserLoginActivity.class);
		// Starts the login screen for a result with request code 1.
		startActivityForResult(intent, 1);
	}
}
