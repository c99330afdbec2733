package so.shanku.youmeigou;

public final class R {

	public static final class string {

		public static final int updatepwd_title = 2130969415;

		public static final int updatepwd_tv_loginpwd = 2130969416;

		public static final int updatepwd_tv_paypwd = 2130969417;

		public static final int user_about = 2130968912;

		public static final int user_addorder = 2130968921;

		public static final int user_btn_top_up = 2130968883;

		public static final int user_delete = 2130968910;

		public static final int user_detection = 2130968917;

		public static final int user_exitlogin = 2130968909;

		public static final int user_exitok = 2130968911;

		public static final int user_favorable_gather = 2130969201;

		public static final int user_for_points = 2130969207;

		public static final int user_for_submit_coupons = 2130969208;

		public static final int user_friendlink_msg = 2130968919;

		public static final int user_i_e_activity_day = 2130969205;

		public static final int user_i_e_valid_time = 2130969202;

		public static final int user_i_e_valid_time_to = 2130969204;

		public static final int user_i_valid_time = 2130969203;

		public static final int user_id = 2130969178;

		public static final int user_idea = 2130968913;

		public static final int user_idea_content = 2130969190;

		public static final int user_idea_content_notnull = 2130969192;

		public static final int user_iv_share = 2130968916;

		public static final int user_like_address_default = 2130969054;

		public static final int user_like_cancle_attention = 2130969068;

		public static final int user_like_cancle_delete_address = 2130969052;

		public static final int user_like_confirm_cancle_attention = 2130969069;

		public static final int user_like_confirm_cancle_delete_address = 2130969053;

		public static final int user_like_operate = 2130969070;

		public static final int user_like_product_title = 2130969067;

		public static final int user_link = 2130968918;

		public static final int user_login_btn_login = 2130968771;

		public static final int user_login_btn_reg = 2130968770;

		public static final int user_login_btn_title = 2130968763;

		public static final int user_login_infoisnull = 2130968764;

		public static final int user_login_title = 2130968762;

		public static final int user_login_tv_autologin = 2130968772;

		public static final int user_login_tv_forgetpwd = 2130968769;

		public static final int user_login_tv_hind_uname = 2130968766;

		public static final int user_login_tv_hind_upwd = 2130968768;

		public static final int user_login_tv_loginok = 2130968773;

		public static final int user_login_tv_uname = 2130968765;

		public static final int user_login_tv_upwd = 2130968767;

		public static final int user_login_txt_hind_umobile = 2130969026;

		public static final int user_login_txt_hind_upwd = 2130969027;

		public static final int user_more = 2130968915;

		public static final int user_more_feed_contact = 2130969191;

		public static final int user_more_feed_contact_notnull = 2130969193;

		public static final int user_nologin = 2130968908;

		public static final int user_phone = 2130968914;

		public static final int user_qingdenglu = 2130968877;

		public static final int user_reg_btn_reg = 2130968775;

		public static final int user_reg_btn_verification_code = 2130969029;

		public static final int user_reg_infoisnull = 2130968776;

		public static final int user_reg_numbershort = 2130968779;

		public static final int user_reg_phonenull = 2130968785;

		public static final int user_reg_phonenull1 = 2130968786;

		public static final int user_reg_renpwdfalse = 2130968784;

		public static final int user_reg_send_infoisnull = 2130968777;

		public static final int user_reg_send_infoisnull1 = 2130968778;

		public static final int user_reg_title = 2130968774;

		public static final int user_reg_tv_confirmchange = 2130968806;

		public static final int user_reg_tv_confirmmobile = 2130968801;

		public static final int user_reg_tv_confirmregister = 2130968805;

		public static final int user_reg_tv_dphone = 2130968794;

		public static final int user_reg_tv_email = 2130968797;

		public static final int user_reg_tv_hind_email = 2130968798;

		public static final int user_reg_tv_hind_phone = 2130968796;

		public static final int user_reg_tv_hind_uname = 2130968789;

		public static final int user_reg_tv_hind_upwd = 2130968791;

		public static final int user_reg_tv_hint_dphone = 2130968795;

		public static final int user_reg_tv_hintconfirmnumber = 2130968809;

		public static final int user_reg_tv_hintconfirmpassword = 2130968814;

		public static final int user_reg_tv_hintmobile = 2130968807;

