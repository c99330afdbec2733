/*
 * Displays a product list that the caller passes in as a JSON string in the "msg1" extra, with no
 * network request. The title comes from the first item's "Title2", or a default string when the
 * list is empty or cannot be parsed. Tapping a row opens MyProductInfoActivity with that row's
 * ProductId.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.adapter.ProductListAdapter;
import so.shanku.youmeigou.view.MyLoadMoreListView;

public class SalePromotionActivity extends AymActivity {
	@ViewInject(id = R.id.promotion_lmlv, itemClick = "pruductItemClick")
	private MyLoadMoreListView lmlv_pruductList;
	private List<JsonMap<String, Object>> data_pruductList;
	private BaseAdapter adapter_pruductList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_salepromotion);
		// The parsed list is kept as the adapter's data, so row positions in pruductItemClick map
		// straight onto it.
		data_pruductList= JsonParseHelper.getList_JsonMap(getIntent().getStringExtra("msg1"));
		// Guards against a missing or unparsable extra as well as an empty list before reading the
		// first item.
		if(data_pruductList!=null && data_pruductList.size()>0){
			initActivityTitle(data_pruductList.get(0).getStringNoNull("Title2"), true);
		}else{
			initActivityTitle(getString(R.string.index_tab_cuxiao), true);
		}
		setAdapter_ProductList();

	}
	private void setAdapter_ProductList() {
		// Binds "Path", "Title" and "ShowPrice" to the image, name and price views in that order,
		// with img_def_product as the placeholder picture.
		adapter_pruductList = new ProductListAdapter(
				SalePromotionActivity.this, data_pruductList,
				R.layout.item_product_list, new String[] {"Path", "Title",
						"ShowPrice" },
				new int[] { R.id.i_p_l_aiv_pic,
						R.id.i_p_l_tv_name, R.id.i_p_l_tv_price }, R.drawable.img_def_product,4,null);
		lmlv_pruductList.setAdapter(adapter_pruductList);

	}
	public void pruductItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(this, MyProductInfoActivity.class);
		// Sends only the ProductId string, under the same "msg1" key the other list screens use
		// for the detail screen.
		intent.putExtra("msg1", data_pruductList.get(position).getString(
				"ProductId"));
		startActivity(intent);
	}
}
