/*
 * Hosts the app's five bottom tabs, each opening its own activity, and keeps the tab labels and a
 * shopping-cart count badge in step. onCreate builds each tab indicator through composeLayout.
 * composeLayout stores those layouts in layoutList in tab order and captures the fourth tab's
 * icon, so a BadgeView can be attached to it. A tab change recolors the labels and, like onResume,
 * refreshes the badge from the cart count held by MyApplication. Calling finish shows a
 * confirmation dialog, and the dialog's callback decides whether the activity really closes.
 */
package so.shanku.youmeigou;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabWidget;
import android.widget.TextView;

import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.List;

import so.shanku.youmeigou.activity.MyIndexActivity;
import so.shanku.youmeigou.activity.MyShoppingCarActivity;
import so.shanku.youmeigou.activity.UserActivity;
import so.shanku.youmeigou.activity.PointMallActivity;
import so.shanku.youmeigou.activity.ProductActivity2;
import so.shanku.youmeigou.view.MyDialog;
import so.shanku.youmeigou.view.MyDialog.MyDialogBtnClickCallBack;

@SuppressLint("ResourceAsColor")
public class MainActivity extends TabActivity implements OnTabChangeListener {
	private final String TAG=getClass().getSimpleName();
	private TabHost tabHost;
	private TabWidget mTabWidget;
	/**
	 * Indicator layouts in the order the tabs were added, so index i belongs to tab id
	 * "tab_"+(i+1); onTabChanged depends on this order.
	 */
	private List<LinearLayout> layoutList=new ArrayList<LinearLayout>();
	/**
	 * Icon of the shopping-cart tab, stored by composeLayout while building that tab; it anchors
	 * the badge.
	 */
	private ImageView iv_shopping;
	/**
	 * Stays null if no cart icon was captured, and flushShoppingCatrProCount then does nothing.
	 */
	private BadgeView bv;
	private MyDialog myDialog;
	/**
	 * Index 0 closes the dialog and re-runs onResume to refresh the badge. Index 1 closes it and
	 * calls the superclass finish, which ends the activity instead of reopening this dialog.
	 */
	private MyDialogBtnClickCallBack dialogBtnClickCallBack = new MyDialogBtnClickCallBack() {
		@Override
		public void bttonclick(int index) {
			switch (index) {
			case 0:
				myDialog.dismiss();
				onResume();
				break;
			case 1:
				myDialog.dismiss();
				MainActivity.super.finish();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before the content view is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		SharedPreferences sp=getSharedPreferences("sp_userinfo", Context.MODE_APPEND);
		// Writes the "second" flag as true to the shared user-info preferences every time this
		// screen is created.
		sp.edit().putBoolean("second", true).commit();
		Log.i(TAG, "sp1="+sp.getBoolean("second", false));
		
		tabHost=getTabHost();
		// Tab ids follow "tab_N" with N from 1 to 5, the same strings onTabChanged rebuilds from
		// list indexes.
		TabHost.TabSpec tabSpec1=tabHost.newTabSpec("tab_1");
		tabSpec1.setIndicator(composeLayout(getString(R.string.main_tab1),R.drawable.main_tab1));
		tabSpec1.setContent(new Intent(this, MyIndexActivity.class));
		tabHost.addTab(tabSpec1);
		
		TabHost.TabSpec tabSpec2=tabHost.newTabSpec("tab_2");
		tabSpec2.setIndicator(composeLayout(getString(R.string.main_tab2),R.drawable.main_tab2));
		tabSpec2.setContent(new Intent(this, ProductActivity2.class));
		tabHost.addTab(tabSpec2);
		
		TabHost.TabSpec tabSpec3=tabHost.newTabSpec("tab_3");
		tabSpec3.setIndicator(composeLayout(getString(R.string.main_tab3),R.drawable.main_tab3));
		tabSpec3.setContent(new Intent(this, PointMallActivity.class));
		tabHost.addTab(tabSpec3);
		
		TabHost.TabSpec tabSpec4=tabHost.newTabSpec("tab_4");
		tabSpec4.setIndicator(composeLayout(getString(R.string.main_tab4),R.drawable.main_tab4));
		tabSpec4.setContent(new Intent(this, MyShoppingCarActivity.class));
		tabHost.addTab(tabSpec4);
		
		TabHost.TabSpec tabSpec5=tabHost.newTabSpec("tab_5");
		tabSpec5.setIndicator(composeLayout(getString(R.string.main_tab5),R.drawable.main_tab5));
		tabSpec5.setContent(new Intent(this, UserActivity.class));
		tabHost.addTab(tabSpec5);
		
		tabHost.setOnTabChangedListener(this);
		// Tab 0 starts selected, matching the first label that composeLayout colors as
		// highlighted.
		tabHost.setCurrentTab(0);
		
		mTabWidget=tabHost.getTabWidget();
		((MyApplication)getApplicationContext()).setMain(this);
		
		// composeLayout has already run for the fourth tab at this point, so the badge is attached
		// to the cart icon.
		if(iv_shopping!=null){
			bv=new BadgeView(this, iv_shopping);
			bv.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
			bv.setBadgeMargin(40, 0);
			bv.setGravity(android.view.Gravity.CENTER);
			bv.setSingleLine();
			bv.setBadgeBackgroundColor(getResources().getColor(R.color.AppMainColor));
	    	bv.setTextSize(10);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both branches make the same call, so the badge is refreshed on every resume whatever tab
		// is shown.
		Log.i("", tabHost.getCurrentTab()+"");
		if(tabHost.getCurrentTab()==3)
			flushShoppingCatrProCount(true);
		else
			flushShoppingCatrProCount(true);
	}
	
	/**
	 * Reads the cart count from MyApplication; when isreflush is true it also stores that same
	 * value back. Counts from 1 to 999 are shown as written, anything larger is capped as text,
	 * and zero or negative hides the badge.
	 */
	public void flushShoppingCatrProCount(boolean isreflush){
		if(bv!=null){
			int count=0;
			if(isreflush){
				count=((MyApplication)getApplicationContext()).getShoppingcartnumber();
				((MyApplication)getApplicationContext()).setShoppingcartnumber(count);
			}else{
				count=((MyApplication)getApplicationContext()).getShoppingcartnumber();
			}
			// Example: 5 shows "5", 1200 falls to the next branch and shows "999+", 0 hides the
			// badge.
			if(count>0&&count<=999){
				bv.setText(count+"");
				bv.show();
			}else if(count>999){
				bv.setText("999+");
				bv.show();
			}else{
				bv.hide();
			}
		}
	}
	
	/**
	 * Builds a vertical indicator with the icon first and the label second. onTabChanged reads the
	 * label by that child position.
	 */
	public View composeLayout(String text,int iconResId){
		LinearLayout linearLayout=new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		ImageView iv=new ImageView(this);
		iv.setPadding(0, 3, 0, 1);
		iv.setImageResource(iconResId);
		// The cart tab is recognised only by its icon resource id.
		if(iconResId==R.drawable.main_tab4)
			iv_shopping=iv;
		LinearLayout.LayoutParams iv_params=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		iv_params.setMargins(0, 13, 0, 3);
		linearLayout.addView(iv,iv_params);
		
		TextView textView=new TextView(this);
		textView.setGravity(Gravity.CENTER);
		textView.setSingleLine(true);
		textView.setText(text);
		// Only the first tab's label starts in the main color, since that tab is selected first.
		if(getString(R.string.main_tab1).equals(text)){
			textView.setTextColor(getResources().getColor(R.color.AppMainColor));
		}else{
			textView.setTextColor(getResources().getColor(R.color.main_tv_botton_gray));
		}
		textView.setTextSize(10);
		LinearLayout.LayoutParams tv_params=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tv_params.setMargins(0, 0, 0, 5);
		linearLayout.addView(textView,tv_params);
		linearLayout.setBackgroundResource(R.drawable.main_botton);
		// Appending here keeps list positions equal to tab positions, because tabs are built in
		// order.
		this.layoutList.add(linearLayout);
		return linearLayout;
	}

	@Override
	public void onTabChanged(String tabId) {
		// Highlights the label whose list position matches the selected id and grays the others.
		// It then refreshes the badge.
		int j = this.layoutList.size();
        for (int i = 0; i < j; i++) {
            if (tabId.equalsIgnoreCase("tab_" + (i + 1))) {
            	// Child 1 is the TextView because composeLayout adds the ImageView before it.
            	TextView tView = (TextView)this.layoutList.get(i).getChildAt(1);
        		tView.setTextColor(getResources().getColor(R.color.AppMainColor));
            } else {
            	TextView tView = (TextView)this.layoutList.get(i).getChildAt(1);
        		tView.setTextColor(getResources().getColor(R.color.main_tv_botton_gray));
            }
        }
        Log.i("", tabHost.getCurrentTab()+"");
		if(tabHost.getCurrentTab()==3)
			flushShoppingCatrProCount(true);
		else
			flushShoppingCatrProCount(true);
	}

	@Override
	public void finish() {
		// Each finish call builds a new confirmation dialog; closing happens only through the
		// callback's index 1.
		myDialog = new MyDialog(this, R.style.MyDialogStyle,dialogBtnClickCallBack,
				getString(R.string.exit_msg) ,getString(R.string.exit_istrue),
				getString(R.string.exit_cancel),getString(R.string.exit_sure));
		myDialog.setCanceledOnTouchOutside(true);
		Window window = myDialog.getWindow();
		myDialog.show();
		// Gravity is applied after show, on the dialog's window.
		window.setGravity(Gravity.CENTER);
	
	}
}
