/*
 * Central table of request addresses for the app's web services: two base addresses read from JVM
 * system properties with built-in defaults, and many relative action paths, most of them paired
 * with a Key_ constant naming the request field that carries their data. GetDataQueue joins the
 * shared base ip with an action path for each request, so every path here starts with "/" and
 * names a service file and method. A Key_ value is meant to be passed as the Params_key entry to
 * GetDataQueue.setParamsNoJson, which puts all other request fields, JSON-encoded, under that one
 * name. Several keys share one value, such as "userInfo", so a key alone does not identify its
 * action.
 */
package so.shanku.youmeigou.util.getdata;

public class GetDataConfing {
/**
 * Read once, when the class is first initialized; setting the system property afterwards changes
 * nothing, because this field and Index_LoadUrl keep the value from that moment. A base without a
 * trailing slash fits the action paths below, which bring their own leading slash.
 */
public static final String ip = System.getProperty("youmeigou.server", "http://203.0.113.10:8010");
	/**
	 * Resolved the same way as ip but from a separate property, so changing one property does not
	 * move the other base.
	 */
	public static final String webIp = System.getProperty("youmeigou.web", "http://m.shop.example");
	
	/**
	 * Fixed in code and not configurable through a system property, unlike the two bases above.
	 */
	public static final String consultIp = "http://www.haosou.com/?src=zh";
	/**
	 * Joined at class load from ip and a fixed page path, so a base of X yields X followed by
	 * /NewsInfoPage.aspx; it is not recomputed later.
	 */
	public static final String Index_LoadUrl = ip+"/NewsInfoPage.aspx";
	/**
	 * Not final, so any code can switch it at run time and the change is seen process-wide; it
	 * starts false.
	 */
	public static boolean isDebug = false;
	
	public static final String Action_Basic = "/";
	//获取接口数据：每条数据都有字符串数据必要参数，还可以根据自己需要添加其他参数
	public static final String  Action_helloWorld="/ProudctWebService.asmx/HelloWorld";
	/**
	 * "str" is the field that carries the payload for HelloWorld; Key_OrderReturn uses the same
	 * value.
	 */
	public static final String  Key_str="str";

 
	/**
	 * No key is paired with this action, so a caller supplies its own field names or uses the
	 * plain-field mode of setParamsNoJson, where Params_key is "" or "null".
	 */
	public static final String Action_proudctCategroyList = "/ProudctCategroyWebService.asmx/GetProudctCategroyList";
	//商品列表
	public static final String  Action_proudctList = "/ProudctWebService.asmx/GetProductList";
	/**
	 * "conditions" carries the whole product list filter as one JSON field.
	 */
	public static final String Key_proudctList="conditions";
	//商品详情
	public static final String Action_proudctInfoById= "/ProudctWebService.asmx/GetProductById";
	/**
	 * "productId" is shared with the comment and comment-list keys below, so one product id field
	 * serves all three actions.
	 */
	public static final String Key_proudctInfoById ="productId";
	/**
	 * Generic "data" field with no action of its own; Key_userGetUserNoCommentList holds the same
	 * value.
	 */
	public static final String Key_Data = "data";
	
	/**
	 * Declared ahead of the action it belongs to, unlike the action-then-key order used elsewhere.
	 */
	public static final String  Key_proudctInfoByByproidandSpec="ProIdandSpec";
	public static final String Action_proudctInfoByByproidandSpec= "/ProudctWebService.asmx/GetProductByproidandSpec";
	//	商品评论
	public static final String Action_proudctCommentByProId = "/ProudctWebService.asmx/GetProCommentByProId";
	public static final String Key_proudctCommentByProId ="productId";
	//添加商品评论
	public static final String Action_proudctAddCommentByProId ="/ProudctWebService.asmx/AddProductComment";
	public static final String Key_proudctAddCommentByProId ="addproComment";
	//	商品评论
	public static final String Action_useProductCommentByusername ="/ProudctWebService.asmx/GetProductCommentByusername";
	public static final String Key_userProductCommentByusername ="productcomment";
	//评论列表
	public static final String Action_proudctCommentList = "/ProudctWebService.asmx/GetProductCommentList";
	public static final String Key_proudctCommentList ="productId";
	
