/*
 * Encrypts strings with DES and carries the ciphertext as lowercase hex. encrypt takes the text's
 * bytes in the platform charset, ciphers them with a key built by getKey and hex-encodes the
 * result. decrypt reverses each step, so both sides must share the key, the charset and the
 * provider's default mode and padding for "DES".
 */
package com.pelmevo.gamesdk.utils;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/** 
 * Des */
public class DesCipher {

    public static String encrypt(String message, String key)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // A null message or key yields null rather than an exception.
        if (message == null || key == null)
            return null;
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, getKey(key));

        return toHex(cipher.doFinal(message.getBytes()));
    }

    public static String decrypt(String message, String key)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        if (message == null || key == null)
            return null;
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, getKey(key));

        return new String(cipher.doFinal(fromHex(message)));
    }

    public static Key getKey(String keyRule) {
        Key key = null;
        byte[] keyByte = keyRule.getBytes();
        byte[] byteTemp = new byte[8];
        // The key is fit to 8 bytes: longer keys are cut, and shorter ones leave their trailing
        // slots at 0.
        for (int i = 0; i < byteTemp.length && i < keyByte.length; i++) {
            byteTemp[i] = keyByte[i];
        }
        key = new SecretKeySpec(byteTemp, "DES");
        return key;
    }

    public static byte[] fromHex(String hex) {
        byte[] hexBytes = hex.getBytes();
        // Input must have even length; a trailing odd character makes the final two-byte read go
        // past the end and throw.
        byte[] retArr = new byte[hexBytes.length / 2];
        for (int i = 0; i < hexBytes.length; i += 2) {
            String sub = new String(hexBytes, i, 2);
            // Parsing "ff" gives 255, which the byte cast turns into -1.
            retArr[i / 2] = (byte) Integer.parseInt(sub, 16);
        }
        return retArr;
    }

    public static String toHex(byte[] buf) {
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            // Bytes below 0x10 get a leading 0 so every byte takes two characters; for example,
            // 0x0a becomes "0a" rather than "a".
            if ((buf[i] & 0xff) < 0x10) {
                result.append("0");
            }
            result.append(Integer.toHexString(0xff & buf[i]));
        }
        return result.toString();
    }

    public static void selfTest(String[] args) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        String eKey = "hello";
        String original = "Hello,World!";
        String encrypted = encrypt(original, eKey);
        System.out.println("DES(" + original + ") = " + encrypted);

        System.out.println("original(" + encrypted + ") = "
                + decrypt(encrypted, eKey));
    }
}