		public static final int user_reg_tv_hintmobile2 = 2130968808;

		public static final int user_reg_tv_hintname = 2130968810;

		public static final int user_reg_tv_hintpassword = 2130968811;

		public static final int user_reg_tv_isagree = 2130968799;

		public static final int user_reg_tv_newpassword = 2130968813;

		public static final int user_reg_tv_next = 2130968803;

		public static final int user_reg_tv_oldpassword = 2130968812;

		public static final int user_reg_tv_phone = 2130968793;

		public static final int user_reg_tv_renpwd = 2130968792;

		public static final int user_reg_tv_send = 2130968804;

		public static final int user_reg_tv_uname = 2130968788;

		public static final int user_reg_tv_upwd = 2130968790;

		public static final int user_reg_tv_verifydentity = 2130968802;

		public static final int user_reg_tv_verifydentity1 = 2130968815;

		public static final int user_reg_tv_xieyi = 2130968800;

		public static final int user_reg_txt_hind_uverification_code = 2130969028;

		public static final int user_reg_yanzhengnull = 2130968787;

		public static final int user_securi_tytext_zhanghao = 2130969213;

		public static final int user_security = 2130969212;

		public static final int user_security_input_phone = 2130969217;

		public static final int user_security_upphone = 2130969215;

		public static final int user_security_uppwd = 2130969214;

		public static final int user_security_yanzhengma = 2130969216;

		public static final int user_send_verification_code = 2130969030;

		public static final int user_shoped_product_list_title = 2130969089;

		public static final int user_tv_allorder = 2130968889;

		public static final int user_tv_coupons = 2130968881;

		public static final int user_tv_daicomment = 2130968896;

		public static final int user_tv_daifahuo = 2130968894;

		public static final int user_tv_daizhifu = 2130968897;

		public static final int user_tv_fan = 2130968907;

		public static final int user_tv_guanzhu = 2130968901;

		public static final int user_tv_guanzhu_num = 2130968886;

		public static final int user_tv_guanzhu_text = 2130968885;

		public static final int user_tv_jifen = 2130968884;

		public static final int user_tv_money = 2130968882;

		public static final int user_tv_myjifen = 2130968900;

		public static final int user_tv_myorder = 2130968893;

		public static final int user_tv_pingjia = 2130968902;

		public static final int user_tv_product_comment = 2130968891;

		public static final int user_tv_score = 2130968887;

		public static final int user_tv_service = 2130968905;

		public static final int user_tv_service_wait = 2130968906;

		public static final int user_tv_share = 2130968904;

		public static final int user_tv_uname = 2130968879;

		public static final int user_tv_unpaidorder = 2130968888;

		public static final int user_tv_uppwd = 2130968898;

		public static final int user_tv_xianjin = 2130968903;

		public static final int user_tv_yifahuo = 2130968895;

		public static final int user_tv_youhuiquan = 2130968899;

		public static final int user_tv_yuqian = 2130968880;

		public static final int user_tv_ziliao = 2130968892;

		public static final int user_updata_pic = 2130969031;

		public static final int user_updata_pic_error = 2130969032;

		public static final int user_webzixun = 2130968920;

		public static final int user_welcome_budayang = 2130968878;

		public static final int umeng_socialize_tip_loginfailed = 2130969437;
		public static final int umeng_socialize_ucenter_login_title_guide = 2130969441;
		public static final int umeng_socialize_ucenter_login_title_platform = 2130969442;
		
		public static final int update = 2130969154;
		
		public static final int xlistview_footer_hint_normal = 2130968602;

		public static final int xlistview_footer_hint_ready = 2130968603;

		public static final int xlistview_footer_hint_no_more = 2130968604;

		public static final int xlistview_header_hint_loading = 2130968600;

		public static final int xlistview_header_hint_normal = 2130968598;

		public static final int xlistview_header_hint_ready = 2130968599;

		public static final int xlistview_header_last_time = 2130968601;

		public static final int xlistview_no_data = 2130968607;

		public static final int xlistview_no_data_net_error = 2130968606;

		public static final int xlistview_no_more_data = 2130968605;
		
	}

	public static final class style {

		public static final int AAppBaseTheme = 2131296265;

		public static final int AAppTheme = 2131296266;

		public static final int AddOrderTextStyle1 = 2131296346;

		public static final int AddOrderTextStyle2 = 2131296347;

