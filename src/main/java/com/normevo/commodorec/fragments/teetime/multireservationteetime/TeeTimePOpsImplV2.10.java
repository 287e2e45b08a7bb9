package com.normevo.commodorec.fragments.teetime.multireservationteetime;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.dao.teetime.MultiReservationViewable;
import com.normevo.commodorec.dao.teetime.PlayerTeeTime;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.ResourceTeeTime;
import com.normevo.commodorec.dao.teetime.TeeSlot;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.dao.teetime.TeeTimeUtils;
import com.normevo.commodorec.utils.Utilities;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

@Instrumented
public class TeeTimePOpsImplV2 implements TeeTimePOps {

    final TeeTimeVOpsExtended vOps;

    private MultiReservationViewable multiReservationViewable;
    private TeeSlot teeSlot;
    private ReservationTeeTimeExtended reservationTeeTime;
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;
    private ArrayList<ReservationTeeTimeExtended> lastReservations;

    private ArrayList<PlayerTeeTime> playerTeeTimes;
    private ArrayList<PlayerTeeTime> playerTeeTimesDisabled;
    private ArrayList<ResourceTeeTime> resourceTeeTimesTemp;

    private ArrayList<MultiReservationViewable> reservationViewables;
    private TeeTimeProperties teeTimeProperties;
    int time;
    private int minimumPlayers;
    private int maxPlayers;
    private boolean lotteryReservation;
    private boolean buddyEnabled;
    private boolean caddyAllowed;
    private ArrayList<ResourceTeeTime> resources;
    private ArrayList<ArrayList<Integer>> groupIds;
    private boolean groupBlockSlot;

    private HashMap<Integer,ResourceTeeTime> playerCustomResources;
    private boolean syncFlag;
    private final boolean editReservation;

