/*
 * Shows a product's detail page: the name, price and id come from the "msg1", "msg3" and "msg2"
 * extras. They fill the title, price and product-number labels, and the id is added to a detail
 * page address loaded into sv_info. onDestroy destroys that view before the activity finishes.
 * wvTouchListener holds a two-finger pinch detector that zooms the view in or out in steps.
 */
package so.shanku.youmeigou.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import aym.util.log.Log;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.util.getdata.GetDataConfing;
import so.shanku.youmeigou.view.LayoutProductInfoInfoShowView;

public class ProductInfoInfoActivity extends AymActivity {

	private String pruductName;
	private String pruductId;
	private String pruductPrice;

	@ViewInject(id = R.id.p_i_i_tv_proPrice)
	private TextView tv_proPrice;
	@ViewInject(id = R.id.p_i_i_tv_proNO)
	private TextView tv_proNO;
	@ViewInject(id = R.id.p_i_i_sv_info)
	private LayoutProductInfoInfoShowView sv_info;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_info_info);

		Intent intent = getIntent();
		pruductName = intent.getStringExtra("msg1");
		pruductId = intent.getStringExtra("msg2");
		pruductPrice = intent.getStringExtra("msg3");

		initActivityTitle(pruductName, true);
		tv_proPrice.setText(pruductPrice);
		tv_proNO.setText(getString(R.string.product_info_info_proNO)
				+ pruductId);

		// The address is the configured server base followed by ProductDetail.aspx, with the
		// product id as the proId query value.
		sv_info.loadUrl(GetDataConfing.ip + "/ProductDetail.aspx?proId="
				+ pruductId);
	}

	@Override
	protected void onDestroy() {
		// The detail view is destroyed before super.onDestroy, while the activity is still alive.
		if (sv_info != null) {
			sv_info.destroy();
		}
		super.onDestroy();
	}

	View.OnTouchListener wvTouchListener;
	{
		wvTouchListener = new View.OnTouchListener() {
			private float OldX1, NewX1, NewY1, OldY1, OldX2, NewX2,
					NewY2, OldY2;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				// When a second finger goes down with exactly two pointers, both start positions
				// become the baseline for the pinch.
				case MotionEvent.ACTION_POINTER_2_DOWN:
					if (event.getPointerCount() == 2) {
						OldX1 = event.getX(0);
						OldY1 = event.getY(0);
						OldX2 = event.getX(1);
						OldY2 = event.getY(1);
					}

					break;
				case MotionEvent.ACTION_MOVE:
					// A value of -1, set on ACTION_UP, marks that there is no baseline.
					if (event.getPointerCount() == 2 && (OldX1 != -1 || OldX2 != -1)) {
						NewX1 = event.getX(0);
						NewY1 = event.getY(0);
						NewX2 = event.getX(1);
						NewY2 = event.getY(1);
						// Euclidean distances between the two fingers, before and after the move.
						float disOld = (float) Math.sqrt(Math.pow(OldX2 - OldX1, 2) + Math.pow(OldY2 - OldY1, 2));
						float disNew = (float) Math.sqrt(Math.pow(NewX2 - NewX1, 2) + Math.pow(NewY2 - NewY1, 2));
						Log.i("onTouch", "disOld=" + disOld + "|disNew=" + disNew);
						// A change of 25 or more triggers one zoom step. For example, with fingers
						// 200 apart then 170 apart, 200 - 170 = 30, so the view zooms out.
						if (disOld - disNew >= 25) {
							sv_info.zoomOut();
							Log.i("onTouch", "zoomOut");
						} else if (disNew - disOld >= 25) {
							sv_info.zoomIn();
							Log.i("onTouch", "zoomIn");
						}
						// The baseline moves to the current positions after every two-finger move,
						// so each further 25-unit change triggers another step.
						OldX1 = NewX1;
						OldX2 = NewX2;
						OldY1 = NewY1;
						OldY2 = NewY2;
					}
					break;
				case MotionEvent.ACTION_UP:
					if (event.getPointerCount() < 2) {
						OldX1 = -1;
						OldY1 = -1;
						OldX2 = -1;
						OldY2 = -1;
					}
					break;

				}
				// Returns true for every event, so the listener consumes all touches it receives.
				return true;
			}

		};
	}

}
