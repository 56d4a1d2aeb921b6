// Stand-in for the CC VOD SDK's storage registry (com.bokecc.sdk.mobile.util), which can't be had:
// it holds the DWSdkStorage the app hands in. The stand-in player has no keys of its own to keep.
package com.bokecc.sdk.mobile.util;

public class DWStorageUtil {

    private static DWSdkStorage storage;

    public static void setDWSdkStorage(DWSdkStorage dwSdkStorage) {
        storage = dwSdkStorage;
    }
}
