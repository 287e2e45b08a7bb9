/*
 * Pushes a SideMenuItem to registered observers, marking the observable changed first so
 * java.util.Observable delivers it.
 */
package com.normevo.commodorec.observables;

import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;

import java.util.Observable;

public class SideMenuObservable extends Observable {
    public void notifyOthers(SideMenuItem menuItem){
        setChanged();
        notifyObservers(menuItem);
    }
}
