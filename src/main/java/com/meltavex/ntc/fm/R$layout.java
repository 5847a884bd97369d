package com.meltavex.ntc.fm;

/**
 * Layout resource IDs, type byte 0x03, used for setContentView and inflation. Entries 0x00 to 0x1b
 * follow name order, from activity_about to view_string.
 */
public final class R$layout {
    /** about
         */
    public static final int activity_about=0x7f030000;
    /** 闹钟设置
         */
    public static final int activity_alarm=0x7f030001;
    public static final int activity_channel=0x7f030002;
    public static final int activity_feedback=0x7f030003;
    public static final int activity_fm=0x7f030004;
    /** 好友列表
         */
    public static final int activity_friends_list=0x7f030005;
    /** 引导页
         */
    public static final int activity_guide=0x7f030006;
    /** 登录界面
         */
    public static final int activity_login=0x7f030007;
    /** 设置界面
         */
    public static final int activity_setting=0x7f030008;
    public static final int activity_share=0x7f030009;
    /** 自动更新dialog
         */
    public static final int dialog_autoupdate=0x7f03000a;
    /** 登录dialog
         */
    public static final int dialog_login=0x7f03000b;
    public static final int dialog_sleepmode=0x7f03000c;
    public static final int item_fm_channel=0x7f03000d;
    /** 搜索好友列表的item
         */
    public static final int item_friend=0x7f03000e;
    /** 引导页面的pager
         */
    public static final int item_guidepager=0x7f03000f;
    /** 播放器歌词界面
         */
    public static final int lyric_layout=0x7f030010;
    /**
     * menu_fm and menu_setting are layouts. The only menu resource is R$menu.activity_fm,
     * 0x7f0a0000, which also differs from activity_fm here at 0x7f030004.
     */
    public static final int menu_fm=0x7f030011;
    public static final int menu_setting=0x7f030012;
    public static final int popup_char=0x7f030013;
    /** 创建相册
         */
    public static final int renren_sdk_create_album=0x7f030014;
    /** 登录界面
         */
    public static final int renren_sdk_login_entry=0x7f030015;
    /** repair list
         */
    public static final int renren_sdk_pay_repair=0x7f030016;
    public static final int renren_sdk_pay_repair_item=0x7f030017;
    /** 发布状态
         */
    public static final int renren_sdk_status_pub=0x7f030018;
    public static final int renren_sdk_upload_photo=0x7f030019;
    public static final int umeng_common_download_notification=0x7f03001a;
    public static final int view_string=0x7f03001b;
}