	//首页
	public static final String  Action_mainContentList="/ProudctWebService.asmx/GetAdContentList";
	public static final String  Action_mainGetAdContentByplateinfo="/ProudctWebService.asmx/GetAdContentByplateinfo";
	public static final String  Key_mainGetAdContentByplateinfo="PlateKey";
	public static final String  Action_mainContentByPlateInfoIdList="/ProudctWebService.asmx/GetAdContentByPlateInfoIdList";
	/**
	 * The plate-info list request sends its ids under "addPlateInfoId", while the single-plate
	 * lookup above uses "PlateKey".
	 */
	public static final String  Key_mainContentByPlateInfoIdList="addPlateInfoId";
	
	/**
	 * Holds the identical path to Action_mainContentList, so either name reaches the same service
	 * method.
	 */
	public static final String  Action_GetIndexAllData="/ProudctWebService.asmx/GetAdContentList";
	//购物车接口
	//添加购物车
	public static final String  Action_shoppingAddShoppingCart="/ShoppingCartWebService.asmx/AddShoppingCart";
	public static final String Key_shoppingAddShoppingCart = "addShopping";
	//选取该账户的商品列表 
	 public static final String Action_shoppingShoppingCartListByUserAccount="/ShoppingCartWebService.asmx/GetShoppingCartListByUserAccount";
	 /**
	  * The cart list is fetched by account name under "userAccount"; update and delete use
	  * "updateAmount" and "shoppingId" instead.
	  */
	 public static final String Key_shoppingShoppingCartListByUserAccount = "userAccount";
	 //更新购物车商品数量
	 public static final String Action_shoppingUpdateShoppingCartProductAmountById = "/ShoppingCartWebService.asmx/UpdateShoppingCartAmountById";
	 public static final String Key_shoppingUpdateShoppingCartProductAmountById = "updateAmount";
	 //删除购物车商品
	 public static final String Action_shoppingDeleteShoppingCartProduct = "/ShoppingCartWebService.asmx/DeleteShoppingCart";
	 public static final String Key_shoppingDeleteShoppingCartProduct = "shoppingId";
	 
	 /*
	  * 用户中心接口
	  * **用户登录 */
	public static final String Action_userLogin ="/UserWebService.asmx/CheckLogin";
	
	/**
	 * "userInfo" is the field for login and most account actions below (register, codes, profile,
	 * passwords, attention), so the payload shape, not the key, tells them apart.
	 */
	public static final String Key_userLogin ="userInfo";
	
	 /*   
	  * CheckRegister获取获得验证码
	  * */
	public static final String Action_userRegSendCode = "/UserWebService.asmx/SendRegisterCode";
	public static final String Key_userRegSendCode ="userInfo";
	/*
	 * CheckRegister注册用户账号，验证验证码
	 * */
	public static final String Action_userReg = "/UserWebService.asmx/CheckRegister";
	public static final String Key_userReg ="userInfo";
	/*
	 * /**
	 获取登陆用户的基本信息
	 */
	public static final String Action_userGetUserInfoByuserName = "/UserWebService.asmx/GetUserInfoByuserName";
	public static final String Key_userGetUserInfoByuserName = "userInfo";
	/*
	 * /**
	 更新用户基本信息
	 */
	public static final String Action_userUpdateUserInfo = "/UserWebService.asmx/UpdateUserInfo";
	public static final String Key_userUpdateUserInfo ="userInfo";
	/*
	 * UserInfoPointTotalCashrealName
	 * */
	public static final String Action_userUserInfoPointTotalCashrealName = "/UserWebService.asmx/UserInfoPointTotalCashrealName";
	/**
	 * Unlike its neighbours this action uses "UserName", the same value as Key_UserName and
	 * Key_userCashAccountByUsername.
	 */
	public static final String Key_userUserInfoPointTotalCashrealName ="UserName";
	
	/*
	 * 发送修改密码短信
	 * SendMessagePasswrod
	 * */
	public static final String	Action_userUppasswordsendphone = "/UserWebService.asmx/SendMessagePasswrod";
	public static final String Key_userUppasswordsendphone ="userInfo";
	//YanzhengCode
	public static final String	Action_userYanzhengCode = "/UserWebService.asmx/YanzhengCode";
	public static final String Key_userYanzhengCode ="userInfo";
	
	//UpdatepasswordByphotoanduserName
	public static final String	Action_userUpdatepasswordByphotoanduserName = "/UserWebService.asmx/UpdatepasswordByphotoanduserName";
	public static final String Key_userUpdatepasswordByphotoanduserName ="userInfo";
	
