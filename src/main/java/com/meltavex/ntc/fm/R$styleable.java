package com.meltavex.ntc.fm;

/** 自定义属性
         */
public final class R$styleable {
    /** 当前句子文字字体的字体
             @attr description  com.meltavex.ntc.fm:curLrcTextSize
          */
    public static final int LyricView_curLrcTextSize=3;
    /** 当前句子的颜色
             @attr description  com.meltavex.ntc.fm:currrentPaintColor
          */
    public static final int LyricView_currrentPaintColor=1;
    /** 非当前句子文字的字体
             @attr description  com.meltavex.ntc.fm:notCurLrcTextSize
          */
    public static final int LyricView_notCurLrcTextSize=2;
    /** 未播放时句子的颜色
             @attr description  com.meltavex.ntc.fm:notCurrrentPaintColor
          */
    public static final int LyricView_notCurrrentPaintColor=0;
    /**
     * Attribute IDs in index order: LyricView_notCurrrentPaintColor = 0 reads 0x7f010000, and
     * LyricView_curLrcTextSize = 3 reads 0x7f010003. Changing the array order without renumbering
     * those indexes reads the wrong attribute.
     */
    public static final int[] LyricView={
    	0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
    };
}
