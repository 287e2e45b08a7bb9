/*
 * Wraps the platform crypto APIs for RSA key storage, RSA text encryption and a cache wipe.
 * generateKeys creates an RSA pair once and stores its encoded halves as files in a subdirectory
 * of the app's files directory, and getPrivateKeyUpdated reads the private half back by file name,
 * while getPrivateKey and getPublicKey(String) read keys from any full path. A public key arriving
 * as Base64 text goes through getPublicKey(Context, String), which first caches it as a file via
 * generateNoteOnSD and then parses that file. encrypt and decrypt carry RSA ciphertext as Base64
 * text, so encrypt's output is decrypt's input under the matching key pair.
 */
package com.normevo.commodorec.utils;

import android.content.Context;
import android.util.Base64;

import com.normevo.commodorec.BaseApplication;

import org.apache.commons.io.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Data Security Manager
 * <p/>
 * Class to
 * 1-Encrypt/ Decrypt Data with help of Algo Classes
 * 2- Clearing the data
 */
public class DataSecurityManager {
    public static boolean canProcess;
    /**
     * The same transformation string that encrypt and decrypt each pass as a literal.
     */
    public static final String RSA_ALGORITHM = "RSA/ECB/PKCS1Padding";
    private static SecretKey key;

    /**
     * Deletes the whole cache directory recursively, including the key file generateNoteOnSD
     * caches there, so the next getPublicKey(Context, String) call writes a fresh one. Failures
     * are logged, not thrown, and the method returns false on both paths.
     */
    public static boolean clearCache(Context context) {
        try {

            FileUtils.deleteDirectory(context.getCacheDir());

        } catch (Exception e) {
            Utilities.log(e);

        }
        return false;
    }

