/*
 * Runs the personal center screen, which shows either a logged-in or a logged-out layout depending
 * on whether the application's user name is non-empty. onResume makes that choice each time the
 * screen appears and, when logged in, sends two web service requests whose replies all go through
 * the shared callBack and are told apart by their what value. Row and button taps are routed by
 * ViewInject click names to public methods that either open a target screen or show a
 * not-logged-in toast and open login. Changing the avatar runs a choice dialog, then the camera or
 * gallery, then a crop screen, and ends with a Base64 PNG upload.
 */
package so.shanku.youmeigou.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;
import aym.util.log.Log;
import aym.view.asyimgview.AsyImgView;

import com.readystatesoftware.viewbadger.BadgeView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.MyApplication;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.util.CropImage;
import so.shanku.youmeigou.util.PicHelper;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.MyImageView;
import so.shanku.youmeigou.view.WihteRoundCornersDialog;

/**
 * Each click name in a ViewInject annotation matches a public method below that takes a View, so
 * renaming one of those methods also means changing its annotation.
 */
public class UserActivity extends AymActivity {
	/**
	 * 已登录 布局
	 */
	@ViewInject(id = R.id.u_rl_yidenglu)
	private RelativeLayout rl_yidenglu;	
	/**
	 * 设置支付安全中心
	 */
	@ViewInject(click = "toUpPwd", id = R.id.u_tr_uppwd)
	private TableRow tr_uppwd;
	/**
	 * 个人资料
	 */
	@ViewInject(click = "ziliao", id = R.id.u_tr_ziliao)
	private TableRow tr_ziliao;
	/**
	 * 修改头像
	 */
	@ViewInject(click = "changePhoto", id = R.id.u_tr_touxiang)
	private TableRow tr_uppic;
	/**
	 * 商品关注
	 */
	@ViewInject(click = "guanzhu", id = R.id.u_tr_guanzhu)
	private TableRow tr_guanzhu;
	/**
	 * 积分量
	 */
	@ViewInject(click = "jifen", id = R.id.u_tr_myjifen)
	private TableRow tr_myjifen;
	/**
	 * 抵用券
	 */
	@ViewInject(click = "conpons", id = R.id.u_tr_youhuiquan)
	private TableRow tr_youhuiquan;
	/**
	 * 已评价
	 */
	@ViewInject(click = "pingjia", id = R.id.u_tr_pingjia)
	private TableRow tr_pingjia;
	/**
	 * 现金账户
	 */
	@ViewInject(click = "cash", id = R.id.u_tr_xianjin)
	private TableRow tr_xianjin;
	/**
	 * 查看地址簿
	 */
	@ViewInject(click = "dizhibo", id = R.id.u_tr_dizhibo)
	private TableRow u_tr_dizhibo;
	/**
	 * Opens the cashback screen through fan(), which requires a logged-in user.
	 */
	@ViewInject(click = "fan", id = R.id.u_tr_fan)
	private TableRow u_tr_fan;
	/**
	 * 邀请返利
	 */
	@ViewInject(click = "share", id = R.id.u_tr_share)
	private TableRow u_tr_share;
	/**
	 * Opens the consulting screen through webzixun(), the only row handler here without a login
	 * check.
	 */
	@ViewInject(click = "webzixun", id = R.id.u_tr_webzixun)
	private TableRow u_tr_webzixun;
	/**
	 * 全部订单
	 */
	@ViewInject(click = "allOrder", id = R.id.u_tr_allorder)
	private TableRow tr_allorder;
	/****************************未登录************************************/
	
	/**
	 * 我的订单
	 */
	@ViewInject(click = "allOrder", id = R.id.a_u_my_order)
	private TextView  my_order;
	/**
	 * 充值按钮
	 */
	@ViewInject(click = "topUP", id = R.id.u_btn_top_up)
	private Button bt_user_top_up;
	
	/**
	 * 客服
	 */
	@ViewInject(click = "service", id = R.id.u_tr_service)
	private TableRow u_tr_service;					
	/**
	 * 退出按钮
	 */
	@ViewInject(click = "goExit", id = R.id.u_l_ib_exit)
	private Button u_btn_exit;
	/**
	 * 登录
	 */
	@ViewInject(id = R.id.u_ll_weidhenglu)
	private RelativeLayout ll_weidenglu;
	/**
	 * 立即登录
	 */
	@ViewInject(click = "goLogin", id = R.id.bt_user_landing)
	private MyImageView bt_user_landing;
	

