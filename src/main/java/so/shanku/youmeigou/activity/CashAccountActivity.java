/*
 * Cash account screen: it shows the available and locked balances, a paged list of fund records
 * filtered by a one-month or three-month tab, and links to withdraw and top up. Each resume resets
 * to the one-month tab, reloads the first page and fetches the balances; all replies go through
 * one callback keyed by what codes. The available balance is animated by a DanceWageTimer, while
 * the locked amount is set directly to two decimals. The list view supplies the page numbers: a
 * first-page reply replaces the adapter, and later pages append to the same backing list.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

import com.daoge.widget.DanceWageTimer;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.adapter.UserCashListAdapter;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.MyLoadMoreListView;

public class CashAccountActivity extends AymActivity {

    @ViewInject(id = R.id.i_c_y_tv_money)
    private TextView et_usable;//可用余额

    @ViewInject(id = R.id.i_c_s_tv_money)
    private TextView et_lock;//锁定金额

    @ViewInject(id = R.id.s_o_a_o_l_lmlv_myorderlist)
    private MyLoadMoreListView lmlv_mymoneyList;//资金明细列表

    @ViewInject(id = R.id.s_o_a_o_l_tv_onemonth, click = "oneMonthOrders")
    private TextView l_tv_onemonth;//一个月订单按钮

    @ViewInject(id = R.id.s_o_a_o_l_tv_threemonth, click = "threeMonthOrders")
    private TextView l_tv_threemonth;//三个月订单按钮

    @ViewInject(id = R.id.re_cash_no)
    private LinearLayout ll_cash_no;

    @ViewInject(id = R.id.mycashaccount_tv_getmoney, click = "goGetCash")
    private TextView tv_getmoney;//提现

    /**
     * The adapter holds data_moneylist, so rows appended to that list appear after
     * notifyDataSetChanged.
     */
    private BaseAdapter adapter_moneylist;//列表适配器
    /**
     * The selected tab decides the "num" filter and the what code of each list request. It also
     * lets a second tap on the same tab do nothing.
     */
    private TextView tv_current;//当前选中的时间按钮

    private List<JsonMap<String, Object>> data_moneylist;


    private DanceWageTimer myDanceTimer;
    DecimalFormat fmt=new DecimalFormat("0.00");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_account);
        initActivityTitle(R.string.cash_account, true, R.drawable.white_add, gotopup);

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Scrolling then calls loadMoreDataListener, which asks for the next page without
        // clearing.
        lmlv_mymoneyList.setAutoLoadMore(true);
        lmlv_mymoneyList.openAutoCorrectCurrentPage(10);
        lmlv_mymoneyList.setLoadMoreDataListener(loadMoreDataListener);
        // Every resume returns to the one-month tab, whatever tab was chosen before leaving.
        tv_current = l_tv_onemonth;
        l_tv_onemonth.setBackgroundResource(R.drawable.order_all_select);
        l_tv_threemonth.setBackgroundResource(R.drawable.order_all_unselect);

        getData_orderList(true);
        getData_moneyInfo();
    }

    /**
     * Three distinct tags, so balance replies and the two list filters can share callBack.
     */
    private final int what_money = 0;
    private final int what_oneData = 1;
    private final int what_treeData = 2;
    private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

        @Override
        public void onLoaded(GetServicesDataQueue entity) {
            if (entity.isOk()) {
                // isOK gates every reply. The balance reply must also pass isCodeIsNot1 before its
                // values are used.
                if (ShowGetDataError.isOK(CashAccountActivity.this, entity.getInfo())) {
                    if (entity.what == what_oneData) {
                        setAdatper_orderlist(JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info"));
                    } else if (entity.what == what_treeData) {
                        // Both filters feed the same list handler; the tabs differ only in the
                        // "num" sent with the request.
                        setAdatper_orderlist(JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info"));
                    } else if (entity.what == what_money) {// 获取账户金额信息

                        if (ShowGetDataError.isCodeIsNot1(CashAccountActivity.this, entity.getInfo())) {
                            List<JsonMap<String, Object>> info = JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
                            if (info.size() > 0) {
                                JsonMap<String, Object> data = info.get(0);

                                // An empty TotalCash leaves the available-balance text as it was,
                                // with no animation.
                                if (!"".equals(data.getStringNoNull("TotalCash"))) {
                                    Float myMoney = Float.valueOf(data.getStringNoNull("TotalCash"));

                                    // Each reply builds and starts a new timer. A timer that is
                                    // still running is finished first.
                                    boolean danceflog = false;// 金额正在滚动时先结束旧的计时器
                                    if (myDanceTimer != null) {
                                        myDanceTimer.onFinish();
                                        myDanceTimer = null;
                                    }

                                    // The timer writes the value into et_usable. Its duration
                                    // comes from getTotalExecuteTime for this amount with 100, and
                                    // the same 100 is its second argument.
                                    myDanceTimer = new DanceWageTimer(DanceWageTimer.getTotalExecuteTime(myMoney, 100), 100, et_usable, myMoney);

                                    if (danceflog == false) {// 正常滚动

                                        myDanceTimer.start();
                                    }
                                }
                                // The locked amount is formatted directly, for example "12.3" as
                                // "12.30"; an empty value leaves the field unchanged.
                                if (!"".equals(data.getStringNoNull("HasLockedCash")))
                                    et_lock.setText(fmt.format(Double.valueOf(data.getStringNoNull("HasLockedCash"))));
                            }
                            else
                            {
                                // An empty Info list shows both balances as zero.
                                et_usable.setText("0.00");//可用余额
                                et_lock.setText("0.00");//锁定金额
                            }
                        }
                    }
                } else {
                    // Payloads rejected by isOK, including balance replies, put the list into its
                    // error state.
                    lmlv_mymoneyList.loadDataError();
                }
            } else {
                lmlv_mymoneyList.loadDataError();
                ShowGetDataError.showNetError(CashAccountActivity.this);
            }
            loadingToast.dismiss();
        }
    };

    private MyLoadMoreListView.LoadMoreDataListener loadMoreDataListener = new MyLoadMoreListView.LoadMoreDataListener() {

        @Override
        public void loadMore() {
            getData_orderList(false);
        }

    };

    /**
     * 设置List适配器
     */
    private void setAdatper_orderlist(List<JsonMap<String, Object>> data) {
        // At page 0 the reply becomes the new backing list and adapter. The empty-state layout
        // shows only when that first page has no rows.
        if (lmlv_mymoneyList.getCurrentPage() == 0) {
            if (data.size() == 0) {
                ll_cash_no.setVisibility(View.VISIBLE);
            } else {
                ll_cash_no.setVisibility(View.GONE);
            }
            data_moneylist = data;
            adapter_moneylist = new UserCashListAdapter
                    (this, data_moneylist, R.layout.item_cash_account,
                            new String[]{"StrCreatetime", "AccountReason"},
                            new int[]{R.id.i_s_o_a_o_tv_time, R.id.i_s_o_a_o_tv_why}, 0);
            lmlv_mymoneyList.setAdapter(adapter_moneylist);
        } else {
            // Later pages append to the list object the adapter already holds, so data_moneylist
            // must have been set by an earlier first-page reply.
            data_moneylist.addAll(data);
            adapter_moneylist.notifyDataSetChanged();
        }
    }

    /**
     * 一个月的订单
     */
    public void oneMonthOrders(View v) {
        // Tapping the tab that is already selected sends no request.
        if (!v.equals(tv_current)) {

            l_tv_onemonth.setBackgroundResource(R.drawable.order_all_select);
            l_tv_threemonth.setBackgroundResource(R.drawable.order_all_unselect);
            tv_current = l_tv_onemonth;
            getData_orderList(true);
        }
    }

    /**
     * 三个月的订单
     */
    public void threeMonthOrders(View v) {
        if (!v.equals(tv_current)) {
            l_tv_onemonth.setBackgroundResource(R.drawable.order_all_unselect);
            l_tv_threemonth.setBackgroundResource(R.drawable.order_all_select);
            tv_current = l_tv_threemonth;
            getData_orderList(true);
        }

    }

    /**
     * 获取钱包和金额信息数据
     */
    private void getData_moneyInfo() {
        loadingToast.show();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Params_key", "data");
        params.put("userName", getMyApplication().getUserName());
        GetDataQueue queue = new GetDataQueue();
        queue.setActionName("/UserWebService.asmx/UserInfoUserCashAccountByUsername");
        queue.setCallBack(callBack);
        queue.setParamsNoJson(params);
        queue.setWhat(what_money);
        getDataUtil.getData(queue);
    }
    /**
     *
     * @param chearAllData  是否清空列表的记录
     */
    private void getData_orderList(boolean chearAllData) {
        loadingToast.show();
        // Clearing drops the rows of the previous filter before the new first page arrives, so the
        // two filters' records never mix.
        if (chearAllData) {
            lmlv_mymoneyList.setAdapter(null);
            adapter_moneylist = null;
            data_moneylist = null;
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Params_key", "data");
        params.put("userName", getMyApplication().getUserName());
        // The page number and size come from the list view, which keeps track of what it has
        // already loaded.
        params.put("currentPage", lmlv_mymoneyList.getNextPage());
        params.put("pageSize", lmlv_mymoneyList.getPageSize());
        GetDataQueue queue = new GetDataQueue();
        queue.setActionName("/UserWebService.asmx/SelectUserCashAccount");
        queue.setCallBack(callBack);
        // The one-month tab sends num "1"; any other selection sends "2", which is what the
        // three-month tab uses.
        if (tv_current.equals(l_tv_onemonth)) {
            queue.setWhat(what_oneData);
            params.put("num", "1");
        } else {
            queue.setWhat(what_treeData);
            params.put("num", "2");
        }
        queue.setParamsNoJson(params);
        getDataUtil.getData(queue);
    }

    /**
     * 提现：进入带提现入口的我的现金账户
     */
    public void goGetCash(View v) {
        // Withdrawal goes through MyCashAccountActivity rather than opening ApplyCashActivity
        // directly.
        startActivity(new Intent(this, MyCashAccountActivity.class));
    }

    private View.OnClickListener gotopup = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {

            // An empty user name runs onResume again first. The top-up screen is opened in both
            // cases.
            if (TextUtils.isEmpty(getMyApplication().getUserName())) {
                onResume();
            }
            Intent it = new Intent(CashAccountActivity.this, UserCashTopupActivity.class);
            startActivity(it);
        }
    };

}
