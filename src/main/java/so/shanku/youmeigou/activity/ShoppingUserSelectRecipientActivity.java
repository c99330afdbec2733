/*
 * Shows the signed-in user's saved shipping addresses, fetched from a web service, and passes one
 * back to the calling screen. It writes the consignee, phone, address and id of that row into the
 * launching intent's extras "msg1" to "msg4". onResume requests the list, and the shared callBack
 * either rebuilds the adapter or, after a delete, asks for the list again. While the adapter binds
 * rows, the row whose id equals the incoming "msg4" extra is noted. Tapping a row's selection
 * button or its left part returns that row through finish(0). Back returns the noted row through
 * finish(1), and the right part opens EditAddressActivity to edit the row.
 */
package so.shanku.youmeigou.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import so.shanku.youmeigou.adapter.HasClickAdapter;
import so.shanku.youmeigou.adapter.ShoppingUserRecipientAdapter;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.MyLoadMoreListView;

/**
 * @类描述：选择收货人列表界面
 **/

public class ShoppingUserSelectRecipientActivity extends AymActivity {

	/**
	 * Null until the first list response is accepted; finish(int) checks it before reading any
	 * position.
	 */
	private ShoppingUserRecipientAdapter adapter_shouhuaren;
	/**
	 * -1 means no row's id matched the id passed in as "msg4". Each load of the list starts it
	 * again at -1, ControlSelect sets it while the adapter binds rows, and finish(1) reads it.
	 */
	private int selectPositionInitialize = -1; // 记录传过来的地址ID索引
	// 收货人地址列表
	@ViewInject(id = R.id.s_u_r_lmlv_recipient_list, itemLongClick = "shouhuarenItemLongClick")
	private MyLoadMoreListView lmlv_shouhuaren;
	/**
	 * Rows parsed from the "Info" array of the list response; adapter and click positions index
	 * this list directly.
	 */
	private List<JsonMap<String, Object>> data_shouhuaren;
	@ViewInject(click = "chooiceInfo", id = R.id.s_u_r_i_ib_chooice)
	private ImageButton ib_chooice;
	// 无数据
	@ViewInject(id = R.id.re_cash_no)
	private LinearLayout re_cash_no;

	/**
	 * Id of the row last long-pressed, kept so the dialog's confirm listener can delete it later.
	 */
	private String addressId;
	
	/**
	 * The "msg1" extra; when it equals "UserActivity" the adapter is built with flag 1 instead of
	 * 0.
	 */
	private String activity_parameter;

	/**
	 * The "msg4" extra, compared against each row's "id" as rows are bound.
	 */
	private String addressSelectId; // 记录传过来地址ID对应的条目

	/**
	 * One callback serves both requests, told apart by entity.what; the loading toast is dismissed
	 * on every path, including network failure.
	 */
	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {

				if (entity.what == what_dizhi) {// 收货人地址
					// The list is replaced only when ShowGetDataError.isOK accepts the response
					// body.
					if (ShowGetDataError.isOK(ShoppingUserSelectRecipientActivity.this, entity.getInfo())) {
						setAdatper_shouHuoRenList(JsonParseHelper
								.getJsonMap_List_JsonMap(entity.getInfo(),
										"Info"));
					}
				// 删除地址
				} else if (entity.what == what_deletedizhi) {
					// Shows the server's "Msg" text, then requests the list again so the deleted
					// row disappears.
					toast.showToast(JsonParseHelper.getAttribute(entity.getInfo(), new String[] { "Msg" }));
					getData_ShouHuoRenList();
				}
			} else {

				ShowGetDataError.showNetError(ShoppingUserSelectRecipientActivity.this);

			}
			
