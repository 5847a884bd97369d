package com.meltavex.ntc.fm;

public final class R$string {
    /**
     * String resource IDs, type byte 0x06, used for getString and setText(int). Entries do not
     * follow name order: renren_sdk_title_label is entry 0x00, and the UM strings close the type
     * at 0x77 to 0x7f. TextView.setText(int) looks the int up as a string resource, so a plain
     * number must be turned into a String before display or it is read as a resource ID.
     */
    public static final int UMAppUpdate=0x7f06007c;
    public static final int UMBreak_Network=0x7f060077;
    public static final int UMDialog_InstallAPK=0x7f06007f;
    public static final int UMGprsCondition=0x7f06007a;
    public static final int UMNewVersion=0x7f060079;
    public static final int UMNotNow=0x7f06007d;
    public static final int UMToast_IsUpdating=0x7f06007e;
    public static final int UMUpdateNow=0x7f06007b;
    public static final int UMUpdateTitle=0x7f060078;
    /** 关于
         */
    public static final int about=0x7f060031;
    /** 添加好友dialog的fm name
         */
    public static final int add_friend_fm_name=0x7f06004c;
    /** 闹钟相关
         */
    public static final int alarm=0x7f060064;
    public static final int alarm_fmchannel_set_failed_msg=0x7f06006f;
    public static final int alarm_repeat=0x7f060067;
    public static final int alarm_repeat_all_day=0x7f060069;
    public static final int alarm_repeat_set_failed_msg=0x7f06006e;
    public static final int alarm_set_failed_msg=0x7f06006d;
    public static final int alarm_setting=0x7f060065;
    public static final int alarm_switch=0x7f060066;
    /**
     * app_name (0x24), title_activity_fm (0x26) and app_title (0x27) are separate strings.
     */
    public static final int app_name=0x7f060024;
    public static final int app_title=0x7f060027;
    /**
     * app_version_num is a string resource. Its text is read from Resources; this int, 0x7f06002a,
     * is only the key.
     */
    public static final int app_version_num=0x7f06002a;
    /** 自动下载
         */
    public static final int auto_download_music=0x7f06002f;
    public static final int auto_update_fav_songs_hint=0x7f060043;
    public static final int auto_update_fav_songs_title=0x7f060042;
    public static final int back=0x7f060047;
    /**
     * cancel (0x29), renren_sdk_cancel (0x07) and renren_sdk_status_cancel (0x12) are three
     * entries, so changing one text leaves the others as they are.
     */
    public static final int cancel=0x7f060029;
    public static final int channels_desc=0x7f060076;
    public static final int edit=0x7f060045;
    /** 喜欢收藏
         */
    public static final int fav_fm_name=0x7f06004b;
    public static final int feedback=0x7f060033;
    /** 反馈界面title
         */
    public static final int feedback_title=0x7f060034;
    public static final int finish=0x7f060046;
    public static final int fm_choose=0x7f06006a;
    public static final int fmchannel_title=0x7f060044;
    public static final int get_cdcover_img_failed_msg=0x7f060061;
    /** 引导
         */
    public static final int guide=0x7f060032;
    /**
     * online (0x40) sits one entry below offline (0x41), opposite to name order, so pick each by
     * its field.
     */
    public static final int home_net_status_offline=0x7f060041;
    public static final int home_net_status_online=0x7f060040;
    public static final int hour=0x7f060070;
    public static final int invite=0x7f06005c;
    /** 邀请朋友
         */
    public static final int invite_friends=0x7f06005b;
    /** 登录button
         */
    public static final int login_action=0x7f060038;
    public static final int login_info_empty=0x7f06003b;
    /** 密码
         */
    public static final int login_password_title=0x7f060037;
    public static final int login_prompt_msg=0x7f06003f;
    public static final int login_remark_msg=0x7f06003a;
    /** 账户登陆
         */
    public static final int login_title=0x7f060035;
    /** 用户名
         */
    public static final int login_username_title=0x7f060036;
    /** 登出button
         */
    public static final int logout_action=0x7f060039;
    public static final int logout_msg=0x7f06002c;
    /** 描述
         */
    public static final int lyric_desc=0x7f060074;
    /** setting
         */
    public static final int menu_settings=0x7f060025;
    public static final int minute=0x7f060071;
    public static final int network_setting_desc=0x7f06002e;
    public static final int network_setting_title=0x7f06002d;
    /** 网络不可用
         */
    public static final int network_unavaliable=0x7f06003c;
    /** 好
         */
    public static final int ok=0x7f060028;
    public static final int pending_dialog_title=0x7f060059;
    /**
     * private_fm_name (0x4a) and private_fm_title (0x48) are distinct strings.
     */
    public static final int private_fm_name=0x7f06004a;
    /** 私人电台
         */
    public static final int private_fm_title=0x7f060048;
    /** 公共音乐标题
         */
    public static final int public_fm_title=0x7f060049;
    public static final int renren_sdk_album_description_hint=0x7f06000b;
    public static final int renren_sdk_album_description_label=0x7f060005;
    public static final int renren_sdk_album_location_hint=0x7f06000a;
    public static final int renren_sdk_album_location_label=0x7f060004;
    public static final int renren_sdk_album_name_hint=0x7f060009;
    public static final int renren_sdk_album_name_label=0x7f060002;
    public static final int renren_sdk_album_visible_label=0x7f060003;
    public static final int renren_sdk_cancel=0x7f060007;
    public static final int renren_sdk_login=0x7f060019;
    public static final int renren_sdk_long_status=0x7f060013;
    public static final int renren_sdk_mobile_album=0x7f06000d;
    public static final int renren_sdk_object_init_error=0x7f060015;
    public static final int renren_sdk_password=0x7f060018;
    public static final int renren_sdk_pay_repair_btn_text=0x7f06001d;
    public static final int renren_sdk_pay_repair_order_amount=0x7f06001f;
    public static final int renren_sdk_pay_repair_order_bid=0x7f060021;
    public static final int renren_sdk_pay_repair_order_des=0x7f060022;
    public static final int renren_sdk_pay_repair_order_number=0x7f06001e;
    public static final int renren_sdk_pay_repair_order_status=0x7f060023;
    public static final int renren_sdk_pay_repair_order_time=0x7f060020;
    public static final int renren_sdk_pay_repair_overview=0x7f06001b;
    public static final int renren_sdk_pay_repair_remove_all=0x7f06001c;
    public static final int renren_sdk_photo_caption_hint=0x7f06000c;
    public static final int renren_sdk_publish_null_status_alert=0x7f060016;
    public static final int renren_sdk_publish_status_hint=0x7f060014;
    public static final int renren_sdk_status_cancel=0x7f060012;
    public static final int renren_sdk_status_hint=0x7f06000e;
    public static final int renren_sdk_status_publish=0x7f060011;
    public static final int renren_sdk_status_publish_failed=0x7f060010;
    public static final int renren_sdk_status_publish_success=0x7f06000f;
    public static final int renren_sdk_submit=0x7f060006;
    public static final int renren_sdk_title_label=0x7f060000;
    public static final int renren_sdk_title_upload_label=0x7f060001;
    public static final int renren_sdk_upload=0x7f060008;
    public static final int renren_sdk_upload_photo_change_user=0x7f06001a;
    public static final int renren_sdk_username=0x7f060017;
    public static final int repeat_empty_msg=0x7f06006c;
    /**
     * The request_ strings sit between 0x4d and 0x62 in no name order; fetch each by its field.
     */
    public static final int request_add_friend_radio_failed_msg=0x7f060051;
    public static final int request_cancel_like_song_failed_msg=0x7f06005f;
    public static final int request_delete_friend_radio_failed_msg=0x7f060052;
    public static final int request_emotion_failed_msg=0x7f060055;
    public static final int request_friends_invite_failed_msg=0x7f060058;
    public static final int request_friends_list_failed_msg=0x7f060057;
    public static final int request_friends_list_msg=0x7f060056;
    public static final int request_get_fav_songslist_failed_msg=0x7f060060;
    public static final int request_get_private_songs_failed_msg=0x7f060054;
    public static final int request_get_public_songs_failed_msg=0x7f060053;
    public static final int request_like_one_song_failed_msg=0x7f06005e;
    public static final int request_private_radio_failed_msg=0x7f060050;
    public static final int request_public_radio_failed_msg=0x7f06004f;
    public static final int request_send_newsfeed_for_first_login_failed_msg=0x7f060062;
    public static final int request_share_song_failed_msg=0x7f06005d;
    public static final int request_user_info_failed_msg=0x7f06004e;
    public static final int request_user_info_msg=0x7f06004d;
    public static final int select_friends_title=0x7f06005a;
    /**
     * server_error (0x3d) and socket_timeout_error (0x3e) are separate messages, so a caller
     * chooses which failure to report.
     */
    public static final int server_error=0x7f06003d;
    /** description
         */
    public static final int setting_desc=0x7f060075;
    public static final int setting_empty_msg=0x7f06006b;
    /**
     * setting_title (0x2b), setting_desc (0x75) and menu_settings (0x25) are three separate
     * strings.
     */
    public static final int setting_title=0x7f06002b;
    public static final int sleep_mode=0x7f060030;
    public static final int sleep_mode_enable_failed_msg=0x7f060073;
    public static final int sleep_mode_time_set_title=0x7f060072;
    public static final int socket_timeout_error=0x7f06003e;
    public static final int submit=0x7f060063;
    public static final int time=0x7f060068;
    public static final int title_activity_fm=0x7f060026;
}
