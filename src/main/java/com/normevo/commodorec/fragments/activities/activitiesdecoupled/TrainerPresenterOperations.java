/*
 * Declares the trainer presenter calls added to ActivityPresenterOperations: fetching areas and
 * slot durations for a trainer reservation, and turning fetched lists into display strings for the
 * view.
 */
package com.normevo.commodorec.fragments.activities.activitiesdecoupled;

import com.normevo.commodorec.dao.activities.ActivityArea;
import com.normevo.commodorec.dao.activities.ActivityReservation;
import com.normevo.commodorec.dao.activities.ActivityTrainerView;

import java.util.ArrayList;

public interface TrainerPresenterOperations extends ActivityPresenterOperations {

	void getActivityAreasForTrainers(ActivityReservation activityReservation, ActivityTrainerView activityTrainerView);

	void getAreaDurations(ActivityReservation activityReservation, ActivityTrainerView activityTrainerView, ActivityArea area);

	void getAreaDurationsArray(ArrayList<Integer> areaDurations);

	void getAreaNames(ArrayList<ActivityArea> activityAreas);
}
