package com.normevo.commodorec.dao.member.model;

/**
 * An action the server asks for after a member location update.
 */
public class Intend {

    /**
     * intendId of a front desk check-in.
     */
    public static final int INTEND_FRONT_DESK_CHECK_IN = 1;
    /**
     * An unset value reads 0, which matches no constant here.
     */
    private int intendId;

    public int getIntendId() {
        return intendId;
    }
}
