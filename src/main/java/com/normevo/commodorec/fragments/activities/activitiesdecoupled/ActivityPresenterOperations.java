/*
 * Declares the presenter side of an activity-reservation screen. It covers loading the reservation
 * view and turning activity types, slot durations, trainers and resources into picker lists. It
 * also covers checking, locking and releasing a time slot, and building the player list for new,
 * edited, self-edited or read-only reservations. The implementation shown,
 * ActivityPresenterOperationsImpl, answers through ActivityViewOperations callbacks, which is why
 * most methods here are void.
 */
package com.normevo.commodorec.fragments.activities.activitiesdecoupled;

import android.widget.TextView;

import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.activities.Activity;
import com.normevo.commodorec.dao.activities.ActivityArea;
import com.normevo.commodorec.dao.activities.ActivityAreaView;
import com.normevo.commodorec.dao.activities.ActivityReservation;
import com.normevo.commodorec.dao.activities.ActivityResource;
import com.normevo.commodorec.dao.activities.ActivityResourceType;
import com.normevo.commodorec.dao.activities.PlayerActivity;
import com.normevo.commodorec.dao.activities.Trainer;
import com.normevo.commodorec.dao.activities.extend.ActivityReservationViewSearchCriteria;
import com.normevo.commodorec.dao.activities.extend.AvailableTime;
import com.normevo.commodorec.dao.teetime.SheetRequestHeader;

import java.util.ArrayList;

public interface ActivityPresenterOperations {
    void getActivityView(ActivityReservationViewSearchCriteria criteria, int packageId);
    void getActivityTypes(Activity activity);
    /**
     * Unlike getActivityTypes, this returns the index directly. In the shown implementation the
     * first type marked default wins, and 0 is returned when none is marked.
     */
    int getDefaultActivityType(Activity activity);
    void getAreas(ArrayList<ActivityArea> areas);
    void getAreasDurations(ArrayList<Integer> durations);
    void getSlotDurationsArray(ArrayList<Integer> durations);
    /**
     * time is added to the reservation start to form a candidate end time. The shown
     * implementation puts the old end time back when the server does not accept the candidate.
     */
    void checkAvailabilityReservationLock(ActivityReservation reservation, String time, ActivityAreaView view);
    void createReservation(ActivityReservation reservation);

    void getAvailableTrainers(ActivityAreaView view, ActivityReservation reservation);
    void getTrainerNames(ArrayList<Trainer> trainers);
    void  getTrainerFromValues(ArrayList<String> trainerFromValues);
    void  getTrainerDurations(ArrayList<String> trainerDurations);

    /**
     * Fills both lists in place: one start time and one cumulative duration label for each
     * interval that fits before the reservation end.
     */
    void  calculateTrainerTimeAndDuration(ArrayList<String> trainerFromArr, ArrayList<String> trainerDurationArr, ActivityReservation reservation, String trainerFrom, int durationInterval);
    void validateTrainer(Trainer trainer, int reservationDuration, int trainerIndex);
    void getTrainersDurations(ArrayList<Integer> trainerDurations);

    void getAreasAvailableTimes(ArrayList<AvailableTime> availableTimes);
    void getTrainersAvailableTimes(ArrayList<AvailableTime> availableTimes);

    void getSearchingCriteriaInsider(int adultPos, ActivityReservation activityReservation, ActivityArea activityArea);
    void getMemberSearched(int adultPos, ArrayList<Member> members);
    void getSearchingCriteria(int adultPos, ActivityReservation activityReservation, ActivityArea area);

    void getNoOfIntervals(ActivityReservation activityReservation, ActivityArea activityArea, Object subBlock);

    void getPlayersForNewReservation(int memberId , ArrayList<Member> members);
    void getPlayersForSelfEdit(int memberId, ArrayList<PlayerActivity> activityPlayers);
    void deletePlayer(PlayerActivity player);
    void updatePlayer(PlayerActivity playerActivity);

    void getPlayersForEditReservation(Member member, ArrayList<PlayerActivity> activityPlayers);
    void getPlayersForEditSecondaryMember(Member member, ArrayList<PlayerActivity> activityPlayers);
    void getPlayersForViewReservation(ArrayList<PlayerActivity> activityPlayers);

    void getResources(TextView tvResources, ArrayList<ActivityResourceType> resources);
    void manageResourcesCount(TextView tvPlayerResource, ActivityResource resource, ArrayList<ActivityResourceType> resources);

    /**
     * Reports whether any player of the reservation has memberIdentifier as its reference id.
     */
    boolean isMeExist(ActivityReservation activityReservation, int memberIdentifier);
    void unblockActivityReservation(ActivityReservation reservation, SheetRequestHeader activityRequestHeader);
    /**
     * Runs the lock check, the lock and the continue request in that order, and loads trainers
     * only after all three succeed.
     */
    void lockAvailabilityCheck(int memberId, ActivityReservation activityReservation, ActivityAreaView activityAreaView);

}