		public static final int AddOrderTextStyle3 = 2131296348;

		public static final int AddOrderTextStyle4 = 2131296349;

		public static final int AddOrderTextStyle5 = 2131296350;

		public static final int AppBaseTheme = 2131296256;

		public static final int AppTheme = 2131296257;

		public static final int AppTheme1 = 2131296267;

		public static final int ApplyCashEditTextStyle = 2131296357;

		public static final int ApplyCashLineStyle = 2131296355;

		public static final int ApplyCashTextViewStyle = 2131296356;

		public static final int BankEditTextStyle = 2131296354;

		public static final int BankTextViewStyle = 2131296353;

		public static final int GetLocTxTStyle = 2131296360;

		public static final int GetLocTxTStyle1 = 2131296361;

		public static final int GetLocTxTStyle2 = 2131296362;

		public static final int LinearLayoutStyle1 = 2131296352;

		public static final int MyBtnStyle = 2131296345;

		public static final int MyDialogStyle = 2131296270;

		public static final int RedBtnTextStyle = 2131296269;

		public static final int RightBtnStyle1 = 2131296351;

		public static final int ShoppingCarLineStyle = 2131296359;

		public static final int ShoppingCarTitleStyle = 2131296358;

		public static final int TextStyle_16_00_Black = 2131296268;

		public static final int UpdatePwdLineStyle = 2131296363;

		public static final int UpdatePwdTxTStyle = 2131296364;

		public static final int activity_content_15padding = 2131296278;

		public static final int activity_content_padding = 2131296277;

		public static final int activity_content_padding13 = 2131296285;

		public static final int all_view_top_shoptext = 2131296271;

		public static final int all_view_top_titletext = 2131296272;

		public static final int btn_tv_style = 2131296335;

		public static final int cate_detaile_ll_pading_tb_10 = 2131296333;

		public static final int defaultImgBG = 2131296273;

		public static final int editTextDefStyle = 2131296274;

		public static final int edt_pad_tb15_size15 = 2131296327;

		public static final int etpersonal = 2131296275;

		public static final int etpersonal2 = 2131296276;

		public static final int fourthAppTextStyle = 2131296306;

		public static final int fourthAppTextStyleblack = 2131296307;

		public static final int index_text_14_2b = 2131296314;

		public static final int index_text_txt_15_ff = 2131296315;

		public static final int layout_linepadding = 2131296343;

		public static final int layout_padding13leftright = 2131296284;

		public static final int layout_padding2 = 2131296279;

		public static final int layout_padding2leftright = 2131296283;

		public static final int layout_padding2topbotton = 2131296282;

		public static final int layout_padding4 = 2131296280;

		public static final int layout_padding4leftright = 2131296287;

		public static final int layout_padding4topbotton = 2131296286;

		public static final int layout_padding5 = 2131296281;

		public static final int layout_padding6topbotton = 2131296288;

		public static final int layout_paddingtop = 2131296289;

		public static final int linalayout = 2131296317;

		public static final int linalayout_row = 2131296318;

		public static final int linalayout_row1 = 2131296322;

		public static final int linalayout_row11 = 2131296319;

		public static final int linalayout_row2 = 2131296320;

		public static final int linalayout_row3 = 2131296321;

		public static final int loginDialogTheme = 2131296324;

		public static final int loginTextStyle = 2131296299;

		public static final int orderBG = 2131296305;

		public static final int order_statues_class_item_style = 2131296337;

		public static final int order_statues_tv_style = 2131296336;

		public static final int padding_login_all_20 = 2131296325;

		public static final int padding_login_lrt_20 = 2131296326;

		public static final int picture_all = 2131296293;

		public static final int popwindow_anim_style = 2131296344;

		public static final int product_info_circle_background = 2131296295;

		public static final int ptr_arrow = 2131296260;

		public static final int ptr_header = 2131296259;

		public static final int ptr_headerContainer = 2131296258;

		public static final int ptr_last_updated = 2131296264;

		public static final int ptr_spinner = 2131296261;

		public static final int ptr_text = 2131296263;

		public static final int ptr_textwrapper = 2131296262;

		public static final int secondAppTextStyle = 2131296309;

		public static final int shoppingCartProduct = 2131296302;

		public static final int shoppingCartProductAll = 2131296301;

		public static final int table_block = 2131296303;

