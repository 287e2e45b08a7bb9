/*
 * Callbacks the roster presenter makes on its view: running the search again, redrawing one member
 * after its reference type changes, and showing or hiding the loaded tags.
 */
package com.normevo.commodorec.fragments.user.buddiesroaster;

import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;
import com.normevo.commodorec.model.chat.BuddyTags;

import java.util.ArrayList;

public interface BuddiesRosterVOps extends BaseViewOperations {
  void search();

  void updateBuddy(MemberBuddy memberBuddy);

  void showTags(ArrayList<BuddyTags> buddyTags);

  void hideTags();
}
