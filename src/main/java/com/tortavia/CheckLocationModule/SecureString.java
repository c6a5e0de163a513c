/*
 * Encrypts and decrypts short strings with AES/CBC/PKCS7Padding, using a key returned by the
 * native secureString library and a fixed IV, and writes the ciphertext as Base64 text.
 * CheckLocation uses it for each coordinate line of the stored home file, so encrypt and decrypt
 * must derive the same key and IV for a value to round-trip.
 */
package com.tortavia.CheckLocationModule;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecureString {
    /**
     * The same IV is used on every call, so encrypt and decrypt match without storing it next to
     * the ciphertext.
     */
    private static byte[] iv = new byte[] { 0x42, 0x54, 0x43, 0x25, 0x3d, 0x1c, 0x34, 0x41, 0x0f, 0x1d, 0x3f, 0x2d, 0x75, 0x5d, 0x04, 0x24 };

    static {
        // The library is loaded in the static initializer, so getEncryptKey is available before
        // either method runs.
        System.loadLibrary("secureString");
    }

    private static native String getEncryptKey();

    public static String decrypt(String encryptedString) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String passwd = getEncryptKey();
        // The key is the native string followed by its own text from index 8 on. A string of n
        // characters becomes 2n − 8, for example 16 becomes 24, and the resulting byte length must
        // be one that AES accepts.
        passwd += passwd.substring(8);
        // Decoding with DEFAULT also accepts the NO_WRAP text that encrypt produces. Errors here
        // propagate to the caller, which logs them.
        byte[] chiper = Base64.decode(encryptedString, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        byte[] pwBytes = passwd.getBytes();
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(pwBytes, "AES"), new IvParameterSpec(iv));
        byte[] plain = cipher.doFinal(chiper);
        return new String(plain);
    }

    public static String encrypt(String plainText) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String passwd = getEncryptKey();
        passwd += passwd.substring(8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        byte[] pwBytes = passwd.getBytes();
        cipher.init(Cipher.ENCRYPT_MODE,  new SecretKeySpec(pwBytes, "AES"), new IvParameterSpec(iv));
        byte[] encryptedByte = cipher.doFinal(plainText.getBytes());
        String ret = Base64.encodeToString(encryptedByte, Base64.NO_WRAP);
        return ret;
    }
}
