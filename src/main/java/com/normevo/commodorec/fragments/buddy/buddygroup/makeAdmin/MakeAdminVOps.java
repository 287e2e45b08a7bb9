/*
 * Callbacks the presenter calls when a reply confirms an admin promotion or a creator change.
 */
package com.normevo.commodorec.fragments.buddy.buddygroup.makeAdmin;

import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;

public interface MakeAdminVOps extends BaseViewOperations {
    void adminAdded(Integer recipientId);
    void groupCreatorUpdate();
}
