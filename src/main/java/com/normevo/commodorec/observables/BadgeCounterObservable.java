/*
 * Sends a string to observers; setChanged must come first, or nothing is sent.
 */
package com.normevo.commodorec.observables;

import java.util.Observable;

public class BadgeCounterObservable extends Observable {
    public void notifyOthers(String requestFor){
        setChanged();
        notifyObservers(requestFor);
    }
}
