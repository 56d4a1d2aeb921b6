// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves: the members this app calls, over OkHttp 4.
package com.lzy.okgo.cache;

import android.content.Context;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stored answers, by cache key: in memory, and for bodies that can be serialized also in the app's
 * cache folder (okgo/), so that they outlive the process as OkGo's database did.
 */
public final class CacheStore {
    private static final Map<String, Object> MEMORY = new ConcurrentHashMap<>();

    private CacheStore() {
    }

    public static Object get(String key) {
        Object body = MEMORY.get(key);
        File file = file(key);
        if (body != null || file == null || !file.isFile()) return body;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            body = in.readObject();
            MEMORY.put(key, body);
            return body;
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }

    public static void put(String key, Object body) {
        if (body == null) return;
        MEMORY.put(key, body);
        File file = file(key);
        if (file == null || !(body instanceof Serializable)) return;
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(body);
        } catch (Exception e) {
            file.delete();
        }
    }

    private static File file(String key) {
        Context context = OkGo.getInstance().getContext();
        if (context == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(new File(context.getCacheDir(), "okgo"), String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception e) {
            return null;
        }
    }
}
