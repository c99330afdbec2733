/*
 * Lists the user's saved addresses, and the "msg1" extra picks what a tap does: "0" toggles that
 * address's default flag, and "1" picks the address for an order and returns its id. onResume
 * reloads the list each time the screen shows, so changes made in EditAddressActivity appear on
 * return. Loading, setting the default and deleting all share one callback that branches on the
 * request code; after a default change it reloads through getData, and after a delete through
 * onResume. The adapter's select, delete and edit callbacks read addressData by position, and
 * finish always sends selectId back as the "msg4" result.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import so.shanku.youmeigou.adapter.AddressListAdapter;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.MyDialog;
import so.shanku.youmeigou.view.MyLoadMoreListView;

public class MyAddressListActivity extends AymActivity {

	@ViewInject(id=R.id.address_lmlv)
	public MyLoadMoreListView lmlvAddress;
	@ViewInject(click="AddAddress",id=R.id.address_tv_addone)
	public TextView tvAddone;
	@ViewInject(id=R.id.llhavedata)
	public LinearLayout llHaveData;
	@ViewInject(id=R.id.llnodata)
	public LinearLayout llNoData;
	/**
	 * Read from "msg1" in onCreate and compared with "1" and "0" in most handlers, so it must be
	 * set before any of them run.
	 */
	private String fromWhere;
	/**
	 * Id of the chosen address; in mode "1" it starts from the "msg4" extra, changes when the user
	 * taps an address, and goes back to the caller in finish.
	 */
	private String selectId = "";
	/**
	 * Request codes that the shared callback uses to tell which reply it is handling.
	 */
	public static final int what_getAddress = 1;
	public static final int what_setDefault = 2;
	public static final int what_deleteAddress = 3;
	private BaseAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myaddresslist);
		//初始化标题
		initActivityTitle(getString(R.string.addresslist_title), true);
		
		//来自哪里
		fromWhere = getIntent().getStringExtra("msg1");
		
		if(fromWhere.equals("1")){
			selectId = getIntent().getStringExtra("msg4");
		}
	}
	
	@Override
	protected void onResume() {
		// Fetching on every resume keeps the list current after returning from the add or edit
		// screens.
		getData();
		super.onResume();
	}
	
	private void getData(){
		loadingToast.show();
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		
		String cityStr = getMyApplication().getCity();
		// The city is stored as "name:code" and only the part after the colon is sent; an empty
		// value, the text "null" or a value with no colon all send an empty cityCode.
		if(TextUtils.isEmpty(cityStr) || "null".equals(cityStr)){
			params.put("cityCode","");
		}else{
			String [] temp = getMyApplication().getCity().split(":");
			if(temp.length > 1){
				params.put("cityCode", getMyApplication().getCity().split(":")[1]);
			}else{
				params.put("cityCode", "");
			}
		}
		if(fromWhere.equals("1")){
			params.put("isshopping", true);
		}else{
			params.put("isshopping", false);
		}
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/GetAddresslistByUsername");
		queue.setParamsNoJson(params);
		queue.setCallBack(callBack);
		queue.setWhat(what_getAddress);
		getDataUtil.getData(queue);
	}
	
	private void setAdatper2List(List<JsonMap<String, Object>> data){
		
		// An empty list hides the list panel and shows the no-data panel instead.
		if(data.size() <= 0){
			llHaveData.setVisibility(View.GONE);
			llNoData.setVisibility(View.VISIBLE);
		}else{
			llNoData.setVisibility(View.GONE);
			llHaveData.setVisibility(View.VISIBLE);
		}
		
		// In mode "1" only the entry whose id equals selectId gets select set to true; if no id
		// matches, every entry is false.
		if(fromWhere.equals("1")){
			for(JsonMap<String, Object> itemData : data){
				if(itemData.getStringNoNull("id").equals(selectId)){
					itemData.put("select", true);
				}else{
					itemData.put("select", false);
				}
			}
		}
		
		// Kept as the same list object given to the adapter, so the adapter's callbacks can index
		// it by row position.
		addressData = data;
		adapter = new AddressListAdapter(this, addressData,
				R.layout.item_myaddresslist, new String[] { "consignee", "phone",
				"consigneeAddress" }, new int[] { R.id.item_address_user,
				R.id.item_address_phone, R.id.item_address_text},0,fromWhere,addressSelectCallBack,addressDeleteCallBack,addressEditCallBack);
		lmlvAddress.setAdapter(adapter);
	}
	
	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {
		
		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			//先判断网络请求是否正常
			if (entity.isOk()) {
				//请求正常的话，判断请求是否成功
				if (ShowGetDataError.isOkAndCodeIsNot1(MyAddressListActivity.this, entity.getInfo())) {
					// The request code is checked only after the server reports success, so a
					// failed reply of any kind leaves the list unchanged.
					if(what_getAddress == entity.what){
						setAdatper2List(JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info"));
					}else if(what_setDefault == entity.what){
						getData();
					}else if(what_deleteAddress == entity.what){
						// Calling onResume reruns getData to reload the list, then the server's
						// Msg text is shown.
						onResume();
						toast.showToast(JsonParseHelper.getAttribute(entity.getInfo(), new String []{"Msg"}));
					}
				}
			} else {
				ShowGetDataError.showNetError(MyAddressListActivity.this);
			}
			loadingToast.dismiss();
		}
	};
	private List<JsonMap<String, Object>> addressData;
	private String tempId;
	private MyDialog myDialog;
	/**
	 * In mode "0" a tap toggles the default flag of that address. In mode "1" a tap picks the
	 * address, but only if the server marks it IsAvailable.
	 */
	private AddressListAdapter.IAddressSelectCallBack addressSelectCallBack = new AddressListAdapter.IAddressSelectCallBack() {
		
		@Override
		public void SelectItem(int position) {
			if(fromWhere.equals("0")){
				String addressId = addressData.get(position).getStringNoNull("id");
				boolean isDefault = addressData.get(position).getBoolean("isDefault");
				// The current flag is passed as it is; setDefaultAddress inverts it, so tapping
				// the address that is already the default clears it.
				setDefaultAddress(addressId, isDefault);
			}else if(fromWhere.equals("1")){
				
				if(!addressData.get(position).getBoolean("IsAvailable")){
					toast.showToast("当前地址不在可服务的区域内，请您重新选择(或重新添加)");
				}else{
					selectId = addressData.get(position).getStringNoNull("id");
					boolean select = addressData.get(position).getBoolean("select");
					// Tapping the row that is already selected leaves the flags alone; otherwise
					// only the tapped row ends up true.
					if(!select){
						for(int i=0;i<addressData.size();i++){
							if(i == position){
								addressData.get(i).put("select", true);
							}else{
								addressData.get(i).put("select", false);
							}
						}
					}
					adapter.notifyDataSetChanged();
					// Picking an address closes the screen at once, and finish sends the new
					// selectId back.
					finish();
				}
			}
		}
	};
	private AddressListAdapter.IAddressDeleteCallBack addressDeleteCallBack = new AddressListAdapter.IAddressDeleteCallBack() {
		
		@Override
		public void DeleteItem(int position) {
			// The id is kept in tempId until the dialog is confirmed, because the button callback
			// only receives a button index.
			tempId = addressData.get(position).getStringNoNull("id");
			myDialog = new MyDialog(MyAddressListActivity.this, R.style.MyDialogStyle,
					MyAddressListActivity.this.dialogBtnClickCallBack,
					getString(R.string.user_like_cancle_delete_address),
					getString(R.string.user_like_confirm_cancle_delete_address),
					getString(R.string.exit_cancel),
					getString(R.string.exit_sure));
			
			myDialog.setCanceledOnTouchOutside(true);
			Window window = myDialog.getWindow();
			myDialog.show();
			window.setGravity(Gravity.CENTER);
		}
	};
	private MyDialog.MyDialogBtnClickCallBack dialogBtnClickCallBack = new MyDialog.MyDialogBtnClickCallBack() {
		
		@Override
		public void bttonclick(int index) {
			// Index 0 only closes the dialog; index 1 closes it and deletes the address whose id
			// was saved in tempId.
			switch (index) {
			case 0:
				myDialog.dismiss();
				break;			
			case 1:
				myDialog.dismiss();
				goDeleteAddress(tempId);
				break;			
			}
		}
	};
	
	private AddressListAdapter.IAddressEditCallBack addressEditCallBack = new AddressListAdapter.IAddressEditCallBack() {
		
		@Override
		public void EditItem(int position) {
			Intent intent = new Intent(MyAddressListActivity.this,EditAddressActivity.class);
			// The id is always passed; the other fields are filled only when the entry has an id.
			intent.putExtra("msg1", addressData.get(position).getString("id"));
			
			if(addressData.get(position).getString("id") != null){
				String consigneeAddress = addressData.get(position).getStringNoNull("consigneeAddress");
				String detail = addressData.get(position).getStringNoNull("detail");
				// The area is the part of consigneeAddress before detail. For example, "CityA
				// DistrictB Road 5" with detail "Road 5" gives "CityA DistrictB ", and an empty
				// detail gives "". If detail does not appear, indexOf returns -1 and substring
				// throws StringIndexOutOfBoundsException.
				String selectArea = consigneeAddress.substring(0, consigneeAddress.indexOf(detail));
				
				intent.putExtra("msg2", selectArea);
				intent.putExtra("msg3",detail);
				intent.putExtra("msg4", addressData.get(position).getBoolean("isDefault"));
				intent.putExtra("msg5", addressData.get(position).getStringNoNull("consignee"));
				intent.putExtra("msg6",addressData.get(position).getStringNoNull("phone"));
				intent.putExtra("msg7", addressData.get(position).getStringNoNull("province"));
				intent.putExtra("msg8", addressData.get(position).getStringNoNull("city"));
				intent.putExtra("msg9", addressData.get(position).getStringNoNull("district"));
			}
			startActivity(intent);
		}
	};
	
	private void setDefaultAddress(String addressId,boolean isDefault){
		
		// The flag is inverted so the request asks for the opposite of the address's current
		// default state.
		isDefault = !isDefault;
		
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		
		params.put("AddressId", addressId);
		params.put("IsDefault", isDefault);
		
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/SetAddressDefault");
		queue.setParamsNoJson(params);
		queue.setCallBack(callBack);
		queue.setWhat(what_setDefault);
		
		getDataUtil.getData(queue);
	}
	
	private void goDeleteAddress(String addressId){
		loadingToast.show();
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("Id", addressId);
		
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/DeleteAddressById");
		queue.setParamsNoJson(params);
		queue.setCallBack(callBack);
		queue.setWhat(what_deleteAddress);
		
		getDataUtil.getData(queue);
	}
	
	/**
	 * Bound as the click handler of tvAddone through ViewInject; it opens the editor with no
	 * extras, which adds a new address.
	 */
	public void AddAddress(View v){
		Intent intent = new Intent(this,EditAddressActivity.class);
		startActivity(intent);
	}
	
	//销毁这个页面时，向上一个界面传送数据(选中的地址Id)
	@Override
	public void finish() {
		Intent intent = getIntent();
		// When there are no addresses, "0" is returned as the selected id.
		if(addressData == null || addressData.size() <= 0){
			selectId = "0";
		}
		// The result goes on the intent that started this screen and is always RESULT_OK, whatever
		// the mode and whether or not an address was picked.
		intent.putExtra("msg4", selectId);
		setResult(RESULT_OK, intent);
		
		super.finish();
	}
}