		public static final int table_block_rectangle = 2131296304;

		public static final int tablelayout = 2131296291;

		public static final int tablell = 2131296290;

		public static final int tablerow_all = 2131296292;

		public static final int tablerow_bottom = 2131296296;

		public static final int tablerow_none = 2131296297;

		public static final int tablerow_none1 = 2131296298;

		public static final int tablerow_top = 2131296294;

		public static final int textAddress1 = 2131296340;

		public static final int textAddress2 = 2131296311;

		public static final int textAddress3 = 2131296341;

		public static final int textAddress4 = 2131296342;

		public static final int textViewStyle2 = 2131296310;

		public static final int textViewStyle3 = 2131296312;

		public static final int textViewStyle4 = 2131296313;

		public static final int textViewStyle5 = 2131296316;

		public static final int textViewStyle8 = 2131296339;

		public static final int text_color = 2131296323;

		public static final int text_padding_all_10dip = 2131296334;

		public static final int thirdAppTextStyle = 2131296308;

		public static final int tv_16_6c = 2131296332;

		public static final int txt_16_g9a_padding_tb_10 = 2131296329;

		public static final int txt_16_g9a_padding_tb_10_lr_5 = 2131296331;

		public static final int txt_18_gff = 2131296328;

		public static final int umeng_socialize_action_bar_item_im = 2131296366;

		public static final int umeng_socialize_action_bar_item_tv = 2131296367;

		public static final int umeng_socialize_action_bar_itemlayout = 2131296365;

		public static final int umeng_socialize_dialog_anim_fade = 2131296371;

		public static final int umeng_socialize_dialog_animations = 2131296370;

		public static final int umeng_socialize_divider = 2131296375;

		public static final int umeng_socialize_edit_padding = 2131296377;

		public static final int umeng_socialize_list_item = 2131296376;

		public static final int umeng_socialize_popup_dialog = 2131296369;

		public static final int umeng_socialize_popup_dialog_anim = 2131296368;

		public static final int umeng_socialize_shareboard_animation = 2131296372;

		public static final int userTopTextStyle = 2131296300;

		public static final int white_16_sp = 2131296338;

		public static final int yanzhengma_bg = 2131296330;

		public static final int Theme_UMDefault = 2131296374;
		
		public static final int Theme_UMDialog = 2131296373;
		
	}

	public static final class styleable {

		public static final int AbsListView_cacheColorHint = 6;

		public static final int AbsListView_choiceMode = 9;

		public static final int AbsListView_drawSelectorOnTop = 1;

		public static final int AbsListView_fastScrollAlwaysVisible = 10;

		public static final int AbsListView_fastScrollEnabled = 7;

		public static final int AbsListView_listSelector = 0;

		public static final int AbsListView_scrollingCache = 3;

		public static final int AbsListView_smoothScrollbar = 8;

		public static final int AbsListView_stackFromBottom = 2;

		public static final int AbsListView_textFilterEnabled = 4;

		public static final int AbsListView_transcriptMode = 5;

		public static final int[] AbsListView = { 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059,
				2130772060, 2130772061, 2130772062, 2130772063, 2130772064

		};

		public static final int ListView_dividerHeight = 0;

		public static final int ListView_footerDividersEnabled = 2;

		public static final int ListView_headerDividersEnabled = 1;

		public static final int ListView_overScrollFooter = 4;

		public static final int ListView_overScrollHeader = 3;

		public static final int[] ListView = { 2130772065, 2130772066, 2130772067, 2130772068, 2130772069

		};

		public static final int PinterestLikeAdapterView_plaColumnNumber = 0;

		public static final int PinterestLikeAdapterView_plaColumnPaddingLeft = 2;

		public static final int PinterestLikeAdapterView_plaColumnPaddingRight = 3;

		public static final int PinterestLikeAdapterView_plaHSpacing = 6;

		public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber = 1;

		public static final int PinterestLikeAdapterView_plaPaddingLeft = 4;

		public static final int PinterestLikeAdapterView_plaVSpacing = 5;

		public static final int[] PinterestLikeAdapterView = { 2130771970, 2130771971, 2130771972, 2130771973,
				2130771974, 2130771975, 2130771976

		};

		public static final int ViewGroup_addStatesFromChildren = 7;

		public static final int ViewGroup_alwaysDrawnWithCache = 6;

