package so.shanku.youmeigou;

/**
 * Resource identifier constants for the anim, array, attr, color, dimen and
 * drawable resource types.
 */
public final class R {

    public static final class anim {

        public static final int anim_enter_bottom=0x7f060000;
        public static final int anim_exit_bottom=0x7f060001;
        public static final int in_anim=0x7f060002;
        public static final int out=0x7f060003;
        public static final int pruduct_type2_in=0x7f060004;
        public static final int pruduct_type2_out=0x7f060005;
        public static final int reverse_anim=0x7f060006;
        public static final int rotating=0x7f060007;
        public static final int umeng_socialize_fade_in=0x7f060008;
        public static final int umeng_socialize_fade_out=0x7f060009;
        public static final int umeng_socialize_shareboard_animation_in=0x7f06000a;
        public static final int umeng_socialize_shareboard_animation_out=0x7f06000b;
        public static final int umeng_socialize_slide_in_from_bottom=0x7f06000c;
        public static final int umeng_socialize_slide_out_from_bottom=0x7f06000d;
    }

    public static final class array {

        public static final int launch_list_entries=0x7f0b0000;
    }

    public static final class attr {

        public static final int absListViewStyle=0x7f010000;
        public static final int accessibilityFocusable=0x7f01004b;
        public static final int addStatesFromChildren=0x7f010053;
        public static final int alpha=0x7f01003b;
        public static final int alwaysDrawnWithCache=0x7f010052;
        public static final int animateLayoutChanges=0x7f01004c;
        public static final int animationCache=0x7f010050;
        public static final int border_inside_color=0x7f010067;
        public static final int border_outside_color=0x7f010068;
        public static final int border_thickness=0x7f010066;
        public static final int cacheColorHint=0x7f01005c;
        public static final int choiceMode=0x7f01005f;
        public static final int clickable=0x7f01002d;
        public static final int clipChildren=0x7f01004d;
        public static final int clipToPadding=0x7f01004e;
        public static final int contentDescription=0x7f010038;
        public static final int descendantFocusability=0x7f010054;
        public static final int dividerHeight=0x7f010061;
        public static final int drawSelectorOnTop=0x7f010057;
        public static final int drawingCacheQuality=0x7f010031;
        public static final int duplicateParentState=0x7f010033;
        public static final int fadeScrollbars=0x7f01001b;
        public static final int fadingEdge=0x7f010025;
        public static final int fadingEdgeLength=0x7f010027;
        public static final int fastScrollAlwaysVisible=0x7f010060;
        public static final int fastScrollEnabled=0x7f01005d;
        public static final int filterTouchesWhenObscured=0x7f010030;
        public static final int fitsSystemWindows=0x7f010017;
        public static final int focusable=0x7f010014;
        public static final int focusableInTouchMode=0x7f010015;
        public static final int footerDividersEnabled=0x7f010063;
        public static final int hapticFeedbackEnabled=0x7f010037;
        public static final int headerDividersEnabled=0x7f010062;
        public static final int id=0x7f010009;
        public static final int importantForAccessibility=0x7f01004a;
        public static final int isScrollContainer=0x7f01001a;
        public static final int keepScreenOn=0x7f010032;
        public static final int layerType=0x7f010046;
        public static final int layoutAnimation=0x7f01004f;
        public static final int layoutDirection=0x7f010047;
        public static final int listSelector=0x7f010056;
        public static final int listViewStyle=0x7f010001;
        public static final int longClickable=0x7f01002e;
        public static final int minHeight=0x7f010034;
        public static final int minWidth=0x7f010035;
        public static final int nextFocusDown=0x7f01002b;
        public static final int nextFocusForward=0x7f01002c;
        public static final int nextFocusLeft=0x7f010028;
        public static final int nextFocusRight=0x7f010029;
        public static final int nextFocusUp=0x7f01002a;
        public static final int onClick=0x7f010039;
        public static final int overScrollFooter=0x7f010065;
        public static final int overScrollHeader=0x7f010064;
        public static final int overScrollMode=0x7f01003a;
        public static final int padding=0x7f01000d;
        public static final int paddingBottom=0x7f010011;
        public static final int paddingEnd=0x7f010013;
        public static final int paddingLeft=0x7f01000e;
        public static final int paddingRight=0x7f010010;
        public static final int paddingStart=0x7f010012;
        public static final int paddingTop=0x7f01000f;
        public static final int persistentDrawingCache=0x7f010051;
        public static final int plaColumnNumber=0x7f010002;
        public static final int plaColumnPaddingLeft=0x7f010004;
        public static final int plaColumnPaddingRight=0x7f010005;
        public static final int plaHSpacing=0x7f010008;
        public static final int plaLandscapeColumnNumber=0x7f010003;
        public static final int plaPaddingLeft=0x7f010006;
        public static final int plaVSpacing=0x7f010007;
        public static final int requiresFadingEdge=0x7f010026;
        public static final int rotation=0x7f010040;
        public static final int rotationX=0x7f010041;
        public static final int rotationY=0x7f010042;
        public static final int saveEnabled=0x7f01002f;
        public static final int scaleX=0x7f010043;
        public static final int scaleY=0x7f010044;
        public static final int scrollX=0x7f01000b;
        public static final int scrollY=0x7f01000c;
        public static final int scrollbarAlwaysDrawHorizontalTrack=0x7f010023;
        public static final int scrollbarAlwaysDrawVerticalTrack=0x7f010024;
        public static final int scrollbarDefaultDelayBeforeFade=0x7f01001d;
        public static final int scrollbarFadeDuration=0x7f01001c;
        public static final int scrollbarSize=0x7f01001e;
        public static final int scrollbarStyle=0x7f010019;
        public static final int scrollbarThumbHorizontal=0x7f01001f;
        public static final int scrollbarThumbVertical=0x7f010020;
        public static final int scrollbarTrackHorizontal=0x7f010021;
        public static final int scrollbarTrackVertical=0x7f010022;
        public static final int scrollbars=0x7f010018;
        public static final int scrollingCache=0x7f010059;
        public static final int smoothScrollbar=0x7f01005e;
        public static final int soundEffectsEnabled=0x7f010036;
        public static final int splitMotionEvents=0x7f010055;
        public static final int stackFromBottom=0x7f010058;
        public static final int tag=0x7f01000a;
        public static final int textAlignment=0x7f010049;
        public static final int textDirection=0x7f010048;
        public static final int textFilterEnabled=0x7f01005a;
        public static final int transcriptMode=0x7f01005b;
        public static final int transformPivotX=0x7f01003e;
        public static final int transformPivotY=0x7f01003f;
        public static final int translationX=0x7f01003c;
        public static final int translationY=0x7f01003d;
        public static final int verticalScrollbarPosition=0x7f010045;
        public static final int visibility=0x7f010016;
    }

    public static final class color {

        public static final int AppBackgroundColor=0x7f0a001f;
        public static final int AppMainColor=0x7f0a0049;
        public static final int BgColor=0x7f0a002b;
        public static final int BgGreen=0x7f0a0025;
        public static final int BtnBgGreen=0x7f0a0024;
        public static final int BtnTextColorWhite=0x7f0a0044;
        public static final int DialogBlueColor=0x7f0a004b;
        public static final int DialogTextColorGray=0x7f0a004a;
        public static final int ItemBgColorGray=0x7f0a0052;
        public static final int LineGrayColor=0x7f0a0056;
        public static final int LinkTextColor=0x7f0a0026;
        public static final int LocAllBgColor=0x7f0a0054;
        public static final int LocTopBgColor=0x7f0a0055;
        public static final int NoUseColor1=0x7f0a0057;
        public static final int NoUseColor2=0x7f0a0058;
        public static final int ProductInfoGoShopBg=0x7f0a0045;
        public static final int TextColorBlack=0x7f0a0029;
        public static final int TextColorBlue=0x7f0a0020;
        public static final int TextColorGray=0x7f0a0021;
        public static final int TextColorGreen=0x7f0a0023;
        public static final int TextColorPink=0x7f0a0053;
        public static final int TextColorRed=0x7f0a0022;
        public static final int TextColorRedName=0x7f0a0036;
        public static final int TextColorUserNoLogin=0x7f0a003a;
        public static final int TextColorWhite=0x7f0a002a;
        public static final int TextColor_blue=0x7f0a0002;
        public static final int all_background=0x7f0a0015;
        public static final int alltext_normalcolor=0x7f0a003b;
        public static final int background_color=0x7f0a0027;
        public static final int bgcolor_black=0x7f0a004d;
        public static final int bgcolor_gray=0x7f0a004e;
        public static final int bgcolor_white=0x7f0a004c;
        public static final int bvGreenColor=0x7f0a0047;
        public static final int comment_line_bg_gray=0x7f0a0042;
        public static final int comment_line_bg_red=0x7f0a0040;
        public static final int comment_text_gray=0x7f0a0043;
        public static final int comment_text_red=0x7f0a0041;
        public static final int contents_text=0x7f0a0003;
        public static final int eatery_menu_type_select=0x7f0a0037;
        public static final int encode_view=0x7f0a0004;
        public static final int gray=0x7f0a0000;
        public static final int grayBtnBg=0x7f0a0046;
        public static final int gray_height=0x7f0a0001;
        public static final int help_button_view=0x7f0a0005;
        public static final int help_view=0x7f0a0006;
        public static final int horizontal_linecolor=0x7f0a0038;
        public static final int horizontal_menu_text_noselect=0x7f0a0039;
        public static final int indexbluebg=0x7f0a0035;
        public static final int main_tv_botton_blue=0x7f0a001d;
        public static final int main_tv_botton_gray=0x7f0a001c;
        public static final int possible_result_points=0x7f0a0007;
        public static final int pro_text_black=0x7f0a003d;
        public static final int pro_text_black2=0x7f0a003e;
        public static final int pro_text_gray=0x7f0a003f;
        public static final int pro_text_red=0x7f0a003c;
        public static final int product_details_top_tab_bg=0x7f0a0048;
        public static final int result_image_border=0x7f0a0008;
        public static final int result_minor_text=0x7f0a0009;
        public static final int result_points=0x7f0a000a;
        public static final int result_text=0x7f0a000b;
        public static final int result_view=0x7f0a000c;
        public static final int sbc_header_text=0x7f0a000d;
        public static final int sbc_header_view=0x7f0a000e;
        public static final int sbc_layout_view=0x7f0a0010;
        public static final int sbc_list_item=0x7f0a000f;
        public static final int sbc_page_number_text=0x7f0a0011;
        public static final int sbc_snippet_text=0x7f0a0012;
        public static final int share_text=0x7f0a0013;
        public static final int share_view=0x7f0a0014;
        public static final int shoppNumbackColor=0x7f0a002c;
        public static final int shoppNumbackWhite=0x7f0a002d;
        public static final int status_text=0x7f0a0017;
        public static final int status_view=0x7f0a0016;
        public static final int text_color=0x7f0a0028;
        public static final int textcolordeepblue=0x7f0a0034;
        public static final int textcolorgray=0x7f0a0030;
        public static final int textcolorgray1=0x7f0a0031;
        public static final int textcolorgray2=0x7f0a0032;
        public static final int textcolorgray3=0x7f0a0033;
        public static final int textcolornormal=0x7f0a002e;
        public static final int textcolornormal1=0x7f0a002f;
        public static final int transparent=0x7f0a0018;
        public static final int two_unselect_text_color=0x7f0a001e;
        public static final int umeng_socialize_color_group=0x7f0a005a;
        public static final int umeng_socialize_comments_bg=0x7f0a0059;
        public static final int umeng_socialize_divider=0x7f0a005d;
        public static final int umeng_socialize_edit_bg=0x7f0a0064;
        public static final int umeng_socialize_grid_divider_line=0x7f0a0065;
        public static final int umeng_socialize_list_item_bgcolor=0x7f0a005c;
        public static final int umeng_socialize_list_item_textcolor=0x7f0a005b;
        public static final int umeng_socialize_text_friends_list=0x7f0a0060;
        public static final int umeng_socialize_text_share_content=0x7f0a0061;
        public static final int umeng_socialize_text_time=0x7f0a005e;
        public static final int umeng_socialize_text_title=0x7f0a005f;
        public static final int umeng_socialize_text_ucenter=0x7f0a0063;
        public static final int umeng_socialize_ucenter_bg=0x7f0a0062;
        public static final int user_bgcolorgray=0x7f0a004f;
        public static final int user_textcolordarkgray=0x7f0a0050;
        public static final int user_textcolorgray=0x7f0a0051;
        public static final int viewfinder_frame=0x7f0a0019;
        public static final int viewfinder_laser=0x7f0a001a;
        public static final int viewfinder_mask=0x7f0a001b;
    }

    public static final class dimen {

        public static final int PaddingOrMargin_0=0x7f08002b;
        public static final int PaddingOrMargin_0_5=0x7f08002a;
        public static final int PaddingOrMargin_1=0x7f080029;
        public static final int PaddingOrMargin_10=0x7f080023;
        public static final int PaddingOrMargin_100=0x7f080017;
        public static final int PaddingOrMargin_12=0x7f080022;
        public static final int PaddingOrMargin_14=0x7f080021;
        public static final int PaddingOrMargin_15=0x7f080020;
        public static final int PaddingOrMargin_150=0x7f080016;
        public static final int PaddingOrMargin_2=0x7f080028;
        public static final int PaddingOrMargin_20=0x7f08001f;
        public static final int PaddingOrMargin_25=0x7f08001e;
        public static final int PaddingOrMargin_3=0x7f080027;
        public static final int PaddingOrMargin_30=0x7f08001d;
        public static final int PaddingOrMargin_4=0x7f080026;
        public static final int PaddingOrMargin_40=0x7f08001c;
        public static final int PaddingOrMargin_45=0x7f08001b;
        public static final int PaddingOrMargin_48=0x7f08001a;
        public static final int PaddingOrMargin_5=0x7f080025;
        public static final int PaddingOrMargin_50=0x7f080019;
        public static final int PaddingOrMargin_8=0x7f080024;
        public static final int PaddingOrMargin_80=0x7f080018;
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
        public static final int alphabet_size=0x7f08002c;
        public static final int common_double_margin=0x7f080005;
        public static final int common_height=0x7f080003;
        public static final int common_margin=0x7f080004;
        public static final int comon_half_margin=0x7f080006;
        public static final int goods_big_img_height=0x7f080002;
        public static final int padding_10dp=0x7f080008;
        public static final int product_info_textsize=0x7f080007;
        public static final int productinfo_banner_height=0x7f080015;
        public static final int textsize_10=0x7f080012;
        public static final int textsize_12=0x7f080011;
        public static final int textsize_14=0x7f080010;
        public static final int textsize_15=0x7f08000f;
        public static final int textsize_16=0x7f08000e;
        public static final int textsize_18=0x7f08000d;
        public static final int textsize_20=0x7f08000c;
        public static final int textsize_25=0x7f08000b;
        public static final int textsize_30=0x7f08000a;
        public static final int textsize_50=0x7f080009;
        public static final int textsize_6=0x7f080014;
        public static final int textsize_8=0x7f080013;
        public static final int umeng_socialize_pad_window_height=0x7f08002d;
        public static final int umeng_socialize_pad_window_width=0x7f08002e;
    }

    public static final class drawable {

