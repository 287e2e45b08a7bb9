/*
 * Common type for group and single-buddy entries, so one list can hold both and render each as
 * BuddyGroupsInfo.
 */
package com.normevo.commodorec.dao.buddy;

public interface IBuddyGroup {
    BuddyGroupsInfo convertToDisplayable();
}