    /**
     * Reverses encrypt: decodes the Base64 text, RSA-decrypts it with the private key and builds a
     * String from the result. Any failure, such as malformed Base64, a key from another pair or
     * bad padding, is logged and null is returned.
     */
    public static String decrypt(String message, PrivateKey key) {
        String message1 = null;
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, key);
            byte[] decodedValue = Base64.decode(message, Base64.DEFAULT);
            byte[] decryptedValue = c.doFinal(decodedValue);
            // Uses the platform default charset, matching the getBytes call in encrypt, so text
            // survives a round trip only when both ends share that charset.
            message1 = new String(decryptedValue);
        } catch (Exception e) {
            Utilities.log(e);
        }
        return message1;
    }

    /**
     * Streams ciphertext from in through a triple-DES cipher in 2048-byte chunks and writes the
     * plaintext to out. Neither stream is closed here, so the caller owns both.
     */
    private static void decrypt(SecretKey securityKey, InputStream in,
                                OutputStream out) throws java.io.IOException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Place holder for decrypted text
        byte[] decrypted;

        // Get the cipher from the built-in crypto provider
        Cipher cipher = Cipher.getInstance("DESede");

        // Set the cipher mode to decryption
        cipher.init(Cipher.DECRYPT_MODE, securityKey);

        // Allocate a read buffer for the cipher text
        byte[] buf = new byte[2048];
        int bytesRead;
        // bytesRead limits update to the bytes actually read, because the last read usually fills
        // only part of buf.
        while ((bytesRead = in.read(buf)) != -1) {
            decrypted = cipher.update(buf, 0, bytesRead);
            out.write(decrypted);
        }

        // Decrypt and write the final block
        decrypted = cipher.doFinal();
        // doFinal must run after the loop: it emits the last block held back by update and strips
        // the padding, and without it the tail of the data would be lost.
        out.write(decrypted);

        out.flush();
    }

    /**
     * Encrypts the text's default-charset bytes as a single RSA block with PKCS#1 padding and
     * returns it as Base64 without line breaks; on failure it logs and returns null. One such
     * block holds at most the key size in bytes minus 11, so with the 1024-bit keys from
     * generateKeys, 128 - 11 = 117 bytes is the limit and a longer message yields null.
     */
    public static String encrypt(String message, PublicKey key) {
        String message1 = null;
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.ENCRYPT_MODE, key);
            byte[] encryptedValue = c.doFinal(message.getBytes());
            message1 = Base64.encodeToString(encryptedValue, Base64.NO_WRAP);
        } catch (Exception e) {
            Utilities.log(e);
        }
        return message1;
    }

    /**
     * Creates a 1024-bit RSA pair and writes the public key's X.509 encoding to PublicA.key and
     * the private key's PKCS#8 encoding to PrivateA.key. These are the formats
     * getPublicKey(String) and getPrivateKey/getPrivateKeyUpdated parse back. Any exception is
     * logged and then rethrown to the caller.
     */
    public static void generateKeys() throws IOException, NoSuchAlgorithmException {
        KeyPairGenerator keyGen = null;
        try {
            keyGen = KeyPairGenerator.getInstance("RSA");
            keyGen.initialize(1024);
            KeyPair keypair = keyGen.generateKeyPair();
            File root = null;

            // The key pair is kept in the app's own files, which other apps can't read.
            root = new File(BaseApplication.getAppContext().getFilesDir(), "clubNow");

            if (!root.exists()) {
                root.mkdirs();
            }
            File PublicKeyFile = new File(root, "PublicA.key");
            File PrivateKeyFile = new File(root, "PrivateA.key");
            // The early return needs both files; if only one exists, both are overwritten from the
            // new pair, so the two halves on disk stay matched.
            if (PrivateKeyFile.exists() && PublicKeyFile.exists()) {
                Utilities.log("Data Security Manager", "Keys already Exist.");
                return;

            }

            if (PrivateKeyFile.getParentFile() != null)
                PrivateKeyFile.getParentFile().mkdirs();

            PrivateKeyFile.createNewFile();


            if (PublicKeyFile.getParentFile() != null)
                PublicKeyFile.getParentFile().mkdirs();

            PublicKeyFile.createNewFile();

            PublicKey publicKey = keypair.getPublic();
            byte[] publicKeyBytes = publicKey.getEncoded();
            // FileOutputStream truncates the file, so this write replaces any earlier key bytes.
            FileOutputStream publicEncryptedOutFile = new FileOutputStream(PublicKeyFile);
            publicEncryptedOutFile.write(publicKeyBytes);
            publicEncryptedOutFile.close();

            PrivateKey privateKey = keypair.getPrivate();
            byte[] privateKeyBytes = privateKey.getEncoded();
            FileOutputStream privateEncryptedOutFile = new FileOutputStream(PrivateKeyFile);
            privateEncryptedOutFile.write(privateKeyBytes);
            privateEncryptedOutFile.close();

        } catch (Exception e) {
            Utilities.log(e);
            throw e;
        }
    }

    /**
     * Decodes a Base64 key and writes its raw bytes to a file named publickey in the cache
     * directory, returning that file. It writes only when the file is absent: if the file exists,
     * the new value is ignored and the old file is returned, so a changed key takes effect only
     * after clearCache. An IOException returns null, and only IOException is caught here.
     */
    public static File generateNoteOnSD(Context context, String base64) {
        FileOutputStream fOut = null;
        File file = null;
        try {
            file = context.getCacheDir();
            file = new File(file, "publickey");
            if (!file.exists()) {
                fOut = new FileOutputStream(file);
                byte[] decodedValue = Base64.decode(base64, Base64.DEFAULT);
                fOut.write(decodedValue);
                fOut.flush();
                fOut.close();
            } else {
                Utilities.log("Data Security Manager", "File Already Exists");
            }

        } catch (IOException e) {
            Utilities.log(e);
            return null;
        }
        return file;
    }

    /**
     * Reads the whole file one byte at a time into memory and parses it as a PKCS#8 RSA private
     * key, the form generateKeys writes. It takes a full path and lets every error propagate to
     * the caller.
     */
    public static PrivateKey getPrivateKey(String targetFileStr) throws IOException,
            NoSuchAlgorithmException, InvalidKeySpecException {
        FileInputStream publicKeyFileInputStream = new FileInputStream(targetFileStr);
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        int next = publicKeyFileInputStream.read();
        while (next != -1) {
            byteArrayOS.write(next);
            next = publicKeyFileInputStream.read();
        }
        publicKeyFileInputStream.close();
        byte[] keyBytes = byteArrayOS.toByteArray();
        byteArrayOS.close();
        PKCS8EncodedKeySpec x509EncodedKeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFacPub = KeyFactory.getInstance("RSA");
        PrivateKey pubKey = keyFacPub.generatePrivate(x509EncodedKeySpec);
        return pubKey;
    }

    /**
     * Loads a private key by file name, such as PrivateA.key, from the same subdirectory
     * generateKeys writes to. The buffer is sized from the file length and filled with readFully.
     * I/O errors are logged, and the method returns null when the bytes can't be parsed as a
     * PKCS#8 key.
     */
    public static PrivateKey getPrivateKeyUpdated(String targetFileStr) {
        KeyFactory factory = null;

        File f = new File(BaseApplication.getAppContext().getFilesDir() + "/clubNow", targetFileStr);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f);
        } catch (FileNotFoundException e) {
            Utilities.log(e);
        }
        DataInputStream dis = new DataInputStream(fis);
        byte[] keyBytes = new byte[(int) f.length()];
        try {
            dis.readFully(keyBytes);
        } catch (IOException e) {
            Utilities.log(e);
        }
        try {
            dis.close();
        } catch (IOException e) {
            Utilities.log(e);
        }

        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(keyBytes);
        try {
            factory = KeyFactory.getInstance("RSA");
        } catch (NoSuchAlgorithmException e) {
            Utilities.log(e);
        }
        try {
            return factory.generatePrivate(spec);

        } catch (InvalidKeySpecException e) {
            Utilities.log(e);
        }
        return null;
    }

    /**
     * Turns Base64 key text into a PublicKey by way of the cached file from generateNoteOnSD, then
     * reads the file back and parses it as an X.509 RSA key. Because that file is reused, the
     * result comes from the first value cached since the last clearCache, not necessarily from
     * resultVal. It returns null if the file can't be written or parsed.
     */
    public static PublicKey getPublicKey(Context context, String resultVal) {
        PublicKey publicKey=null;
        File file=null;
        file = generateNoteOnSD(context, resultVal);
        if (file!= null ){
            // Starts empty, so if the file can't be opened, zero bytes reach the parser,
            // generatePublic fails and null is returned.
            byte[] keyBytes= new byte[0];
            try {
                FileInputStream fileInputStream = new FileInputStream(file.getAbsolutePath());
                ByteArrayOutputStream byteArrayOutputStream= new ByteArrayOutputStream();
                try {
                    int next=fileInputStream.read();
                    while (next!=-1) {
                        byteArrayOutputStream.write(next);
                        next=fileInputStream.read();
                    }
                } catch (IOException e) {
                    Utilities.log(e);
                }
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    Utilities.log(e);
                }
                keyBytes = byteArrayOutputStream.toByteArray();
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    Utilities.log(e);
                }
            } catch (FileNotFoundException e) {
                Utilities.log(e);
            }

            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);

            KeyFactory keyFacPub = null;
            try {
                keyFacPub = KeyFactory.getInstance("RSA");
            } catch (NoSuchAlgorithmException e) {
                Utilities.log(e);
            }
            try {
                publicKey = keyFacPub.generatePublic(x509EncodedKeySpec);
            } catch (InvalidKeySpecException e) {
                Utilities.log(e);
            }
        }
        return publicKey;
    }

    /**
     * The path-based counterpart of getPrivateKey for the X.509 form that generateKeys writes to
     * PublicA.key. Errors propagate to the caller.
     */
    public static PublicKey getPublicKey(String targetFileStr) throws IOException,
            NoSuchAlgorithmException, InvalidKeySpecException {
        FileInputStream publicKeyFileInputStream = new FileInputStream(targetFileStr);
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        int next = publicKeyFileInputStream.read();
        while (next != -1) {
            byteArrayOS.write(next);
            next = publicKeyFileInputStream.read();
        }
        publicKeyFileInputStream.close();
        byte[] keyBytes = byteArrayOS.toByteArray();
        byteArrayOS.close();
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFacPub = KeyFactory.getInstance("RSA");
        PublicKey pubKey = keyFacPub.generatePublic(x509EncodedKeySpec);
        return pubKey;
    }

    /**
     * Builds a triple-DES key from the raw bytes of a key file, read whole with readFully.
     * DESedeKeySpec uses the first 24 bytes and throws InvalidKeyException if the file holds
     * fewer.
     */
    private static SecretKey readKey(File securityKey) throws IOException,
            InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException {
        // Read the raw bytes from the keyfile
        DataInputStream in = new DataInputStream(new FileInputStream(securityKey));
        byte[] rawKey = new byte[(int) securityKey.length()];
        in.readFully(rawKey);
        in.close();

        // Convert the raw bytes to a secret key like this
        DESedeKeySpec keySpec = new DESedeKeySpec(rawKey);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
        SecretKey key = keyFactory.generateSecret(keySpec);
        return key;
    }


}