	/**用户名*/
	@ViewInject(id = R.id.u_tv_uname)
	private TextView tv_uname;
	/**积分*/
	@ViewInject(id = R.id.u_tv_score)
	private TextView tv_score;
	/**抵用券数量*/
	@ViewInject(id = R.id.u_tv_money)
	private TextView tv_money;
	/**关注数量*/
	@ViewInject(id = R.id.u_tv_guanzhu_num)
	private TextView tv_guanzhu;
	
	
	/**
	 * 修改用户头像图片
	 */
	private File image;
	/**
	 * Request codes for the avatar flow; all differ from 1, the code used for login and the order
	 * list, so onActivityResult can tell the results apart.
	 */
	private final int select_local_requestcode = 4;
	private final int select_local_requestcode_kitkat = 2;
	private final int select_camera_requestcode = 3;
	private final int crop_requestcode = 5;
	/**
	 * Holds the current upload-choice dialog so callBackdialog can dismiss it; picture() replaces
	 * it on every call.
	 */
	private WihteRoundCornersDialog builder;
	
	/**
	 * Tapping the avatar image runs the same handler as the change-avatar row.
	 */
	@ViewInject(click = "changePhoto", id = R.id.u_aiv_uphoto)
	private AsyImgView aiv_uphoto;
	
	/**
	 * The three summary blocks call the same handlers as the coupon, points and followed-product
	 * rows.
	 */
	@ViewInject(click = "conpons",id = R.id.u_ll_yuqian)
	private LinearLayout ll_money;
	@ViewInject(click = "jifen",id = R.id.u_ll_score)
	private LinearLayout ll_score;
	
	@ViewInject(click = "guanzhu",id = R.id.u_ll_guanzhu)
	private LinearLayout ll_guanzhu;
	/*
	 * 待发货
	 */
	@ViewInject(click = "daifahuo",id = R.id.user_iv_daifahuo)
	private TextView iv_daifahuo;
	
	/*
	 * 待支付
	 */
	@ViewInject(click = "daizhifu",id = R.id.user_iv_daizhifu)
	private TextView iv_daizhifu;
	
	/*
	 * 已发货
	 */
	@ViewInject(click = "yifahuo",id = R.id.user_iv_yifahuo)
	private TextView iv_yifahuo;
	
	/*
	 * 待评价
	 */
	@ViewInject(click = "productComment",id = R.id.user_iv_product_comment)
	private TextView iv_daipingjia;
	
	
	 /**
	  * Badges are created once in onCreate and attached to the four order-status texts; onResume
	  * and goExit hide them, and flushQian fills them in.
	  */
	 private  BadgeView bv_daifahuo;
	 private  BadgeView bv_yifahuo;
	 private  BadgeView bv_daizhifu;
	 private  BadgeView bv_daipingjia;
	
	
	/**
	 * Formats numbers with exactly two decimals, e.g. 3.5 becomes "3.50".
	 */
	DecimalFormat fmt = new DecimalFormat("0.00");
	private String userPicUrl;
	/**
	 * Stays null until a what_url reply arrives, then holds that reply's StrUrl value.
	 */
	private String shareurl=null;
	/**
	 * Login guard used by most handlers: "".equals(null) is false, so a null name passes the first
	 * test and is caught by the null test, and either case shows the toast and opens login. This
	 * handler opens the order list with flag "5".
	 */
	public void daifahuo(View v){
		if(!"".equals(getMyApplication().getUserName()) && getMyApplication().getUserName() != null){
			Intent intent = new Intent(this,MyOrderActivity.class);
			intent.putExtra("flag", "5");
			startActivity(intent);
		}else{
			toast.showToast(R.string.user_nologin);
			goLogin(v);
		}
	}
	
	/**
	 * Same guard; opens the order list with flag "2".
	 */
	public void yifahuo(View v){
		if(!"".equals(getMyApplication().getUserName()) && getMyApplication().getUserName() != null){
			Intent intent = new Intent(this,MyOrderActivity.class);
			intent.putExtra("flag", "2");
			startActivity(intent);
		}else{
			toast.showToast(R.string.user_nologin);
			goLogin(v);
		}
	}
	
	/**
	 * Same guard; opens the order list with flag "1".
	 */
	public void daizhifu(View v){
		if(!"".equals(getMyApplication().getUserName()) && getMyApplication().getUserName() != null){
			Intent intent = new Intent(this,MyOrderActivity.class);
			intent.putExtra("flag", "1");
			startActivity(intent);
		}else{
			toast.showToast(R.string.user_nologin);
			goLogin(v);
		}
	}
	
