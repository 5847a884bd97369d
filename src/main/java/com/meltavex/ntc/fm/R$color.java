package com.meltavex.ntc.fm;

/**
 * Color resource IDs, type byte 0x05, entries 0x00 to 0x18. These are IDs, not ARGB values;
 * resolve them through Resources before passing them to anything that expects a color int.
 */
public final class R$color {
    public static final int black=0x7f05000b;
    /** 褐色
         */
    public static final int brown=0x7f050011;
    public static final int color_120=0x7f050014;
    /** 色160
         */
    public static final int color_160=0x7f050015;
    /** 色255
         */
    public static final int color_255=0x7f050016;
    /** 色40
         */
    public static final int color_40=0x7f050012;
    public static final int color_86=0x7f050013;
    /** 通用背景
         */
    public static final int color_background=0x7f050018;
    /** 蓝色
         */
    public static final int color_blue=0x7f050017;
    public static final int deep_grey=0x7f05000e;
    /** 绿色
         */
    public static final int green=0x7f05000f;
    public static final int grey=0x7f05000d;
    /** 红色
         */
    public static final int red=0x7f050010;
    /**
     * The renren_sdk_ colors take the lowest entries, 0x00 to 0x09, ahead of transparent at 0x0a
     * and black at 0x0b.
     */
    public static final int renren_sdk_edittext_bg=0x7f050001;
    public static final int renren_sdk_edittext_border=0x7f050000;
    public static final int renren_sdk_pay_repair_bg=0x7f050007;
    public static final int renren_sdk_pay_repair_btn_text=0x7f050006;
    public static final int renren_sdk_pay_repair_item_bg=0x7f050009;
    public static final int renren_sdk_pay_repair_list_bg=0x7f050008;
    public static final int renren_sdk_status_username_text=0x7f050003;
    public static final int renren_sdk_title_bg=0x7f050005;
    public static final int renren_sdk_title_border=0x7f050004;
    public static final int renren_sdk_title_text=0x7f050002;
    public static final int transparent=0x7f05000a;
    public static final int white=0x7f05000c;
}
