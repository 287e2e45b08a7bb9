/*
 * Contract for the four buddy network calls. Each one reports its outcome through an OnFetchData
 * callback rather than a return value.
 */
package com.normevo.commodorec.dao.buddy;

import com.normevo.commodorec.callbacks.OnFetchData;

public interface BuddyNetworkOperations {
    void getBuddyAndGroups(int memberId, OnFetchData onFetchData);

    void createBuddyGroup(BuddyGroup buddyGroup, OnFetchData onFetchData);

    void getShareAbleEvents(Socializable socializable, OnFetchData onFetchData);

    void makeUnShareable(Socializable socializable, OnFetchData onFetchData);
}
