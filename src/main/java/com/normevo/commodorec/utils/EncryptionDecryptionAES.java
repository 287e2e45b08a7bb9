package com.normevo.commodorec.utils;

import com.normevo.encdec.EncDec;

/**
 * @class EncryptionDecryptionAES
 * <p/>
 * <p/>Class to crypt and decrypt the data in AES Algorithm.This Class is Adapter class for Encryption and decryption the data.
 */
public class EncryptionDecryptionAES {

    /**
     * Null or empty input skips EncDec. On any failure the input comes back unchanged.
     */
    public static String decrypt(String encryptedText, String key) {
        try {
            if(Utilities.notNullOrEmpty(encryptedText))
                encryptedText = EncDec.getInstance().decryptData(encryptedText);
        } catch (Exception e) {
            Utilities.log(EncryptionDecryptionAES.class.getSimpleName(), e.getMessage());
        }
        return encryptedText;
    }

    public static String encrypt(String planText) {
        try {
            if(Utilities.notNullOrEmpty(planText))
              planText = EncDec.getInstance().encryptData(planText);
        } catch (Exception e) {
         Utilities.log(e);
        }
        return planText;
    }


    /**
     * Gives the same result as encrypt(String).
     */
    public static String encrypt(String planText, String hardCodedKey) {
        try {
			return encrypt(planText) ;
        } catch (Exception e) {
        	Utilities.log(e);
        }
        return planText;
    }
    /**
     * @param planText planText
     * @param url url
     * @return String encrypted text
     */
    public static String encrypt(String planText, boolean url) {
        // Starts as the plain text, so empty input or a failure returns it unchanged. The url flag
        // is passed through to EncDec.
        String encodedString = planText;
        try {
            if(Utilities.notNullOrEmpty(planText)){
                encodedString = EncDec.getInstance().encryptData(planText, url);
            }
        }catch (Exception e) {
            Utilities.log(e);
        }
        return encodedString;
    }

}
