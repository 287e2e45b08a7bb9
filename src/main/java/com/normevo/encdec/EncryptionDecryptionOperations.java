/*
 * Contract for string encryption, decryption and key setup, implemented by EncDec and called from
 * WebSocketListener.
 */
package com.normevo.encdec;

public interface EncryptionDecryptionOperations {

    public String decryptData(String encString);
    public String encryptData(String unencString);
    public String encryptData(String unencString,boolean urlSafe);
    public void setKeyData(String key,String iv);
}
