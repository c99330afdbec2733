/*
 * Shows the activity_demo layout and has no other behaviour.
 */
package so.shanku.youmeigou.activity;

import android.os.Bundle;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;

public class DemoActivity extends AymActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demo);
	}
}
