/*
 * Holds compile-time build constants for the gift library; GiftInteractSDK uses the package name
 * and version name to request hot patches.
 */
package com.bokecc.gift;

public final class GiftBuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.bokecc.gift";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 100001;
  public static final String VERSION_NAME = "1.2.8";
  public static final String LIBRARY_PACKAGE_NAME = "com.bokecc.gift";
}
