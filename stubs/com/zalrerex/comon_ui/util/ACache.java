/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): a small cache of texts in files of a folder; when it holds more than its count or size, the oldest go.
 */
package com.zalrerex.comon_ui.util;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public final class ACache {

    private static final Map<String, ACache> CACHES = new HashMap<>();

    private final File folder;
    private final long maxSize;
    private final int maxCount;

    private ACache(File folder, long maxSize, int maxCount) {
        this.folder = folder;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
    }

    public static synchronized ACache get(File folder, long maxSize, int maxCount) {
        return CACHES.computeIfAbsent(folder.getAbsolutePath(), path -> new ACache(folder, maxSize, maxCount));
    }

    public synchronized void put(String key, String value) {
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return;
        }
        try {
            Files.write(file(key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return;
        }
        trim();
    }

    /** The text under key, or null. */
    public synchronized String getAsString(String key) {
        File file = file(key);
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private void trim() {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        for (int i = 0; i < files.length && (files.length - i > maxCount || size > maxSize); i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }

    private File file(String key) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
            return new File(folder, String.format("%032x", new BigInteger(1, hash)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
