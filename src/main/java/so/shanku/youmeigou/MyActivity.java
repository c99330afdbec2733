/*
 * Base activity that other screens extend. It sets up a title-less window, a shared service-data
 * helper and an Alipay payment helper. It closes itself when a broadcast with its shopping-cart
 * action arrives, using a receiver that is registered in onCreate and removed in onDestroy.
 * setWindowAlpa animates the window's transparency. getPayData first loads payment settings from
 * the server into Confing and Keys and only then starts the payment through the helper, so
 * onCreate must have run before it is called.
 */
package so.shanku.youmeigou;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import aym.activity.AAAAcitivty;
import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.getservicesdata.GetServicesDataUtil.IGetServicesDataCallBack;
import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

import com.alipay.android.msp.demo.Keys;
import com.alipay.android.msp.demo.UsedMobileSecurePayHelper;
import com.alipay.android.msp.demo.UsedMobileSecurePayHelper.IPayCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import so.shanku.youmeigou.util.Confing;
import so.shanku.youmeigou.util.getdata.GetDataQueue;

public class MyActivity extends AAAAcitivty {
	/**
	 * Set to this activity in onCreate; it is null before then.
	 */
	public Context context = null;
	private SharedPreferences sp;
	protected GetServicesDataUtil getDataUtil;

	public final String GoShoppingCartBroadcastReceiver_ActionName = "GoShoppingCartBroadcastReceiver";
	/**
	 * Each instance whose registration succeeded finishes itself when this action is broadcast, so
	 * one broadcast can close several open screens.
	 */
	public BroadcastReceiver goShoppingCartBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (GoShoppingCartBroadcastReceiver_ActionName.equals(intent.getAction())) {
				finish();
				Log.e("aa", ">>>>>>>>>>" + MyActivity.this.getClass());
			}
		}
	};

	// 支付宝支付的帮助类
	private UsedMobileSecurePayHelper helper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.context = this;
		// Shared request utility that getPayData uses to send its config request.
		this.getDataUtil = GetServicesDataUtil.init();
		
		// Created here, so getPayData works only after onCreate.
		helper=new UsedMobileSecurePayHelper(MyActivity.this);
		
		sp = getSharedPreferences("sp_userinfo", Context.MODE_APPEND);
		// Registration failures are ignored, and onDestroy likewise ignores failures to
		// unregister.
		try {
			IntentFilter myIntentFilter = new IntentFilter();
			myIntentFilter.addAction(GoShoppingCartBroadcastReceiver_ActionName);
			registerReceiver(goShoppingCartBroadcastReceiver, myIntentFilter);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		try {
			unregisterReceiver(goShoppingCartBroadcastReceiver);
		} catch (Exception e) {
		}
		super.onDestroy();
	}
	
	protected final MyApplication getMyApplication(){
		return (MyApplication) this.getApplicationContext();
	}
	
	@SuppressLint("NewApi")
	public void setWindowAlpa(boolean isopen){
		// ValueAnimator needs API level 11, so older devices get no fade at all.
		if (Build.VERSION.SDK_INT >= 11) {
            final Window window = getWindow();
            final WindowManager.LayoutParams lp = window.getAttributes();
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ValueAnimator va=null;
            // Opening fades the window alpha from 1 to 0.5 over 400 ms; closing runs the same
            // range in reverse.
            if(isopen){
            	va = ValueAnimator.ofFloat(1f, 0.5f);
            }else{
            	va = ValueAnimator.ofFloat(0.5f,1f);
            }
            va.setDuration(400);
            //对于存在动画的效果属性，可以添加动画过程更新监听器
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float f=(Float)animation.getAnimatedValue();
                    // Every animation frame writes the new alpha and reapplies the window
                    // attributes so it shows at once.
                    lp.alpha=f;
                    window.setAttributes(lp);
                }
            });
            va.start();
        }
	}
	
	/**
	 * 从服务器获取支付宝支付需要的配置信息，然后支付
	 * @param orderNum 订单号
	 * @param proListStr 商品列表名称
	 * @param money 付款金额
	 * @param callBack2 支付成功失败的回调
	 */
	public void getPayData(final String orderNum,final String proListStr,final double money,final IPayCallBack callBack2){
		// Requests the Alipay configuration with no parameters; the payment itself starts only
		// inside the callback.
		GetDataQueue getDataQueue2 = new GetDataQueue();
		getDataQueue2.setActionName("/ShoppingCartWebService.asmx/GetWebAlipayConfig");

		Map<String, String> param = new HashMap<String, String>();
		getDataQueue2.setParams(param);
		getDataQueue2.setCallBack(new IGetServicesDataCallBack() {
			@Override
			public void onLoaded(GetServicesDataQueue entity) {
				if (entity.isOk()) {
					List<JsonMap<String, Object>> list_json =
							JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
					// An empty "Info" list shows a network error and no payment is started.
					if(list_json.size()==0){
						toast.showToast(R.string.neterror);
					}else{
						JsonMap<String, Object> json = list_json.get(0);
						Confing.PayPartnerID=json.getStringNoNull("PartnerID");
						Confing.PaySellerNo=json.getStringNoNull("SellerNo");
						Confing.PayPrivateKey=json.getStringNoNull("PrivateKey");
						Confing.RSA_ALIPAY_PUBLIC=json.getStringNoNull("AlipayPublicKey");
						Confing.PayNotifyUrl=json.getStringNoNull("NotifyUrl");
						// Missing values fall back to 30 and 10.
						Confing.ValidationCodeEffectionTime=json.getInt("ValidationCodeEffectionTime", 30);
						Confing.PageSize=json.getInt("PageSize", 10);
						// If any of the five payment settings is empty, an error is shown and
						// payment stops. The numeric settings above stay updated.
						if("".equals(Confing.PayPartnerID)
								||"".equals(Confing.PaySellerNo)
								||"".equals(Confing.PayPrivateKey)
								||"".equals(Confing.PayNotifyUrl)
								||"".equals(Confing.RSA_ALIPAY_PUBLIC)){
							toast.showToast(R.string.neterror);
							return;
						}
						// The settings are copied into Keys just before the payment starts.
						Keys.PRIVATE=Confing.PayPrivateKey;
						Keys.DEFAULT_PARTNER=Confing.PayPartnerID;
						Keys.DEFAULT_SELLER=Confing.PaySellerNo;
						Keys.URL=Confing.PayNotifyUrl;
						Keys.PUBLIC=Confing.RSA_ALIPAY_PUBLIC;
						// Starts the payment with the caller's order number, product text and
						// amount; the result goes to callBack2.
						helper.play(orderNum,proListStr,money,callBack2);
					}
				} else {
					// A failed request shows the same network error as an empty or incomplete
					// reply.
					toast.showToast(R.string.neterror);
				}
			}
		});
		// Sends the request; everything after this happens in onLoaded.
		getDataUtil.getData(getDataQueue2);
	}
}
