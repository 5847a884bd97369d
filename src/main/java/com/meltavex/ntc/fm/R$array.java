package com.meltavex.ntc.fm;

/**
 * Array resources, type byte 0x07; alarm_repeat_day, entry 0, names a whole array.
 */
public final class R$array {
    /** 星期
         */
    public static final int alarm_repeat_day=0x7f070000;
}
