package com.normevo.commodorec.model.newdesign.home;

/**
 * Gives one glance kind its place in a member's list.
 */
public class MemberGlance {

    private int memberGlanceId;
    private int memberId;
    private AppGlanceType appGlanceType;
    private int glanceOrder;

    public MemberGlance() {

    }

    /**
     * Constructor method
     *
     * @param other MemberGlance
     */
    public MemberGlance(MemberGlance other) {
        this.memberGlanceId = other.getMemberGlanceId();
        this.memberId = other.getMemberId();
        // Makes a new AppGlanceType so the copy can be edited apart from the source; if other has
        // no AppGlanceType, this line throws a NullPointerException.
        this.appGlanceType = new AppGlanceType(other.getAppGlanceType());
        this.glanceOrder = other.getGlanceOrder();
    }

    /**
     * This method get AppGlanceType
     *
     * @return AppGlanceType
     */
    public AppGlanceType getAppGlanceType() {
        return appGlanceType;
    }

    /**
     * This method get glanceOrder
     *
     * @return glanceOrder
     */
    public int getGlanceOrder() {
        return glanceOrder;
    }

    /**
     * This method get memberGlanceId
     *
     * @return memberGlanceId
     */
    public int getMemberGlanceId() {
        return memberGlanceId;
    }

    /**
     * This method get memberId
     *
     * @return memberId
     */
    public int getMemberId() {
        return memberId;
    }

    /**
     * This method set appGlanceType
     *
     * @param appGlanceType appGlanceType
     */
    public void setAppGlanceType(AppGlanceType appGlanceType) {
        this.appGlanceType = appGlanceType;
    }

    /**
     * This method set glanceOrder
     *
     * @param glanceOrder glanceOrder
     */
    public void setGlanceOrder(int glanceOrder) {
        this.glanceOrder = glanceOrder;
    }

    /**
     * This method set memberGlanceId
     *
     * @param memberGlanceId memberGlanceId
     */
    public void setMemberGlanceId(int memberGlanceId) {
        this.memberGlanceId = memberGlanceId;
    }

    /**
     * This method set memberId
     *
     * @param memberId memberId
     */
    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
}
