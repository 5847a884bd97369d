package com.meltavex.ntc.fm;

/**
 * Dimension resource IDs, type byte 0x08. text_size_14 holds 0x7f08000a, not 14; the real size is
 * read from Resources at run time.
 */
public final class R$dimen {
    public static final int byte_size=0x7f080015;
    /** 定制字体大小
         */
    public static final int fontsize_large=0x7f080002;
    /** 定制字体大小
         */
    public static final int fontsize_medium=0x7f080001;
    /** 定制尺寸大小
         */
    public static final int fontsize_small=0x7f080000;
    /** 排序列表字母框字体大小
         */
    public static final int list_first_char_hint_text_size=0x7f080008;
    public static final int list_item_first_char_padding=0x7f080009;
    public static final int padding_large=0x7f080005;
    public static final int padding_medium=0x7f080004;
    public static final int padding_small=0x7f080003;
    /**
     * popup_char_min_length is a dimension entry, 0x07, so it yields a size, not a count of
     * characters.
     */
    public static final int popup_char_min_length=0x7f080007;
    public static final int sliperchooser_textinterval=0x7f080006;
    public static final int text_size_14=0x7f08000a;
    public static final int text_size_16=0x7f08000b;
    public static final int text_size_17=0x7f08000c;
    public static final int text_size_18=0x7f08000d;
    public static final int text_size_20=0x7f08000e;
    public static final int text_size_21=0x7f08000f;
    public static final int text_size_22=0x7f080010;
    public static final int text_size_24=0x7f080011;
    public static final int text_size_26=0x7f080012;
    public static final int text_size_28=0x7f080013;
    public static final int text_size_30=0x7f080014;
}
