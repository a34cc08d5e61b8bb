package com.zalteria.mommypocket;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalteria.mommypocket";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "meiwu";
  public static final int VERSION_CODE = 301;
  public static final String VERSION_NAME = "3.4.3";
  public static final Integer product = Integer.valueOf(1);
}
