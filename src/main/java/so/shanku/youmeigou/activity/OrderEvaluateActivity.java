/*
 * Lists the products of one order so each can be reviewed. The order is requested by number and
 * point-mall flag, and its OrderDetailVOList fills a list with a comment button per row. Tapping a
 * button opens the add-comment screen for that product. Any return from that screen reloads the
 * order, so a product already reviewed shows a disabled "already reviewed" button.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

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
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;

/**
 * 订单评价：列出订单（msg1 订单号，msg2 isPointMall）里的商品，逐个去评价
 */
public class OrderEvaluateActivity extends AymActivity {
	/** 去评价的请求码，返回后重新加载 */
	private static final int what_comment = 1;

	@ViewInject(id = R.id.o_e_lv_products)
	private ListView lv_products;

	/**
	 * Taken from the msg1 and msg2 extras and sent unchanged with every order request.
	 */
	private String orderNumber;
	private String isPointMall;
	/**
	 * Replaced as a whole on each reload. The click listener and getView read it by position, so
	 * it must be the same list the adapter holds.
	 */
	private List<JsonMap<String, Object>> data_proList;

	/** 点评价按钮：去写这件商品的评价 */
	private HasClickAdapter.ItemOneViewClickListener clickListener = new HasClickAdapter.ItemOneViewClickListener() {
		@Override
		public void onClick(View v, int position) {
			// Passes the name in msg1, the id in msg2, the order number in msg3 and the picture
			// path in msg4. It starts for a result so that coming back triggers a reload.
			Intent intent = new Intent(OrderEvaluateActivity.this, ProductAddCommentActivity.class);
			intent.putExtra("msg1", data_proList.get(position).getString("ProductName"));
			intent.putExtra("msg2", data_proList.get(position).getString("ProductId"));
			intent.putExtra("msg3", orderNumber);
			intent.putExtra("msg4", data_proList.get(position).getString("Path"));
			startActivityForResult(intent, what_comment);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_evaluate);
		initActivityTitle(R.string.shopping_allorder_item_parent_btn_evaluate, true);
		orderNumber = getIntent().getStringExtra("msg1");
		isPointMall = getIntent().getStringExtra("msg2");
		getData_orderDetail();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The reload runs whatever the result code is, and the new reply sets each button's state.
		if (requestCode == what_comment) {
			getData_orderDetail();
		}
	}

	/** 商品列表：已评价的商品按钮显示“已评价”且不能再点 */
	private void setAdapter_productList(List<JsonMap<String, Object>> data) {
		data_proList = data;
		HasClickAdapter adapter = new HasClickAdapter(this, data_proList, R.layout.item_order_evaluate,
				new String[] { "Path", "ProductName", "Amount" },
				new int[] { R.id.i_o_e_aiv_pic, R.id.i_o_e_tv_name, R.id.i_o_e_tv_num },
				R.drawable.img_def_product, R.id.i_o_e_btn_comment, clickListener) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Button state is set on every bind, because a recycled row would otherwise keep
				// the previous row's text and enabled state.
				View v = super.getView(position, convertView, parent);
				Button btnComment = (Button) v.findViewById(R.id.i_o_e_btn_comment);
				boolean isComment = data_proList.get(position).getBoolean("IsComment");
				btnComment.setText(isComment ? R.string.shopping_allorder_item_parent_btn_evaluate_already
						: R.string.shopping_allorder_item_parent_btn_evaluate);
				// A product with IsComment true cannot be reviewed again from this list.
				btnComment.setEnabled(!isComment);
				return v;
			}
		};
		lv_products.setAdapter(adapter);
	}

	/** 获取订单里的商品 */
	private void getData_orderDetail() {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("orderNum", orderNumber);
		params.put("isPointMall", isPointMall);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/GetOrderByOrderNum");
		queue.setParamsNoJson(params);
		queue.setCallBack(new GetServicesDataUtil.IGetServicesDataCallBack() {
			@Override
			public void onLoaded(GetServicesDataQueue entity) {
				if (entity.isOk()) {
					if (ShowGetDataError.isOkAndCodeIsNot1(OrderEvaluateActivity.this, entity.getInfo())) {
						List<JsonMap<String, Object>> list = JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(),
								"Info");
						// An empty Info list is treated as a failed load and shows the network
						// error.
						if (list.size() == 0) {
							ShowGetDataError.showNetError(OrderEvaluateActivity.this);
						} else {
							// Only the first order in Info is used.
							setAdapter_productList(list.get(0).getList_JsonMap("OrderDetailVOList"));
						}
					}
				} else {
					ShowGetDataError.showNetError(OrderEvaluateActivity.this);
				}
				// Dismissed on every path, including errors, to balance the show at the start of
				// the request.
				loadingToast.dismiss();
			}
		});
		getDataUtil.getData(queue);
	}
}
