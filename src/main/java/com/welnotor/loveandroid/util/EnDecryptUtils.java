/*
 * Encrypts and decrypts strings with AES under one fixed 16-byte key built once at class load,
 * carrying the ciphertext as unwrapped Base64, and computes MD5 hex digests. encrypt and decrypt
 * undo each other as long as both use this key and the "BC" provider. Both report any failure by
 * returning an empty string, while md5 reports failure with null.
 */
package com.welnotor.loveandroid.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EnDecryptUtils {
    private static final String sSalt = "REPLACE_ME_KEY";
    private static byte[] sSaltBytes;
    private static final String DEFUALT_ENCODING = "UTF-8";
    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/ECB/PKCS7Padding";

    static {
        try {
            // 16-byte key: the 14 salt bytes padded with zeros
            sSaltBytes = new byte[16];
            byte[] temp = sSalt.getBytes(DEFUALT_ENCODING);

            // Copies exactly 14 bytes, so the string's UTF-8 form must be at least 14 bytes long;
            // otherwise the index error is not caught here and class initialization fails.
            for (int i = 0; i < 14; i++) {
                sSaltBytes[i] = temp[i];
            }
            sSaltBytes[14] = 0;
            sSaltBytes[15] = 0;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public static String encrypt(String sSrc) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(sSaltBytes, ALGORITHM);
            // The provider is requested by the name "BC", so on a device where it is not
            // registered this call throws, and the catch below turns that into an empty result.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION, "BC");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(sSrc.getBytes(DEFUALT_ENCODING));
            // NO_WRAP keeps the Base64 text on one line without line breaks, matching the flag
            // that decrypt decodes with.
            return new String(Base64.encode(encrypted, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }


    public static String decrypt(String sSrc) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(sSaltBytes, ALGORITHM);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION, "BC");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // Input that is not valid Base64, or bytes whose padding does not check out under this
            // key, end in the catch below and yield "".
            byte[] decodeByte = Base64.decode(sSrc.getBytes(), Base64.NO_WRAP);
            byte[] originalByte = cipher.doFinal(decodeByte);
            return new String(originalByte, DEFUALT_ENCODING);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String md5(String src) {
        String encryptedString = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Encodes with the platform default charset, whereas encrypt names UTF-8.
            md5.update(src.getBytes());
            // Signum 1 makes the digest read as a positive number, and %032x pads with leading
            // zeros, so a digest whose first byte is 0x0f prints as "0f…" and keeps all 32 hex
            // characters.
            encryptedString = String.format("%032x", new BigInteger(1, md5.digest()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedString;
    }

    public static String md5(String src, int length) {
        String encryptedString = md5(src);
        // length must lie between 0 and 32 or substring throws. For example, md5(s, 16) gives the
        // first 16 hex characters, and a failed digest gives null.
        return !TextUtils.isEmpty(encryptedString) ? encryptedString.substring(0, length) : null;
    }
}
