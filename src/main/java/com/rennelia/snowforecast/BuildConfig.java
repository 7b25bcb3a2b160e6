package com.rennelia.snowforecast;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
