package so.shanku.youmeigou;

/**
 * 系统资源ID
 */
public final class R {
	public static final class string {
		public static final int shoppingcar_title = 2130969405;
		public static final int shoppingcar_type_post = 2130969406;
		public static final int shoppingcar_type_today = 2130969407;
		public static final int shoppingcar_bottom_sum = 2130969408;
		public static final int shoppingcar_bottom_goaddorder = 2130969409;
		
		public static final int shopping_title = 2130968849;
		public static final int shopping_empty_cart = 2130968850;
		public static final int shopping_nologin= 2130968851;
		public static final int shopping_noselectpro = 2130968852;
		public static final int shopping_zongji = 2130968853;
		public static final int shopping_qujiesuan = 2130968854;
		public static final int shopping_prolist_pronum = 2130968830;
		public static final int shopping_prolist_proname = 2130968856;
		public static final int shopping_prolist_prono = 2130968857;
		public static final int shopping_prolist_update_pronum = 2130968861;
		public static final int shopping_prompt = 2130968859;
		public static final int shopping_confirm_delete = 2130968860;
		public static final int shopping_zhifu_peisong_way_text_title = 2130969123;
		public static final int shopping_zhifu_peisong_way_text_payway = 2130969124;
		public static final int shopping_zhifu_peisong_way_text_sendway = 2130969125;
		public static final int shopping_zhifu_peisong_way_text_selete_payway = 2130969126;
		public static final int shopping_zhifu_peisong_way_text_selete_sendway = 2130969127;
		public static final int shopping_zhifu_peisong_way_text_sendtime = 2130969128;
		public static final int shopping_zhifu_peisong_way_text_iscall = 2130969129;
		public static final int shopping_zhifu_peisong_way_text_yes = 2130969130;
		public static final int shopping_zhifu_peisong_way_text_no = 2130969131;
		public static final int shopping_zhifu_peisong_way_text_def = 2130969132;
		
		
		public static final int shopping_tv_shouhuorenxinxi = 2130968928;
		public static final int shopping_tv_text_shouhuoren = 2130968929;
		public static final int shopping_tv_shouhuoren = 2130968930;
		public static final int shopping_tv_text_phone = 2130968932;
		public static final int shopping_tv_phone = 2130968931;
		public static final int shopping_tv_text_address = 2130968933;
	    public static final int shopping_tv_address = 2130968934;	
	    public static final int shopping_tv_text_payandsend = 2130968935;	
	    public static final int shopping_tv_text_payway = 2130968936;
	    public static final int shopping_tv_payway = 2130968937;
	    public static final int shopping_tv_text_sendway = 2130968938;
	    public static final int shopping_tv_sendway = 2130968939;
	    public static final int shopping_tv_sendway_def =  2130968940;
	    public static final int shopping_tv_text_sendtime = 2130968941;
	    public static final int shopping_tv_sendtime = 2130968942;
	    public static final int shopping_tv_text_iscall = 2130968943;
	    public static final int shopping_tv_iscall = 2130968944;
	    public static final int shopping_tv_text_fapiaoxinxi = 2130968945;
	    public static final int shopping_tv_text_fapiaoxinxi1 = 2130968946;
	    public static final int shopping_tv_fapiaoxinxi = 2130968947;
	    public static final int shopping_tv_text_fapiaotaitou = 2130968948;
	    public static final int shopping_tv_text_fapiaotaitou1 = 2130968949;
	    public static final int shopping_tv_text_fapiaotaitou2 = 2130968950;
	    public static final int shopping_tv_fapiaotaitou = 2130968951;
	    public static final int shopping_tv_text_youhuiquan = 2130968952;
	    public final static int shopping_tv_text_shangpinqingdan = 2130968953;
	    public static final int shopping_tv_text_backshoppingcart = 2130968954;
	    public static final int shopping_tv_text_productname = 2130968955;
	    public static final int shopping_tv_text_productnum_qz = 2130968956;
	    public static final int shopping_tv_text_productnum = 2130968957;
	    public static final int shopping_tv_text_shangpinprice = 2130968958;
	    public static final int shopping_tv_shangpinprice = 2130968959;
	    public static final int shopping_tv_text_yunfei = 2130968960;
	    public static final int shopping_tv_yunfei = 2130968961;
	    public static final int shopping_tv_text_fanxian = 2130968962;
	    public final static int shopping_tv_fanxian = 2130968963;
	    public static final int shopping_tv_text_tatalpay = 2130968964;
	    public static final int shopping_tv_totalpay = 2130968965;
	    public static final int shopping_tv_text_totalmoney = 2130968966;
	    public static final int shopping_tv_totalmoney = 2130968967;
	    public static final int shopping_btn_commitorder = 2130968968;
	    public static final int shopping_tv_text_privilege_discount = 2130968969;
	    
