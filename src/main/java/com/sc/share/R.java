package com.sc.share;

public final class R {
    private R(){}
}
