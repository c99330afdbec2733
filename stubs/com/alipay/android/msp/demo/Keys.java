// Stand-in for the Alipay demo's Keys holder, which can't be had: the payment settings that the
// app fetches from its server and stores here ("" until loaded). The billing stand-in
// (UsedMobileSecurePayHelper) takes no money, so nothing reads them for a payment.
package com.alipay.android.msp.demo;

public class Keys {
	public static String DEFAULT_PARTNER = "";
	public static String DEFAULT_SELLER = "";
	public static String PRIVATE = "";
	public static String PUBLIC = "";
	public static String URL = "";
}