	    public static final int shopping_order_detail_hao = 2130969098;
	    public static final int shopping_order_detail_hao_vaule = 2130969099;
	    public static final int shopping_order_detail_zhuangtai = 2130969096;
	    public static final int shopping_order_detail_zhuangtai_vaule = 2130969097;
	    public static final int shopping_order_detail_title = 2130969095;
	    public static final int shopping_order_detail_shangpinjine = 2130969101;
	    public static final int shopping_order_detail_yingfujine = 2130969100;
	    public static final int shopping_order_detail_yunfei = 2130969102;
	    public static final int shopping_order_detail_fanxian = 2130969103;
	    public static final int shopping_order_detail_yingfuzonge = 2130969104;
	    public static final int shopping_order_detail_shouhuoren = 2130969105;
	    public static final int shopping_order_detail_shouhuoren_dianhua = 2130969106;
	    public static final int shopping_order_detail_shouhuoren_dizhi = 2130969107;
	    public static final int shopping_order_detail_shouhuoren_dizhi_value = 2130969108;
	    public static final int shopping_order_detail_zhifu_fangshi = 2130969109;
	    public static final int shopping_order_detail_zhifu_fangshi_value = 2130969111;
	    public static final int shopping_order_detail_zhifu_zhuangtai = 2130969110;
	    public static final int shopping_order_detail_zhifu_zhuangtai_value = 2130969112;
	    public static final int shopping_order_detail_peisong_fangshi = 2130969113;
	    public static final int shopping_order_detail_peisong_fangshi_value = 2130969115;
	    public static final int shopping_order_detail_peisong_fangshi_value_info = 2130969116;
	    public static final int shopping_order_detail_wuliu = 2130969114;
	    public static final int shopping_order_detail_fapiao = 2130969117;
	    public static final int shopping_order_detail_fapiao_value = 2130969118;
	    public static final int shopping_order_detail_fapiao_taitou = 2130969119;
	    public static final int shopping_order_detail_fapiao_taitou2 = 2130969120;
	    public static final int shopping_order_detail_fapiao_taitou_value = 2130969121;
	    public static final int shopping_order_detail_fapiao_info_value = 2130969122;
	    public static final int shopping_order_detail_shouhuorenxinxi = 2130969221;
	    public static final int shopping_order_detail_shangpinqingdan = 2130969222;
	    public static final int start_order = 2130969175;
	    
	    
	    public static final int u_n_a_shengri_yixiugaiguo = 2130969047;
		public static final int u_n_a_title = 2130969033;
		public static final int u_n_a_title_update = 2130969034;
		public static final int u_n_a_tv_text_recipient = 2130969035;
		public static final int u_n_a_tv_text_phone = 2130969036;
		public static final int u_n_a_tv_text_pro = 2130969037;
		public static final int u_n_a_tv_text_city = 2130969038;
		public static final int u_n_a_tv_text_dis = 2130969039;
		public static final int u_n_a_tv_text_address = 2130969040;
		public static final int u_n_a_tv_text_addfetch = 2130969041;
		public static final int u_n_a_tv_text_addfloor = 2130969042;
		public static final int u_n_a_tv_address = 2130969043;
		public static final int u_n_a_tv_addstreet = 2130969044;
		public static final int u_n_a_tv_text_youbian = 2130969045;
		public static final int u_n_a_alerm_infonull = 2130969046;
		public static final int u_n_a_tv_text_my_address = 2130969048;
		public static final int u_n_a_tv_text_select_province = 2130969049;
		public static final int u_n_a_tv_text_select_city = 2130969050;
		public static final int u_n_a_tv_text_select_district = 2130969051;
		
