package com.belvelin.kingkong;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belvelin.kingkong";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Develop";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final String BASE_URL = "https://www.vendor.example/";
  public static final String APP_CODE = "Kingkong";
  public static final String BASE_H5_URL = "https://www.vendor.example/";
  public static final String RSA_VERSION = "1";
}
