package com.ralrirex.app_advertise;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ralrirex.app_advertise";
  public static final String BUILD_TYPE = "release";
  public static final String VIEW_PHP = "single.php";
  public static final String HOST = "panel.example";
  public static final String BASE = "http://panel.example/app/";
  public static final String PRIVACY = "http://panel.example/app/policy.json";
  public static final String API_BASE_URL = "http://panel.example/app/noapi.php?app_id=4";
  public static final String APPMITRICA = "YOUR_APPMETRICA_API_KEY";
  public static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
}
