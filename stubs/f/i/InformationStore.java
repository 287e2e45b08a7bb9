/*
 * Stand-in for the app's private store of secret values (f.i.InformationStore), which the first
 * commit doesn't hold. No value is written here: each comes from a setting, the system property
 * "commodorec.<name>" or else the environment variable COMMODOREC_<NAME>, the same setting the
 * stand-in server reads. Values are handed out Base64-encoded, as the store keeps them, except the
 * iv and the AES key, which the app reads as they are.
 */
package f.i;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class InformationStore {
    private static InformationStore instance;

    public static InformationStore getInstance() {
        if (instance == null) {
            instance = new InformationStore();
        }
        return instance;
    }

    private static String setting(String name) {
        String value = System.getProperty("commodorec." + name);
        if (value == null) {
            value = System.getenv("COMMODOREC_" + name.replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase());
        }
        return value == null ? "" : value;
    }

    private static String encoded(String name) {
        return Base64.getEncoder().encodeToString(setting(name).getBytes(StandardCharsets.UTF_8));
    }

    public String getClientInfo() {
        return encoded("clientInfo");
    }

    public String getAuthKey() {
        return encoded("authKey");
    }

    public String getRUtTime() {
        return encoded("rUtTime");
    }

    public String getAutBlock() {
        return encoded("autBlock");
    }

    public String getTSBlock() {
        return encoded("tSBlock");
    }

    public String getMSession() {
        return encoded("mSession");
    }

    public String getRootMessage() {
        return encoded("rootMessage");
    }

    public String getNSkey() {
        return encoded("nSkey");
    }

    public String getIv() {
        return setting("iv");
    }

    public String getNewAesKey() {
        return setting("newAesKey");
    }
}
