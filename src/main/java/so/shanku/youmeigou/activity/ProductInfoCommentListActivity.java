/*
 * Shows one product's reviews, using the product name and id passed as "msg1" and "msg2", with a
 * rating summary above a paged comment list. onCreate starts two requests, the first comment page
 * and the summary, and both replies go to the one callback, which tells them apart by the `what`
 * code. List replies go to setAdapter_CommentList, which replaces the rows on the first page and
 * appends them on later pages. Summary replies go to flushCommentInfo. A tab tap in changeSelect
 * stores a new grade in currentType and reloads from scratch, while scrolling to the end of the
 * list requests the next page with the same grade.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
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
import so.shanku.youmeigou.adapter.ProductCommentAdapter;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.MyLoadMoreListView;

public class ProductInfoCommentListActivity extends AymActivity {

	/**
	 * Request codes set on each queue, so the shared callback can send list and summary replies to
	 * different handlers.
	 */
	private final int what_info = 1;
	private final int what_list = 2;
	private String pruductName;
	private String pruductId;

	@ViewInject(click = "changeSelect", id = R.id.p_i_c_tv_comment_bar_all)
	private TextView tv_bar_all;

	@ViewInject(click = "changeSelect", id = R.id.p_i_c_tv_comment_bar_ok)
	private TextView tv_bar_ok;
	@ViewInject(click = "changeSelect", id = R.id.p_i_c_tv_comment_bar_nook)
	private TextView tv_bar_nook;
	@ViewInject(click = "changeSelect", id = R.id.p_i_c_tv_comment_bar_no)
	private TextView tv_bar_no;
	@ViewInject(id = R.id.p_i_c_tv_comment_okdu)
	private TextView tv_okdu;

	@ViewInject(id = R.id.p_i_c_pb_comment_ok_pb)
	private ProgressBar pb_ok;
	@ViewInject(id = R.id.p_i_c_pb_comment_nook_pb)
	private ProgressBar pb_nook;
	@ViewInject(id = R.id.p_i_c_pb_comment_no_pb)
	private ProgressBar pb_no;

	@ViewInject(id = R.id.p_i_c_lmlv_comment_list)
	private MyLoadMoreListView lmlv_comment;

	private BaseAdapter adapter_comment;
	private List<JsonMap<String, Object>> data_comment;

	/**
	 * Grade sent with every list request: 0 for the "all" tab, 1 for tv_bar_no, 2 for tv_bar_nook
	 * and 3 for tv_bar_ok.
	 */
	private int currentType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_info_commentlist);

		Intent intent = getIntent();
		pruductName = intent.getStringExtra("msg1");
		pruductId = intent.getStringExtra("msg2");

		initActivityTitle(pruductName, true);

		lmlv_comment.setAutoLoadMore(true);
		lmlv_comment.openAutoCorrectCurrentPage(10);
		lmlv_comment.setLoadMoreDataListener(loadMoreDataListener);
		
		// The good-rate bar starts full until the summary reply sets the real value.
		pb_ok.setProgress(100);
		
		// Both requests show loadingToast, and the callback dismisses it after each reply, so the
		// first reply to arrive hides it while the other request may still be pending.
		getData_CommentList(true);
		getData_CommentInfo();
	}

	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			// isOk covers only the transport; the server's own status in the body is checked
			// separately by ShowGetDataError.
			if (entity.isOk()) {
				if (entity.what == what_list) {
					if (ShowGetDataError.isOK(
							ProductInfoCommentListActivity.this,
							entity.getInfo())) {
						List<JsonMap<String, Object>> data = JsonParseHelper
								.getJsonMap_List_JsonMap(entity.getInfo(),
										"Info");
						setAdapter_CommentList(data);

					} else {
						// A server-side error on a list request marks the list view's load as
						// failed, just as a network failure does below.
						lmlv_comment.loadDataError();
					}
				} else if (entity.what == what_info) {
					if (ShowGetDataError
							.isOkAndCodeIsNot1(
									ProductInfoCommentListActivity.this,
									entity.getInfo())) {
						List<JsonMap<String, Object>> list = JsonParseHelper
								.getJsonMap_List_JsonMap(entity.getInfo(),
										"Info");
						// An empty summary list leaves the bars as they were, so pb_ok stays at
						// 100.
						if (list.size() > 0) {
							flushCommentInfo(list.get(0));
						}
					}
				}
			} else {
				// Only a failed list request marks the list view as failed; a failed summary
				// request only shows the network error.
				if (entity.what == what_list) {
					lmlv_comment.loadDataError();
				}
				ShowGetDataError
						.showNetError(ProductInfoCommentListActivity.this);
			}
			loadingToast.dismiss();
		}
	};

	private void flushCommentInfo(JsonMap<String, Object> data) {
		// Rates arrive as fractions and are scaled by 100 onto a 0–100 bar. For example,
		// ProductGood 0.5 shows "50%" and progress 50; the label is rounded, so 0.57 shows "57%".
		// The int cast truncates the bars, so 0.987 gives 98.
		pb_ok.setMax(100);
		pb_nook.setMax(100);
		pb_no.setMax(100);

		// A missing ProductGood defaults to 1, so the label then reads "100%", while missing
		// ProductZP or ProductCP give empty bars.
		tv_okdu.setText(String.valueOf(Math.round(data.getDouble("ProductGood", 1d) * 100))
				+ "%");
		pb_ok.setProgress((int) (data.getDouble("ProductGood", 1d) * 100));
		pb_nook.setProgress((int) (data.getDouble("ProductZP", 0d) * 100));
		pb_no.setProgress((int) (data.getDouble("ProductCP", 0d) * 100));
	}

	private MyLoadMoreListView.LoadMoreDataListener loadMoreDataListener = new MyLoadMoreListView.LoadMoreDataListener() {

		@Override
		public void loadMore() {
			// Passes false so the rows already loaded stay, and the next page is appended with the
			// current grade.
			getData_CommentList(false);
		}
	};

	/**
	 * 切换全部，好评，中评，差评 View_事件
	 */
	public void changeSelect(View v) {
		// Clears the highlight from all four tabs, then the matching branch highlights only the
		// tapped one.
		tv_bar_all.setBackgroundResource(R.drawable.product_info_comment_unselect);
		tv_bar_ok.setBackgroundResource(R.drawable.product_info_comment_unselect);
		tv_bar_nook.setBackgroundResource(R.drawable.product_info_comment_unselect);
		tv_bar_no.setBackgroundResource(R.drawable.product_info_comment_unselect);

		if (v.equals(tv_bar_all)) {
			// Tapping the tab that is already selected only restores its highlight and makes no
			// request.
			if (currentType != 0) {
				currentType = 0;
				getData_CommentList(true);
			}
			tv_bar_all
					.setBackgroundResource(R.drawable.product_info_comment_select);

		} else if (v.equals(tv_bar_no)) {
			if (currentType != 1) {
				currentType = 1;
				getData_CommentList(true);
			}
			tv_bar_no
					.setBackgroundResource(R.drawable.product_info_comment_select);
		} else if (v.equals(tv_bar_nook)) {
			if (currentType != 2) {
				currentType = 2;
				getData_CommentList(true);
			}
			tv_bar_nook
					.setBackgroundResource(R.drawable.product_info_comment_select);
		} else if (v.equals(tv_bar_ok)) {
			if (currentType != 3) {
				currentType = 3;
				getData_CommentList(true);
			}
			tv_bar_ok
					.setBackgroundResource(R.drawable.product_info_comment_select);
		}
	}

	private void setAdapter_CommentList(List<JsonMap<String, Object>> newData) {
		// A current page of 0 means a fresh load, so a new adapter is built over the reply list;
		// any other page appends to the existing list.
		if (lmlv_comment.getCurrentPage() == 0) {
			data_comment = newData;
			// The third binding uses an empty key for the time view, so filling that view is left
			// to ProductCommentAdapter.
			adapter_comment = new ProductCommentAdapter(this, data_comment,
					R.layout.item_product_info_comment, new String[] {
							"Account_User", "CommentInfo", "" }, new int[] {
							R.id.i_p_i_c_tv_uname, R.id.i_p_i_c_tv_content,
							R.id.i_p_i_c_tv_time });
			lmlv_comment.setAdapter(adapter_comment);
		} else {
			// data_comment is the same list the adapter was built with, so appending to it and
			// notifying refreshes the rows in place.
			data_comment.addAll(newData);
			adapter_comment.notifyDataSetChanged();
		}
	}

	/**
	 * Sent once from onCreate; the summary does not depend on the selected grade.
	 */
	private void getData_CommentInfo() {
		loadingToast.show();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("proId", pruductId);

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ProudctWebService.asmx/GetProCommentByProId");
		queue.setParamsNoJson(params);
		queue.setCallBack(callBack);
		queue.setWhat(what_info);
		getDataUtil.getData(queue);
	}

	private void getData_CommentList(boolean isClearAllData) {
		loadingToast.show();

		if (isClearAllData) {
			// The adapter is detached and the old rows emptied before the new first page arrives,
			// so rows from the previous grade are not shown meanwhile.
			lmlv_comment.setAdapter(null);
			if (data_comment != null) {
				data_comment.clear();
			}
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("proId", pruductId);
		// The page number and page size come from the list view, which keeps track of how far
		// paging has got.
		params.put("currentPage", lmlv_comment.getNextPage());
		params.put("pageSize", lmlv_comment.getPageSize());
		params.put("Grade", currentType);

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ProudctWebService.asmx/GetProductCommentList");
		queue.setParamsNoJson(params);
		queue.setCallBack(callBack);
		queue.setWhat(what_list);
		getDataUtil.getData(queue);
	}
}
