/*
 * Binds address rows whose marker depends on the mode string fromWhere. Mode "0" reflects each
 * row's "isDefault" flag as default or set-as-default. Mode "1" reflects its "select" flag and
 * shows a fixed "use address" label. Each row's select, delete and edit areas pass the row
 * position to the three callbacks from the caller. The adapter never changes the data itself.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import aym.util.json.JsonMap;

import java.util.List;

import so.shanku.youmeigou.R;

public class AddressListAdapter  extends  HasClickAdapter {

	private List<JsonMap<String, Object>> data;
	/**
	 * Compared with "0" and "1" on every getView, so it must not be null. Any other value skips
	 * the marker styling, but the click areas are still wired.
	 */
	private String fromWhere;
	private Context context;
	
	private IAddressSelectCallBack addressSelectCallBack;
	private IAddressDeleteCallBack addressDeleteCallBack;
	private IAddressEditCallBack addressEditCallBack;
	
	public interface IAddressSelectCallBack {
		public void SelectItem(int position);
	}
	public interface IAddressDeleteCallBack {
		public void DeleteItem(int position);
	}
	public interface IAddressEditCallBack {
		public void EditItem(int position);
	}
	 
	/**
	 * data2 is also kept here, because the base class receives it only for field binding and
	 * getView reads the flags from it.
	 */
	public AddressListAdapter(Context context,
			List<JsonMap<String, Object>> data2, int resource, String[] from,
			int[] to, int defaultImgResource,String fromWhere,
			IAddressSelectCallBack addressSelectCallBack, 
			IAddressDeleteCallBack addressDeleteCallBack,
			IAddressEditCallBack addressEditCallBack) {
		super(context, data2, resource, from, to, defaultImgResource);
		this.context = context;
		this.data = data2;
		this.fromWhere = fromWhere;
		this.addressSelectCallBack = addressSelectCallBack;
		this.addressDeleteCallBack = addressDeleteCallBack;
		this.addressEditCallBack = addressEditCallBack;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v= super.getView(position, convertView, parent);

		TextView tvUser = (TextView) v.findViewById(R.id.item_address_user);
		ImageView ivSelect = (ImageView) v.findViewById(R.id.item_address_select_iv);
		TextView tvSelect = (TextView) v.findViewById(R.id.item_address_select);
		
		// True gives the filled icon, the "默认地址" label and the main color on the user name. False
		// gives the empty icon, "设为默认" and dark gray.
		if(fromWhere.equals("0")){
			
			boolean isDefault = data.get(position).getBoolean(
					"isDefault");

			if (isDefault) {
				ivSelect.setImageResource(R.drawable.shopping_select_allyes);
				tvSelect.setText("默认地址");
				tvUser.setTextColor(context.getResources().getColor(R.color.AppMainColor));
			} else {
				ivSelect.setImageResource(R.drawable.shopping_select_allno);
				tvSelect.setText("设为默认");
				tvUser.setTextColor(context.getResources().getColor(R.color.user_textcolordarkgray));
			}
		}else if(fromWhere.equals("1")){
			 
			// In this mode the label is fixed; only the icon and name color follow "select".
			tvSelect.setText("使用地址");
			boolean select = data.get(position).getBoolean("select");
			if (select) {
				ivSelect.setImageResource(R.drawable.shopping_select_allyes);
				tvUser.setTextColor(context.getResources().getColor(R.color.AppMainColor));
			} else {
				ivSelect.setImageResource(R.drawable.shopping_select_allno);
				tvUser.setTextColor(context.getResources().getColor(R.color.user_textcolordarkgray));
			}
			
			
		} 
		
		LinearLayout llSelect = (LinearLayout) v.findViewById(R.id.item_addresslist_setselect);
		// The listeners are bound again on every getView, so a recycled row reports its current
		// position. None of the callbacks are null-checked, so all three must be supplied.
		llSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addressSelectCallBack.SelectItem(position);
			}
		});
		LinearLayout llDelete = (LinearLayout) v.findViewById(R.id.item_addresslist_delete);
		llDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addressDeleteCallBack.DeleteItem(position);
			}
		});
		LinearLayout llEdit = (LinearLayout) v.findViewById(R.id.item_addresslist_edit);
		llEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addressEditCallBack.EditItem(position);
			}
		});
		
		return v;
	}

}
