/*
 * Loads stored client, session and key values once into a lazily created shared instance and
 * serves them through the RetrievableInformation getters. The constructor copies each value from
 * InformationStore and Base64-decodes all of them except the IV and the AES key.
 */
package com.normevo.commodorec.model.information;

import com.normevo.commodorec.utils.Utilities;

import f.i.InformationStore;

public class RetrievableInformationImp implements RetrievableInformation {

    /**
     * Every field starts as an empty string, so a getter returns "" when the store was null or
     * loading stopped early.
     */
    private String clientInfo = "";
    private String authKey = "";
    private String rUtTime = "";
    private String autBlock = "";
    private String tSBlock = "";
    private String mSession = "";
    private String rootMessage = "";
    private String nSkey = "";
    private String iV = "";
    private String newAesKey = "";

    public static RetrievableInformationImp instance;

    /**
     * Fields are filled in order. If a read or decode throws, the exception is logged, the fields
     * filled earlier keep their values and the rest stay empty.
     */
    private RetrievableInformationImp() {
        try {
            InformationStore field = InformationStore.getInstance();
            if (field != null) {
                clientInfo = Utilities.decodeBase64(field.getClientInfo());
                authKey = Utilities.decodeBase64(field.getAuthKey());
                rUtTime = Utilities.decodeBase64(field.getRUtTime());
                autBlock = Utilities.decodeBase64(field.getAutBlock());
                tSBlock = Utilities.decodeBase64(field.getTSBlock());
                mSession = Utilities.decodeBase64(field.getMSession());
                rootMessage = Utilities.decodeBase64(field.getRootMessage());
                // The IV and AES key are taken as stored, without the Base64 decoding applied to
                // the other fields.
                iV = field.getIv();
                newAesKey = field.getNewAesKey();
                nSkey = Utilities.decodeBase64(field.getNSkey());
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Creates the instance on the first call and returns the cached one while the field is
     * non-null, so the store is read only when the instance is built.
     */
    public static RetrievableInformation getInstance() {
        if (instance == null) {
            instance = new RetrievableInformationImp();
        }
        return instance;
    }

    @Override
    public String getAesKey() {
        return newAesKey;
    }

    @Override
    public String getAutBLOCK() {
        return autBlock;
    }

    @Override
    public String getAutKey() {
        return authKey;
    }

    @Override
    public String getClientInfo() {
        return clientInfo;
    }

    @Override
    public String getIv() {
        return iV;
    }

    @Override
    public String getMSession() {
        return mSession;
    }

    @Override
    public String getNSKey() {
        return nSkey;
    }

    /**
     * Returns the rUtTime field.
     */
    @Override
    public String getRUT() {
        return rUtTime;
    }

    @Override
    public String getRootMessage() {
        return rootMessage;
    }

    @Override
    public String getTSBlock() {
        return tSBlock;
    }

}
