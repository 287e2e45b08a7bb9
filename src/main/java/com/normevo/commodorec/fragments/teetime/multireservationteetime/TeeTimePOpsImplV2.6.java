package com.normevo.commodorec.fragments.teetime.multireservationteetime;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.dao.teetime.Course;
import com.normevo.commodorec.dao.teetime.MemberSearchHolder;
import com.normevo.commodorec.dao.teetime.MultiReservationViewable;
import com.normevo.commodorec.dao.teetime.PlayerTeeTime;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.ResourceTeeTime;
import com.normevo.commodorec.dao.teetime.TeeSlotProperty;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.dao.teetime.TeeTimeUtils;
import com.normevo.commodorec.utils.Utilities;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

@Instrumented
public class TeeTimePOpsImplV2 implements TeeTimePOps {

    private final Member member;
    private final boolean editReservation;
    final TeeTimeVOpsExtended vOps;
    private ArrayList<MemberBuddy> memberGuests;
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;
    private ArrayList<PlayerTeeTime> playerTeeTimes;
    private ArrayList<PlayerTeeTime> playersToSend;
    private ArrayList<ReservationTeeTimeExtended> reservationsToSend;
    private ArrayList<Member> buddies;
    private ArrayList<MemberBuddy> buddiesSearched;
    private ArrayList<MultiReservationViewable> reservationViewables;
    private ArrayList<PlayerTeeTime> playerTeeTimesDisabled;
    private ArrayList<TeeSlotProperty> teeSlotProperties;
    private Course course;
    private int selectedPlayerIndex;
    private int maxPlayers;
    private PlayerTeeTime selectedPlayerTeeTime;
    private PlayerTeeTime billReservee;
    private TeeTimeProperties teeTimeProperties;
    private ResourceTeeTime defaultResource;
    private boolean editingAllowed;
    private boolean membersloaded;
    int time;


    private int MENU_TYPE_BUDDY;
    private int MENU_TYPE_MEMBER;
    private int MENU_TYPE_GUEST;

