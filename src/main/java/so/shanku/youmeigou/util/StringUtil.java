/*
 * Three format checks on strings, each returning false for null: an 11-digit mobile number
 * starting with 1 and then 3 to 9, an email address, and whether any common CJK ideograph appears.
 */
package so.shanku.youmeigou.util;

import java.util.regex.Pattern;

/**
 * 字符串格式校验
 */
public class StringUtil {
	/** 手机号：1 开头的 11 位数字 */
	public static boolean isMobileNO(String mobile) {
		return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
	}

	/** 邮箱格式是否正确 */
	public static boolean getEmail(String email) {
		return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}

	/** 是否含有中文字符 */
	public static boolean isHaveChineseChar(String str) {
		return str != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(str).find();
	}
}
