/*
 * The data-access contract for stored MemberCD records: insert, delete, update, list all, and look
 * up by client id.
 */
package com.normevo.commodorec.dao.chat;

import com.normevo.commodorec.coredata.MemberCD;

import java.util.List;

public interface MemberDao {

    void addMember(MemberCD member);

    void deleteMember(MemberCD member);


    void updateMember(MemberCD member);

    List<MemberCD> getAllUsers();

    /**
     * Looks members up by client id, so more than one member may be returned for one client.
     */
    List<MemberCD> getMemberByClientId(int clientId);

}
