package com.meltavex.ntc.fm;

/**
 * Menu resource IDs, type byte 0x0a; activity_fm here is 0x7f0a0000, not R$layout.activity_fm.
 */
public final class R$menu {
    public static final int activity_fm=0x7f0a0000;
}