    @Override
    public void handleHolesIndividual(int holes,MultiReservationViewable multiReservationViewable) {
        try {
            ReservationTeeTimeExtended reservationTeeTime =multiReservationViewable.getReservationTeeTime();
            // Selecting the hole count that is already set toggles between 9 and 18
            if (reservationTeeTime.getHoles() == holes) {
                if (holes == 9) {
                    holes = 18;
                }else if (holes == 18) {
                    holes = 9;
                }
            }

            // Hole changes are applied only when getAvailableHole is 0; in every case the golfer
            // list is still refreshed.
            if (reservationTeeTime.getAvailableHole()==0) {
                reservationTeeTime.setHoles(holes);
                if(reservationTeeTime.getPlayers()!=null) {
                    for (PlayerTeeTime player:reservationTeeTime.getPlayers()) {
                        player.setHoles(holes);
                    }
                }
            }
            vOps.refreshGolfers();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void handleLastReservations(final int index) {
        try {
            vOps.showTeeTimeLastReservationsDialog(lastReservations, new OnReceivedCallBack() {
                @Override
                public void onReceived(Object item, int position) {
                    if (reservationTeeTimes != null) {
                        try {
                            ReservationTeeTimeExtended lastReservationTeeTime = (ReservationTeeTimeExtended) item;
                            if (lastReservationTeeTime != null && lastReservationTeeTime.getPlayers() != null && checkForMinimumPlayerForLastReservations(lastReservationTeeTime.getPlayers())) {
                                // In a group block slot every copied player must be listed in the
                                // first group's ids; the first player who is not listed stops the
                                // whole copy, and nothing is changed.
                                if (groupBlockSlot && groupIds != null && !groupIds.isEmpty()) {
                                    ArrayList<PlayerTeeTime> players = lastReservationTeeTime.getPlayers();
                                    ArrayList<Integer> ids = groupIds.get(0);
                                    for (PlayerTeeTime player : players) {
                                        if (!ids.contains(player.getReferenceId())) {
                                            String name = player.getDisplayName();
                                            vOps.showMessage("Member " + name + " is not allowed in this group");
                                            return;
                                        }
                                    }
                                }
                                if (reservationTeeTimes != null && !reservationTeeTimes.isEmpty()) {
                                    String date = getCourseViewTeeTime().getDate();
                                    Date tempDate = Utilities.getDateFromCustomFormat(date, "MM/dd/yyyy");
                                    // On dates where TBD is restricted, a single TBD player in the
                                    // last reservation rejects the copy before any slot is
                                    // modified.
                                    if (tbdRestricted(teeTimeProperties, tempDate)) {
                                        for (PlayerTeeTime ptr : lastReservationTeeTime.getPlayers()) {
                                            if (ptr.isToBeDecided()) {
                                                vOps.showMessage("TBD reservation is restricted");
                                                return;
                                            }
                                        }
                                    }

                                    // Copy the last reservation's players into the slots, padding with placeholders
                                    ArrayList<PlayerTeeTime> temp = new ArrayList<PlayerTeeTime>();
                                    if (index == -1) {
                                        playerTeeTimes.clear();
                                        for (int i = 0; i < reservationTeeTimes.size(); i++) {
                                            temp.clear();
                                            ArrayList<PlayerTeeTime> players = reservationTeeTimes.get(i).getPlayers();
                                            // When the last reservation has as many players as
                                            // this slot or more, only the first players.size() are
                                            // copied, so extra players are dropped rather than
                                            // growing the slot.
                                            if (lastReservationTeeTime.getPlayers().size() == players.size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(i).getPlayers().size(); j++) {
                                                    temp.add(lastReservationTeeTime.getPlayers().get(j));
                                                }
                                            } else if (players.size() < lastReservationTeeTime.getPlayers().size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(i).getPlayers().size(); j++) {
                                                    temp.add(lastReservationTeeTime.getPlayers().get(j));
                                                }
                                            } else if (players.size() > lastReservationTeeTime.getPlayers().size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(i).getPlayers().size(); j++) {
                                                    PlayerTeeTime player = null;
                                                    if (j < lastReservationTeeTime.getPlayers().size()) {
                                                        player = lastReservationTeeTime.getPlayers().get(j);
                                                    } else {
                                                        player = TeeTimeUtils.getTeeTimePlayer();
                                                        // Placeholders are visible only when
                                                        // showNumberOfGolfers is 0; any other value hides
                                                        // them.
                                                        if(teeTimeProperties.getShowNumberOfGolfers()==0) {
                                                            player.setHidden(false);
                                                        }else{
                                                            player.setHidden(true);
                                                        }
                                                    }
                                                    temp.add(player);
                                                }
                                            }
                                            handleIndividualHolesProperty(temp);
                                            playerTeeTimes.addAll(temp);
                                            reservationTeeTimes.get(i).setPlayers(temp);
                                        }
                                    } else {
                                        // With a single reservation the shared playerTeeTimes list
                                        // is rebuilt from scratch; with several, only this
                                        // reservation's players are meant to be swapped out so the
                                        // others stay in place.
                                        if (reservationTeeTimes.size() == 1) {
                                            playerTeeTimes.clear();
                                            ArrayList<PlayerTeeTime> players = reservationTeeTimes.get(index).getPlayers();
                                            if (lastReservationTeeTime.getPlayers().size() == players.size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(index).getPlayers().size(); j++) {
                                                    temp.add(lastReservationTeeTime.getPlayers().get(j));
                                                }
                                            } else if (players.size() < lastReservationTeeTime.getPlayers().size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(index).getPlayers().size(); j++) {
                                                    temp.add(lastReservationTeeTime.getPlayers().get(j));
                                                }
                                            } else if (players.size() > lastReservationTeeTime.getPlayers().size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(index).getPlayers().size(); j++) {
                                                    PlayerTeeTime player = null;
                                                    if (j < lastReservationTeeTime.getPlayers().size()) {
                                                        player = lastReservationTeeTime.getPlayers().get(j);
                                                    } else {
                                                        player = TeeTimeUtils.getTeeTimePlayer();
                                                        if(teeTimeProperties.getShowNumberOfGolfers()==0) {
                                                            player.setHidden(false);
                                                        }else{
                                                            player.setHidden(true);
                                                        }
                                                    }
                                                    temp.add(player);
                                                }
                                            }
                                            // Disabled players are put back at the front of the
                                            // list, ahead of the copied players, so they keep
                                            // their leading positions in the single reservation.
                                            if (playerTeeTimesDisabled != null && !playerTeeTimesDisabled.isEmpty()) {
                                                temp.addAll(0, playerTeeTimesDisabled);
                                            }
                                            handleIndividualHolesProperty(temp);
                                            playerTeeTimes.addAll(temp);
                                            reservationTeeTimes.get(index).setPlayers(temp);
                                        } else {
                                            ArrayList<PlayerTeeTime> players = reservationTeeTimes.get(index).getPlayers();

                                            if (players != null) {
                                                if (playerTeeTimes != null) {
                                                    // contains is given the whole list rather than one
                                                    // player, so this check compares a list against
                                                    // PlayerTeeTime elements.
                                                    if (playerTeeTimes.contains(players)) {
                                                        playerTeeTimes.removeAll(players);
                                                    }
                                                }
                                            }
                                            if (lastReservationTeeTime.getPlayers().size() == players.size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(index).getPlayers().size(); j++) {
                                                    temp.add(lastReservationTeeTime.getPlayers().get(j));
                                                }
                                            } else if (players.size() < lastReservationTeeTime.getPlayers().size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(index).getPlayers().size(); j++) {
                                                    temp.add(lastReservationTeeTime.getPlayers().get(j));
                                                }
                                            } else if (players.size() > lastReservationTeeTime.getPlayers().size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(index).getPlayers().size(); j++) {
                                                    PlayerTeeTime player = null;
                                                    if (j < lastReservationTeeTime.getPlayers().size()) {
                                                        player = lastReservationTeeTime.getPlayers().get(j);
                                                    } else {
                                                        player = TeeTimeUtils.getTeeTimePlayer();
                                                        if(teeTimeProperties.getShowNumberOfGolfers()==0) {
                                                            player.setHidden(false);
                                                        }else{
                                                            player.setHidden(true);
                                                        }
                                                    }
                                                    temp.add(player);
                                                }
                                            }
                                            handleIndividualHolesProperty(temp);
                                            playerTeeTimes.addAll(temp);

                                            reservationTeeTimes.get(index).setPlayers(temp);

                                        }

                                    }
                                    // The view's players are cleared before the viewables are
                                    // rebuilt from reservationTeeTimes, so the display reflects
                                    // only the newly copied players.
                                    vOps.clearPlayers();
                                    convertReservationsToViewable(reservationTeeTimes, false);
                                    int golferPlayersPos = 0;
                                    if (index != -1) {
                                        // The selected golfer position is the player count capped
                                        // at maxPlayers, or the tee slot's player slot count when
                                        // showNumberOfGolfers is 0, minus one to make it zero
                                        // based. Example: 5 previous players with maxPlayers 4
                                        // gives position 3.
                                        int legnth = lastReservationTeeTime.getPlayers().size();
                                        if (lastReservationTeeTime.getPlayers().size() > maxPlayers) {
                                            legnth = maxPlayers;
                                        }
                                        if(teeTimeProperties.getShowNumberOfGolfers()==0) {
                                            if (teeSlot.getPlayerSlots() != null) {
                                                legnth = teeSlot.getPlayerSlots().size();
                                            }
                                        }
                                        golferPlayersPos = legnth - 1;
                                        // Only the type 1 viewable belonging to the chosen
                                        // reservation is selected; return stops after the first
                                        // match.
                                        for (MultiReservationViewable mview : reservationViewables) {
                                            if (mview.getType() == 1 && mview.getReservationIndex() == index) {
                                                onSelectGolfer(mview, golferPlayersPos);
                                                return;
                                            }
                                        }
                                    } else {
                                        int legnth = lastReservationTeeTime.getPlayers().size();
                                        if (lastReservationTeeTime.getPlayers().size() > maxPlayers) {
                                            legnth = maxPlayers;
                                        }
                                        if(teeTimeProperties.getShowNumberOfGolfers()==0) {
                                            if (teeSlot.getPlayerSlots() != null) {
                                                legnth = teeSlot.getPlayerSlots().size();
                                            }
                                        }
                                        golferPlayersPos = legnth - 1;
                                        // With index -1 the selection applies to every reservation
                                        // at once through onGlobalGolfer rather than to one
                                        // viewable.
                                        onGlobalGolfer(golferPlayersPos, golferPlayersPos);
                                    }
                                }
                            } else {
                                // Reached when the last reservation is null, has no players, or
                                // fails the minimum player check.
                                vOps.showMessage("Member can't be less then " + minimumPlayers);
                            }

                        } catch (Exception e) {
                            Utilities.log(e);
                        }
                    }
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void handleLinkGroup(boolean linkGroup) {
        try {
            if (reservationViewables != null) {
                for (MultiReservationViewable mview : reservationViewables) {
                    // Lottery settings change only on type 1 viewables, yet every viewable row is
                    // refreshed at its parent index.
                    if (mview.getType() == 1) {
                        if (mview.getLotteryReservationTeeTimeExtended() != null) {
                            mview.getLotteryReservationTeeTimeExtended().setLinkGroups(linkGroup);
                            // Linking or unlinking always resets break link permission to false.
                            mview.getLotteryReservationTeeTimeExtended().setBreakLinkAllow(false);
                            mview.setShowLotteryPanel(true);
                        }
                    }
                    vOps.refreshGolfersAt(mview.getParentIndex());
                }
                if (linkGroup) {
                    vOps.showBreakLink();
                } else {
                    vOps.hideBreakLink();
                }

            }

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void handleResourcesPicker(MultiReservationViewable multiReservationViewable) {
        try {
            hidePickers();
            resourceTeeTimesTemp = new ArrayList<ResourceTeeTime>();
            if (multiReservationViewable != null && multiReservationViewable.getPlayerTeeTime() != null) {
                this.multiReservationViewable = multiReservationViewable;
                PlayerTeeTime player=multiReservationViewable.getPlayerTeeTime();
                if (editReservation) {
                    // A resource with id 5 is remembered per player reference id the first time it
                    // is seen, so it is offered again later even after the player's resource has
                    // changed.
                    if (player.getResource() != null && player.getResource().getId() == 5) {

                        resourceTeeTimesTemp.add(player.getResource());
                        if (!playerCustomResources.containsKey(player.getReferenceId())) {
                            playerCustomResources.put(player.getReferenceId(), player.getResource());
                        }
                    } else {
                        if (playerCustomResources.containsKey(player.getReferenceId())) {
                            ResourceTeeTime resourceTeeTime = playerCustomResources.get(player.getReferenceId());
                            resourceTeeTimesTemp.add(resourceTeeTime);
                        }
                    }
                } else {
                // A reference id of 0 is never looked up in the custom resources, so such players
                // get only the shared resources.
                if(player!=null && player.getReferenceId()!=0){
                    if(playerCustomResources.containsKey(player.getReferenceId())) {
                        ResourceTeeTime resourceTeeTime = playerCustomResources.get(player.getReferenceId());
                        resourceTeeTimesTemp.add(resourceTeeTime);
                    }
                    }
                }

                // A remembered custom resource is placed before the shared resources, so it always
                // occupies picker position 0 when present.
                if (resources != null) {
                    resourceTeeTimesTemp.addAll(resources);
                }

                String[] resourcessTeeTime = new String[resourceTeeTimesTemp.size()];
                int i = 0;
                for (ResourceTeeTime resourceTeeTime : resourceTeeTimesTemp) {
                    resourcessTeeTime[i] = resourceTeeTime.getResourceName();
                    i++;
                }
                // The open arrow is set only on this branch; hidePickers clears it again on the
                // next picker request.
                if (multiReservationViewable.getPlayerTeeTime().getResource() != null && resourceTeeTimesTemp != null && !resourceTeeTimesTemp.isEmpty()) {
                    ResourceTeeTime resourceTeeTime = multiReservationViewable.getPlayerTeeTime().getResource();
                    multiReservationViewable.getPlayerTeeTime().setShowOpenArrow(true);
                    // The picker opens on the entry whose id matches the player's current
                    // resource; when no id matches, no picker is shown from this branch, although
                    // the arrow flag is still set and the list refreshed.
                    for (int x = 0; x < resourceTeeTimesTemp.size(); x++) {
                        if (resourceTeeTime.getId() == resourceTeeTimesTemp.get(x).getId()) {
                            vOps.showResourcesPicker(resourcessTeeTime, x);
                            break;
                        }
                    }
                    vOps.refreshGolfers();
                } else {
                    vOps.showResourcesPicker(resourcessTeeTime);
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void handleTbd(MultiReservationViewable multiReservationViewable) {
        try {
            if (multiReservationViewable.getPlayerTeeTime() != null) {
                // Toggling TBD swaps the display name with tempName so the real name can be
                // restored later; an empty name is used when no name was saved.
                if (multiReservationViewable.getPlayerTeeTime().isToBeDecided()) {
                    if (multiReservationViewable.getPlayerTeeTime().getTempName() != null) {
                        multiReservationViewable.getPlayerTeeTime().setDisplayName(multiReservationViewable.getPlayerTeeTime().getTempName());
                    } else {
                        multiReservationViewable.getPlayerTeeTime().setDisplayName("");
                    }
                } else {
                    if (multiReservationViewable.getPlayerTeeTime().getDisplayName() != null) {
                        multiReservationViewable.getPlayerTeeTime().setTempName(multiReservationViewable.getPlayerTeeTime().getDisplayName());
                    }
                    multiReservationViewable.getPlayerTeeTime().setDisplayName("TBD");
                }
                multiReservationViewable.getPlayerTeeTime().setToBeDecided(!multiReservationViewable.getPlayerTeeTime().isToBeDecided());
                // The refreshed row is the parent index plus the player's position within its
                // reservation plus one, because the reservation's own row sits before its players.
                // Example: parent 3 and the second player gives row 5.
                vOps.refreshGolfersAt(multiReservationViewable.getParentIndex() + (multiReservationViewable.getReservationTeeTime().getPlayers().indexOf(multiReservationViewable.getPlayerTeeTime()) + 1));
            }
        } catch (Exception e) {
            Utilities.log(e);

        }
    }

    @Override
    public void hidePickers() {
        try {
            boolean hidden = false;
            for (MultiReservationViewable mview : reservationViewables) {
                // Only type 2 viewables are examined, and each of them is expected to carry a
                // player.
                if (mview.getType() == 2) {
                    if (mview.getPlayerTeeTime().isShowOpenArrow()) {
                        hidden = true;
                        mview.getPlayerTeeTime().setShowOpenArrow(false);
                    }
                }
            }
            // The list is refreshed only when at least one arrow was actually cleared, which
            // avoids a redraw when nothing changed.
            if (hidden) {
                vOps.refreshGolfers();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public boolean isBuddyEnabled() {
        return buddyEnabled;
    }

    public boolean isCaddyAllowed() {
        return caddyAllowed;
    }

    public boolean isLotteryReservation() {
        return lotteryReservation;
    }

    public boolean isSyncFlag() {
        return syncFlag;
    }


}
