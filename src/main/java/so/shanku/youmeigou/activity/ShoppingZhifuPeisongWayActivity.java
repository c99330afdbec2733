/*
 * Lets the user pick a payment type from a list fetched from GetPayType and returns its name and
 * Id to the caller. onCreate starts the request and at once fills the delivery spinner with a
 * single default entry. The callback stores the rows in data_peisong and fills s_zhifu,
 * preselecting a row flagged IsDefault. On any close, finish() copies "Name" and "Id" of the row
 * at s_zhifu's position into the launching intent. The spinner positions and data_peisong share
 * the same order, which is what lets finish() index one with the other.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Spinner;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;

/**
 * 类描述：选择支付,配送方式
 * 
 */
public class ShoppingZhifuPeisongWayActivity extends AymActivity {

	// 配送方式列表
	@ViewInject(id = R.id.s_z_p_w_sp_sendway)
	private Spinner s_peisong;
	// 支付方式列表
	@ViewInject(id = R.id.s_z_p_w_sp_payway)
	private Spinner s_zhifu;
	//配送时间
	@ViewInject(id = R.id.s_z_p_w_sp_sendtime)
	private Spinner s_peisong_time;
	
	@ViewInject(id = R.id.s_z_p_w_rg_iscall)
	private RadioGroup rg_diahua;
	
	/**
	 * Holds the payment rows from GetPayType; it stays null until the response is accepted.
	 */
	private List<JsonMap<String, Object>> data_peisong;

	@ViewInject(click="config",id = R.id.u_i_u_bt_config)
	private Button u_bt_config;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_zhifu_peisong_way);
		initActivityTitle(R.string.shopping_zhifu_peisong_way_text_title, true);
		
		// The request runs asynchronously, so the delivery spinner gets its placeholder entry
		// before any server data arrives.
		getData_zhifupeisong();
		List<JsonMap<String, Object>> peisongs = new ArrayList<JsonMap<String,Object>>();
		JsonMap<String, Object> itme = new JsonMap<String,Object>();
		itme.put("Name", getString(R.string.shopping_zhifu_peisong_way_text_def));
		peisongs.add(itme);
		setAdapter_peisong(peisongs);
	}

	private void stop() {
		Log.i("aaaaaaaaa", "aaaaaaaaa");
		int selectPosition = s_zhifu.getSelectedItemPosition();
		if (s_zhifu.getSelectedItem() != null) {
			Log.i("bbbbbbbbbb", "bbbbbbbb");
			JsonMap<String, Object> map = data_peisong.get(s_zhifu
					.getSelectedItemPosition());
			if (selectPosition != 0) {
				Log.i("cccccccccc", "cccccc");
				finish();
			}
		}

	}

	@Override
	public void finish() {
		// getSelectedItem is null while s_zhifu has no adapter or no entries, so closing before
		// the rows load sets no result. Otherwise position i maps to data_peisong.get(i).
		int selectPosition = s_zhifu.getSelectedItemPosition();
		if (s_zhifu.getSelectedItem() != null) {
			JsonMap<String, Object> selectInfo = data_peisong.get(s_zhifu.getSelectedItemPosition());
			if (selectPosition != -1) {
				Intent intent = getIntent();
				intent.putExtra("msg1", selectInfo.getStringNoNull("Name"));//支付方式名称
				intent.putExtra("msg2", selectInfo.getStringNoNull("Id"));//支付方式Id
				setResult(RESULT_OK, intent);
			}
		}
		super.finish();
	}

	// 支付方式
	private void setAdapter_zhifu(List<JsonMap<String, Object>> data) {

		if (data != null) {

			// The names array follows data's order, so spinner entry i shows data.get(i)'s "Name".
			String[] zhifu = new String[data.size()];
			for (int i = 0; i < data.size(); i++) {
				zhifu[i] = data.get(i).getStringNoNull("Name");
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					this, android.R.layout.simple_spinner_item, zhifu);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			s_zhifu.setPromptId(R.string.shopping_zhifu_peisong_way_text_selete_payway);
			s_zhifu.setAdapter(adapter);

			// If several rows have IsDefault, the last one wins; if none does, the spinner keeps
			// its first entry.
			for (int i = 0; i < data.size(); i++) {

				if (data.get(i).getBoolean("IsDefault")) {
					s_zhifu.setSelection(i);
				}
			}
			s_zhifu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {

				}

				public void onNothingSelected(AdapterView<?> parent) {

				}

			});

		}

	}

	// 配送方式
	private void setAdapter_peisong(List<JsonMap<String, Object>> data) {

		if (data != null) {

			String[] peisong = new String[data.size()];
			for (int i = 0; i < data.size(); i++) {
				peisong[i] = data.get(i).getStringNoNull("Name");
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					this, android.R.layout.simple_spinner_item, peisong);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			s_peisong.setPromptId(R.string.shopping_zhifu_peisong_way_text_selete_sendway);
			s_peisong.setAdapter(adapter);

		}

	}

	/**
	 * 获得配送方式,支付方式
	 */
	private void getData_zhifupeisong() {
		loadingToast.show();

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/GetPayType");// 获取支付方式集合
		queue.setParams(null);
		queue.setCallBack(new GetServicesDataUtil.IGetServicesDataCallBack() {

			@Override
			public void onLoaded(GetServicesDataQueue entity) {
				if (entity.isOk()) {

					// data_peisong and the spinner are filled only when
					// ShowGetDataError.isCodeIsNot1 accepts the body.
					if (ShowGetDataError.isCodeIsNot1(context, entity.getInfo())) {
						// The same "Info" array is parsed twice, once for data_peisong and once
						// for the spinner, in the same order.
						data_peisong = JsonParseHelper.getJsonMap_List_JsonMap(
								entity.getInfo(), "Info");
						setAdapter_zhifu(JsonParseHelper.getJsonMap_List_JsonMap(
								entity.getInfo(), "Info"));

					}
				} else {

					ShowGetDataError.showNetError(context);
				}
				loadingToast.dismiss();
			}
		});
		getDataUtil.getData(queue);

	}
	
	AdapterView.OnItemClickListener onItemlistener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ShoppingZhifuPeisongWayActivity.this.finish();
		}

	};
	
	/**
	 * The confirm button runs the overridden finish(), so it returns the current payment choice.
	 */
	public void config(View v){
		finish();
	}
}
