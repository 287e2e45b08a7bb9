/*
 * Encrypts and decrypts Base64 text with Triple DES (DESede) in ECB mode with PKCS7 padding. The
 * key argument is itself Base64, which getSecreteKey decodes into raw key bytes for every call.
 * decrypt tries the standard alphabet and then the URL-safe one through decryptWithCompatibility,
 * which signals any failure with null. Both directions fall back to returning their input text
 * unchanged when no result is produced.
 */
package com.normevo.commodorec.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption Decryption
 * <p/>
 * Class to provide basic encryption and decryption algorithm support
 */
public class EncryptionDecryption {

    /**
     * Encrypt and decrypt share this one transformation string, so their outputs round-trip.
     */
    public static String ALGO = "DESede/ECB/PKCS7Padding";

    public static String decrypt(String encryptedText, String passKey) {
        String id = null;
        String id1 = null;
        try {
            // The standard alphabet comes first; a null here means decoding or decryption failed,
            // so URL-safe is tried next.
            id = decryptWithCompatibility(encryptedText, passKey, Base64.DEFAULT);

            if (id != null) {
                return id;
            } else {
                id1 = decryptWithCompatibility(encryptedText, passKey, Base64.URL_SAFE);
                if (id1 != null) {
                    return id1;
                } else {
                    // When both alphabets fail, the input comes back as is, looking the same as a
                    // successful plaintext result.
                    return encryptedText;
                }
            }

        } catch (Exception e) {
            Utilities.log(e);
        }
        return encryptedText;
    }

    public static String decryptWithCompatibility(String encryptedText, String passKey,
                                                  int baseCompat) {
        Cipher cipher = null;
        String id = null;
        try {
            // These are the ciphertext bytes recovered from the Base64 text, before decryption.
            byte[] decryptedByte = Base64.decode(encryptedText.getBytes(), baseCompat);
            cipher = Cipher.getInstance(ALGO);
            cipher.init(Cipher.DECRYPT_MODE, getSecreteKey(passKey));
            id = new String(cipher.doFinal(decryptedByte), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Utilities.log(e);
            // Null tells decrypt to try the other alphabet instead of using a partial result.
            return null;
        }
        return id;
    }

    public static String encrypt(String planText, String passKey) {
        return encrypt(planText,passKey,false);
    }

    public static String encrypt(String planText, String passKey,boolean urlSafe) {
        Cipher cipher = null;
        String encodedString = null;
        try {
            // A null or empty key skips encryption, so planText is returned untouched.
            if (passKey!=null && !passKey.isEmpty()) {
                cipher = Cipher.getInstance(ALGO);
                cipher.init(Cipher.ENCRYPT_MODE, getSecreteKey(passKey));
                byte[] planTextByte = planText.getBytes(StandardCharsets.UTF_8);
                byte[] encryptedByte = Base64.encode(cipher.doFinal(planTextByte), (urlSafe?Base64.URL_SAFE:Base64.DEFAULT));
                encodedString = new String(encryptedByte);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        return encodedString == null ? planText : encodedString;
    }

    public static SecretKey getSecreteKey(String key) {
        // The decoded length must be one DESede accepts, or Cipher.init throws and the caller logs
        // it.
        byte[] decodedKey = Base64.decode(key.getBytes(), Base64.DEFAULT);
        SecretKey securityKey = new SecretKeySpec(decodedKey, 0, decodedKey.length, "DESede");
        return securityKey;
    }
}
