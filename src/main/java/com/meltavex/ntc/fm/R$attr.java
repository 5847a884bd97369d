package com.meltavex.ntc.fm;

/**
 * Custom attribute IDs, type 0x01, entries 0 to 3; R$styleable.LyricView lists them in this same
 * order.
 */
public final class R$attr {
    /** 未播放时句子的颜色
         */
    public static final int notCurrrentPaintColor=0x7f010000;
    /** 当前句子的颜色
         */
    public static final int currrentPaintColor=0x7f010001;
    /** 非当前句子文字的字体
         */
    public static final int notCurLrcTextSize=0x7f010002;
    /** 当前句子文字字体的字体
         */
    public static final int curLrcTextSize=0x7f010003;
}
