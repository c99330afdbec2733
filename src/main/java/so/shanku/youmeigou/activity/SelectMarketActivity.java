/*
 * Lets the user pick one market from a list passed in as JSON in "msg1", with "msg2" naming the
 * market selected so far. setAdapter marks each entry's "select" flag by comparing names. Tapping
 * a row moves the flag to that row and closes the screen. The overridden finish returns the first
 * flagged entry's Id and Name as "msg1"/"msg2" with RESULT_OK, whichever way finish() is reached.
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
import so.shanku.youmeigou.adapter.SelectMarketAdapter;
import so.shanku.youmeigou.view.MyLoadMoreListView;

public class SelectMarketActivity extends AymActivity {

	@ViewInject(id = R.id.lmlv_market, itemClick = "MarketItemClick")
	private MyLoadMoreListView lmlvMarket;

	private List<JsonMap<String, Object>> data;
	private BaseAdapter adapter;
	/**
	 * Name of the market chosen before, compared against each entry's "Name" to set the initial
	 * selection.
	 */
	private String selectMarket = "";
	/**
	 * Both stay "" when no entry is flagged, and that empty pair is what finish returns.
	 */
	private String marketId = "";
	private String marketName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_market);
		initActivityTitle(R.string.addorder_supermarket, true);
		data = JsonParseHelper.getList_JsonMap(getIntent().getStringExtra(
				"msg1"));
		selectMarket = getIntent().getStringExtra("msg2");
		setAdapter(data);
	}

	public void MarketItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tapping the already selected row leaves the flags unchanged. Otherwise exactly the
		// tapped row ends up true.
		if (!data.get(position).getBoolean("select")) {
			for (int i = 0; i < data.size(); i++) {
				if (i == position) {
					data.get(i).put("select", true);
				} else {
					data.get(i).put("select", false);
				}
			}
		}
		adapter.notifyDataSetChanged();
		finish();
	}

	protected void setAdapter(List<JsonMap<String, Object>> data) {
		// getStringNoNull keeps a missing "Name" from throwing. If several entries share the
		// selected name, all are flagged and finish returns the first of them.
		for(JsonMap<String,Object> itemData:data){
			if(itemData.getStringNoNull("Name").equals(selectMarket)){
				itemData.put("select", true);
			}else{
				itemData.put("select", false);
			}
		}
		this.data =data;
		adapter = new SelectMarketAdapter(this, data, R.layout.item_selectmarket,
				new String[] { "Name", "DetailAddress" }, new int[] {
						R.id.item_tv_name, R.id.item_tv_address },
				R.drawable.img_def_product);
		lmlvMarket.setAdapter(adapter);
	}

	@Override
	public void finish() {
		// The loop stops at the first flagged entry, so list order decides the result when more
		// than one is flagged.
		if(data!=null&& data.size()>0){
			for(JsonMap<String,Object> item:data){
				if(item.getBoolean("select")){
					marketId =item.getStringNoNull("Id");
					marketName = item.getStringNoNull("Name");
					break;
				}
			}
		}
		// The launching intent is reused as the result, so its other extras go back too, while
		// "msg1" and "msg2" are overwritten.
		Intent intent = getIntent();
		intent.putExtra("msg1", marketId);
		intent.putExtra("msg2", marketName);
		setResult(RESULT_OK, intent);
		super.finish();
	}

}
