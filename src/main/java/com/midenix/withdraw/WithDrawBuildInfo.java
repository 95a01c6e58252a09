/*
 * Holds fixed build constants for the withdraw module, read at compile time: a release build of
 * the xingduoduo flavor with DEBUG false and ENABLED true.
 */
package com.midenix.withdraw;

public final class WithDrawBuildInfo {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.midenix.withdraw";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.midenix.withdraw";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xingduoduo";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final boolean ENABLED = true;
}
