/*
 * Shows the shopping cart, switching between a guest cart held by the application and a server
 * cart for a logged-in user. Each resume runs initShopping: a guest sees the local items, a
 * logged-in user with local items uploads them, and a logged-in user without local items fetches
 * the server cart. All four server requests share one callback that dispatches on its what code,
 * normalizes rows with myClearData, updates the application's cart lists and rebuilds the adapter,
 * whose totals flustZongJia then renders. Selection lives both in each row's "select" key and in
 * the adapter's selected list, and the handlers update both. Checkout serializes the selected rows
 * to JSON for the order screen.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonMapOrListJsonMap2JsonUtil;
import aym.util.json.JsonParseHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.adapter.ShoppingCartAdapter;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.MyDialog;
import so.shanku.youmeigou.view.PullToRefreshLayout;
import so.shanku.youmeigou.view.PullableListView;

public class ShoppingActivity extends AymActivity
{

	/**
	 * Tapping a row opens product detail through shoppingCartOnItemClick2info; select taps inside
	 * rows arrive through the adapter's callBack2.
	 */
	@ViewInject(id = R.id.s_lmlv_shopping_product, itemClick = "shoppingCartOnItemClick2info")
	private PullableListView lmlv_productList;
	@ViewInject(id = R.id.s_cart_empty)
	private LinearLayout ll_empty;
	@ViewInject(id = R.id.s_cart_notempty)
	private RelativeLayout ll_notEmpty;
	@ViewInject(id = R.id.s_tv_zongjia)
	private TextView tv_zongjia;
	@ViewInject(id = R.id.s_ib_qujiesuan)
	private Button bt_qujiesuan;

	@ViewInject(click = "goShopping", id = R.id.s_ib_goshopping)
	private Button ib_goShopping;

	@ViewInject(click = "quanXuan", id = R.id.s_ib_quanxuan)
	private ImageButton ib_quanxuan;

	@ViewInject(click = "shoppingCartOnItemClick", id = R.id.i_s_iv_xuanze)
	private ImageView iv_xuanze;

	private ShoppingCartAdapter adapter_showProductList;

	/**
	 * This is the same list object handed to the adapter, so flag and amount changes made here
	 * show after notifyDataSetChanged; for a guest it is the application's local cart list itself.
	 */
	private List<JsonMap<String, Object>> data_showProductList;

	private MyDialog myDialog;
	/**
	 * Filled by the delete dialog with the comma-joined Ids of the selected rows.
	 */
	private String shoppId = "";

	/**
	 * Formats totals to two decimals, e.g. 12.5 becomes "12.50".
	 */
	DecimalFormat fmt = new DecimalFormat("0.00");

	/**
	 * Set to true on every successful response and false on a network failure; the pull-to-refresh
	 * handler reads it to report the refresh result.
	 */
	private boolean refreshFlag = true;

	/**
	 * Taken from the "msg1" extra; when it is empty goShopping switches the main tab host to tab
	 * 0, otherwise it finishes this activity.
	 */
	private String NeedIsBack = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping);

		NeedIsBack = getIntent().getStringExtra("msg1");
		if (TextUtils.isEmpty(NeedIsBack))
		{
			// The title's right button uses the delete icon and opens the delete confirmation
			// dialog.
			initActivityTitle(R.string.shopping_title, R.drawable.delete, getData_deleteToUserCart);
		} else
		{
			initActivityTitle(R.string.shopping_title, true, R.drawable.delete, getData_deleteToUserCart);
		}

		lmlv_productList.setSelector(R.drawable.hide_listview_gridview_yellow_selector);

		PullToRefreshLayout ptrl = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
		// 设置下拉刷新监听器
		ptrl.setOnRefreshListener(myRefreshListener);

		try
		{
			// unregisterReceiver throws when the receiver is not registered, so the exception is
			// caught and ignored.
			unregisterReceiver(goShoppingCartBroadcastReceiver);

		} catch (Exception e)
		{
		}

		bt_qujiesuan.setOnClickListener(quJieSuanClickListener);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Rebuilding on every resume reloads the cart after returning from login, detail or order
		// screens; the delete response also calls onResume to reuse this path.
		initShopping();
	}

	private void initShopping()
	{
		// Detaching the adapter first leaves the list blank while a server request is pending.
		lmlv_productList.setAdapter(null);
		btn_fun.setVisibility(View.INVISIBLE);

		if (getMyApplication().getShoppingCartNoUser().size() != 0)
		{
			//当本地购物车里有数据

			if (TextUtils.isEmpty(getMyApplication().getUserName()))
			{
				//当用户没有登录时

				for (JsonMap<String, Object> data : getMyApplication().getShoppingCartNoUser())
				{
					// Guest items all start selected, so the cart opens fully selected and the
					// total covers every item.
					data.put("select", true);
				}
				setAdapter_productList(getMyApplication().getShoppingCartNoUser());
			} else
			{
				//用户登录后，有本地购物车的数据，则加入服务器购物车
				getData_addToUserCart();
			}
		} else
		{
			//当本地购物车里没有数据

			if (!TextUtils.isEmpty(getMyApplication().getUserName()))
			{
				//当用户登录了

				getData_fulshUserCart();
			} else
			{
				//当用户没有登录

				btn_fun.setVisibility(View.INVISIBLE);
				ll_empty.setVisibility(View.VISIBLE);
				ll_notEmpty.setVisibility(View.INVISIBLE);
			}
		}
		// Matches the all-selected state that each load path gives its rows.
		ib_quanxuan.setImageResource(R.drawable.shopping_select_allyes);
	}

	private void flustZongJia()
	{
		// Empty and non-empty panels depend on both application cart lists, not on the adapter.
		if (getMyApplication().getShoppingCartHasUser().size() == 0 && getMyApplication().getShoppingCartNoUser().size() == 0)
		{
			btn_fun.setVisibility(View.INVISIBLE);
			ll_empty.setVisibility(View.VISIBLE);
			ll_notEmpty.setVisibility(View.INVISIBLE);
		} else
		{
			btn_fun.setVisibility(View.VISIBLE);
			ll_empty.setVisibility(View.INVISIBLE);
			ll_notEmpty.setVisibility(View.VISIBLE);
		}
		if (adapter_showProductList == null)
		{
			// Before any adapter exists the label shows the total prefix string with a zero
			// amount; once an adapter exists it shows only the amount.
			tv_zongjia.setText(getString(R.string.shopping_zongji) + "\uffe50.00");

		} else
		{
			tv_zongjia.setText("\uffe5" + fmt.format(adapter_showProductList.getTotlePrice()));

			// Any non-empty selection takes the first branch, so the second is reached only with
			// an empty selection and zero rows (count 0 equals size 0); otherwise the delete
			// button hides and the select-all icon shows none selected.
			if (adapter_showProductList.getSelectData().size() > 0)
			{
				bt_qujiesuan.setBackgroundResource(R.drawable.red_round_corner_bg);
				btn_fun.setVisibility(View.VISIBLE);
			} else if (adapter_showProductList.getCount() == adapter_showProductList.getSelectData().size())
			{
				ib_quanxuan.setImageResource(R.drawable.shopping_select_allyes);
			} else
			{
				bt_qujiesuan.setBackgroundResource(R.drawable.red_round_corner_bg);
				btn_fun.setVisibility(View.INVISIBLE);
				ib_quanxuan.setImageResource(R.drawable.shopping_select_allno);
			}
		}
	}

	private void setAdapter_productList(List<JsonMap<String, Object>> data)
	{
		// 购物车填充
		data_showProductList = data;
		if (data_showProductList != null)
		{
			// Binds the five row keys to the row views in the same order; callBack2 receives
			// quantity changes and select taps.
			adapter_showProductList = new ShoppingCartAdapter(this, data_showProductList, R.layout.item_shoppingcart_product_list, new String[] { "ProductPic", "ProductName", "ProductId", "Amount", "ShowPrice" }, new int[] {
					R.id.i_s_pl_aiv_pic, R.id.i_s_pl_tv_proname, R.id.i_s_pl_tv_prono, R.id.i_s_pl_tv_pronum, R.id.i_s_pl_tv_proprice }, R.drawable.img_def_product, callBack2);
			lmlv_productList.setAdapter(adapter_showProductList);
			flustZongJia();
			// Asks the main activity to refresh its cart product count after every rebuild.
			getMyApplication().getMain().flushShoppingCatrProCount(true);

		}

	}

	public void goShopping(View v)
	{
		if (TextUtils.isEmpty(NeedIsBack))
		{
			getMyApplication().getMain().getTabHost().setCurrentTab(0);
		} else
		{
			finish();
		}
	}

	public void quanXuan(View v)
	{
		if (adapter_showProductList == null)
		{
			return;
		}
		boolean isSelectAll;

		// Acts as a toggle: when every row is already selected the adapter's selection is cleared
		// and all flags become false, otherwise all flags become true.
		if (adapter_showProductList.getCount() == adapter_showProductList.getSelectData().size())
		{
			//全不选
			isSelectAll = false;
			adapter_showProductList.getSelectData().clear();
		} else
		{
			//全选
			isSelectAll = true;
		}

		for (JsonMap<String, Object> data : data_showProductList)
		{
			data.put("select", isSelectAll);
		}

		ib_quanxuan.setImageResource(isSelectAll ? R.drawable.shopping_select_allyes : R.drawable.shopping_select_allno);

		for (JsonMap<String, Object> data : data_showProductList)
		{
			data.put("select", isSelectAll);
		}
		adapter_showProductList.notifyDataSetChanged();
		flustZongJia();

	}

	public boolean shoppingCartOnItemClick2info(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(this, MyProductInfoActivity.class);
		// The row's ProductId is passed as "msg1"; returning true marks the click as handled.
		intent.putExtra("msg1", data_showProductList.get(position).get("ProductId").toString());
		startActivity(intent);
		return true;
	}

	/**
	 * 选择或取消
	 * 
	 * @param view
	 */
	public void shoppingCartOnItemClick(View view)
	{
		int position = 0;
		try
		{
			// Flips the row's flag, updates its icon and the adapter selection, then recomputes
			// the select-all icon and total; exceptions, such as an empty list, are swallowed. The
			// row index is fixed at 0.
			ImageView iv_select = (ImageView) view.findViewById(R.id.i_s_iv_xuanze);
			boolean select = data_showProductList.get(position).getBoolean("select");

			select = select ? false : true;

			iv_select.setImageResource(select ? R.drawable.shopping_select_allyes : R.drawable.shopping_select_allno);
			data_showProductList.get(position).put("select", select);

			if (select)
			{
				adapter_showProductList.addSelectData(position);
			} else
			{
				adapter_showProductList.removeSelectData(position);
			}

			if (adapter_showProductList.getCount() == adapter_showProductList.getSelectData().size())
			{
				ib_quanxuan.setImageResource(R.drawable.shopping_select_allyes);
			} else
			{
				ib_quanxuan.setImageResource(R.drawable.shopping_select_allno);
			}
			flustZongJia();
		} catch (Exception e)
		{
		}
	}

	// 添加购物车,查询购物车,修改商品数量,删除购物车中的商品
	private final int what_addToUserCart = 1;
	private final int what_flushUserCart = 2;
	private final int what_updataProNumber = 3;
	private final int what_deleteProNumber = 4;

	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity)
		{

			if (entity.isOk())
			{
				refreshFlag = true;

				if (entity.getWhat() == what_addToUserCart)
				{
					// The local cart is cleared as soon as the upload returns ok, so the same
					// items are not uploaded again on the next resume.
					getMyApplication().getShoppingCartNoUser().clear();
					if (ShowGetDataError.isOkAndCodeIsNot1(ShoppingActivity.this, entity.getInfo()))
					{

						// The response's "Info" list becomes the displayed cart, with every row
						// selected and fields normalized.
						List<JsonMap<String, Object>> data = JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
						for (JsonMap<String, Object> item : data)
						{
							item.put("select", true);
						}
						myClearData(data);

						// Here the logged-in list is appended to, while the refresh branch below
						// replaces it.
						getMyApplication().getShoppingCartHasUser().addAll(data);
						setAdapter_productList(data);

					}

				} else if (entity.getWhat() == what_flushUserCart)
				{
					if (ShowGetDataError.isOK(ShoppingActivity.this, entity.getInfo()))
					{
						List<JsonMap<String, Object>> data = JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
						for (JsonMap<String, Object> item : data)
						{
							item.put("select", true);
						}
						myClearData(data);

						getMyApplication().getShoppingCartHasUser().clear();
						getMyApplication().getShoppingCartHasUser().addAll(data);

						Log.i("setAdapter_productList", "data=" + data);

						setAdapter_productList(data);

					}
				} else if (entity.getWhat() == what_updataProNumber)
				{

					// Only an error is reported; the row's amount was already changed locally in
					// onNumChange.
					ShowGetDataError.isOK(ShoppingActivity.this, entity.getInfo());

				} else if (entity.getWhat() == what_deleteProNumber)
				{

					if (ShowGetDataError.isOkAndCodeIsNot1(ShoppingActivity.this, entity.getInfo()))
					{
						List<JsonMap<String, Object>> data = JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
						myClearData(data);

						// Removes every logged-in entry whose Id matches a deleted Id; walking
						// backwards keeps remove(i) from shifting entries not yet visited.
						for (JsonMap<String, Object> gone : data)
						{
							for (int i = getMyApplication().getShoppingCartHasUser().size() - 1; i >= 0; i--)
							{
								if (getMyApplication().getShoppingCartHasUser().get(i).getStringNoNull("Id").equals(gone.getStringNoNull("Id")))
								{
									getMyApplication().getShoppingCartHasUser().remove(i);
								}
							}
						}

						getMyApplication().getMain().flushShoppingCatrProCount(true);

						// Reloads the cart through initShopping so the list shows the server state
						// after deletion.
						onResume();
					}
				}
			} else
			{
				refreshFlag = false;
				ShowGetDataError.showNetError(ShoppingActivity.this);
			}

			// The loading toast is dismissed after every response, ok or not.
			loadingToast.dismiss();
		}
	};

	private void getData_addToUserCart()
	{
		loadingToast.show();
		List<Map<String, Object>> scInfo = new ArrayList<Map<String, Object>>();
		Map<String, Object> m;
		for (JsonMap<String, Object> jm : getMyApplication().getShoppingCartNoUser())
		{
			m = new HashMap<String, Object>();
			// ProductId falls back to the item's Id when the item has no ProductId.
			m.put("ProductId", jm.getStringNoNull("ProductId", jm.getStringNoNull("Id")));
			m.put("ProductSaleName", jm.getStringNoNull("ProductName"));
			m.put("speStr", jm.getStringNoNull("speStr"));
			m.put("Amount", jm.getStringNoNull("Amount"));
			m.put("UserAccount", getMyApplication().getUserName());
			scInfo.add(m);
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userAccount", getMyApplication().getUserName());
		params.put("ShoppingCartList", scInfo);

		GetDataQueue queue = new GetDataQueue();
		// Every local item is sent in one request together with the user account.
		queue.setActionName("/ShoppingCartWebService.asmx/AddShoppingCartByUserAccount");
		queue.setCallBack(callBack);
		queue.setParamsNoJson(params);
		queue.setWhat(what_addToUserCart);
		getDataUtil.getData(queue);
	}

	private void getData_fulshUserCart()
	{
		loadingToast.show();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/GetShoppingCartListByUserAccount");
		queue.setCallBack(callBack);
		queue.setParamsNoJson(params);
		queue.setWhat(what_flushUserCart);
		getDataUtil.getData(queue);
	}

	private void getData_updataProNumber(String id, String num)
	{
		loadingToast.show();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("Id", id);
		params.put("Amount", num);

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/UpdateShoppingCartAmountById");
		queue.setCallBack(callBack);
		queue.setParamsNoJson(params);
		queue.setWhat(what_updataProNumber);
		getDataUtil.getData(queue);
	}

	/**
	 * 清洗数据中
	 * 
	 * @param data
	 */
	private void myClearData(List<JsonMap<String, Object>> data)
	{
		for (JsonMap<String, Object> jsonMap : data)
		{
			// Copies ProductSaleName into ProductName, which the adapter binds; Amount defaults to
			// "1" and ShowPrice takes ProductPrice or "0.00".
			jsonMap.put("ProductName", jsonMap.getStringNoNull("ProductSaleName"));
			jsonMap.put("Amount", jsonMap.getStringNoNull("Amount", "1"));
			jsonMap.put("ShowPrice", jsonMap.getStringNoNull("ProductPrice", "0.00"));
		}
	}

	private MyDialog.MyDialogBtnClickCallBack dialogBtnClickCallBack = new MyDialog.MyDialogBtnClickCallBack() {

		@Override
		public void bttonclick(int index)
		{
			// Index 0 is the cancel button and 1 the confirm button, in the order of the strings
			// passed to MyDialog.
			switch (index)
			{
				case 0:
					myDialog.dismiss();
					break;

				case 1:
					myDialog.dismiss();
					loadingToast.show();

					//未登录
					List<JsonMap<String, Object>> weidenglu = getMyApplication().getShoppingCartNoUser();
					//购物车选中
					List<JsonMap<String, Object>> scInfo = adapter_showProductList.getSelectData();

					if (TextUtils.isEmpty(getMyApplication().getUserName()))
					{
						// For a guest, removes each local item whose DefaultProductSKUId matches a
						// selected row; i-- after remove rechecks the item that slid into slot i,
						// e.g. with [A,B] and A selected, i goes 0 to -1 to 0 and then checks B.
						for (int i = 0; i < weidenglu.size(); i++)
						{
							for (int j = 0; j < scInfo.size(); j++)
							{

								if (weidenglu.get(i).getStringNoNull("DefaultProductSKUId").equals(scInfo.get(j).getStringNoNull("DefaultProductSKUId")))
								{
									weidenglu.remove(i);
									i--;
									break;

								}
							}
						}
						onResume();
					}

					Map<String, Object> params = new HashMap<String, Object>();

					shoppId = "";
					for (JsonMap<String, Object> jsonMap : scInfo)
					{
						// Prepends each Id with a trailing comma: Ids 5 then 7 give "5," then
						// "7,5,", and the cut below yields "7,5".
						shoppId = jsonMap.getStringNoNull("Id") + "," + shoppId;
					}
					// An empty selection leaves shoppId empty, lastIndexOf returns -1, and no
					// request is sent.
					if (shoppId.lastIndexOf(",") < 0)
					{
						// 没有选中的商品
						loadingToast.dismiss();
						break;
					}
					shoppId = shoppId.substring(0, shoppId.lastIndexOf(","));

					params.put("Params_key", "data");
					params.put("SptrId", shoppId);

					GetDataQueue queue = new GetDataQueue();
					queue.setActionName("/ShoppingCartWebService.asmx/DeleteShoppingCart");
					queue.setCallBack(callBack);
					queue.setParamsNoJson(params);
					queue.setWhat(what_deleteProNumber);
					getDataUtil.getData(queue);
					break;
			}
		}
	};

	// 删除
	private View.OnClickListener getData_deleteToUserCart = new View.OnClickListener() {

		@Override
		public void onClick(View v)
		{
			// Buttons are cancel then confirm, and touching outside does not close the dialog.
			myDialog = new MyDialog(ShoppingActivity.this, R.style.MyDialogStyle, dialogBtnClickCallBack, getString(R.string.shopping_prompt), getString(R.string.shopping_confirm_delete), getString(R.string.exit_cancel), getString(R.string.exit_sure));
			myDialog.setCanceledOnTouchOutside(false);
			Window window = myDialog.getWindow();
			myDialog.show();
			// Gravity is set on the window fetched before show, after the dialog is shown.
			window.setGravity(Gravity.CENTER);

		}
	};

	private View.OnClickListener quJieSuanClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v)
		{
			// Nothing happens until an adapter has been built.
			if (adapter_showProductList != null)
			{

			} else
			{
				return;
			}
			if (adapter_showProductList.getSelectData().size() == 0)
			{
				toast.showToast(R.string.shopping_noselectpro);
				return;
			}

			// Guests are told to log in and sent to the login screen instead of checkout.
			if (TextUtils.isEmpty(getMyApplication().getUserName()))
			{
				toast.showToast(R.string.shopping_nologin);

				Intent intent = new Intent(ShoppingActivity.this, UserLoginActivity.class);
				startActivity(intent);

				return;
			}

			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			// Each selected row becomes a map with the product, sale name, spec string, SKU,
			// amount, account and cart Id that the order screen receives.
			for (JsonMap<String, Object> map : adapter_showProductList.getSelectData())
			{
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("ProductId", map.getStringNoNull("ProductId"));
				m.put("ProductSaleName", map.getStringNoNull("ProductName"));
				m.put("speStr", map.getStringNoNull("speStr"));
				m.put("ProductSKU_Id", map.getStringNoNull("ProductSKU_Id"));
				m.put("Amount", map.getStringNoNull("Amount"));
				m.put("UserAccount", getMyApplication().getUserName());
				m.put("Id", map.getStringNoNull("Id"));
				data.add(m);
			}

			JsonMapOrListJsonMap2JsonUtil<String, Object> util = new JsonMapOrListJsonMap2JsonUtil<String, Object>();
			Intent intent = new Intent(ShoppingActivity.this, MyShoppingAddOrderActivity.class);
			// The selected rows are serialized to a JSON list and passed as "msg1".
			intent.putExtra("msg1", util.listJsonMap2Json(data));
			startActivity(intent);
		}
	};

	private ShoppingCartAdapter.IChangeProNumCallBack callBack2 = new ShoppingCartAdapter.IChangeProNumCallBack() {

		@Override
		public void onNumChange(JsonMap<String, Object> data, int p, int isJia, int shoppingNum)
		{
			String id = data.getStringNoNull("Id");
			int num = data.getInt("Amount");

			// isJia -1 decrements down to a minimum of 1, 1 increments up to 999, and 2 takes the
			// typed shoppingNum, e.g. 1 with -1 stays 1 and 999 with +1 stays 999.
			switch (isJia)
			{
				case -1:
					num = num > 1 ? num - 1 : num;
					break;
				case 1:
					num = num < 999 ? num + 1 : num;
					break;
				case 2:
					num = shoppingNum;
					break;
			}

			data.put("Amount", num);
			// The new amount is sent to the server while the list, total and badge update at once
			// without waiting for the reply.
			getData_updataProNumber(id, num + "");

			adapter_showProductList.notifyDataSetChanged();
			flustZongJia();
			getMyApplication().getMain().flushShoppingCatrProCount(true);
		}

		@Override
		public void selectClick(View view, int p)
		{
			try
			{
				ImageView iv_select = (ImageView) view.findViewById(R.id.i_s_iv_xuanze);
				// Same toggle as shoppingCartOnItemClick but for row p, keeping the row flag,
				// icon, adapter selection and select-all icon in step.
				boolean select = data_showProductList.get(p).getBoolean("select");
				select = select ? false : true;
				iv_select.setImageResource(select ? R.drawable.shopping_select_allyes : R.drawable.shopping_select_allno);
				data_showProductList.get(p).put("select", select);

				if (select)
				{
					adapter_showProductList.addSelectData(p);
				} else
				{
					adapter_showProductList.removeSelectData(p);
				}

				if (adapter_showProductList.getCount() == adapter_showProductList.getSelectData().size())
				{
					ib_quanxuan.setImageResource(R.drawable.shopping_select_allyes);
				} else
				{
					ib_quanxuan.setImageResource(R.drawable.shopping_select_allno);
				}
				flustZongJia();
			} catch (Exception e)
			{
			}

		}

	};

	PullToRefreshLayout.OnRefreshListener myRefreshListener = new PullToRefreshLayout.OnRefreshListener() {

		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout)
		{
			// Starts a reload, then one second later ends the refresh with 0 or 1 from
			// refreshFlag, whatever the latest finished response set.
			initShopping();
			// 下拉刷新操作
			new Handler() {
				@Override
				public void handleMessage(Message msg)
				{
					// 千万别忘了告诉控件刷新完毕了哦！
					if (refreshFlag)
					{
						pullToRefreshLayout.refreshFinish(0);
					} else
					{
						pullToRefreshLayout.refreshFinish(1);
					}

				}
			}.sendEmptyMessageDelayed(0, 1000);
		}

		// Loading more is not handled; the whole cart comes in one request.
		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
		{
		}

	};
}
