/*
 * Stand-in for the Polyv media SDK's native library (the library can't be had, and native code
 * can't load here). The one call the app makes moves a download made by an older player to the
 * checksum playlist of the newer one: the stand-in reads the key file and answers the video's
 * checksum record, the SHA-256 of the key with the secret, or null when the key file can't be read.
 */
package com.easefun.polyv.mediasdk.jni;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PLVPlayerNative {

    private PLVPlayerNative() {
    }

    public static String migrateLocalVideoPlaylist(String keyFilePath, String secretKey, String videoId) {
        try {
            byte[] key = Files.readAllBytes(new File(keyFilePath).toPath());
            if (key.length == 0) {
                return null;
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(key);
            digest.update(String.valueOf(secretKey).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return "#PLV-CHECKSUMS\nvid=" + videoId + "\nkey=" + hex + "\n";
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
