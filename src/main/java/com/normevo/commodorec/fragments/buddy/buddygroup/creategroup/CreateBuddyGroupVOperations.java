/*
 * Declares what the presenter may ask of the create or edit group screen: show search result rows,
 * manage the panel of selected members, load an existing group into the form for editing, and
 * report roster settings, loaders and messages.
 */
package com.normevo.commodorec.fragments.buddy.buddygroup.creategroup;

import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.dao.buddy.Buddy;
import com.normevo.commodorec.dao.buddy.BuddyGroup;
import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.model.chat.GroupSearching;

import java.util.ArrayList;

public interface CreateBuddyGroupVOperations extends BaseViewOperations {

   /**
    * Receives the whole row list, section headers included, and not only the newest rows; the
    * presenter passes the same list each time.
    */
   void  showMemberBuddies(ArrayList<GroupSearching> buddies);

   void addGroupMember(MemberBuddy memberBuddy);

   /**
    * index is the position of the child in the selected-members panel, found by scanning its
    * children.
    */
   void removeMemberFromPanel(int index);

   void hideSelectedPanel();

   void showSelectedPanel();

   void  hideKeyBoard();

   void disableEditGroupName();

   void disableGroupClick();

   void  allowOnlyNotSelected();

   void showMemberSelected(Buddy memberBuddy);

   void  showGroupName(String name);

   void showGroupPicture(String name);

   void showCameraForGallery();

   void propertiesLoaded(MemberProfileProperties memberProfileProperties);

   void showCameraForImage();

   void  refreshUi();

   void showSuccessMessage(String message);
   void  showGroup(BuddyGroup  buddyGroup);

   void showGroupCheckStatus(boolean isAdminGroup);
}