	//userpasswordsendmessage
	public static final String	Action_userSendMessage = "/UserWebService.asmx/SendMessage";
	public static final String Key_userSendMessage ="userInfo";

	//SumitForgetphone
	public static final String	Action_userSumitForgetphone = "/UserWebService.asmx/SumitForgetphone";
	public static final String Key_userSumitForgetphone ="userInfo";
	
	//userpasswordsendmessage
	public static final String	Action_userSendMessagePhone = "/UserWebService.asmx/SendMessagePhone";
	public static final String Key_userSendMessagePhone ="userInfo";

	//SubmitPassWrod
	public static final String	Action_userUpdatapwdphone = "/UserWebService.asmx/SubmitPassWrod";
	public static final String Key_userUpdatapwdphone ="userInfo";
	//UpdateHeaderPic
	public static final String	Action_userUpdateHeaderPic= "/UserWebService.asmx/UpdateUserHeaderPic";
	/**
	 * Header picture upload uses its own field "userHeaderPic" rather than "userInfo".
	 */
	public static final String Key_userUpdateHeaderPic ="userHeaderPic";
	//UpdateUserPassword
	public static final String	Action_userUpdateUserPassword= "/UserWebService.asmx/UpdateUserPassword";
	public static final String Key_userUpdateUserPassword ="userInfo";
	//UserAttention
	public static final String	Action_productAddUserAttention= "/UserWebService.asmx/AddUserAttention";
	public static final String Key_productAddUserAttention ="userInfo";
	//GetUserAttentionByUsername
	public static final String	Action_userGetUserAttentionByUsername= "/UserWebService.asmx/GetUserAttentionByUsername";
	public static final String Key_userGetUserAttentionByUsername ="userInfo";
	//InserAddressById
	public static final String	Action_userInserAddress= "/UserWebService.asmx/InserAddressById";
	/**
	 * Each address action has a distinct field name; of these only delete takes a bare id field,
	 * "addressId".
	 */
	public static final String Key_userInserAddress ="inseradres";
	//GetAddresslistByUsername
	public static final String	Action_userAddresslistByUsername= "/UserWebService.asmx/GetAddresslistByUsername";
	public static final String Key_userAddresslistByUsername ="addressbyuserid";
	//GetAddressById
	public static final String	Action_userAddressById= "/UserWebService.asmx/GetAddressById";
	public static final String Key_userAddressById ="addressbyid";
	//UpdateAddressById
	public static final String	Action_userUpdateAddressById= "/UserWebService.asmx/UpdateAddressById";
	public static final String Key_userUpdateAddressById ="updateadresbyid";
	//DeleteAddressById
	public static final String	Action_userDeleteAddressById= "/UserWebService.asmx/DeleteAddressById";
	public static final String Key_userDeleteAddressById ="addressId";
	//SetAddressDefault
	public static final String	Action_GetAddressIsDefault= "/UserWebService.asmx/SetAddressDefault";
	public static final String Key_GetAddressIsDefault ="addressDefault";
	//GetPointProductList
	public static final String	Action_GetPointProductList= "/ProudctWebService.asmx/GetPointProductList";
	//GetPointMallAdContentList
	public static final String	Action_GetPointMallAdContentList= "/ProudctWebService.asmx/GetPointMallAdContentList";
	//GetPointProductById
	public static final String	Action_GetPointProductById= "/ProudctWebService.asmx/GetPointProductById";

	//GetPointProductByproidandSpec
	public static final String	Action_GetPointProductByproidandSpec= "/ProudctWebService.asmx/GetPointProductByproidandSpec";
	/**
	 * Among the point-product actions only this pn-code lookup has a key, "pnCode".
	 */
	public static final String	Action_GetProductIdByPnCode= "/ProudctWebService.asmx/GetProductIdByPnCode";
	public static final String Key_GetProductIdByPnCode ="pnCode";
	//添加积分商品订单详情
	public static final String  Action_AddPointOrdersDetail = "/ShoppingCartWebService.asmx/AddPointOrdersDetail";
	//添加积分商品订单信息
	public static final String  Action_AddPointOrderInformation = "/ShoppingCartWebService.asmx/AddPointOrderInformation";
	
