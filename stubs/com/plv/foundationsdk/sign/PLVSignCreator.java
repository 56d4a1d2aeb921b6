/*
 * Stand-in for the Polyv foundation SDK's request signing (the SDK can't be had): a random nonce,
 * the parameters in key order, and a SHA-256 signature over them with the app secret; the
 * parameters also travel as Base64 JSON ("encrypted data").
 */
package com.plv.foundationsdk.sign;

import android.util.Base64;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public final class PLVSignCreator {

    private static final String SIGNATURE_METHOD = "SHA256";

    private PLVSignCreator() {
    }

    public static String getSignatureMethod() {
        return SIGNATURE_METHOD;
    }

    /** {signature, nonce, encrypted data}; parameters without a value are left out. */
    public static String[] createSignWithSignatureNonceEncrypt(String appSecret, Map<String, String> params) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                sorted.put(entry.getKey(), entry.getValue());
            }
        }
        sorted.put("signatureNonce", nonce);
        StringBuilder plain = new StringBuilder(appSecret);
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            plain.append(entry.getKey()).append(entry.getValue());
        }
        plain.append(appSecret);
        String encrypted = Base64.encodeToString(new Gson().toJson(sorted).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return new String[]{sha256(plain.toString()), nonce, encrypted};
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
