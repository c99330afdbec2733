/*
 * Screen for entering a new delivery address or editing an existing one, chosen by whether the
 * launching intent carries an address id. The area is picked in a bottom popup whose province,
 * city and district lists load one level at a time: a province tap requests its cities, a city tap
 * requests its districts, and the confirm button writes the joined names into the area text and
 * stores the three ids. All server requests share one callback that dispatches on the queue's what
 * code. The save button sends either an insert or an update request with those ids and the text
 * fields.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import so.shanku.youmeigou.adapter.AddressSelectAdapter;
import so.shanku.youmeigou.util.StringUtil;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.MyLoadMoreListView;

/**
 * 收货地址编辑界面
 */
public class EditAddressActivity extends AymActivity {
    /**
     * Recipient, phone and detail address inputs; addNewAddress reads all three and refuses to
     * submit if any is empty.
     */
    @ViewInject(id = R.id.u_n_a_et_recipient)
    private EditText et_recipient;
    @ViewInject(id = R.id.u_n_a_et_phone)
    private EditText et_phone;
    @ViewInject(id = R.id.u_n_a_et_address)
    private EditText et_address;

    /**
     * Row holding the default-address toggle; onCreate hides it in both the new and the edit case.
     */
    @ViewInject(id = R.id.rl_address_default)
    private RelativeLayout rl_Isdefault;

    /**
     * Submit button; its click runs addNewAddress through the ViewInject click binding.
     */
    @ViewInject(click = "addNewAddress", id = R.id.u_n_a_ib_config)
    private Button u_n_a_ib_recipient;

    /**
     * Shows the joined province, city and district names, written by setDefaultDataForUpdate in
     * edit mode and by the popup's confirm button. An empty value blocks submission and also lets
     * cancel clear the chosen positions.
     */
    @ViewInject(id = R.id.u_n_a_tv_area)
    private TextView tv_selectArea;

    /**
     * Tapping the area row starts the popup flow by requesting the province list.
     */
    @ViewInject(click = "selectArea", id = R.id.editaddress_rl_selectarea)
    private RelativeLayout rl_selctArea;

    /**
     * The popup and its views are reassigned only in ShowPopupWindow, which runs each time a
     * province list arrives, so these fields refer to the latest popup.
     */
    private PopupWindow window;
    private TextView tv_cancel;
    private TextView tv_sure;

    /**
     * Each level has a header tab and a list; tapping a tab only recolours the tabs, red for the
     * active one and gray for the rest.
     */
    private TextView tv_sheng;
    private MyLoadMoreListView lmlv_sheng;

    private TextView tv_shi;
    private MyLoadMoreListView lmlv_shi;

    private TextView tv_qu;
    private MyLoadMoreListView lmlv_qu;

    /**
     * Adapters and backing lists for each level; a list is replaced when its server response
     * arrives, and the adapter is recreated around it.
     */
    private AddressSelectAdapter adapterSheng;
    private AddressSelectAdapter adapterShi;
    private AddressSelectAdapter adapterQu;

    private List<JsonMap<String, Object>> data_sheng;
    private List<JsonMap<String, Object>> data_shi;
    private List<JsonMap<String, Object>> data_qu;

    /**
     * Toggled by Isdefault and sent as IsDefault on each tap.
     */
    private boolean isDefault = false;

    /**
     * Chosen index in each list, with -1 meaning nothing is chosen. A pick at one level resets the
     * levels below it to -1, so after any province change, confirm needs a fresh city and
     * district.
     */
    private int shengPos = -1;
    private int shiPos = -1;
    private int quPos = -1;

    /**
     * Default-address icon; its click runs Isdefault, and in edit mode its first image comes from
     * isDefaultUpdate.
     */
    @ViewInject(click = "Isdefault", id = R.id.iv_address_default)
    private ImageView btn_Isdefault;

    /**
     * Null or empty means a new address. Otherwise it holds the id of the address being edited,
     * sent as id on update and as AddressId when setting the default.
     */
    private String address_id;
    /**
     * Prefill values for edit mode, read from the intent in onCreate only when address_id is not
     * null.
     */
    private String selectAreaUpdate;
    private String detailUpdate;
    private boolean isDefaultUpdate;
    private String consigneeUpdate;
    private String phoneUpdate;

