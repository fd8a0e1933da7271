package com.lanvilia.ibuhamil;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.lanvilia.ibuhamil";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 15;
    public static final String VERSION_NAME = "Pregnancy Kehamilan V15.10.02.24";
}
