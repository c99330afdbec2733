/*
 * Turns a list of product JSON maps into rows: the base adapter binds each row view, then this
 * class adjusts prices and extras according to the flag given at construction. The constructor
 * reads the screen width in pixels once, and later uses it to size square product images at about
 * half that width. Each getView call formats MarketingPrice into the crossed-out price view. The
 * flag then picks the text prefix, the image size or the click action: flag 2 passes go-shop taps
 * to an AddToCartCallback, and flag 3 opens ProductAdvertisListActivity for the tapped row.
 */
package so.shanku.youmeigou.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import aym.util.json.JsonMap;
import aym.view.asyimgview.AsyImgView;

import java.text.DecimalFormat;
import java.util.List;

import so.shanku.youmeigou.R;
import so.shanku.youmeigou.activity.ProductAdvertisListActivity;
import so.shanku.youmeigou.util.UnitTransformUtil;

/**
 * 
 * @Description 推荐品适配器
 * 
 */
public class RecommendationProductListAdapter extends HasClickAdapter {
	private Context mContext;// 上下文环境参数
	private AddToCartCallback mAddToCartCallback;
	private List<JsonMap<String, Object>> data;
	/**
	 * Screen width in pixels, read once in the constructor; it is halved for image sizes and
	 * compared against 720 for text sizes.
	 */
	private float widthdp;
	private UnitTransformUtil form;
	/**
	 * Two-decimal pattern shared by all rows, so 12.5 becomes "12.50".
	 */
	DecimalFormat fmt = new DecimalFormat("0.00");

	private int mFlag;// 判断列表显示哪种，为2时显示去购物车列表，3显示大广告详情，其余列表可显示分为原价，现价，大小等

	/**
	 * Same as the full constructor but with no add-to-cart callback.
	 */
	public RecommendationProductListAdapter(Context context,
			List<JsonMap<String, Object>> data, int resource, String[] param,
			int[] to, int id, int flag) {
		this(context, data, resource, param, to, id, flag, null);
	}

