/*
 * Compound view that inflates a title and a ProductInfoParamsGrid into itself and fills the grid
 * from a list of maps. The constructor looks up both children, so setTitle and setParamsData work
 * as soon as the view exists. Each map becomes one grid cell through a SimpleAdapter.
 */
package so.shanku.youmeigou.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import aym.util.json.JsonMap;

import java.util.List;

import so.shanku.youmeigou.R;

/**
 * 产品信息自定规格
 * */
public class LayoutProductInfoParams extends LinearLayout{
	private Context context;
	private TextView tv_title;
	private ProductInfoParamsGrid pipg_info;//表格
	public LayoutProductInfoParams(Context context) {
		super(context);
		this.context=context;
		init();
	}
	private void init(){
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout's children here, which lets the
		// findViewById calls below find them.
		mInflater.inflate(R.layout.layout_product_info_params, this);
		tv_title=(TextView) findViewById(R.id.l_p_i_tv_pro_param);
		pipg_info=(ProductInfoParamsGrid) findViewById(R.id.l_p_i_pipg_pro_param);
	}
	/**
	 * 设置标题
	 * */
	public void setTitle(String title){
		tv_title.setText(title);
	}
	/**
	 * 设置表格数据
	 * @param data 数据源
	 * @param defaultSelectPosition 默认选中项
	 * */
	public void setParamsData(List<JsonMap<String,Object>> data,int defaultSelectPosition){
		// Only each map's Name value is bound, into the item layout's single text field; other
		// keys are not shown.
		BaseAdapter sa=new SimpleAdapter(context, data, R.layout.item_layout_product_info_params, new String[] {"Name"}, new int []{R.id.i_l_p_i_p_tv_name});
		pipg_info.setAdapter(sa);
	}
}
