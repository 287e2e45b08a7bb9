/*
 * Declares what a create or edit group screen asks of its presenter: creating a group or adding
 * participants for a chosen member set, loading buddies and roster members, searching, toggling
 * members, and turning a picked image into a file.
 */
package com.normevo.commodorec.fragments.buddy.buddygroup.creategroup;

import android.widget.LinearLayout;

import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.fragments.abstracts.BasePresenterOperations;
import com.normevo.commodorec.model.chat.GroupHolder;
import com.normevo.commodorec.model.chat.GroupResponse;

import java.io.File;

public interface CreateBuddyGroupPOperations extends BasePresenterOperations {

   void createBuddyGroup(String groupName,String groupImage);

   void  addParticipants(GroupResponse groupResponse);

   /**
    * Same as the two-argument form, but it also sends whether the group is an admin group.
    */
   void createBuddyGroup(String groupName,String groupImage,boolean isAdminGroup);

   void  getBuddies();

   /**
    * data is the result handed back by the image picker and request the code it was started with.
    * The returned file is the one to upload.
    */
   File getFile(Object data,int request);

   void getRoasterMembers(String pattern);

   void handleEditGroup(GroupHolder group);

   void handleSelectedMembers(MemberBuddy memberBuddy, LinearLayout linearLayout);

   void getCameraForGallery();

   void getCamerForImage();

   void getMemberRosterProperties(int memberId);

   void searchWithText(String text);

   void manageMember(MemberBuddy memberBuddy);



}