	public RecommendationProductListAdapter(Context context,
			List<JsonMap<String, Object>> data, int resource, String[] param,
			int[] to, int id, int flag, AddToCartCallback addToCartCallback) {
		super(context, data, resource, param, to, id);
		mContext = context;
		mFlag = flag;
		mAddToCartCallback = addToCartCallback;
		this.data = data;
		// The context must be an Activity, because it is cast to read the default display's
		// metrics.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		widthdp = dm.widthPixels;
		form = new UnitTransformUtil();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		// Stays "0" when the row layout has no original-price view.
		String marketingPrice = "0";
		// 设置显示原价以横线表示
		TextView tv_new_sign = ((TextView) v
				.findViewById(R.id.i_i_tv_new_product_price_sign));// 现价标志
		TextView tv_new = (TextView) v.findViewById(R.id.i_i_tv_new_product_price);// 现价
		TextView tv_old = (TextView) v.findViewById(R.id.i_i_tv_original_price);// 原价
		if (tv_old != null) {
			tv_old.getPaint().setAntiAlias(true);// 抗锯齿
			tv_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			// 设置原价显示形式
			marketingPrice = fmt.format(Double.parseDouble(data.get(position)
					.getStringNoNull("MarketingPrice", "0")));
			// A missing MarketingPrice defaults to "0", which formats to "0.00" and hides the
			// view.
			if ("0.00".equals(marketingPrice))
				tv_old.setVisibility(View.GONE);// GONE隐藏控件，布局中不占位置
			else
				tv_old.setVisibility(View.VISIBLE);
			if (tv_new != null && tv_new_sign != null) {
				// 默认去掉现价
				tv_new_sign.setVisibility(View.GONE);
				tv_new.setVisibility(View.GONE);
			}
			// Drops ".00" only from prices longer than six characters: "1234.00" becomes "1234",
			// while "123.00" and "1234.50" stay as they are.
			if (marketingPrice.length() > 6) {
				if ("00".equals(marketingPrice.substring(marketingPrice.length() - 2))) {
					marketingPrice = marketingPrice.substring(0,
							marketingPrice.length() - 3);
				}
			}
		}
		// 根据FLAG对信息进行调整
		if (mFlag == 0) {// 为推荐品模块时
			AsyImgView aiv_rendian_pic = (AsyImgView) v
					.findViewById(R.id.i_i_aiv_rendian_pic);

			// The image is square, with a side of half the screen width minus 14 dp; on a
			// 720-pixel-wide screen that is 360 minus the converted margin.
			LinearLayout.LayoutParams image_parames = new LinearLayout.LayoutParams(
					(int) ((widthdp / 2) - form.dip2px(mContext, 14)),
					(int) ((widthdp / 2) - form.dip2px(mContext, 14)));

			aiv_rendian_pic.setLayoutParams(image_parames);

			// 将普通布局下价格包含原价+￥+"价格"
			marketingPrice = v.getContext().getString(R.string.original_price)
					+ v.getContext().getString(R.string.money_sign)
					+ marketingPrice;
			// Flag 0 text is the original-price label, then the money sign, then the price.
			tv_old.setText(marketingPrice);
			return v;
		} else if (mFlag == 1) {// 为地点专区列表信息
			// 将普通布局下价格包含￥+"价格"
			marketingPrice = v.getContext().getString(R.string.money_sign)
					+ marketingPrice;
			tv_old.setText(marketingPrice);
			return v;
		} else if (mFlag == 2) {// 为去购物车适配器
			AsyImgView item_pic = (AsyImgView) v
					.findViewById(R.id.i_i_aiv_rendian_pic);
			// Same square sizing as flag 0, but with a 7 dp margin.
			LinearLayout.LayoutParams image_parames = new LinearLayout.LayoutParams(
					(int) ((widthdp / 2) - form.dip2px(mContext, 7)),
					(int) ((widthdp / 2) - form.dip2px(mContext, 7)));

			item_pic.setLayoutParams(image_parames);

			// Runs on the price before the money sign is added, so only untrimmed long prices such
			// as "1234.50" pass; on screens narrower than 720 pixels both price texts are shrunk.
			if (marketingPrice.length() > 6) {
				if (!"00".equals(marketingPrice.substring(marketingPrice.length() - 2))) {
					TextView tv_new_advertis = ((TextView) v
							.findViewById(R.id.i_i_tv_rendian_price));
					if (widthdp < 720) {
						tv_new_advertis.setTextSize(8);
						tv_old.setTextSize(6);
					} else {
						tv_new_advertis.setTextSize(10);
					}
				}
			}
			TextView btn_goShop = (TextView) v.findViewById(R.id.i_i_btn_goShop);

			// 将去购物车中的价格包含￥+"价格"
			marketingPrice = v.getContext().getString(R.string.money_sign)
					+ marketingPrice;
			tv_old.setText(marketingPrice);
			// The listener calls the callback without any row data, so the receiver is not told
			// which row was tapped.
			btn_goShop.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					mAddToCartCallback.AddToCart();
				}
			});
			return v;
		} else if (mFlag == 3) {// 大广告列表信息
			TextView btn_enter = (TextView) v.findViewById(R.id.i_i_btn_enter);
			btn_enter.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 跳转至广告信息列表页
					Intent intent = new Intent(mContext,
							ProductAdvertisListActivity.class);
					// Extras carry the row's Title as msg1 and PlateInfoId as msg2, read at click
					// time using the position captured when the row was bound.
					intent.putExtra("msg1", data.get(position).getString(
							"Title"));
					intent.putExtra("msg2", data.get(position).getString(
							"PlateInfoId"));
					mContext.startActivity(intent);
				}
			});
			return v;
		}
		// Any other flag value keeps the base binding plus the price formatting above.
		return v;
	}

	/**
	 * @Description 供外部实现的加入购物车接口
	 * 
	 */
	public interface AddToCartCallback {
		/**
		 * Called on each go-shop button tap in flag 2 rows.
		 */
		public void AddToCart();
	}

}