	/**
	 * 登录
	 */
	public void user_landing(){
		// Gives the login button a listener that calls goLogin, the same target its ViewInject
		// click already names.
		bt_user_landing.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				goLogin(v);
			}
		});
	}
	
	public void goLogin(View v) {
		// Request code 1: a RESULT_OK from the login screen makes onActivityResult switch to the
		// logged-in layout, and the onResume that follows reloads the data.
		Intent intent = new Intent(this, UserLoginActivity.class);
		startActivityForResult(intent, 1);
	}
	/**
	 * 充值
	 * @param v
	 */
	public void topUP(View v) {
		// Opens the top-up screen only for a logged-in user.
		if(!"".equals(getMyApplication().getUserName()) && getMyApplication().getUserName() != null){
		Intent intent = new Intent(this, UserCashTopupActivity.class);
		startActivity(intent);
		}else{
			toast.showToast(R.string.user_nologin);
			goLogin(v);
		}
	}
	
	/**
	 * 邀请返利
	 */
	
	public void share(View v) {
		
		// Opens the invite screen only for a logged-in user.
		if(!"".equals(getMyApplication().getUserName()) && getMyApplication().getUserName() != null){
		Intent intent = new Intent(this, UserShareActivity.class);
		startActivity(intent);
		}else{
			toast.showToast(R.string.user_nologin);
			goLogin(v);
		}
	}

    /**
     * 咨询页面
     */
	public void webzixun(View v) {
        // Opens without a login check.
        startActivity(new Intent(this, UserZixunActivity.class));
	}

	/**
	 * 客服
	 */
	
	public void service(View v) {
		// Only a logged-in user reaches the dialer.
		if(!"".equals(getMyApplication().getUserName()) && getMyApplication().getUserName() != null){
		goservice();
		}else{
			toast.showToast(R.string.user_nologin);
			goLogin(v);
		}
	}
	
	private void goservice() {

		// ACTION_DIAL opens the phone dialer with the number filled in but does not place the
		// call; NEW_TASK is set on the intent before it is started from a new thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				
				 Intent intent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:4000000000"));   
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   
                startActivity(intent); 
                
				
			}
		}).start();
	
		
	}

	/**
	 * 订单
	 */
	public void allOrder(View v) {
		
		if(!"".equals(getMyApplication().getUserName()) && getMyApplication().getUserName() != null){
			// Uses request code 1, the same as login, so a RESULT_OK from the order list also
			// takes the logged-in layout branch in onActivityResult.
			Intent intent = new Intent(this, AllOrderListActivity.class);
			startActivityForResult(intent, 1);
			
			}else{
				toast.showToast(R.string.user_nologin);
				goLogin(v);
			}
	}
	
	/**
	 * 待评价
	 */
	public void productComment(View v){
		if(!"".equals(getMyApplication().getUserName()) && getMyApplication().getUserName() != null){
			// Opens the list of products still waiting for a review.
			Intent intent = new Intent(this, UserNoCommentProductListActivity.class);
			startActivity(intent);
			
			}else{
				toast.showToast(R.string.user_nologin);
				goLogin(v);
			}
		
		
	}
	
	
	/**
	 * 修改用户头像
	 */
	public void changePhoto(View v) {
		// Logged-in users get the upload-choice dialog through picture().
		if(!"".equals(getMyApplication().getUserName()) && getMyApplication().getUserName() != null){
		
			picture();
		}else{
			toast.showToast(R.string.user_nologin);
			goLogin(v);
		}
	}

	public void picture() {
		// Three-button dialog; its buttons report back through callBackdialog.bttonclick with the
		// button's index and a what value.
		builder = new WihteRoundCornersDialog(UserActivity.this, R.style.MyDialogStyle, 3,callBackdialog,1);
		builder.setMessagetext("请选择上传方式");
		builder.setButtonText("打开相机", "打开相册", "以后再说 ");
		builder.show();
		
			
	}
	
	private WihteRoundCornersDialog.DialogCallBack callBackdialog=new WihteRoundCornersDialog.DialogCallBack() {
		
		@Override
		public void bttonclick(int index, int what) {
			// Index 1 is the camera, 2 the gallery and 3 cancel, matching the button text order
			// set in picture().
			switch(index)
			{
				case 1:
					//打开相机
					if(what==1){
						// The camera result comes back with select_camera_requestcode and is then
						// sent to the crop screen.
						startCamera(select_camera_requestcode);
						builder.dismiss();
					}else if(what==2){
						builder.dismiss();
					}
					break;
					
				case 2:
					//打开相册
				
					if(what==1){
						Intent intent = null;
						// Below API 19 the gallery intent comes back with code 4 and is read as a
						// bitmap straight away; from API 19 on, code 2 returns a Uri that
						// onActivityResult turns into a file path and sends to crop.
						if (Build.VERSION.SDK_INT < 19) {// 老版本
							intent = CropImage.getSquareImageClipIntent();
							startActivityForResult(intent,select_local_requestcode);
						
						} else {
							
							intent = CropImage.getImageClipIntent_KITKAT();
							startActivityForResult(intent, select_local_requestcode_kitkat);
						}
						builder.dismiss();
					}else if(what==2){
						// A what value of 2 on the gallery button closes the whole activity rather
						// than only the dialog.
						UserActivity.super.finish();
					}
					break;
				case 3:	//取消
					builder.dismiss();
					break;
				default:
					break;
			}
			// Runs after every index, the default included, so the dialog is always dismissed once
			// a button is reported.
			builder.dismiss();
			
		}

		@Override
		public void bttonclick(int tag) {
			
			
		}
			
	};
	
	/*******************************************用户数据**************************************************************/
	private final int what_qian = 1;
	//获取图片
	private final int what_pic = 2;
	//分享链接
	private final int what_url = 3;


	/**
	 * Shared by getData_userQian, getData_userShare and getData_userPic; each request sets its
	 * what value, and onLoaded branches on it. loadingToast is dismissed at the end of every
	 * reply, so with two requests sent from onResume the first reply hides the toast.
	 */
	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {
				// 判断json是否出错
				if (ShowGetDataError.isOkAndCodeIsNot1(UserActivity.this,
						entity.getInfo())) {
					// The summary reply carries an "Info" list; only its first element is used,
					// and an empty list is reported as a network error.
					if(what_qian == entity.what){
					List<JsonMap<String, Object>> list = JsonParseHelper
							.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
					
					if (list.size() == 0) {
						ShowGetDataError.showNetError(UserActivity.this);
					} else {
						final JsonMap<String, Object> info = list.get(0);
						flushQian(info);
					}
					}else if(what_pic == entity.what){
						List<JsonMap<String, Object>> list = JsonParseHelper
								.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
						if (list.size() == 0) {
							ShowGetDataError.showNetError(UserActivity.this);
						} else {
							// An empty photo URL shows the default image. Otherwise the image is
							// downloaded on a new thread and the decoded Bitmap is passed to
							// handler1, because views may only be changed on the UI thread; any
							// exception is printed and the avatar is left as it was.
							final String userPicUrl = list.get(0).getStringNoNull("photo");
							if(TextUtils.isEmpty(userPicUrl)){
								aiv_uphoto.setImageResource(R.drawable.img_def_product);
							}else{
								new Thread(){
									@Override
									public void run() {
										try {
										   URL picUrl= new URL(userPicUrl);
											InputStream picIn = picUrl.openStream();
											Bitmap pngBM = BitmapFactory.decodeStream(picIn);      
											picIn.close();
								            Message msg = new Message();          
								            msg.obj = pngBM;          
								            handler1.sendMessage(msg); 
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}.start();
							}
						
						}
					}else if(what_url == entity.what){
						 // Unlike the other two replies, "Info" here is read as a single object,
						 // not a list.
						 JsonMap<String, Object> info = JsonParseHelper.
						 getJsonMap_JsonMap(entity.getInfo(), "Info");
						 shareurl = info.getStringNoNull("StrUrl");
					}//end else if
				} // end if
			} else {// 网络错误
				ShowGetDataError.showNetError(UserActivity.this);
			}
			// Runs for success, JSON error and network error alike.
			loadingToast.dismiss();

		}//end onLoaded
	};//end callback

	public UserActivity() {
		// Handler() binds to the Looper of the thread that builds the activity, which is the main
		// thread, so handleMessage can set the avatar bitmap safely.
		handler1 = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Bitmap pngBM = (Bitmap) msg.obj;
				aiv_uphoto.setImageBitmap(pngBM);
		
			}
		};
	}

	@SuppressLint("HandlerLeak")
	private Handler handler1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user1);
		
		
		initActivityTitle(R.string.index_caidan_genrenzhongxin,R.drawable.more, evenmore);
		
		// unregisterReceiver throws if the receiver was never registered, so the exception is
		// caught and ignored.
		try{
		unregisterReceiver(goShoppingCartBroadcastReceiver);}catch(Exception e){
			
		}
		
		 // Badges must exist before onResume runs, since the logged-out branch there calls hide()
		 // on them.
		 bv_daifahuo=new BadgeView(this,iv_daifahuo);
		 bv_yifahuo=new BadgeView(this,iv_yifahuo);
		 bv_daizhifu = new BadgeView(this,iv_daizhifu);
		 bv_daipingjia = new BadgeView(this,iv_daipingjia);
		 
		 //获取图片
		 String userPic = getIntent().getStringExtra("msg1");
		 // The msg1 extra, when present, gives an avatar URL shown before the server reply
		 // arrives.
		 if(userPic != null){
			 aiv_uphoto.setImgUrl(userPic);
		 }
	
		
		
		
	}

 @Override
	protected void onResume() {
		super.onResume();
		// Runs each time the screen becomes visible, so coming back from login, logout or any
		// sub-screen recomputes the layout and reloads the counts and avatar.
		if (!"".equals(getMyApplication().getUserName()) && getMyApplication().getUserName() != null) {
			rl_yidenglu.setVisibility(View.VISIBLE);
			ll_weidenglu.setVisibility(View.GONE);
			
			u_btn_exit.setVisibility(View.VISIBLE);
		    // A color value of 0 is fully transparent, which clears the top-up button's
		    // background.
		    bt_user_top_up.setBackgroundColor(0);
			getData_userQian();	
			getData_userPic();
		} else {
			rl_yidenglu.setVisibility(View.GONE);	
			ll_weidenglu.setVisibility(View.VISIBLE);	
			u_btn_exit.setVisibility(View.GONE);
			bv_daifahuo.hide();
			bv_yifahuo.hide();
			bv_daizhifu.hide();
			bv_daipingjia.hide();
		}
		
	}
	
	
    
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The layout switch happens here, and the data itself is reloaded by the onResume that
		// follows this result.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			rl_yidenglu.setVisibility(View.VISIBLE);
			ll_weidenglu.setVisibility(View.GONE);
			u_btn_exit.setVisibility(View.VISIBLE);	
		}

		
			// Request code 1 also arrives here after login or the order
			// list, but no case matches it, so only the picture request codes act.
			if (resultCode == Activity.RESULT_OK) {
				switch (requestCode) {
				case select_local_requestcode_kitkat:
					Uri selectedImage2 = data.getData();
					String imagePath = PicHelper.getPath(this, selectedImage2);
					Uri  newUri = Uri.parse("file:///" + imagePath);
	
					doCropPhoto(newUri);
					break;
				case select_camera_requestcode:
					// 找到相机拍照后的照片，剪裁
					doCropPhoto(image);
					break;

				case select_local_requestcode:
				// Both the old gallery intent and the crop intent ask for return-data, so the
				// result bitmap arrives in the "data" extra. PNG is lossless, so the quality of
				// 100 has no effect, and Base64.DEFAULT breaks the text into lines.
				case crop_requestcode://剪切过后的
					try {
						
						Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");	
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
						byte[] buffer = baos.toByteArray();
						//Base64编码
						String filetext = new String(Base64.encode(buffer,Base64.DEFAULT));
						System.out.println("filetext" + filetext);
						
						upLoadUserPic(filetext, "png", bitmap);
					} catch (Exception e) {
						toast.showToast(R.string.user_updata_pic_error);
						Log.e("Exception", e.getMessage(), e);
					}
					break;
				}
			}

		
		
	}
	
	/**
	 * 刷新界面数据
	 * 
	 * @param data
	 */
	private void flushQian(JsonMap<String, Object> data) {
		
	
		// Shows the user name from the application, not from the reply, then the three counts from
		// the reply.
		tv_uname.setText(getMyApplication().getUserName());
	
		
		
		//积分
		tv_score.setText(data.getStringNoNull("TotalPoint"));
	
		//抵用券
		tv_money.setText(data.getStringNoNull("CouponItemCount"));
		//关注
		tv_guanzhu.setText(data.getStringNoNull("UserAttentionCount"));
		//待发货
		String daifahuoNum = data.getStringNoNull("DfhOrderNum");
		
		//已发货
		String yifahuoNum = data.getStringNoNull("YzfOrderNum");
		
		//待支付
		String daizhifuNum = data.getStringNoNull("DzfOrderNum");
		//待评价
		String daipingjiaNum = data.getStringNoNull("DpjProductNum");
		
		// Badge style is reapplied on every refresh. A badge is shown only when its count text is
		// not exactly "0", e.g. "3" shows a badge reading 3 and "0" hides it; any other text,
		// whatever getStringNoNull returns for a missing key included, also shows it.
		bv_daifahuo.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
		bv_daifahuo.setBadgeBackgroundColor(Color.parseColor("#65b832"));
		bv_daifahuo.setBadgeMargin(0, 0);
		bv_daifahuo.setTextSize(10);
		bv_daifahuo.setText(daifahuoNum);
		
		bv_yifahuo.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
		bv_yifahuo.setBadgeBackgroundColor(Color.parseColor("#65b832"));
		bv_yifahuo.setBadgeMargin(0, 0);
		bv_yifahuo.setTextSize(10);
		bv_yifahuo.setText(yifahuoNum);
		
		bv_daizhifu.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
		bv_daizhifu.setBadgeBackgroundColor(Color.parseColor("#65b832"));
		bv_daizhifu.setBadgeMargin(0, 0);
		bv_daizhifu.setTextSize(10);
		bv_daizhifu.setText(daizhifuNum);
		
		bv_daipingjia.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
		bv_daipingjia.setBadgeBackgroundColor(Color.parseColor("#65b832"));
		bv_daipingjia.setBadgeMargin(0, 0);
		bv_daipingjia.setTextSize(10);
		bv_daipingjia.setText(daipingjiaNum);
				
		if(!daifahuoNum.equals("0")){
			bv_daifahuo.show();
		}else{
			bv_daifahuo.hide();
		}
		
		if(!yifahuoNum.equals("0")){
			bv_yifahuo.show();
		}else{
			bv_yifahuo.hide();
		}
		
		if(!daizhifuNum.equals("0")){
			bv_daizhifu.show();
		}else{
			bv_daizhifu.hide();
		}
		
		if(!daipingjiaNum.equals("0")){
			bv_daipingjia.show();
		}else{
			bv_daipingjia.hide();
		}
		
	}

	/** 剪切图片 */
	protected void doCropPhoto(File f) {
		try {
			// Crops with CropImage's intent; the result comes back as crop_requestcode.
			Intent intent = CropImage.getCropImageIntent(Uri.fromFile(f));
			startActivityForResult(intent, crop_requestcode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 启动相机 */
	private void startCamera(int requestCode) {
		Intent intent = new Intent();
		// 指定开启系统相机的Action
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		// Photos go into a MyPhoto folder on external storage, created if absent.
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/MyPhoto");
		if (!file.exists()) {
			file.mkdirs();// 创建文件夹
		}
		// The name is the current millisecond count followed by "myphoto.png", so each capture
		// gets a new file, and image keeps it for the camera result.
		String photoName = System.currentTimeMillis() + "myphoto.png"; // 用时间戳作为文件名
		image = new File(file, photoName);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(image));
		startActivityForResult(intent, requestCode);
	}

	public static Intent getImageClipIntent() {

		// Builds a gallery pick that crops to a 1:1 square of 200 by 200 pixels and returns the
		// bitmap in the result.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);

		intent.setType("image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);

		return intent;
	}

	/**
	 * Uri overload used by the API 19 gallery path; unlike the File overload, it builds the crop
	 * intent with this class's getCropImageIntent.
	 */
	protected void doCropPhoto(Uri imageUri) {
		try {
			Intent intent = getCropImageIntent(imageUri);
			startActivityForResult(intent, crop_requestcode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static Intent getCropImageIntent(Uri photoUri) {  
        // Asks the system crop screen for a 1:1 square scaled to 360 by 360 pixels, with
        // return-data so the bitmap comes back in the "data" extra that onActivityResult reads.
        Intent intent = new Intent("com.android.camera.action.CROP");  
        intent.setDataAndType(photoUri, "image/*");  
        intent.putExtra("crop", "true");  
        intent.putExtra("aspectX", 1);  
        intent.putExtra("aspectY", 1);  
        intent.putExtra("outputX", 360);
        intent.putExtra("outputY", 360);
        intent.putExtra("return-data", true);  
        return intent;
    }  

	
	
	
	
	/**
	 * 安全中心
	 */
	public void toUpPwd(View v){
		// Each of the following row handlers uses the same login guard and opens one screen with
		// startActivity, without waiting for a result.
		if(!"".equals(getMyApplication().getUserName()) && getMyApplication().getUserName() != null){
			Intent intent = new Intent(this, UserSecurityCenter.class);
			startActivity(intent);
		}else{
			toast.showToast(R.string.user_nologin);
			goLogin(v);
		}
	}
	/**
	 * 个人信息
	 */
	public void ziliao(View v){
		if(!"".equals(getMyApplication().getUserName()) && getMyApplication().getUserName() != null){
			Intent intent = new Intent(this, UserInfoUpdateActivity.class);
			startActivity(intent);
		}else{
			toast.showToast(R.string.user_nologin);
			goLogin(v);
		}
	}
	/**
	 * 关注
	 */
	public void guanzhu(View v){
		if(!"".equals(getMyApplication().getUserName()) && getMyApplication().getUserName() != null){
			Intent intent = new Intent(this, UserLikeProductListActivity.class);
			startActivity(intent);
		}else{
			toast.showToast(R.string.user_nologin);
			goLogin(v);
		}
	}
	/**
	 * 积分
	 */
	public void jifen(View v){
		if(!"".equals(getMyApplication().getUserName()) && getMyApplication().getUserName() != null){
			Intent intent = new Intent(this, PointChangeRecordActivity.class);
			startActivity(intent);
		}else{
			toast.showToast(R.string.user_nologin);
			goLogin(v);
		}
	}
	
	/**
	 * 抵用券
	 * @param v
	 */
	public void conpons(View v){
		if(!"".equals(getMyApplication().getUserName()) && getMyApplication().getUserName() != null){
			Intent intent = new Intent(this, UserIntegralExchangeActivity.class);
			startActivity(intent);
		}else{
			toast.showToast(R.string.user_nologin);
			goLogin(v);
		}
	}
	/**
	 * 已评价
	 * @param v
	 */
	public void pingjia(View v){
		if(!"".equals(getMyApplication().getUserName()) && getMyApplication().getUserName() != null){
			Intent intent = new Intent(this, UserShopedProductListActivity.class);
			startActivity(intent);
		}else{
			toast.showToast(R.string.user_nologin);
			goLogin(v);
		}
	}
	/**
	 * 现金账户
	 * @param v
	 */
	public void cash(View v){
		if(!"".equals(getMyApplication().getUserName()) && getMyApplication().getUserName() != null){
			Intent intent = new Intent(this, CashAccountActivity.class);
			startActivity(intent);
		}else{
			toast.showToast(R.string.user_nologin);
			goLogin(v);
		}
	}

	
	/**
	 * 地址簿
	 * @param v
	 */
	public void dizhibo(View v){
		if(!"".equals(getMyApplication().getUserName()) && getMyApplication().getUserName() != null){
			Intent intent = new Intent(this, ShoppingUserRecipientActivity.class);
			// Passes this screen's name in msg1 to the address book screen.
			intent.putExtra("msg1", "UserActivity");
			startActivity(intent);
		}else{
			toast.showToast(R.string.user_nologin);
			goLogin(v);
		}
	}
	
	
	/**
	 * 返利
	 * @param v
	 */
	public void fan(View v){
		if(!"".equals(getMyApplication().getUserName()) && getMyApplication().getUserName() != null){
			Intent intent = new Intent(this, CashbackActivity2.class);
			// Passes this screen's name in msg1 to the cashback screen.
			intent.putExtra("msg1", "UserActivity");
			startActivity(intent);
		}else{
			toast.showToast(R.string.user_nologin);
			goLogin(v);
		}
	}
	
	/**
	 * 退出
	 * @param v
	 */
	public void goExit(View v) {

		// Shows the confirm dialog only when a user name is set; otherwise it uses the same
		// not-logged-in path as the other handlers.
		if (!("".equals(getMyApplication().getUserName())||getMyApplication().getUserName()==null)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("温馨提示");
			builder.setMessage("是否确认退出登录？");
			// The positive button is labelled cancel and does nothing; the logout runs from the
			// negative button, which is labelled confirm.
			builder.setPositiveButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							
						}
					});
			// 处理退出
			builder.setNegativeButton("确定",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					((MyApplication)getApplicationContext()).setShoppingcartnumber(0);
					getMyApplication().getMain().flushShoppingCatrProCount(false);
					// An empty user name is what makes every login guard and the next onResume
					// treat the user as logged out.
					getMyApplication().setUserName("");
					getMyApplication().setId("");
					getMyApplication().setPhone("");
					tv_uname.setText("");
					bv_daifahuo.hide();
					bv_yifahuo.hide();
					bv_daizhifu.hide();
					bv_daipingjia.hide();
					
					
					SharedPreferences sp = getSharedPreferences("sp_userinfo", Context.MODE_APPEND);
					// commit() writes the cleared preferences synchronously, so saved login data
					// is gone before the layout changes.
					sp.edit().clear().commit();
					
					ll_weidenglu.setVisibility(View.VISIBLE);	
					rl_yidenglu.setVisibility(View.GONE);
					
					toast.showToast(R.string.user_exitok);
					u_btn_exit.setVisibility(View.GONE);
					
				}
			});
			builder.show();

		} else {
			toast.showToast(R.string.user_nologin);
			goLogin(v);
		}
	}

	

	/**
	 * 获取服务器的数据 用户的派利券... 
	 */
	private void getData_userQian() {
		// The loading toast shown here is dismissed by callBack when the what_qian reply arrives.
		loadingToast.show();
		// 参数Map
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("Params_key", "data");
		// 用户名
		params.put("userName", getMyApplication().getUserName());

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/UserInfoPointTotalCashrealName");
		queue.setParamsNoJson(params);
		queue.setCallBack(callBack);
		queue.setWhat(what_qian);
		
		getDataUtil.getData(queue);
	}
	/**
	 * 用户分享
	 */
	private void getData_userShare() {
		loadingToast.show();
		// 参数Map
		Map<String, Object> params = new HashMap<String, Object>();

		// This request sends the user name under the key "UserName", while the other two requests
		// use "userName".
		params.put("Params_key", "data");
		// 用户名
		params.put("UserName", getMyApplication().getUserName());

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/getUrl");
		queue.setParamsNoJson(params);
		queue.setCallBack(callBack);
		queue.setWhat(what_url);
		
		getDataUtil.getData(queue);
	}
	
	
	
	/**
	 * Asks for the user's record, from which callBack reads the photo URL.
	 */
	private void getData_userPic() {
		loadingToast.show();
		// 参数Map
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("Params_key", "data");
		// 用户名
		params.put("userName", getMyApplication().getUserName());

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/GetUserInfoByuserName");
		queue.setParamsNoJson(params);
		queue.setCallBack(callBack);
		queue.setWhat(what_pic);
		
		getDataUtil.getData(queue);
	}


	/**
	 * 上传图片
	 * 
	 * @param fileText
	 * @param fileType
	 */
	private void upLoadUserPic(String fileText, String fileType,final Bitmap bitmap) {

		// Uses its own callback rather than callBack, and on success shows the local bitmap
		// directly instead of fetching the avatar again.
		loadingToast.show();
		// 参数
		Map<String, Object> params = new HashMap<String, Object>();

		// 参数及值
		params.put("Params_key", "userHeaderPic");
		// 用户名
		params.put("userName", getMyApplication().getUserName());
		// 图片内容
		params.put("headerPicContent", fileText);
		// 文件类型
		params.put("headerPicType", fileType);

		
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/UpdateUserHeaderPic");
		queue.setParamsNoJson(params);
		queue.setCallBack(new GetServicesDataUtil.IGetServicesDataCallBack() {
			
			@Override
			public void onLoaded(GetServicesDataQueue entity) {
				if (entity.isOk()) {
					// 判断json是否出错
					if (ShowGetDataError.isOkAndCodeIsNot1(UserActivity.this, entity.getInfo())) {
						aiv_uphoto.setImageBitmap(bitmap) ;
						// The toast text is the reply's Msg attribute.
						toast.showToast(JsonParseHelper.getAttribute(entity.getInfo(), new String[] { "Msg" }));
					}
				}else {// 网络错误
					ShowGetDataError.showNetError(UserActivity.this);
				}
				loadingToast.dismiss();
			}
		});
		
		getDataUtil.getData(queue);
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Dismisses the loading toast first, then shows a toast chosen by msg.what; a what
			// value that matches no case shows nothing.
			loadingToast.dismiss();
			switch (msg.what) {
			case R.id.msgResultSuccess:// 数据获取成功，并返回
				resultSuccess(msg);
				break;
			case R.id.msgResultFailure:
				toast.showToast(getString(R.string.msg_load_data_failure));
				break;
			case R.id.msgTimeOut:
				toast.showToast(getString(R.string.msg_timeout));
				break;
			case R.id.msgNetNotConnected:
				toast.showToast(getString(R.string.msg_net_not_connected));
				break;
			case R.id.msgServerError:
				toast.showToast(getString(R.string.msg_server_error));
				break;
			}
		}

		// 显示客服等待提示
		private void resultSuccess(Message msg) {
			// Logs the reply text and tells the user to wait for customer service.
			String mString = msg.obj.toString();
			Log.e("GetData", "mString:" + mString);
			    toast.showToast(R.string.user_tv_service_wait);
		}
	};
	
    /**
     * Passed to initActivityTitle in onCreate; opens the more-options screen.
     */
    private View.OnClickListener evenmore = new View.OnClickListener() {				

		@Override
		public void onClick(View v) {
			// 处理点击事件
			Intent intent = new Intent (UserActivity.this, UserMoreActivity.class);
			startActivity(intent);
		}
	};
}
