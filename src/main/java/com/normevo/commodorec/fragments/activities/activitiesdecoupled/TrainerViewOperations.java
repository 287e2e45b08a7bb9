/*
 * View callbacks that the trainer presenter drives: loading or resetting area and duration lists,
 * and showing them as string arrays to choose from.
 */
package com.normevo.commodorec.fragments.activities.activitiesdecoupled;

import com.normevo.commodorec.dao.activities.ActivityArea;

import java.util.ArrayList;

public interface TrainerViewOperations extends ActivityViewOperations {
	void loadAreaDurations(ArrayList<Integer> areaDurations);
	void resetAreaDurations();
	void showAreaDurations(String[] durationChoices);
	void showTrainerAreas(String[] areaNames);
	void resetAreas();
	void loadTrainerAreas(ArrayList<ActivityArea> activityAreas);
}
