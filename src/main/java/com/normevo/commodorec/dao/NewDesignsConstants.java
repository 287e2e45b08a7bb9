package com.normevo.commodorec.dao;

/**
 * Tabs of the new design's bottom bar, by their position in the bar: HomeAbstractFragment keeps
 * its tab icons, labels and child screens in lists in this order, and reads the selected one from
 * its static index.
 */
public class NewDesignsConstants {

    /**
     * These are list indices. A new tab needs the same index in every list HomeAbstractFragment
     * keeps, and the later values shift with it.
     */
    public static final int HOME = 0;
    public static final int FEED = 1;
    public static final int MENU = 2;
    /**
     * The tab shown when the home shell first opens.
     */
    public static final int DEFAULT = HOME;
}