		public static final int u_i_u_alerm_sp_null = 2130969087;
		public static final int u_i_u_text_title = 2130969071;
		public static final int u_i_u_tv_text_zhanghao = 2130969072;
		public static final int u_i_u_tv_zhanghao = 2130969073;
		public static final int u_i_u_tv_text_sex = 2130969074;
		public static final int u_i_u_rb_text_sex_no = 2130969075;
		public static final int u_i_u_rb_text_sex_boy = 2130969076;
		public static final int u_i_u_rb_text_sex_girl = 2130969077;
		public static final int u_i_u_tv_text_phone = 2130969078;
		public static final int u_i_u_tv_text_email = 2130969079;
		public static final int u_i_u_tv_text_relname = 2130969080;
		public static final int u_i_u_tv_text_brithday = 2130969081;
		public static final int u_i_u_tv_text_shenfenzheng = 2130969082;
		public static final int u_i_u_tv_text_hunyin = 2130969083;
		public static final int u_i_u_rb_text_hunyin_no = 2130969084;
		public static final int u_i_u_rb_text_hunyin_weihun = 2130969085;
		public static final int u_i_u_rb_text_hunyin_yihun = 2130969086;
		public static final int u_i_u_tv_text_brithday_value = 2130969088;
		
		public static final int u_f_p_title = 2130969055;
		public static final int u_f_p_tv_text_uname = 2130969056;
		public static final int u_f_p_tv_text_uphone = 2130969057;
		public static final int u_f_p_tv_text_uyanzheng = 2130969058;
		public static final int u_f_p_bt_nextstep = 2130969059;
		public static final int u_f_p_alerm_infonull = 2130969060;
		public static final int u_f_p_alerm_yanzhengnull = 2130969061;
		public static final int u_f_p_alerm_yanzheng_error = 2130969062;
		public static final int u_f_p_alerm_yanzhengtime = 2130969063;
		public static final int u_f_p_alerm_confirmmobile = 2130969064;
		public static final int u_f_p_alerm_verifydentity = 2130969065;
		public static final int u_f_p_alerm_verifydentity1 = 2130969066;
		
		public static final int u_p_u_title_select_photo = 2130969013;
		public static final int u_p_u_bt_select_photo = 2130969014;
		public static final int u_p_u_title = 2130969015;
		public static final int u_p_u_tv_username = 2130969016;
		public static final int u_p_u_tv_userphone = 2130969017;
		public static final int u_p_u_tv_uyanzheng = 2130969018;
		public static final int u_p_u_tv_oldpwd = 2130969019;
		public static final int u_p_u_tv_newpwd = 2130969020;
		public static final int u_p_u_tv_renpwd = 2130969021;
		public static final int u_p_u_bt_config = 2130969022;
		public static final int u_p_u_alerm_pwd = 2130969023;
		public static final int u_p_u_alerm_renpwd = 2130969024;
	    
		public static final int take_photo = 2130969243;
		
		//Toast
		public static final int toast_no_text = 2130969143;
		
		//submit
		public static final int submit = 2130969188;
		
		public static final int suggestback_submit = 2130969421;
		public static final int suggestback_title = 2130969418;
		public static final int suggestback_et_hint_content = 2130969419;
		public static final int suggestback_et_hint_contact = 2130969420;
		
		public static final int trade_number_title = 2130969170;
		public static final int taobao_pay = 2130969172;
		public static final int taobao_add = 2130969173;
		public static final int taobao_reset = 2130969174;
		
		public static final int telephoneformat = 2130968780;
		
		public static final int text_loadingdata = 2130968578;
		
		public static final int text_tips = 2130968577;
		public static final int text_cancel = 2130968576;
		public static final int text_downLoadedfinish = 2130968579;
		public static final int text_downLoaded = 2130968580;
		public static final int text_downLoad_background = 2130968581;
		public static final int text_downLoad_stop = 2130968582;
		public static final int text_downLoad_nosdcard = 2130968583;
		public static final int text_downLoad_queue_error = 2130968584;
		public static final int text_downLoad_queue_stop = 2130968585;
		public static final int text_downLoad_SDcardMemory_downloadedError = 2130968586;
		public static final int text_downLoaded_doOpen = 2130968587;
		public static final int text_downLoaded_open = 2130968588;
		public static final int text_openFlie_error = 2130968593;
		
		public static final int title_activity_online_customer_service = 2130969225;
		public static final int tv_exchange = 2130969224;	
		
		public static final int title_activity_indext_advertising_html = 2130969238;	
		
		public final static int subjectHint = 2130968866;
		public final static int total_feeHint = 2130968868;
		public final static int textview = 2130968702;
		
	    public final static int ssdk_facebook=2130968645;
		