	/**
	 * Region lookups form a chain: provinces need no key, then each lower level is queried with
	 * its parent's id under ProvinceID, CityID and DistrictId in turn.
	 */
	public static final String Action_userGetProvince = "/UserWebService.asmx/GetProvince";
	public static final String Action_userGetCityByProvinceID = "/UserWebService.asmx/GetCityByProvinceID";
	public static final String Key_userGetCityByProvinceID = "ProvinceID";
	public static final String Action_userGetDistrictByCityID = "/UserWebService.asmx/GetDistrictByCityID";
	public static final String Key_userGetDistrictByCityID = "CityID";
	public static final String Action_SubDistrictByDistrictId = "/UserWebService.asmx/GetSubDistrictByDistrictId";
	public static final String Key_SubDistrictByDistrictId = "DistrictId";
	//渠道接口
	public static final String	Action_GetStoresByLngLat= "/StoreWebService.asmx/GetStoresByLngLat";
	//添加订单
	public static final String Action_shoppingAddOrderInformation="/ShoppingCartWebService.asmx/AddOrderDetail";
	public static final String Key_shoppingAddOrderInformation="addorderdetail";
	public static final String Action_SumitForgetRegistPhone="/UserWebService.asmx/SumitForgetRegistPhone";
		/**
		 * The registration-phone submit sends its number under "Phone".
		 */
		public static final String Key_SumitForgetRegistPhone="Phone";
	//	计算总价
	public static final String Action_shoppingGetpaymoney="/ShoppingCartWebService.asmx/Getpaymoney";
	/**
	 * The total-price action is keyed by "orderCreateTime", the same value as
	 * Key_shoppingGetOrderByCreateTime, so both send the order creation time under one field name.
	 */
	public static final String Key_shoppingGetpaymoney="orderCreateTime";
	
	//成交后  添加订单信息
	public static final String  Action_shoppingEditOrderInformation="/ShoppingCartWebService.asmx/AddOrderInformation";
	/**
	 * "addorder" is also the key of the coupon use, coupon info and coupon cancel actions below.
	 */
	public static final String  Key_shoppingEditOrderInformation="addorder";
//	获取支付方式
	public static final String  Action_shoppingGetPayType="/ShoppingCartWebService.asmx/GetPayType";
	/**
	 * Generic "UserName" key placed with GetPayType, which has no key of its own.
	 */
	public static final String  Key_UserName="UserName";
//	根据订单编号取出订单详细
	public static final String  Action_shoppingGetOrderByOrderNum="/ShoppingCartWebService.asmx/GetOrderByOrderNum";
	public static final String  Key_shoppingGetOrderByOrderNum="OrderNum";
//	订单支付修改
	public static final String  Action_productconfing="/ShoppingCartWebService.asmx/UpdateOrdersbyOrderNum";
	/**
	 * Payment update and order lookup both identify the order by "OrderNum".
	 */
	public static final String  Key_productconfing="OrderNum";
	
	//订单时间
	public static final String  Action_shoppingGetOrderByCreateTime="/ShoppingCartWebService.asmx/GetOrderByCreateTime";
	public static final String  Key_shoppingGetOrderByCreateTime="orderCreateTime";
	
	//添加购物车列表
	public static final String  Action_shoppingShoppingCartListByUserAccountOnLogin="/ShoppingCartWebService.asmx/AddShoppingCartByUserAccount";
	/**
	 * Sends the cart list for an account under one field, "userShoppingCartList", after login.
	 */
	public static final String  Key_shoppingShoppingCartListByUserAccountOnLogin="userShoppingCartList";
	//积分明细
	public static final String  Action_userIntegralDetails="/UserWebService.asmx/SelectMemberInfoCredit";
	public static final String  Key_userIntegralDetails="selectMemberInfo";
	/**
	 * Same value as Key_userIntegralDetails and Key_cashAccount, so one "selectMemberInfo" field
	 * serves credit details and the cash account list.
	 */
	public static final String  Key_selectMemberInfo="selectMemberInfo";
	//提交意见反馈
	public static final String  Action_userFeedBack="/UserWebService.asmx/AddUserOpinion";
	public static final String  Key_userFeedBack="userOpinion";
	//积分兑换优惠券
	public static final String  Action_userCouponBychangPoint="/UserWebService.asmx/CouponBychangPoint";
	public static final String  Key_userCouponBychangPoint="couponItem";
	
