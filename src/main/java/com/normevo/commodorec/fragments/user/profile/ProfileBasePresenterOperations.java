/*
 * Operations the profile screen calls on its presenter: load a member's profile settings by id,
 * either as a normal profile or as a roster, apply them, and switch tabs by an integer code.
 */
package com.normevo.commodorec.fragments.user.profile;

import com.normevo.commodorec.fragments.abstracts.BasePresenterOperations;
import com.normevo.commodorec.model.MemberProfileProperties;

public interface ProfileBasePresenterOperations extends BasePresenterOperations {

    public void handleTabClick(int type);

    public void manageProperties(MemberProfileProperties memberProfileProperties);

    public void getMemberProfileProperties(int memberID);

    public void getMemberProfilePropertiesRoster(int memberID);

}
