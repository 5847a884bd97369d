package com.meltavex.ntc.fm;

public final class R {
}
