/*
 * Opens a page titled with the online customer service string, with a back flag, and loads a fixed
 * chat web address into its view. The view is destroyed when the activity is destroyed.
 */
package so.shanku.youmeigou.activity;

import android.os.Bundle;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.view.LayoutProductInfoInfoShowView;

public class OnlineCustomerServiceActivity extends AymActivity{

	@ViewInject(id = R.id.sv_online_customer_service)
	private LayoutProductInfoInfoShowView sv_online_customer_service;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_customer_service);
		this.initActivityTitle(R.string.product_info_online_customer_service, true);
	
		sv_online_customer_service.loadUrl("http://dkc.duokebo.com/webchat/chat.aspx?siteid=YOUR_SITE_ID");
	}
	
	@Override
	protected void onDestroy() {
		if (sv_online_customer_service != null) {
			// Destroys the view before super.onDestroy, releasing the loaded chat page.
			sv_online_customer_service.destroy();
		}
		super.onDestroy();
	}
}
