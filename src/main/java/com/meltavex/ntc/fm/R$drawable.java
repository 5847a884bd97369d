package com.meltavex.ntc.fm;

/**
 * Drawable resource IDs, type byte 0x02. Entries here run in name order from about at 0x00 to
 * topbar at 0x90, 145 in all. Names shared with other types, such as cd_cover (0x7f0b0026 in R$id)
 * or setting (0x7f0b0020 in R$id), denote different resources, so take the constant from the class
 * that matches the call.
 */
public final class R$drawable {
    public static final int about=0x7f020000;
    /** 关于中的icon
         */
    public static final int about_icon=0x7f020001;
    /** 关于中的text
         */
    public static final int about_text=0x7f020002;
    public static final int addfriend=0x7f020003;
    public static final int avatar=0x7f020004;
    public static final int avatar_shadow=0x7f020005;
    /**
     * bg (0x06) and the bg_ family are distinct entries; bg_home_down and bg_home_up, at 0x0d and
     * 0x0e, are separate from bg_home at 0x0c.
     */
    public static final int bg=0x7f020006;
    public static final int bg_button=0x7f020007;
    public static final int bg_contact_search=0x7f020008;
    public static final int bg_contact_search_edittext=0x7f020009;
    public static final int bg_cover=0x7f02000a;
    public static final int bg_exit=0x7f02000b;
    /** 首页背景
         */
    public static final int bg_home=0x7f02000c;
    public static final int bg_home_down=0x7f02000d;
    public static final int bg_home_up=0x7f02000e;
    public static final int bg_hover=0x7f02000f;
    public static final int bg_morefm=0x7f020010;
    public static final int bg_setting=0x7f020011;
    public static final int bluedot_add=0x7f020012;
    public static final int btn_del_search=0x7f020013;
    public static final int btn_del_search_normal=0x7f020014;
    public static final int btn_goto_app=0x7f020015;
    public static final int btn_goto_app_normal=0x7f020016;
    public static final int btn_goto_app_pressed=0x7f020017;
    public static final int button_big_blue=0x7f020018;
    public static final int button_big_grey=0x7f020019;
    public static final int button_invite=0x7f02001a;
    /**
     * button_like through button_like_on_hover are four distinct entries, 0x1b to 0x1e; each hover
     * look is its own drawable.
     */
    public static final int button_like=0x7f02001b;
    public static final int button_like_hover=0x7f02001c;
    public static final int button_like_on=0x7f02001d;
    public static final int button_like_on_hover=0x7f02001e;
    public static final int button_next=0x7f02001f;
    public static final int button_next_hover=0x7f020020;
    /**
     * Four separate drawables, 0x21 to 0x24. The 2 variants are their own entries, not states of
     * button_set_lyric_off or button_set_lyric_on.
     */
    public static final int button_set_lyric_off=0x7f020021;
    public static final int button_set_lyric_off2=0x7f020022;
    public static final int button_set_lyric_on=0x7f020023;
    public static final int button_set_lyric_on2=0x7f020024;
    public static final int button_share=0x7f020025;
    public static final int button_share_hover=0x7f020026;
    public static final int button_topbar=0x7f020027;
    public static final int button_topbar_back=0x7f020028;
    public static final int button_topbar_back_hover=0x7f020029;
    public static final int button_topbar_hover=0x7f02002a;
    public static final int button_topbar_music_left=0x7f02002b;
    public static final int button_topbar_music_left_hover=0x7f02002c;
    public static final int button_topbar_music_right=0x7f02002d;
    public static final int button_topbar_music_right_hover=0x7f02002e;
    /** 播放器专辑封面
         */
    public static final int cd_cover=0x7f02002f;
    public static final int checkbox=0x7f020030;
    public static final int checkbox_on=0x7f020031;
    /** 释义:Use this to different state of checkbox.
         */
    public static final int checkbox_selector_state=0x7f020032;
    public static final int checkmark=0x7f020033;
    public static final int comment_add=0x7f020034;
    public static final int comment_bg=0x7f020035;
    public static final int comment_delete=0x7f020036;
    public static final int comment_emoji=0x7f020037;
    public static final int comment_emoji_gray=0x7f020038;
    public static final int comment_music=0x7f020039;
    /** 喜欢歌单icon
         */
    public static final int cover_fm_fav=0x7f02003a;
    /** 私人radio封面
         */
    public static final int cover_fm_personal=0x7f02003b;
    /** cover的遮罩
         */
    public static final int cover_mask=0x7f02003c;
    public static final int cover_mask_hover=0x7f02003d;
    /**
     * The _2x suffix is part of the name. This is its own entry, 0x3e, beside cover_mask_hover at
     * 0x3d, and it is not chosen by screen density.
     */
    public static final int cover_mask_hover_2x=0x7f02003e;
    public static final int cover_shadow=0x7f02003f;
    public static final int default_text=0x7f020040;
    public static final int delete=0x7f020041;
    public static final int dot=0x7f020042;
    /** 反馈界面的输入框
         */
    public static final int feedback_input=0x7f020043;
    public static final int first_default=0x7f020044;
    public static final int fm=0x7f020045;
    public static final int fmicon=0x7f020046;
    /**
     * guide_1 to guide_4 are consecutive here, 0x47 to 0x4a, but each should still be referenced
     * by its own field rather than by adding to guide_1.
     */
    public static final int guide_1=0x7f020047;
    public static final int guide_2=0x7f020048;
    public static final int guide_3=0x7f020049;
    public static final int guide_4=0x7f02004a;
    public static final int ic_action_search=0x7f02004b;
    public static final int ic_hi_search=0x7f02004c;
    public static final int ic_launcher=0x7f02004d;
    public static final int icon_feedback=0x7f02004e;
    /** 邀请好友按钮的背景
         */
    public static final int invite_friend_button=0x7f02004f;
    /** 分割线
         */
    public static final int line=0x7f020050;
    public static final int login_button=0x7f020051;
    public static final int login_button_hover=0x7f020052;
    /** 输入框
         */
    public static final int login_input=0x7f020053;
    public static final int lyric_mask_down=0x7f020054;
    public static final int lyric_mask_title=0x7f020055;
    public static final int menu_item_exit=0x7f020056;
    public static final int menu_item_more=0x7f020057;
    public static final int menu_item_setting=0x7f020058;
    public static final int reddot_block=0x7f020059;
    public static final int reddot_delete=0x7f02005a;
    /**
     * The renren_ and renren_sdk_ families are separate entries even where the names match after
     * the prefix: renren_login_button is 0x5f and renren_sdk_login_button is 0x6d.
     */
    public static final int renren_android_title_bg=0x7f02005b;
    public static final int renren_android_title_logo=0x7f02005c;
    public static final int renren_connect=0x7f02005d;
    public static final int renren_connect_icon=0x7f02005e;
    /**
     * renren_login_button, its _down and its _up are three entries, 0x5f to 0x61; the same split
     * holds for renren_logout_button, at 0x62 to 0x64.
     */
    public static final int renren_login_button=0x7f02005f;
    public static final int renren_login_button_down=0x7f020060;
    public static final int renren_login_button_up=0x7f020061;
    public static final int renren_logout_button=0x7f020062;
    public static final int renren_logout_button_down=0x7f020063;
    public static final int renren_logout_button_up=0x7f020064;
    public static final int renren_sdk_activity_title_bg=0x7f020065;
    public static final int renren_sdk_android_title_bg=0x7f020066;
    public static final int renren_sdk_android_title_logo=0x7f020067;
    public static final int renren_sdk_connect=0x7f020068;
    public static final int renren_sdk_connect_icon=0x7f020069;
    public static final int renren_sdk_default_button_unselected=0x7f02006a;
    public static final int renren_sdk_edittext_bg=0x7f02006b;
    public static final int renren_sdk_line=0x7f02006c;
    public static final int renren_sdk_login_button=0x7f02006d;
    public static final int renren_sdk_login_button_down=0x7f02006e;
    public static final int renren_sdk_login_button_up=0x7f02006f;
    public static final int renren_sdk_logo=0x7f020070;
    public static final int renren_sdk_logout_button=0x7f020071;
    public static final int renren_sdk_logout_button_down=0x7f020072;
    public static final int renren_sdk_logout_button_up=0x7f020073;
    public static final int renren_sdk_pay_repair_btn=0x7f020074;
    public static final int renren_sdk_pay_repair_btn_down=0x7f020075;
    public static final int renren_sdk_pay_repair_logo=0x7f020076;
    public static final int renren_sdk_repair_btn_style=0x7f020077;
    public static final int renren_sdk_select_emotion_button_bg=0x7f020078;
    public static final int renren_sdk_status_add_postion_bg=0x7f020079;
    public static final int renren_sdk_title=0x7f02007a;
    public static final int renren_sdk_vertical_line=0x7f02007b;
    /** 排序列表字母样式
         */
    public static final int sectionheader=0x7f02007c;
    public static final int selection=0x7f02007d;
    public static final int setting=0x7f02007e;
    /** 设置cell的内容选项设置
         */
    public static final int setting_cell=0x7f02007f;
    /** 设置cell的内容选项设置
         */
    public static final int setting_cell2=0x7f020080;
    /** 设置cell的内容选项设置
         */
    public static final int setting_cell3=0x7f020081;
    public static final int setting_icon_about=0x7f020082;
    public static final int setting_icon_arrow=0x7f020083;
    public static final int setting_icon_clock=0x7f020084;
    public static final int setting_icon_guide=0x7f020085;
    /** 设置内容选项icon
         */
    public static final int setting_icon_network=0x7f020086;
    public static final int setting_icon_sleep=0x7f020087;
    public static final int setting_icon_upload=0x7f020088;
    public static final int setting_more=0x7f020089;
    /** 设置cell的背景模块
         */
    public static final int shadow_cell=0x7f02008a;
    public static final int slip_bg_off=0x7f02008b;
    public static final int slip_bg_on=0x7f02008c;
    public static final int slip_btn=0x7f02008d;
    /** all font color.
         */
    public static final int text_color=0x7f02008e;
    /** 顶部bar背景
         */
    public static final int top_bar_bg=0x7f02008f;
    /** 顶部栏背景
         */
    public static final int topbar=0x7f020090;
}
