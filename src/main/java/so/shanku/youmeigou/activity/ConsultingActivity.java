/*
 * Hosts a web view that loads a URL passed as the "msg2" extra under the title from "msg1", or a
 * default page when no URL is given. The back button walks back through the page history. When
 * there is no history, it finishes the activity if a URL was passed, and otherwise just hides
 * itself. For the default page, a click callback shows or hides the back button based on
 * canGoBack. The touch listener turns two-finger spread and pinch gestures into zoomIn and zoomOut
 * steps.
 */
package so.shanku.youmeigou.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import aym.util.log.Log;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.MyActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.view.LayoutProductInfoInfoShowView;

public class ConsultingActivity extends MyActivity {
	@ViewInject(id=R.id.p_i_i_sv_consult)
	private LayoutProductInfoInfoShowView sv_consult;
	@ViewInject(click="btn_back",id=R.id.consult_btn_back)
	private ImageButton btn_back;
	@ViewInject(id=R.id.consult_txt_title)
	private TextView txt_title;
	
	private String url;
	
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consult);
		sv_consult.setIsLoading();
		
		
		try {
			// goShoppingCartBroadcastReceiver comes from MyActivity. Unregistering a receiver that
			// is not registered throws IllegalArgumentException, so the exception is caught and
			// dropped.
			this.unregisterReceiver(goShoppingCartBroadcastReceiver);
		} catch (Exception e) {
		}
		url = getIntent().getStringExtra("msg2");
		// With a passed URL, the back button shows from the start, because it can also close the
		// screen.
		if (url!=null) {
			btn_back.setVisibility(ImageButton.VISIBLE);
			txt_title.setText(getIntent().getStringExtra("msg1"));
			sv_consult.loadUrl(url);
		}else if ("http://www.haosou.com/?src=zh"!=null) {
			sv_consult.loadUrl("http://www.haosou.com/?src=zh");
			// The back button appears once the page has history and hides again when it has none.
			sv_consult.setWebViewClickCallBack(new LayoutProductInfoInfoShowView.WebViewClickCallBack() {
				
				@Override
				public void WebClick() {
					if (sv_consult.canGoBack()) {
						btn_back.setVisibility(ImageButton.VISIBLE);
					} else {
						btn_back.setVisibility(ImageButton.GONE);
					}
				}
			});
		}
	}
	
	public void btn_back(View v){
		if (sv_consult.canGoBack()) {
			sv_consult.goBack();
		}else if (url!=null) {
			finish();
		}else {
			btn_back.setVisibility(ImageButton.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		// The web view is destroyed before super.onDestroy so its resources are released while the
		// activity is still alive.
		if (sv_consult!=null) {
			sv_consult.destroy();
		}
		super.onDestroy();
	}
	
	
	
	// 双指缩放网页
	View.OnTouchListener wvTouchListener=new View.OnTouchListener() {
		// The Old fields hold the finger positions at the last zoom step and are set to -1 after
		// ACTION_UP. The New fields hold the current move.
		private float OldX1;
		private float OldY1;
		private float OldX2;
		private float OldY2;
		
		private float NewX1;
		private float NewY1;
		private float NewX2;
		private float NewY2;
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;
			// The second finger going down sets the starting gap, but only when exactly two
			// pointers are present.
			case MotionEvent.ACTION_POINTER_2_DOWN:
				if(event.getPointerCount()==2){
					OldX1=event.getX(0);
					OldY1=event.getY(0);
					OldX2=event.getX(1);
					OldY2=event.getY(1);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if(event.getPointerCount()==2
						&&(OldX1!=-1||OldX2!=-1)){
					NewX1=event.getX(0);
					NewY1=event.getY(0);
					NewX2=event.getX(1);
					NewY2=event.getY(1);
					
					// Both values are straight-line distances between the two fingers.
					float disOld=(float)Math.sqrt(Math.pow(OldX2-OldX1, 2)+Math.pow(OldY2-OldY1, 2));
					float disNew=(float)Math.sqrt(Math.pow(NewX2-NewX1, 2)+Math.pow(NewY2-NewY1, 2));
					Log.i("onTouch", "disOld="+disOld+"|disNew="+disNew);
					// A change of 25 pixels in the finger gap is needed per step. For example, a
					// gap of 100 growing to 130 differs by 30 and zooms in. Only a zoom moves the
					// baseline to the new positions, so small steps add up and each further 25
					// triggers again.
					if(disOld-disNew>=25){
						sv_consult.zoomOut();
						Log.i("onTouch", "zoomOut");
					}else if(disNew-disOld>=25){
						sv_consult.zoomIn();
						Log.i("onTouch", "zoomIn");
					}else{
						break;
					}
					OldX1=NewX1;
					OldX2=NewX2;
					OldY1=NewY1;
					OldY2=NewY2;
				}
				break;
			case MotionEvent.ACTION_UP:
				// The reset to -1 stops a later move from using a stale baseline. This case falls
				// into default, which only breaks.
				if(event.getPointerCount()<2){
					OldX1=-1;
					OldY1=-1;
					OldX2=-1;
					OldY2=-1;
				}
			default:
				break;
			}
			// Every event is reported as consumed.
			return true;
		}
	};

}
