package com.calrafen.nightlight;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.calrafen.nightlight.paid";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "paid";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "2.2-paid";
  public static final boolean PAID = true;
}
