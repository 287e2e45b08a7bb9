/*
 * Identifiers for broadcast messages; each of the five values is distinct, so a receiver filtering
 * on one action does not pick up the others.
 */
package com.normevo.commodorec.dao;

/**
 * Holds Broadcast messaging identifiers
 */
public class BroadCastConstants {

    public final static String BROAST_CAST_REFRESH = "com.nsplus.refresh";
    public final static String BROAST_CAST_REFRESH_SIDE_MENU = "com.nsplus.refresh_side_menu";
    public final static String BROAST_CAST_CARDS = "com.nsplus.cards";
    public final static String BROAST_CAST_FINISH = "com.nsplus.finishactivity";
    public final static String BROAST_CAST_FINISH_SERVICE = "com.nsplus.finishService";


}
