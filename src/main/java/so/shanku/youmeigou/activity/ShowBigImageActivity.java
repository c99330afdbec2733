/*
 * Shows images in a full-screen pager. The launching Intent supplies them: msg1 is the starting
 * index and msg2 is a JSON array string parsed into the image list. The adapter also fills the
 * indicator row and receives page-change events. A back label closes the screen.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.MyActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.adapter.ShowBigImageAdapter;

public class ShowBigImageActivity extends MyActivity {

	@ViewInject(id = R.id.back)
	private TextView back;
	@ViewInject(id = R.id.gallery_show_big_image)
	private ViewPager showBigImage;
	@ViewInject(id = R.id.view_ind_layout)
	LinearLayout view_ind_layout;
	private List<JsonMap<String, Object>> data_imageList;
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_bigimage_activity);
		final Intent intent = getIntent();
		// Defaults to 0 when the caller passes no index.
		position = intent.getIntExtra("msg1", 0);
		final String imagesJson = intent.getStringExtra("msg2");
		data_imageList = JsonParseHelper.getList_JsonMap(imagesJson);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		showBigImage(data_imageList);
	}

	private void showBigImage(List<JsonMap<String, Object>> data) {
		// With an empty list the pager gets no adapter, so only the back label does anything.
		if(data.size()!=0){
			ShowBigImageAdapter adapter = new ShowBigImageAdapter(this,
					data_imageList);
			adapter.setIndContainerView(view_ind_layout);
			showBigImage.setAdapter(adapter);
			showBigImage.setOnPageChangeListener(adapter);
			// Starts far from item 0 at an index that equals position modulo the list size: with 5
			// images and position 2 the pager opens at item 502, and 502 mod 5 is 2.
			showBigImage.setCurrentItem(data_imageList.size() * 100 + position);

		}
		
	}
}
