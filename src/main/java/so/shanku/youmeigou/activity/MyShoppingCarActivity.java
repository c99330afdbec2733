/*
 * Shows the signed-in user's shopping cart as two lists fetched from a web service. The user can
 * tick items, change quantities, delete ticked items and send ticked items to order creation.
 * Every fetch, quantity update, delete and order request shares one callback, which tells the
 * replies apart by the request's what code: a fetch rebuilds both lists through setData, and a
 * delete triggers a new fetch. Each item's JsonMap carries a "select" flag, from which
 * refrushSelectAll, setTotlePrice and getSelectData derive, in that order, the select-all icon,
 * the total price and selectData. The cart is refetched on each onResume.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonMapOrListJsonMap2JsonUtil;
import aym.util.json.JsonParseHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.adapter.MyShoppingCarAdapter;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.ListViewNoScroll;
import so.shanku.youmeigou.view.MyDialog;

/**
 * 购物车页面
 */
public class MyShoppingCarActivity extends AymActivity{
	/**取得数据*/
	private static final int WHAT_GET_DATALIST = 1;
	/**修改数量*/
	private static final int WHAT_GO_CHANGENUM = 2;
	/**删除商品*/
	private static final int WHAT_GO_DELETE = 3;
	/**去下单*/
	private static final int WHAT_GO_ADDORDER = 4;
	/**没有数据*/
	@ViewInject(id = R.id.shoppingcar_ll_nodata)
	private LinearLayout llNoData;
	/**去逛逛*/
	@ViewInject(id = R.id.shoppingcar_btn_goshopping,click = "goShopping")
	private Button btnGoShopping;
	/**用于判断页面是否需要返回*/
	private String NeedIsBack = "";
	/**有数据*/
	@ViewInject(id = R.id.shoppingcar_ll_havedata)
	private LinearLayout llHaveData;
	/**普通商品*/
	@ViewInject(id = R.id.shoppingcar_tv_post)
	private TextView tvPost;
	/**普通商品集合*/
	@ViewInject(id = R.id.shoppingcar_lvns_post,itemClick = "productItemClick")
	private ListViewNoScroll lvnsPost;
	/**今购商品*/
	@ViewInject(id = R.id.shoppingcar_tv_today)
	private TextView tvToday;
	/**今购商品集合*/
	@ViewInject(id = R.id.shoppingcar_lvns_today,itemClick = "productItemClick")
	private ListViewNoScroll lvnsToday;
	/**合计价格*/
	@ViewInject(id = R.id.shoppingcar_tv_sumprice)
	private TextView tvSumPrice;
	/**全选按钮*/
	@ViewInject(id = R.id.shoppingcar_iv_selectall,click = "goSelectAll")
	private ImageView ivSelectAll;
	/**去下单*/
	@ViewInject(id = R.id.shoppingcar_tv_goaddorder,click = "goAddOrder")
	private TextView tvGoAddOrder;
	/**普通商品数据集合*/
	private List<JsonMap<String, Object>> dataPost;
	/**普通商品适配器*/
	private BaseAdapter adapterPost;
	/**今购商品数据集合*/
	private List<JsonMap<String, Object>> dataToday;
	/**今购商品适配器*/
	private BaseAdapter adapterToday;
	
