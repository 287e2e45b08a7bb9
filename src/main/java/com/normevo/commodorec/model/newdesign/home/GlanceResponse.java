package com.normevo.commodorec.model.newdesign.home;

import java.util.ArrayList;

/**
 * Home screen glance data with the greeting and check flags.
 */
public class GlanceResponse {

    private ArrayList<Glance> glances;
    private String greetingMsg;
    /**
     * Starts at the GREETING value, 1, until it is set otherwise.
     */
    private int greetingMsgId = GreetingType.GREETING.getValue();

    private ArrayList<MemberGlance> memberGlances;

    private int notificationCount;
    private boolean openChecksEnabled;
    private boolean unpaidCheckExist;

    /**
     * This method get glances
     *
     * @return glances
     */
    public ArrayList<Glance> getGlances() {
        return glances;
    }

    /**
     * This method get greetingMsg
     *
     * @return greetingMsg
     */
    public String getGreetingMsg() {
        return greetingMsg;
    }

    /**
     * This method get greetingMsgId
     *
     * @return greetingMsgId
     */
    public int getGreetingMsgId() {
        return greetingMsgId;
    }

    /**
     * This method get memberGlances
     *
     * @return memberGlances
     */
    public ArrayList<MemberGlance> getMemberGlances() {
        return memberGlances;
    }

    /**
     * This method get notificationCount
     *
     * @return notificationCount
     */
    public int getNotificationCount() {
        return notificationCount;
    }

    /**
     * This method get openChecksEnabled flag
     *
     * @return true OR false
     */
    public boolean isOpenChecksEnabled() {
        return openChecksEnabled;
    }

    /**
     * This method get unpaidCheckExist flag
     *
     * @return true OR false
     */
    public boolean isUnpaidCheckExist() {
        return unpaidCheckExist;
    }

    /**
     * This method set glances
     *
     * @param glances glances
     */
    public void setGlances(ArrayList<Glance> glances) {
        this.glances = glances;
    }

    /**
     * This method set greetingMsg
     *
     * @param greetingMsg greetingMsg
     */
    public void setGreetingMsg(String greetingMsg) {
        this.greetingMsg = greetingMsg;
    }

    /**
     * This method set greetingMsgId
     *
     * @param greetingMsgId greetingMsgId
     */
    public void setGreetingMsgId(int greetingMsgId) {
        this.greetingMsgId = greetingMsgId;
    }

    /**
     * This method set memberGlances
     *
     * @param memberGlances memberGlances
     */
    public void setMemberGlances(ArrayList<MemberGlance> memberGlances) {
        this.memberGlances = memberGlances;
    }

    /**
     * This method set notificationCount
     *
     * @param notificationCount notificationCount
     */
    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }

    /**
     * This method set openChecksEnabled flag
     *
     * @param openChecksEnabled openChecksEnabled
     */
    public void setOpenChecksEnabled(boolean openChecksEnabled) {
        this.openChecksEnabled = openChecksEnabled;
    }

    /**
     * This method set unpaidCheckExist flag
     *
     * @param unpaidCheckExist unpaidCheckExist
     */
    public void setUnpaidCheckExist(boolean unpaidCheckExist) {
        this.unpaidCheckExist = unpaidCheckExist;
    }

    /**
     * Greeting ids as sent by getValue: GREETING is 1 and WELCOME_BACK is 2.
     */
    public enum GreetingType {
        GREETING(1),
        WELCOME_BACK(2);

        private final int value;

        GreetingType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
