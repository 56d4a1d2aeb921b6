/*
 * Fixed build constants for the chatroom module: a release build with debugging off, whose
 * VERSION_NAME equals the literal version string ChatRoomInteractSDK passes when loading patches.
 */
package com.bokecc.chatroom;

public final class ChatRoomBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bokecc.chatroom";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 100002;
  public static final String VERSION_NAME = "1.2.9";
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.bokecc.chatroom";
}
