/*
 * Stand-in for the school's backend: its RSA key pair, made fresh at each start. The public key
 * goes out in company/welcome as data.rsapublickey: Base64 (standard alphabet, no line breaks)
 * of the X.509 SubjectPublicKeyInfo DER of a 1024-bit key. The app encrypts a secret (password,
 * mobile) as UTF-8 with RSA/ECB/PKCS1Padding and sends the Base64 of the cipher text; a value
 * longer than one block may come as consecutive 128-byte blocks.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;

public final class Crypto {

    private static final String CIPHER = "RSA/ECB/PKCS1Padding";
    private static final int KEY_BITS = 1024;

    private final KeyPair keyPair;

    Crypto() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(KEY_BITS);
            keyPair = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String publicKeyBase64() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    /** The plain text of an encrypted value, or null when it is not one made with this key. */
    public String decrypt(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            byte[] sealed = Base64.getMimeDecoder().decode(base64.replace('-', '+').replace('_', '/'));
            int block = KEY_BITS / 8;
            if (sealed.length == 0 || sealed.length % block != 0) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            for (int i = 0; i < sealed.length; i += block) {
                plain.writeBytes(cipher.doFinal(sealed, i, block));
            }
            return plain.toString(StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Encrypts as the app does, for a test that calls the server without the app. */
    public String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, keyPair.getPublic());
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
