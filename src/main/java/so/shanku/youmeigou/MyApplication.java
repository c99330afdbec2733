/*
 * Holds app-wide state that screens share through the Application object: screen sizes, the
 * logged-in user's name, id and phone, two in-memory shopping carts, a search key, and location
 * data kept in the "AddressInfo" preferences. onCreate first configures the shared ImageLoader,
 * then restores the login fields from "sp_userinfo". setUserName and setId treat an empty value as
 * logged out and clear both carts. The cart lists are created lazily, so callers always get a
 * non-null list, and the live list they get is the one the count method sums.
 */
package so.shanku.youmeigou;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import aym.util.json.JsonMap;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
	/**
	 * Built once when the Application is constructed, so the icon path always points at the root
	 * of external storage.
	 */
	File sdcard = Environment.getExternalStorageDirectory();
	String fileName = sdcard + "/icon.png";
	private MainActivity main;
	private int widthpx;
	private int hightpx;
	private int widthdp;
	private int hightdp;

	private int shoppingcartnumber;
	private String userName;
	private String Id;
	private String phone;
	private List<JsonMap<String, Object>> shoppingCartNoUser; // 未登录的购物车
	private List<JsonMap<String, Object>> shoppingCartHasUser; // 登录的购物车

	private String location; // 当前位置
	private String city;
	private String lonAndLal;
	private String searchKey;

	/**
	 * Reads the display's current pixel size into a new array of {width, height} and does not
	 * store it in the px fields; callers must pass any values they want kept to the setters.
	 */
	public int[] getScreenSize(Activity context) {
		int[] data = new int[2];
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay()
				.getMetrics(mDisplayMetrics);
		data[0] = mDisplayMetrics.widthPixels;
		data[1] = mDisplayMetrics.heightPixels;
		return data;
	}

	public int getWidthpx() {
		return widthpx;
	}

	public void setWidthpx(int widthpx) {
		this.widthpx = widthpx;
	}

	public int getHightpx() {
		return hightpx;
	}

	public void setHightpx(int hightpx) {
		this.hightpx = hightpx;
	}

	public int getWidthdp() {
		return widthdp;
	}

	public void setWidthdp(int widthdp) {
		this.widthdp = widthdp;
	}

	public int getHightdp() {
		return hightdp;
	}

	public void setHightdp(int hightdp) {
		this.hightdp = hightdp;
	}

	public int getShoppingcartnumber() {
		return shoppingcartnumber;
	}

	public void setShoppingcartnumber(int shoppingcartnumber) {
		this.shoppingcartnumber = shoppingcartnumber;
	}

	public String getUserName() {
		// Callers never get null here; an unset or cleared name reads as an empty string.
		return userName == null ? "" : userName;
	}

	/**
	 * 设置登录用户的名称,要是没有登录参数为空，来区别获得本地还是服务器上的购物车
	 */
	public void setUserName(String userName) {
		// 登出的情况，将登利之后的购物车清空，让其显已登出的购物车
		if (TextUtils.isEmpty(userName)) {
			// Goes through the lazy getters, so clearing works even before either cart list
			// exists.
			getShoppingCartHasUser().clear();
			getShoppingCartNoUser().clear();
		}
		this.userName = userName;
	}

	// 位置信息保存在 SharedPreferences 中
	public String getLocation() {
		// Reads the saved preference rather than the location field, so the value survives
		// restarts and is "" if it was never set.
		SharedPreferences  sp = getSharedPreferences("AddressInfo", Context.MODE_APPEND);
		return sp.getString("location", "");
	}

	public void setLocation(String location) {
		this.location = location;
		SharedPreferences  sp = getSharedPreferences("AddressInfo", Context.MODE_APPEND);
		// commit writes synchronously, so a getLocation call right after this sees the new value.
		sp.edit().putString("location", location).commit();
	}

	public String getCity() {
		SharedPreferences  sp = getSharedPreferences("AddressInfo", Context.MODE_APPEND);
		return sp.getString("city", "");
	}

	public void setCity(String city) {
		this.city = city;
		SharedPreferences  sp = getSharedPreferences("AddressInfo", Context.MODE_APPEND);
		sp.edit().putString("city", city).commit();
	}

	public String getLonAndLal() {
		SharedPreferences  sp = getSharedPreferences("AddressInfo", Context.MODE_APPEND);
		return sp.getString("lonAndLal", "");
	}

	public void setLonAndLal(String lonAndLal) {
		this.lonAndLal = lonAndLal;
		SharedPreferences  sp = getSharedPreferences("AddressInfo", Context.MODE_APPEND);
		sp.edit().putString("lonAndLal", lonAndLal).commit();
	}

	public String getId() {
		return Id == null ? "" : Id;
	}

	/**
	 * 设置用户的数据库ID参数为空，来区别获得本地还是服务器上的购物车
	 */
	public void setId(String Id) {
		// 登出的情况，将登利之后的购物车清空，让其显已登出的购物车
		if (TextUtils.isEmpty(Id)) {
			getShoppingCartHasUser().clear();
			getShoppingCartNoUser().clear();
		}
		this.Id = Id;
	}

	public MainActivity getMain() {
		return main;
	}

	/**
	 * Package-private, so only classes in this package can register the main activity.
	 */
	void setMain(MainActivity main) {
		this.main = main;
	}

	/**
	 * Returns the live list rather than a copy, so items a caller adds or removes change the cart
	 * that getShoppingCatrProCount sums.
	 */
	public List<JsonMap<String, Object>> getShoppingCartNoUser() {
		if (this.shoppingCartNoUser == null)
			this.shoppingCartNoUser = new ArrayList<JsonMap<String, Object>>();
		return shoppingCartNoUser;
	}

	public List<JsonMap<String, Object>> getShoppingCartHasUser() {
		if (this.shoppingCartHasUser == null)
			this.shoppingCartHasUser = new ArrayList<JsonMap<String, Object>>();
		return shoppingCartHasUser;
	}

	public void addShoppingCartHasUser(JsonMap<String, Object> data) {
		if (this.shoppingCartHasUser == null)
			this.shoppingCartHasUser = new ArrayList<JsonMap<String, Object>>();
		this.shoppingCartHasUser.add(data);
	}

	public void addShoppingCartNoUser(JsonMap<String, Object> data) {
		if (this.shoppingCartNoUser == null)
			this.shoppingCartNoUser = new ArrayList<JsonMap<String, Object>>();
		this.shoppingCartNoUser.add(data);
	}

	/**
	 * Sums the "Amount" of every item in both carts. For example, items with amounts 2 and 3 in
	 * the logged-out cart plus one item with amount 1 in the logged-in cart give 6.
	 */
	public int getShoppingCatrProCount() {
		int count = 0;
		for (JsonMap<String, Object> map : getShoppingCartNoUser()) {
			count = count + map.getInt("Amount");
		}
		for (JsonMap<String, Object> map : getShoppingCartHasUser()) {
			count = count + map.getInt("Amount");
		}
		return count;
	}

	public String getSearchKey() {
		return searchKey;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	public String getPhone() {
		return phone == null ? "" : phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs before anything else in the app can use ImageLoader, which must be initialised
		// before it loads any image.
		initImageLoader(getApplicationContext());
		// 恢复上次登录保存的用户信息
		SharedPreferences sp = getSharedPreferences("sp_userinfo", Context.MODE_APPEND);
		// An empty stored name or id counts as logged out, so these calls also clear the carts,
		// which are still empty at startup.
		setUserName(sp.getString("name", ""));
		setId(sp.getString("id", ""));
		setPhone(sp.getString("phone", ""));
	}

	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				context);
		// NORM_PRIORITY is 5, so loader threads run at priority 3, below the UI thread.
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		// 50 * 1024 * 1024 = 52,428,800 bytes of disk cache; Md5FileNameGenerator names each
		// cached file by a hash of its image URI.
		config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
		// LIFO loads the most recently requested images first, such as those for rows that just
		// scrolled into view.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);

		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config.build());
	}

	protected void saveImg() {
		Bitmap bitmap = BitmapFactory
				.decodeResource(getResources(), R.drawable.icon);
		File file = new File(fileName);
		// Writes only if the file is absent, so an existing file at this path is never replaced.
		if (!file.exists()) {
			try {
				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file);
				// PNG is lossless, so the quality value of 50 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 50, fos);
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Uses the same path that saveImg writes, so it finds a file only after saveImg has run or the
	 * file was already there.
	 */
	protected void readImg() {
		File file = new File(fileName);
		if (file.exists()) {
			BitmapFactory.decodeFile(fileName);
		}
	}

}