	//查询可以兑换的优惠券列表 
	public static final String  Action_userPointsforCpupons="/UserWebService.asmx/SelectCouponCanPointChange";
	/**
	 * "couponItem" is shared by point exchange, the exchangeable list and the coupon item list.
	 */
	public static final String  Key_userPointsforCpupons="couponItem";
	
	//查询优惠券列表提货码 
	public static final String  Action_userSelectCouponItem="/UserWebService.asmx/SelectCouponItem";
	public static final String  Key_userSelectCouponItem="couponItem";
	//使用优惠劵
	public static final String  Action_shoppingUsedCoupon="/ShoppingCartWebService.asmx/CheckUseCoupon";
	public static final String  Key_shoppingUsedCoupon="addorder";
	//使用优惠券成功后返回的信息
	public static final String  Action_ShoppingUserCoupon="/ShoppingCartWebService.asmx/GetShoppingCartCouponInfoVO";
	public static final String Key_ShoppingUserCoupon="addorder";
//	取消使用优惠权
	public static final String  Action_concelShoppingUsedCoupon="/ShoppingCartWebService.asmx/CancelCheckUseCoupon";
	public static final String  Key_concelShoppingUsedCoupon="addorder";

	//获取支付宝账户信息
	public static final String Action_configGetWebAlipayConfig="/ShoppingCartWebService.asmx/GetWebAlipayConfig";
	/**
	 * Neither the Alipay config action above nor this app-about action has a paired key.
	 */
	public static final String Action_userSelectAppAbout="/UserWebService.asmx/SelectAppAbout";
	
	//查询用户资金账户
	public static final String Action_userCashAccountByUsername ="/UserWebService.asmx/UserInfoUserCashAccountByUsername";
	public static final String Key_userCashAccountByUsername ="UserName";
	//充值获取支付方式
	public static final String Action_cashGetPayType ="/UserWebService.asmx/PayTypeCurrentaccount";
	//充值支付宝详细
	public static final String Action_cashGetGoPay= "/UserWebService.asmx/AddUserCashAccountRechargeOrder";
	public static final String Key_cashGetGoPay ="userInfo";
	//申请提现 
	public static final String Action_ApplyToCash= "/UserWebService.asmx/ApplyToCash";
	//个人资金账户列表
	public static final String Action_cashAccount= "/UserWebService.asmx/SelectUserCashAccount";
	public static final String Key_cashAccount ="selectMemberInfo";
	/**
	 * No key is paired with this action.
	 */
	public static final String Action_getUrl= "/UserWebService.asmx/getUrl";
	//添加银行账户
	public static final String Action_AddUserAccountBank= "/UserWebService.asmx/AddUserAccountBank";
	//银行账户列表
	public static final String Action_GetUserBankInfoList= "/UserWebService.asmx/GetUserBankInfoList";
	//取消订单
	public static final String Action_CancelOrder= "/ShoppingCartWebService.asmx/CloseOrderByOrderNum";
	
	//上传评论晒图
	public static final String Action_EvaluateUploadPic= "/UserWebService.asmx/UpdateUserPic";
	public static final String Action_userGetUserNoCommentList= "/UserWebService.asmx/GetUserNoCommentList";
	/**
	 * Same "data" value as Key_Data.
	 */
	public static final String Key_userGetUserNoCommentList= "data";
	public static final String Action_userDeleteUserAttentionById= "/UserWebService.asmx/DeleteUserAttentionById";
	/**
	 * Deleting an attention uses "userAttention", while adding one uses "userInfo".
	 */
	public static final String Key_userDeleteUserAttentionById = "userAttention";
//	申请退货
	public static final String Action_OrderReturn = "/ShoppingCartWebService.asmx/OrderReturn";
	/**
	 * Same "str" value as Key_str.
	 */
	public static final String Key_OrderReturn = "str";
	//获取区域信息
	public static final String Action_GetAreaInfo = "/AreaInfoWebService.asmx/GetAreaInfo";
	//App升级
	public static final String Action_selectAppVersionInfo = "/UserWebService.asmx/SelectAppVersionInfo";
	//获取佣金金额统计
	public static final String Action_GetCommissionByUsername = "/UserWebService.asmx/GetCommissionByUsername";
	//佣金详情列表
	public static final String Action_GetCommissionDetails = "/UserWebService.asmx/GetCommissionDetails";
	//获取联系电话
	public static final String Action_GetContactPhone = "/UserWebService.asmx/GetContactPhone";
}
