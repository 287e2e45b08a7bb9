/*
 * Encrypts and decrypts strings with AES in CBC mode and PKCS5 padding, carrying the ciphertext as
 * Base64 text. The key and IV arrive as Base64 strings through setKeyData and must be set before
 * the first call, because the key spec is cached on first use. The public interface methods
 * delegate to private helpers that catch every exception, pass it to Utils.log and return the
 * input unchanged. A caller can therefore detect a failure only by comparing the result with what
 * it passed in. One shared instance is available from getInstance.
 */
package com.normevo.encdec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncDec implements EncryptionDecryptionOperations {
    private static EncDec instance;
    private String SECRET_KEY = "";
    private String IV = "";
    private SecretKeySpec skeySpec;
    private final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private final String ALGO = "AES";

    public EncDec() {
    }

    private String decrypt(String encryptedMsg) {
        String decryptedMsg = encryptedMsg;
        try {
            SecretKeySpec key = getSecretKeySpec(SECRET_KEY);
            // The IV is decoded again on every call and must come to 16 bytes for AES. Any other
            // length makes init throw, and the catch then returns the message as it was received.
            IvParameterSpec iv = new IvParameterSpec(Base64.decode(IV.getBytes(), Base64.DEFAULT));
            Cipher mCipher = Cipher.getInstance(TRANSFORMATION);
            mCipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] decodedValue = Base64.decode(encryptedMsg, Base64.DEFAULT);
            byte[] decryptedVal = mCipher.doFinal(decodedValue);
            decryptedMsg = new String(decryptedVal, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            Utils.log(ex);
        }
        return decryptedMsg;
    }

    private String encrypt(String valueToEnc) {
        try {
            return encrypt(valueToEnc, false);
        }catch (Exception ex){
            Utils.log(ex);
        }
        return valueToEnc;
    }

    private String encrypt(String valueToEnc, boolean urlSafe) {
        try {
            // Null and empty strings skip encryption and are returned as given.
            if(valueToEnc!=null && !valueToEnc.isEmpty()){
                byte[] value = valueToEnc.getBytes(StandardCharsets.UTF_8);
                SecretKeySpec key = getSecretKeySpec(SECRET_KEY);
                IvParameterSpec iv = new IvParameterSpec(Base64.decode(IV.getBytes(), Base64.DEFAULT));
                Cipher cipher = Cipher.getInstance(TRANSFORMATION);
                cipher.init(Cipher.ENCRYPT_MODE, key, iv);
                byte[] encryptedValue = cipher.doFinal(value);
                // Example: the 5 bytes of "hello" pad to one 16-byte block, which encodes to 24
                // Base64 characters. URL_SAFE swaps + and / for - and _.
                return Base64.encodeToString(encryptedValue, urlSafe ? Base64.URL_SAFE : Base64.DEFAULT);
            }
        } catch (Exception ex) {
            Utils.log(ex);
        }
        return valueToEnc;
    }

    public static EncDec getInstance() {
        if(instance==null)
            instance  = new EncDec();
        return instance;
    }

    // The key spec is built once from the first key seen and reused afterwards.
    private SecretKeySpec getSecretKeySpec(String secKey){
        if(skeySpec==null&&secKey!=null)
            skeySpec = new SecretKeySpec(Base64.decode(secKey.getBytes(), Base64.DEFAULT),ALGO);
        return skeySpec;
    }

    @Override
    public String decryptData(String encryptedStr) {
        return decrypt(encryptedStr);
    }

    @Override
    public String encryptData(String unencryptedStr) {
        return encrypt(unencryptedStr);
    }

    @Override
    public String encryptData(String unencryptedStr, boolean urlSafe) {
        return encrypt(unencryptedStr,urlSafe);
    }

    /**
     * Null arguments leave the earlier key or IV in place.
     */
    @Override
    public void setKeyData(String secret, String ivt) {
        try {
            if(secret!=null)
                SECRET_KEY = secret;
            if(ivt!=null)
                IV = ivt;
        }catch (Exception ex){
            Utils.log(ex);
        }
    }
}