    /**
     * Area ids sent with the save and update requests.
     */
    private String provinceId;
    private String cityId;
    private String districtId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaddressedit);
        Intent intent = getIntent();
        // Extras are keyed msg1 to msg9; msg1 is the address id, and the rest are read only when
        // it is present.
        address_id = intent.getStringExtra("msg1");
        // This test is against null while the branch below uses isEmpty, so an empty id still
        // reads the extras but runs in new-address mode.
        if (address_id != null) {
            selectAreaUpdate = intent.getStringExtra("msg2");
            detailUpdate = intent.getStringExtra("msg3");
            isDefaultUpdate = intent.getBooleanExtra("msg4", false);
            consigneeUpdate = intent.getStringExtra("msg5");
            phoneUpdate = intent.getStringExtra("msg6");

            provinceId = intent.getStringExtra("msg7");
            cityId = intent.getStringExtra("msg8");
            districtId = intent.getStringExtra("msg9");
        }
        // Example: with no msg1 extra the id is null, so the add title is used and the phone is
        // prefilled from the application. Any non-empty id switches to the update title and copies
        // the intent values into the form.
        if (TextUtils.isEmpty(address_id)) {
            initActivityTitle(R.string.u_n_a_title, true);
            rl_Isdefault.setVisibility(View.GONE);
            et_phone.setText(getMyApplication().getPhone());
        } else {
            rl_Isdefault.setVisibility(View.GONE);
            initActivityTitle(R.string.u_n_a_title_update, true);
            setDefaultDataForUpdate();
        }
    }

    /**
     * 地区选择
     */
    public void selectArea(View v) {
        // The popup opens only after the province response reaches the callback, not here.
        getData_sheng();
    }


    /**
     * Called from the callback with the province list. It stores that list, inflates a new popup
     * layout, binds the province adapter and shows the popup at the bottom, anchored to the submit
     * area. The city and district lists in this new layout have no adapter until a tap loads them.
     */
    private void ShowPopupWindow(List<JsonMap<String, Object>> dataProvince) {
        this.data_sheng = dataProvince;
        View details = findViewById(R.id.ll_btn_submit);
        View selectView = getLayoutInflater().inflate(
                R.layout.layout_select_area, null);
        tv_cancel = (TextView) selectView
                .findViewById(R.id.selectarea_ppw_tv_cancel);
        tv_sure = (TextView) selectView
                .findViewById(R.id.selectarea_ppw_tv_sure);
        tv_sheng = (TextView) selectView
                .findViewById(R.id.selectarea_ppw_tv_sheng);
        lmlv_sheng = (MyLoadMoreListView) selectView
                .findViewById(R.id.selectarea_ppw_lmlv_sheng);
        // lmlv_sheng must be assigned first, since setAdapterDataToSheng binds to it.
        setAdapterDataToSheng();

        tv_shi = (TextView) selectView.findViewById(R.id.selectarea_ppw_tv_shi);
        lmlv_shi = (MyLoadMoreListView) selectView
                .findViewById(R.id.selectarea_ppw_lmlv_shi);

        tv_qu = (TextView) selectView.findViewById(R.id.selectarea_ppw_tv_qu);
        lmlv_qu = (MyLoadMoreListView) selectView
                .findViewById(R.id.selectarea_ppw_lmlv_qu);

        // The last argument makes the popup focusable; its width spans the parent and its height
        // wraps the content.
        window = new PopupWindow(selectView,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.showAtLocation(details, Gravity.BOTTOM, 0, 0);

        // One listener serves all five header views and another serves all three lists; each
        // checks which view fired.
        tv_cancel.setOnClickListener(ppwItemClickListener);
        tv_sure.setOnClickListener(ppwItemClickListener);
        tv_sheng.setOnClickListener(ppwItemClickListener);
        tv_shi.setOnClickListener(ppwItemClickListener);
        tv_qu.setOnClickListener(ppwItemClickListener);

        lmlv_sheng.setOnItemClickListener(ppwListViewItemClickListener);
        lmlv_shi.setOnItemClickListener(ppwListViewItemClickListener);
        lmlv_qu.setOnItemClickListener(ppwListViewItemClickListener);

    }

    /**
     * Each of the three setters builds an AddressSelectAdapter that maps one name key
     * (ProvinceName, CityName or DistrictName) to the item text view.
     */
    private void setAdapterDataToSheng() {
        adapterSheng = new AddressSelectAdapter(this, data_sheng,
                R.layout.item_select_address, new String[]{"ProvinceName"},
                new int[]{R.id.i_tv_select_address_name}, 0, 0, null);
        lmlv_sheng.setAdapter(adapterSheng);
    }

    /**
     * Called from the callback when a province's cities arrive; the new adapter replaces whatever
     * city list was shown.
     */
    private void setAdapterDataToShi(List<JsonMap<String, Object>> data) {
        this.data_shi = data;
        adapterShi = new AddressSelectAdapter(this, data_shi,
                R.layout.item_select_address, new String[]{"CityName"},
                new int[]{R.id.i_tv_select_address_name}, 0, 0, null);
        lmlv_shi.setAdapter(adapterShi);
    }

    /**
     * Called from the callback when a city's districts arrive; this is the only place adapterQu
     * gets a non-null value.
     */
    private void setAdapterDataToQu(List<JsonMap<String, Object>> data) {
        this.data_qu = data;
        adapterQu = new AddressSelectAdapter(this, data_qu,
                R.layout.item_select_address, new String[]{"DistrictName"},
                new int[]{R.id.i_tv_select_address_name}, 0, 0, null);
        lmlv_qu.setAdapter(adapterQu);
    }

    /**
     * 为更新地址做数据准备
     */
    private void setDefaultDataForUpdate() {
        et_recipient.setText(consigneeUpdate);
        et_phone.setText(phoneUpdate);
        tv_selectArea.setText(selectAreaUpdate);
        et_address.setText(detailUpdate);
        // The icon reflects isDefaultUpdate, but the row holding it is hidden in onCreate.
        if (isDefaultUpdate) {

            btn_Isdefault.setImageResource(R.drawable.address_default_on);
        } else {
            btn_Isdefault.setImageResource(R.drawable.address_default_off);

        }
    }

    /**
     * 设置默认收货地址
     */
    public void Isdefault(View v) {
        // Flips the local flag and its icon first, then sends the new value. No loading toast is
        // shown for this request, and the reply only toasts and sets RESULT_OK without closing the
        // screen.
        if (isDefault) {
            btn_Isdefault.setImageResource(R.drawable.address_default_off);
            isDefault = false;
        } else {
            btn_Isdefault.setImageResource(R.drawable.address_default_on);
            isDefault = true;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Params_key", "data");
        params.put("AddressId", address_id);
        params.put("IsDefault", isDefault);

        GetDataQueue queue = new GetDataQueue();
        queue.setActionName("/UserWebService.asmx/SetAddressDefault");
        queue.setParamsNoJson(params);
        queue.setCallBack(callBack);
        queue.setWhat(what_isdefault);
        getDataUtil.getData(queue);
    }

    /**
     * Validation order: any empty field shows one generic message, then the phone must pass
     * StringUtil.isMobileNO. Only after both does address_id pick an insert or an update.
     */
    public void addNewAddress(View v) {
        String shouhuaren = et_recipient.getText().toString();
        String dianhua = et_phone.getText().toString();
        String selectArea = tv_selectArea.getText().toString();


        String dizhi = et_address.getText().toString();
        // House number, room and postcode have no inputs on this screen and are always sent as
        // empty strings.
        String hao = "";
        String loushi = "";
        String youbian = "";

        if (TextUtils.isEmpty(shouhuaren) || TextUtils.isEmpty(dianhua)
                || TextUtils.isEmpty(dizhi) || TextUtils.isEmpty(selectArea)
                ) {
            toast.showToast(R.string.u_n_a_alerm_infonull);
            return;
        }
        if (!StringUtil.isMobileNO(dianhua)) {
            toast.showToast(R.string.telephoneformat);
            return;
        }
        // Same emptiness test as onCreate, so the request type matches the title shown.
        if (TextUtils.isEmpty(address_id)) {
            getData_saveAddressInfo(shouhuaren, dianhua, hao, loushi, dizhi,
                    youbian);
        } else {
            getData_updataAddressInfo(shouhuaren, dianhua, hao, loushi, dizhi,
                    youbian);
        }

    }

    // 地址单独更新接口
    private void getData_updataAddressInfo(String consignee, String phone,
                                           String hao, String loushi, String detail, String postCode) {
        // The loading toast is dismissed in the shared callback, on success or failure.
        loadingToast.show();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Params_key", "data");
        params.put("consignee", consignee);
        params.put("phone", phone);
        params.put("addressDetailP1", hao);
        params.put("addressDetailP2", loushi);

        // The ids behind the area text: those that came in with the intent, or those confirmed
        // in the popup.
            params.put("province", provinceId);
            params.put("city", cityId);
            params.put("district", districtId);

        // No sub-district is chosen on this screen, so 0 is sent.
        params.put("subDistrictId", 0);
        params.put("detail", detail);
        params.put("postCode", postCode);
        // The account name comes from the application object, not from this form.
        params.put("userName", getMyApplication().getUserName());
        params.put("id", address_id);
        GetDataQueue queue = new GetDataQueue();
        // The reply returns through callback with what_updateInfo, which toasts the server message
        // and closes the screen with RESULT_OK.
        queue.setActionName("/UserWebService.asmx/UpdateAddressById");
        queue.setParamsNoJson(params);
        queue.setCallBack(callBack);
        queue.setWhat(what_updateInfo);
        getDataUtil.getData(queue);
    }

    // 地址单独保存接口
    private void getData_saveAddressInfo(String consignee, String phone,
                                         String hao, String loushi, String detail, String postCode) {
        // Builds the same fields as the update request except id, and posts to the insert action
        // with what_saveInfo.
        loadingToast.show();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Params_key", "data");
        params.put("consignee", consignee);
        params.put("phone", phone);
        params.put("addressDetailP1", hao);
        params.put("addressDetailP2", loushi);
        // addNewAddress reaches here only when tv_selectArea is non-empty, and that text is
        // written only by the confirm button, which also sets these ids.
        params.put("province", provinceId);
        params.put("city", cityId);
        params.put("district", districtId);
        params.put("subDistrictId", 0);
        params.put("detail", detail);
        params.put("postCode", postCode);
        params.put("userName", getMyApplication().getUserName());

        GetDataQueue queue = new GetDataQueue();
        queue.setActionName("/UserWebService.asmx/InserAddressById");
        queue.setParamsNoJson(params);
        queue.setCallBack(callBack);
        queue.setWhat(what_saveInfo);
        getDataUtil.getData(queue);
    }

    // 获取省的数据
    private void getData_sheng() {
        // The province request carries no parameters; its reply opens the popup.
        loadingToast.show();
        GetDataQueue queue = new GetDataQueue();
        queue.setActionName("/UserWebService.asmx/GetProvince");
        queue.setParams(null);
        queue.setCallBack(callBack);
        queue.setWhat(what_sheng);
        getDataUtil.getData(queue);
    }

    // 获取市 的数据
    private void getData_shi(String provinceId) {
        // The provinceId parameter shadows the field of the same name, so the stored field stays
        // unchanged until confirm.
        loadingToast.show();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Params_key", "data");
        params.put("provinceId", provinceId);

        GetDataQueue queue = new GetDataQueue();
        queue.setActionName("/UserWebService.asmx/GetCityByProvinceID");
        queue.setParamsNoJson(params);
        queue.setCallBack(callBack);
        queue.setWhat(what_shi);
        getDataUtil.getData(queue);
    }

    // 获取区数据
    private void getData_qu(String cityId) {
        // Same shape as the city request, keyed by the CityID of the tapped row.
        loadingToast.show();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Params_key", "data");
        params.put("cityId", cityId);

        GetDataQueue queue = new GetDataQueue();
        queue.setActionName("/UserWebService.asmx/GetDistrictByCityID");
        queue.setParamsNoJson(params);
        queue.setCallBack(callBack);
        queue.setWhat(what_qu);
        getDataUtil.getData(queue);
    }

    /**
     * Request codes carried on each queue's what field; the callback uses them to tell the six
     * replies apart, so each value must stay unique.
     */
    private final int what_saveInfo = 1;// 保存地址
    private final int what_updateInfo = 2;// 更新地址
    private final int what_sheng = 3;// 获取省的数据
    private final int what_shi = 4;// 获取市的数据
    private final int what_qu = 5;// 获取区数据
    private final int what_isdefault = 6;// 设置默认地址

    private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

        @Override
        public void onLoaded(GetServicesDataQueue entity) {
            // isOk reports that the server was reached. When the second check fails, nothing below
            // runs except the final dismiss.
            if (entity.isOk()) { // 服务器连通了
                if (ShowGetDataError.isOkAndCodeIsNot1(EditAddressActivity.this,
                        entity.getInfo())) {
                    if (entity.what == what_updateInfo
                            || entity.what == what_saveInfo) { // 保存/更新个人地址信息
                        loadingToast.dismiss();

                        toast.showToast(JsonParseHelper.getAttribute(
                                entity.getInfo(), new String[]{"Msg"}));
                        setResult(RESULT_OK);
                        finish();
                    } else if (what_sheng == entity.what) {// 获取省的数据
                        // Info holds the row list; each row gets a select entry of false before
                        // display, which an item click later overwrites.
                        List<JsonMap<String, Object>> tempData = JsonParseHelper
                                .getJsonMap_List_JsonMap(entity.getInfo(),
                                        "Info");
                        for (JsonMap<String, Object> map : tempData) {
                            map.put("select", "false");
                        }
                        // The popup is built only here, so a failed province request leaves no
                        // popup on screen.
                        ShowPopupWindow(tempData);
                        loadingToast.dismiss();
                    } else if (what_shi == entity.what) {// 获取市的数据
                        List<JsonMap<String, Object>> tempData = JsonParseHelper
                                .getJsonMap_List_JsonMap(entity.getInfo(),
                                        "Info");
                        for (JsonMap<String, Object> map : tempData) {
                            map.put("select", "false");
                        }
                        // A new city list replaces the city view; the district list is cleared
                        // separately by the province tap.
                        setAdapterDataToShi(tempData);
                        loadingToast.dismiss();
                    } else if (what_qu == entity.what) {// 获取区域数据
                        List<JsonMap<String, Object>> tempData = JsonParseHelper
                                .getJsonMap_List_JsonMap(entity.getInfo(),
                                        "Info");
                        for (JsonMap<String, Object> map : tempData) {
                            map.put("select", "false");
                        }
                        setAdapterDataToQu(tempData);
                        loadingToast.dismiss();
                    } else if (what_isdefault == entity.what) {// 设置默认地址
                        loadingToast.dismiss();
                        toast.showToast(JsonParseHelper.getAttribute(
                                entity.getInfo(), new String[]{"Msg"}));
                        // There is no finish here, so the user stays on the form; the caller still
                        // receives RESULT_OK when the screen later closes.
                        setResult(RESULT_OK);
                    }
                }
            } else {
                ShowGetDataError.showNetError(EditAddressActivity.this);
            }
            // Runs on every reply, including network errors and rejected codes, so a shown loading
            // toast is always dismissed.
            loadingToast.dismiss();
        }
    };

    private View.OnClickListener ppwItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.equals(tv_cancel)) {
                // Cancel keeps an earlier confirmed choice: the positions are cleared only while
                // no area text has been set.
                if (TextUtils.isEmpty(tv_selectArea.getText().toString())) {
                    shengPos = -1;
                    shiPos = -1;
                    quPos = -1;
                }

                window.dismiss();
            } else if (v.equals(tv_sure)) {
                // Confirm checks the levels from the top down and names the first one missing.
                // Example: province 2 and city 0 picked with no district gives the district
                // prompt. Once district 3 is also picked, the text becomes the three names joined
                // with no separator, and the three ids are stored.
                if (shengPos == -1) {
                    toast.showToast("请选择您所在的省份");
                } else if (shiPos == -1) {
                    toast.showToast("请选择您所在的城市");
                } else if (quPos == -1) {
                    toast.showToast("请选择您所在的区域");

                } else {
                    tv_selectArea.setText(new StringBuilder()
                            .append(data_sheng.get(shengPos).getStringNoNull(
                                    "ProvinceName"))
                            .append(data_shi.get(shiPos).getStringNoNull(
                                    "CityName"))
                            .append(data_qu.get(quPos).getStringNoNull(
                                    "DistrictName")).toString());
                    // These ids feed the save and update requests.
                    provinceId = data_sheng.get(shengPos).getStringNoNull("ProvinceID");
                    cityId = data_shi.get(shiPos).getStringNoNull("CityID");
                    districtId = data_qu.get(quPos).getStringNoNull("DistrictID");
                    window.dismiss();
                }
            } else if (v.equals(tv_sheng)) {
                // Header taps switch only the highlight; they change neither the lists nor the
                // positions.
                tv_sheng.setBackground(getResources().getDrawable(
                        R.drawable.layer_list_comment_bg_red));
                tv_shi.setBackground(getResources().getDrawable(
                        R.drawable.layer_list_comment_bg_gray));
                tv_qu.setBackground(getResources().getDrawable(
                        R.drawable.layer_list_comment_bg_gray));
            } else if (v.equals(tv_shi)) {
                tv_shi.setBackground(getResources().getDrawable(
                        R.drawable.layer_list_comment_bg_red));
                tv_sheng.setBackground(getResources().getDrawable(
                        R.drawable.layer_list_comment_bg_gray));
                tv_qu.setBackground(getResources().getDrawable(
                        R.drawable.layer_list_comment_bg_gray));
            } else if (v.equals(tv_qu)) {
                tv_qu.setBackground(getResources().getDrawable(
                        R.drawable.layer_list_comment_bg_red));
                tv_sheng.setBackground(getResources().getDrawable(
                        R.drawable.layer_list_comment_bg_gray));
                tv_shi.setBackground(getResources().getDrawable(
                        R.drawable.layer_list_comment_bg_gray));
            }
        }
    };

    private AdapterView.OnItemClickListener ppwListViewItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            if (parent.equals(lmlv_sheng)) {
                // A province tap resets all three positions before storing the new one, then
                // highlights the city tab as the next step.
                shengPos = -1;
                shiPos = -1;
                quPos = -1;
                shengPos = position;
                tv_shi.setBackground(getResources().getDrawable(
                        R.drawable.layer_list_comment_bg_red));
                tv_sheng.setBackground(getResources().getDrawable(
                        R.drawable.layer_list_comment_bg_gray));
                tv_qu.setBackground(getResources().getDrawable(
                        R.drawable.layer_list_comment_bg_gray));

                // Marks only the tapped row as selected and clears the rest; the loop runs only
                // when the tapped row is not already marked.
                boolean select = data_sheng.get(position).getBoolean("select");
                // 标志被点击条目，规定动作
                if (!select) {
                    for (int i = 0; i < data_sheng.size(); i++) {
                        if (i == position) {
                            data_sheng.get(i).put("select", true);
                        } else {
                            data_sheng.get(i).put("select", false);
                        }
                    }
                }
                adapterSheng.notifyDataSetChanged();
                JsonMap<String, Object> province = data_sheng.get(position);
                // Requests this province's cities; the reply replaces the city list through
                // setAdapterDataToShi.
                getData_shi(province.getStringNoNull("ProvinceID"));
                // Empties the district list so the previous city's districts are not shown while
                // the new cities load; data_qu itself is left as it was.
                if (adapterQu != null) {
                    adapterQu = null;
                    lmlv_qu.setAdapter(adapterQu);
                }

            } else if (parent.equals(lmlv_shi)) {
                // A city tap keeps the province, resets the district and moves the highlight to
                // the district tab.
                shiPos = -1;
                quPos = -1;
                shiPos = position;
                tv_qu.setBackground(getResources().getDrawable(
                        R.drawable.layer_list_comment_bg_red));
                tv_shi.setBackground(getResources().getDrawable(
                        R.drawable.layer_list_comment_bg_gray));
                tv_sheng.setBackground(getResources().getDrawable(
                        R.drawable.layer_list_comment_bg_gray));

                boolean select = data_shi.get(position).getBoolean("select");
                // 标志被点击条目，规定动作
                if (!select) {
                    for (int i = 0; i < data_shi.size(); i++) {
                        if (i == position) {
                            data_shi.get(i).put("select", true);
                        } else {
                            data_shi.get(i).put("select", false);
                        }
                    }
                }

                adapterShi.notifyDataSetChanged();
                JsonMap<String, Object> city = data_shi.get(position);
                // Requests districts for this city; the reply builds adapterQu, which the district
                // branch below relies on.
                getData_qu(city.getStringNoNull("CityID"));
            } else if (parent.equals(lmlv_qu)) {
                // Only the district position changes here, and the district tab stays highlighted.
                quPos = -1;
                quPos = position;
                tv_qu.setBackground(getResources().getDrawable(
                        R.drawable.layer_list_comment_bg_red));
                tv_shi.setBackground(getResources().getDrawable(
                        R.drawable.layer_list_comment_bg_gray));
                tv_sheng.setBackground(getResources().getDrawable(
                        R.drawable.layer_list_comment_bg_gray));

                boolean select = data_qu.get(position).getBoolean("select");
                // 标志被点击条目，规定动作
                if (!select) {
                    for (int i = 0; i < data_qu.size(); i++) {
                        if (i == position) {
                            data_qu.get(i).put("select", true);
                        } else {
                            data_qu.get(i).put("select", false);
                        }
                    }
                }
                // adapterQu is non-null by now, because district rows exist only after the
                // district reply has built it.
                adapterQu.notifyDataSetChanged();
            }

        }
    };

}