		public final static int ssdk_twitter=2130968646;
		public final static int ssdk_renren=2130968647;
		public final static int ssdk_kaixin=2130968648;
		public final static int ssdk_email=2130968649;
		public final static int ssdk_shortmessage=2130968650;
		public final static int ssdk_sohumicroblog=2130968651;
		public final static int ssdk_sohusuishenkan=2130968652;
		public final static int ssdk_neteasemicroblog=2130968653;
		public final static int ssdk_douban=2130968654;
		public final static int ssdk_youdao=2130968655;
		public final static int ssdk_evernote=2130968656;
		public final static int ssdk_linkedin=2130968657;
		public final static int ssdk_googleplus=2130968658;
		public final static int ssdk_foursquare=2130968659;
		public final static int ssdk_qq=2130968660;
		public final static int ssdk_pinterest=2130968661;
		public final static int ssdk_flickr=2130968662;
		public final static int ssdk_tumblr=2130968663;
		public final static int ssdk_dropbox=2130968664;
		public final static int ssdk_vkontakte=2130968665;
		public final static int ssdk_instagram=2130968666;
		public final static int ssdk_yixin=2130968667;
		public final static int ssdk_yixinmoments=2130968668;
		public final static int ssdk_mingdao=2130968669;
		public final static int ssdk_kakaotalk=2130968670;
		public final static int ssdk_kakaostory=2130968671;
		public final static int ssdk_pocket=2130968675;
		public final static int ssdk_instapaper=2130968676;
		public final static int ssdk_website=2130968624;
		//分享
		public static final int ssdk_oks_share = 2130968611;
		public static final int ssdk_wechatfavorite = 2130968644;
		public static final int ssdk_wechatmoments=2130968643;
		public static final int ssdk_wechat=2130968642;
		public static final int ssdk_qzone=2130968641;
		public static final int ssdk_tencentweibo=2130968640;
		public static final int ssdk_sinaweibo=2130968639;
		public static final int ssdk_facebookmessenger=2130968682;
		public static final int ssdk_laiwang=2130968683;
		public static final int ssdk_alipay=2130968685;
		public static final int ssdk_alipaymoments=2130968686;
		public static final int ssdk_share_to_facebook=2130968690;
		public static final int ssdk_share_to_qq=2130968689;
		public static final int ssdk_share_to_qzone=2130968688;
		public static final int ssdk_share_to_googleplus=2130968693;
		public static final int ssdk_share_to_qzone_default=2130968694;
		public static final int ssdk_share_to_mingdao = 2130968692;
		public static final int ssdk_mingdao_share_content = 2130968691;
		public static final int ssdk_laiwang_client_inavailable=2130968636;
		public static final int ssdk_alipay_client_inavailable=2130968637;
		public static final int ssdk_facebookmessenger_client_inavailable=2130968638;
		public static final int ssdk_bluetooth=2130968673;
		public static final int ssdk_google_plus_client_inavailable=2130968627;
		public static final int ssdk_instagram_client_inavailable=2130968630;
		public static final int ssdk_instapager_email_or_password_incorrect=2130968681;
		public static final int ssdk_instapager_login_html=2130968610;
		public static final int ssdk_instapaper_email=2130968677;
		public static final int ssdk_instapaper_login=2130968679;
		public static final int ssdk_instapaper_logining=2130968680;
		public static final int ssdk_instapaper_pwd=2130968678;
		public static final int ssdk_kakaostory_client_inavailable=2130968634;
		public static final int ssdk_kakaotalk_client_inavailable=2130968633;
		public static final int ssdk_laiwangmoments=2130968684;
		public static final int ssdk_line=2130968672;
		public static final int ssdk_line_client_inavailable=2130968632;
		public static final int ssdk_oks_cancel=2130968616;
		public static final int ssdk_oks_confirm=2130968618;
		public static final int ssdk_oks_contacts=2130968619;
		public static final int ssdk_oks_multi_share=2130968617;
		public static final int ssdk_oks_pull_to_refresh=2130968620;
		public static final int ssdk_oks_refreshing=2130968622;
		public static final int ssdk_oks_release_to_refresh=2130968621;
		public static final int ssdk_oks_share_canceled=2130968615;
		public static final int ssdk_oks_share_completed=2130968614;
		public static final int ssdk_oks_share_failed=2130968613;
		public static final int ssdk_oks_sharing=2130968612;
		public static final int ssdk_pinterest_client_inavailable=2130968629;
		public static final int ssdk_plurk=2130968687;
		public static final int ssdk_qq_client_inavailable=2130968628;
		public static final int ssdk_use_login_button=2130968695;
		public static final int ssdk_wechat_client_inavailable=2130968626;
		public static final int ssdk_weibo_oauth_regiseter=2130968623;
		public static final int ssdk_weibo_upload_content=2130968625;
		public static final int ssdk_whatsapp=2130968674;
		public static final int ssdk_whatsapp_client_inavailable=2130968635;
		public static final int ssdk_yixin_client_inavailable=2130968631;
		
