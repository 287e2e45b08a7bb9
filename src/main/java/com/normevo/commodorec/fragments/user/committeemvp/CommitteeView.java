package com.normevo.commodorec.fragments.user.committeemvp;

import com.normevo.commodorec.dao.member.model.Committee;
import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;

import java.util.ArrayList;

/**
 * View side of the committees tab: the committees the member sits on, or an empty note.
 */
public interface CommitteeView extends BaseViewOperations {
    /**
     * CommitteeFragment calls this only with a non-null, non-empty list; other results go to
     * showEmptyView.
     */
    void showCommittees(ArrayList<Committee> committees);

    void showEmptyView();
}
