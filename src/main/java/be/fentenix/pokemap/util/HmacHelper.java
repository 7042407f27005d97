/*
 * Computes HmacSHA256 digests as hex text; the class holds only static code and cannot be
 * instantiated.
 */
package be.fentenix.pokemap.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacHelper {
    private static final String ALGORITHM = "HmacSHA256";

    private HmacHelper() {
    }

    /**
     * HmacSHA256 of message under key, as a lowercase hex string.
     */
    public static String hmac(byte[] message, byte[] key) throws NoSuchAlgorithmException, InvalidKeyException {
        Mac mac = Mac.getInstance(ALGORITHM);
        mac.init(new SecretKeySpec(key, ALGORITHM));
        byte[] digest = mac.doFinal(message);
        // SHA-256 gives 32 bytes, so a capacity of 64 fits two hex digits per byte.
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Writes the high nibble, then the low one. Masking with 0xf drops the sign bits, so
            // byte -1 (0xff) gives 15 and 15, written "ff".
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
