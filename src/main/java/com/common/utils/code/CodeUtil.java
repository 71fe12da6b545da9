package com.common.utils.code;

import android.util.Base64;

import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * <h2>加解密工具</h2>
 * 1.RSA加密：上传给服务器的敏感字段，用公钥加密后Base64</br>
 * 2.RSA解密：服务器用私钥加密下发的字段，用公钥解开</br>
 * 3.MD5</br>
 * The app holds only the server's public key.
 */
public class CodeUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /** The most text bytes one block of the 1024-bit key carries with PKCS#1 v1.5 padding. */
    private static final int BLOCK = 117;

    /**
     * The server's RSA public key, X.509 (SubjectPublicKeyInfo) DER in Base64.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDVQLyeymJSUyaGE9R7An9kq0UhuvmXHXe0ClyhyLe6mcHqFbT9T5lEPsl2qrz8efOVFQv62xhO0WAzc4+1kLptuWSCZMEHmO7aRnjL8WHEWxLvBLUKerRtPKot4lPcNluY1XczA3kQVB9h9jRisZ0XRoAkRsxI5gt4VSR8aMEATwIDAQAB";

    private static PublicKey sPublicKey;

    private static synchronized PublicKey getPublicKey() throws GeneralSecurityException {
        if (sPublicKey == null) {
            byte[] der = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
            sPublicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        }
        return sPublicKey;
    }

    /**
     * RSA加密（公钥，PKCS#1 v1.5），结果为不换行的Base64。A text longer than one block (117 bytes) is
     * encrypted block by block and the blocks are joined. A null or empty text gives "". The
     * padding is random, so the same text encrypts differently on every call.
     */
    public static String encodeRSA(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getPublicKey());
            byte[] plain = text.getBytes(UTF_8);
            ByteArrayOutputStream encrypted = new ByteArrayOutputStream();
            for (int i = 0; i < plain.length; i += BLOCK) {
                encrypted.write(cipher.doFinal(plain, i, Math.min(BLOCK, plain.length - i)));
            }
            return Base64.encodeToString(encrypted.toByteArray(), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }

    /**
     * RSA解密：服务器用私钥加密（PKCS#1 type 1）的Base64文本，用公钥还原。A null or empty text gives
     * "", and so does a value that is not such a block (it is logged), because it cannot be
     * read without the private key.
     */
    public static String decodeRSA(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getPublicKey());
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Logger.e("decodeRSA failed: " + e);
            return "";
        }
    }

    /**
     * MD5，32位小写十六进制。 For example "123456" gives e10adc3949ba59abbe56e057f20f883e. A null text
     * gives "".
     */
    public static String encodeMD5(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            // Every Java platform provides MD5.
            throw new IllegalStateException(e);
        }
    }
}
