package com.teltavan.tv;

public final class BuildConfig {
    public BuildConfig() {
    }

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.teltavan.tv";

    public static final String BUILD_TYPE = "release";

    public static final int VERSION_CODE = 8;

    public static final String VERSION_NAME = "1.0.8";

    public static final String UPDATE_REPO = "example-owner/TeltaVanTVKT";
}
