/*
 * Static fields with no methods. The payment strings start empty and the two ints start at 30 and
 * 10 until assigned, while productPath is fixed when the class first loads.
 */
package so.shanku.youmeigou.util;

import android.os.Environment;

/**
 * 运行时从服务器取得的配置（支付宝参数、验证码有效时间、分页大小）及本地路径
 */
public class Confing {
	public static String PayPartnerID = "";
	public static String PaySellerNo = "";
	public static String PayPrivateKey = "";
	public static String RSA_ALIPAY_PUBLIC = "";
	public static String PayNotifyUrl = "";
	public static int ValidationCodeEffectionTime = 30;
	public static int PageSize = 10;
	/** 安装包下载目录 */
	public static String productPath = Environment.getExternalStorageDirectory() + "/youmeigou/";
}
