/*
 * Lets the user pick one coupon for the cart items passed in as the "msg2" JSON extra, and hands
 * that coupon's id back to the caller. onCreate parses the JSON into a list and sends it, with the
 * user name, to the cart coupon service. The callback turns the reply's "Info" array into list
 * rows and switches between the empty and filled panels. Tapping a row records its "Id" and opens
 * a confirmation dialog, and confirming copies that id into couponid and closes the screen. Every
 * close goes through the overridden finish(), which returns couponid as "msg3" with RESULT_OK.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import so.shanku.youmeigou.adapter.MyCouponAdapter;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.ListViewNoScroll;
import so.shanku.youmeigou.view.MyDialog;

public class ShoppingRivilegeActivity extends AymActivity {
	@ViewInject(id = R.id.ll_top_tabs)
	private LinearLayout llTabs;
	@ViewInject(id = R.id.mycoupon_list_lvns, itemClick = "CouponItemClick")
	private ListViewNoScroll lvnsCouponList;
	@ViewInject(id = R.id.ll_nodata)
	private LinearLayout llNoData;
	@ViewInject(id = R.id.ll_havedata)
	private LinearLayout llHaveData;
	/**
	 * The list behind the adapter; CouponItemClick reads the tapped row from it by position.
	 */
	private List<JsonMap<String,Object>> data;
	private BaseAdapter adapter;
	private MyDialog myDialog;
	private List<JsonMap<String,Object>> selectProduct;
	private String selectProJson;//购物车所选商品的Json字符串
	/**
	 * Stays null until a tap is confirmed, so leaving the screen without confirming still returns
	 * RESULT_OK with a null "msg3".
	 */
	private String couponid=null;
	private String tappedCouponId;//点中的优惠券，确认后才成为 couponid
	/**
	 * Request tag; the callback only handles replies that carry this what value.
	 */
	private final int what_getdata = 1;
	/**
	 * Button 0 only closes the dialog and keeps tappedCouponId out of couponid. Button 1 promotes
	 * it and finishes, which sends it back.
	 */
	private MyDialog.MyDialogBtnClickCallBack dialogBtnClickCallBack = new MyDialog.MyDialogBtnClickCallBack() {
		@Override
		public void bttonclick(int btnNum) {
			switch (btnNum) {
			case 0:// 取消
				myDialog.dismiss();
				break;
			case 1:// 正确
				myDialog.dismiss();
				couponid = tappedCouponId;
				ShoppingRivilegeActivity.this.finish();
				break;
			default:
				break;
			}
		}
	};
	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {
		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			// The loadingToast shown in getCouponData is dismissed below on both the success and
			// the failure branch.
			if (entity.isOk()) {//网络连接状况
					if (what_getdata == entity.what) {
					List<JsonMap<String,Object>> mlist=JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
					setAdatper_exchange_show(mlist);
				}
			} else {
				ShowGetDataError.showNetError(ShoppingRivilegeActivity.this);
			}
			loadingToast.dismiss();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_integral_exchange);
		initActivityTitle(R.string.user_tv_coupons, true);
		// The layout's tab strip is not used on this screen.
		llTabs.setVisibility(View.GONE);
		selectProJson = getIntent().getStringExtra("msg2");
		selectProduct = JsonParseHelper.getList_JsonMap(selectProJson);
		getCouponData();
	}
	private void getCouponData(){
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userAccount", getMyApplication().getUserName());
		// The cart items are sent as the parsed list, not as the raw JSON string kept in
		// selectProJson.
		params.put("ShoppingCartList", selectProduct);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/GetShoppingCartCouponInfoVO");
		queue.setCallBack(callBack);
		queue.setWhat(what_getdata);
		queue.setParamsNoJson(params);
		getDataUtil.getData(queue);
		
	}
	private void setAdatper_exchange_show(List<JsonMap<String, Object>> data) {
		// An empty reply shows the no-data panel and any row shows the list panel; the adapter is
		// rebuilt either way.
		if(data.size()<=0){
		    llHaveData.setVisibility(View.GONE);
			llNoData.setVisibility(View.VISIBLE);
		}
		else {
			llNoData.setVisibility(View.GONE);
			llHaveData.setVisibility(View.VISIBLE);
		}
		this.data=data;
		// Each of the four keys fills the view id at the same index, e.g. "CouponName" goes to the
		// description text and "StrValidateEnd" to the end-date text.
		adapter = new MyCouponAdapter(this, this.data, R.layout.item_coupon_list,
				new String[] {"CouponName", "DiscountTypeName", "StrValidateStart", "StrValidateEnd"},
				 new int[] { R.id.item_coupon_list_tv_description, R.id.item_coupon_list_tv_money,
						R.id.item_coupon_list_tv_start, R.id.item_coupon_list_tv_end }, 0, 1);
		lvnsCouponList.setAdapter(adapter);
	}

	/**
	 * Bound by the itemClick name in the ViewInject annotation, and a new dialog is built on every
	 * tap.
	 */
	public void CouponItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only confirming in the dialog makes it the returned couponid.
		tappedCouponId = this.data.get(position).getStringNoNull("Id");
		myDialog = new MyDialog(ShoppingRivilegeActivity.this, R.style.MyDialogStyle,
				dialogBtnClickCallBack, getString(R.string.exit_msg),
				getString(R.string.s_y_i_tv_confirm_youhuiquan), getString(R.string.exit_cancel),
				getString(R.string.exit_sure));
		myDialog.setCanceledOnTouchOutside(true);

		Window window = myDialog.getWindow();

		myDialog.show();
		// Gravity is set on the window fetched before show(), which centres the dialog.
		window.setGravity(Gravity.CENTER);
	}

	@Override
	public void finish() {
		Intent intent=getIntent();
		// Put on the starting intent so the caller receives couponid under "msg3", whether it is
		// null or not.
		intent.putExtra("msg3", couponid);
		setResult(RESULT_OK, intent);
		super.finish();
	}

}
