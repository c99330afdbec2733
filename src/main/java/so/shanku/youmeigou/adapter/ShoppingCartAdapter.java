/*
 * Binds shopping cart rows and tracks which rows are selected for checkout. The selection list is
 * built from each row's "select" flag at construction and again after every notifyDataSetChanged,
 * and getTotlePrice sums only the selected rows. Quantity changes are never applied here: the plus
 * and minus icons and the quantity dialog report them through IChangeProNumCallBack as a type code
 * and a count, and the caller updates the row and refreshes. The open dialog's views and the
 * number being typed are kept in shared fields that show() reads.
 */
package so.shanku.youmeigou.adapter;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import aym.util.json.JsonMap;
import aym.view.listview.SimpleAsyImgAdapter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import so.shanku.youmeigou.R;

public class ShoppingCartAdapter extends SimpleAsyImgAdapter {
	private List<JsonMap<String, Object>> data;
	private List<JsonMap<String, Object>> selectData;
	private IChangeProNumCallBack callBack;
	/**
	 * Views of the most recently opened quantity dialog, reassigned on every open; bt_quxiao's
	 * listener cancels the dialog and bt_queding's confirms the count.
	 */
	ImageView bt_quxiao, bt_queding, iv_pronum_jia, iv_pronum_jian;
	Dialog dialogNum;
	TextView tv_price, tv_pronum;
	EditText et_product_pronum;
	/**
	 * Quantity being edited in the open dialog; the stepper and confirm handlers write it and
	 * show() reads it.
	 */
	int pronum;
	Context context;

	public interface IChangeProNumCallBack {
		/**
		 * type is 1 for the plus icon and -1 for minus, each with num 1, or 2 when the dialog
		 * confirms an absolute quantity in num.
		 */
		void onNumChange(JsonMap<String, Object> map, int position, int type, int num);

		void selectClick(View view, int position);
	}

