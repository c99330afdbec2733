/*
 * Checks a card number string in order: not blank, digits only after trimming, 16 to 19 digits,
 * then the Luhn sum. The first failing check decides the message.
 */
package so.shanku.youmeigou.util;

/**
 * 银行卡号校验（Luhn 校验位）
 */
public class CheckBankNumber {

	/**
	 * @return 卡号正确时返回 "true"；校验位不对返回 ""（调用方提示“请输入正确的银行卡号”）；其他错误返回提示信息
	 */
	public static String luhmCheck(String cardNo) {
		if (cardNo == null || cardNo.trim().length() == 0) {
			return "银行卡号不能为空";
		}
		String no = cardNo.trim();
		if (!no.matches("\\d+")) {
			return "银行卡号只能是数字";
		}
		if (no.length() < 16 || no.length() > 19) {
			return "银行卡号长度必须是16到19位";
		}
		// 从最后一位（校验位）起，偶数位乘2，大于9的减9，总和能被10整除即正确
		int sum = 0;
		for (int i = 0; i < no.length(); i++) {
			int k = no.charAt(no.length() - 1 - i) - '0';
			// Odd i is every second digit, counting the last digit as i = 0. For 0000000000000059:
			// 9 stays 9, and 5 doubles to 10 and becomes 1, so the sum is 10 and the result is
			// "true".
			if (i % 2 == 1) {
				k *= 2;
				if (k > 9) {
					k -= 9;
				}
			}
			sum += k;
		}
		return sum % 10 == 0 ? "true" : "";
	}
}
