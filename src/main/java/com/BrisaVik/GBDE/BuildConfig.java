package com.BrisaVik.GBDE;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.test.GBDE";
    public static final String BUILD_TYPE = "debug";
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final int VERSION_CODE = 323;
    public static final String VERSION_NAME = "15.1.7";
}
