/*
 * There are no setters or constructor, so each flag keeps its default false unless it is set from
 * outside this class, for example by deserialization. A flag missing from the source therefore
 * hides its part of the panel.
 */
package com.normevo.commodorec.model.payment;

/**
 * Which parts of the member minimum panel the club shows on the statement screens.
 */
public class MinimumProperties {
    /**
     * The panel flag is separate from the per-item flags below. The class does not tie them
     * together, so callers decide whether a hidden panel overrides them.
     */
    private boolean showMemberMinimumPanel;
    private boolean showMinimumName;
    private boolean showMinimumType;
    private boolean showMinimumStartPeriod;
    private boolean showMinimumEndPeriod;
    private boolean showSpentMinimumAmount;
    private boolean showUnspentMinimumAmount;
    private boolean showTotalMinimumAmount;

    public boolean isShowMemberMinimumPanel() {
        return showMemberMinimumPanel;
    }

    public boolean isShowMinimumName() {
        return showMinimumName;
    }

    public boolean isShowMinimumType() {
        return showMinimumType;
    }

    public boolean isShowMinimumStartPeriod() {
        return showMinimumStartPeriod;
    }

    public boolean isShowMinimumEndPeriod() {
        return showMinimumEndPeriod;
    }

    public boolean isShowSpentMinimumAmount() {
        return showSpentMinimumAmount;
    }

    public boolean isShowUnspentMinimumAmount() {
        return showUnspentMinimumAmount;
    }

    public boolean isShowTotalMinimumAmount() {
        return showTotalMinimumAmount;
    }
}
