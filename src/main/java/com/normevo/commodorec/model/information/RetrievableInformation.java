/*
 * Read-only accessors for the client, session and key strings that RetrievableInformationImp loads
 * once.
 */
package com.normevo.commodorec.model.information;

public interface RetrievableInformation {

    String getAesKey();

    String getAutBLOCK();

    String getAutKey();

    String getClientInfo();

    String getIv();

    String getMSession();

    String getNSKey();

    String getRUT();

    String getRootMessage();

    String getTSBlock();
}
