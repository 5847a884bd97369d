package com.meltavex.ntc.fm;

/**
 * View ID constants, type byte 0x0b, used for findViewById and view lookups. Entries here do not
 * follow name order: toolbar_head is 0x00, toolbar_back is 0x01, and the last, menu_settings, is
 * 0xc4. findViewById returns null when no view in the searched tree carries the ID, so a constant
 * from the wrong layout yields null rather than an error.
 */
public final class R$id {
    /** 关于
         */
    public static final int about_layout=0x7f0b0062;
    public static final int add_icon=0x7f0b0084;
    public static final int alarm_info_layout=0x7f0b0006;
    /** 闹钟相关layout
         */
    public static final int alarm_layout=0x7f0b005a;
    public static final int alarm_repeat_layout=0x7f0b000a;
    public static final int alarm_repeat_msg=0x7f0b000b;
    public static final int alarm_time_layout=0x7f0b000c;
    public static final int alarm_time_msg=0x7f0b000d;
    public static final int alarm_switch=0x7f0b0005;
    public static final int auto_download_switch=0x7f0b0059;
    /** 自动下载相关
         */
    public static final int auto_download_text=0x7f0b0058;
    public static final int auto_update_layout=0x7f0b0057;
    public static final int auto_update_hint=0x7f0b006f;
    public static final int big_toolbar_back=0x7f0b0003;
    public static final int big_toolbar_cancel=0x7f0b0043;
    public static final int big_toolbar_edit=0x7f0b0018;
    public static final int big_toolbar_finish=0x7f0b0044;
    public static final int big_toolbar_fm_back=0x7f0b0019;
    public static final int big_toolbar_login=0x7f0b004d;
    public static final int big_toolbar_submit=0x7f0b001c;
    public static final int btn_auto_update=0x7f0b0070;
    public static final int btn_cancel_update=0x7f0b0071;
    /**
     * name_text, name_view, passwd_text and passwd_view take entries 0x72 to 0x75, apart from
     * login_username (0x48) and login_password (0x4a). The two groups are different IDs and do not
     * find each other's views.
     */
    public static final int name_text=0x7f0b0072;
    public static final int name_view=0x7f0b0073;
    public static final int passwd_text=0x7f0b0074;
    public static final int passwd_view=0x7f0b0075;
    public static final int btn_clean_search=0x7f0b003f;
    public static final int btn_delete_name=0x7f0b0049;
    public static final int btn_delete_password=0x7f0b004b;
    /** 喜欢按钮
         */
    public static final int btn_like=0x7f0b0035;
    /** 歌词设置按钮
         */
    public static final int btn_lyric_set_off=0x7f0b0030;
    /**
     * btn_lyric_set_on is 0x29 and btn_lyric_set_off is 0x30; they are two separate IDs.
     */
    public static final int btn_lyric_set_on=0x7f0b0029;
    /** 下一首
         */
    public static final int btn_next=0x7f0b0036;
    /** 分享按钮
         */
    public static final int btn_share=0x7f0b0034;
    public static final int btn_share_cancel=0x7f0b0065;
    public static final int btn_share_send=0x7f0b006e;
    public static final int friends_list=0x7f0b0040;
    /**
     * cd_cover here is 0x7f0b0026, a view ID. The drawable of the same name is 0x7f02002f in
     * R$drawable, and the two are not interchangeable.
     */
    public static final int cd_cover=0x7f0b0026;
    public static final int cd_cover_hover=0x7f0b0027;
    public static final int cd_info=0x7f0b002a;
    public static final int cd_layout=0x7f0b0025;
    public static final int cdcover_progress=0x7f0b0028;
    public static final int channels=0x7f0b001f;
    public static final int check=0x7f0b0087;
    public static final int feedback_layout=0x7f0b0064;
    public static final int delete_icon=0x7f0b0082;
    public static final int edit_share=0x7f0b0066;
    public static final int editsearch=0x7f0b003e;
    public static final int enable_icon=0x7f0b0083;
    public static final int feedback_edit=0x7f0b001b;
    public static final int fm_icon=0x7f0b0080;
    public static final int fm_icon_cover=0x7f0b0081;
    public static final int fm_name=0x7f0b0085;
    public static final int fm_choose_layout=0x7f0b0007;
    public static final int fm_choose_text=0x7f0b0008;
    public static final int fm_selection=0x7f0b0023;
    public static final int fm_sliper=0x7f0b0022;
    public static final int fm_sliper_progress=0x7f0b0024;
    public static final int forground=0x7f0b0039;
    public static final int goto_app=0x7f0b008c;
    public static final int grid_show_face=0x7f0b006d;
    public static final int guide_layout=0x7f0b0063;
    /**
     * hour_add to hour_text use 0x76 to 0x79, and minute_add to minute_text use 0x7b to 0x7e, with
     * sleep_mode_setting at 0x7a between them.
     */
    public static final int hour_add=0x7f0b0076;
    public static final int hour_edit=0x7f0b0077;
    public static final int hour_minus=0x7f0b0078;
    public static final int hour_text=0x7f0b0079;
    public static final int icon=0x7f0b0088;
    public static final int img_bg_home_up=0x7f0b0021;
    public static final int img_reddot_delete=0x7f0b006a;
    public static final int img_select_emotion=0x7f0b0069;
    public static final int img_select_friend=0x7f0b0068;
    public static final int invite_friends=0x7f0b0042;
    public static final int invitefriend=0x7f0b008a;
    /**
     * viewguide (0x45), guide_layout (0x63) and guidepager_layout (0x8b) are three distinct IDs.
     */
    public static final int viewguide=0x7f0b0045;
    /** 搜索框
         */
    public static final int layout_search_bar=0x7f0b003d;
    public static final int login_password=0x7f0b004a;
    public static final int login_remark=0x7f0b004c;
    public static final int login_username=0x7f0b0048;
    public static final int login_wrapper=0x7f0b0047;
    public static final int user_icon=0x7f0b004e;
    public static final int user_icon_cover=0x7f0b004f;
    public static final int user_info_layout=0x7f0b0004;
    /** 登出相关
         */
    public static final int logout_view=0x7f0b0050;
    public static final int user_name=0x7f0b0051;
    /** 歌词
         */
    public static final int lyric_bottom=0x7f0b0033;
    public static final int lyric_content=0x7f0b008d;
    /**
     * lyric_layout is also a layout name, 0x7f030010 in R$layout. This view ID, 0x7f0b002d, cannot
     * be passed to inflation.
     */
    public static final int lyric_layout=0x7f0b002d;
    public static final int lyric_line=0x7f0b0031;
    public static final int lyric_list=0x7f0b0032;
    /**
     * menu_item_exit, menu_item_more and menu_item_setting share names with R$drawable entries
     * 0x56 to 0x58. These view IDs are 0x90, 0x8e and 0x8f.
     */
    public static final int menu_item_exit=0x7f0b0090;
    public static final int menu_item_more=0x7f0b008e;
    public static final int menu_item_setting=0x7f0b008f;
    /**
     * menu_settings as a view or item ID is 0x7f0b00c4; the string of the same name is 0x7f060025
     * in R$string.
     */
    public static final int menu_settings=0x7f0b00c4;
    public static final int minute_add=0x7f0b007b;
    public static final int minute_edit=0x7f0b007c;
    public static final int minute_minus=0x7f0b007d;
    public static final int minute_text=0x7f0b007e;
    public static final int name=0x7f0b0089;
    public static final int sleep_mode_cancel=0x7f0b007f;
    public static final int sleep_mode_image=0x7f0b005e;
    public static final int sleep_mode_layout=0x7f0b005d;
    public static final int sleep_mode_msg=0x7f0b0060;
    public static final int sleep_mode_setting=0x7f0b007a;
    public static final int sleep_mode_switch=0x7f0b0061;
    public static final int sleep_mode_text=0x7f0b005f;
    public static final int network_3g_layout=0x7f0b0053;
    public static final int network_setting_img=0x7f0b0054;
    public static final int network_setting_msg=0x7f0b0055;
    public static final int network_switch=0x7f0b0056;
    public static final int pop_layout=0x7f0b0091;
    public static final int private_fm_gridview=0x7f0b0013;
    public static final int private_fm_progress=0x7f0b0012;
    public static final int private_fm_title=0x7f0b0011;
    public static final int public_fm_gridview=0x7f0b0017;
    public static final int public_fm_progress=0x7f0b0016;
    public static final int request_userinfo_progress=0x7f0b0052;
    public static final int section=0x7f0b0086;
    public static final int setting=0x7f0b0020;
    public static final int sideBar=0x7f0b0041;
    public static final int singer_name=0x7f0b002f;
    public static final int singer_name_lyric=0x7f0b002c;
    public static final int song_name=0x7f0b002e;
    public static final int song_name_lyric=0x7f0b002b;
    public static final int text_alarm_repeat=0x7f0b005b;
    public static final int text_alarm_time=0x7f0b005c;
    public static final int text_song_name=0x7f0b006c;
    public static final int text_song_singer=0x7f0b006b;
    public static final int text_surplus_num=0x7f0b0067;
    public static final int logout=0x7f0b0092;
    public static final int logoutcancel=0x7f0b0093;
    public static final int guidepager_layout=0x7f0b008b;
    public static final int title=0x7f0b003a;
    public static final int toolbar_cancel=0x7f0b003b;
    public static final int toolbar_channel_setting=0x7f0b0037;
    public static final int fm_alarm=0x7f0b0009;
    /** private fm
         */
    public static final int private_fm_layout=0x7f0b0010;
    public static final int toolbar_edit=0x7f0b000e;
    public static final int toolbar_finish=0x7f0b003c;
    public static final int toolbar_fm_back=0x7f0b000f;
    /** public fm
         */
    public static final int public_fm_layout=0x7f0b0014;
    public static final int public_fm_title=0x7f0b0015;
    public static final int toolbar_net_status=0x7f0b001e;
    public static final int toolbar_login=0x7f0b0046;
    public static final int toolbar_setting=0x7f0b0038;
    public static final int toolbar_submit=0x7f0b001a;
    public static final int toolbar_title=0x7f0b001d;
    /**
     * IDs from 0x94 to 0xbc belong to the renren_sdk_ views, along with renren_album_name_value at
     * 0xa0.
     */
    public static final int renren_sdk_create_album_cancel=0x7f0b009f;
    public static final int renren_sdk_create_album_submit=0x7f0b009e;
    public static final int renren_sdk_album_description_label=0x7f0b009c;
    public static final int renren_sdk_album_description_value=0x7f0b009d;
    public static final int renren_sdk_album_location_label=0x7f0b009a;
    public static final int renren_sdk_album_location_value=0x7f0b009b;
    /**
     * renren_album_name_value (0xa0) and renren_sdk_album_name_value (0x97) differ only by the
     * sdk_ part and are separate IDs.
     */
    public static final int renren_album_name_value=0x7f0b00a0;
    public static final int renren_sdk_album_name_label=0x7f0b0096;
    public static final int renren_sdk_album_name_value=0x7f0b0097;
    public static final int renren_sdk_album_visible_value=0x7f0b0099;
    public static final int renren_sdk_album_visible_label=0x7f0b0098;
    public static final int renren_sdk_login_confirm_button=0x7f0b00a3;
    public static final int renren_sdk_login_entry_password=0x7f0b00a2;
    public static final int renren_sdk_login_entry_username=0x7f0b00a1;
    public static final int renren_sdk_pay_repair_logo_image_view=0x7f0b00a4;
    public static final int renren_sdk_pay_repair_order_list=0x7f0b00a6;
    public static final int renren_sdk_pay_repair_overview_text_view=0x7f0b00a5;
    public static final int renren_sdk_pay_repair_remove_all_button=0x7f0b00a7;
    public static final int renren_sdk_pay_repair_item=0x7f0b00a8;
    public static final int renren_sdk_pay_repair_item_order_num=0x7f0b00a9;
    public static final int renren_sdk_pay_repair_item_amount=0x7f0b00aa;
    public static final int renren_sdk_pay_repair_item_time=0x7f0b00ab;
    public static final int renren_sdk_pay_repair_item_bid=0x7f0b00ac;
    public static final int renren_sdk_pay_repair_item_des=0x7f0b00ad;
    public static final int renren_sdk_pay_repair_item_status=0x7f0b00ae;
    public static final int renren_sdk_pay_repair_item_repair_button=0x7f0b00af;
    public static final int renren_sdk_photo_caption_counter=0x7f0b00b8;
    public static final int renren_sdk_photo_caption_value=0x7f0b00b9;
    public static final int renren_sdk_photo_view_image=0x7f0b00ba;
    public static final int renren_sdk_profile_name=0x7f0b0095;
    public static final int renren_sdk_profile_photo=0x7f0b0094;
    public static final int renren_sdk_status_cancel=0x7f0b00b3;
    public static final int renren_sdk_status_ch_counter=0x7f0b00b0;
    public static final int renren_sdk_status_edit_text=0x7f0b00b1;
    public static final int renren_sdk_status_pub_buttons=0x7f0b00b7;
    public static final int renren_sdk_status_publish=0x7f0b00b2;
    /** 用户信息
         */
    public static final int renren_sdk_status_user_info=0x7f0b00b4;
    public static final int renren_sdk_title_logo=0x7f0b00b5;
    public static final int renren_sdk_title_text=0x7f0b00b6;
    public static final int renren_sdk_upload_photo_submit=0x7f0b00bb;
    public static final int renren_sdk_upload_photo_cancel=0x7f0b00bc;
    /**
     * The umeng_common_ IDs take 0xbd to 0xc3.
     */
    public static final int umeng_common_app=0x7f0b00bd;
    public static final int umeng_common_appIcon=0x7f0b00be;
    public static final int umeng_common_description=0x7f0b00c2;
    public static final int umeng_common_notification=0x7f0b00c0;
    public static final int umeng_common_progress_bar=0x7f0b00c3;
    public static final int umeng_common_progress_text=0x7f0b00bf;
    public static final int umeng_common_title=0x7f0b00c1;
    public static final int toolbar_head=0x7f0b0000;
    public static final int toolbar_back=0x7f0b0001;
    public static final int version=0x7f0b0002;
}
