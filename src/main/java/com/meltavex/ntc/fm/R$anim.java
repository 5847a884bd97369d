package com.meltavex.ntc.fm;

/**
 * Animation resource IDs. Each value packs package 0x7f, type 0x04 and an entry index, so
 * 0x7f04000b is entry 11 of this type, push_right_out.
 */
public final class R$anim {
    /** activity切换动画，进入
         */
    public static final int activity_left_in=0x7f040000;
    /** activity切换动画，退出
         */
    public static final int activity_left_out=0x7f040001;
    public static final int activity_push_in=0x7f040002;
    public static final int activity_push_out=0x7f040003;
    public static final int activity_right_in=0x7f040004;
    public static final int activity_right_out=0x7f040005;
    public static final int bitmap_push_in=0x7f040006;
    public static final int bitmap_push_out=0x7f040007;
    public static final int push_left_in=0x7f040008;
    public static final int push_left_out=0x7f040009;
    public static final int push_right_in=0x7f04000a;
    public static final int push_right_out=0x7f04000b;
}
