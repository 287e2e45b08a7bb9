/*
 * Callbacks the buddy picker presenter drives: loader control inherited from BaseViewOperations,
 * plus showBuddies to deliver the finished list.
 */
package com.normevo.commodorec.customviews.nsbuddypicker;

import com.normevo.commodorec.dao.buddy.Buddy;
import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;

import java.util.ArrayList;

public interface BuddyPickerVOperations extends BaseViewOperations {
    void showBuddies(ArrayList<Buddy> buddies);
}
