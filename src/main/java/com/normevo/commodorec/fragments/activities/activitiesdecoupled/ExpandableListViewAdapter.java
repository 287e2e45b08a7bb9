/*
 * Feeds an expandable list in which each group is a string key and its children are the
 * ActivitySlot list stored under that key in childActivitySlots. getChildView picks one of three
 * rows: a reservation row with member name, player count and gear marker, a reservation row
 * showing only the area, or a plain row whose label comes from areaOrTrainerNames by the slot's
 * start time. handleSlot then relabels past slots and dims and disables rows that are past or
 * blocked. Every clickable view shares the one listener, and most carry an int array tag of group
 * and child position so the listener can tell the rows apart.
 */
package com.normevo.commodorec.fragments.activities.activitiesdecoupled;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.activities.ActivityArea;
import com.normevo.commodorec.dao.activities.ActivityProperties;
import com.normevo.commodorec.dao.activities.ActivitySheetView;
import com.normevo.commodorec.dao.activities.ActivitySlot;
import com.normevo.commodorec.dao.activities.Player;
import com.normevo.commodorec.dao.activities.PlayerActivity;
import com.normevo.commodorec.theme.ThemeManager;
import com.normevo.commodorec.utils.Utilities;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ExpandableListViewAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<String> listDataGroup;
	/**
	 * Maps each group key from listDataGroup to its slots; every key in listDataGroup must be
	 * present here, since getChild and getChildrenCount use the lookup result without a null
	 * check.
	 */
	private HashMap<String, List<ActivitySlot>> childActivitySlots;
    /**
     * Keyed by slot start time; the child position indexes into the list to pick the label for an
     * unreserved slot, so each list lines up by index with its group's slots.
     */
    private HashMap<String, List<String>> areaOrTrainerNames;
	/**
	 * Shared by every clickable view the adapter creates; views that carry a position tag let it
	 * work out which slot was tapped.
	 */
	private final View.OnClickListener listener;
	/**
	 * Supplies the activity's areas and trainers used to work out the player limit, and the sheet
	 * date that is checked with a slot's start time to decide whether it has passed.
	 */
	private final ActivitySheetView activitySheetView;
	/**
	 * May be null; showNameOnSlot then shows names only on editable reservations.
	 */
	private final ActivityProperties activityProperties;
	public ThemeManager themeManager;

	public ExpandableListViewAdapter(Context context, View.OnClickListener listener, List<String> listDataGroup, ActivitySheetView activitySheetView,ActivityProperties activityProperties, HashMap<String, List<ActivitySlot>> childActivitySlots, HashMap<String, List<String>> areaOrTrainerNames) {
		this.context = context;
		this.listDataGroup = listDataGroup;
		this.listener = listener;
		this.themeManager = BaseApplication.themeManager;
		this.activityProperties=activityProperties;
		this.activitySheetView =activitySheetView;
		this.childActivitySlots = childActivitySlots;
		this.areaOrTrainerNames=areaOrTrainerNames;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Looks up the group key by position, then the slot list under that key; a key missing
		// from childActivitySlots throws a NullPointerException here.
		return childActivitySlots.get(listDataGroup.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are only positions, unique within a group; hasStableIds returns false, so the
		// list does not rely on them across data changes.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean lastChild, View convertView, ViewGroup parent) {
		// Any exception while binding is logged, and whatever convertView holds at that point is
		// returned, either the view passed in or a partly bound new row.
		try {
			final ActivitySlot activitySlot = (ActivitySlot) getChild(groupPosition, childPosition);
			// Tag set on the clickable views so the shared listener can read back {groupPosition,
			// childPosition}.
			final int[] position = {groupPosition, childPosition};
			if (activitySlot.getReservationActivities() != null) {
				// Defaults to a new Player when the reservation has no player list; a list that is
				// non-null but empty makes get(0) throw, which the catch logs.
				Player playerSlot = new Player();
				if (activitySlot.getReservationActivities().getPlayers() != null) {
					// First Player on Slot
					playerSlot = activitySlot.getReservationActivities().getPlayers().get(0);
				}
				// The area and its default player count come from matching the reservation's area
				// id to the activity's areas; with no match the name is that of a new ActivityArea
				// and the limit stays 0.
				ActivityArea area = new ActivityArea();
				int defaultPlayers = 0;
				if (activitySheetView.getActivity().getActivityAreas() != null) {
					for (ActivityArea activityAreas : activitySheetView.getActivity().getActivityAreas()) {
						// Ids are compared with intValue, so two boxed Integers with equal values
						// match; a null id on either side skips the entry.
						if ((activityAreas.getAreaId() != null) && (activitySlot.getReservationActivities().getAreaId() != null) && (activityAreas.getAreaId().intValue() == activitySlot.getReservationActivities().getAreaId().intValue())) {
							area = activityAreas;
							defaultPlayers = area.getDefaultNoOfPlayers();
							break;
						}
					}
				}
				// Assigning a Max to Trainer Activities
				if (activitySheetView.getActivity().getTrainers() != null ) {
					// Any non-null trainer list overrides the area's default, so on a trainer
					// activity a partner-seeking slot keeps its full row until it holds 4 players.
					defaultPlayers = 4;
				}
				// Only slots the current member owns, slots whose names may be shown, or
				// partner-seeking slots with spare places get the reservation row. For example,
				// with 4 default players and 3 booked, a partner-seeking slot still shows. In any
				// other case a reservation row showing only the area, without member names, is
				// inflated.
				if (playerSlot.itsMe() || showNameOnSlot(activitySlot) || (activitySlot.getReservationActivities().isLookingForPartner() && (activitySlot.getReservationActivities().getPlayers().size() < defaultPlayers))) {
					LayoutInflater inflater = (LayoutInflater) this.context
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					// Inflated with no parent on every call, so the convertView passed in is never
					// reused by this method.
					convertView = inflater.inflate(R.layout.expand_list_child_row_with_reservattion, null);
					TextView areaView = convertView.findViewById(R.id.textViewSlot);
					areaView.setText(area.getAreaName());
					areaView.setTextColor(Color.parseColor(BaseApplication.theme.getPalette().getPrimaryColor().getColorCode()));
					areaView.setOnClickListener(listener);
					areaView.setTag(position);

					TextView playerName = convertView.findViewById(R.id.textViewMemberName);
					if (activitySlot.getReservationActivities()!=null && activitySlot.getReservationActivities().getPlayers() != null) {
						// Shows the first player's display name as the slot's member name.
						playerName.setText(activitySlot.getReservationActivities().getPlayers().get(0).getDisplayName());
					}
					playerName.setTextColor(Color.parseColor(BaseApplication.theme.getPalette().getPrimaryColor().getColorCode()));
					playerName.setOnClickListener(listener);
					playerName.setTag(position);

					TextView txtPlayerInfo = convertView.findViewById(R.id.txtPlayerInfo);
					if (activitySlot.getReservationActivities()!=null && activitySlot.getReservationActivities().getPlayers() != null) {
						// Shows the count of booked players, for example "3" for a three-player
						// list.
						txtPlayerInfo.setText(Integer.toString(activitySlot.getReservationActivities().getPlayers().size()));
					}
					txtPlayerInfo.setTextColor(Color.parseColor(BaseApplication.theme.getActivitiesSheetTheme().getDefaultSlotColorForeground().getColorCode()));
					BaseApplication.themeManager.applyBoldStyle(txtPlayerInfo);
					txtPlayerInfo.setOnClickListener(listener);
					txtPlayerInfo.setTag(position);

					TextView txtResources = convertView.findViewById(R.id.txtResources);
					if (activitySlot.getReservationActivities().getPlayers() != null) {
						boolean showGear = false;
						// The gear marker becomes visible if at least one player has a resource;
						// showGear records whether any did so the marker can be hidden otherwise.
						// With no player list its visibility is left as the layout sets it.
						for (PlayerActivity playerActivity : activitySlot.getReservationActivities().getPlayers()) {
							if (playerActivity.getResource() != null) {
								txtResources.setVisibility(View.VISIBLE);
								BaseApplication.themeManager.applyBoldStyle(txtResources);
								txtResources.setTextColor(Color.parseColor(BaseApplication.theme.getActivitiesSheetTheme().getDefaultSlotColorForeground().getColorCode()));
								showGear = true;
							}
						}
						if (!showGear) {
							txtResources.setVisibility(View.INVISIBLE);
						}
					}
				} else {
					LayoutInflater inflater = (LayoutInflater) this.context
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					// Same layout, but only the area name is bound; no listener or tag is set on
					// its text views, so only the card below responds to taps.
					convertView = inflater.inflate(R.layout.expand_list_child_row_with_reservattion, null);
					TextView areaView = convertView.findViewById(R.id.textViewSlot);
					areaView.setText(area.getAreaName());
					areaView.setTextColor(Color.parseColor(BaseApplication.theme.getPalette().getPrimaryColor().getColorCode()));
				}


			} else {

				LayoutInflater inflater = (LayoutInflater) this.context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Unreserved slot: the list_row_child layout, labelled by child position from
				// areaOrTrainerNames.
				convertView = inflater.inflate(R.layout.list_row_child, null);
				TextView txtTextViewChild = convertView.findViewById(R.id.textViewChild);
                if(areaOrTrainerNames.containsKey(activitySlot.getStartTime())){
                    // Guards the index: if the list for this start time is shorter than the child
                    // position, the label keeps the layout's default text.
                    if(childPosition<areaOrTrainerNames.get(activitySlot.getStartTime()).size()){
                        String selectedArea = areaOrTrainerNames.get(activitySlot.getStartTime()).get(childPosition);
                        txtTextViewChild.setText(selectedArea);
                    }
                }
				txtTextViewChild.setTextColor(Color.parseColor(BaseApplication.theme.getPalette().getPrimaryColor().getColorCode()));
				txtTextViewChild.setTag(position);
				txtTextViewChild.setOnClickListener(listener);
			}

			// Every layout used above must contain a cardView; its stroke takes the primary colour
			// and it shares the row listener, though it gets no position tag.
			final MaterialCardView card = convertView.findViewById(R.id.cardView);
			card.setStrokeColor(Color.parseColor(BaseApplication.theme.getPalette().getPrimaryColor().getColorCode()));
			card.setOnClickListener(listener);

			// Runs after binding, so its time-passed label replaces the area or child text set
			// above.
			handleSlot(activitySlot,convertView);

		} catch (Exception e) {
			Utilities.log(e);
		}
		return convertView;
	}

	/**
	 * Puts the TIME_PASSED label on past slots, then sets the card's elevation, alpha and the
	 * row's enabled state from whether the slot is past or blocked.
	 */
	private void handleSlot(ActivitySlot activitySlot,View convertView) {

		try {
			if (Utilities.isDateTimePassed(activitySlot.getStartTime(), activitySheetView.getDate())) {
				// A reservation row has textViewSlot and a plain row has textViewChild, so the
				// null check picks whichever exists to take the TIME_PASSED label.
				TextView txtTextViewSlot = (AnyTextView) convertView.findViewById(R.id.textViewSlot);
				TextView txtTextViewChild = (AnyTextView) convertView.findViewById(R.id.textViewChild);
				if (txtTextViewSlot != null) {
					txtTextViewSlot.setText(Constants.TIME_PASSED);
				} else {
					txtTextViewChild.setText(Constants.TIME_PASSED);
				}
				convertView.findViewById(R.id.cardView).setElevation(0.0F);
				convertView.findViewById(R.id.cardView).setAlpha(0.5F);
				convertView.setEnabled(false);
			} else {
				convertView.findViewById(R.id.cardView).setElevation(10.0F);
				convertView.findViewById(R.id.cardView).setAlpha(1.0F);
				convertView.setEnabled(true);
			}

			// This check also covers past slots and always runs, so its result decides the final
			// elevation, alpha and enabled state; for example, a blocked future slot ends disabled
			// although the check above enabled it. A null availability throws and is logged.
			if (activitySlot.getAvailability().equalsIgnoreCase("block")||(Utilities.isDateTimePassed(activitySlot.getStartTime(), activitySheetView.getDate()))) {
				convertView.findViewById(R.id.cardView).setElevation(0.0F);
				convertView.findViewById(R.id.cardView).setAlpha(0.5F);
				convertView.setEnabled(false);
			} else {
				convertView.findViewById(R.id.cardView).setElevation(10.0F);
				convertView.findViewById(R.id.cardView).setAlpha(1.0F);
				convertView.setEnabled(true);
			}

			if (activitySlot.getReservationActivities() != null) {
				Player playerSlot = new Player();
				if (activitySlot.getReservationActivities().getPlayers() != null) {
					playerSlot = activitySlot.getReservationActivities().getPlayers().get(0);
				}
				ActivityArea area = new ActivityArea();
				int defaultPlayers = 0;
				if (activitySheetView.getActivity().getActivityAreas() != null) {
					for (ActivityArea activityArea : activitySheetView.getActivity().getActivityAreas()) {
						if ((activityArea.getAreaId() != null) && (activitySlot.getReservationActivities().getAreaId() != null) && (activityArea.getAreaId().intValue() == activitySlot.getReservationActivities().getAreaId().intValue())) {
							area = activityArea;
							defaultPlayers = area.getDefaultNoOfPlayers();
							break;
						}
					}
				}

				if (activitySheetView.getActivity().getTrainers() != null ) {
					defaultPlayers = 4;
				}
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}


	/**
	 * Returns true for an editable reservation; otherwise follows activityProperties' setting for
	 * showing other members, and false when activityProperties is null.
	 */
	private boolean showNameOnSlot(ActivitySlot activitySlot) {
		boolean show=false;
		if(activitySlot.getReservationActivities().isEditable()){
            show=true;
        }else if(activityProperties!=null){
            show=activityProperties.isShowOtherMembersOnReservation();
        }
		return show;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Same key lookup as getChild; a group key missing from childActivitySlots throws here.
		return childActivitySlots.get(listDataGroup.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return listDataGroup.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return listDataGroup.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		try {
			String headerTitle = (String) getGroup(groupPosition);
			// Group rows reuse convertView when one is given, since they always use
			// list_row_group; only colours, arrow and title are bound again.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) this.context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.list_row_group, null);
			}
			MaterialCardView card = (MaterialCardView) convertView.findViewById(R.id.cardView);
			card.setCardBackgroundColor(Color.parseColor(BaseApplication.theme.getPalette().getPrimaryColor().getColorCode()));
			card.setStrokeColor(Color.parseColor(BaseApplication.theme.getPalette().getPrimaryColor().getColorCode()));
			TextView txtTextViewGroup = convertView.findViewById(R.id.textViewGroup);
			txtTextViewGroup.setTextColor(Color.parseColor(BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));

			ImageView imgDropDownArrow = convertView.findViewById(R.id.imgDropDownArrow);
			// Down arrow when the group is expanded, right arrow when it is collapsed.
			if (isExpanded) {
				imgDropDownArrow.setImageResource(R.drawable.ic_expandable_down_arrow);
			} else {
				imgDropDownArrow.setImageResource(R.drawable.ic_expandable_right_arrow);
			}

			txtTextViewGroup.setTypeface(null, Typeface.BOLD);
			txtTextViewGroup.setText(headerTitle);
		} catch (Exception e) {
			Utilities.log(e);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child reports selectable; rows that handleSlot disabled still return true here.
		return true;
	}
}
