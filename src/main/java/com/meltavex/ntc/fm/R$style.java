package com.meltavex.ntc.fm;

/**
 * Style resource IDs, type byte 0x09; ff, fw, wf and ww hold entries 0x00 to 0x03, and AppTheme
 * holds 0x04.
 */
public final class R$style {
    public static final int AppTheme=0x7f090004;
    public static final int CustomProgressStyle=0x7f09000b;
    public static final int ff=0x7f090000;
    public static final int fw=0x7f090001;
    public static final int select_freinds_checkbox=0x7f09000a;
    public static final int topbar_bg=0x7f090005;
    public static final int topbar_btn=0x7f090007;
    public static final int topbar_left_btn=0x7f090008;
    public static final int topbar_right_btn=0x7f090009;
    public static final int topbar_text=0x7f090006;
    public static final int wf=0x7f090002;
    public static final int ww=0x7f090003;
}
