package so.shanku.youmeigou.activity;

import android.os.Bundle;
import android.view.View;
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
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.MyLoadMoreListView;

/**
 * 我的优惠券（抵用券）列表，分页加载
 */
public class UserIntegralExchangeActivity extends AymActivity {
	@ViewInject(id = R.id.s_lmlv_user_pointsforcoupons)
	private MyLoadMoreListView lmlv_coupons; // 优惠券列表
	@ViewInject(id = R.id.re_cash_no)
	private LinearLayout ll_nodata; // 无优惠券文字
	private List<JsonMap<String, Object>> data_coupons;
	private BaseAdapter adapter_coupons;

	private final int what_getCoupons = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_points_for_coupons);
		initActivityTitle(R.string.user_tv_coupons, true);
		lmlv_coupons.setAutoLoadMore(true);
		lmlv_coupons.openAutoCorrectCurrentPage(10);
		lmlv_coupons.setLoadMoreDataListener(loadMoreDataListener);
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
		if (lmlv_coupons.getCurrentPage() == 0) {
			ll_nodata.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
			data_coupons = data;
			adapter_coupons = new SimpleAsyImgAdapter(this, data_coupons, R.layout.item_user_integral_exchange_list,
					new String[] { "CouponName", "DiscountTypeName", "Value", "StrValidateStart", "StrValidateEnd" },
					new int[] { R.id.u_i_tv_favorable_type, R.id.u_i_tv_commodity_type, R.id.u_i_e_tv_point,
							R.id.u_i_e_tv_start_time, R.id.u_i_e_tv_end_time }, 0);
			lmlv_coupons.setAdapter(adapter_coupons);
		} else {
			data_coupons.addAll(data);
			adapter_coupons.notifyDataSetChanged();
		}
	}

	/** 获取用户的优惠券 */
	private void getData_coupons() {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		params.put("currentPage", lmlv_coupons.getNextPage());
		params.put("pageSize", lmlv_coupons.getPageSize());
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/SelectCouponItem");
		queue.setParamsNoJson(params);
		queue.setCallBack(callBack);
		queue.setWhat(what_getCoupons);
		getDataUtil.getData(queue);
	}

	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {
		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {
				if (ShowGetDataError.isOkAndCodeIsNot1(UserIntegralExchangeActivity.this, entity.getInfo())) {
					setAdapter_coupons(JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info"));
				} else {
					lmlv_coupons.loadDataError();
				}
			} else {
				lmlv_coupons.loadDataError();
				ShowGetDataError.showNetError(UserIntegralExchangeActivity.this);
			}
			loadingToast.dismiss();
		}
	};
}