	public ShoppingCartAdapter(Context context, List<JsonMap<String, Object>> data, int resource, String[] from,
			int[] to, int defaultImgResource, IChangeProNumCallBack callBack) {
		super(context, data, resource, from, to, defaultImgResource);
		this.data = data;
		this.context = context;
		selectData = new ArrayList<JsonMap<String, Object>>();
		for (int i = 0; i < data.size(); i++) {
			if (data.get(i).getBoolean("select", false)) {
				addSelectData(i);
			}
		}
		this.callBack = callBack;
		// The observer only adds: rows still flagged select are appended or have their "position"
		// refreshed, while rows whose flag was cleared stay in selectData until removeSelectData
		// is called.
		this.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				for (int i = 0; i < data.size(); i++) {
					if (data.get(i).getBoolean("select", false)) {
						addSelectData(i);
					}
				}
				super.onChanged();
			}
		});
	}

	public List<JsonMap<String, Object>> getSelectData() {
		return selectData;
	}

	/**
	 * Existing entries are matched with equals, and a match only gets its "position" key set to
	 * dataPosition, so repeated observer passes add no second copy; a new row is appended as the
	 * same map object held in data.
	 */
	public void addSelectData(int dataPosition) {
		JsonMap<String, Object> data = this.data.get(dataPosition);
		for (JsonMap<String, Object> j : selectData) {
			if (j.equals(data)) {
				j.put("position", dataPosition);
				return;
			}
		}
		selectData.add(data);
	}

	public void removeSelectData(int dataPosition) {
		// An out-of-range index throws before either list changes, and the exception is swallowed.
		try {
			data.get(dataPosition).remove("position");
			selectData.remove(data.get(dataPosition));
		} catch (Exception e) {
		}
	}

	/**
	 * Each selected row adds ShowPrice times Amount rounded to two decimals; with ShowPrice 3.333
	 * and Amount 3 the product 9.999 formats as "10.00" and adds 10.0. US symbols keep the decimal
	 * point a '.', which Double.parseDouble needs, and the running sum itself is not re-rounded.
	 */
	public double getTotlePrice() {
		double totle = 0;
		for (JsonMap<String, Object> j : selectData) {
			totle += Double
					.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(j.getDouble("ShowPrice") * Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(j.getInt("Amount")))));
		}
		return totle;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);

		ImageView iv_select = (ImageView) view.findViewById(R.id.i_s_iv_xuanze);
		TextView i_s_pl_tv_proprice = (TextView) view.findViewById(R.id.i_s_pl_tv_proprice);
		String proprice = data.get(position).getStringNoNull("ShowPrice");
		// This display formatting uses the default locale, unlike the total in getTotlePrice.
		i_s_pl_tv_proprice.setText(new DecimalFormat("0.00").format(Double.valueOf(proprice)));

		boolean select = data.get(position).getBoolean("select");
		iv_select.setImageResource(select ? R.drawable.shopping_select_allyes : R.drawable.shopping_select_allno);

		iv_select.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				callBack.selectClick(view, position);
			}
		});

		// Without a callback the plus, minus and quantity views get no listeners at all.
		if (callBack != null) {
			ImageView iv_jia = (ImageView) view.findViewById(R.id.i_s_pl_iv_pronum_jia);
			if (iv_jia != null) {
				iv_jia.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						callBack.onNumChange(data.get(position), position, 1, 1);
					}
				});
			}
			ImageView iv_jian = (ImageView) view.findViewById(R.id.i_s_pl_iv_pronum_jian);
			if (iv_jian != null) {
				iv_jian.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						callBack.onNumChange(data.get(position), position, -1, 1);
					}
				});
			}
			final TextView Tv_num = (TextView) view.findViewById(R.id.i_s_pl_tv_pronum);
			if (Tv_num != null) {
				Tv_num.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Each tap builds a new dialog and overwrites the shared dialog and view
						// fields, so show() and the handlers below act on the most recently opened
						// dialog.
						dialogNum = new Dialog(context, R.style.loginDialogTheme);
						dialogNum.setCanceledOnTouchOutside(false);
						dialogNum.setCancelable(true);
						View view = LayoutInflater.from(context).inflate(R.layout.item_shoppingcart_pronum, null);
						et_product_pronum = (EditText) view.findViewById(R.id.i_s_et_product_pronum);
						iv_pronum_jian = (ImageView) view.findViewById(R.id.i_s_iv_pronum_jian);
						iv_pronum_jia = (ImageView) view.findViewById(R.id.i_s_iv_pronum_jia);
						bt_quxiao = (ImageView) view.findViewById(R.id.i_s_bt_quxiao);
						bt_queding = (ImageView) view.findViewById(R.id.i_s_bt_queding);
						tv_price = (TextView) view.findViewById(R.id.i_s_tv_price);
						tv_pronum = (TextView) view.findViewById(R.id.i_s_tv_pronum);

						dialogNum.setContentView(view);

						String price = data.get(position).getStringNoNull("ShowPrice");
						tv_price.setText("￥" + new DecimalFormat("0.00").format(Double.valueOf(price)));

						String amount = data.get(position).getStringNoNull("Amount");
						et_product_pronum.setText(amount);

						tv_pronum.setVisibility(View.GONE);
						dialogNum.show();
						iv_pronum_jia.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								pronum = "".equals(et_product_pronum.getText().toString()) ? 0 : Integer.parseInt(et_product_pronum.getText().toString());
								// The steppers keep the quantity between 1 and 999; from an empty field both give 1.
								if (pronum < 999) {
									pronum++;
								}
								show();
							}
						});
						iv_pronum_jian.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								pronum = "".equals(et_product_pronum.getText().toString()) ? 1 : Integer.parseInt(et_product_pronum.getText().toString());
								if (pronum > 1) {
									pronum--;
								}
								show();
							}
						});
						bt_quxiao.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialogNum.cancel();
							}
						});
						bt_queding.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// An empty field or a count of zero or less leaves the dialog open
								// and reports nothing; a valid count goes to the callback as type
								// 2 before the dialog closes.
								if (!"".equals(et_product_pronum.getText().toString())) {
									pronum = Integer.parseInt(et_product_pronum.getText().toString());
									if (pronum > 0) {
										callBack.onNumChange(data.get(position), position, 2, pronum);
										dialogNum.cancel();
									}
								}
							}
						});
					}
				});
			}
		}
		return view;
	}

	/**
	 * Usable only after a quantity dialog has been opened, since it writes into that dialog's
	 * input field.
	 */
	public void show() {
		et_product_pronum.setText(pronum + "");
	}

}
