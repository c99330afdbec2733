/*
 * Shows the coupons the user can buy with points and, below them, a paged list of coupons the user
 * already owns. onCreate sets up the load-more list and fires two requests: the offers, and the
 * first page of owned coupons. Every request goes through getData, which adds the user name and
 * sends it to the same callBack; that callback tells the responses apart by their what code.
 * Tapping an offer stores its Id and opens a confirmation dialog. Confirming sends the exchange
 * request, and on success the server message is shown and the owned list is loaded again.
 */
package so.shanku.youmeigou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;
import aym.view.listview.SimpleAsyImgAdapter;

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
import so.shanku.youmeigou.view.MyLoadMoreListView;

/**
 * 我的优惠券（抵用券）：可用积分兑换的优惠券，点击确认后兑换；下面是我的优惠券列表，分页加载
 */
public class UserIntegralExchangeActivity extends AymActivity {
	@ViewInject(id = R.id.u_p_f_c_lvns_offers, itemClick = "offerItemClick")
	private ListViewNoScroll lvns_offers; // 可兑换的优惠券
	@ViewInject(id = R.id.s_lmlv_user_pointsforcoupons)
	private MyLoadMoreListView lmlv_coupons; // 优惠券列表
	@ViewInject(id = R.id.re_cash_no)
	private LinearLayout ll_nodata; // 无优惠券文字
	/**
	 * Owned coupons; replaced on the first page and appended to on later pages, so the adapter
	 * built over it sees new rows after notifyDataSetChanged.
	 */
	private List<JsonMap<String, Object>> data_coupons;
	/**
	 * Offers from the last offers response; offerItemClick indexes it by the tapped row's
	 * position.
	 */
	private List<JsonMap<String, Object>> data_offers;
	private BaseAdapter adapter_coupons;
	private MyDialog myDialog;
	/**
	 * Written on each tap and read when the dialog is confirmed, so only the most recently tapped
	 * offer is exchanged.
	 */
	private String offerId; // 点中的可兑换优惠券，确认后兑换

	/**
	 * These what codes are the only way the shared callBack knows which request a response belongs
	 * to; they must stay distinct.
	 */
	private final int what_getCoupons = 1;
	private final int what_getOffers = 2;
	private final int what_exchange = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_points_for_coupons);
		initActivityTitle(R.string.user_tv_coupons, true);
		lmlv_coupons.setAutoLoadMore(true);
		lmlv_coupons.openAutoCorrectCurrentPage(10);
		lmlv_coupons.setLoadMoreDataListener(loadMoreDataListener);
		// An empty map is passed because getData adds the user name and Params_key to whatever map
		// it receives.
		getData("SelectCouponCanPointChange", what_getOffers, new HashMap<String, Object>());
		getData_coupons();
	}

	private MyLoadMoreListView.LoadMoreDataListener loadMoreDataListener = new MyLoadMoreListView.LoadMoreDataListener() {
		@Override
		public void loadMore() {
			getData_coupons();
		}
	};

	/** 第一页新建列表，以后各页追加 */
	private void setAdapter_coupons(List<JsonMap<String, Object>> data) {
		// Page 0 means nothing has been shown yet, so the list and adapter are rebuilt and the
		// empty hint is set from this page alone; later pages never change the hint.
		if (lmlv_coupons.getCurrentPage() == 0) {
			ll_nodata.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
			data_coupons = data;
			adapter_coupons = new MyCouponAdapter(this, data_coupons, R.layout.item_coupon_list,
					new String[] { "CouponName", "DiscountTypeName", "StrValidateStart", "StrValidateEnd" },
					new int[] { R.id.item_coupon_list_tv_description, R.id.item_coupon_list_tv_money,
							R.id.item_coupon_list_tv_start, R.id.item_coupon_list_tv_end }, 0, 1);
			lmlv_coupons.setAdapter(adapter_coupons);
		} else {
			data_coupons.addAll(data);
			adapter_coupons.notifyDataSetChanged();
		}
	}

	/** 获取用户的优惠券 */
	private void getData_coupons() {
		Map<String, Object> params = new HashMap<String, Object>();
		// The page number and size come from the list view, so paging state lives there and not in
		// this activity.
		params.put("currentPage", lmlv_coupons.getNextPage());
		params.put("pageSize", lmlv_coupons.getPageSize());
		getData("SelectCouponItem", what_getCoupons, params);
	}

	public void offerItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows exist only after the offers response has set data_offers and the adapter, so
		// position is always valid for this list.
		offerId = data_offers.get(position).getStringNoNull("Id");
		myDialog = new MyDialog(this, R.style.MyDialogStyle, dialogBtnClickCallBack, getString(R.string.exit_msg),
				"确定用" + data_offers.get(position).getStringNoNull("Point") + "积分兑换"
						+ data_offers.get(position).getStringNoNull("CouponName") + "吗？",
				getString(R.string.exit_cancel), getString(R.string.exit_sure));
		myDialog.show();
	}

	private MyDialog.MyDialogBtnClickCallBack dialogBtnClickCallBack = new MyDialog.MyDialogBtnClickCallBack() {
		@Override
		public void bttonclick(int btnNum) {
			// The dialog closes for either button; only button 1, the confirm, sends the exchange.
			myDialog.dismiss();
			if (btnNum == 1) {// 确定：用积分兑换
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("couponId", offerId);
				getData("CouponBychangPoint", what_exchange, params);
			}
		}
	};

	private void getData(String action, int what, Map<String, Object> params) {
		loadingToast.show();
		// Both keys are added to the caller's map, so each request needs its own map instance.
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/" + action);
		queue.setParamsNoJson(params);
		queue.setCallBack(callBack);
		queue.setWhat(what);
		getDataUtil.getData(queue);
	}

	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {
		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			// A transport failure shows the network error. A response that fails the code check
			// only marks the owned list as failed, including for offer and exchange requests.
			if (entity.isOk()) {
				if (ShowGetDataError.isOkAndCodeIsNot1(UserIntegralExchangeActivity.this, entity.getInfo())) {
					if (entity.what == what_getCoupons) {
						setAdapter_coupons(JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info"));
					} else if (entity.what == what_getOffers) {
						data_offers = JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
						lvns_offers.setAdapter(new SimpleAsyImgAdapter(UserIntegralExchangeActivity.this, data_offers,
								R.layout.item_user_integral_exchange_list,
								new String[] { "Point", "CouponName", "DiscountTypeName", "StrValidateStart", "StrValidateEnd" },
								new int[] { R.id.u_i_e_tv_point, R.id.u_i_tv_favorable_type, R.id.u_i_tv_commodity_type,
										R.id.u_i_e_tv_start_time, R.id.u_i_e_tv_end_time }, 0));
					} else {// 兑换成功：重新加载我的优惠券
						toast.showToast(JsonParseHelper.getAttribute(entity.getInfo(), new String[] { "Msg" }));
						lmlv_coupons.setAdapter(null);
						getData_coupons();
					}
				} else {
					lmlv_coupons.loadDataError();
				}
			} else {
				lmlv_coupons.loadDataError();
				ShowGetDataError.showNetError(UserIntegralExchangeActivity.this);
			}
			// The loading toast is dismissed on every branch, matching the show in getData.
			loadingToast.dismiss();
		}
	};
}
