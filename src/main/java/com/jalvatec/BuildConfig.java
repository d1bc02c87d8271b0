package com.jalvatec;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
