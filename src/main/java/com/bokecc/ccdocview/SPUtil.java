/*
 * Wraps one private SharedPreferences file in a lazily created singleton. Its context comes from
 * CCInteractSDK, which must already hold one when getIntsance is first called. Writes ignore a
 * null or empty key and save with apply; reads throw NullPointerException for such a key. Each
 * one-argument getter forwards to its two-argument form with a default of 0, 0L, "" or false.
 */
package com.bokecc.ccdocview;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.common.util.CCInteractSDK;

import java.util.Objects;

/**
 * SharedPreferences工具类
 */
public class SPUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SharedPreferences mPreferences;

    private SPUtil() {
        // If CCInteractSDK has no context yet, requireNonNull throws inside the holder's static
        // initializer. That surfaces as ExceptionInInitializerError, and any later access fails
        // with NoClassDefFoundError.
        mPreferences = Objects.requireNonNull(CCInteractSDK.getInstance().getContext()).getSharedPreferences("com_bokecc_sskt_base_sp", Context.MODE_PRIVATE);
    }

    public static SPUtil getIntsance() {
        // If PatchProxy reports isSupported, its result is returned in place of the holder's
        // instance.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 303, new Class[0],
                SPUtil.class);
        if (result.isSupported) {
            return (SPUtil) result.result;
        }
        return SPUtilHolder.instance;
    }

    /**
     * Loading this class on first use creates the single SPUtil, so the file is opened at most
     * once.
     */
    private static final class SPUtilHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final SPUtil instance = new SPUtil();
    }

    /**
     * 存储int值
     */
    public void put(String key, int value) {
        // The primitive is boxed so it can go into the Object array that PatchProxy takes.
        if (PatchProxy.proxy(new Object[]{key, new Integer(value)}, this, changeQuickRedirect, false, 304,
                new Class[]{String.class, int.class}, void.class).isSupported) {
            return;
        }
        // A null or empty key makes the write a silent no-op, unlike the getters, which throw.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // disk failure is never reported here.
        editor.apply();
    }

    /**
     * 存储long类型数据
     */
    public void put(String key, long value) {
        if (PatchProxy.proxy(new Object[]{key, new Long(value)}, this, changeQuickRedirect, false, 305,
                new Class[]{String.class, long.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * 存储String类型数据
     */
    public void put(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 306,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 存储boolean类型数据
     */
    public void put(String key, boolean value) {
        // The boolean goes to PatchProxy as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 307,
                new Class[]{String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * 获取int类型数据，默认值为0
     */
    public int getInt(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 308,
                new Class[]{String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Both the one-argument and the two-argument getter run their own PatchProxy check.
        return getInt(key, 0);
    }


    /**
     * 获取int类型数据
     *
     * @param defaultValue 默认值
     */
    public int getInt(String key, int defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Integer(defaultValue)}, this, changeQuickRedirect, false,
                309, new Class[]{String.class, int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (TextUtils.isEmpty(key)) {
            // Reads reject a null or empty key with an exception instead of returning the default.
            throw new NullPointerException("key can not be null or empty");
        }
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // rather than returning the default.
        return mPreferences.getInt(key, defaultValue);
    }

    /**
     * 获取long类型数据
     */
    public long getLong(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 310,
                new Class[]{String.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // The int literal 0 is widened to 0L for the long overload.
        return getLong(key, 0);
    }

    /**
     * 获取long类型数据
     */
    public long getLong(String key, long defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Long(defaultValue)}, this, changeQuickRedirect, false, 311,
                new Class[]{String.class, long.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException("key can not be null or empty");
        }
        return mPreferences.getLong(key, defaultValue);
    }

    /**
     * 获取String类型数据
     */
    public String getString(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 312,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With "" as the default, a missing key and a stored empty string return the same value.
        return getString(key, "");
    }

    /**
     * 获取String类型数据
     */
    public String getString(String key, String defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, defaultValue}, this, changeQuickRedirect, false, 313,
                new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException("key can not be null or empty");
        }
        // A null defaultValue is passed through, so a missing key then yields null.
        return mPreferences.getString(key, defaultValue);
    }

    /**
     * 获取boolean类型数据
     */
    public boolean getBoolean(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 314,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A missing key and a stored false both return false.
        return getBoolean(key, false);
    }

    /**
     * 获取boolean类型数据
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 315, new Class[]{String.class, boolean.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException("key can not be null or empty");
        }
        return mPreferences.getBoolean(key, defaultValue);
    }
}