    private void showHidePlayerResources(ArrayList<PlayerTeeTime> players) {
        try {
            for (PlayerTeeTime player : players) {
                if (teeTimeProperties.isShowPlayersResource()) {
                    if (getResources() != null && !getResources().isEmpty()) {
                        player.setShowResource(true);
                    } else {
                        player.setShowResource(false);
                    }
                }
            }
            vOps.showWholeView();
            startTimer(getTeeTimeProperties().getHoldTime());
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    private void showLastReservations() {
        try {
            if (reservationViewables != null && !reservationViewables.isEmpty()) {
                for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                    if (teeTimeProperties.isShowUseLastPlayOption()) {
                        if (multiReservationViewable.getType() == 1) {
                            multiReservationViewable.setShowLastReservations(true);
                        }
                    } else {
                        multiReservationViewable.setShowLastReservations(false);
                    }
                }
                vOps.refreshGolfers();
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Runs in two phases: first it checks each slot's minimum player count, then it prunes the
     * outgoing lists and checks them again. Any exception in the second phase is logged and makes
     * the method return false. An exception in the first phase is only logged, and the second
     * phase still runs.
     */
    private boolean validateReservation() {
        boolean validationSucceeded = true;
        try {
            if (teeSlotProperties != null) {
                for (int i = 0; i < reservationTeeTimes.size(); i++) {
                    // Slots are matched by position, so reservation i is checked against
                    // teeSlotProperties i. Reservations with no matching property are skipped, and
                    // so are slots whose minimum is 0.
                    if (i < teeSlotProperties.size() && teeSlotProperties.get(i).getMinPlayers() > 0) {
                        ReservationTeeTimeExtended reservationTeeTime = reservationTeeTimes.get(i);
                        if (reservationTeeTime.getPlayers() != null && !reservationTeeTime.getPlayers().isEmpty()) {
                            int totalPlayers = 0;
                            for (PlayerTeeTime player : reservationTeeTime.getPlayers()) {
                                if (!player.isHidden() && player.isReservationPart()) {
                                    // In mode 3, rows with an empty display name are placeholders
                                    // and do not count toward the minimum. In every other mode,
                                    // each visible row that is part of the reservation counts.
                                    if (getTeeTimeProperties().getMakeEmptyRowsTBDorAdditionalGuestOnline() != 3 || !player.getDisplayName().equalsIgnoreCase("")) {
                                        totalPlayers++;
                                    }
                                }
                            }
                            // Each failing slot shows its own message, and the loop keeps going.
                            // Several slots can therefore each report a shortfall in one pass.
                            if (totalPlayers < teeSlotProperties.get(i).getMinPlayers()) {
                                vOps.showMessage("Minimum " + teeSlotProperties.get(i).getMinPlayers() + " players are necessary to create the reservation");
                                validationSucceeded = false;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }

        //Make Back Up of All Players
        try {
            if (validationSucceeded) {
                // The backups fill reservationsToSend and playersToSend, and every later step
                // reads those. The working lists behind the screen are left alone, so pruning here
                // does not remove rows from the view.
                makeBackup(reservationTeeTimes);
                makePlayerBackUp(playerTeeTimes);
                if ((getTeeTimeProperties().getMakeEmptyRowsTBDorAdditionalGuestOnline() == 3) && checkForEmptyGuest()) {
                    boolean playersAddedForGuest = false;
                    for (ReservationTeeTimeExtended reservation : reservationsToSend) {
                        if (reservation.getPlayers() != null && !reservation.getPlayers().isEmpty()) {
                            // Reset for each reservation. One reservation that has a real, non-TBD
                            // player must not let the next one pass.
                            playersAddedForGuest = false;
                            for (PlayerTeeTime playerTeeTime : reservation.getPlayers()) {
                                if (playerTeeTime != null && !playerTeeTime.isHidden() && playerTeeTime.getDisplayName() != null && !playerTeeTime.getDisplayName().equalsIgnoreCase("") && !playerTeeTime.isToBeDecided()) {
                                    playersAddedForGuest = true;
                                    break;
                                }
                            }
                            if (!playersAddedForGuest) {
                                vOps.showMessage("Please add at least one player for each reservation");
                                return false;
                            }
                        }
                    }
                }

                //Remove Dummy players from TeeTime
                Date date = Utilities.getDateFromCustomFormat(getCourseViewTeeTime().getDate(), "MM/dd/yyyy");
                // Mode 3 always removes empty rows. Mode 2 removes them only when TBD is
                // restricted for this date and an empty guest row exists. Otherwise empty rows
                // stay and later count as TBD.
                if (getTeeTimeProperties().getMakeEmptyRowsTBDorAdditionalGuestOnline() == 3 || (getTeeTimeProperties().getMakeEmptyRowsTBDorAdditionalGuestOnline() == 2 && tbdRestricted(teeTimeProperties, date) && checkForEmptyGuest())) {
                    removeUnSelectedPlayers("");
                    for (ReservationTeeTimeExtended reservation : reservationsToSend) {
                        if (reservation.getPlayers() != null && !reservation.getPlayers().isEmpty()) {
                            for (PlayerTeeTime player : reservation.getPlayers()) {
                                // Empty, non-TBD rows are only marked hidden here. The hidden
                                // filter below is what actually drops them.
                                if (player != null && !player.isHidden() && player.getDisplayName().equalsIgnoreCase("") && !player.isToBeDecided()) {
                                    player.setHidden(true);
                                }
                            }
                        }
                    }

                }
                //Remove Hidden/Not Selected players From TeeTime
                if (reservationsToSend != null && !reservationsToSend.isEmpty()) {
                    for (ReservationTeeTimeExtended reservation : reservationsToSend) {
                        if (reservation.getPlayers() != null && !reservation.getPlayers().isEmpty()) {
                            // Removal goes through the iterator so the list can be changed while
                            // it is being walked. A for-each loop with list.remove would throw
                            // ConcurrentModificationException.
                            for (Iterator<PlayerTeeTime> it = reservation.getPlayers().iterator(); it.hasNext(); ) {
                                PlayerTeeTime player = it.next();
                                if (player != null && (player.isHidden() || !player.isReservationPart())) {
                                    it.remove();
                                }
                            }
                        }
                    }
                    if (playersToSend != null && !playersToSend.isEmpty()) {
                        for (Iterator<PlayerTeeTime> it = playersToSend.iterator(); it.hasNext(); ) {
                            PlayerTeeTime player = it.next();
                            if (player != null && (player.isHidden() || !player.isReservationPart())) {
                                it.remove();
                            }
                        }
                    }

                    //Cancel Reservation If Players size is 0
                    if (editReservation && editingAllowed) {
                        // When a saved reservation (id > 0) is edited down to zero players, the
                        // whole reservation is cancelled instead of sent. False is returned so the
                        // caller does not also submit it.
                        if (reservationsToSend != null && reservationsToSend.get(0) != null && reservationsToSend.get(0).getReservationId() > 0) {
                            if (playersToSend != null && playersToSend.isEmpty()) {
                                createCancelWholeReservation(reservationsToSend.get(0));
                                return false;
                            }
                        }

                    }
                    // A null playersToSend skips this check. Only a list that is present but empty
                    // stops the save.
                    if (playersToSend != null && playersToSend.size() == 0) {
                        vOps.showMessage("Please add a player");
                        return false;
                    }
                    // When TBD is restricted for the date, every reservation must still hold at
                    // least one player after pruning. Otherwise a reservation could go out made
                    // only of TBD slots, or with no players at all.
                    if (tbdRestricted(teeTimeProperties, date) && reservationsToSend != null && reservationsToSend.size() > 0) {
                        for (ReservationTeeTimeExtended reservation : reservationsToSend) {
                            if (Utilities.isObjectNullOrEmpty(reservation.getPlayers())) {
                                vOps.showMessage("Please add at least one player for each reservation");
                                return false;
                            }
                        }
                    }

                    //Calculate Bill Reservee for TBD's
                    for (ReservationTeeTimeExtended reservation : reservationsToSend) {
                        ArrayList<PlayerTeeTime> teeTimePlayers = reservation.getPlayers();

                        if (teeTimePlayers != null) {
                            for (int k = 0; k < teeTimePlayers.size(); k++) {
                                PlayerTeeTime teePlayer = teeTimePlayers.get(k);
                                if (teePlayer != null) {
                                    // This is reset to the reservation's first row for every
                                    // player. A later TBD therefore never inherits the reservee
                                    // picked for an earlier TBD in the same reservation.
                                    billReservee = teeTimePlayers.get(0);
                                    // Reference type 3 is handled as a TBD row here: it gets a
                                    // bill reservee and its names are cleared below.
                                    if (teePlayer.getReferenceType() == 3) {
                                        if (getTeeTimeProperties().isLastBillToReservee()) {
                                            // Walks backward from the row just above the TBD. It
                                            // stops at l > 0, so index 0 is never checked here,
                                            // but it is already the starting value. Example: rows
                                            // [M, G, TBD, TBD] with k = 3 look at index 2 (TBD)
                                            // and then index 1, and pick G.
                                            for (int l = (k - 1); l > 0; l--) {
                                                if (teeTimePlayers.get(l) != null && teeTimePlayers.get(l).getReferenceType() != 3) {
                                                    billReservee = teeTimePlayers.get(l);
                                                    break;
                                                }
                                            }
                                        }
                                        // A reservee with reference id 0 cannot be billed, so the
                                        // default reservee is used instead.
                                        if (billReservee == null || (billReservee != null && billReservee.getReferenceId() == 0)) {
                                            billReservee = getDefaultBillReservee();
                                        }
                                        teePlayer.setBillReservee(billReservee);


                                        // TBD rows are sent with empty names. The server
                                        // identifies them by reference type, not by name.
                                        String playerName = "";
                                        teePlayer.setDisplayName(playerName);
                                        teePlayer.setFirstName(playerName);
                                        teePlayer.setLastName(playerName);
                                    }
                                }
                            }
                        }
                    }
                    if (reservationsToSend != null) {
                        //Check For Duplicate Selection
                        for (ReservationTeeTimeExtended reservation : reservationsToSend) {
                            if (reservation.getPlayers() != null && !reservation.getPlayers().isEmpty()) {
                                // This copy is for comparing only. It holds the same player
                                // objects, so index i in the original and index j in the copy
                                // point to the same row exactly when i == j.
                                ArrayList<PlayerTeeTime> totalPlayers = new ArrayList<PlayerTeeTime>(reservation.getPlayers());
                                for (int i = 0; i < reservation.getPlayers().size(); i++) {
                                    if (reservation.getPlayers().get(i).getReferenceId() != 0 && !reservation.getPlayers().get(i).isToBeDecided()) {
                                        for (int j = 0; j < totalPlayers.size(); j++) {
                                            if (i != j) {
                                                // A repeated reference id counts as a duplicate only
                                                // if it is not -1, not TBD and not the member's own
                                                // guest. Own guests may appear more than once.
                                                // Reference id 0 on the outer row is also skipped.
                                                if (totalPlayers.get(j).getReferenceId() == reservation.getPlayers().get(i).getReferenceId() && totalPlayers.get(j).getReferenceId() != -1 && !totalPlayers.get(j).isToBeDecided() && !totalPlayers.get(j).isMyGuest()) {
                                                    vOps.showMessage(totalPlayers.get(j).getDisplayName() + " is already selected in reservation");
                                                    return false;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (getCourse().isResourceMandatory()) {
                        StringBuilder message = new StringBuilder();
                        ArrayList<String> messages = new ArrayList<String>();
                        boolean isTBDRestrictedOk = tbdRestricted(teeTimeProperties, date);
                        // Player numbers are 1-based positions in playersToSend after pruning.
                        // They can differ from the row numbers shown on screen when hidden rows
                        // sat in between.
                        for (int i = 0; i < playersToSend.size(); i++) {
                            if (playersToSend.get(i).getDisplayName() != null && !playersToSend.get(i).getDisplayName().isEmpty()) {
                                if (playersToSend.get(i).getResource() == null) {
                                    String player = "Player " + (i + 1);
                                    player += ", ";
                                    messages.add(player);
                                    validationSucceeded = false;
                                }
                            } else {
                                // An empty row needs a resource only if it will be sent as a TBD.
                                // That is mode 1, or mode 2 when TBD is not restricted.
                                if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 1 || (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 2 && !isTBDRestrictedOk)) {
                                    if (playersToSend.get(i).getResource() == null) {
                                        String player = "Player " + (i + 1);
                                        player += ", ";
                                        messages.add(player);
                                        validationSucceeded = false;
                                    }
                                }
                            }
                        }

                        if (!validationSucceeded) {
                            String resource = getTeeTimeProperties().getResourceLabel();
                            // Builds a list in English style. Example: ["Player 1, ", "Player 3,
                            // ", "Player 4, "] becomes "Player 1, Player 3 & Player 4,". The
                            // trailing comma is then cut off. With one entry it is "Player 2,",
                            // which becomes "Player 2", and the label stays singular.
                            if (messages.size() > 1) {
                                resource += "s";
                                // Only the comma of the second-to-last entry is removed. The last
                                // entry keeps its comma so that the substring below always has a
                                // character to drop.
                                messages.set((messages.size() - 2), messages.get(messages.size() - 2).replace(",", ""));
                                messages.set((messages.size() - 1), "& " + messages.get(messages.size() - 1));
                            }
                            for (String msg : messages) {
                                message.append(msg);
                            }
                            String strMsg = message.toString().trim();
                            String finalMessage = strMsg.substring(0, strMsg.length() - 1);
                            vOps.showMessage("Please select " + resource + " for " + finalMessage);
                        }
                    }
                    if (buddies != null && !buddies.isEmpty()) {
                        // Buddies without a member id leave a null entry in the array. The index
                        // still advances, so positions stay lined up with the buddies list.
                        String[] buddyIds = new String[buddies.size()];
                        int index = 0;
                        for (Member buddy : buddies) {
                            if (buddy.getMemberId() != null) {
                                buddyIds[index] = Integer.toString(buddy.getMemberId());
                            }
                            index++;
                        }
                        for (ReservationTeeTimeExtended reservation : reservationsToSend) {
                            // Every outgoing reservation gets the same array instance.
                            reservation.setMemberBuddyIds(buddyIds);
                        }
                    }
                    return validationSucceeded;
                } else {
                    return false;
                }

            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
        return false;
    }

    private boolean verifyGuest(PlayerTeeTime player, ArrayList<MemberBuddy> memberBuddyList) {
        try {
            // Only real member ids (> 0) can match. TBD rows and unsaved guests (id 0) always give
            // false.
            if (player != null && player.getReferenceId() > 0 && memberBuddyList != null && !memberBuddyList.isEmpty()) {
                for (Member member : memberBuddyList) {
                    if (player.getReferenceId() == member.getMemberId()) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
        return false;
    }


    @Override
    public void addNewPlayersInReservation(ArrayList<ReservationTeeTimeExtended> newReservations) {
        try {
            if (newReservations != null && !newReservations.isEmpty()) {
                // Each new reservation gets its own fresh row list. Disabled players are added to
                // the front of every reservation before the maxPlayers slots.
                for (int k = 0; k < newReservations.size(); k++) {
                    ArrayList<PlayerTeeTime> tmpPlayerTeeTimes = new ArrayList<PlayerTeeTime>();
                    if (playerTeeTimesDisabled != null && !playerTeeTimesDisabled.isEmpty()) {
                        for (PlayerTeeTime playerTeeTimeTmp : playerTeeTimesDisabled) {
                            makePlayerDisableWithBlock(playerTeeTimeTmp);
                            tmpPlayerTeeTimes.add(playerTeeTimeTmp);
                        }
                    }
                    for (int i = 0; i < maxPlayers; i++) {
                        PlayerTeeTime playerTeeTime = null;
                        // Only the first slot of the first new reservation becomes the logged-in
                        // member. Every other slot starts as an empty placeholder with the default
                        // resource.
                        if (k == 0 && i == 0) {
                            playerTeeTime = getMember().teetimePlayer();

                            if (this.teeTimeProperties != null && this.teeTimeProperties.getTeetimeFormattedMemberName() != null && !this.teeTimeProperties.getTeetimeFormattedMemberName().isEmpty()) {
                                String memberName = getMember().getNameOfTeeSheetForPrimaryMember(this.teeTimeProperties);
                                playerTeeTime.setDisplayName(memberName);
                                playerTeeTime.setFieldName(playerTeeTime.getDisplayName());
                            }
                            setDefaultResourceForPlayer(playerTeeTime, getMember());
                            getPrivateResource(playerTeeTime, getMember(), course, -1);
                            // When a reservation may exist without its owner, the owner row can be
                            // deleted. Otherwise it is locked: it cannot be clicked and cannot be
                            // deleted.
                            if (teeTimeProperties.isAllowReservationWithoutOwner()) {
                                playerTeeTime.setDeletable(true);
                            } else {
                                playerTeeTime.setEnablePlayerClick(false);
                                playerTeeTime.setDeletable(false);
                            }
                        } else {
                            playerTeeTime = TeeTimeUtils.getTeeTimePlayer();
                            playerTeeTime.setResource(defaultResource);
                        }
                        tmpPlayerTeeTimes.add(playerTeeTime);
                        if (teeTimeProperties.getShowNumberOfGolfers() == 0) {
                            playerTeeTime.setAllowWholeDeletePlayer(false);
                        } else {
                            playerTeeTime.setAllowWholeDeletePlayer(true);
                        }
                        playerTeeTime.setShowResource((teeTimeProperties.isShowPlayersResource() ? true : false));


                        // Slots at or beyond the chosen player count are created hidden. They stay
                        // in the list so the count can later be raised without rebuilding it.
                        if (i >= selectedPlayerIndex) {
                            playerTeeTime.setHidden(true);

                        }
                    }
                    handleIndividualHolesProperty(tmpPlayerTeeTimes);
                    // New rows are also added to the flat playerTeeTimes list. addPlayerTeeTime
                    // looks rows up there by indexOf, so rows missing from it could not be
                    // selected.
                    playerTeeTimes.addAll(tmpPlayerTeeTimes);
                    newReservations.get(k).setPlayers(tmpPlayerTeeTimes);
                }
                convertReservationsToViewable(newReservations, true);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void addPlayerTeeTime(MultiReservationViewable viewable) {
        try {
            // Taps are ignored until the members have loaded.
            if (membersloaded) {

                int selectedIndex = playerTeeTimes.indexOf(viewable.getPlayerTeeTime());
                if (selectedIndex != -1) {
                    selectedPlayerTeeTime = viewable.getPlayerTeeTime();

                    // A viewer who was invited as a buddy cannot change real, non-TBD players on
                    // an existing reservation.
                    if (editReservation && editingAllowed && viewable.getReservationTeeTime() != null
                            && !selectedPlayerTeeTime.isToBeDecided()
                            && viewable.getReservationTeeTime().isViewerIsInvitedBuddy()
                            && selectedPlayerTeeTime.getReferenceId() > 0) {
                        return;
                    }


                    // Only editable rows get highlighted, but every other row is always cleared. A
                    // tap on a non-editable row therefore leaves nothing selected until line 439.
                    if (selectedPlayerTeeTime.isEditable()) {
                        selectedPlayerTeeTime.setSelected(true);
                    }
                    for (PlayerTeeTime player : playerTeeTimes) {
                        if (!player.equals(selectedPlayerTeeTime)) {
                            player.setSelected(false);
                        }
                    }
                    if (selectedPlayerTeeTime.getDisplayName() != null) {
                        // MEMBER is the fallback. Guests switch to GUEST. A match in the
                        // searched-buddies list switches to BUDDY. If the list is not empty and
                        // nothing matches, MEMBER stays.
                        vOps.setMemberSearchType(MENU_TYPE_MEMBER);
                        if (selectedPlayerTeeTime.isMyGuest()) {
                            vOps.setMemberSearchType(MENU_TYPE_GUEST);
                        } else if (!Utilities.isObjectNullOrEmpty(buddiesSearched)) {
                            for (MemberBuddy buddySearched : buddiesSearched) {
                                if (buddySearched.getMemberId() == selectedPlayerTeeTime.getReferenceId()) {
                                    vOps.setMemberSearchType(MENU_TYPE_BUDDY);
                                    break;
                                }
                            }
                        } else {
                            vOps.setMemberSearchType(MENU_TYPE_MEMBER);
                        }
                    } else {
                        vOps.setMemberSearchType(MENU_TYPE_MEMBER);
                    }


                    vOps.refreshGolfers();
                    vOps.showMemberSearch();
                    // Adapter position = parent header index + row index within the reservation +
                    // 1. The +1 skips the reservation's header row. Example: parent at 4 and
                    // second player (index 1) gives 6.
                    int startPlayersIndex = (viewable.getParentIndex()) + (viewable.getReservationTeeTime().getPlayers().indexOf(viewable.getPlayerTeeTime()) + 1);
                    // Selection is forced here even for non-editable rows, so the refreshed row
                    // shows as highlighted.
                    viewable.getPlayerTeeTime().setSelected(true);
                    vOps.refreshGolfersAt(startPlayersIndex);
                    vOps.scrollToPlayerPosition(startPlayersIndex);

                    MemberSearchHolder holder = new MemberSearchHolder(selectedPlayerTeeTime, playerTeeTimes, selectedIndex, (startPlayersIndex), null);
                    vOps.addPlayer(holder);
                    // The external-member editor opens for a named, non-TBD guest found in
                    // memberGuests, for any reference type 2 row, or for one of the member's own
                    // guests that has not been saved yet (id 0).
                    if ((viewable != null && viewable.getPlayerTeeTime() != null && viewable.getPlayerTeeTime().getDisplayName() != null && !viewable.getPlayerTeeTime().getDisplayName().isEmpty() && !viewable.getPlayerTeeTime().isToBeDecided() && verifyGuest(viewable.getPlayerTeeTime(), memberGuests)) || viewable != null && viewable.getPlayerTeeTime() != null && viewable.getPlayerTeeTime().getReferenceType() == 2 || ((viewable != null && viewable.getPlayerTeeTime().isMyGuest() && viewable.getPlayerTeeTime().getReferenceId() == 0))) {
                        vOps.editExternalMember(viewable.getPlayerTeeTime().getMemberBuddy());
                    }

                }

            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

}