        public static final int add1=0x7f020003;
        public static final int adddata_toast_bg=0x7f020000;
        public static final int address_default_off=0x7f020004;
        public static final int address_default_on=0x7f020005;
        public static final int address_delete=0x7f020006;
        public static final int address_edit=0x7f020007;
        public static final int addshop_productlist=0x7f020008;
        public static final int all_activity_bg=0x7f020009;
        public static final int all_activity_top=0x7f02000a;
        public static final int all_activity_top_back=0x7f02000b;
        public static final int all_activity_top_back_f=0x7f02000c;
        public static final int all_activity_top_back_nof=0x7f02000d;
        public static final int all_edittext_bg=0x7f02000e;
        public static final int all_et_bg_focus=0x7f02000f;
        public static final int all_et_bg_nofocus=0x7f020010;
        public static final int all_ib_select=0x7f020011;
        public static final int backbtn_white=0x7f020012;
        public static final int banner_zhanweizhi=0x7f020013;
        public static final int bg_edittext=0x7f020014;
        public static final int bg_img_btn=0x7f020015;
        public static final int big_gray_star=0x7f020016;
        public static final int big_red_star=0x7f020017;
        public static final int black_round_corner_bg=0x7f020018;
        public static final int boy_noselsect=0x7f020019;
        public static final int boy_selsect=0x7f02001a;
        public static final int btn_close=0x7f02001b;
        public static final int btn_close_normal=0x7f02001c;
        public static final int btn_close_pressed=0x7f02001d;
        public static final int btn_submit=0x7f02001e;
        public static final int btn_user_login_grey=0x7f02001f;
        public static final int btn_user_login_red=0x7f020020;
        public static final int city_recommended_time=0x7f020021;
        public static final int closeppw=0x7f020022;
        public static final int confing=0x7f020023;
        public static final int coupon_notuse=0x7f020024;
        public static final int cuxiao=0x7f020025;
        public static final int daifahuo=0x7f020026;
        public static final int daizhifu=0x7f020027;
        public static final int def_user_pic=0x7f020028;
        public static final int delete=0x7f020029;
        public static final int dot_no=0x7f02002a;
        public static final int dot_yes=0x7f02002b;
        public static final int down_narrow=0x7f02002c;
        public static final int edit_text=0x7f02002d;
        public static final int edit_text_focused=0x7f02002e;
        public static final int edit_text_x=0x7f02002f;
        public static final int emptybox=0x7f020030;
        public static final int emptylist=0x7f020031;
        public static final int fenxiang=0x7f020032;
        public static final int forgetpassword_a1=0x7f020033;
        public static final int forgetpassword_a2=0x7f020034;
        public static final int forgetpassword_b1=0x7f020035;
        public static final int forgetpassword_b2=0x7f020036;
        public static final int forgetpassword_select1=0x7f020037;
        public static final int forgetpassword_select2=0x7f020038;
        public static final int geren=0x7f020039;
        public static final int girl_noselect=0x7f02003a;
        public static final int girl_select=0x7f02003b;
        public static final int gopay=0x7f02003c;
        public static final int gray_round_bigcorner_bg=0x7f02003d;
        public static final int gray_round_corner_bg=0x7f02003e;
        public static final int green_round_bigcorner_bg=0x7f02003f;
        public static final int green_round_corner_bg=0x7f020040;
        public static final int gridviewisselect=0x7f020041;
        public static final int gridviewisselect_black_bg=0x7f020042;
        public static final int gridviewisselect_gray_bg=0x7f020043;
        public static final int gridviewisselect_red=0x7f020044;
        public static final int gridviewisselect_red_bg=0x7f020045;
        public static final int gridviewnoselect=0x7f020046;
        public static final int headbg=0x7f020047;
        public static final int hide_listview_gridview_yellow_selector=0x7f020048;
        public static final int horizontal_line=0x7f020049;
        public static final int ic_pulltorefresh_arrow=0x7f020001;
        public static final int icon=0x7f02004a;
        public static final int iconfont_jingpin=0x7f02004b;
        public static final int iconfont_tejia=0x7f02004c;
        public static final int iconfont_xinpin=0x7f02004d;
        public static final int img_btn_queren=0x7f02004e;
        public static final int img_def_product=0x7f02004f;
        public static final int ind_normal=0x7f020050;
        public static final int ind_selected=0x7f020051;
        public static final int ind_selected_blue=0x7f020052;
        public static final int index_btn_001=0x7f020053;
        public static final int index_btn_002=0x7f020054;
        public static final int index_iv_001=0x7f020055;
        public static final int index_iv_002=0x7f020056;
        public static final int index_iv_003=0x7f020057;
        public static final int index_iv_004=0x7f020058;
        public static final int index_iv_005=0x7f020059;
        public static final int index_iv_horizontalline1=0x7f02005a;
        public static final int index_iv_vertical=0x7f02005b;
        public static final int index_tab_cuxiao=0x7f02005c;
        public static final int index_tab_market=0x7f02005d;
        public static final int index_tab_mine=0x7f02005e;
        public static final int index_tab_order=0x7f02005f;
        public static final int index_tab_shoppingcar=0x7f020060;
        public static final int index_top_carmer=0x7f020061;
        public static final int index_top_logo=0x7f020062;
        public static final int index_top_seach=0x7f020063;
        public static final int index_top_search_bg=0x7f020064;
        public static final int index_top_zhanweizhi=0x7f020065;
        public static final int index_treasure_004=0x7f020066;
        public static final int index_xiaolaba=0x7f020067;
        public static final int indicator_bg=0x7f020068;
        public static final int info=0x7f020069;
        public static final int infoicon=0x7f02006a;
        public static final int init_bg=0x7f02006b;
        public static final int intocarstyle_small_shape=0x7f02006c;
        public static final int item_productinfo_spec_no=0x7f02006d;
        public static final int item_productinfo_spec_yes=0x7f02006e;
        public static final int iv_integral=0x7f02006f;
        public static final int layer_list_comment_bg_gray=0x7f020070;
        public static final int layer_list_comment_bg_gray_left=0x7f020071;
        public static final int layer_list_comment_bg_red=0x7f020072;
        public static final int layer_list_comment_bg_red_left=0x7f020073;
        public static final int layout_product_comment_startview_start_checked=0x7f020074;
        public static final int layout_product_comment_startview_start_nochecked=0x7f020075;
        public static final int layout_product_info_param_noselect=0x7f020076;
        public static final int layout_product_info_param_select=0x7f020077;
        public static final int layout_product_info_params_selector=0x7f020078;
        public static final int line=0x7f020079;
        public static final int load_failed=0x7f02007a;
        public static final int load_succeed=0x7f02007b;
        public static final int loading=0x7f02007c;
        public static final int login_edit_normal=0x7f02007d;
        public static final int login_editbox=0x7f02007e;
        public static final int logineddd=0x7f02007f;
        public static final int loginsend=0x7f020080;
        public static final int logo=0x7f020081;
        public static final int main_bottom_checked=0x7f020082;
        public static final int main_bottom_nochecked=0x7f020083;
        public static final int main_botton=0x7f020084;
        public static final int main_index=0x7f020085;
        public static final int main_index_no=0x7f020086;
        public static final int main_point=0x7f020087;
        public static final int main_point_no=0x7f020088;
        public static final int main_product=0x7f020089;
        public static final int main_product_no=0x7f02008a;
        public static final int main_search=0x7f02008b;
        public static final int main_search_no=0x7f02008c;
        public static final int main_shopping=0x7f02008d;
        public static final int main_shopping_no=0x7f02008e;
        public static final int main_shopping_no_transparent=0x7f02008f;
        public static final int main_tab1=0x7f020090;
        public static final int main_tab2=0x7f020091;
        public static final int main_tab3=0x7f020092;
        public static final int main_tab4=0x7f020093;
        public static final int main_tab5=0x7f020094;
        public static final int main_user=0x7f020095;
        public static final int main_user_no=0x7f020096;
        public static final int mine_about=0x7f020097;
        public static final int mine_aboutme=0x7f020098;
        public static final int mine_bindingmobile=0x7f020099;
        public static final int mine_changepassword=0x7f02009a;
        public static final int mine_suggestion=0x7f02009b;
        public static final int mine_tel=0x7f02009c;
        public static final int more=0x7f02009d;
        public static final int msp_icon=0x7f02009e;
        public static final int mycoupon=0x7f02009f;
        public static final int myprogress_horizontal1=0x7f0200a0;
        public static final int myuser_tv_fun_address=0x7f0200a1;
        public static final int myuser_tv_fun_bankcard=0x7f0200a2;
        public static final int myuser_tv_fun_cash=0x7f0200a3;
        public static final int myuser_tv_fun_coupon=0x7f0200a4;
        public static final int myuser_tv_fun_order=0x7f0200a5;
        public static final int myuser_tv_fun_productlike=0x7f0200a6;
        public static final int myuser_tv_fun_safecenter=0x7f0200a7;
        public static final int myuser_tv_fun_shoplike=0x7f0200a8;
        public static final int myuser_tv_fun_updatephone=0x7f0200a9;
        public static final int myuser_tv_fun_updatepwd=0x7f0200aa;
        public static final int myuser_tv_fun_ziliao=0x7f0200ab;
        public static final int myuser_tv_order_dfh=0x7f0200ac;
        public static final int myuser_tv_order_dsh=0x7f0200ad;
        public static final int myuser_tv_order_dzf=0x7f0200ae;
        public static final int myuser_tv_order_yth=0x7f0200af;
        public static final int navigation1=0x7f0200b0;
        public static final int navigation2=0x7f0200b1;
        public static final int navigation3=0x7f0200b2;
        public static final int newattention_productdetail=0x7f0200b3;
        public static final int newback_productdetail=0x7f0200b4;
        public static final int newshare_productdetail=0x7f0200b5;
        public static final int online_consulting=0x7f0200b6;
        public static final int orange_round_corner_bg=0x7f0200b7;
        public static final int order=0x7f0200b8;
        public static final int order_address=0x7f0200b9;
        public static final int order_all_select=0x7f0200ba;
        public static final int order_all_unselect=0x7f0200bb;
        public static final int order_top_bg=0x7f0200bc;
        public static final int password_visible=0x7f0200bd;
        public static final int payway_alipay=0x7f0200be;
        public static final int payway_check=0x7f0200bf;
        public static final int point_num=0x7f0200c0;
        public static final int point_record=0x7f0200c1;
        public static final int product_add=0x7f0200c2;
        public static final int product_add_comment_tijiao=0x7f0200c3;
        public static final int product_comment=0x7f0200c4;
        public static final int product_del=0x7f0200c5;
        public static final int product_info_circle_background=0x7f0200c6;
        public static final int product_info_comment_select=0x7f0200c7;
        public static final int product_info_comment_unselect=0x7f0200c8;
        public static final int product_info_goshoppingcart=0x7f0200c9;
        public static final int product_info_guanzhu_no=0x7f0200ca;
        public static final int product_info_guanzhu_ok=0x7f0200cb;
        public static final int product_info_jiarugouwche=0x7f0200cc;
        public static final int product_info_phone=0x7f0200cd;
        public static final int product_info_shouhuo=0x7f0200ce;
        public static final int product_list_arrow1a=0x7f0200cf;
        public static final int product_list_arrow2a=0x7f0200d0;
        public static final int product_list_arrow3a=0x7f0200d1;
        public static final int product_list_arrow4=0x7f0200d2;
        public static final int product_list_arrow4a=0x7f0200d3;
        public static final int product_type1_select=0x7f0200d4;
        public static final int product_type2_bg=0x7f0200d5;
        public static final int product_type3_bg=0x7f0200d6;
        public static final int productinfo_like_no=0x7f0200d7;
        public static final int productinfo_like_yes=0x7f0200d8;
        public static final int productinfo_shoppingcar=0x7f0200d9;
        public static final int proshare=0x7f0200da;
        public static final int pull_icon_big=0x7f0200db;
        public static final int pull_to_refresh_header_background=0x7f020002;
        public static final int pullup_icon_big=0x7f0200dc;
        public static final int radio_boy_style=0x7f0200dd;
        public static final int radio_girl_style=0x7f0200de;
        public static final int radio_normal=0x7f0200df;
        public static final int radio_pressed=0x7f0200e0;
        public static final int radiobtn_style=0x7f0200e1;
        public static final int red_round_corner_bg=0x7f0200e2;
        public static final int refresh_failed=0x7f0200e3;
        public static final int refresh_succeed=0x7f0200e4;
        public static final int refreshing=0x7f0200e5;
        public static final int right=0x7f0200e6;
        public static final int rightbtn=0x7f0200e7;
        public static final int round_white_btton=0x7f0200e8;
        public static final int service=0x7f0200e9;
        public static final int shape_bank_et1=0x7f0200ea;
        public static final int shape_bank_et2=0x7f0200eb;
        public static final int shape_btn_order=0x7f0200ec;
        public static final int shape_btn_order_false=0x7f0200ed;
        public static final int shape_btn_select_no=0x7f0200ee;
        public static final int shape_btn_select_yes=0x7f0200ef;
        public static final int shape_dialog=0x7f0200f0;
        public static final int shape_maincolor=0x7f0200f1;
        public static final int shape_nowpos_city=0x7f0200f2;
        public static final int shape_oval_gray=0x7f0200f3;
        public static final int shape_pointproductinfo=0x7f0200f4;
        public static final int shape_rect_gridview_brand=0x7f0200f5;
        public static final int shape_rectangle_btnxiangqing=0x7f0200f6;
        public static final int shape_rectangle_userhead0=0x7f0200f7;
        public static final int shape_search=0x7f0200f8;
        public static final int share=0x7f0200f9;
        public static final int share_qq_friend=0x7f0200fa;
        public static final int share_qq_zone=0x7f0200fb;
        public static final int share_sina=0x7f0200fc;
        public static final int share_wechat_circle=0x7f0200fd;
        public static final int share_wechat_friend=0x7f0200fe;
        public static final int shopping_add_order_tijiaodingdan=0x7f0200ff;
        public static final int shopping_commit_order_qufukuan=0x7f020100;
        public static final int shopping_commit_order_shaohoufu=0x7f020101;
        public static final int shopping_commit_order_wancheng=0x7f020102;
        public static final int shopping_empty_cartshow=0x7f020103;
        public static final int shopping_empty_goshopping=0x7f020104;
        public static final int shopping_gopay=0x7f020105;
        public static final int shopping_gopay_bj=0x7f020106;
        public static final int shopping_gopay_bj_no=0x7f020107;
        public static final int shopping_gopay_delete=0x7f020108;
        public static final int shopping_num_biankuan=0x7f020109;
        public static final int shopping_num_top_bt_biankuan=0x7f02010a;
        public static final int shopping_order_btn_payorder=0x7f02010b;
        public static final int shopping_order_btn_querenshouhuo=0x7f02010c;
        public static final int shopping_order_btn_quzhifu=0x7f02010d;
        public static final int shopping_order_btn_xiangqing=0x7f02010e;
        public static final int shopping_select_all=0x7f02010f;
        public static final int shopping_select_allno=0x7f020110;
        public static final int shopping_select_allyes=0x7f020111;
        public static final int shopping_select_noall=0x7f020112;
        public static final int shopping_update_num_cancle=0x7f020113;
        public static final int shopping_update_num_et=0x7f020114;
        public static final int shopping_update_num_ok=0x7f020115;
        public static final int shopping_user_recipient_address_add=0x7f020116;
        public static final int shoppingcart_pronum=0x7f020117;
        public static final int shoppingcart_pronum_bg=0x7f020118;
        public static final int shoppingcart_pronum_jia=0x7f020119;
        public static final int shoppingcart_pronum_jian=0x7f02011a;
        public static final int shoucang=0x7f02011b;
        public static final int show_big_img_back=0x7f02011c;
        public static final int spnner_bg=0x7f02011d;
        public static final int ssdk_auth_title_back=0x7f02011e;
        public static final int ssdk_back_arr=0x7f02011f;
        public static final int ssdk_logo=0x7f020120;
        public static final int ssdk_oks_classic_alipay=0x7f020121;
        public static final int ssdk_oks_classic_alipaymoments=0x7f020122;
        public static final int ssdk_oks_classic_bluetooth=0x7f020123;
        public static final int ssdk_oks_classic_check_checked=0x7f020124;
        public static final int ssdk_oks_classic_check_default=0x7f020125;
        public static final int ssdk_oks_classic_douban=0x7f020126;
        public static final int ssdk_oks_classic_dropbox=0x7f020127;
        public static final int ssdk_oks_classic_email=0x7f020128;
        public static final int ssdk_oks_classic_evernote=0x7f020129;
        public static final int ssdk_oks_classic_facebook=0x7f02012a;
        public static final int ssdk_oks_classic_facebookmessenger=0x7f02012b;
        public static final int ssdk_oks_classic_flickr=0x7f02012c;
        public static final int ssdk_oks_classic_foursquare=0x7f02012d;
        public static final int ssdk_oks_classic_googleplus=0x7f02012e;
        public static final int ssdk_oks_classic_instagram=0x7f02012f;
        public static final int ssdk_oks_classic_instapaper=0x7f020130;
        public static final int ssdk_oks_classic_kaixin=0x7f020131;
        public static final int ssdk_oks_classic_kakaostory=0x7f020132;
        public static final int ssdk_oks_classic_kakaotalk=0x7f020133;
        public static final int ssdk_oks_classic_laiwang=0x7f020134;
        public static final int ssdk_oks_classic_laiwangmoments=0x7f020135;
        public static final int ssdk_oks_classic_line=0x7f020136;
        public static final int ssdk_oks_classic_linkedin=0x7f020137;
        public static final int ssdk_oks_classic_mingdao=0x7f020138;
        public static final int ssdk_oks_classic_pinterest=0x7f020139;
        public static final int ssdk_oks_classic_platform_cell_back=0x7f02013a;
        public static final int ssdk_oks_classic_platfrom_cell_back_nor=0x7f0201e4;
        public static final int ssdk_oks_classic_platfrom_cell_back_sel=0x7f0201e5;
        public static final int ssdk_oks_classic_pocket=0x7f02013b;
        public static final int ssdk_oks_classic_progressbar=0x7f02013c;
        public static final int ssdk_oks_classic_qq=0x7f02013d;
        public static final int ssdk_oks_classic_qzone=0x7f02013e;
        public static final int ssdk_oks_classic_renren=0x7f02013f;
        public static final int ssdk_oks_classic_shortmessage=0x7f020140;
        public static final int ssdk_oks_classic_sinaweibo=0x7f020141;
        public static final int ssdk_oks_classic_tencentweibo=0x7f020142;
        public static final int ssdk_oks_classic_tumblr=0x7f020143;
        public static final int ssdk_oks_classic_twitter=0x7f020144;
        public static final int ssdk_oks_classic_vkontakte=0x7f020145;
        public static final int ssdk_oks_classic_wechat=0x7f020146;
        public static final int ssdk_oks_classic_wechatfavorite=0x7f020147;
        public static final int ssdk_oks_classic_wechatmoments=0x7f020148;
        public static final int ssdk_oks_classic_whatsapp=0x7f020149;
        public static final int ssdk_oks_classic_yixin=0x7f02014a;
        public static final int ssdk_oks_classic_yixinmoments=0x7f02014b;
        public static final int ssdk_oks_classic_youdao=0x7f02014c;
        public static final int ssdk_oks_ptr_ptr=0x7f02014d;
        public static final int ssdk_title_div=0x7f02014e;
        public static final int tab_1=0x7f02014f;
        public static final int tab_2=0x7f020150;
        public static final int tab_3=0x7f020151;
        public static final int tab_card=0x7f020152;
        public static final int table=0x7f020153;
        public static final int table_block=0x7f020154;
        public static final int tablerow_all=0x7f020155;
        public static final int tablerow_bottom=0x7f020156;
        public static final int tablerow_none=0x7f020157;
        public static final int tablerow_top=0x7f020158;
        public static final int title_bg=0x7f020159;
        public static final int title_logo=0x7f02015a;
        public static final int top_background=0x7f02015b;
        public static final int top_select_bg=0x7f02015c;
        public static final int u_i_ebt_submit=0x7f02015d;
        public static final int u_intengral_exchange=0x7f02015e;
        public static final int umeng_socialize_action_back=0x7f02015f;
        public static final int umeng_socialize_action_back_normal=0x7f020160;
        public static final int umeng_socialize_action_back_selected=0x7f020161;
        public static final int umeng_socialize_at_button=0x7f020162;
        public static final int umeng_socialize_at_normal=0x7f020163;
        public static final int umeng_socialize_at_selected=0x7f020164;
        public static final int umeng_socialize_bind_bg=0x7f020165;
        public static final int umeng_socialize_button_blue=0x7f020166;
        public static final int umeng_socialize_button_grey=0x7f020167;
        public static final int umeng_socialize_button_grey_blue=0x7f020168;
        public static final int umeng_socialize_button_login=0x7f020169;
        public static final int umeng_socialize_button_login_normal=0x7f02016a;
        public static final int umeng_socialize_button_login_pressed=0x7f02016b;
        public static final int umeng_socialize_button_red=0x7f02016c;
        public static final int umeng_socialize_button_red_blue=0x7f02016d;
        public static final int umeng_socialize_button_white=0x7f02016e;
        public static final int umeng_socialize_button_white_blue=0x7f02016f;
        public static final int umeng_socialize_default_avatar=0x7f020170;
        public static final int umeng_socialize_douban_off=0x7f020171;
        public static final int umeng_socialize_douban_on=0x7f020172;
        public static final int umeng_socialize_facebook=0x7f020173;
        public static final int umeng_socialize_fetch_image=0x7f020174;
        public static final int umeng_socialize_follow_check=0x7f020175;
        public static final int umeng_socialize_follow_off=0x7f020176;
        public static final int umeng_socialize_follow_on=0x7f020177;
        public static final int umeng_socialize_google=0x7f020178;
        public static final int umeng_socialize_light_bar_bg=0x7f020179;
        public static final int umeng_socialize_light_bar_bg_pad=0x7f02017a;
        public static final int umeng_socialize_location_ic=0x7f02017b;
        public static final int umeng_socialize_location_off=0x7f02017c;
        public static final int umeng_socialize_location_on=0x7f02017d;
        public static final int umeng_socialize_nav_bar_bg=0x7f02017e;
        public static final int umeng_socialize_nav_bar_bg_pad=0x7f02017f;
        public static final int umeng_socialize_oauth_check=0x7f020180;
        public static final int umeng_socialize_oauth_check_off=0x7f020181;
        public static final int umeng_socialize_oauth_check_on=0x7f020182;
        public static final int umeng_socialize_qq_off=0x7f020183;
        public static final int umeng_socialize_qq_on=0x7f020184;
        public static final int umeng_socialize_qzone_off=0x7f020185;
        public static final int umeng_socialize_qzone_on=0x7f020186;
        public static final int umeng_socialize_refersh=0x7f020187;
        public static final int umeng_socialize_renren_off=0x7f020188;
        public static final int umeng_socialize_renren_on=0x7f020189;
        public static final int umeng_socialize_search_icon=0x7f02018a;
        public static final int umeng_socialize_shape_solid_black=0x7f02018b;
        public static final int umeng_socialize_shape_solid_grey=0x7f02018c;
        public static final int umeng_socialize_share_music=0x7f02018d;
        public static final int umeng_socialize_share_pic=0x7f02018e;
        public static final int umeng_socialize_share_to_button=0x7f02018f;
        public static final int umeng_socialize_share_transparent_corner=0x7f020190;
        public static final int umeng_socialize_share_video=0x7f020191;
        public static final int umeng_socialize_shareboard_item_background=0x7f020192;
        public static final int umeng_socialize_sidebar_normal=0x7f020193;
        public static final int umeng_socialize_sidebar_selected=0x7f020194;
        public static final int umeng_socialize_sidebar_selector=0x7f020195;
        public static final int umeng_socialize_sina_off=0x7f020196;
        public static final int umeng_socialize_sina_on=0x7f020197;
        public static final int umeng_socialize_title_back_bt=0x7f020198;
        public static final int umeng_socialize_title_back_bt_normal=0x7f020199;
        public static final int umeng_socialize_title_back_bt_selected=0x7f02019a;
        public static final int umeng_socialize_title_right_bt=0x7f02019b;
        public static final int umeng_socialize_title_right_bt_normal=0x7f02019c;
        public static final int umeng_socialize_title_right_bt_selected=0x7f02019d;
        public static final int umeng_socialize_title_tab_button_left=0x7f02019e;
        public static final int umeng_socialize_title_tab_button_right=0x7f02019f;
        public static final int umeng_socialize_title_tab_left_normal=0x7f0201a0;
        public static final int umeng_socialize_title_tab_left_pressed=0x7f0201a1;
        public static final int umeng_socialize_title_tab_right_normal=0x7f0201a2;
        public static final int umeng_socialize_title_tab_right_pressed=0x7f0201a3;
        public static final int umeng_socialize_twitter=0x7f0201a4;
        public static final int umeng_socialize_tx_off=0x7f0201a5;
        public static final int umeng_socialize_tx_on=0x7f0201a6;
        public static final int umeng_socialize_wechat=0x7f0201a7;
        public static final int umeng_socialize_wechat_gray=0x7f0201a8;
        public static final int umeng_socialize_window_shadow_pad=0x7f0201a9;
        public static final int umeng_socialize_wxcircle=0x7f0201aa;
        public static final int umeng_socialize_wxcircle_gray=0x7f0201ab;
        public static final int umeng_socialize_x_button=0x7f0201ac;
        public static final int updatepwd_login=0x7f0201ad;
        public static final int updatepwd_pay=0x7f0201ae;
        public static final int user_about_biankuan=0x7f0201af;
        public static final int user_address=0x7f0201b0;
        public static final int user_address_chang=0x7f0201b1;
        public static final int user_address_duan=0x7f0201b2;
        public static final int user_boy_select=0x7f0201b3;
        public static final int user_btn_even_more=0x7f0201b4;
        public static final int user_collect=0x7f0201b5;
        public static final int user_daifahuo=0x7f0201b6;
        public static final int user_daifukuan=0x7f0201b7;
        public static final int user_daipingjia=0x7f0201b8;
        public static final int user_daishouhuo=0x7f0201b9;
        public static final int user_daizhifu=0x7f0201ba;
        public static final int user_exit=0x7f0201bb;
        public static final int user_fan=0x7f0201bc;
        public static final int user_forget_pwd_send=0x7f0201bd;
        public static final int user_forget_stepone=0x7f0201be;
        public static final int user_forget_steptwo=0x7f0201bf;
        public static final int user_girl_selsect=0x7f0201c0;
        public static final int user_green_btn_bg=0x7f0201c1;
        public static final int user_info_date=0x7f0201c2;
        public static final int user_info_year=0x7f0201c3;
        public static final int user_landing=0x7f0201c4;
        public static final int user_login_bg=0x7f0201c5;
        public static final int user_login_check=0x7f0201c6;
        public static final int user_login_login=0x7f0201c7;
        public static final int user_login_nocheck=0x7f0201c8;
        public static final int user_login_reg=0x7f0201c9;
        public static final int user_money=0x7f0201ca;
        public static final int user_myorder=0x7f0201cb;
        public static final int user_nologin_bg=0x7f0201cc;
        public static final int user_order=0x7f0201cd;
        public static final int user_personal=0x7f0201ce;
        public static final int user_photo=0x7f0201cf;
        public static final int user_reg_reg_img=0x7f0201d0;
        public static final int user_secure=0x7f0201d1;
        public static final int user_settings=0x7f0201d2;
        public static final int user_share=0x7f0201d3;
        public static final int user_shoped_product_list_pingjia=0x7f0201d4;
        public static final int user_tuihuanhuo=0x7f0201d5;
        public static final int user_unlogin=0x7f0201d6;
        public static final int user_weidenglu_bj=0x7f0201d7;
        public static final int user_white_btn_bg=0x7f0201d8;
        public static final int user_yifahuo=0x7f0201d9;
        public static final int user_yqlj=0x7f0201da;
        public static final int user_zixun=0x7f0201db;
        public static final int vertical_line=0x7f0201dc;
        public static final int white_add=0x7f0201dd;
        public static final int white_add46=0x7f0201de;
        public static final int white_input46=0x7f0201df;
        public static final int white_subtract=0x7f0201e0;
        public static final int white_subtract46=0x7f0201e1;
        public static final int xlistview_arrow=0x7f0201e2;
        public static final int yanzhengma=0x7f0201e3;
    }

