/*
 * Lets the user pick a payment method from a grid loaded from the server, next to a delivery grid
 * that holds one local default entry. onCreate starts the GetPayType request and then fills the
 * delivery grid. When the reply arrives, data_peisong keeps the payment list and setAdapter_zhifu
 * builds that grid, preselecting any IsDefault entry into selectid. Taps on both grids go to
 * list_mlv, and config returns the chosen payment's Name and Id as msg1 and msg2 with RESULT_OK,
 * doing nothing while no payment is selected.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.adapter.PaymentListAdapter;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.GridViewNoScroll;

/** 支付配送方式 */
public class ShoppingZhifuPeisongWayActivity1 extends AymActivity{
	/**
	 * Holds the payment-type list from the GetPayType reply, not delivery data; config() indexes
	 * it with selectid, so it must hold the same entries, in the same order, as the payment grid.
	 */
	private List<JsonMap<String, Object>> data_peisong;
	@ViewInject(id=R.id.shopping_addorder_gvns_payment,itemClick="list_mlv")
	private GridViewNoScroll gvns_payment;
	@ViewInject(id=R.id.shopping_addorder_gvns_sendmethod,itemClick="list_mlv")
	private GridViewNoScroll gvns_sendmethod;
	@ViewInject(id=R.id.u_i_u_bt_config,click="config")
	private Button u_bt_config;
	/**
	 * Both grid setup methods assign this field, so it points at whichever grid was built last;
	 * list_mlv reads each grid's own adapter instead of this field.
	 */
	private PaymentListAdapter adapter;
	
	/**
	 * Index into data_peisong of the chosen payment, -1 until a default is found or a payment cell
	 * is tapped; config() ignores clicks while it is negative.
	 */
	private int selectid=-1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_zhifu_peisong_way1);
		this.initActivityTitle(R.string.shopping_zhifu_peisong_way_text_title, true);
		//支付方式
		getData_zhifupeisong();
		
		// The delivery grid gets a single locally built entry with the default-delivery label
		// flagged IsDefault, so setAdapter_peisong shows it selected.
		List<JsonMap<String, Object>> ps=new ArrayList<JsonMap<String,Object>>();
		
		JsonMap<String, Object> m=new JsonMap<String, Object>();
		m.put("Name", getString(R.string.shopping_zhifu_peisong_way_text_def));
		m.put("IsDefault", true);
		ps.add(m);
		setAdapter_peisong(ps);
		
	}
	
	//聆听器
	public void list_mlv(AdapterView<?> parent, View view, int position, long id){
		// Both grids send their clicks here; only a payment position is kept as selectid, which
		// config() uses as an index into data_peisong. Each grid marks the tap in its own adapter.
		if(parent==gvns_payment){
			selectid=position;
		}
		((PaymentListAdapter) parent.getAdapter()).setSelected(position);
	}
	
	private void stop(){
	}
	@Override
	public void finish() {
		super.finish();
	}
	
	private void setAdapter_zhifu(List<JsonMap<String, Object>> data){
		if(data!=null){
		adapter
		= new PaymentListAdapter(this,data,
				R.layout.item_shopping_zhifu_peisong_way1, new String[]{"Name"}, new int[]{R.id.item_shopping_addorder_gvns_payment},0);
		gvns_payment.setAdapter(adapter);
		
		// Every entry flagged IsDefault is marked, and selectid ends on the last one: flags
		// [false, true, true] leave selectid at 2.
		for(int i=0 ; data.size()>i ; i++){
			if(data.get(i).getBoolean("IsDefault")){
				adapter.setSelected(i);
				selectid=i;
			}
		}
	}
    }
	
	private void setAdapter_peisong(List<JsonMap<String, Object>> data){
		Log.i(TAG, "data.size()="+data.size());
		if(data!=null){
		adapter =new PaymentListAdapter(this,data,R.layout.item_shopping_zhifu_peisong_way1, new String[]{"Name"}, new int[]{R.id.item_shopping_addorder_gvns_payment},0);
		gvns_sendmethod.setAdapter(adapter);
		for(int i=0 ; data.size()>i ; i++){
			if(data.get(i).getBoolean("IsDefault")){
				adapter.setSelected(i);
			}
		}
		}
	}
	
	//聆听器
	AdapterView.OnItemClickListener onItemlistener=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ShoppingZhifuPeisongWayActivity1.this.finish();
			
		}
	};
	
	
	//数据获取
	private void getData_zhifupeisong(){
		loadingToast.show();
		GetDataQueue queue=new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/GetPayType");
		queue.setParams(null);
		queue.setCallBack(new GetServicesDataUtil.IGetServicesDataCallBack() {
			@Override
			public void onLoaded(GetServicesDataQueue entity) {
				if(entity.isOk()){
					// Only a reply that passes isCodeIsNot1 fills the list; otherwise the payment
					// grid stays empty and selectid stays -1, so config() does nothing.
					if(ShowGetDataError.isCodeIsNot1(context,entity.getInfo())){
						data_peisong=JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(),"Info");
						setAdapter_zhifu(JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(),"Info"));
				}
				}else{
					ShowGetDataError.showNetError(context);
				}
				// Runs on both the success and the network-error path, closing the toast shown
				// when the request began.
				loadingToast.dismiss();
			}
		});
		getDataUtil.getData(queue);
	}

    public void config(View v){
    	if(selectid>=0){
    		JsonMap<String, Object> selectInfo=data_peisong.get(selectid);
    		// The launching Intent itself is returned, so any extras the caller put in come back
    		// together with msg1 and msg2.
    		Intent intent=getIntent();
    		intent.putExtra("msg1", selectInfo.getStringNoNull("Name"));
    		intent.putExtra("msg2", selectInfo.getStringNoNull("Id"));
    		setResult(RESULT_OK, intent);
    		finish();
    	}
    	
    	
    }
	
}
