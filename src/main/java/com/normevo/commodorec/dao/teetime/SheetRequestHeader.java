package com.normevo.commodorec.dao.teetime;

/**
 * Header sent with every sheet request (tee sheet and activity sheet) and handed back by the
 * server with each sheet view. memberId names who asks and moduleId the module (21 tee times, 210
 * activities); clientId is the id the server gives this viewer on the sheet, which the socket
 * messages and the "remove client" call refer to. firstLanding marks the first update after the
 * sheet opened, and lastRequest is when the viewer last asked for the sheet.
 */
public class SheetRequestHeader {

    private int memberId;
    /**
     * Stays 0 until the server's id is set. removeClientID needs the real value.
     */
    private int clientId;
    private int moduleId;
    /**
     * Starts true, so a new header marks the first update until setFirstLanding(false) is called.
     */
    private boolean firstLanding = true;
    private String lastRequest;

    public SheetRequestHeader() {
    }

    /**
     * Sets only memberId. moduleId stays 0 and has to be set to 21 or 210 before the header is
     * sent.
     */
    public SheetRequestHeader(int memberId) {
        this.memberId = memberId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public boolean isFirstLanding() {
        return firstLanding;
    }

    public void setFirstLanding(boolean firstLanding) {
        this.firstLanding = firstLanding;
    }

    public String getLastRequest() {
        return lastRequest;
    }

    public void setLastRequest(String lastRequest) {
        this.lastRequest = lastRequest;
    }
}