    public static final class id {
        public static final int a_i_a_sv_index_html=0x7f050085;
        public static final int a_m_sm_http=0x7f05008c;
        public static final int a_m_sm_ll=0x7f050088;
        public static final int a_m_sm_soumiao_http=0x7f05008b;
        public static final int a_m_sm_title=0x7f05008a;
        public static final int a_p_a_c_aiv_pic=0x7f05012a;
        public static final int a_u_my_order=0x7f0501e1;
        public static final int addorder_btn_commit=0x7f0500dc;
        public static final int addorder_et_invoice=0x7f0500d5;
        public static final int addorder_et_note=0x7f0500d6;
        public static final int addorder_ll_address=0x7f0500cc;
        public static final int addorder_ll_coupon=0x7f0500ef;
        public static final int addorder_ll_pay=0x7f0500d3;
        public static final int addorder_ll_select_supermarket=0x7f0500ed;
        public static final int addorder_lvns_prolist=0x7f0500d2;
        public static final int addorder_money_active=0x7f0500da;
        public static final int addorder_money_count=0x7f0500db;
        public static final int addorder_money_coupon=0x7f0500f2;
        public static final int addorder_money_freight=0x7f0500d8;
        public static final int addorder_money_product=0x7f0500d7;
        public static final int addorder_rl_active=0x7f0500d9;
        public static final int addorder_rl_coupon=0x7f0500f1;
        public static final int addorder_tv_address=0x7f0500d1;
        public static final int addorder_tv_coupon=0x7f0500f0;
        public static final int addorder_tv_payway=0x7f0500d4;
        public static final int addorder_tv_phone=0x7f0500d0;
        public static final int addorder_tv_select_supermarket=0x7f0500ee;
        public static final int addorder_tv_user=0x7f0500cf;
        public static final int address_lmlv=0x7f050099;
        public static final int address_tv_addone=0x7f050097;
        public static final int address_tv_bianji=0x7f0502e8;
        public static final int address_tv_shanchu=0x7f0502e9;
        public static final int address_tv_text_isdefault=0x7f0502e7;
        public static final int afterDescendants=0x7f05002c;
        public static final int all=0x7f05002a;
        public static final int all_order_layout=0x7f0501e4;
        public static final int always=0x7f050012;
        public static final int alwaysScroll=0x7f050030;
        public static final int animation=0x7f050028;
        public static final int anyRtl=0x7f05001f;
        public static final int applycash_btn_submit=0x7f050055;
        public static final int applycash_et_applymoney=0x7f050051;
        public static final int applycash_et_bankcard=0x7f050052;
        public static final int applycash_et_bankname=0x7f050053;
        public static final int applycash_et_havemoney=0x7f050050;
        public static final int applycash_et_user=0x7f050054;
        public static final int auto=0x7f05000f;
        public static final int auto_focus=0x7f050034;
        public static final int back=0x7f050362;
        public static final int bandbank_btn_submit=0x7f05005a;
        public static final int bandbank_et_banknum=0x7f050058;
        public static final int bandbank_et_nickname=0x7f050056;
        public static final int bandbank_et_openbank=0x7f050057;
        public static final int bandbank_et_openuser=0x7f050059;
        public static final int beforeDescendants=0x7f05002b;
        public static final int blocksDescendants=0x7f05002d;
        public static final int body=0x7f050359;
        public static final int bt_fun=0x7f050263;
        public static final int bt_user_landing=0x7f0501ce;
        public static final int btn_back=0x7f05016a;
        public static final int btn_commit=0x7f0501c2;
        public static final int btn_exitlogin=0x7f050216;
        public static final int btn_fun=0x7f050262;
        public static final int orderdetail_rl_address=0x7f0500ae;
        public static final int orderdetail_tv_address=0x7f0500b2;
        public static final int orderdetail_tv_changecode=0x7f0500ad;
        public static final int orderdetail_tv_coupon=0x7f0500c5;
        public static final int orderdetail_tv_freight=0x7f0500c6;
        public static final int orderdetail_tv_invoice=0x7f0500bf;
        public static final int orderdetail_tv_note=0x7f0500bd;
        public static final int orderdetail_tv_ordernumber=0x7f0500a8;
        public static final int orderdetail_tv_orderstatus=0x7f0500a7;
        public static final int orderdetail_tv_ordertime=0x7f0500a9;
        public static final int orderdetail_tv_ordertype=0x7f0500ab;
        public static final int orderdetail_tv_paystatus=0x7f0500c1;
        public static final int orderdetail_tv_payway=0x7f0500c0;
        public static final int orderdetail_tv_phone=0x7f0500b1;
        public static final int orderdetail_tv_productmoney=0x7f0500c3;
        public static final int orderdetail_tv_realmoney=0x7f0500c7;
        public static final int orderdetail_tv_rejectreason=0x7f0500bb;
        public static final int orderdetail_tv_sendway=0x7f0500c2;
        public static final int orderdetail_tv_shopaddress=0x7f0500b8;
        public static final int orderdetail_tv_shopname=0x7f0500b7;
        public static final int orderdetail_tv_shoptel=0x7f0500b9;
        public static final int orderdetail_tv_user=0x7f0500b0;
        public static final int orderdetial_tv_market=0x7f0500b4;
        public static final int orderdetial_tv_time=0x7f0500b5;
        public static final int outsideInset=0x7f05000e;
        public static final int outsideOverlay=0x7f05000d;
        public static final int p_a_c_et_commentinfo=0x7f05012e;
        public static final int p_a_c_ib_tijiao=0x7f05012f;
        public static final int p_a_c_ll_pf=0x7f050129;
        public static final int p_a_c_sv_startview=0x7f05012c;
        public static final int p_a_c_tv_pf=0x7f05012b;
        public static final int p_a_l_lmlv_productlist=0x7f050131;
        public static final int p_a_l_lvns_productlist=0x7f050130;
        public static final int p_i_c_ll_comment_barl=0x7f05015c;
        public static final int p_i_c_ll_comment_okdu=0x7f050157;
        public static final int p_i_c_lmlv_comment_list=0x7f050161;
        public static final int p_i_c_pb_comment_no_pb=0x7f05015b;
        public static final int p_i_c_pb_comment_nook_pb=0x7f05015a;
        public static final int p_i_c_pb_comment_ok_pb=0x7f050159;
        public static final int p_i_c_tv_comment_bar_all=0x7f05015d;
        public static final int p_i_c_tv_comment_bar_no=0x7f050160;
        public static final int p_i_c_tv_comment_bar_nook=0x7f05015f;
        public static final int p_i_c_tv_comment_bar_ok=0x7f05015e;
        public static final int p_i_c_tv_comment_okdu=0x7f050158;
        public static final int p_i_c_tv_comment_top=0x7f050156;
        public static final int p_i_fl_viewflow=0x7f050134;
        public static final int p_i_i_rl_top=0x7f050162;
        public static final int p_i_i_sv_consult=0x7f050068;
        public static final int p_i_i_sv_info=0x7f050165;
        public static final int p_i_i_tv_proNO=0x7f050164;
        public static final int p_i_i_tv_proPrice=0x7f050163;
        public static final int p_i_ib_back=0x7f050135;
        public static final int p_i_ib_buy=0x7f050150;
        public static final int p_i_ib_guanzhu=0x7f050136;
        public static final int p_i_ib_guanzhu1=0x7f05014b;
        public static final int p_i_ib_jiarugouwuche=0x7f050151;
        public static final int p_i_ib_online_zixun=0x7f050153;
        public static final int p_i_ib_qugouwuche=0x7f050155;
        public static final int p_i_ib_share=0x7f050137;
        public static final int p_i_ib_zixun=0x7f05014f;
        public static final int p_i_iv_pro_comment_right=0x7f050146;
        public static final int p_i_ll_bottom_toolbar=0x7f05014c;
        public static final int p_i_ll_pro_comment=0x7f050143;
        public static final int p_i_ll_pro_params=0x7f05013f;
        public static final int p_i_ll_sv_info=0x7f050148;
        public static final int p_i_sv_top_proinfo=0x7f050133;
        public static final int p_i_tv_content=0x7f050139;
        public static final int p_i_tv_name=0x7f050138;
        public static final int p_i_tv_price=0x7f05013a;
        public static final int p_i_tv_pro_comment_num=0x7f050145;
        public static final int p_i_tv_pro_comment_text=0x7f050144;
        public static final int p_i_tv_pro_kucun=0x7f05013e;
        public static final int p_i_tv_productname=0x7f050147;
        public static final int p_i_tv_songjifen=0x7f05013d;
        public static final int p_i_tv_yishou=0x7f05013b;
        public static final int p_i_tv_yuanjia=0x7f05013c;
        public static final int p_ll_leftmenu=0x7f050123;
        public static final int p_ll_rightcontent=0x7f050126;
        public static final int p_ll_rightcontent3=0x7f050127;
        public static final int p_lmlv_type1=0x7f050124;
        public static final int p_lmlv_type2=0x7f050125;
        public static final int p_lmlv_type3=0x7f050128;
        public static final int p_p_b_l_lmlv_productlist=0x7f050166;
        public static final int p_p_l_lmlv_productlist=0x7f050167;
        public static final int parent_layout=0x7f050132;
        public static final int payresult_btn_order=0x7f050122;
        public static final int payresult_tv_money=0x7f0501b3;
        public static final int payresult_tv_msg=0x7f050121;
        public static final int payresult_tv_ordernumber=0x7f05011e;
        public static final int payresult_tv_result=0x7f05011d;
        public static final int pointchange_lmlv_list=0x7f050111;
        public static final int pointchange_tv_mypoint=0x7f050110;
        public static final int pointmall_gvns=0x7f050118;
        public static final int pointmall_gvns_tabs=0x7f050117;
        public static final int pointmall_ll_tab1=0x7f050114;
        public static final int pointmall_ll_tab2=0x7f050116;
        public static final int pointmall_tv_point=0x7f050115;
        public static final int preview_view=0x7f05033c;
        public static final int price=0x7f050358;
        public static final int pro_aiv=0x7f0502ad;
        public static final int productinfo_gallery_imgs=0x7f0500dd;
        public static final int productinfo_iv_like=0x7f0500e9;
        public static final int productinfo_ll_addtoshoppingcar=0x7f0500eb;
        public static final int productinfo_ll_bottom=0x7f0500e7;
        public static final int productinfo_ll_buyorchange=0x7f05011b;
        public static final int productinfo_ll_like=0x7f0500e8;
        public static final int productinfo_ll_shoppingcar=0x7f0500ea;
        public static final int productinfo_ll_zhishiqi=0x7f0500de;
        public static final int productinfo_ppw_aiv=0x7f050346;
        public static final int productinfo_ppw_iv_close=0x7f05034d;
        public static final int productinfo_ppw_ll_choose=0x7f05034a;
        public static final int productinfo_ppw_lvns=0x7f050351;
        public static final int productinfo_ppw_nodata_tv_num=0x7f05034f;
        public static final int productinfo_ppw_nodata_tv_num_jia=0x7f050350;
        public static final int productinfo_ppw_nodata_tv_num_jian=0x7f05034e;
        public static final int productinfo_ppw_tv_choose=0x7f05034c;
        public static final int productinfo_ppw_tv_choose_msg=0x7f05034b;
        public static final int productinfo_ppw_tv_kucun_num=0x7f050349;
        public static final int productinfo_ppw_tv_num=0x7f050353;
        public static final int productinfo_ppw_tv_num_jia=0x7f050354;
        public static final int productinfo_ppw_tv_num_jian=0x7f050352;
        public static final int productinfo_ppw_tv_price=0x7f050348;
        public static final int productinfo_ppw_tv_sure=0x7f050356;
        public static final int productinfo_rl_choose=0x7f0500e2;
        public static final int productinfo_rl_comment=0x7f0500e4;
        public static final int productinfo_spec_gridview_item_tv_name=0x7f0502b7;
        public static final int productinfo_tv_addtoshoppingcar=0x7f0500ec;
        public static final int productinfo_tv_buyorchange=0x7f05011c;
        public static final int productinfo_tv_choose=0x7f0500e3;
        public static final int productinfo_tv_comment_num=0x7f0500e5;
        public static final int productinfo_tv_name=0x7f0500df;
        public static final int productinfo_tv_nowprice=0x7f0500e0;
        public static final int productinfo_tv_oldprice=0x7f0500e1;
        public static final int productinfo_tv_point=0x7f050119;
        public static final int productinfo_tv_pointsign=0x7f05011a;
        public static final int productinfo_webview=0x7f0500e6;
        public static final int progress_bar_parent=0x7f050391;
        public static final int promotion_lmlv=0x7f050168;
        public static final int pull_icon=0x7f05035b;
        public static final int pull_to_refresh_header=0x7f050000;
        public static final int pull_to_refresh_image=0x7f050002;
        public static final int pull_to_refresh_progress=0x7f050001;
        public static final int pull_to_refresh_text=0x7f050003;
        public static final int pull_to_refresh_updated_at=0x7f050004;
        public static final int pullup_icon=0x7f050338;
        public static final int quit=0x7f05003b;
        public static final int re_all_btn=0x7f0502d2;
        public static final int re_cash_no=0x7f050061;
        public static final int refresh_time_layout=0x7f0503d9;
        public static final int refresh_view=0x7f050177;
        public static final int refresh_view_show=0x7f050324;
        public static final int refreshing_icon=0x7f05035c;
        public static final int restart_preview=0x7f05003c;
        public static final int return_scan_result=0x7f05003d;
        public static final int right=0x7f050017;
        public static final int rl_address_default=0x7f050093;
        public static final int rl_coupon=0x7f0500c4;
        public static final int rl_nodata=0x7f05004e;
        public static final int rtl=0x7f05001b;
        public static final int s_a_o_et_fapiaotaitou=0x7f05018b;
        public static final int s_a_o_et_note=0x7f05018c;
        public static final int s_a_o_ib_commitorder=0x7f050194;
        public static final int s_a_o_ll_fapiaoxinxi=0x7f050186;
        public static final int s_a_o_ll_payandsend=0x7f05017f;
        public static final int s_a_o_ll_shouhuorenxinxi=0x7f050179;
        public static final int s_a_o_ll_youhuiquan=0x7f050184;
        public static final int s_a_o_lvns_prolist=0x7f05017e;
        public static final int s_a_o_rb_danwei=0x7f05018a;
        public static final int s_a_o_rb_geren=0x7f050189;
        public static final int s_a_o_rg_fapiaoleixing=0x7f050188;
        public static final int s_a_o_rl_jiesuan=0x7f05018d;
        public static final int s_a_o_tv_address=0x7f05017c;
        public static final int s_a_o_tv_backshoppingcart=0x7f05017d;
        public static final int s_a_o_tv_fanxian=0x7f050190;
        public static final int s_a_o_tv_fapiaoxinxi=0x7f050187;
        public static final int s_a_o_tv_iscall=0x7f050183;
        public static final int s_a_o_tv_note=0x7f0501ac;
        public static final int s_a_o_tv_payway=0x7f050180;
        public static final int s_a_o_tv_phone=0x7f05017b;
        public static final int s_a_o_tv_privilege_discount=0x7f050191;
        public static final int s_a_o_tv_sendtime=0x7f050182;
        public static final int s_a_o_tv_sendway=0x7f050181;
        public static final int s_a_o_tv_shangpinprice=0x7f05018e;
        public static final int s_a_o_tv_shouhuoren=0x7f05017a;
        public static final int s_a_o_tv_tatalpay=0x7f050192;
        public static final int s_a_o_tv_totalmoney=0x7f050193;
        public static final int s_a_o_tv_youhuiquan=0x7f050185;
        public static final int s_a_o_tv_yunfei=0x7f05018f;
        public static final int s_btn_seach=0x7f05016b;
        public static final int s_c_o_ib_gopaymoney=0x7f05019a;
        public static final int s_c_o_ib_iscommit=0x7f050199;
        public static final int s_c_o_ll_gopay=0x7f050198;
        public static final int s_c_o_tv_dingdadnhao=0x7f050195;
        public static final int s_c_o_tv_pay=0x7f050196;
        public static final int s_c_o_tv_payway=0x7f050197;
        public static final int s_cart_empty=0x7f05016f;
        public static final int s_cart_notempty=0x7f050171;
        public static final int s_et_keybod=0x7f05016c;
        public static final int s_ib_goshopping=0x7f050170;
        public static final int s_ib_quanxuan=0x7f050173;
        public static final int s_ib_qujiesuan=0x7f050176;
        public static final int s_ll_bottom=0x7f05016d;
        public static final int s_lmlv_shopping_product=0x7f050178;
        public static final int s_lmlv_user_pointsforcoupons=0x7f050220;
        public static final int s_o_a_o_l_lmlv_myintegrallist=0x7f0500a6;
        public static final int s_o_a_o_l_lmlv_myorderlist=0x7f05004d;
        public static final int s_o_a_o_l_tv_all_orders=0x7f050048;
        public static final int s_o_a_o_l_tv_daifahuo=0x7f05004a;
        public static final int s_o_a_o_l_tv_daifukuan=0x7f050049;
        public static final int s_o_a_o_l_tv_nosend=0x7f05019c;
        public static final int s_o_a_o_l_tv_onemonth=0x7f05005f;
        public static final int s_o_a_o_l_tv_stay_delivery=0x7f05004b;
        public static final int s_o_a_o_l_tv_threemonth=0x7f050060;
        public static final int s_o_d_ll_info=0x7f05019d;
        public static final int s_o_d_lvns_prolist=0x7f0501a4;
        public static final int s_o_d_tv_fanxian=0x7f0501af;
        public static final int s_o_d_tv_fapiao=0x7f0501a9;
        public static final int s_o_d_tv_fapiao_info=0x7f0501ab;
        public static final int s_o_d_tv_fapiao_taitou=0x7f0501aa;
        public static final int s_o_d_tv_hao=0x7f05019f;
        public static final int s_o_d_tv_peisong_fangshi=0x7f0501a7;
        public static final int s_o_d_tv_peisong_fangshi_info=0x7f0501a8;
        public static final int s_o_d_tv_privilege_discount=0x7f0501b0;
        public static final int s_o_d_tv_shangpinjine=0x7f0501ad;
        public static final int s_o_d_tv_shouhuoren=0x7f0501a1;
        public static final int s_o_d_tv_shouhuoren_dianhua=0x7f0501a2;
        public static final int s_o_d_tv_shouhuoren_dizhi=0x7f0501a3;
        public static final int s_o_d_tv_yingfujine=0x7f0501b2;
        public static final int s_o_d_tv_yingfuzonge=0x7f0501b1;
        public static final int s_o_d_tv_yunfei=0x7f0501ae;
        public static final int s_o_d_tv_zhifu_fangshi=0x7f0501a5;
        public static final int s_o_d_tv_zhifu_zhuangtai=0x7f0501a6;
        public static final int s_o_d_tv_zhuangtai=0x7f05019e;
        public static final int s_rl_=0x7f050172;
        public static final int s_rl_top=0x7f050169;
        public static final int s_tv_zongji=0x7f050174;
        public static final int s_tv_zongjia=0x7f050175;
        public static final int s_u_r_i_ib_chooice=0x7f0502ea;
        public static final int s_u_r_lmlv_recipient_btnadd=0x7f0501b6;
        public static final int s_u_r_lmlv_recipient_list=0x7f0501b5;
        public static final int s_y_i_tv_youhuiquan_content=0x7f0502ec;
        public static final int s_y_i_tv_youhuiquan_time=0x7f0502ed;
        public static final int s_y_i_tv_youhuiquan_type=0x7f0502eb;
        public static final int s_z_p_w_rb_iscall_no=0x7f0501bc;
        public static final int s_z_p_w_rb_iscall_yes=0x7f0501bb;
        public static final int s_z_p_w_rg_iscall=0x7f0501ba;
        public static final int s_z_p_w_sp_payway=0x7f0501b7;
        public static final int s_z_p_w_sp_sendtime=0x7f0501b9;
        public static final int s_z_p_w_sp_sendway=0x7f0501b8;
        public static final int s_z_p_w_sp_upway=0x7f0501ee;
        public static final int scrollView1=0x7f0501b4;
        public static final int scrolling=0x7f050029;
        public static final int search_book_contents_failed=0x7f05003e;
        public static final int search_book_contents_succeeded=0x7f05003f;
        public static final int search_text=0x7f050378;
        public static final int section=0x7f050376;
        public static final int selectarea_ppw_lmlv_qu=0x7f050336;
        public static final int selectarea_ppw_lmlv_sheng=0x7f050332;
        public static final int selectarea_ppw_lmlv_shi=0x7f050334;
        public static final int selectarea_ppw_tv_cancel=0x7f05032f;
        public static final int selectarea_ppw_tv_qu=0x7f050335;
        public static final int selectarea_ppw_tv_sheng=0x7f050331;
        public static final int selectarea_ppw_tv_shi=0x7f050333;
        public static final int selectarea_ppw_tv_sure=0x7f050330;
        public static final int share_qq_friend=0x7f050342;
        public static final int share_qq_zone=0x7f050343;
        public static final int share_sina=0x7f050344;
        public static final int share_tv_cancel=0x7f050345;
        public static final int share_wechat_circle=0x7f050341;
        public static final int share_wechat_friend=0x7f050340;
        public static final int shopping_addorder_gvns_payment=0x7f0501be;
        public static final int shopping_addorder_gvns_sendmethod=0x7f0501bf;
        public static final int shoppingcar_btn_goshopping=0x7f0500fc;
        public static final int shoppingcar_iv_selectall=0x7f0500f8;
        public static final int shoppingcar_ll_havedata=0x7f0500f3;
        public static final int shoppingcar_ll_nodata=0x7f0500fb;
        public static final int shoppingcar_lvns_post=0x7f0500f5;
        public static final int shoppingcar_lvns_today=0x7f0500f7;
        public static final int shoppingcar_tv_goaddorder=0x7f0500fa;
        public static final int shoppingcar_tv_post=0x7f0500f4;
        public static final int shoppingcar_tv_sumprice=0x7f0500f9;
        public static final int shoppingcar_tv_today=0x7f0500f6;
        public static final int singleChoice=0x7f050031;
        public static final int slideBar=0x7f05037a;
        public static final int software=0x7f050018;
        public static final int state_iv=0x7f05035e;
        public static final int state_tv=0x7f05035d;
        public static final int subject=0x7f050357;
        public static final int suspension_view=0x7f050149;
        public static final int sv_online_customer_service=0x7f05010f;
        public static final int textEnd=0x7f050022;
        public static final int textStart=0x7f050021;
        public static final int the_forget_SubmitData=0x7f0503b5;
        public static final int the_forget_SubmitData1=0x7f0503b9;
        public static final int the_forget_codebuttons=0x7f0503b3;
        public static final int the_forget_confirmpassword=0x7f0503b8;
        public static final int the_forget_ll11=0x7f0503b0;
        public static final int the_forget_ll12=0x7f0503b6;
        public static final int the_forget_password=0x7f0503b7;
        public static final int the_forget_telephone=0x7f0503b1;
        public static final int the_forget_verificationcode2=0x7f0503b4;
        public static final int the_forgetpassword_comfirm=0x7f0503ae;
        public static final int the_forgetpassword_dentity=0x7f0503af;
        public static final int the_forgetpassword_rg=0x7f0503ad;
        public static final int the_login_ll_phone5=0x7f0503b2;
        public static final int timeZoneTV=0x7f05025f;
        public static final int title=0x7f050365;
        public static final int title_bar=0x7f050363;
        public static final int top=0x7f050264;
        public static final int tv_cash_no=0x7f050062;
        public static final int tv_cash_title=0x7f05005b;
        public static final int tv_change=0x7f0502b0;
        public static final int tv_lefttext=0x7f050260;
        public static final int tv_name=0x7f0502ae;
        public static final int tv_title=0x7f050261;
        public static final int tv_user_landing=0x7f0501e0;
        public static final int tvchangecode=0x7f050120;
        public static final int tvpoint=0x7f0502af;
        public static final int tvprice=0x7f05011f;
        public static final int txtResult=0x7f05033e;
        public static final int u_aiv_uphoto=0x7f0501c6;
        public static final int u_btn_top_up=0x7f0501ca;
        public static final int u_f_b_a_btncancel=0x7f0501f5;
        public static final int u_f_b_a_btnconfirm=0x7f0501f4;
        public static final int u_f_p_s_linerlayout=0x7f0503ba;
        public static final int u_f_p_s_linerlayout1=0x7f0503c1;
        public static final int u_f_p_so_bt_config=0x7f0503c0;
        public static final int u_f_p_so_et_uname=0x7f0503bb;
        public static final int u_f_p_so_et_uphone=0x7f0503bc;
        public static final int u_f_p_so_et_uyanzheng=0x7f0503bd;
        public static final int u_f_p_so_ib_sentyanzheng=0x7f0503be;
        public static final int u_f_p_so_tv_alerm=0x7f0503bf;
        public static final int u_f_p_st_bt_config=0x7f0503c4;
        public static final int u_f_p_st_et_newpwd=0x7f0503c2;
        public static final int u_f_p_st_et_renpwd=0x7f0503c3;
        public static final int u_i_e_tv_end_time=0x7f0502e0;
        public static final int u_i_e_tv_point=0x7f050300;
        public static final int u_i_e_tv_start_day=0x7f050303;
        public static final int u_i_e_tv_start_time=0x7f0502df;
        public static final int u_i_tv_commodity_type=0x7f0502dd;
        public static final int u_i_tv_favorable_type=0x7f0502de;
        public static final int u_i_u_bt_config=0x7f0501bd;
        public static final int u_i_u_et_email=0x7f050201;
        public static final int u_i_u_et_phone=0x7f0501fe;
        public static final int u_i_u_et_relname=0x7f050203;
        public static final int u_i_u_et_upmoney=0x7f0501ef;
        public static final int u_i_u_rb_sex_boy=0x7f0501fb;
        public static final int u_i_u_rb_sex_girl=0x7f0501fc;
        public static final int u_i_u_rg_sex=0x7f0501f9;
        public static final int u_i_u_tv_zhanghao1=0x7f0501f7;
        public static final int u_l_et_uname=0x7f05020b;
        public static final int u_l_et_upwd=0x7f05020c;
        public static final int u_l_ib_exit=0x7f0501d9;
        public static final int u_l_ib_login=0x7f05020d;
        public static final int u_l_ib_reg=0x7f05020e;
        public static final int u_l_p_l_lmlv_productlist=0x7f05020a;
        public static final int u_l_psd=0x7f0501f8;
        public static final int u_l_tv_login_forgetpwd=0x7f05020f;
        public static final int u_ll_guanzhu=0x7f0501da;
        public static final int u_ll_score=0x7f0501de;
        public static final int u_ll_weidhenglu=0x7f0501cd;
        public static final int u_ll_yuqian=0x7f0501dd;
        public static final int u_m_a_iv_about=0x7f050217;
        public static final int u_m_f_et_phone=0x7f0501f2;
        public static final int u_m_tr_about=0x7f050210;
        public static final int u_m_tr_detection = 0x7f050214;
        public static final int u_m_tr_idea = 0x7f050211;
        public static final int u_m_tr_password = 0x7f050244;
        public static final int u_m_tr_phone = 0x7f050245;
        public static final int u_n_a_et_addfetch = 0x7f05021d;
        public static final int u_n_a_et_addfloor = 0x7f05021e;
        public static final int u_n_a_et_address = 0x7f050092;
        public static final int u_n_a_et_phone = 0x7f05008e;
        public static final int u_n_a_et_recipient = 0x7f05008d;
        public static final int u_n_a_et_youbian = 0x7f05021f;
        public static final int u_n_a_ib_config = 0x7f050096;
        public static final int u_n_a_iv_selectarea = 0x7f050091;
        public static final int u_n_a_sp_city = 0x7f050219;
        public static final int u_n_a_sp_city1 = 0x7f05021a;
        public static final int u_n_a_sp_city3 = 0x7f05021b;
        public static final int u_n_a_sp_city4 = 0x7f05021c;
        public static final int u_n_a_tv_area = 0x7f050090;
        public static final int u_p_u_bt_config = 0x7f0501f0;
        public static final int u_r_cb_isagree = 0x7f05022b;
        public static final int u_r_et_reg_dphone = 0x7f050227;
        public static final int u_r_et_reg_email = 0x7f050226;
        public static final int u_r_et_reg_phone = 0x7f050225;
        public static final int u_r_et_reg_phone_yanzheng = 0x7f050228;
        public static final int u_r_et_reg_renpwd = 0x7f050224;
        public static final int u_r_et_reg_uname = 0x7f050222;
        public static final int u_r_et_reg_upwd = 0x7f050223;
        public static final int u_r_ib_reg_sentyanzheng = 0x7f050229;
        public static final int u_r_ib_regsend = 0x7f05022c;
        public static final int u_r_tv_reg_alerm = 0x7f05022a;
        public static final int u_rl_product_comment = 0x7f0501e8;
        public static final int u_rl_yidenglu = 0x7f0501c5;
        public static final int u_s_c_confirm_btn = 0x7f050243;
        public static final int u_s_c_input_fasong = 0x7f050242;
        public static final int u_s_c_input_phone = 0x7f050240;
        public static final int u_s_c_input_yanzheng = 0x7f050241;
        public static final int u_s_p_l_lmlv_productlist = 0x7f05024b;
        public static final int u_tr_allorder = 0x7f0501d2;
        public static final int u_tr_dizhibo = 0x7f0501d8;
        public static final int u_tr_fan = 0x7f0501ec;
        public static final int u_tr_guanzhu = 0x7f0501d3;
        public static final int u_tr_myjifen = 0x7f0501d5;
        public static final int u_tr_pingjia = 0x7f0501d4;
        public static final int u_tr_service = 0x7f0501ea;
        public static final int u_tr_share = 0x7f0501eb;
        public static final int u_tr_touxiang = 0x7f0501d1;
        public static final int u_tr_uppwd = 0x7f0501d0;
        public static final int u_tr_webzixun = 0x7f0501ed;
        public static final int u_tr_xianjin = 0x7f0501d7;
        public static final int u_tr_youhuiquan = 0x7f0501d6;
        public static final int u_tr_ziliao = 0x7f0501cf;
        public static final int u_tv_guanzhu_num = 0x7f0501db;
        public static final int u_tv_guanzhu_text = 0x7f0501dc;
        public static final int u_tv_jifen = 0x7f0501cb;
        public static final int u_tv_money = 0x7f0501c9;
        public static final int u_tv_score = 0x7f0501cc;
        public static final int u_tv_uname = 0x7f0501c7;
        public static final int u_tv_yuqian = 0x7f0501c8;
        public static final int umeng_socialize_alert_body = 0x7f05037d;
        public static final int umeng_socialize_alert_button = 0x7f05037f;
        public static final int umeng_socialize_alert_footer = 0x7f05037e;
        public static final int umeng_socialize_avatar_imv = 0x7f05036d;
        public static final int umeng_socialize_bind_cancel = 0x7f050386;
        public static final int umeng_socialize_bind_douban = 0x7f050384;
        public static final int umeng_socialize_bind_no_tip = 0x7f050385;
        public static final int umeng_socialize_bind_qzone = 0x7f050380;
        public static final int umeng_socialize_bind_renren = 0x7f050383;
        public static final int umeng_socialize_bind_sina = 0x7f050382;
        public static final int umeng_socialize_bind_tel = 0x7f050381;
        public static final int umeng_socialize_first_area = 0x7f05038a;
        public static final int umeng_socialize_first_area_title = 0x7f050389;
        public static final int umeng_socialize_follow = 0x7f05038f;
        public static final int umeng_socialize_follow_check = 0x7f050390;
        public static final int umeng_socialize_follow_layout = 0x7f050395;
        public static final int umeng_socialize_full_alert_dialog_divider = 0x7f05038d;
        public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f05036f;
        public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f050371;
        public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f050370;
        public static final int umeng_socialize_line_serach = 0x7f050377;
        public static final int umeng_socialize_list_fds = 0x7f05036a;
        public static final int umeng_socialize_list_fds_root = 0x7f05036c;
        public static final int umeng_socialize_list_progress = 0x7f05036b;
        public static final int umeng_socialize_list_recently_fds_root = 0x7f050369;
        public static final int umeng_socialize_location_ic = 0x7f050397;
        public static final int umeng_socialize_location_progressbar = 0x7f050398;
        public static final int umeng_socialize_platforms_lv = 0x7f050374;
        public static final int umeng_socialize_platforms_lv_second = 0x7f050375;
        public static final int umeng_socialize_post_fetch_image = 0x7f05039f;
        public static final int umeng_socialize_progress = 0x7f05037b;
        public static final int umeng_socialize_second_area = 0x7f05038c;
        public static final int umeng_socialize_second_area_title = 0x7f05038b;
        public static final int umeng_socialize_share_at = 0x7f050399;
        public static final int umeng_socialize_share_bottom_area = 0x7f050394;
        public static final int umeng_socialize_share_edittext = 0x7f05039d;
        public static final int umeng_socialize_share_info = 0x7f050373;
        public static final int umeng_socialize_share_location = 0x7f050396;
        public static final int umeng_socialize_share_previewImg = 0x7f05039a;
        public static final int umeng_socialize_share_previewImg_progressbar = 0x7f05039c;
        public static final int umeng_socialize_share_previewImg_remove = 0x7f05039b;
        public static final int umeng_socialize_share_root = 0x7f050392;
        public static final int umeng_socialize_share_titlebar = 0x7f050393;
        public static final int umeng_socialize_share_word_num = 0x7f05039e;
        public static final int umeng_socialize_shareboard_image = 0x7f0503a0;
        public static final int umeng_socialize_shareboard_pltform_name = 0x7f0503a1;
        public static final int umeng_socialize_spinner_img = 0x7f0503a2;
        public static final int umeng_socialize_spinner_txt = 0x7f0503a3;
        public static final int umeng_socialize_switcher = 0x7f050368;
        public static final int umeng_socialize_text_view = 0x7f05036e;
        public static final int umeng_socialize_tipinfo = 0x7f05037c;
        public static final int umeng_socialize_title = 0x7f050372;
        public static final int umeng_socialize_title_bar_leftBt = 0x7f0503a4;
        public static final int umeng_socialize_title_bar_middleTv = 0x7f0503a5;
        public static final int umeng_socialize_title_bar_middle_tab = 0x7f0503a6;
        public static final int umeng_socialize_title_bar_rightBt = 0x7f0503a9;
        public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0503aa;
        public static final int umeng_socialize_title_middle_left = 0x7f0503a7;
        public static final int umeng_socialize_title_middle_right = 0x7f0503a8;
        public static final int umeng_socialize_titlebar = 0x7f05038e;
        public static final int umeng_xp_ScrollView = 0x7f050388;
        public static final int unpaid_order_layout = 0x7f0501e6;
        public static final int unshipped_order_layout = 0x7f0501e2;
        public static final int updatepwd_ll_login = 0x7f0501c3;
        public static final int updatepwd_ll_pay = 0x7f0501c4;
        public static final int user_id = 0x7f050366;
        public static final int user_iv_daifahuo = 0x7f0501e5;
        public static final int user_iv_daizhifu = 0x7f0501e3;
        public static final int user_iv_product_comment = 0x7f0501e9;
        public static final int user_iv_share = 0x7f05024a;
        public static final int user_iv_yifahuo = 0x7f0501e7;
        public static final int user_more_wv_friendlink = 0x7f050218;
        public static final int user_more_wv_zixun = 0x7f05025e;
        public static final int usermore_tr_phone = 0x7f050212;
        public static final int usermore_tv_phone = 0x7f050213;
        public static final int vertical = 0x7f05000a;
        public static final int viewEnd = 0x7f050025;
        public static final int viewFlipper1 = 0x7f05010e;
        public static final int viewStart = 0x7f050024;
        public static final int view_ind_layout = 0x7f050361;
        public static final int viewfinder_view = 0x7f05033d;
        public static final int visible = 0x7f050005;
        public static final int webView = 0x7f050086;
        public static final int white_dialog_ll_btn = 0x7f0503cb;
        public static final int white_dialog_ll_message = 0x7f0503c8;
        public static final int white_dialog_ll_title = 0x7f0503c5;
        public static final int white_dialog_massage_line = 0x7f0503ca;
        public static final int white_dialog_message = 0x7f0503c9;
        public static final int white_dialog_title = 0x7f0503c6;
        public static final int white_dialog_title_line = 0x7f0503c7;
        public static final int white_ll_three_button = 0x7f0503d0;
        public static final int white_ll_three_line = 0x7f0503d1;
        public static final int white_ll_two_button = 0x7f0503cd;
        public static final int white_ll_two_line = 0x7f0503ce;
        public static final int white_one_button = 0x7f0503cc;
        public static final int white_three_button = 0x7f0503d2;
        public static final int white_two_button = 0x7f0503cf;
        public static final int xlistview_footer_content = 0x7f0503d3;
        public static final int xlistview_footer_hint_textview = 0x7f0503d5;
        public static final int xlistview_footer_progressbar = 0x7f0503d4;
        public static final int xlistview_header_arrow = 0x7f0503db;
        public static final int xlistview_header_content = 0x7f0503d6;
        public static final int xlistview_header_hint_textview = 0x7f0503d8;
        public static final int xlistview_header_progressbar = 0x7f0503dc;
        public static final int xlistview_header_text = 0x7f0503d7;
        public static final int xlistview_header_time = 0x7f0503da;
        public static final int yes = 0x7f050026;
        public static final int cash_back_btn_copy=0x7f050006;
        public static final int cash_back_fan_list=0x7f050007;
        public static final int cash_back_txt_link=0x7f050008;
        public static final int consult_btn_back=0x7f050009;
        public static final int consult_txt_title=0x7f05000b;
        public static final int editaddress_rl_selectarea=0x7f05000c;
        public static final int erwei=0x7f050010;
        public static final int et_contact=0x7f050011;
        public static final int et_content=0x7f050013;
        public static final int etcontent=0x7f050014;
        public static final int exit_sure=0x7f050015;
        public static final int forget1_SubmitData1=0x7f050016;
        public static final int forget1_bt_config=0x7f050019;
        public static final int forget1_confirmpassword=0x7f05001a;
        public static final int forget1_et_newpwd=0x7f05001c;
        public static final int forget1_et_oldpwd=0x7f05001d;
        public static final int forget1_et_uname=0x7f05001e;
        public static final int forget1_et_uphone=0x7f050020;
        public static final int forget1_et_uyanzheng=0x7f050023;
        public static final int forget1_ib_sentyanzheng=0x7f050027;
        public static final int forget1_ll11=0x7f05002e;
        public static final int forget1_ll12=0x7f05002f;
        public static final int forget_SubmitData2=0x7f050032;
        public static final int forget_confirmpassword2=0x7f050033;
        public static final int forget_mobile2=0x7f050035;
        public static final int forget_password2=0x7f050036;
        public static final int forget_username2=0x7f050037;
        public static final int forgetpassword1_comfirm=0x7f050038;
        public static final int forgetpassword1_password=0x7f050039;
        public static final int forgetpassword1_rg=0x7f05003a;
        public static final int gallery_guanggao=0x7f050040;
        public static final int gallery_show_big_image=0x7f050041;
        public static final int galleryshow_image_item=0x7f050042;
        public static final int getloc_tv_nowcity=0x7f050043;
        public static final int i_aiv_pic=0x7f050044;
        public static final int i_aiv_qianggou=0x7f050045;
        public static final int i_btn_seach=0x7f050046;
        public static final int i_c_s_tv_money=0x7f050047;
        public static final int i_c_y_tv_money=0x7f05004c;
        public static final int i_et_keybod=0x7f05004f;
        public static final int i_g_guanggao=0x7f05005c;
        public static final int i_i_aiv_guanggao_pic=0x7f05005d;
        public static final int i_i_aiv_rendian_pic=0x7f05005e;
        public static final int i_i_btn_enter=0x7f050063;
        public static final int i_i_btn_goShop=0x7f050064;
        public static final int i_i_tv_new_product_price=0x7f050065;
        public static final int i_i_tv_new_product_price_sign=0x7f050066;
        public static final int i_i_tv_original_price=0x7f050067;
        public static final int i_i_tv_rendian_name=0x7f050069;
        public static final int i_i_tv_rendian_price=0x7f05006a;
        public static final int i_i_tv_rendian_remark=0x7f05006b;
        public static final int i_ib_camera=0x7f05006c;
        public static final int i_itreasure_aiv_pic=0x7f05006d;
        public static final int i_l_p_i_p_tv_name=0x7f05006e;
        public static final int i_ll_guanggao11=0x7f05006f;
        public static final int i_ll_guanggao_zhishiqi=0x7f050070;
        public static final int i_p_i_c_tv_content=0x7f050071;
        public static final int i_p_i_c_tv_time=0x7f050072;
        public static final int i_p_i_c_tv_uname=0x7f050073;
        public static final int i_p_l_aiv_pic=0x7f050074;
        public static final int i_p_l_tv_name=0x7f050075;
        public static final int i_p_l_tv_oldprice=0x7f050076;
        public static final int i_p_l_tv_price=0x7f050077;
        public static final int i_p_l_tv_time=0x7f050078;
        public static final int i_p_t_aiv_pic=0x7f050079;
        public static final int i_p_t_tv_type1=0x7f05007a;
        public static final int i_p_t_tv_type2=0x7f05007b;
        public static final int i_product_type_gv_product=0x7f05007c;
        public static final int i_s_a_o_tv_productname=0x7f05007d;
        public static final int i_s_a_o_tv_productnum=0x7f05007e;
        public static final int i_s_a_o_tv_productprice=0x7f05007f;
        public static final int i_s_bt_queding=0x7f050080;
        public static final int i_s_bt_quxiao=0x7f050081;
        public static final int i_s_et_product_pronum=0x7f050082;
        public static final int i_s_iv_pronum_jia=0x7f050083;
        public static final int i_s_iv_pronum_jian=0x7f050084;
        public static final int i_s_iv_xuanze=0x7f050087;
        public static final int i_s_o_a_o_tv_time=0x7f050089;
        public static final int i_s_o_a_o_tv_why=0x7f05008f;
        public static final int i_s_o_btn_function1=0x7f050094;
        public static final int i_s_o_btn_function2=0x7f050095;
        public static final int i_s_o_iv_status=0x7f050098;
        public static final int i_s_o_lmlv_order_son=0x7f05009a;
        public static final int i_s_o_tv_ordernum=0x7f05009b;
        public static final int i_s_o_tv_realtotal=0x7f05009c;
        public static final int i_s_o_tv_sumnum=0x7f05009d;
        public static final int i_s_pl_aiv_pic=0x7f05009e;
        public static final int i_s_pl_aiv_pic1=0x7f05009f;
        public static final int i_s_pl_iv_pronum_jia=0x7f0500a0;
        public static final int i_s_pl_iv_pronum_jian=0x7f0500a1;
        public static final int i_s_pl_tv_proname=0x7f0500a2;
        public static final int i_s_pl_tv_prono=0x7f0500a3;
        public static final int i_s_pl_tv_pronum=0x7f0500a4;
        public static final int i_s_pl_tv_proprice=0x7f0500a5;
        public static final int i_s_tv_price=0x7f0500aa;
        public static final int i_s_tv_pronum=0x7f0500ac;
        public static final int i_s_u_r_i_ib_chooice=0x7f0500af;
        public static final int i_s_u_r_i_tv_recipient_address=0x7f0500b3;
        public static final int i_s_u_r_i_tv_recipient_name=0x7f0500b6;
        public static final int i_s_u_r_i_tv_recipient_phone=0x7f0500ba;
        public static final int i_s_u_r_ll_choice_left=0x7f0500bc;
        public static final int i_s_u_r_ll_choice_right=0x7f0500be;
        public static final int i_tv_select_address_name=0x7f0500c8;
        public static final int i_txt_products_recommended=0x7f0500c9;
        public static final int i_txt_shop_treasure=0x7f0500ca;
        public static final int i_txt_txt1=0x7f0500cb;
        public static final int i_txt_txt2=0x7f0500cd;
        public static final int i_u_s_p_l_aiv_pic=0x7f0500ce;
        public static final int i_u_s_p_l_iv_pingjia=0x7f0500fd;
        public static final int i_u_s_p_l_tv_name=0x7f0500fe;
        public static final int index_advance_aiv1=0x7f0500ff;
        public static final int index_advance_hlv1=0x7f050100;
        public static final int index_aiv1=0x7f050101;
        public static final int index_aiv2=0x7f050102;
        public static final int index_aiv3=0x7f050103;
        public static final int index_et_search=0x7f050104;
        public static final int index_gallery_guanggao=0x7f050105;
        public static final int index_gvns_prolist=0x7f050106;
        public static final int index_iv_scan=0x7f050107;
        public static final int index_ll_guanggao_zhishiqi=0x7f050108;
        public static final int index_lvns_advance_list=0x7f050109;
        public static final int index_lvns_prolist=0x7f05010a;
        public static final int index_npr_prolist=0x7f05010b;
        public static final int index_tab_cuxiao=0x7f05010c;
        public static final int index_tab_market=0x7f05010d;
        public static final int index_tab_order=0x7f050112;
        public static final int index_tab_shoppingcar=0x7f050113;
        public static final int index_tv_address=0x7f05012d;
        public static final int index_tv_title_advance=0x7f050140;
        public static final int index_tv_title_recommends=0x7f050141;
        public static final int index_wv_share=0x7f050142;
        public static final int index_xlistview=0x7f05014a;
        public static final int indext_tv_cuxiao1=0x7f05014d;
        public static final int indext_tv_geren=0x7f05014e;
        public static final int indext_tv_order=0x7f050152;
        public static final int indext_tv_share=0x7f050154;
        public static final int indext_tv_souchang=0x7f05016e;
        public static final int item_address_phone=0x7f05019b;
        public static final int item_address_select=0x7f0501a0;
        public static final int item_address_select_iv=0x7f0501c0;
        public static final int item_address_text=0x7f0501c1;
        public static final int item_address_user=0x7f0501df;
        public static final int item_addresslist_delete=0x7f0501f1;
        public static final int item_addresslist_edit=0x7f0501f3;
        public static final int item_addresslist_setselect=0x7f0501f6;
        public static final int item_changepointrec_tv_desc=0x7f0501fa;
        public static final int item_changepointrec_tv_time=0x7f0501fd;
        public static final int item_coupon_list_name=0x7f0501ff;
        public static final int item_coupon_list_rl=0x7f050200;
        public static final int item_coupon_list_tv_description=0x7f050202;
        public static final int item_coupon_list_tv_end=0x7f050204;
        public static final int item_coupon_list_tv_money=0x7f050205;
        public static final int item_coupon_list_tv_money_sign=0x7f050206;
        public static final int item_coupon_list_tv_start=0x7f050207;
        public static final int item_getloc_lvns_left=0x7f050208;
        public static final int item_getloc_tv_text=0x7f050209;
        public static final int item_getloc_tv_text_left=0x7f050215;
        public static final int item_gvns_spec=0x7f050221;
        public static final int item_index_hlv_advance=0x7f05022d;
        public static final int item_index_hlv_recommend=0x7f05022e;
        public static final int item_index_recommend_tv_name=0x7f05022f;
        public static final int item_index_recommend_tv_oldprice=0x7f050230;
        public static final int item_index_recommend_tv_showprice=0x7f050231;
        public static final int item_index_tv_name=0x7f050232;
        public static final int item_index_tv_price=0x7f050233;
        public static final int item_iv_icon=0x7f050234;
        public static final int item_iv_select=0x7f050235;
        public static final int item_pointmall_gridview_pic=0x7f050236;
        public static final int item_pointmall_tab_name=0x7f050237;
        public static final int item_pointmall_tab_pic=0x7f050238;
        public static final int item_pointmall_tv_name=0x7f050239;
        public static final int item_pointmall_tv_point=0x7f05023a;
        public static final int item_shopping_addorder_gvns_payment=0x7f05023b;
        public static final int item_shoppingcar_iv_add=0x7f05023c;
        public static final int item_shoppingcar_iv_delete=0x7f05023d;
        public static final int item_shoppingcar_iv_pic=0x7f05023e;
        public static final int item_shoppingcar_iv_select=0x7f05023f;
        public static final int item_shoppingcar_tv_name=0x7f050246;
        public static final int item_shoppingcar_tv_num=0x7f050247;
        public static final int item_shoppingcar_tv_price=0x7f050248;
        public static final int item_tv_address=0x7f050249;
        public static final int item_tv_meter=0x7f05024c;
        public static final int item_tv_name=0x7f05024d;
        public static final int item_tv_spec_name=0x7f05024e;
        public static final int iv_address_default=0x7f05024f;
        public static final int l_p_i_fgl_pro_param=0x7f050250;
        public static final int l_p_i_pipg_pro_param=0x7f050251;
        public static final int l_p_i_tv_pro_param=0x7f050252;
        public static final int l_p_iv_type1=0x7f050253;
        public static final int l_p_iv_type2=0x7f050254;
        public static final int l_p_iv_type3=0x7f050255;
        public static final int l_p_ll_type1=0x7f050256;
        public static final int l_p_ll_type2=0x7f050257;
        public static final int l_p_ll_type3=0x7f050258;
        public static final int l_p_lmlv_productsshow=0x7f050259;
        public static final int l_p_tv_type1=0x7f05025a;
        public static final int l_p_tv_type2=0x7f05025b;
        public static final int l_p_tv_type3=0x7f05025c;
        public static final int link_iv_code=0x7f05025d;
        public static final int link_tv_text=0x7f050265;
        public static final int ll_address_no=0x7f050266;
        public static final int ll_address_yes=0x7f050267;
        public static final int ll_aivs=0x7f050268;
        public static final int ll_btn_submit=0x7f050269;
        public static final int ll_changecode=0x7f05026a;
        public static final int ll_guanggao_zhishiqi=0x7f05026b;
        public static final int ll_havedata=0x7f05026c;
        public static final int ll_lock_money=0x7f05026d;
        public static final int ll_logistics=0x7f05026e;
        public static final int ll_market=0x7f05026f;
        public static final int ll_nodata=0x7f050270;
        public static final int ll_ordertype=0x7f050271;
        public static final int ll_top_tabs=0x7f050272;
        public static final int llhavedata=0x7f050273;
        public static final int llnodata=0x7f050274;
        public static final int lmlv_market=0x7f050275;
        public static final int lmlv_payway=0x7f050276;
        public static final int lvns_left=0x7f050277;
        public static final int lvns_right=0x7f050278;
        public static final int msgNetNotConnected=0x7f050279;
        public static final int msgResultFailure=0x7f05027a;
        public static final int msgResultSuccess=0x7f05027b;
        public static final int msgServerError=0x7f05027c;
        public static final int msgTimeOut=0x7f05027d;
        public static final int mycashaccount_lmlv_moneylist=0x7f05027e;
        public static final int mycashaccount_tv_getmoney=0x7f05027f;
        public static final int mycashaccount_tv_havemoney=0x7f050280;
        public static final int mycashaccount_tv_lockmoney=0x7f050281;
        public static final int mycoupon_list_lvns=0x7f050282;
        public static final int order_detail_ll_btnfuns=0x7f050283;
        public static final int orderdetail_btn_function1=0x7f050284;
        public static final int orderdetail_btn_function2=0x7f050285;
        public static final int orderdetail_ll_invoice=0x7f050286;
        public static final int orderdetail_ll_rejectorder=0x7f050287;
        public static final int orderdetail_ll_shop=0x7f050288;
        public static final int orderdetail_ll_temp=0x7f050289;
        public static final int orderdetail_lvns_products=0x7f05028a;
        public static final int mydialog_btn0=0x7f05028b;
        public static final int mydialog_btn1=0x7f05028c;
        public static final int mydialog_tv_msg=0x7f05028d;
        public static final int mydialog_tv_title=0x7f05028e;
        public static final int l_p_b_p_tv_time=0x7f05028f;
        public static final int i_o_e_aiv_pic=0x7f050290;
        public static final int i_o_e_btn_comment=0x7f050291;
        public static final int i_o_e_tv_name=0x7f050292;
        public static final int i_o_e_tv_num=0x7f050293;
        public static final int o_e_lv_products=0x7f050294;
        public static final int u_p_f_c_lvns_offers=0x7f050295;
    }

