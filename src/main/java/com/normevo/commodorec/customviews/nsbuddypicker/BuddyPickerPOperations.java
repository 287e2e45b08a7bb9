/*
 * Contract the buddy picker view uses to ask its presenter for buddies and to report selection
 * changes.
 */
package com.normevo.commodorec.customviews.nsbuddypicker;

public interface BuddyPickerPOperations {
    void getBuddies(int memberId);

    void manageBuddySelected(Object object);

    void manageBuddyUnSelected(Object object);
}
