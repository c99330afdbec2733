/*
 * Lists the user's recipient addresses, marks the chosen one and the default one, and hands row
 * actions to the Choice listener or to the edit screen. Selection state is the integer "isSelect"
 * key on each row (1 chosen, 0 not), and getSelectPosition scans for it on each call instead of
 * caching it. Setting the default and deleting both go through sendPosition, told apart by its
 * boolean. Tapping edit starts EditAddressActivity for a result, with the row's fields as extras.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import aym.util.json.JsonMap;

import java.util.List;

import so.shanku.youmeigou.R;
import so.shanku.youmeigou.activity.EditAddressActivity;

public class ShoppingUserRecipientAdapter extends HasClickAdapter {
	private List<JsonMap<String, Object>> data;
	private Context mContext;
	private int defaultImgResource;
	
	private Choice listenerChoice;
	
	private int selectPosition;
	
	/**
	 * Returns the last row whose isSelect is 1, or -1 when there is none; the field is overwritten
	 * on every call.
	 */
	public int getSelectPosition() {
		selectPosition = -1;
		for (int i = 0; i < data.size(); i++) {
			if(1 == data.get(i).getInt("isSelect",-1)){
				selectPosition = i;
			}
		}
		return selectPosition;
	}
	
	public ShoppingUserRecipientAdapter(Context context, List<JsonMap<String, Object>> data,
			int resource, String[] from, int[] to, 
			int defaultImgResource, int resId,ItemOneViewClickListener clickListener, Choice ListenerChoice) {
		super(context, data, resource, from, to, defaultImgResource, resId, clickListener);
		mContext = context;
		this.data = data;
		this.defaultImgResource = defaultImgResource ;
		this.listenerChoice = ListenerChoice;
	}

	public interface Choice{
		/**
		 * Called from getView for a row whose isSelect is neither 1 nor 0, after its icon has been
		 * set to the unselected image.
		 */
		public void ControlSelect(View v, int position);
		/**
		 * isdefault is true when the set-default label is tapped and false when the delete label
		 * is tapped.
		 */
		public void sendPosition(int position, boolean isdefault);
		public void ClickLinearLayoutLeft(View v, int position);
		public void ClickLinearLayoutRight(View v, int position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int mPosition = position;
		View v = super.getView(position, convertView, parent);
		ImageView iv = (ImageView) v.findViewById(R.id.i_s_u_r_i_ib_chooice);
		LinearLayout ll_choice_left = (LinearLayout)v.findViewById(R.id.i_s_u_r_ll_choice_left);
		LinearLayout ll_choice_right = (LinearLayout)v.findViewById(R.id.i_s_u_r_ll_choice_right);
		// A defaultImgResource of exactly 1 hides the choice icon; the same value is also passed
		// to the parent constructor.
		if(1 == this.defaultImgResource){
			iv.setVisibility(View.GONE);
		}else{
			if (null != iv) {
				iv.setImageResource(R.drawable.shopping_select_allno);
				if (data.get(position).getInt("isSelect", -1) == 1) {
					iv.setImageResource(R.drawable.shopping_select_allyes);
				} else if (data.get(position).getInt("isSelect", -1) == 0){
					iv.setImageResource(R.drawable.shopping_select_allno);
				} else {
					listenerChoice.ControlSelect(v, mPosition);
				}
			}
		}
		
		ll_choice_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listenerChoice.ClickLinearLayoutLeft(v, mPosition);
			}
		});
		ll_choice_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listenerChoice.ClickLinearLayoutRight(v, mPosition);
			}
		});
		
		TextView name = (TextView)v.findViewById(R.id.i_s_u_r_i_tv_recipient_name);
		boolean isDefault = data.get(position).getBoolean("isDefault");
		if(isDefault){
			name.setTextColor(name.getResources().getColor(R.color.AppMainColor));
		}else{
			name.setTextColor(name.getResources().getColor(R.color.TextColorBlack));
		}

		TextView tv_isdefault = (TextView)v.findViewById(R.id.address_tv_text_isdefault);
		if (null != tv_isdefault) {
			if(data.get(position).getBoolean("isDefault")){
				tv_isdefault.setText(R.string.s_u_r_i_tv_recipient_defaultaddress);
				Drawable drawable= mContext.getResources().getDrawable(R.drawable.shopping_select_allyes);
				// setCompoundDrawables draws nothing without bounds, so each drawable is first
				// sized to its minimum width and height.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tv_isdefault.setCompoundDrawables(drawable, null, null, null);
			}else{
				tv_isdefault.setText(R.string.s_u_r_i_tv_recipient_setdefault);
				Drawable drawable= mContext.getResources().getDrawable(R.drawable.shopping_select_allno);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tv_isdefault.setCompoundDrawables(drawable, null, null, null);
			}
		}
		if(null != tv_isdefault){
			tv_isdefault.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					listenerChoice.sendPosition(mPosition, true);
				}
			});
		}
		
		TextView tv_bianji =  (TextView)v.findViewById(R.id.address_tv_bianji);
		if (null != tv_bianji) {
			tv_bianji.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The context must be a FragmentActivity, which receives the edit result under
					// request code 1.
					Intent intent = new Intent(mContext, EditAddressActivity.class);
					intent.putExtra("msg1", data.get(position).getString("id"));
					// Without an id only msg1 is sent, as null, and the edit screen opens with no
					// other address fields.
					if (null != data.get(position).getString("id")) {
						String consigneeAddress = data.get(position).getStringNoNull("consigneeAddress");
						String detail = data.get(position).getStringNoNull("detail");
						// The area text is everything in consigneeAddress before the first
						// occurrence of detail, so detail is expected to appear in it: with
						// "Province City District 8 Lane" and detail "8 Lane" the area is
						// "Province City District ".
						String selectArea = consigneeAddress.substring(0,consigneeAddress.indexOf(detail));
						intent.putExtra("msg2", selectArea);
						intent.putExtra("msg3", detail);
						intent.putExtra("msg4", data.get(position).getBoolean("isDefault"));
						intent.putExtra("msg5", data.get(position).getStringNoNull("consignee"));
						intent.putExtra("msg6", data.get(position).getStringNoNull("phone"));
						intent.putExtra("msg7", data.get(position).getStringNoNull("province"));
						intent.putExtra("msg8", data.get(position).getStringNoNull("city"));
						intent.putExtra("msg9", data.get(position).getStringNoNull("district"));
					}
					((FragmentActivity) mContext).startActivityForResult(intent, 1);
				}
			});
		}
		
		TextView tv_shanchu =  (TextView)v.findViewById(R.id.address_tv_shanchu);
		if (null != tv_shanchu) {
			tv_shanchu.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					listenerChoice.sendPosition(mPosition, false);
				}
			});
		}
		return v;
	}
}
