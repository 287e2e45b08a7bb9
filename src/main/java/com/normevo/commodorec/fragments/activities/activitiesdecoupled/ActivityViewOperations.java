package com.normevo.commodorec.fragments.activities.activitiesdecoupled;

import android.widget.TextView;

import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.activities.ActivitiesResourcesWrapper;
import com.normevo.commodorec.dao.activities.ActivityReservationMemberSearch;
import com.normevo.commodorec.dao.activities.PlayerActivity;
import com.normevo.commodorec.dao.activities.Trainer;
import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;

import java.util.ArrayList;

/**
 * What the activity reservation presenter asks of the reservation screen: show the choices it
 * worked out (reservation types, durations, trainers and their times, equipment), add or remove
 * players, and report errors. The reset calls clear a choice the server did not confirm.
 */
public interface ActivityViewOperations extends BaseViewOperations {
    /**
     * defaultType is an index into types.
     */
    void showActivityTypes(String[] types, int defaultType);

    void showSlotDurations(String[] slotDurations);

    void loadSlotDurations(ArrayList<Integer> slotDurations);

    void resetSlotDurations();

    void showTrainers(String[] trainerNames);

    void loadTrainers(ArrayList<Trainer> trainers);

    void resetTrainers();

    void onValidateTrainer(Trainer trainer, int trainerIndex);

    void showTrainersDurations(String[] trainerDurations);

    void loadTrainerDurations(ArrayList<String> trainerDurations);

    void resetTrainerDurations();

    void showTrainersAvailableTimes(String[] trainerFromValues);

    void loadTrainerFrom(ArrayList<String> trainerFromValues);

    void resetTrainersAvailableTimes();

    void showGuest(PlayerActivity player);

    /**
     * position is the guest's index in the screen's player list.
     */
    void removeGuest(int position);

    void loadSearchedMembers(int memberId, ArrayList<Member> members, ActivityReservationMemberSearch searchCriteria);

    /**
     * The resource calls name the TextView they concern, so the screen can hold one resource
     * picker per player.
     */
    void showResources(TextView tvResources, ArrayList<ActivitiesResourcesWrapper> resources);

    void showResourcesText(TextView tvPlayerResource, String resourceName);

    void hideResourcesPicker(TextView tvPlayerResource);

    /**
     * With closeScreen true, the error also ends the screen instead of only being reported.
     */
    void showError(String message, boolean closeScreen);
}
