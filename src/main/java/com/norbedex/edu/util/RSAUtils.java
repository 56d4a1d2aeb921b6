package com.norbedex.edu.util;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.dravadex.norbedex.basemodule.base.data.Setting;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts secrets (passwords, mobile numbers) for the server with the RSA public key it hands
 * out in company/welcome (data.rsapublickey, kept in Setting): the Base64 of an X.509
 * SubjectPublicKeyInfo. The value is encrypted as UTF-8 with RSA/ECB/PKCS1Padding, in as many
 * key-sized blocks as it needs, and sent as the Base64 (no line breaks) of the cipher text.
 */
public class RSAUtils {

    private static final String CIPHER = "RSA/ECB/PKCS1Padding";

    /**
     * Adds key to obj with value encrypted, and returns obj. Without a usable key the property is
     * added as null, so no secret goes out in the clear.
     */
    public static JsonObject addRSAData(JsonObject obj, String key, String value) {
        obj.addProperty(key, encrypt(value, Setting.getInstance().getPublicKey()));
        return obj;
    }

    static String encrypt(String value, String publicKeyBase64) {
        if (value == null || publicKeyBase64 == null || publicKeyBase64.isEmpty()) {
            return null;
        }
        try {
            byte[] encoded = Base64.decode(publicKeyBase64, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
            int blockSize = (((RSAPublicKey) publicKey).getModulus().bitLength() + 7) / 8 - 11;
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] plain = value.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream sealed = new ByteArrayOutputStream();
            int offset = 0;
            do {
                int length = Math.min(blockSize, plain.length - offset);
                byte[] block = cipher.doFinal(plain, offset, length);
                sealed.write(block, 0, block.length);
                offset += length;
            } while (offset < plain.length);
            return Base64.encodeToString(sealed.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