			loadingToast.dismiss();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_user_select_recipient_list);
		initActivityTitle(R.string.shopping_order_detail_shouhuorenxinxi, true,
				back);
		// This overload also shows the white_add button, which opens an empty EditAddressActivity
		// through clickListener.
		initActivityTitle(
				R.string.shopping_order_detail_shouhuorenxinxi,
				true,
				R.drawable.white_add,
				clickListener,back);
		lmlv_shouhuaren.setSelector(R.drawable.hide_listview_gridview_yellow_selector);
		
		Intent intent = getIntent();
		// Both extras are read once here; each is null when the caller did not supply it.
		activity_parameter = intent.getStringExtra("msg1");
		addressSelectId = intent.getStringExtra("msg4");
	}

	@Override
	protected void onResume() {
		// 收货人列表
		getData_ShouHuoRenList();
		super.onResume();
	}

	// 传值
	public void finish(int flag) {
		// Flag 0 returns the adapter's selected row and flag 1 the row matched to the incoming id.
		// For example, with row ids [7, 9] and "msg4" = "9", back returns row 1's fields. With no
		// qualifying row no result is set, so the caller receives whatever result was already in
		// place.
		if (adapter_shouhuaren != null) {
			int selectPosition = adapter_shouhuaren.getSelectPosition();

			switch (flag) {
			case 0:
				if (selectPosition != -1) {
					Intent intent = getIntent();
					// The reply reuses the keys msg1 to msg4, for consignee, phone,
					// consigneeAddress and id.
					intent.putExtra("msg1", data_shouhuaren.get(selectPosition).getStringNoNull("consignee"));//收货人
					intent.putExtra("msg2", data_shouhuaren.get(selectPosition).getStringNoNull("phone"));//电话
					intent.putExtra("msg3",data_shouhuaren.get(selectPosition).getStringNoNull("consigneeAddress"));//地址
					intent.putExtra("msg4",data_shouhuaren.get(selectPosition).getStringNoNull("id"));//id
					setResult(RESULT_OK, intent);
				}
				break;
			case 1:
				if (selectPositionInitialize != -1) {
					Intent intent = getIntent();
					intent.putExtra("msg1", data_shouhuaren.get(selectPositionInitialize).getStringNoNull("consignee"));//收货人
					intent.putExtra("msg2", data_shouhuaren.get(selectPositionInitialize).getStringNoNull("phone"));//电话
					intent.putExtra("msg3",data_shouhuaren.get(selectPositionInitialize).getStringNoNull("consigneeAddress"));//地址
					intent.putExtra("msg4",data_shouhuaren.get(selectPositionInitialize).getStringNoNull("id"));//id
					setResult(RESULT_OK, intent);
				}
				break;
			
			}
		}

		// Closes the screen whatever the flag, and whether or not a result was set.
		super.finish();
	}

	// 收货人信息保存时点击事件
	public void chooiceInfo(View v) {

	}

	// 收货人列表条目单击事件，进入修改收货地址
	public void shouhuarenItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Builds the same edit intent as ClickLinearRight; the other fields are added only when
		// the row has an id.
		Intent intent = new Intent(this, EditAddressActivity.class);
		// id
		intent.putExtra("msg1", data_shouhuaren.get(position).getString("id"));

		if(data_shouhuaren.get(position).getString("id") != null){
			String consigneeAddress = data_shouhuaren.get(position).getStringNoNull("consigneeAddress");
			String detail = data_shouhuaren.get(position).getStringNoNull("detail");
			// selectArea is the part of consigneeAddress before detail; e.g. "ProvinceCityDistrict
			// 8 Road" with detail "8 Road" gives "ProvinceCityDistrict ".
			String selectArea = consigneeAddress.substring(0, consigneeAddress.indexOf(detail));
			intent.putExtra("msg2", selectArea);
			intent.putExtra("msg3", detail);
			intent.putExtra("msg4", data_shouhuaren.get(position).getBoolean("isDefault"));
			intent.putExtra("msg5", data_shouhuaren.get(position).getStringNoNull("consignee"));
			intent.putExtra("msg6", data_shouhuaren.get(position).getStringNoNull("phone"));

			intent.putExtra("msg7", data_shouhuaren.get(position).getStringNoNull("province"));
			intent.putExtra("msg8", data_shouhuaren.get(position).getStringNoNull("city"));
			intent.putExtra("msg9", data_shouhuaren.get(position).getStringNoNull("district"));
		}

		// Request code 1 is shared by every add and edit launch from this screen.
		startActivityForResult(intent, 1);
	}

	// 删除收货人地址事件
	public void shouhuarenItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The id is stored now because the confirm listener runs later and reads it through
		// getData_deleteShouHuoRen.
		addressId = data_shouhuaren.get(position).getStringNoNull("id");
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.user_like_cancle_delete_address);
		builder.setMessage(R.string.user_like_confirm_cancle_delete_address);
		// The positive slot carries the Cancel label; its empty listener just lets the dialog
		// close.
		builder.setPositiveButton(R.string.Cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});

		// The negative slot, labelled Ensure, is the one that sends the delete request.
		builder.setNegativeButton(R.string.Ensure,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// The list is reloaded from the delete callback.
						getData_deleteShouHuoRen();

					}
				});
		builder.show();
		
	}

	// 收货人列表
	private void setAdatper_shouHuoRenList(List<JsonMap<String, Object>> data) {
		data_shouhuaren = data;
		selectPositionInitialize = -1;
		if (data_shouhuaren != null) {
			int flag = 0;
			if("UserActivity".equals(activity_parameter)){
				flag = 1;
			}
			// An empty list shows the re_cash_no panel; any rows hide it.
			if (data.size() == 0) {
				re_cash_no.setVisibility(View.VISIBLE);
			} else {
				re_cash_no.setVisibility(View.GONE);
			}
			// The three keys fill the name, phone and address TextViews in order. The chooice
			// button id is tied to clickListener2, and the Choice callbacks route left and right
			// taps.
			adapter_shouhuaren = new ShoppingUserRecipientAdapter(
					this,
					data_shouhuaren,
					R.layout.item_shopping_user_select_recipient,
					new String[] { "consignee","phone","consigneeAddress" },
					new int[] { R.id.i_s_u_r_i_tv_recipient_name,R.id.i_s_u_r_i_tv_recipient_phone,R.id.i_s_u_r_i_tv_recipient_address },
					flag,
					R.id.i_s_u_r_i_ib_chooice,clickListener2 , new ShoppingUserRecipientAdapter.Choice() {
						
						@Override
						public void ClickLinearLayoutLeft(View v, int position) {
							ClickLinearLeft(v, position);
						}
						
						@Override
						public void ControlSelect(View v, int position) {
						 	//初始化时用于定位是哪一个条目是用于支付配送
							if(addressSelectId.equals(data_shouhuaren.get(position).getString("id"))){
								 
								// The match is recorded while rows are bound, so the index is
								// known only after the adapter has drawn that row.
								selectPositionInitialize = position;
								((ImageView)v.findViewById(R.id.i_s_u_r_i_ib_chooice)).setImageResource(R.drawable.shopping_select_allyes);
							   
							}else{
								 
								((ImageView)v.findViewById(R.id.i_s_u_r_i_ib_chooice)).setImageResource(R.drawable.shopping_select_allno);
								
							}
						}
						
						@Override
						public void ClickLinearLayoutRight(View v, int position) {
							ClickLinearRight(v, position);
							
						}

						@Override
						public void sendPosition(int pos, boolean isSetDef) {
							
						}
					});
			lmlv_shouhuaren.setAdapter(adapter_shouhuaren);
		}
	}

	/**
	 * Request codes set on each queue and checked in callBack to pick the branch.
	 */
	public static final int what_dizhi = 1;
	public static final int what_deletedizhi = 2;

	/**
	 * 获得收货人列表
	 */
	private void getData_ShouHuoRenList() {
		loadingToast.show();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		// The list is requested for the user name held by the application object.
		params.put("userName", getMyApplication().getUserName());

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/GetAddresslistByUsername");// 获取收货地址列表
		queue.setParamsNoJson(params);
		queue.setCallBack(callBack);
		queue.setWhat(what_dizhi);
		getDataUtil.getData(queue);

	}

	/**
	 * 删除收货人地址
	 */
	private void getData_deleteShouHuoRen() {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		// Deletes the row whose id was stored by the last long-press.
		params.put("Id", addressId);

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/DeleteAddressById");// 删除收货地址
		queue.setParamsNoJson(params);
		queue.setCallBack(callBack);
		queue.setWhat(what_deletedizhi);
		getDataUtil.getData(queue);

	}
	
	// 添加收货地址
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Opens EditAddressActivity with no extras, to add a new address.
			Intent intent = new Intent(ShoppingUserSelectRecipientActivity.this,
					EditAddressActivity.class);
			startActivityForResult(intent, 1);

		}
	};

	// 选中收货地址
	private HasClickAdapter.ItemOneViewClickListener clickListener2 = new HasClickAdapter.ItemOneViewClickListener() {
		
		@Override
		public void onClick(View v, int position) {
			// Sets "isSelect" to 1 on the tapped row and to 0 on every other row, then redraws;
			// finish(0) then reads the adapter's selected position.
			int selectPosition = adapter_shouhuaren.getSelectPosition();
			if (selectPosition != -1) {
				JsonMap<String, Object> d = (JsonMap<String, Object>) adapter_shouhuaren
						.getItem(selectPosition);
				d.put("isSelect", 0);

			}
			 for (int i = 0; i < data_shouhuaren.size(); i++) {
			 JsonMap<String, Object> d = (JsonMap<String, Object>)
			 adapter_shouhuaren.getItem(i);
			 if (i == position) {
				 d.put("isSelect", 1);

			 } else {
				 d.put("isSelect", 0);
			 
			 }
			 }
			 adapter_shouhuaren.notifyDataSetChanged();
			
			//选择收货地址后,返回上个界面
			finish(0);
		}
	}; 
	
	/**
	 * The title bar's back button uses flag 1, the same as the hardware back key.
	 */
	private View.OnClickListener back = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			finish(1);
		}
		
	};
	
	// 传值
	private void ClickLinearLeft(View v, int position){
		
		// Same selection steps as clickListener2, run when a row's left part is tapped.
		int selectPosition = adapter_shouhuaren.getSelectPosition();
		if (selectPosition != -1) {
			JsonMap<String, Object> d = (JsonMap<String, Object>) adapter_shouhuaren
					.getItem(selectPosition);
			d.put("isSelect", 0);

		}
		 for (int i = 0; i < data_shouhuaren.size(); i++) {
		 JsonMap<String, Object> d = (JsonMap<String, Object>)
		 adapter_shouhuaren.getItem(i);
		 if (i == position) {
			 d.put("isSelect", 1);

		 } else {
			 d.put("isSelect", 0);
		 
		 }
		 }
		 adapter_shouhuaren.notifyDataSetChanged();
		// Flag 0 returns the tapped row, as the selection button does.
		finish(0);
	
	}
	
	// 复用 修改收货地址
	private void ClickLinearRight(View v, int position){
		// Puts the same extras as shouhuarenItemClick and opens EditAddressActivity to edit the
		// tapped row.
		Intent intent = new Intent(ShoppingUserSelectRecipientActivity.this, EditAddressActivity.class);
			// id
		intent.putExtra("msg1", data_shouhuaren.get(position).getString("id"));
		
			// 收货地址
		//详细地址
		if(data_shouhuaren.get(position).getString("id") != null){
			String consigeeAddress = data_shouhuaren.get(position).getStringNoNull("consigneeAddress");
			String detail = data_shouhuaren.get(position).getStringNoNull("detail");
			String selectArea = consigeeAddress.substring(0, consigeeAddress.indexOf(detail));
			intent.putExtra("msg2", selectArea);
			intent.putExtra("msg3", detail);
			intent.putExtra("msg4", data_shouhuaren.get(position).getBoolean("isDefault"));
			intent.putExtra("msg5", data_shouhuaren.get(position).getStringNoNull("consignee"));
			intent.putExtra("msg6", data_shouhuaren.get(position).getStringNoNull("phone"));
	
			intent.putExtra("msg7", data_shouhuaren.get(position).getStringNoNull("province"));
			intent.putExtra("msg8", data_shouhuaren.get(position).getStringNoNull("city"));
			intent.putExtra("msg9", data_shouhuaren.get(position).getStringNoNull("district"));
		}
	
		startActivityForResult(intent, 1);
		
	}

	/**
	 * 实现界面监听返回
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Only the first back press is handled here; auto-repeated back events and all other keys
		// go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {//返回键
			finish(1);
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
