/*
 * Passes an Intend to registered observers, calling setChanged first, without which
 * notifyObservers sends nothing.
 */
package com.normevo.commodorec.observables;

import com.normevo.commodorec.dao.member.model.Intend;

import java.util.Observable;

public class IndentObservable extends Observable {
    public void notifyOthers(Intend intend){
        setChanged();
        notifyObservers(intend);
    }
}
