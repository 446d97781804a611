package com.talvonix.talvonix;

/**
 * Automatic generated BuildConfig.
 */
public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final boolean IS_CENSUS_ONLY_FEATURE = false;
  public static final String ENVIRONMENT = "production";
  public static final String APPLICATION_ID = "com.talvonix.talvonix";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 97;
  public static final String VERSION_NAME = "1.4.18 - Live";
  public static final String FLAVOR = "production";
  public static final String BASE_URL = "https://api-backend.example/api/";
  public static final String TAG_SUNTORY = "5ce3cc35e509377c2ab7805b";
  public static final String TAG_STEET_CATEGROY = "5fc68d88bafadb224478edf0";
}
