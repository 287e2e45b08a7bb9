package com.normevo.commodorec.fragments.buddy.share;

import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;
import com.normevo.commodorec.model.chat.SocketResponseObj;

import java.util.ArrayList;

/**
 * View side of the share screen, driven by the presenter.
 */
public interface ShareVOps extends BaseViewOperations {

    /**
     * Gets the whole merged list, with headers, each time it is built.
     */
    void showGroupsList(ArrayList<SocketResponseObj> responseList);

    void update(SocketResponseObj responseObj);

    /**
     * Shows the message and, once it is dismissed, leaves the share screen.
     */
    void showMessageWithBackPressed(String message);

}
