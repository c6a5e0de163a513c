/*
 * Encrypts and decrypts UTF-8 strings with AES in CBC mode with PKCS5 padding, and passes
 * ciphertext around as Base64 text. setKeys must run first, because encrypt and decrypt both read
 * the static key and IV it stores; calling either one earlier throws a NullPointerException. The
 * two methods build the key and IV the same way, so text from encrypt decrypts under the same
 * setKeys values. The keys are held for the whole process, so a later setKeys call changes them
 * for every caller.
 */
package kr.go.belveria.sqsm.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 대칭키 알고리즘(AES 암호화)
 * encrypt() : 데이터 암호화
 * decrypt() : 데이터 복호화
 *
 */
public class AesCipher {

  /**
   * Shared by all callers. secretKey holds the key after setKeys has already doubled it.
   */
  private static String secretKey, iv;

  /**
   * 복호화 메서드
   *
   * @return 복호화된 문자열
   * @throws UnsupportedEncodingException    UnsupportedEncodingException
   * @throws NoSuchAlgorithmException        NoSuchAlgorithmException
   * @throws InvalidKeyException             InvalidKeyException
   * @throws InvalidAlgorithmParameterException InvalidAlgorithmParameterException
   * @throws NoSuchPaddingException          NoSuchPaddingException
   * @throws BadPaddingException             BadPaddingException
   * @throws IllegalBlockSizeException       IllegalBlockSizeException
   */
  public static String decrypt(String data) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

    // The key is always 16 bytes: the first 16 UTF-8 bytes of the doubled key, with any shortfall
    // left as zero bytes. For example, key "abcdefgh" doubles to exactly 16 bytes, while a 3-byte
    // key gives 6 bytes followed by ten zeros.
    byte[] keyBytes = new byte[16];
    byte[] b = secretKey.getBytes("UTF-8");
    int len = b.length;

    if (len > keyBytes.length) {
      len = keyBytes.length;
    }

    System.arraycopy(b, 0, keyBytes, 0, len);
    SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");

    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    // The IV is the first 16 characters of iv, encoded with the platform default charset. An iv
    // shorter than 16 characters throws StringIndexOutOfBoundsException.
    cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv.substring(0, 16).getBytes()));

    // Unlike encrypt, every failure here goes to the caller. A wrong key or corrupted input
    // usually shows up as BadPaddingException.
    byte[] results = cipher.doFinal(android.util.Base64.decode(data.getBytes(), 0));
    return new String(results, "UTF-8");
  }

  /**
   * 복호화 & 암호화에 사용할 비밀 키와 IV 저장
   * (키는 두 번 이어 붙인 뒤 앞 16Byte를 사용)
   *
   * @param key 비밀 키
   * @param initVector IV (앞 16자 사용)
   */
  public static void setKeys(String key, String initVector) {
    secretKey = key + key;
    iv = initVector;
  }

  /**
   * 암호화 메서드
   *
   * @return Base64 암호화 정보
   */
  public static String encrypt(String data) {
    try {
      byte[] keyBytes = new byte[16];
      byte[] b = secretKey.getBytes("UTF-8");
      int len = b.length;

      if (len > keyBytes.length) {
        len = keyBytes.length;
      }

      System.arraycopy(b, 0, keyBytes, 0, len);
      SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");

      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv.substring(0, 16).getBytes()));

      byte[] results = cipher.doFinal(data.getBytes("UTF-8"));
      // The output has no line breaks and no trailing '=' padding characters.
      return android.util.Base64.encodeToString(results, android.util.Base64.NO_CLOSE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);

    } catch (UnsupportedEncodingException e) {
      Log.e("AES256", "UnsupportedEncodingException" + e);
    } catch (NoSuchAlgorithmException e) {
      Log.e("AES256", "NoSuchAlgorithmException" + e);
    } catch (InvalidKeyException e) {
      Log.e("AES256", "InvalidKeyException" + e);
    } catch (InvalidAlgorithmParameterException e) {
      Log.e("AES256", "InvalidAlgorithmParameterException" + e);
    } catch (NoSuchPaddingException e) {
      Log.e("AES256", "NoSuchPaddingException" + e);
    } catch (BadPaddingException e) {
      Log.e("AES256", "BadPaddingException" + e);
    } catch (IllegalBlockSizeException e) {
      Log.e("AES256", "IllegalBlockSizeException" + e);
    }

    // Any failure is only logged and returns an empty string. Real ciphertext is never empty,
    // because padding always adds at least one block.
    return "";
  }

}
