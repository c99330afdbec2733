/*
 * Shows the user's saved delivery addresses and returns one to the calling screen as "msg1" to
 * "msg4" (name, phone, address, id). The list is fetched in every onResume, so it loads on first
 * show and again after returning from the add-address screen. The list, delete and toggle-default
 * requests share one callback that tells them apart by what value, and it reloads the list after a
 * delete or a toggle. Tapping a row's select button or left area marks that row and closes with
 * flag 0, which returns it. Back closes with flag 1, which returns the row whose id matched the
 * incoming "msg4".
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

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
import so.shanku.youmeigou.view.ListViewNoScroll;
import so.shanku.youmeigou.view.MyDialog;

public class ShoppingUserRecipientActivity extends AymActivity {
	@ViewInject(id = R.id.s_u_r_lmlv_recipient_list)
	private ListViewNoScroll lmlv_shouhuaren;//非滚动ListView
	@ViewInject(id = R.id.s_u_r_i_ib_chooice, click = "chooiceInfo")
	private ImageButton ib_chooice;
	/**
	 * Set while rows are bound, when a row's id equals the "msg4" id. Each load of the list
	 * starts it again at -1, and it stays -1 if no row matched.
	 */
	private int selectPositionInitialize = -1;//记录进入界面默认选中图片项索引
	@ViewInject(id = R.id.s_u_r_lmlv_recipient_btnadd, click = "addAddress")
	private Button btn_addAddress;
	private ShoppingUserRecipientAdapter adapter_shouhuaren;// 收货人集合adapter
	private List<JsonMap<String, Object>> data_shouhuaren;// 收货人list集合
	private MyDialog myDialog;// 提示框
	/**
	 * Read from "msg1". The value "UserActivity" picks adapter mode 1, and anything else, null
	 * included, picks mode 0.
	 */
	private String activity_parameter;//接收传递值
	private String addressSelectId;//接收当前选择一的address的ID
	/**
	 * Written by sendPosition before the delete dialog opens and read when that dialog is
	 * confirmed, so it names the row whose switch was used last.
	 */
	private String addressId;//获取每个item的address的id传递
	private boolean isDefault;//获取每条数据是否设置了默认地址
	public static final int what_dizhi = 1;//获取服务器地址数据
	public static final int what_deletedizhi = 2;//删除地址
	public static final int what_isdefault=3;//设置默认地址或取消默认地址

	// 提示框
	private MyDialog.MyDialogBtnClickCallBack dialogBtnClickCallBack = new MyDialog.MyDialogBtnClickCallBack() {
		@Override
		public void bttonclick(int btnNum) {
			// Confirming deletes the address held in addressId; cancelling leaves it in place.
			switch (btnNum) {
			case 0:
				myDialog.dismiss();
				break;
			case 1:
				myDialog.dismiss();
				getData_deleteShouHuoRen();
				break;
			default:
				break;
			}
		}
	};
	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {
		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {// 网络连接正常
				switch (entity.what) {
				case what_dizhi:// 收货人list集合
					// List replies are also checked for a service-level error before parsing;
					// delete and default replies are not checked this way.
					if (ShowGetDataError.isOK(ShoppingUserRecipientActivity.this, entity.getInfo())) {
						List<JsonMap<String, Object>> data = JsonParseHelper.getJsonMap_List_JsonMap(
								entity.getInfo(), "Info");
						setAdatper_shouHuoRenList(data);
					}
					break;
				case what_deletedizhi:// 删除
					getData_ShouHuoRenList();// 删除后刷新
					// The service's "Msg" text is shown as a toast whatever it says.
					String msg=JsonParseHelper.getAttribute(entity.getInfo(), new String[] {"Msg"});
					toast.showToast(msg);
					break;
				case what_isdefault:
					// 设置或取消默认地址
					setResult(RESULT_OK);
					getData_ShouHuoRenList();// 重新加载数据
					break;
				default:
					break;
				}
			} else {// 网络连接不正常
				ShowGetDataError.showNetError(ShoppingUserRecipientActivity.this);
			}
			loadingToast.dismiss();
		}
	};
	/**
	 * 收货人list集合排他单选回调接口
	 */
	private HasClickAdapter.ItemOneViewClickListener clickListener2 = new HasClickAdapter.ItemOneViewClickListener() {
		@Override
		public void onClick(View v, int btnPosition) {
			// 记录选择的btnPosition
			int selectPosition = adapter_shouhuaren.getSelectPosition();
			if (selectPosition != -1) {
				JsonMap<String, Object> m = (JsonMap<String, Object>) adapter_shouhuaren.getItem(selectPosition);
				m.put("isSelect", 0);
			}
			for (int i = 0; i < data_shouhuaren.size(); i++) {
				JsonMap<String, Object> m_yes = (JsonMap<String, Object>) adapter_shouhuaren.getItem(i);
				if (i == btnPosition) {
					m_yes.put("isSelect", 1);
				} else {
					m_yes.put("isSelect", 0);
				}
			}
			adapter_shouhuaren.notifyDataSetChanged();

			// Flag 0 returns whichever row the adapter now reports as selected.
			ShoppingUserRecipientActivity.this.finish(0);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_user_recipient_list);
		initActivityTitle(R.string.s_u_r_recipient_info, true, back);
		lmlv_shouhuaren.setSelector(R.drawable.hide_listview_gridview_yellow_selector);
		//第二次进入，状态保持(进入传值，出来传值activity_parameter)
		Intent intent = getIntent();
		activity_parameter = intent.getStringExtra("msg1");
		// Id of the address chosen on the previous visit. Rows matching it are drawn as selected
		// and their position is saved in selectPositionInitialize.
		addressSelectId = intent.getStringExtra("msg4");
	}
	
	@Override
	protected void onResume() {
		getData_ShouHuoRenList();// 获取网络数据
		super.onResume();
	}


	/**
	 * 回调方法（返回：0代表单选，1返回收货人信息界面）
	 * 
	 * @param flag
	 */
	public void finish(int flag) {
		// 记录选择的btnPosition
		if (null != adapter_shouhuaren) {
			// Before the list has loaded there is no adapter, so the screen closes without setting
			// a result.
			int selectPosition = adapter_shouhuaren.getSelectPosition();
			switch (flag) {
			case 0:
				if (selectPosition != -1) {
					Intent intent = getIntent();
					intent.putExtra("msg1",
							data_shouhuaren.get(selectPosition).getStringNoNull("consignee"));
					intent.putExtra("msg2", data_shouhuaren.get(selectPosition).getStringNoNull("phone"));
					intent.putExtra("msg3",
							data_shouhuaren.get(selectPosition).getStringNoNull("consigneeAddress"));
					intent.putExtra("msg4", data_shouhuaren.get(selectPosition).getStringNoNull("id"));
					setResult(RESULT_OK, intent);// 将设置结果
				}
				break;
			case 1:
				// Back returns the previously chosen address if it is still in the list. If it was
				// deleted or never matched, no data is set.
				if (selectPositionInitialize != -1) {
					Intent intent = getIntent();
					intent.putExtra("msg1",
							data_shouhuaren.get(selectPositionInitialize).getStringNoNull("consignee"));
					intent.putExtra("msg2",
							data_shouhuaren.get(selectPositionInitialize).getStringNoNull("phone"));
					intent.putExtra("msg3",
							data_shouhuaren.get(selectPositionInitialize).getStringNoNull("consigneeAddress"));
					intent.putExtra("msg4", data_shouhuaren.get(selectPositionInitialize).getStringNoNull("id"));
					setResult(RESULT_OK, intent);// 将设置结果
				}
				break;
			}
		}
		super.finish();
	}

	/**
	 * 收货人选择图片
	 */
	public void chooiceInfo(View v) {
	}

	/**
	 * 收货人list集合
	 * 
	 * @param data
	 */
	private void setAdatper_shouHuoRenList(List<JsonMap<String, Object>> data) {
		this.data_shouhuaren = data;
		// Reset before the new adapter binds rows, so an index from the previous list is not
		// returned.
		selectPositionInitialize = -1;
		if (null != data_shouhuaren) {
			// For example, arriving from "UserActivity" passes 1 to the adapter; any other caller
			// passes 0.
			int adapter_resource = ("UserActivity".equals(activity_parameter)) ? 1 : 0;//接收进入地址的传值状态
			adapter_shouhuaren = new ShoppingUserRecipientAdapter(this, data_shouhuaren,
					R.layout.item_shopping_user_recipient, new String[] {
							"consignee", "phone", "consigneeAddress" }, new int[] {
							R.id.i_s_u_r_i_tv_recipient_name, R.id.i_s_u_r_i_tv_recipient_phone,
							R.id.i_s_u_r_i_tv_recipient_address }, adapter_resource, R.id.i_s_u_r_i_ib_chooice,
					clickListener2, new ShoppingUserRecipientAdapter.Choice(){
						@Override
						public void ClickLinearLayoutLeft(View v, int position) {
							ShoppingUserRecipientActivity.this.ClickLinearLeft(v,position);
						}
						@Override
						public void ControlSelect(View v, int position) {
							// This is a local variable, so it leaves the addressId field used by
							// delete untouched.
							String addressId = data_shouhuaren.get(position).getString("id");//获取id
							// Called while rows are bound. The matching row gets the selected
							// image and its position is saved, and every other row gets the empty
							// image.
							if (addressSelectId.equals(addressId)) {
								selectPositionInitialize = position;//选择的ID
								ImageView iv_choice = (ImageView) v
										.findViewById(R.id.i_s_u_r_i_ib_chooice);
								iv_choice.setImageResource(R.drawable.shopping_select_allyes);
							}else{
								ImageView iv_choice = (ImageView) v
										.findViewById(R.id.i_s_u_r_i_ib_chooice);
								iv_choice.setImageResource(R.drawable.shopping_select_allno);
							}
						}
						@Override
						public void ClickLinearLayoutRight(View v, int position) {
						}
						@Override
						public void sendPosition(int position, boolean isChecked) {
							// Both fields are stored before branching, so the delete callback and
							// setDefaultAddress act on this row.
							addressId = data_shouhuaren.get(position).getStringNoNull("id");
							isDefault = data_shouhuaren.get(position).getBoolean("isDefault");
							// A checked switch toggles this row's default flag; an unchecked one
							// asks to delete the row.
							if (isChecked) {//设置默认地址
								setDefaultAddress(addressId, isDefault);
							}else{
							// 删除地址
								myDialog = new MyDialog(ShoppingUserRecipientActivity.this, R.style.MyDialogStyle,
										dialogBtnClickCallBack, getString(R.string.user_like_cancle_delete_address),
										getString(R.string.user_like_confirm_cancle_delete_address),
										getString(R.string.exit_cancel),getString(R.string.exit_sure));
								myDialog.setCanceledOnTouchOutside(true);
								Window window = myDialog.getWindow();
								myDialog.show();
								window.setGravity(Gravity.CENTER);
							}
						}
					});
			lmlv_shouhuaren.setAdapter(adapter_shouhuaren);
		}
	}

	private void getData_ShouHuoRenList() {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/GetAddresslistByUsername");
		queue.setParamsNoJson(params);
		queue.setCallBack(callBack);
		queue.setWhat(what_dizhi);
		getDataUtil.getData(queue);
	}

	// 删除单个地址
	private void getData_deleteShouHuoRen() {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("Id", addressId);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/DeleteAddressById");
		queue.setParamsNoJson(params);
		queue.setCallBack(callBack);
		queue.setWhat(what_deletedizhi);
		getDataUtil.getData(queue);
	}

	/**
	 * 添加新地址
	 * 
	 * @param v
	 */
	public void addAddress(View v) {
		Intent intent = new Intent(ShoppingUserRecipientActivity.this, EditAddressActivity.class);
		// Request code 1. The new address appears because onResume reloads the list on return.
		startActivityForResult(intent, 1);
	}

	private View.OnClickListener back = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The title-bar back button uses flag 1, the same as the hardware back key.
			ShoppingUserRecipientActivity.this.finish(1);
		}
	};

	/**
	 * 左边区域点击
	 * 
	 * @param v
	 */
	private void ClickLinearLeft(View v ,int position) {
		// 记录选择的btnPosition
		int selectPosition = adapter_shouhuaren.getSelectPosition();
		if (selectPosition != -1) {
			JsonMap<String, Object> m = (JsonMap<String, Object>) adapter_shouhuaren.getItem(selectPosition);
			m.put("isSelect", 0);
		}
		for (int i = 0; i < data_shouhuaren.size(); i++) {
			JsonMap<String, Object> m_yes = (JsonMap<String, Object>) adapter_shouhuaren.getItem(i);
			if (i == position) {
				m_yes.put("isSelect", 1);
			} else {
				m_yes.put("isSelect", 0);
			}
		}
		adapter_shouhuaren.notifyDataSetChanged();

		// Flag 0 returns the tapped row, as the selection button does.
		ShoppingUserRecipientActivity.this.finish(0);

	}
	/**
	 * 物理按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled here and consumed; repeats fall through to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			//back方法
			finish(1);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	//设置取消默认地址方法
	protected void setDefaultAddress(String address, boolean isDefault) {
		// Sends the opposite of the current flag; for example, a row with isDefault true is sent
		// with IsDefault false.
		boolean newDefault=!isDefault;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("AddressId", address);
		params.put("IsDefault", newDefault);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/SetAddressDefault");
		queue.setParamsNoJson(params);
		queue.setCallBack(callBack);
		queue.setWhat(what_isdefault);
		getDataUtil.getData(queue);
		
	}
}