    public static final class layout {
        public static final int activity_allorderlist = 0x7f030002;
        public static final int activity_applycash = 0x7f030003;
        public static final int activity_bandbank = 0x7f030004;
        public static final int activity_cash_account = 0x7f030005;
        public static final int activity_cash_back_list = 0x7f030006;
        public static final int activity_consult = 0x7f030007;
        public static final int activity_demo = 0x7f030008;
        public static final int activity_getlocation = 0x7f030009;
        public static final int activity_index = 0x7f03000a;
        public static final int activity_index_share = 0x7f03000b;
        public static final int activity_indext_advertising_html = 0x7f03000c;
        public static final int activity_init = 0x7f03000d;
        public static final int activity_landingpage = 0x7f03000e;
        public static final int activity_listmarket = 0x7f03000f;
        public static final int activity_loadingpage = 0x7f030010;
        public static final int activity_main = 0x7f030011;
        public static final int activity_main_soumiao = 0x7f030012;
        public static final int activity_myaddressedit = 0x7f030013;
        public static final int activity_myaddresslist = 0x7f030014;
        public static final int activity_mycashaccount = 0x7f030015;
        public static final int activity_myindex = 0x7f030016;
        public static final int activity_myintegral = 0x7f030017;
        public static final int activity_myorder = 0x7f030018;
        public static final int activity_myorderdetail = 0x7f030019;
        public static final int activity_mypointshoppingaddorder = 0x7f03001a;
        public static final int activity_myproductinfo = 0x7f03001b;
        public static final int activity_myshoppingaddorder = 0x7f03001c;
        public static final int activity_myshoppingcar = 0x7f03001d;
        public static final int activity_myuser = 0x7f03001e;
        public static final int activity_navigation = 0x7f03001f;
        public static final int activity_online_customer_service = 0x7f030020;
        public static final int activity_pointchangerecord = 0x7f030021;
        public static final int activity_pointmall = 0x7f030022;
        public static final int activity_pointproductinfo = 0x7f030023;
        public static final int activity_pointresult = 0x7f030024;
        public static final int activity_product = 0x7f030025;
        public static final int activity_product1 = 0x7f030026;
        public static final int activity_product_add_comment = 0x7f030027;
        public static final int activity_product_advertis_list = 0x7f030028;
        public static final int activity_product_info2 = 0x7f030029;
        public static final int activity_product_info_commentlist = 0x7f03002a;
        public static final int activity_product_info_info = 0x7f03002b;
        public static final int activity_product_panic_buying_list = 0x7f03002c;
        public static final int activity_product_promotions_list = 0x7f03002d;
        public static final int activity_pruduct_list = 0x7f03002e;
        public static final int activity_salepromotion = 0x7f03002f;
        public static final int activity_seach = 0x7f030030;
        public static final int activity_select_market = 0x7f030031;
        public static final int activity_select_payway = 0x7f030032;
        public static final int activity_shopping = 0x7f030033;
        public static final int activity_shopping_add_order = 0x7f030034;
        public static final int activity_shopping_commit_order = 0x7f030035;
        public static final int activity_shopping_order_all_order_list = 0x7f030036;
        public static final int activity_shopping_order_detail = 0x7f030037;
        public static final int activity_shopping_payresult = 0x7f030038;
        public static final int activity_shopping_user_recipient_list = 0x7f030039;
        public static final int activity_shopping_user_select_recipient_list = 0x7f03003a;
        public static final int activity_shopping_youhuiqian_list = 0x7f03003b;
        public static final int activity_shopping_zhifu_peisong_way = 0x7f03003c;
        public static final int activity_shopping_zhifu_peisong_way1 = 0x7f03003d;
        public static final int activity_suggestback = 0x7f03003e;
        public static final int activity_updatepwd = 0x7f03003f;
        public static final int activity_user = 0x7f030040;
        public static final int activity_user1 = 0x7f030041;
        public static final int activity_user_cash_top_up = 0x7f030042;
        public static final int activity_user_feed_back = 0x7f030043;
        public static final int activity_user_info_up = 0x7f030044;
        public static final int activity_user_integral_exchange = 0x7f030045;
        public static final int activity_user_like_product_list = 0x7f030046;
        public static final int activity_user_login = 0x7f030047;
        public static final int activity_user_more = 0x7f030048;
        public static final int activity_user_more_about = 0x7f030049;
        public static final int activity_user_more_friendlink = 0x7f03004a;
        public static final int activity_user_new_address = 0x7f03004b;
        public static final int activity_user_no_comment_product_list = 0x7f03004c;
        public static final int activity_user_points_for_coupons = 0x7f03004d;
        public static final int activity_user_reg = 0x7f03004e;
        public static final int activity_user_reg1 = 0x7f03004f;
        public static final int activity_user_reg2 = 0x7f030050;
        public static final int activity_user_secunrity_center_input_type = 0x7f030051;
        public static final int activity_user_security_center = 0x7f030052;
        public static final int activity_user_share = 0x7f030053;
        public static final int activity_user_shoped_product_list = 0x7f030054;
        public static final int activity_user_updata_password = 0x7f030055;
        public static final int activity_user_zixun = 0x7f030056;
        public static final int activity_web_page = 0x7f030057;
        public static final int address_spinner_item = 0x7f030058;
        public static final int all_activity_top = 0x7f030059;
        public static final int all_activity_view = 0x7f03005a;
        public static final int dialog_select_photo = 0x7f03005b;
        public static final int external_partner = 0x7f03005c;
        public static final int gap = 0x7f03005d;
        public static final int header_item = 0x7f03005e;
        public static final int item_addorder_prolist = 0x7f03005f;
        public static final int item_cash_account = 0x7f030060;
        public static final int item_coupon_list = 0x7f030061;
        public static final int item_getlocation_char = 0x7f030062;
        public static final int item_getlocation_left = 0x7f030063;
        public static final int item_getlocation_txt = 0x7f030064;
        public static final int item_hot_search = 0x7f030065;
        public static final int item_hote_item = 0x7f030066;
        public static final int item_index_advance_hlv = 0x7f030067;
        public static final int item_index_guanggao = 0x7f030068;
        public static final int item_index_new_product_recommendation = 0x7f030069;
        public static final int item_index_recommend_listview = 0x7f03006a;
        public static final int item_index_treasure = 0x7f03006b;
        public static final int item_index_tuijian = 0x7f03006c;
        public static final int item_jipinhui_list = 0x7f03006d;
        public static final int item_layout_product_info_params = 0x7f03006e;
        public static final int item_list_textview = 0x7f03006f;
        public static final int item_myaddresslist = 0x7f030070;
        public static final int item_myshoppingcar = 0x7f030071;
        public static final int item_point_change_record = 0x7f030072;
        public static final int item_pointmall_gridview = 0x7f030073;
        public static final int item_pointmall_tabs = 0x7f030074;
        public static final int item_pointproduct_list = 0x7f030075;
        public static final int item_product_advertisement_imge = 0x7f030076;
        public static final int item_product_advertislist = 0x7f030077;
        public static final int item_product_info_comment = 0x7f030078;
        public static final int item_product_info_gridview_spec = 0x7f030079;
        public static final int item_product_info_imgs = 0x7f03007a;
        public static final int item_product_list = 0x7f03007b;
        public static final int item_product_typelist_type1 = 0x7f03007c;
        public static final int item_product_typelist_type2 = 0x7f03007d;
        public static final int item_product_typelist_type21 = 0x7f03007e;
        public static final int item_product_typelist_type31 = 0x7f03007f;
        public static final int item_productinfo_select_spec_listview = 0x7f030080;
        public static final int item_qinggou_product_list = 0x7f030081;
        public static final int item_select_address = 0x7f030082;
        public static final int item_selectmarket = 0x7f030083;
        public static final int item_selectpayway = 0x7f030084;
        public static final int item_shopping_addrder = 0x7f030085;
        public static final int item_shopping_order_all_order = 0x7f030086;
        public static final int item_shopping_order_all_order1 = 0x7f030087;
        public static final int item_shopping_order_detail_product_list = 0x7f030088;
        public static final int item_shopping_rivilege_list = 0x7f030089;
        public static final int item_shopping_user_recipient = 0x7f03008a;
        public static final int item_shopping_user_select_recipient = 0x7f03008b;
        public static final int item_shopping_youhuiquan = 0x7f03008c;
        public static final int item_shopping_zhifu_peisong_way1 = 0x7f03008d;
        public static final int item_shoppingcart_product_list = 0x7f03008e;
        public static final int item_shoppingcart_pronum = 0x7f03008f;
        public static final int item_showmarket = 0x7f030090;
        public static final int item_spinner_zhen = 0x7f030091;
        public static final int item_user_function = 0x7f030092;
        public static final int item_user_integral = 0x7f030093;
        public static final int item_user_integral_exchange_list = 0x7f030094;
        public static final int item_user_points_for_coupons = 0x7f030095;
        public static final int item_user_rivilege_list = 0x7f030096;
        public static final int item_user_shoped_product_list = 0x7f030097;
        public static final int layout_dialog_noarea = 0x7f030098;
        public static final int layout_hot_search = 0x7f030099;
        public static final int layout_index_header = 0x7f03009a;
        public static final int layout_loadmore = 0x7f03009b;
        public static final int layout_mydialog = 0x7f03009c;
        public static final int layout_panic_buying_product = 0x7f03009d;
        public static final int layout_product_comment_start = 0x7f03009e;
        public static final int layout_product_info_params = 0x7f03009f;
        public static final int layout_product_info_params1 = 0x7f0300a0;
        public static final int layout_productlist_show = 0x7f0300a1;
        public static final int layout_select_area = 0x7f0300a2;
        public static final int load_more = 0x7f0300a3;
        public static final int main = 0x7f0300a4;
        public static final int pageguide = 0x7f0300a5;
        public static final int ppw_goshare = 0x7f0300a6;
        public static final int ppw_productinfo_selectspec = 0x7f0300a7;
        public static final int product_item = 0x7f0300a8;
        public static final int pull_to_refresh_header = 0x7f030000;
        public static final int refresh_head = 0x7f0300a9;
        public static final int show_big_image_item = 0x7f0300aa;
        public static final int show_bigimage_activity = 0x7f0300ab;
        public static final int title = 0x7f0300ac;
        public static final int trustlogin = 0x7f0300ad;
        public static final int umeng_bak_at_list = 0x7f0300ae;
        public static final int umeng_bak_at_list_item = 0x7f0300af;
        public static final int umeng_bak_platform_item_simple = 0x7f0300b0;
        public static final int umeng_bak_platform_selector_dialog = 0x7f0300b1;
        public static final int umeng_socialize_at_item = 0x7f0300b2;
        public static final int umeng_socialize_at_overlay = 0x7f0300b3;
        public static final int umeng_socialize_at_view = 0x7f0300b4;
        public static final int umeng_socialize_base_alert_dialog = 0x7f0300b5;
        public static final int umeng_socialize_base_alert_dialog_button = 0x7f0300b6;
        public static final int umeng_socialize_bind_select_dialog = 0x7f0300b7;
        public static final int umeng_socialize_composer_header = 0x7f0300b8;
        public static final int umeng_socialize_failed_load_page = 0x7f0300b9;
        public static final int umeng_socialize_full_alert_dialog = 0x7f0300ba;
        public static final int umeng_socialize_full_alert_dialog_item = 0x7f0300bb;
        public static final int umeng_socialize_full_curtain = 0x7f0300bc;
        public static final int umeng_socialize_oauth_dialog = 0x7f0300bd;
        public static final int umeng_socialize_post_share = 0x7f0300be;
        public static final int umeng_socialize_shareboard_item = 0x7f0300bf;
        public static final int umeng_socialize_simple_spinner_item = 0x7f0300c0;
        public static final int umeng_socialize_titile_bar = 0x7f0300c1;
        public static final int user_feed_back = 0x7f0300c2;
        public static final int user_forget_password = 0x7f0300c3;
        public static final int user_forget_password_setepone = 0x7f0300c4;
        public static final int user_forget_password_seteptwo = 0x7f0300c5;
        public static final int view_upanddownloadview = 0x7f030001;
        public static final int whiteroundcornersdialog = 0x7f0300c6;
        public static final int xlistview_footer = 0x7f0300c7;
        public static final int xlistview_header = 0x7f0300c8;
        public static final int activity_order_evaluate=0x7f0300c9;
        public static final int item_order_evaluate=0x7f0300ca;
    }

