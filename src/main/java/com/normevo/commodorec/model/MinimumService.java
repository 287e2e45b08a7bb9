package com.normevo.commodorec.model;

/**
 * A spending minimum of the member for a period: what is required, used and left.
 */
public class MinimumService {
    /**
     * Dates are kept as the text received.
     */
    private String name;
    private String type;
    private String startDate;
    private String endDate;
    /**
     * Boxed, so each amount may be null; check before unboxing or doing arithmetic.
     */
    private Double used;
    private Double remaining;
    private Double obligation;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public Double getUsed() {
        return used;
    }

    public Double getRemaining() {
        return remaining;
    }

    public Double getObligation() {
        return obligation;
    }
}
