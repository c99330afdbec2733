/*
 * Builds a home-page view that places one image per IndexInfo at the entry's own pixel position
 * and size inside an AbsoluteLayout. Each image comes from its topicUrl, or from a bundled
 * resource when the URL is missing. A tap opens ProductAdvertisListActivity for that entry's
 * topic.
 */
package so.shanku.youmeigou.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import aym.view.asyimgview.AsyImgView;

import java.util.ArrayList;

import so.shanku.youmeigou.activity.ProductAdvertisListActivity;
import so.shanku.youmeigou.info.IndexInfo;

public class AutoViewHelper {

	/**
	 * 获取首页自制布局
	 */
	public static View getHomeTopicView(final Activity activity,ArrayList<IndexInfo> list){
		// Stays null when the list is null or empty, so callers get null rather than an empty
		// layout.
		AbsoluteLayout al=null;
		if(list!=null&&list.size()>0){
			al=new AbsoluteLayout(activity);
			int len=list.size();
			for (int i = 0; i <len; i++) {
				AsyImgView iv=new AsyImgView(activity);
				// Width, height, x and y are truncated to int pixels and used unchanged, so
				// positions are not rescaled per screen.
				AbsoluteLayout.LayoutParams rlp=new AbsoluteLayout.LayoutParams((int)list.get(i).w,(int)list.get(i).h,(int)list.get(i).x,(int)list.get(i).y);
				al.addView(iv,rlp);
				IndexInfo ib=list.get(i);
				// A null or empty topicUrl falls back to imageResource; otherwise the image is
				// loaded from the URL.
				if("".equals(ib.topicUrl)||ib.topicUrl==null){
					iv.setImageResource(ib.imageResource);
				}else{
					iv.setImgUrl(ib.topicUrl);
				}
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setOnClickListener(new View.OnClickListener() {
					// Each listener keeps its own entry, so every image opens its own topic.
					final IndexInfo bannerBean=ib;
					@Override
					public void onClick(View v) {
						// Any exception while starting the screen is caught and dropped, so the
						// tap has no effect.
						try {
							if(bannerBean!=null){
								// Entries without a plateInfoId ignore taps; otherwise topicName
								// goes as msg1 and plateInfoId as msg2.
								if(!"".equals(bannerBean.plateInfoId)&&bannerBean.plateInfoId!=null){
									Intent intent=new Intent(activity,ProductAdvertisListActivity.class);
									intent.putExtra("msg1", bannerBean.topicName);//专题名
									intent.putExtra("msg2", bannerBean.plateInfoId);//商品列表id
									activity.startActivity(intent);
								}
							}
						} catch (Exception e) {}
					}
				});
			}
		}
		return al;
	}
	
}
