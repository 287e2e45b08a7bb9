/*
 * Facade over the buddy network backend, which Operations supplies once, at construction. Each
 * public method forwards its arguments unchanged, and results come back only through the given
 * OnFetchData.
 */
package com.normevo.commodorec.dao.buddy;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Operations;

public class BuddyManager {

    private final BuddyNetworkOperations buddyOperations;
    private final Context context;

    public BuddyManager(Context context) {
        this.context = context;
        buddyOperations = Operations.getBuddyNetworkOperations();
    }

    public void getEventShareable(Socializable socializable, OnFetchData onFetchData) {
        buddyOperations.getShareAbleEvents(socializable, onFetchData);
    }

    /**
     * Delegates to makeUnShareable. With the JSON backend, the callback receives a single Boolean
     * decoded from the reply.
     */
    public void markUnShared(Socializable socializable, OnFetchData onFetchData) {
        buddyOperations.makeUnShareable(socializable, onFetchData);
    }

    public void getBuddyAndGroups(int memberId, OnFetchData onFetchData) {
        buddyOperations.getBuddyAndGroups(memberId, onFetchData);
    }

    public void createBuddyGroup(BuddyGroup buddyGroup, OnFetchData onFetchData) {
        buddyOperations.createBuddyGroup(buddyGroup, onFetchData);
    }
}
