/*
 * Presenter for trainer reservations that builds on the activity presenter and reports to a
 * TrainerViewOperations. Each fetch method builds an ActivitiesReservationRequest from the
 * reservation and the trainer view's sheet header, shows loaders and calls ActivitiesManager. The
 * callback then hides the loaders and passes a valid result to the view. On an invalid result the
 * view is reset, except after the area fetch, which leaves it unchanged. getAreaDurationsArray and
 * getAreaNames turn lists into the string arrays the view displays, and the areas fetched for
 * trainers stay in activityAreas for getActivityAreas.
 */
package com.normevo.commodorec.fragments.activities.activitiesdecoupled;

import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.activities.ActivitiesManager;
import com.normevo.commodorec.dao.activities.ActivitiesReservationRequest;
import com.normevo.commodorec.dao.activities.ActivityArea;
import com.normevo.commodorec.dao.activities.ActivityAreaView;
import com.normevo.commodorec.dao.activities.ActivityReservation;
import com.normevo.commodorec.dao.activities.ActivityTrainerView;
import com.normevo.commodorec.dao.activities.PlayerActivity;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dao.sports.SportsManager;

import java.util.ArrayList;

public class TrainerPresenterOperationsImpl extends ActivityPresenterOperationsImpl implements TrainerPresenterOperations {

	/**
	 * Held as the narrower TrainerViewOperations type so trainer-only view calls can be made; the
	 * same object is also handed to the superclass.
	 */
	TrainerViewOperations trainerViewOperations;
	/**
	 * Last area list set by getActivityAreasForTrainers, with a None entry at index 0; null until
	 * a valid response arrives.
	 */
	private ArrayList<ActivityArea> activityAreas;

	public TrainerPresenterOperationsImpl(TrainerViewOperations trainerViewOperations, ActivitiesManager activitiesManager, SportsManager sportsManager, MemberManager memberManager) {
		super(trainerViewOperations, activitiesManager, sportsManager, memberManager);
		this.trainerViewOperations = trainerViewOperations;
	}

	@Override
	public void updatePlayer(PlayerActivity player) {

	}

	public ArrayList<ActivityArea> getActivityAreas() {
		return activityAreas;
	}


	@Override
	public void getActivityAreasForTrainers(ActivityReservation activityReservation, ActivityTrainerView activityTrainerView) {
		ActivitiesReservationRequest request = new ActivitiesReservationRequest();
		request.setReservationActivities(activityReservation);
		request.setSheetRequestHeader(activityTrainerView.getSheetRequestHeader());
		trainerViewOperations.showLoaders();
		activitiesManager.getActivityAreasForTrainer(request, (Response response) -> {
			// Loaders are hidden before validity is checked, so they clear on failure too; an
			// invalid response leaves the view's areas unchanged.
			trainerViewOperations.hideLoaders();
			if (response.isValid()) {
				ArrayList<ActivityArea> activityAreaResponse = (ArrayList<ActivityArea>) response.getResponse();
				setActivityAreas(activityAreaResponse);
				// An ActivityArea named None, with nothing else set, is inserted at index 0 of the
				// fetched list, shifting the real areas down by one; a null response list is
				// passed on as null.
				ActivityArea activityArea=new ActivityArea();
				activityArea.setAreaName("None");
				if(getActivityAreas()!=null){
					getActivityAreas().add(0,activityArea);
				}
				trainerViewOperations.loadTrainerAreas(getActivityAreas());
			}
		});
	}

	@Override
	public void getAreaDurations(ActivityReservation activityReservation, ActivityTrainerView activityTrainerView, ActivityArea area) {
		ActivitiesReservationRequest request = new ActivitiesReservationRequest();
		request.setReservationActivities(activityReservation);
		request.setSheetRequestHeader(activityTrainerView.getSheetRequestHeader());
		activityTrainerView.setSheetRequestHeader(activityTrainerView.getSheetRequestHeader());
		trainerViewOperations.showLoaders();
		activitiesManager.getSlotDurations(request, (Response response) -> {
			trainerViewOperations.hideLoaders();
			if (response.isValid()) {
				ArrayList<Integer> durations = (ArrayList<Integer>) response.getResponse();
				trainerViewOperations.loadAreaDurations(durations);
			} else {
				// An invalid response resets the durations rather than leaving earlier ones shown.
				trainerViewOperations.resetAreaDurations();
			}
		});
	}

	@Override
	public void getAreaDurationsArray(ArrayList<Integer> areaDurations) {
		// Null or empty input resets the view and returns early, so the else branch below
		// is never reached.
		if ((areaDurations == null) || (areaDurations.isEmpty())) {
			trainerViewOperations.resetAreaDurations();
			return;
		}

		if (!areaDurations.isEmpty()) {
			String[] durationChoices = new String[areaDurations.size()];
			for (int i = 0; i < areaDurations.size(); i++) {
				// Each duration becomes a label such as "30 Mins" for 30.
				durationChoices[i] = String.valueOf(areaDurations.get(i)) + " Mins";
			}
			trainerViewOperations.showAreaDurations(durationChoices);
		} else {
			trainerViewOperations.resetAreaDurations();
		}
	}

	@Override
	public void getAreaNames(ArrayList<ActivityArea> activityAreas) {
		// Names map one to one by index, so, given the list from getActivityAreasForTrainers,
		// index 0 of the array is "None".
		if ((activityAreas != null) && (!activityAreas.isEmpty())) {
			String[] areaNames = new String[activityAreas.size()];
			for (int i = 0; i < activityAreas.size(); i++) {
				areaNames[i] = activityAreas.get(i).getAreaName();
			}
			trainerViewOperations.showTrainerAreas(areaNames);
		} else {
			trainerViewOperations.resetAreas();
		}
	}

	/**
	 * For trainers, fetches the trainer's duration list with the trainer view's sheet header and
	 * loads it, or resets slot durations on an invalid response. Any object that is not an
	 * ActivityAreaView is cast to ActivityTrainerView, so other types throw ClassCastException.
	 */
	@Override
	public void getNoOfIntervals(ActivityReservation reservation, ActivityArea activityArea, Object object) {
		// An area (ActivityAreaView) takes the area's slot durations; a trainer the trainer's.
		if (object instanceof ActivityAreaView) {
			super.getNoOfIntervals(reservation, activityArea, object);
			return;
		}
		trainerViewOperations.showLoaders();
		ActivitiesReservationRequest req = new ActivitiesReservationRequest();
		req.setReservationActivities(reservation);
		req.setSheetRequestHeader(((ActivityTrainerView) object).getSheetRequestHeader());
		activitiesManager.getTrainerDurationList(req, (Response response) -> {
			trainerViewOperations.hideLoaders();
			if (response.isValid()) {
				ArrayList slotDurationsForTrainer = (ArrayList) response.getResponse();
				trainerViewOperations.loadSlotDurations(slotDurationsForTrainer);
			} else {
				trainerViewOperations.resetSlotDurations();
			}
		});
	}

	@Override
	public void getSearchingCriteriaInsider(int i, ActivityReservation reservation, ActivityArea activityArea) {
	}

	/**
	 * Replaces the stored list; getActivityAreasForTrainers calls this before inserting the None
	 * entry.
	 */
	public void setActivityAreas(ArrayList<ActivityArea> activityAreas) {
		this.activityAreas = activityAreas;
	}
}
