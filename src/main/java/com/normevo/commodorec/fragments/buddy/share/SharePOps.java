/*
 * Presenter calls the share screen makes: load both lists, toggle one row, and send to the
 * selected ids.
 */
package com.normevo.commodorec.fragments.buddy.share;

import com.normevo.commodorec.model.chat.SocketResponseObj;
import com.normevo.commodorec.model.event.EventChat;

public interface SharePOps {
    void getGroupsFriends();

    void manageItem(SocketResponseObj responseObj);

    void share(EventChat reservation, int messageType);
}