    public static final class menu {
        public static final int common = 0x7f0c0000;
    }

    public static final class raw {
        public static final int beep = 0x7f070000;
    }

    public static final class string {
        public static final int Cancel = 0x7f04012b;
        public static final int Ensure = 0x7f04012a;
        public static final int action_settings = 0x7f040020;
        public static final int addorder_address = 0x7f0402d8;
        public static final int addorder_coupon = 0x7f0402df;
        public static final int addorder_coupon_no = 0x7f0402e0;
        public static final int addorder_coupon_use = 0x7f0402e1;
        public static final int addorder_et_fapiao = 0x7f0402e3;
        public static final int addorder_et_note = 0x7f0402e5;
        public static final int addorder_fapiao = 0x7f0402e2;
        public static final int addorder_money = 0x7f0402e6;
        public static final int addorder_money_active = 0x7f0402e9;
        public static final int addorder_money_count = 0x7f0402ec;
        public static final int addorder_money_coupon = 0x7f0402ea;
        public static final int addorder_money_freight = 0x7f0402e8;
        public static final int addorder_money_product = 0x7f0402e7;
        public static final int addorder_money_real = 0x7f0402eb;
        public static final int addorder_nodata = 0x7f0402d9;
        public static final int addorder_note = 0x7f0402e4;
        public static final int addorder_payandsend = 0x7f0402db;
        public static final int addorder_paynow = 0x7f04015a;
        public static final int addorder_payway = 0x7f0402dc;
        public static final int addorder_phone = 0x7f0402d7;
        public static final int addorder_productlist=0x7f0402da;
        public static final int addorder_select_supermarket=0x7f0402de;
        public static final int addorder_supermarket=0x7f0402dd;
        public static final int addorder_user=0x7f0402d6;
        public static final int addorder_useraddressinfo=0x7f0402d5;
        public static final int address=0x7f040262;
        public static final int address_delete=0x7f040328;
        public static final int address_edit=0x7f040329;
        public static final int addresslist_title=0x7f040326;
        public static final int addresslist_tv_add=0x7f040327;
        public static final int app_name=0x7f040078;
        public static final int app_version_confirm=0x7f040087;
        public static final int app_version_iknow=0x7f040088;
        public static final int app_version_newest=0x7f040086;
        public static final int app_version_prompt=0x7f040085;
        public static final int app_version_select=0x7f040083;
        public static final int app_version_update=0x7f040084;
        public static final int applycash_btn_submit=0x7f04033b;
        public static final int applycash_title=0x7f040335;
        public static final int applycash_tv_applybank=0x7f040339;
        public static final int applycash_tv_applybankcard=0x7f040338;
        public static final int applycash_tv_applymoney=0x7f040337;
        public static final int applycash_tv_applyuser=0x7f04033a;
        public static final int applycash_tv_havemoney=0x7f040336;
        public static final int applycash_tv_rmb=0x7f04033c;
        public static final int bandbank_title=0x7f04032f;
        public static final int bandbank_tv_banknum=0x7f040332;
        public static final int bandbank_tv_nickname=0x7f040330;
        public static final int bandbank_tv_openbank=0x7f040331;
        public static final int bandbank_tv_openuser=0x7f040333;
        public static final int bandbank_tv_submit=0x7f040334;
        public static final int bandingmobile_title=0x7f0401c1;
        public static final int bodyHint=0x7f040123;
        public static final int btn_logon=0x7f04025b;
        public static final int cancel=0x7f040265;
        public static final int capture_tip=0x7f040089;
        public static final int cash_account=0x7f04022d;
        public static final int cash_account_top_up=0x7f04023c;
        public static final int cash_add=0x7f040235;
        public static final int cash_keyongyue=0x7f04022e;
        public static final int cash_minus=0x7f040236;
        public static final int cash_onemonth=0x7f040233;
        public static final int cash_suodingyue=0x7f04022f;
        public static final int cash_threemonth=0x7f040234;
        public static final int cash_time=0x7f040230;
        public static final int cash_top_up_fangshi=0x7f04023d;
        public static final int cash_top_up_fangshis=0x7f04023e;
        public static final int cash_top_up_money=0x7f04023f;
        public static final int cash_top_up_nomoney=0x7f040240;
        public static final int cash_why=0x7f040232;
        public static final int cash_yue=0x7f040231;
        public static final int certinfo=0x7f04025f;
        public static final int charsetHint=0x7f040126;
        public static final int check_result_title=0x7f040250;
        public static final int check_sign_failed=0x7f04012c;
        public static final int check_update=0x7f040243;
        public static final int chinesechar=0x7f0400cf;
        public static final int com_facebook_loading=0x7f04038c;
        public static final int commit=0x7f040287;
        public static final int confirm_install=0x7f040129;
        public static final int confirm_install_hint=0x7f040128;
        public static final int coupons_nouse=0x7f040279;
        public static final int coupons_overdue=0x7f04027a;
        public static final int coupons_used=0x7f04027b;
        public static final int data_auth=0x7f04025c;
        public static final int data_no_coupons=0x7f040239;
        public static final int data_no_integral_subsidiary=0x7f04023a;
        public static final int data_nodata=0x7f040238;
        public static final int dialog_noarea=0x7f040345;
        public static final int dialog_noarea_sure=0x7f040346;
        public static final int download=0x7f040244;
        public static final int dtelephoneformat=0x7f0400cd;
        public static final int editaddress_btn_sumbit=0x7f0402d3;
        public static final int editaddress_ppw_cancel=0x7f0402cd;
        public static final int editaddress_ppw_select=0x7f0402ce;
        public static final int editaddress_ppw_select_qu=0x7f0402d2;
        public static final int editaddress_ppw_select_sheng=0x7f0402d0;
        public static final int editaddress_ppw_select_shi=0x7f0402d1;
        public static final int editaddress_ppw_sure=0x7f0402cf;
        public static final int editaddress_tv_address=0x7f0402cc;
        public static final int editaddress_tv_area=0x7f0402cb;
        public static final int editaddress_tv_setdefault=0x7f0402d4;
        public static final int editaddress_tv_telphone=0x7f0402ca;
        public static final int editaddress_tv_user=0x7f0402c9;
        public static final int email=0x7f040260;
        public static final int emailformat=0x7f0400ce;
        public static final int exit_cancel=0x7f040299;
        public static final int exit_istrue=0x7f040298;
        public static final int exit_msg=0x7f040297;
        public static final int exit_sure=0x7f04029a;
        public static final int extern_partner=0x7f040259;
        public static final int external_token_title=0x7f040251;
        public static final int from_album=0x7f04029c;
        public static final int gender=0x7f04025e;
        public static final int getlocation_title=0x7f040342;
        public static final int getlocation_tv_left=0x7f040343;
        public static final int getlocation_tv_nowcity=0x7f040344;
        public static final int global_preference=0x7f040249;
        public static final int global_preference_summary=0x7f04024a;
        public static final int go_shopping=0x7f040117;
        public static final int go_shopping_text=0x7f04011a;
        public static final int head=0x7f04028a;
        public static final int hello_world=0x7f040021;
        public static final int index_caidan_cuxiao=0x7f0400af;
        public static final int index_caidan_genrenzhongxin=0x7f0400b2;
        public static final int index_caidan_wodedingdan=0x7f0400b0;
        public static final int index_caidan_wodeguanzhu=0x7f0400b1;
        public static final int index_cuxiao=0x7f040092;
        public static final int index_enter=0x7f0400b3;
        public static final int index_fenxiang=0x7f0400a0;
        public static final int index_geren=0x7f040095;
        public static final int index_order=0x7f040094;
        public static final int index_products_new_product_recommendation=0x7f0400ac;
        public static final int index_products_recommended=0x7f0400ab;
        public static final int index_qiangou_jinriqianggou=0x7f0400ae;
        public static final int index_qiangou_shijian=0x7f0400a2;
        public static final int index_qiangou_shijian_fen=0x7f0400a6;
        public static final int index_qiangou_shijian_haisheng=0x7f0400a4;
        public static final int index_qiangou_shijian_miao=0x7f0400a7;
        public static final int index_qiangou_shijian_shi=0x7f0400a5;
        public static final int index_qiangou_shijian_zero=0x7f0400a3;
        public static final int index_qiangou_time=0x7f0400a8;
        public static final int index_qiangou_xianjia=0x7f0400a9;
        public static final int index_qiangou_yuanjia=0x7f0400ad;
        public static final int index_remen=0x7f04009f;
        public static final int index_search_hint=0x7f0402ab;
        public static final int index_search_product=0x7f04009d;
        public static final int index_share=0x7f040096;
        public static final int index_share_text=0x7f04007d;
        public static final int index_shop_treasure=0x7f0400aa;
        public static final int index_shoucang=0x7f040093;
        public static final int index_tab_cuxiao=0x7f0402ac;
        public static final int index_tab_market=0x7f0402af;
        public static final int index_tab_mine=0x7f0402ae;
        public static final int index_tab_order=0x7f0402b0;
        public static final int index_tab_shoppingcar=0x7f0402ad;
        public static final int index_top_gouwu=0x7f04009e;
        public static final int index_top_soumiao_http=0x7f040282;
        public static final int index_top_soumiao_neirong=0x7f040284;
        public static final int index_top_soumiao_title=0x7f040283;
        public static final int index_tuijian=0x7f0400a1;
        public static final int index_tv_beforesale=0x7f0402b1;
        public static final int index_tv_oldprice=0x7f0402b3;
        public static final int index_tv_recommands=0x7f0402b2;
        public static final int index_tv_showprice=0x7f0402b4;
        public static final int install=0x7f040245;
        public static final int integral_jifen=0x7f04026e;
        public static final int integral_keyongjifen=0x7f04026a;
        public static final int integral_onemonth=0x7f04026b;
        public static final int integral_threemonth=0x7f04026c;
        public static final int integral_time=0x7f04026d;
        public static final int integral_why=0x7f04026f;
        public static final int launch_preferences=0x7f040247;
        public static final int layout_product_list_jiage=0x7f0400f3;
        public static final int layout_product_list_jiages=0x7f0400f4;
        public static final int layout_product_list_xiaoliang=0x7f0400f2;
        public static final int layout_product_list_xinpin=0x7f0400f5;
        public static final int load_fail=0x7f040294;
        public static final int load_succeed=0x7f040293;
        public static final int loading=0x7f040292;
        public static final int loadmore=0x7f040080;
        public static final int loadmoring=0x7f040081;
        public static final int logonId=0x7f040263;
        public static final int main_tab1=0x7f04008d;
        public static final int main_tab2=0x7f04008e;
        public static final int main_tab3=0x7f04008f;
        public static final int main_tab4=0x7f040090;
        public static final int main_tab5=0x7f040091;
        public static final int memo_title=0x7f04024e;
        public static final int mobile=0x7f040261;
        public static final int money_sign=0x7f04008c;
        public static final int msg_load_data_failure=0x7f04007a;
        public static final int msg_net_not_connected=0x7f040079;
        public static final int msg_server_error=0x7f04007c;
        public static final int msg_timeout=0x7f04007b;
        public static final int my_integral=0x7f040270;
        public static final int mycashaccount_applymoney=0x7f04032c;
        public static final int mycashaccount_lockmoney=0x7f04032d;
        public static final int mycashaccount_moneylist=0x7f04032e;
        public static final int mycashaccount_title=0x7f04032a;
        public static final int mycashaccount_tv_havemoney=0x7f04032b;
        public static final int mycoupon_result_tv_cancelcoupon=0x7f04031d;
        public static final int mycoupon_result_tv_usercoupon=0x7f04031c;
        public static final int mycoupon_title=0x7f04031e;
        public static final int mycoupon_tv_addweight=0x7f04031f;
        public static final int mycoupon_tv_date=0x7f040325;
        public static final int mycoupon_tv_description=0x7f040324;
        public static final int mycoupon_tv_detail=0x7f040323;
        public static final int mycoupon_tv_linkdate=0x7f040321;
        public static final int mycoupon_tv_money=0x7f040320;
        public static final int mycoupon_tv_name=0x7f040322;
        public static final int myuser_tv_allorder=0x7f04029f;
        public static final int myuser_tv_cashaccount=0x7f0402a5;
        public static final int myuser_tv_coupon_nouse=0x7f040319;
        public static final int myuser_tv_coupon_overdue=0x7f04031b;
        public static final int myuser_tv_coupon_used=0x7f04031a;
        public static final int myuser_tv_likeproducts=0x7f0402a8;
        public static final int myuser_tv_myaddress=0x7f0402a7;
        public static final int myuser_tv_mycoupon=0x7f0402a6;
        public static final int myuser_tv_myorder=0x7f04029e;
        public static final int myuser_tv_order_nodelivery=0x7f0402a1;
        public static final int myuser_tv_order_nogetgoods=0x7f0402a2;
        public static final int myuser_tv_order_nopay=0x7f0402a0;
        public static final int myuser_tv_order_returngoods=0x7f0402a3;
        public static final int myuser_tv_updatephone=0x7f0402aa;
        public static final int myuser_tv_updatepwd=0x7f0402a9;
        public static final int myuser_tv_userdetail=0x7f0402a4;
        public static final int name=0x7f04025d;
        public static final int neterror=0x7f04007f;
        public static final int new_price=0x7f04008b;
        public static final int no_integral_subsidiary=0x7f04023b;
        public static final int nosdcard=0x7f040082;
        public static final int not_null=0x7f040258;
        public static final int notify_urlHint=0x7f040125;
        public static final int order_btnxiangqing=0x7f04015b;
        public static final int order_btnzhifu=0x7f04015c;
        public static final int order_establish=0x7f04013a;
        public static final int order_mode=0x7f04024b;
        public static final int order_sucess=0x7f040295;
        public static final int order_tv_sumcount=0x7f040302;
        public static final int orderdetail_title=0x7f040303;
        public static final int orderdetail_tv_changecode=0x7f04030c;
        public static final int orderdetail_tv_coupon=0x7f040316;
        public static final int orderdetail_tv_freight=0x7f040317;
        public static final int orderdetail_tv_invoice=0x7f04030e;
        public static final int orderdetail_tv_invoice1=0x7f04030f;
        public static final int orderdetail_tv_marketinfo=0x7f040304;
        public static final int orderdetail_tv_note=0x7f040310;
        public static final int orderdetail_tv_note1=0x7f040311;
        public static final int orderdetail_tv_ordernumber=0x7f040308;
        public static final int orderdetail_tv_orderstatus=0x7f040309;
        public static final int orderdetail_tv_ordertime=0x7f04030a;
        public static final int orderdetail_tv_ordertype=0x7f04030b;
        public static final int orderdetail_tv_payinfo=0x7f04030d;
        public static final int orderdetail_tv_paystatus=0x7f040313;
        public static final int orderdetail_tv_payway=0x7f040312;
        public static final int orderdetail_tv_productmoney=0x7f040315;
        public static final int orderdetail_tv_prolist=0x7f040307;
        public static final int orderdetail_tv_realmoney=0x7f040318;
        public static final int orderdetail_tv_rejectinfo=0x7f040305;
        public static final int orderdetail_tv_rejectinfo_info=0x7f040306;
        public static final int orderdetail_tv_sendway=0x7f040314;
        public static final int original_price=0x7f04008a;
        public static final int out_trade_noHint=0x7f040121;
        public static final int partnerHint=0x7f04011f;
        public static final int payPhaseId_title=0x7f040253;
        public static final int payresult_btn_goorderdetail=0x7f0402f6;
        public static final int payresult_title_failure=0x7f0402ef;
        public static final int payresult_title_market=0x7f0402ed;
        public static final int payresult_title_success=0x7f0402ee;
        public static final int payresult_tv_msg_failure=0x7f0402f4;
        public static final int payresult_tv_msg_market=0x7f0402f3;
        public static final int payresult_tv_msg_pointproduct=0x7f0402f2;
        public static final int payresult_tv_msg_success=0x7f0402f5;
        public static final int payresult_tv_ordernumber=0x7f0402f0;
        public static final int payresult_tv_total=0x7f0402f1;
        public static final int photo_cancel=0x7f04029d;
        public static final int point_for_coupons=0x7f040276;
        public static final int pointchangerec_title=0x7f0402c6;
        public static final int pointchangerec_tv_now=0x7f0402c7;
        public static final int pointchangerec_tv_rec=0x7f0402c8;
        public static final int pointmall_gv_item_point=0x7f0400b8;
        public static final int pointmall_tab1=0x7f0400b5;
        public static final int pointmall_tab2=0x7f0400b6;
        public static final int pointmall_title=0x7f0400b4;
        public static final int pointmall_tv_item_change=0x7f0400b9;
        public static final int pointmall_tv_like=0x7f0400b7;
        public static final int popup_result=0x7f04024c;
        public static final int preference_attributes=0x7f040248;
        public static final int prodcut_add_comment_et_hint=0x7f040205;
        public static final int prodcut_add_comment_et_hinttext=0x7f040204;
        public static final int prodcut_add_comment_tv_text=0x7f040206;
        public static final int product_add_comment_pingfen=0x7f040202;
        public static final int product_add_comment_pinglun_defvalue=0x7f040203;
        public static final int product_details_package_view=0x7f040108;
        public static final int product_details_quality_assurance=0x7f040109;
        public static final int product_details_using_method=0x7f040107;
        public static final int product_info_addshoppingcart=0x7f040100;
        public static final int product_info_addshoppingcarterror_kucun_wuhuo=0x7f040101;
        public static final int product_info_comment=0x7f0400ff;
        public static final int product_info_comment_all=0x7f040110;
        public static final int product_info_comment_no=0x7f04010f;
        public static final int product_info_comment_nook=0x7f04010e;
        public static final int product_info_comment_ok=0x7f04010d;
        public static final int product_info_comment_okdu=0x7f04010c;
        public static final int product_info_comment_okdu_value=0x7f04010b;
        public static final int product_info_comment_text=0x7f0400fd;
        public static final int product_info_continue_drag=0x7f040106;
        public static final int product_info_info_proNO=0x7f04010a;
        public static final int product_info_kucun=0x7f0400f9;
        public static final int product_info_kucun_wuhuo=0x7f0400fb;
        public static final int product_info_kucun_youhuo=0x7f0400fa;
        public static final int product_info_lianxikefu=0x7f040104;
        public static final int product_info_like=0x7f040102;
        public static final int product_info_marketprice=0x7f0400f8;
        public static final int product_info_online_customer_service=0x7f040105;
        public static final int product_info_param=0x7f0400fc;
        public static final int product_info_proinfo_title=0x7f0400f7;
        public static final int product_info_shopcart=0x7f040103;
        public static final int product_info_title=0x7f0400f6;
        public static final int productinfo_title=0x7f0402b5;
        public static final int productinfo_tv_addtoshoppingcar=0x7f0402bb;
        public static final int productinfo_tv_buy=0x7f0402c3;
        public static final int productinfo_tv_buynum=0x7f0402c1;
        public static final int productinfo_tv_change=0x7f0402c5;
        public static final int productinfo_tv_choose=0x7f0402b6;
        public static final int productinfo_tv_comment=0x7f0402b7;
        public static final int productinfo_tv_comment_num=0x7f0402b8;
        public static final int productinfo_tv_kucun_num=0x7f0402c0;
        public static final int productinfo_tv_like=0x7f0402b9;
        public static final int productinfo_tv_more=0x7f0402bd;
        public static final int productinfo_tv_offline=0x7f0402bc;
        public static final int productinfo_tv_point=0x7f0402c4;
        public static final int productinfo_tv_shoppingcar=0x7f0402ba;
        public static final int productinfo_tv_stock=0x7f0402be;
        public static final int productinfo_tv_stock1=0x7f0402bf;
        public static final int productinfo_tv_sure=0x7f0402c2;
        public static final int ptr_last_updated=0x7f040015;
        public static final int ptr_pull_to_refresh=0x7f040012;
        public static final int ptr_refreshing=0x7f040014;
        public static final int ptr_release_to_refresh=0x7f040013;
        public static final int pull_to_refresh=0x7f04028b;
        public static final int pull_to_refresh_pull_label=0x7f04000d;
        public static final int pull_to_refresh_refreshing_label=0x7f04000f;
        public static final int pull_to_refresh_release_label=0x7f04000e;
        public static final int pull_to_refresh_tap_label=0x7f040010;
        public static final int pullup_to_load=0x7f040290;
        public static final int refresh_fail=0x7f04028f;
        public static final int refresh_succeed=0x7f04028e;
        public static final int refreshing=0x7f04028d;
        public static final int release_to_load=0x7f040291;
        public static final int release_to_refresh=0x7f04028c;
        public static final int remote_call_failed=0x7f04011e;
        public static final int result=0x7f040246;
        public static final int result_status_title=0x7f04024d;
        public static final int result_title=0x7f04024f;
        public static final int s_c_o_bt_gofukuai=0x7f040194;
        public static final int s_c_o_bt_pay_huodaofuk=0x7f040198;
        public static final int s_c_o_bt_pay_xianjinzhanghu=0x7f040199;
        public static final int s_c_o_bt_pay_zhifubao=0x7f040197;
        public static final int s_c_o_bt_waitgofukuai=0x7f040195;
        public static final int s_c_o_bt_wancheng=0x7f040196;
        public static final int s_c_o_tv_dingdanhao=0x7f04018e;
        public static final int s_c_o_tv_pay=0x7f040190;
        public static final int s_c_o_tv_payway=0x7f040192;
        public static final int s_c_o_tv_tishi=0x7f040193;
        public static final int s_c_o_tv_text_dingdanhao=0x7f04018d;
        public static final int s_c_o_tv_text_dingdanhaotitle=0x7f04018c;
        public static final int s_c_o_tv_text_dingdantijiaotitle=0x7f04018b;
        public static final int s_c_o_tv_text_pay=0x7f04018f;
        public static final int s_c_o_tv_text_payway=0x7f040191;
        public static final int s_o_a_o_i_tv_dingdanhao=0x7f0401ae;
        public static final int s_o_a_o_i_tv_money=0x7f0401b2;
        public static final int s_o_a_o_i_tv_state=0x7f0401b0;
        public static final int s_o_a_o_i_tv_text_dingdanhao=0x7f0401ad;
        public static final int s_o_a_o_i_tv_text_money=0x7f0401b1;
        public static final int s_o_a_o_i_tv_text_state=0x7f0401af;
        public static final int s_o_a_o_i_tv_text_time=0x7f0401b3;
        public static final int s_o_a_o_i_tv_time=0x7f0401b4;
        public static final int s_o_a_o_l_allorder=0x7f0401aa;
        public static final int s_o_a_o_l_nopay=0x7f0401ab;
        public static final int s_o_a_o_l_nosend=0x7f0401ac;
        public static final int s_o_a_o_l_title=0x7f0401a9;
        public static final int s_u_r_i_tv_recipient_address=0x7f04019e;
        public static final int s_u_r_i_tv_recipient_bianji=0x7f0401a0;
        public static final int s_u_r_i_tv_recipient_btnadd=0x7f0401a2;
        public static final int s_u_r_i_tv_recipient_defaultaddress=0x7f0401a3;
        public static final int s_u_r_i_tv_recipient_name=0x7f04019b;
        public static final int s_u_r_i_tv_recipient_phone=0x7f04019c;
        public static final int s_u_r_i_tv_recipient_setdefault=0x7f04019f;
        public static final int s_u_r_i_tv_recipient_shanchu=0x7f0401a1;
        public static final int s_u_r_i_tv_recipient_text_address=0x7f04019d;
        public static final int s_u_r_recipient_info=0x7f04019a;
        public static final int s_y_i_tv_confirm_youhuiquan=0x7f0401a8;
        public static final int s_y_i_tv_youhuiquan_content=0x7f0401a6;
        public static final int s_y_i_tv_youhuiquan_time=0x7f0401a7;
        public static final int s_y_i_tv_youhuiquan_type=0x7f0401a5;
        public static final int s_y_tv_youhuiquan=0x7f0401a4;
        public static final int search_hot_search=0x7f0400f1;
        public static final int search_keybod_isnull=0x7f0400f0;
        public static final int search_product=0x7f04009c;
        public static final int sellerHint=0x7f040120;
        public static final int settings=0x7f040241;
        public static final int share_cancel=0x7f040354;
        public static final int share_copy_link=0x7f04009b;
        public static final int share_link_code=0x7f04009a;
        public static final int share_link_title=0x7f040099;
        public static final int share_product_info=0x7f040097;
        public static final int share_qq_friend=0x7f040351;
        public static final int share_qq_zone=0x7f040352;
        public static final int share_register=0x7f040098;
        public static final int share_sina=0x7f040353;
        public static final int share_title=0x7f04034e;
        public static final int share_wechat_circle=0x7f040350;
        public static final int share_wechat_friend=0x7f04034f;
        public static final int shopping_add_order_addressorpayisnull=0x7f04018a;
        public static final int shopping_add_order_note=0x7f04015e;
        public static final int shopping_add_order_note_hint=0x7f04015d;
        public static final int shopping_add_order_title=0x7f04015f;
        public static final int shopping_allorder_item_parent_btn_applyreturngoods=0x7f0402fc;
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
