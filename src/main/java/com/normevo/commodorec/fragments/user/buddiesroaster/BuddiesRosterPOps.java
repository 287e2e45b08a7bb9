/*
 * Presenter calls that the buddy roster view makes, mostly taking the MemberBuddy being acted on,
 * in addition to those in BasePresenterChatOperations.
 */
package com.normevo.commodorec.fragments.user.buddiesroaster;

import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.fragments.abstracts.BasePresenterChatOperations;

public interface BuddiesRosterPOps extends BasePresenterChatOperations {

  void acceptRequest(MemberBuddy memberBuddy);

  void addBuddy(MemberBuddy memberBuddy, int referenceId, int memberId);

  void cancelBuddyRequest(MemberBuddy memberBuddy);

  void getBuddyTags();

  void manageBuddy(MemberBuddy memberBuddy, int referenceId, int memberId);

  void rejectRequest(MemberBuddy memberBuddy);

}
