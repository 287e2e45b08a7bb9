/*
 * Holds a table of twenty strings, each decoded once in the static initializer by one of three
 * private routines, and serves some of them through a lazily created instance. initIndexTable must
 * run before initStringTable because every array size, subscript, cipher mode and key length is
 * read from indices. decryptAes and decryptDes print and swallow any exception and return null, so
 * a failed entry becomes null in the table. decryptXor has no catch, so an exception there escapes
 * the static initializer and the class fails to load.
 */
package app.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringTable {
    /**
     * indices[n] holds n for n from 0 to 20, and the rest of the class reaches its numbers through
     * this array, including the cipher mode and the key length.
     */
    private static int[] indices;
    private static String[] strings;
    /**
     * Public and not final, so outside code can replace or clear the object that getInstance
     * returns.
     */
    public static StringTable instance;

    static {
        initIndexTable();
        initStringTable();
    }

    /**
     * These fields copy entries 0 to 9 when the instance is built, and the getters read entries 10
     * to 19 straight from the static array. Entries 0 to 9 are reachable only through these
     * private fields.
     */
    private final String firstString = strings[indices[0]], secondString = strings[indices[1]],
            thirdString = strings[indices[2]],
            fourthString = strings[indices[3]], fifthString = strings[indices[4]], sixthString = strings[indices[5]],
            seventhString = strings[indices[6]], eighthString = strings[indices[7]],
            ninthString = strings[indices[8]],
            tenthString = strings[indices[9]];

    private StringTable() {
    }

    private static String decryptAes(String str, String key) { // Дешифрование с ключом из хеша key
        try {
            // The secret is the digest of key's UTF-8 bytes rather than those bytes themselves, so
            // its length depends on the digest and not on key.
            SecretKeySpec keySpec =
                    new SecretKeySpec(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)),
                            "");
            Cipher aes = Cipher.getInstance("");
            // indices[2] is 2, the value of Cipher.DECRYPT_MODE.
            aes.init(indices[2], keySpec);
            return new String(aes.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static StringTable getInstance() { // Ленивая инициализация
        if (isNull(instance))
            instance = new StringTable();
        return instance;
    }

    private static String decryptDes(String str, String key) { // DES-дешифрование
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), indices[8]),
                    "DES");
            Cipher des =
                    Cipher.getInstance("DES");
            des.init(indices[2], keySpec);
            return new String(des.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static String decryptXor(String str, String key) { // XOR-дешифрование
        // The input is Base64-decoded and then read as UTF-8 text, so the XOR below works on
        // chars, not raw bytes.
        String s = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] k = key.toCharArray();
        int j = indices[0];
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = indices[0]; isLess(i, length); i++) {
            // j starts at 0 and moves with i, so the key repeats. With a 3-char key, chars 0, 3
            // and 6 are all XORed with key char 0.
            sb.append((char) (chars[i] ^ k[j % k.length]));

            j++;
        }
        return String.valueOf(sb);
    }

    // Таблица индексов
    private static void initIndexTable() {
        // There are 21 slots holding 0 through 20, and slot 20 sizes the string table.
        indices = new int[21];
        indices[0] = 0x0;
        indices[1] = 0x1;
        indices[2] = 0x2;
        indices[3] = 0x3;
        indices[4] = 0x4;
        indices[5] = 0x5;
        indices[6] = 0x6;
        indices[7] = 0x7;
        indices[8] = 0x8;
        indices[9] = 0x9;
        indices[10] = 0xa;
        indices[11] = 0xb;
        indices[12] = 0xc;
        indices[13] = 0xd;
        indices[14] = 0xe;
        indices[15] = 0xf;
        indices[16] = 0x10;
        indices[17] = 0x11;
        indices[18] = 0x12;
        indices[19] = 0x13;
        indices[20] = 0x14;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static void initStringTable() {
        // Twenty entries with subscripts 0 to 19. Each is filled once here, and nothing else in
        // this class writes them.
        strings = new String[indices[20]];
        // Each entry calls one of the three decode routines, and an entry whose routine fails is
        // left as null.
        strings[indices[0]] = decryptAes(
                "",
                "");
        strings[indices[1]] = decryptAes("",
                "");
        strings[indices[2]] = decryptDes(
                "",
                "");
        strings[indices[3]] = decryptDes("",
                "");
        strings[indices[4]] = decryptAes("",
                "");
        strings[indices[5]] = decryptXor(
                "",
                "");
        strings[indices[6]] = decryptXor(
                "",
                "");
        strings[indices[7]] = decryptDes(
                "",
                "");
        strings[indices[8]] = decryptDes(
                "",
                "");
        strings[indices[9]] = decryptXor(
                "",
                "");
        strings[indices[10]] = decryptXor(
                "",
                "");
        strings[indices[11]] = decryptXor(
                "",
                "");
        strings[indices[12]] = decryptXor(
                "",
                "");
        strings[indices[13]] = decryptAes(
                "",
                "");
        strings[indices[14]] = decryptDes(
                "",
                "");
        strings[indices[15]] = decryptXor(
                "",
                "");
        strings[indices[16]] = decryptXor(
                "",
                "");
        strings[indices[17]] = decryptDes(
                "",
                "");
        strings[indices[18]] = decryptDes(
                "",
                "");
        strings[indices[19]] = decryptAes(
                "",
                "");
    }

    private static boolean isLess(int i, int length) {
        return i < length;
    }

    /**
     * Each getter returns one of entries 10 to 19, and its value may be null if that entry's
     * decode failed.
     */
    public String getValue12() {
        return strings[indices[12]];
    }

    public String getValue14() {
        return strings[indices[14]];
    }

    public String getValue10() {
        return strings[indices[10]];
    }

    public String getValue18() {
        return strings[indices[18]];
    }

    public String getValue16() {
        return strings[indices[16]];
    }

    public String getValue19() {
        return strings[indices[19]];
    }

    public String getValue11() {
        return strings[indices[11]];
    }

    public String getValue13() {
        return strings[indices[13]];
    }

    public String getValue17() {
        return strings[indices[17]];
    }

    public String getValue15() {
        return strings[indices[15]];
    }
}