		public static final int ViewGroup_animateLayoutChanges = 0;

		public static final int ViewGroup_animationCache = 4;

		public static final int ViewGroup_clipChildren = 1;

		public static final int ViewGroup_clipToPadding = 2;

		public static final int ViewGroup_descendantFocusability = 8;

		public static final int ViewGroup_layoutAnimation = 3;

		public static final int ViewGroup_persistentDrawingCache = 5;

		public static final int ViewGroup_splitMotionEvents = 9;

		public static final int[] ViewGroup = { 2130772044, 2130772045, 2130772046, 2130772047, 2130772048,
				2130772049, 2130772050, 2130772051, 2130772052, 2130772053

		};

		public static final int View_accessibilityFocusable = 66;

		public static final int View_alpha = 50;

		public static final int View_clickable = 36;

		public static final int View_contentDescription = 47;

		public static final int View_drawingCacheQuality = 40;

		public static final int View_duplicateParentState = 42;

		public static final int View_fadeScrollbars = 18;

		public static final int View_fadingEdge = 28;

		public static final int View_fadingEdgeLength = 30;

		public static final int View_filterTouchesWhenObscured = 39;

		public static final int View_fitsSystemWindows = 14;

		public static final int View_focusable = 11;

		public static final int View_focusableInTouchMode = 12;

		public static final int View_hapticFeedbackEnabled = 46;

		public static final int View_id = 0;

		public static final int View_importantForAccessibility = 65;

		public static final int View_isScrollContainer = 17;

		public static final int View_keepScreenOn = 41;

		public static final int View_layerType = 61;

		public static final int View_layoutDirection = 62;

		public static final int View_longClickable = 37;

		public static final int View_minHeight = 43;

		public static final int View_minWidth = 44;

		public static final int View_nextFocusDown = 34;

		public static final int View_nextFocusForward = 35;

		public static final int View_nextFocusLeft = 31;

		public static final int View_nextFocusRight = 32;

		public static final int View_nextFocusUp = 33;

		public static final int View_onClick = 48;

		public static final int View_overScrollMode = 49;

		public static final int View_padding = 4;

		public static final int View_paddingBottom = 8;

		public static final int View_paddingEnd = 10;

		public static final int View_paddingLeft = 5;

		public static final int View_paddingRight = 7;

		public static final int View_paddingStart = 9;

		public static final int View_paddingTop = 6;

		public static final int View_requiresFadingEdge = 29;

		public static final int View_rotation = 55;

		public static final int View_rotationX = 56;

		public static final int View_rotationY = 57;

		public static final int View_saveEnabled = 38;

		public static final int View_scaleX = 58;

		public static final int View_scaleY = 59;

		public static final int View_scrollX = 2;

		public static final int View_scrollY = 3;

		public static final int View_scrollbarAlwaysDrawHorizontalTrack = 26;

		public static final int View_scrollbarAlwaysDrawVerticalTrack = 27;

		public static final int View_scrollbarDefaultDelayBeforeFade = 20;

		public static final int View_scrollbarFadeDuration = 19;

		public static final int View_scrollbarSize = 21;

		public static final int View_scrollbarStyle = 16;

		public static final int View_scrollbarThumbHorizontal = 22;

		public static final int View_scrollbarThumbVertical = 23;

		public static final int View_scrollbarTrackHorizontal = 24;

		public static final int View_scrollbarTrackVertical = 25;

		public static final int View_scrollbars = 15;

		public static final int View_soundEffectsEnabled = 45;

		public static final int View_tag = 1;

		public static final int View_textAlignment = 64;

		public static final int View_textDirection = 63;

		public static final int View_transformPivotX = 53;

		public static final int View_transformPivotY = 54;

		public static final int View_translationX = 51;

		public static final int View_translationY = 52;

		public static final int View_verticalScrollbarPosition = 60;

		public static final int View_visibility = 13;

		public static final int[] View = { 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982,
				2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990,
				2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998,
				2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006,
				2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014,
				2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022,
				2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030,
				2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038,
				2130772039, 2130772040, 2130772041, 2130772042, 2130772043 };

		public static final int roundedimageview_border_inside_color = 1;

		public static final int roundedimageview_border_outside_color = 2;

		public static final int roundedimageview_border_thickness = 0;

		public static final int[] roundedimageview = { 2130772070, 2130772071, 2130772072

		};

	}

}
