/*
 * Lets the user pick a payment method for an order and returns the choice to the screen that
 * opened it. On create it reads a distribution id and the name of the current payment choice from
 * the launching intent, then requests the pay-type list from the shopping cart web service. The
 * callback marks the entry whose Name matches the current choice as selected and binds the list.
 * Tapping a row moves the single "select" flag to that row and closes the screen, and finish()
 * writes the selected entry's Name and Id back as the result.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.adapter.SelectPayWayAdapter;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.MyLoadMoreListView;

public class SelectPayWayActivity extends AymActivity {

	private String payId = "";
	private String payName = "";

	@ViewInject(id = R.id.lmlv_payway, itemClick = "PayWayItemClick")
	private MyLoadMoreListView lmlvPayWay;
	
	private List<JsonMap<String, Object>> data;
	private BaseAdapter adapter;
	
	private String DistributionId = "";
	private String selectPayType = "";
	
	private boolean IsPointProduct;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_payway);

		// 初始化标题
		initActivityTitle(R.string.addorder_payandsend, true);
		
		// "msg1" carries the distribution id and "msg2" the current payment type's name; finish()
		// reuses the same keys with different contents.
		DistributionId=this.getIntent().getStringExtra("msg1");
		selectPayType=this.getIntent().getStringExtra("msg2");
		
		// When true, the request ignores DistributionId and asks for point-mall pay types with
		// distribution id "0".
		IsPointProduct=this.getIntent().getBooleanExtra("IsPointProduct", false);

		getPayWay();
		
	}

	public void PayWayItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Tapping a row that is already selected leaves the flags unchanged; otherwise only the
		// tapped row ends up selected.
		if (!data.get(position).getBoolean("select")) {
			for(int i =0;i<data.size();i++){
				if(i==position){
					data.get(i).put("select", true);
				}else{
					data.get(i).put("select", false);
				}
			}
		}
		adapter.notifyDataSetChanged();
		// finish() is overridden to report the selection, so closing right after the tap hands the
		// chosen row back to the caller.
		finish();
	}

	/**
	 * 获取支付方式
	 */
	private void getPayWay() {
		loadingToast.show();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		if(IsPointProduct)
		{
			params.put("distributionId", "0");
			params.put("isPointMall", "true");
		}else
		{
			params.put("distributionId", DistributionId);
			params.put("isPointMall", "false");
		}
		

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/GetPayType");
		queue.setCallBack(new GetServicesDataUtil.IGetServicesDataCallBack() {

			@Override
			public void onLoaded(GetServicesDataQueue entity) {
				if (entity.isOk()) {
					// The list is parsed only when the response code check passes; the loading
					// toast is dismissed on every path.
					if (ShowGetDataError.isCodeIsNot1(context, entity.getInfo())) {
						List<JsonMap<String, Object>> data = JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
						setAdapter(data);
					}
				} else {
					ShowGetDataError.showNetError(context);
				}
				loadingToast.dismiss();
			}

		});
		queue.setParamsNoJson(params);
		getDataUtil.getData(queue);
	}

	/**
	 * If no item's Name equals selectPayType, no row starts out selected.
	 */
	protected void setAdapter(List<JsonMap<String, Object>> data) {
		for(JsonMap<String, Object> itemData:data){
			if(itemData.getStringNoNull("Name").equals(selectPayType)){
				itemData.put("select", true);
			}else{
				itemData.put("select", false);
			}
		}
		
		this.data = data;
		
		adapter = new SelectPayWayAdapter(this, data, R.layout.item_selectpayway, new String[] { "Name" }, new int[] { R.id.item_tv_name },
				R.drawable.img_def_product);
		lmlvPayWay.setAdapter(adapter);
	}

	@Override
	public void finish() {
		// If the list never loaded or no row is selected, payId and payName keep their empty
		// defaults, so the caller receives empty strings.
		if (data != null && data.size() > 0) {
			for (JsonMap<String, Object> itemData : data) {
				if (itemData.getBoolean("select")) {
					payId = itemData.getStringNoNull("Id");
					payName = itemData.getStringNoNull("Name");
					break;
				}
			}
		}
		
		Intent intent = getIntent();
		// The Name goes under "msg1" and the Id under "msg2", and the result is RESULT_OK whether
		// or not anything was chosen.
		intent.putExtra("msg1", payName);
		intent.putExtra("msg2", payId);
		
		setResult(RESULT_OK,intent);
		
		super.finish();
	}

}
