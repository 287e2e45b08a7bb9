package com.normevo.commodorec.dao.dining.model;

/**
 * A row of the free dining times list: a dining location with up to three free times, and which of
 * them the member picked.
 */
public class UnReservedDiningLocal {
    private String locationName;
    /**
     * Any of the three times may be empty. Each one has its own selected flag.
     */
    private String time1;
    private String time2;
    private String time3;
    /**
     * The three flags are separate, and nothing here limits the pick to one time.
     */
    private boolean time1Selected;
    private boolean time2Selected;
    private boolean time3Selected;

    public String getLocationName() {
        return locationName;
    }

    public String getTime1() {
        return time1;
    }

    public String getTime2() {
        return time2;
    }

    public String getTime3() {
        return time3;
    }

    public boolean isTime1Selected() {
        return time1Selected;
    }

    public boolean isTime2Selected() {
        return time2Selected;
    }

    public boolean isTime3Selected() {
        return time3Selected;
    }
}
