package com.m3u.data;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String LIBRARY_PACKAGE_NAME = "com.m3u.data";

  public static final String BUILD_TYPE = "debug";
}
