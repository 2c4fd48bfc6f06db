package com.pelmevo.gamesdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in, written in Java, for the maker's native key library, which no registry serves.
 * aes_en/aes_de do real AES-128 (ECB, PKCS5 padding, Base64 text) under a key made from the first
 * 16 bytes of the SHA-256 of the given key string; the one-argument forms use a key of the
 * library's own for the local user table. dhost decodes nothing: it returns the host that the
 * system property gamesdk.host names, else its argument.
 */
public class cppKey {
    private static final String LOCAL_KEY = "trl-local-user-store";

    public String dhost(String baseHost) {
        return System.getProperty("gamesdk.host", baseHost);
    }

    public String dhost(String baseHost, String currentHost) {
        return System.getProperty("gamesdk.host", currentHost);
    }

    public String aes_en(String plain) {
        return plain == null ? null : aes_en(plain, LOCAL_KEY);
    }

    public String aes_de(String cipherText) {
        return cipherText == null ? null : aes_de(cipherText, LOCAL_KEY);
    }

    public String aes_en(String plain, String key) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null when cipherText is not one this key made.
     */
    public String aes_de(String cipherText, String key) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(cipherText));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"));
        return cipher;
    }
}
