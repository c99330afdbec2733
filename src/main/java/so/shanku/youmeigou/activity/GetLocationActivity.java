/*
 * Android screen for picking a city. On create it shows the city already stored in the application
 * object and requests an area list from a web service. The callback fills a left list with groups
 * and their nested cities, and a right index list built from each group's "Sort" value. Tapping an
 * index entry scrolls the left list to the same position. Tapping a city stores "name:code" and
 * closes the screen, and finish hands the chosen name back to the caller.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.adapter.GetLocLeftAdapter;
import so.shanku.youmeigou.adapter.GetLocTxtAdapter;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.ListViewNoScroll;
import so.shanku.youmeigou.view.MyLoadMoreListView;

/**
 * 地区选择
 */
public class GetLocationActivity extends AymActivity {
	
	@ViewInject(id=R.id.getloc_tv_nowcity)
	private TextView tvNowCicy;
	@ViewInject(id=R.id.lvns_left)
	private MyLoadMoreListView lvnsLeft;
	@ViewInject(id=R.id.lvns_right, itemClick="CharItemClick")
	private ListViewNoScroll lvnsRight;
	
	private List<JsonMap<String, Object>> dataLeft;
	private List<JsonMap<String, Object>> dataRight;
	/**
	 * Both adapters are created only after the area list arrives, so they stay null until then.
	 */
	private BaseAdapter adapterLeft;
	private BaseAdapter adapterRight;

	
	private final static int WHAT_GET_DATALIST = 1;
	
	/**
	 * Passed to the title bar's left button so it closes the screen through the overridden finish.
	 */
	private View.OnClickListener finishClick = new android.view.View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_getlocation);
		// 普通设置title
		initLeftTitle(getString(R.string.getlocation_tv_left),
				getString(R.string.getlocation_title),
				finishClick);
		// The stored city uses the form "name:code", and only the part before the first colon is
		// shown; for example "Hangzhou:0571" shows "Hangzhou".
		String city = "未选择";
		if (!TextUtils.isEmpty(getMyApplication().getCity())) {
			city = getMyApplication().getCity().split(":")[0];
		}
		tvNowCicy.setText(city);
		// The request runs on every create, so the lists are rebuilt each time the screen opens.
		getData();
	}

	/**
	 * 请求network 获取地区列表
	 */
	private void getData(){
		// The loading toast is dismissed at the end of the callback, on both a successful and a
		// failed request.
		loadingToast.show();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Params_key", "data");

		GetDataQueue getData=new GetDataQueue();
		getData.setActionName("/AreaInfoWebService.asmx/GetAreaInfo");
		getData.setCallBack(callBack);
		getData.setParamsNoJson(map);
		// The what tag comes back on the response, letting the shared callback pick the right
		// branch.
		getData.setWhat(WHAT_GET_DATALIST);
		getDataUtil.getData(getData);
	}

	/** 接收数据:地区列表 */
	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {
		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {
				if (ShowGetDataError.isOkAndCodeIsNot1(GetLocationActivity.this, entity.getInfo())) {
					if (entity.what == WHAT_GET_DATALIST) {// 地区列表
						List<JsonMap<String, Object>> list = JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
						// A null or empty list leaves both list views without adapters, and no
						// message is shown.
						if (list != null && list.size() > 0) {
							setDataLeft(list);
						}
					}
				}
			} else {
				ShowGetDataError.showNetError(GetLocationActivity.this);
			}
			loadingToast.dismiss();
		}
	};
	
	/**
	 * 设置左边listview的数据
	 * @param data
	 */
	private void setDataLeft(List<JsonMap<String, Object>> data){
		dataLeft = data;
		// Holds one index entry per left group in the same order, so position i on the right
		// matches group i on the left.
		dataRight = new ArrayList<JsonMap<String, Object>>();
		for (int i = 0; i < dataLeft.size(); i++) {
			JsonMap<String, Object> jmData = new JsonMap<String, Object>();
			jmData.put("ItemChar", dataLeft.get(i).getStringNoNull("Sort"));
			dataRight.add(jmData);
		}
		setDataRight();
		adapterLeft = new GetLocLeftAdapter(GetLocationActivity.this, dataLeft, R.layout.item_getlocation_left, new String[]{"Sort"}, new int[]{R.id.item_getloc_tv_text_left},0, areaItemClickCallBack);
		lvnsLeft.setAdapter(adapterLeft);
	}
	
	/**
	 * 设置右边listview的数据
	 */
	private void setDataRight(){
		adapterRight = new GetLocTxtAdapter(GetLocationActivity.this, dataRight, R.layout.item_getlocation_char, new String[]{"ItemChar"}, new int[]{R.id.item_getloc_tv_text},0);
		lvnsRight.setAdapter(adapterRight);
	}
	
	/**
	 * 右边字母listview的点击回调
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 */
	public void CharItemClick(AdapterView<?> parent, View view, int position,long id){
		// This works only because the right list is built with one entry per left group in the
		// same order.
		lvnsLeft.setSelection(position);
	}

	/**
	 * Stays empty unless a city is tapped; finish returns whatever value it holds.
	 */
	private String cityName = "";
	private String cityCode = "";
	
	/**
	 * 城市点击事件回调
	 */
	private GetLocLeftAdapter.AreaItemClickCallBack areaItemClickCallBack = new GetLocLeftAdapter.AreaItemClickCallBack() {
		@Override
		public void areaClick(int parentPos, int sonPos) {
			// parentPos selects the group and sonPos selects a city inside that group's
			// "AreaInfoList".
			cityName = dataLeft.get(parentPos).getList_JsonMap("AreaInfoList").get(sonPos).getStringNoNull("AreaName");
			cityCode = dataLeft.get(parentPos).getList_JsonMap("AreaInfoList").get(sonPos).getStringNoNull("CityCode");
			// The stored city changes only when both the name and the code are non-empty, but the
			// screen closes either way.
			if (!TextUtils.isEmpty(cityName)&&!TextUtils.isEmpty(cityCode)) {
				getMyApplication().setCity(cityName + ":" + cityCode);
			}
			finish();
		}
	};

	@Override
	public void finish() {
		// Reuses the launching intent as the result, adding "msg1" with the chosen name or an
		// empty string.
		Intent intent = getIntent();  
		intent.putExtra("msg1",cityName);  
		setResult(RESULT_OK, intent); 
		super.finish();
	}
}
