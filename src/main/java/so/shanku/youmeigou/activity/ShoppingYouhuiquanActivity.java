/*
 * Shows the coupon list layout under the coupon title and does nothing else.
 */
package so.shanku.youmeigou.activity;

import android.os.Bundle;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;

public class ShoppingYouhuiquanActivity  extends AymActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_youhuiqian_list);
		initActivityTitle(R.string.s_y_tv_youhuiquan);
	}
}
