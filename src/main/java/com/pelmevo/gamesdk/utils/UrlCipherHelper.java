/*
 * Encrypts and decrypts values for URLs through the aes_en and aes_de methods of the object from
 * getmCppKey. Encoding encrypts first and then URL-encodes; decoding URL-decodes first and then
 * decrypts, so the two orders mirror each other. Methods without a key argument take the secret of
 * the session's current user. The Raw variants skip URL coding and call the one-argument
 * overloads.
 */
package com.pelmevo.gamesdk.utils;

import com.pelmevo.gamesdk.PelmevoGamesApi;

import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * url 编码、解码工具
 */
public class UrlCipherHelper {


    //url参数编码
    public static String encryptUrlParam(String unicode_str) {
        //一定要转为 URL
        String secrect = PelmevoGamesApi.getInstance().getmSessionManager().getUser().getSecrect();
        String encrytCode = PelmevoGamesApi.getInstance().getmCppKey().aes_en(unicode_str, secrect);
        // The one-argument URLEncoder.encode uses the platform default charset.
        return URLEncoder.encode(encrytCode);
    }


    //使用密钥 url 参数编码
    public static String encryptUrlParamWithKey(String unicode_str, String secrect) {
        //一定要转为 URL
        String encrytCode = PelmevoGamesApi.getInstance().getmCppKey().aes_en(unicode_str, secrect);
        return URLEncoder.encode(encrytCode);
    }


    /**
     * url 参数编码
     */
    public static String encryptUrlValue(String unicode_str) {
        //一定要转为 URL
        String secrect = PelmevoGamesApi.getInstance().getmSessionManager().getUser().getSecrect();
        // Same steps as encryptUrlParam.
        String encrytCode = PelmevoGamesApi.getInstance().getmCppKey().aes_en(unicode_str, secrect);
        return URLEncoder.encode(encrytCode);
    }

    //使用密钥 url 参数编码
    public static String encryptUrlValueWithKey(String unicode_str, String secrect) {
        //一定要转为 URL
        String encrytCode = PelmevoGamesApi.getInstance().getmCppKey().aes_en(unicode_str, secrect);
        return URLEncoder.encode(encrytCode);
    }

    //加密,不做URL编码
    public static String encryptRaw(String unicode_str) {
        // Calls aes_en without a secret and returns its output unencoded.
        return PelmevoGamesApi.getInstance().getmCppKey().aes_en(unicode_str);
    }


    public static String encryptUrlWithKey(String unicode_str, String key) {
        //一定要转为 URL
        String encrytCode = PelmevoGamesApi.getInstance().getmCppKey().aes_en(unicode_str, key);
        return URLEncoder.encode(encrytCode);
    }

    /**
     * 解密,不做URL解码
     *
     * @param unicode_str 加密后的值
     */
    public static String decryptRaw(String unicode_str) {
        return PelmevoGamesApi.getInstance().getmCppKey().aes_de(unicode_str);
    }

    /**
     * 反加密行为在解码后执行
     *
     * @param unicode_str 编码后的值
     */
    public static String decryptUrlWithKey(String unicode_str, String key) {
        // Decoding must come before aes_de, reversing the encrypt-then-encode order of the encrypt
        // methods.
        unicode_str = URLDecoder.decode(unicode_str);
        return PelmevoGamesApi.getInstance().getmCppKey().aes_de(unicode_str, key);
    }

    /**
     * 反加密行为在解码后执行
     *
     * @param unicode_str 编码后的值
     */
    public static String decryptUrlParam(String unicode_str) {
        // Requires a user in the session manager, as do all methods here that read the secret.
        String secrect = PelmevoGamesApi.getInstance().getmSessionManager().getUser().getSecrect();
        unicode_str = URLDecoder.decode(unicode_str);
        return PelmevoGamesApi.getInstance().getmCppKey().aes_de(unicode_str, secrect);
    }

    /**
     * 反加密行为在解码后执行
     *
     * @param unicode_str 编码后的值
     */
    public static String decryptUrlValue(String unicode_str) {
        String secrect = PelmevoGamesApi.getInstance().getmSessionManager().getUser().getSecrect();
        unicode_str = URLDecoder.decode(unicode_str);
        return PelmevoGamesApi.getInstance().getmCppKey().aes_de(unicode_str, secrect);
    }
}
