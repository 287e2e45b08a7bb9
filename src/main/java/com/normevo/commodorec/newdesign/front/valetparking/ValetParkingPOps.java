/*
 * Presenter operations the valet parking fragment drives. The fragment creates the presenter,
 * starts it with manageParking, forwards receipt and rating input, and calls onDestroy on
 * teardown.
 */
package com.normevo.commodorec.newdesign.front.valetparking;

import com.normevo.commodorec.fragments.abstracts.BasePresenterOperations;

public interface ValetParkingPOps extends BasePresenterOperations {
    /**
     * The fragment passes the member id and, as the second argument, the entered receipt text.
     */
    void addRequest(int accessorMemberId, String accessorTeetime);

    void getStatus(int accessorMemberId, boolean feedbacksEnabled);

    void addExperience();

    void onDestroy();

    void manageExperience(boolean b);

    void manageParking();

    void updateParking(int accessorMemberId, String receiptNo);

    void manageExperienceComments(String toString);
}
