package com.normevo.commodorec.dao.member;

import android.content.Context;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberCD;
import com.normevo.commodorec.dao.Operations;

import java.util.List;

/**
 * Facade over the member operations of the club's server, and over the signed-in member records
 * kept in Room (one MemberCD per club).
 */
public class MemberManager {
    private final Context context;

    public MemberManager(Context context) {
        this.context = context;
    }

    private MemberOperationsProtocol operations() {
        return Operations.getMemberOperations();
    }

    /**
     * The stored member of the club, or null when nobody is signed in there.
     */
    public MemberCD getDefaultMember(int clientId) {
        List<MemberCD> members = BaseApplication.memberDao.getMemberByClientId(clientId);
        return members == null || members.isEmpty() ? null : members.get(0);
    }

    public void saveMemberCD(MemberCD memberCD) {
        BaseApplication.memberDao.addMember(memberCD);
    }

    public void updateMember(MemberCD memberCD) {
        BaseApplication.memberDao.updateMember(memberCD);
    }

    public void deleteMemberCD(MemberCD memberCD) {
        BaseApplication.memberDao.deleteMember(memberCD);
    }

    public void validateMember(Member member, OnFetchData onFetchData) {
        operations().validateMember(member, onFetchData);
    }

    public void getAppInfo(OnFetchData onFetchData) {
        operations().getAppInfo(onFetchData);
    }

    public void getAppSettingsConfigurations(int memberType, OnFetchData onFetchData) {
        operations().getAppSettingsConfiguration(memberType, onFetchData);
    }

    public void updateDeviceUniqueId(Member member, OnFetchData onFetchData) {
        operations().updateDeviceUniqueId(member, onFetchData);
    }

    public void logout(int memberId, OnFetchData onFetchData) {
        operations().logout(memberId, onFetchData);
    }
}