		public static final int shopping_allorder_item_parent_btn_cancelorder = 2130969335;
		public static final int shopping_allorder_item_parent_btn_paynow = 2130969336;
		public static final int shopping_allorder_item_parent_btn_evaluate = 2130969337;
		public static final int shopping_allorder_item_parent_btn_evaluate_already = 2130969338;
		public static final int shopping_allorder_item_parent_btn_returngoods = 2130969339;
		public static final int shopping_allorder_item_parent_btn_applyreturnmoney = 2130969341;
		public static final int shopping_allorder_item_parent_btn_returnmoneydetail = 2130969342;
		public static final int shopping_allorder_item_parent_btn_receivegoods = 2130969343;
		public static final int shopping_allorder_item_parent_btn_seelogistical = 2130969344;
		public static final int shopping_allorder_item_parent_btn_rejectreason = 2130969345;
		
		
		public static final int umeng_example_home_btn_plus = 2130969477;
		public static final int umeng_socialize_cancel_btn_str = 2130969480;
		public static final int umeng_socialize_content_hint = 2130969479;
		public static final int umeng_socialize_img_des = 2130969482;
		public static final int umeng_socialize_send_btn_str = 2130969481;
		public static final int umeng_socialize_share  = 2130969483;
		public static final int umeng_socialize_text_add_custom_platform = 2130969476;
		public static final int umeng_socialize_back = 2130969432;
		public static final int umeng_socialize_comment = 2130969430;
		public static final int umeng_socialize_comment_detail = 2130969431;
		public static final int umeng_socialize_friends = 2130969434;
		public static final int umeng_socialize_login = 2130969445;
		public static final int umeng_socialize_login_qq = 2130969444;
		public static final int umeng_socialize_msg_hor = 2130969440;
		public static final int umeng_socialize_msg_min = 2130969439;
		public static final int umeng_socialize_msg_sec = 2130969438;
		public static final int umeng_socialize_near_At = 2130969433;
		public static final int umeng_socialize_network_break_alert = 2130969429;
		public static final int umeng_socialize_send = 2130969435;
		public static final int umeng_socialize_share_content = 2130969443;
		public static final int umeng_socialize_text_authorize = 2130969447;
		public static final int umeng_socialize_text_choose_account = 2130969446;
		public static final int umeng_socialize_text_comment_hint = 2130969451;
		public static final int umeng_socialize_text_douban_key = 2130969473;
		public static final int umeng_socialize_text_friend_list = 2130969452;
		public static final int umeng_socialize_text_loading_message = 2130969467;
		public static final int umeng_socialize_text_login_fail = 2130969450;
		public static final int umeng_socialize_text_qq_key = 2130969470;
		public static final int umeng_socialize_text_qq_zone_key = 2130969471;
		public static final int umeng_socialize_text_renren_key = 2130969472;
		public static final int umeng_socialize_text_sina_key = 2130969469;
		public static final int umeng_socialize_text_tencent_key = 2130969468;
		public static final int umeng_socialize_text_tencent_no_connection = 2130969454;
		public static final int umeng_socialize_text_tencent_no_install = 2130969457;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 2130969455;
		public static final int umeng_socialize_text_tencent_version_no_match = 2130969456;
		public static final int umeng_socialize_text_ucenter = 2130969449;
		public static final int umeng_socialize_text_unauthorize = 2130969448;
		public static final int umeng_socialize_text_visitor = 2130969453;
		public static final int umeng_socialize_text_waitting = 2130969458;
		public static final int umeng_socialize_text_waitting_message = 2130969466;
		public static final int umeng_socialize_text_waitting_qq = 2130969463;
		public static final int umeng_socialize_text_waitting_qzone = 2130969464;
		public static final int umeng_socialize_text_waitting_redirect = 2130969465;
		public static final int umeng_socialize_text_waitting_share = 2130969478;
		public static final int umeng_socialize_text_waitting_weixin = 2130969459;
		public static final int umeng_socialize_text_waitting_weixin_circle = 2130969460;
		public static final int umeng_socialize_text_waitting_yixin = 2130969461;
		public static final int umeng_socialize_text_waitting_yixin_circle = 2130969462;
		public static final int umeng_socialize_text_weixin_circle_key = 2130969475;
		public static final int umeng_socialize_text_weixin_key = 2130969474;
		public static final int umeng_socialize_tip_blacklist = 2130969436;
		
		public static final int signTypeHint = 2130968871;
		
		
		
	}	
}
