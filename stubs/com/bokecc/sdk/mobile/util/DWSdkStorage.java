// Stand-in for the CC VOD SDK's key store hook (com.bokecc.sdk.mobile.util), which can't be had:
// the app hands in where the SDK keeps its small values.
package com.bokecc.sdk.mobile.util;

public interface DWSdkStorage {

    String get(String key);

    void put(String key, String value);
}