	/**
	 * Order lines last sent by addOrder, kept so the callback can pass them as JSON to the order
	 * page once the server answers "ok".
	 */
	private List<Map<String, Object>> ShoppingCartList;
	/**
	 * 所有选中的数据合集
	 */
	private List<JsonMap<String, Object>> selectData = new ArrayList<JsonMap<String,Object>>();
	/**
	 * 商品选中状态改变的回调
	 */
	private MyShoppingCarAdapter.ShoppingCarSelectCallBack selectCallBack = new MyShoppingCarAdapter.ShoppingCarSelectCallBack() {
		// Flips the select flag of the item at pos in the list chosen by flag (1 is the Post list,
		// 2 the Today list; any other flag changes no item) and redraws that list.
		// refrushSelectAll then recomputes the select-all icon, the total and selectData.
		@Override
		public void selectNow(int pos,int flag) {
			//先判断是哪个列表发出来的点击事件
			if(flag==1){
				boolean select = dataPost.get(pos).getBoolean("select");
				if(select){
					select = false;
				}else{
					select = true;
				}
				dataPost.get(pos).put("select", select);
				//然后刷新这个列表
				adapterPost.notifyDataSetChanged();
			}else if(flag==2){
				boolean select = dataToday.get(pos).getBoolean("select");
				if(select){
					select = false;
				}else{
					select = true;
				}
				dataToday.get(pos).put("select", select);
				adapterToday.notifyDataSetChanged();
			}
			
			//然后用来判断全选本页面中商品数是否等于选中商品数
			refrushSelectAll();
		}
	}; 
	/**
	 * Quantity callback shared by both adapters; flag picks the list the same way as in selectNow.
	 */
	private MyShoppingCarAdapter.ShoppingCarChangeNumCallBack changeNumCallBack = new MyShoppingCarAdapter.ShoppingCarChangeNumCallBack() {
		@Override
		public void changeNum(int pos,boolean isAdd,int flag) {
			if(flag==1){
				// The amount is kept within 1..999. For example, adding to 999 leaves 999 and
				// subtracting from 1 leaves 1, and the update request is still sent with the
				// unchanged value.
				int num = dataPost.get(pos).getInt("Amount");
				//判断是否是增加
				if(isAdd){
					//判断是否小于上限
					if(num<999){
						num++;
					}
				}else{
					//判断是否大于下限
					if(num>1){
						num--;
					}
				}
				dataPost.get(pos).put("Amount", num);
				adapterPost.notifyDataSetChanged();
				
				// Sends the cart row Id, not the ProductId, with the new amount as text. The local
				// value is already stored, so the list shows it before the server answers.
				goChangeNum(dataPost.get(pos).getStringNoNull("Id"),num+"");
			}else if(flag==2){
				int num = dataToday.get(pos).getInt("Amount");
				if(isAdd){
					//判断是否小于上限
					if(num<999){
						num++;
					}
				}else{
					//判断是否大于下限
					if(num>1){
						num--;
					}
				}
				dataToday.get(pos).put("Amount", num);
				adapterToday.notifyDataSetChanged();
				
				goChangeNum(dataToday.get(pos).getStringNoNull("Id"),num+"");
			}
			
			// The total and the app-wide cart count are recomputed from local amounts whatever the
			// server replies, since the callback's WHAT_GO_CHANGENUM branch does nothing.
			setTotlePrice();
			setShoppingCarNum();
		}
	}; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myshoppingcar);
		// A non-empty "msg1" extra marks the page as opened by another activity rather than as a
		// tab. It selects the title variant with the extra true argument and decides what
		// goShopping does.
		NeedIsBack = getIntent().getStringExtra("msg1");
		if(TextUtils.isEmpty(NeedIsBack)){
			initActivityTitle(R.string.shopping_title, R.drawable.delete, deleteListener);
		}else{
			initActivityTitle(R.string.shopping_title, true, R.drawable.delete, deleteListener);
		}
	}
	
	/**
	 * Without "msg1", switches the main screen's tab host to tab 0; otherwise closes this page and
	 * returns to the caller.
	 */
	public void goShopping(View v){
		if(TextUtils.isEmpty(NeedIsBack)){
			getMyApplication().getMain().getTabHost().setCurrentTab(0);
		}else{
			finish();
		}
	}
	
	/**
	 * 删除功能
	 */
	private View.OnClickListener deleteListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Deleting needs at least one ticked item. selectData is the list built by the last
			// getSelectData call.
			if(selectData.size()<=0){
				toast.showToast("请选择您要删除的商品");
			}else{
				//弹出dialog确认删除
				myDialog = new MyDialog(MyShoppingCarActivity.this, R.style.MyDialogStyle,dialogBtnClickCallBack,getString(R.string.shopping_prompt),getString(R.string.shopping_confirm_delete),getString(R.string.exit_cancel),getString(R.string.exit_sure));
				myDialog.setCanceledOnTouchOutside(false);//除了点击取消和确认其他地方外不能隐藏
				Window window = myDialog.getWindow();
				myDialog.show();
				window.setGravity(Gravity.CENTER);
			}
		}
	};
	private MyDialog myDialog;
	
	/**
	 * Button index 0 only closes the dialog; index 1 closes it and sends the delete request for
	 * selectData.
	 */
	private MyDialog.MyDialogBtnClickCallBack dialogBtnClickCallBack = new MyDialog.MyDialogBtnClickCallBack() {
		@Override
		public void bttonclick(int index) {
			switch (index) {
			case 0:
				myDialog.dismiss();
				break;
			case 1:
				myDialog.dismiss();
				deleteProduct();
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		// Runs on every resume, including the first one after onCreate, so the lists are always
		// rebuilt from server data.
		getData();
		super.onResume();
	}

	/**
	 * 用于设置数据
	 * 
	 * @param tempList1
	 * @param tempList2
	 */
	private void setData(List<JsonMap<String, Object>> tempList1,
			List<JsonMap<String, Object>> tempList2) {
		// Each fetch marks every item as ticked. A list's header is hidden when that list is
		// empty.
		if (tempList1.size() > 0) {
			for (JsonMap<String, Object> item : tempList1) {
				item.put("select", true);
			}
			tvPost.setVisibility(View.VISIBLE);
		} else {
			tvPost.setVisibility(View.GONE);
		}
		
		if (tempList2.size() > 0) {
			for (JsonMap<String, Object> item : tempList2) {
				item.put("select", true);
			}
			tvToday.setVisibility(View.VISIBLE);
		} else {
			tvToday.setVisibility(View.GONE);
		}
		
		// New adapters are created on each fetch. The 1 and 2 passed to them are the flag values
		// the callbacks receive back to tell the lists apart.
		dataPost = tempList1;
		adapterPost = new MyShoppingCarAdapter(this, dataPost,
				R.layout.item_myshoppingcar, new String[] { "ProductPic",
				"ProductSaleName", "Amount", "ProductPrice" }, new int[] {
				R.id.item_shoppingcar_iv_pic, R.id.item_shoppingcar_tv_name,
				R.id.item_shoppingcar_tv_num, R.id.item_shoppingcar_tv_price },
				R.drawable.img_def_product,1,selectCallBack,changeNumCallBack);
		lvnsPost.setAdapter(adapterPost);

		dataToday = tempList2;
		adapterToday = new MyShoppingCarAdapter(this, dataToday,
				R.layout.item_myshoppingcar, new String[] { "ProductPic",
				"ProductSaleName", "Amount", "ProductPrice" }, new int[] {
				R.id.item_shoppingcar_iv_pic, R.id.item_shoppingcar_tv_name,
				R.id.item_shoppingcar_tv_num, R.id.item_shoppingcar_tv_price },
				R.drawable.img_def_product,2,selectCallBack,changeNumCallBack);
		lvnsToday.setAdapter(adapterToday);
		
		//设置商品总数
		setShoppingCarNum();
		
		//用来判断全选本页面中商品数是否等于选中商品数
		refrushSelectAll();
	}

	/**
	 * Opens the product page with the tapped item's ProductId as "msg1"; which list was tapped is
	 * found by comparing the parent view with the two lists.
	 */
	public boolean productItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(MyShoppingCarActivity.this,
				MyProductInfoActivity.class);
		if (parent.equals(lvnsPost)) {
			intent.putExtra("msg1", dataPost.get(position).getStringNoNull("ProductId"));
		} else if (parent.equals(lvnsToday)) {
			intent.putExtra("msg1", dataToday.get(position).getStringNoNull("ProductId"));
		}
		startActivity(intent);
		return true;
	}
	
	/**
	 * Sums Amount over both lists, ticked or not, and pushes the sum to the application and the
	 * main screen's cart badge. For example, amounts 2 and 3 give 5, and an empty cart gives 0.
	 */
	private void setShoppingCarNum(){
		int num = 0;
		if(dataPost!=null&&dataPost.size()>0){
			for(JsonMap<String, Object> map : dataPost){
				num+=map.getInt("Amount");
			}
		}
		
		if(dataToday!=null&&dataToday.size()>0){
			for(JsonMap<String, Object> map : dataToday){
				num+=map.getInt("Amount");
			}
		}
		getMyApplication().setShoppingcartnumber(num);
		getMyApplication().getMain().flushShoppingCatrProCount(true);
	} 

	/**
	 * 用来判断全选本页面中商品数是否等于选中商品数
	 */
	private void refrushSelectAll(){
		// Select-all counts as on only when every item in both lists is ticked. With both lists
		// empty or null, 0 equals 0, so the icon shows as on.
		int selectCount = 0;
		int dataPostLen = 0;
		int dataTodayLen = 0;
		if(dataPost!=null&&dataPost.size()>0){
			dataPostLen = dataPost.size();
			for(JsonMap<String, Object> map : dataPost){
				if(map.getBoolean("select")){
					selectCount++;
				}
			}
		}
		
		if(dataToday!=null&&dataToday.size()>0){
			dataTodayLen = dataToday.size();
			for(JsonMap<String, Object> map : dataToday){
				if(map.getBoolean("select")){
					selectCount++;
				}
			}
		}
		if(selectCount==(dataPostLen+dataTodayLen)){
			isSelectAll = true;
		}else{
			isSelectAll = false;
		}
		ivSelectAll.setImageResource(isSelectAll?R.drawable.shopping_select_allyes:R.drawable.shopping_select_allno);
		
		//统计总价格
		setTotlePrice();
	}
	
	/**判断是否全选 */
	private boolean isSelectAll = true;
	
	/**
	 * 点击全选按钮
	 * @param v
	 */
	public void goSelectAll(View v){
		//整体状态取反
		isSelectAll = !isSelectAll;
		// Inverts the stored state instead of reading the items, then writes it to every item.
		// Only non-empty lists are notified.
		ivSelectAll.setImageResource(isSelectAll?R.drawable.shopping_select_allyes:R.drawable.shopping_select_allno);
		
		//然后改变内部所有数据的状态
		if(dataPost!=null&&dataPost.size()>0){
			for(JsonMap<String, Object> itemData : dataPost){
				itemData.put("select", isSelectAll);
			}
			adapterPost.notifyDataSetChanged();
		}
		if(dataToday!=null&&dataToday.size()>0){
			for(JsonMap<String, Object> itemData : dataToday){
				itemData.put("select", isSelectAll);
			}
			adapterToday.notifyDataSetChanged();
		}
		//再把当前总价格替换
		setTotlePrice();
	}
	
	/**
	 * 统计总价格
	 */
	private void setTotlePrice(){
		// Each ticked line adds price times amount, rounded to two decimals with US symbols so the
		// text always parses back with a dot. For example, price 9.9 and amount 3: the amount is
		// formatted as "3.00", the product as "29.70", and 29.7 is added.
		double sumPrice = 0.00;
		if(dataPost!=null&&dataPost.size()>0){
			for(JsonMap<String, Object> itemData : dataPost){
				if(itemData.getBoolean("select")){
					sumPrice += Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(itemData.getDouble("ProductPrice")*Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(itemData.getInt("Amount")))));
				}
			}
		}
		if(dataToday!=null&&dataToday.size()>0){
			for(JsonMap<String, Object> itemData : dataToday){
				if(itemData.getBoolean("select")){
					sumPrice += Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(itemData.getDouble("ProductPrice")*Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(itemData.getInt("Amount")))));
				}
			}
		}
		// The shown total is formatted with the device locale's symbols, unlike the US-symbol
		// rounding above. It then rebuilds selectData, so the delete and order actions see the
		// current ticks.
		tvSumPrice.setText(new DecimalFormat("0.00").format(sumPrice));
		
		//顺便生成一份选中商品的集合
		getSelectData();
	}
	
	/**
	 * 得到选中商品的集合
	 */
	private void getSelectData(){
		// Rebuilt from scratch on each total update. It holds the same JsonMap objects as the
		// lists: ticked Post items first, then ticked Today items.
		selectData.clear();
		if(dataPost!=null&&dataPost.size()>0){
			for(JsonMap<String, Object> itemData : dataPost){
				if(itemData.getBoolean("select")){
					selectData.add(itemData);
				}
			}
		}
		if(dataToday!=null&&dataToday.size()>0){
			for(JsonMap<String, Object> itemData : dataToday){
				if(itemData.getBoolean("select")){
					selectData.add(itemData);
				}
			}
		}
	}
	
	/**
	 * 下单按钮
	 * @param v
	 */
	public void goAddOrder(View v){
		// Each ticked item becomes a plain map of text values plus the user's account name; Amount
		// is sent as text too.
		if(selectData.size()>0){
			List<Map<String, Object>> data = new ArrayList<Map<String,Object>>();
			for(JsonMap<String, Object> map : selectData){
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("ProductId", map.getStringNoNull("ProductId"));
				m.put("ProductSaleName", map.getStringNoNull("ProductSaleName"));
				m.put("speStr", map.getStringNoNull("speStr"));
				m.put("ProductSKU_Id", map.getStringNoNull("ProductSKU_Id"));
				m.put("Amount", map.getStringNoNull("Amount"));
				m.put("UserAccount", getMyApplication().getUserName());
				m.put("Id", map.getStringNoNull("Id"));
				//配送id
				m.put("DistributionId", map.getStringNoNull("DistributionId"));
				data.add(m);
			}
			addOrder(data);
		}else{
			toast.showToast(R.string.shopping_noselectpro);
		}
	}

	/** 
	 * 获取数据
	 */
	private void getData() {
		// The loading toast stays up until the shared callback dismisses it, which it does for
		// every reply.
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/GetShoppingCartListByUserAccount");
		queue.setCallBack(callBack);
		queue.setParamsNoJson(params);
		queue.setWhat(WHAT_GET_DATALIST);
		getDataUtil.getData(queue);
	}

	/**
	 * 加减数量
	 * 
	 * @param id
	 * @param num
	 */
	private void goChangeNum(String id, String num) {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("Id", id);
		params.put("Amount", num);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/UpdateShoppingCartAmountById");
		queue.setCallBack(callBack);
		queue.setParamsNoJson(params);
		queue.setWhat(WHAT_GO_CHANGENUM);
		getDataUtil.getData(queue);
	}
	
	/**
	 * 删除
	 */
	private void deleteProduct(){
		loadingToast.show();
		// Each Id is prepended with a comma after it, then the last comma is cut off. For example,
		// ids A then B give "A,", then "B,A,", and finally "B,A". An empty selectData would leave
		// no comma to find; the delete listener only opens the dialog when items are ticked.
		String selectIds = "";
		Map<String, Object> params = new HashMap<String, Object>();
		for(JsonMap<String, Object> jsonMap:selectData){
			selectIds = jsonMap.getStringNoNull("Id")+","+selectIds;
		}
		selectIds = selectIds.substring(0, selectIds.lastIndexOf(","));
		params.put("Params_key", "data");
		params.put("SptrId", selectIds);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/DeleteShoppingCart");
		queue.setCallBack(callBack);
		queue.setParamsNoJson(params);
		queue.setWhat(WHAT_GO_DELETE);
		getDataUtil.getData(queue);
	}
	
	/**
	 * 下单
	 */
	private void addOrder(List<Map<String, Object>> ShoppingCartList){
		// Stored for the callback, which serializes these lines for the order page.
		this.ShoppingCartList = ShoppingCartList;
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userAccount", getMyApplication().getUserName());
		// The city is stored as text containing a colon, and the part after the first colon is
		// sent as cityCode: "X:021" gives "021". An empty value, the text "null" or no colon sends
		// an empty code.
		String cityStr = getMyApplication().getCity();
		if(!TextUtils.isEmpty(cityStr)&&!"null".equals(cityStr)){
			String temp[] = cityStr.split(":");
			if(temp.length>1){
				params.put("cityCode", getMyApplication().getCity().split(":")[1]);
			}else{
				params.put("cityCode", "");
			}
		}else{
			params.put("cityCode", "");
		}
		
		params.put("ShoppingCartList", ShoppingCartList);
		// addressId and couponItemId are always sent as 0 from this page.
		params.put("addressId", 0);
		params.put("couponItemId", 0);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/AddOrderInformation");
		queue.setCallBack(callBack);
		queue.setWhat(WHAT_GO_ADDORDER);
		queue.setParamsNoJson(params);
		getDataUtil.getData(queue);
	}
	
	private JsonMapOrListJsonMap2JsonUtil<String, Object> util = new JsonMapOrListJsonMap2JsonUtil<String, Object>();
	
	/**
	 * 访问网络，取得数据之后的回调
	 */
	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {
		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			// Msg is read before the success check; it decides both the order branch and the
			// empty-cart branch.
			String msg = JsonParseHelper.getAttribute(entity.getInfo(), new String[] { "Msg" });
			if (entity.isOk()) {
				//进行自定义错误判断
				if (ShowGetDataError.isOkAndCodeIsNot1(MyShoppingCarActivity.this, entity.getInfo())) {
					// On fetch success, the first element of the Info array holds both lists:
					// ShanghaiDirectSCList feeds the Post list and SameDayDeliverySCList the Today
					// list.
					if (entity.what == WHAT_GET_DATALIST) {
						llNoData.setVisibility(View.GONE);
						btn_fun.setVisibility(View.VISIBLE);
						llHaveData.setVisibility(View.VISIBLE);
						List<JsonMap<String, Object>> data = JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
						setData(data.get(0).getList_JsonMap("ShanghaiDirectSCList"), data.get(0).getList_JsonMap("SameDayDeliverySCList"));
					}else if(entity.getWhat()==WHAT_GO_CHANGENUM){
						
					}else if(entity.what==WHAT_GO_DELETE){
						// The refetch re-ticks every remaining item through setData.
						getData();
					}else if(entity.what==WHAT_GO_ADDORDER){
						// The order page opens only when Msg is "ok", and receives the sent order
						// lines as JSON in "msg1".
						if(msg.equals("ok")){
							Intent intent=new Intent(MyShoppingCarActivity.this, MyShoppingAddOrderActivity.class);
							intent.putExtra("msg1", util.listJsonMap2Json(ShoppingCartList));
							startActivity(intent);
						}
					}
				} else {
					//判断如果是购物车页面的取得数据请求并返回无数据，就显示无数据提醒
					if(entity.getWhat()==WHAT_GET_DATALIST){
						// This Msg on a fetch means an empty cart. The page switches to the empty
						// view, hides the title button, clears both lists in place and resets the
						// cart badge to 0.
						if(msg.equals("无相关数据")){
							llNoData.setVisibility(View.VISIBLE);
							llHaveData.setVisibility(View.GONE);
							btn_fun.setVisibility(View.INVISIBLE);
							
							//清空列表
							if (dataPost != null && dataPost.size() > 0) {
								dataPost.clear();
							}
							if (dataToday != null && dataToday.size() > 0) {
								dataToday.clear();
							}
							
							//设置商品总数
							setShoppingCarNum();
						}
					}
				}
			} else {
				ShowGetDataError.showNetError(MyShoppingCarActivity.this);
			}
			// Dismissed for every reply, including network errors and rejected codes.
			loadingToast.dismiss();
		}
	}; 

}
