package com.normevo.commodorec.fragments.teetime.multireservationteetime;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.LotteryTime;
import com.normevo.commodorec.dao.teetime.MultiReservationViewable;
import com.normevo.commodorec.dao.teetime.PlayerTeeTime;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.ResourceTeeTime;
import com.normevo.commodorec.dao.teetime.TeeSlot;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.dao.teetime.TeeTimeUtils;
import com.normevo.commodorec.model.chat.BuddiesRequestForReservation;
import com.normevo.commodorec.model.chat.ModuleBuddiesSearchTeeTime;
import com.normevo.commodorec.utils.Utilities;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

@Instrumented
public class TeeTimePOpsImplV2 implements TeeTimePOps {
    final TeeTimeVOpsExtended vOps;
    private MemberManager memberManager;
    private ReservationTeeTimeExtended reservation;
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;
    private ArrayList<PlayerTeeTime> playerTeeTimes;
    private final Member member;
    private int selectedHoles;
    private TeeTimeProperties teeTimeProperties;
    int	time;
    private boolean addedInvited = false;
    private TeeSlot teeSlot;
    private boolean editingAllowed;
    private ArrayList<LotteryTime> alternateLotteryTimes;
    private ArrayList<MultiReservationViewable> reservationViewables;
    private ResourceTeeTime defaultResource;
    private int maxPlayers;
    private ArrayList<Integer> invitations;
    private ArrayList<MemberBuddy> buddiesSearched;

    @Override
    public void deletePlayerTeeTime(ArrayList<MultiReservationViewable> responses, MultiReservationViewable teeTimeData) {
        try {
            this.reservationViewables = responses;
            int selectedIndexMain = 0;
            if (teeTimeData != null) {
                teeTimeData.getPlayerTeeTime().setHidden(true);
            }

            if (teeTimeData != null) {
                selectedIndexMain = reservationViewables.get(teeTimeData.getParentIndex()).getSelectedIndex();
                reservationViewables.get(teeTimeData.getParentIndex()).setSelectedIndex(selectedIndexMain - 1);
            }

            // Throws NullPointerException when teeTimeData is null; the earlier null checks do not
            // cover this point, and the catch below only logs it. Count starts at the slot total
            // and drops by one per hidden player, so 4 slots with 3 hidden gives 1 visible player.
            int count = teeTimeData.getReservationTeeTime().getPlayers().size();
            for (PlayerTeeTime playerTeeTime : teeTimeData.getReservationTeeTime().getPlayers()) {
                if (playerTeeTime.isHidden()) {
                    count--;
                }
            }

            // When exactly one visible player remains, that player is made non-deletable so a
            // reservation can never be left with no visible golfers. Each such row is refreshed at
            // parentIndex + playerIndex + 1, because player rows follow their header row in the
            // viewable list.
            if (count == 1) {
                for (PlayerTeeTime playerTeeTime : teeTimeData.getReservationTeeTime().getPlayers()) {
                    if (!playerTeeTime.isHidden()) {
                        playerTeeTime.setDeletable(false);
                        vOps.refreshGolfersAt(teeTimeData.getParentIndex() + (teeTimeData.getReservationTeeTime().getPlayers().indexOf(playerTeeTime) + 1));
                    }
                }
            }

            // The slot is reset here first, so the reordering loops below work on a player whose
            // referenceId is already 0.
            deletePlayerTeeTimeWithoutDecrease(responses, teeTimeData);


            for (int i = 0; i < responses.size(); i++) {
                // Type 2 rows are player rows. The referenceId on the right was reset to 0 by the
                // call above, so this finds the first player row whose referenceId is 0.
                if (responses.get(i).getType() == 2 && responses.get(i).getPlayerTeeTime().getReferenceId() == teeTimeData.getPlayerTeeTime().getReferenceId()) {
                    // With more than one alternate lottery time the row is moved to parentIndex +
                    // i; otherwise it goes to the end of the list.
                    if (alternateLotteryTimes.size() > 1)
                        TeeTimePOpsImplV2.moveObjectToIndex(teeTimeData, responses, teeTimeData.getParentIndex() + i);
                    else
                        TeeTimePOpsImplV2.moveSelectedObjectToEnd(teeTimeData, responses);
                    break;
                }

            }

            // The same reordering is applied to the reservation's own player list, so the emptied
            // slot has the same position there as in the viewable list.
            for (int i = 0; i < teeTimeData.getReservationTeeTime().getPlayers().size(); i++) {
                if (teeTimeData.getReservationTeeTime().getPlayers().get(i).getReferenceId() == 0) {
                    if (alternateLotteryTimes.size() > 1)
                        TeeTimePOpsImplV2.moveObjectToIndex(teeTimeData.getReservationTeeTime().getPlayers().get(i),
                                teeTimeData.getReservationTeeTime().getPlayers(), teeTimeData.getParentIndex() + i);
                    else
                        TeeTimePOpsImplV2.moveSelectedObjectToEnd(teeTimeData.getReservationTeeTime().getPlayers().get(i),
                                teeTimeData.getReservationTeeTime().getPlayers());
                    break;
                }
            }

            // The header row is refreshed along with the player row. The player row index is
            // parentIndex + position + 1 and is computed after the move, so it follows the
            // player's new position.
            vOps.refreshGolfersAt(teeTimeData.getParentIndex());
            vOps.refreshGolfersAt(teeTimeData.getParentIndex() + (teeTimeData.getReservationTeeTime().getPlayers().indexOf(teeTimeData.getPlayerTeeTime()) + 1));

            // selectedIndexMain is decremented again before the call and that value is passed for
            // both arguments, so with selectedIndex 3 this calls onGlobalGolfer(2, 2). It stays 0
            // when teeTimeData is null.
            if ((reservationTeeTimes != null && reservationTeeTimes.size() == 1))
                onGlobalGolfer(--selectedIndexMain, selectedIndexMain);

        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    /**
     * Empties a slot without touching the parent's selected index. The player object is kept and
     * blanked in place, not removed, so list indices and sizes stay the same.
     */
    @Override
    public void deletePlayerTeeTimeWithoutDecrease(ArrayList<MultiReservationViewable> multiReservationViewables, MultiReservationViewable teeTimeData) {
        try {
            this.reservationViewables = multiReservationViewables;

            // The referenceId is read before updatePlayer overwrites it, because
            // removePlayerFromSelection needs the old id.
            int referenceId = teeTimeData.getPlayerTeeTime().getReferenceId();
            PlayerTeeTime playerTeeTime = teeTimeData.getPlayerTeeTime();
            // Resets the slot to a blank player and restores the default holes and resource, so
            // the next player picked starts from the defaults.
            playerTeeTime.updatePlayer(TeeTimeUtils.getTeeTimePlayer());
            playerTeeTime.setDisplayName("");
            playerTeeTime.setTempName("");
            playerTeeTime.setHoles(selectedHoles);
            playerTeeTime.setResource(defaultResource);
            playerTeeTime.setToBeDecided(false);
            handleIndividualHolesProperty(playerTeeTime);
            vOps.removePlayerFromSelection(referenceId);
            // The reservation date is parsed as MM/dd/yyyy; that format has to match the date
            // string the reservation stores.
            Date reservationDate = Utilities.getDateFromCustomFormat(teeTimeData.getReservationTeeTime().getReservationDate(), "MM/dd/yyyy");

            // checkForTdbPlayer runs after the reset so it sees the blank player and may apply its
            // own settings to it.
            checkForTdbPlayer(teeTimeProperties, reservationDate, playerTeeTime, teeTimeData);


            // After the reset, any player row with referenceId 0 matches. Only the first match is
            // handled, and it is moved to the end of the list.
            for (int i = 0; i < multiReservationViewables.size(); i++) {
                if (multiReservationViewables.get(i).getType() == 2 && multiReservationViewables.get(i).getPlayerTeeTime().getReferenceId() == teeTimeData.getPlayerTeeTime().getReferenceId()) {
                    TeeTimePOpsImplV2.moveSelectedObjectToEnd(teeTimeData, multiReservationViewables);
                    break;
                }
            }

            for (int i = 0; i < teeTimeData.getReservationTeeTime().getPlayers().size(); i++) {
                if (teeTimeData.getReservationTeeTime().getPlayers().get(i).getReferenceId() == 0) {
                    TeeTimePOpsImplV2.moveSelectedObjectToEnd(teeTimeData.getReservationTeeTime().getPlayers().get(i), teeTimeData.getReservationTeeTime().getPlayers());
                    break;
                }
            }

            vOps.refreshGolfers();

        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    /**
     * Removes a whole reservation: its player rows, its header row, its blocked slot, and its
     * entry in reservationTeeTimes. Afterwards every row's parentIndex is rebuilt. Any exception
     * is logged, so a failure partway can leave the lists partly updated.
     */
    @Override
    public void deleteReservation(final MultiReservationViewable teeTimeData) {
        try {
            if (teeTimeData.getReservationTeeTime() != null) {
                if (teeTimeData.getReservationTeeTime().getPlayers() != null) {
                    for (PlayerTeeTime playerTeeTime : teeTimeData.getReservationTeeTime().getPlayers()) {
                        if (playerTeeTime != null) {
                            // Player rows are matched with equals against this reservation's
                            // players. Removal goes through the iterator so the list can be
                            // changed while it is walked.
                            Iterator<MultiReservationViewable> l = reservationViewables.iterator();
                            while (l.hasNext()) {
                                MultiReservationViewable teetime = l.next();
                                if (teetime.getType() == 2 && teetime.getPlayerTeeTime() != null) {
                                    if (teetime.getPlayerTeeTime().equals(playerTeeTime)) {
                                        l.remove();
                                    }

                                }
                            }
                        }
                    }
                    // playerTeeTimes is the flat list of all players; this reservation's players
                    // are dropped from it as well.
                    if (playerTeeTimes != null)
                        if (teeTimeData.getReservationTeeTime().getPlayers() != null)
                            playerTeeTimes.removeAll(teeTimeData.getReservationTeeTime().getPlayers());


                    Iterator<MultiReservationViewable> l = reservationViewables.iterator();
                    // The header is found by position with indexOf, which uses equals. If
                    // teeTimeData is not in the list, indexOf returns -1 and nothing is removed.
                    int indexToRemove = reservationViewables.indexOf(teeTimeData);
                    int counting = 0;
                    while (l.hasNext()) {
                        MultiReservationViewable temp = l.next();
                        if (counting == indexToRemove) {
                            l.remove();
                            break;
                        }
                        counting++;
                    }
                    // The reservation's slot is released before it is dropped from the local list.
                    unblockSingleReservation(teeTimeData.getReservationTeeTime());
                    Iterator<ReservationTeeTimeExtended> k = reservationTeeTimes.iterator();
                    while (k.hasNext()) {
                        ReservationTeeTimeExtended ext = k.next();
                        // Matched by reference, not equals, so only this exact object is removed.
                        if (ext == teeTimeData.getReservationTeeTime()) {
                            k.remove();
                            break;
                        }
                    }
                    // Rebuilds parentIndex after the removals. A header (type 1) points to its own
                    // index, and every following row points to the most recent header. Rows before
                    // the first header get 0.
                    int parentIndex = 0;
                    for (int i = 0; i < reservationViewables.size(); i++) {
                        if (reservationViewables.get(i).getType() == 1) {
                            reservationViewables.get(i).setParentIndex(i);
                            parentIndex = i;
                        } else {
                            reservationViewables.get(i).setParentIndex(parentIndex);
                        }

                    }

                    // Once one reservation is left, the link-group and top views are hidden and
                    // the first header loses its delete cross, so the last reservation cannot be
                    // removed.
                    if (reservationTeeTimes.size() == 1) {
                        vOps.hideLinkGroupView();
                        vOps.hideTopView();
                        for (MultiReservationViewable temp : reservationViewables) {
                            if (temp.getType() == 1) {
                                temp.setImgCross(false);
                                break;
                            }
                        }
                    }
                }
                vOps.refreshGolfers();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Pads or cuts each reservation to exactly maxPlayers slots, sets delete and click rules for
     * each slot, then rebuilds the viewable list. Players past maxPlayers are dropped. A null slot
     * is skipped, so that reservation ends up with fewer than maxPlayers entries.
     */
    @Override
    public void editPlayersForEditReservation(ArrayList<ReservationTeeTimeExtended> reservationTeeTimes) {
        try {
            if (reservationTeeTimes != null && !reservationTeeTimes.isEmpty()) {

                for (int k = 0; k < reservationTeeTimes.size(); k++) {
                    ArrayList<PlayerTeeTime> players = new ArrayList<PlayerTeeTime>();
                    int playerSize = maxPlayers;
                    for (int i = 0; i < playerSize; i++) {
                        PlayerTeeTime playerTeeTime;

                        if (i < reservationTeeTimes.get(k).getPlayers().size()) {

                            playerTeeTime = reservationTeeTimes.get(k).getPlayers().get(i);
                            if (playerTeeTime != null) {
                                try {
                                    // Each player is replaced by the editable copy returned here,
                                    // and that copy is what goes into the new list.
                                    playerTeeTime = TeeTimeUtils.getTeeTimePlayerEditable(playerTeeTime);
                                    players.add(playerTeeTime);
                                    // The branches are checked in order and the first match wins,
                                    // so changing their order changes which slots can be deleted.
                                    if (playerTeeTime.getDisplayName().equalsIgnoreCase(getMember().getDisplayName())
                                            && reservationTeeTimes.get(k).getMemberId() == getMemberId()
                                            && teeTimeProperties.isAllowReservationWithoutOwner() && reservationTeeTimes.get(k).isReservationOwner() && reservationTeeTimes.get(k).getPlayers().size() > 1) {
                                        playerTeeTime.setDeletable(true);
                                    } else {

                                        // Slot type 7, the first slot, held by the owner: it is
                                        // deletable only when a reservation without an owner is
                                        // allowed; otherwise it is also locked against clicks.
                                        if (reservationTeeTimes.get(k).isReservationOwner() && reservationTeeTimes.get(k).getPlayers().size() > 1 && !playerTeeTime.isToBeDecided() && teeSlot.getTeeSlotType() == 7 && i == 0) {
                                            if (teeTimeProperties.isAllowReservationWithoutOwner()) {
                                                playerTeeTime.setDeletable(true);
                                            } else {
                                                playerTeeTime.setEnablePlayerClick(false);
                                                playerTeeTime.setDeletable(false);
                                            }
                                        } else if (reservationTeeTimes.get(k).isReservationOwner() && reservationTeeTimes.get(k).getPlayers().size() > 1 && playerTeeTime.getReferenceId() == reservationTeeTimes.get(k).getMemberId() && !playerTeeTime.isToBeDecided() && playerTeeTime.getReferenceType() != 3) {
                                            if (teeTimeProperties.isAllowReservationWithoutOwner()) {
                                                playerTeeTime.setDeletable(true);
                                            } else {
                                                playerTeeTime.setEnablePlayerClick(false);
                                                playerTeeTime.setDeletable(false);
                                            }
                                        } else if (reservationTeeTimes.get(k).isReservationOwner() && reservationTeeTimes.get(k).getPlayers().size() > 1 && !playerTeeTime.isToBeDecided()) {

                                            if (!teeTimeProperties.isAllowReservationWithoutOwner()) {
                                                playerTeeTime.setEnablePlayerClick(true);

                                            }
                                            playerTeeTime.setDeletable(true);

                                        } else if ((reservationTeeTimes.get(k).isReservationOwner() && reservationTeeTimes.get(k).getPlayers().size() > 1 && playerTeeTime.getReferenceId() != reservationTeeTimes.get(k).getMemberId())
                                                || (reservationTeeTimes.get(k).isReservationOwner() && i > 0 && playerTeeTime.isToBeDecided()) || (reservationTeeTimes.get(k).isReservationOwner() && maxPlayers > 1 && teeTimeProperties.getShowNumberOfGolfers() == 0)) {
                                            playerTeeTime.setDeletable(true);
                                        } else if (i > 0 && playerTeeTime.isToBeDecided() && reservationTeeTimes.get(k).isViewerIsInvitedBuddy() && !addedInvited) {
                                            addedInvited = true;
                                            playerTeeTime.setDisplayName(getMember().getDisplayName());
                                            playerTeeTime.setReferenceId(getMember().getMemberId());
                                            playerTeeTime.setToBeDecided(false);
                                            playerTeeTime.setDeletable(false);
                                        } else if (i > 0 && playerTeeTime.getReferenceId() > 0 && reservationTeeTimes.get(k).isViewerIsInvitedBuddy()) {
                                            makePlayerDisableWithoutBlock(playerTeeTime);
                                        } else if ((!reservationTeeTimes.get(k).isReservationOwner() && playerTeeTime.getReferenceId() != reservationTeeTimes.get(k).getMemberId())
                                                || playerTeeTime.isToBeDecided()) {
                                            playerTeeTime.setDeletable(true);
                                        } else if (reservationTeeTimes.get(k).getMemberId() != null && reservationTeeTimes.get(k).getMemberId() == playerTeeTime.getReferenceId()) {
                                            makePlayerDisableWithoutResourceBlocking(playerTeeTime);
                                        } else {
                                            playerTeeTime.setDeletable(false);
                                        }
                                    }

                                    // A player outside the reservation is blocked while editing is
                                    // allowed. This runs after the branches above and can override
                                    // what they set.
                                    if (!playerTeeTime.isReservationPart() && editingAllowed && !playerTeeTime.isToBeDecided()) {
                                        makePlayerDisableWithBlock(playerTeeTime);
                                    }
                                } catch (Exception e) {
                                    Utilities.log(e);
                                }
                            }
                        } else {
                            // Fill the remaining slots up to maxPlayers with empty players
                            playerTeeTime = TeeTimeUtils.getTeeTimePlayer();
                            playerTeeTime.setResource(defaultResource);
                            // A showNumberOfGolfers value of 0 shows the padding slots; any other
                            // value hides them.
                            if (teeTimeProperties.getShowNumberOfGolfers() == 0) {
                                playerTeeTime.setHidden(false);
                            } else {
                                playerTeeTime.setHidden(true);
                            }

                            if (teeTimeProperties.isAllowReservationWithoutOwner()) {
                                playerTeeTime.setDeletable(true);
                            } else {
                                playerTeeTime.setDeletable(false);
                            }

                            players.add(playerTeeTime);
                        }

                        // Applied to every slot, padded or real.
                        if (teeTimeProperties.getShowNumberOfGolfers() == 0)
                            playerTeeTime.setAllowWholeDeletePlayer(false);
                        else playerTeeTime.setAllowWholeDeletePlayer(true);

                        playerTeeTime.setShowResource(teeTimeProperties.isShowPlayersResource());

                    }
                    handleIndividualHolesProperty(players);
                    // Players are appended to playerTeeTimes, not replacing it, so calling this
                    // again adds duplicates.
                    this.playerTeeTimes.addAll(players);
                    reservationTeeTimes.get(k).setPlayers(players);
                }
                convertReservationsToViewable(reservationTeeTimes, true);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    /**
     * The lottery version of editPlayersForEditReservation, with the same slot rules; keep the two
     * in step when either changes.
     */
    public void editPlayersForEditReservationForLottery(ArrayList<LotteryReservationTeeTimeExtended> lotteryReservationTeeTimes) {
        try {
            if (lotteryReservationTeeTimes != null && !lotteryReservationTeeTimes.isEmpty()) {

                for (int k = 0; k < lotteryReservationTeeTimes.size(); k++) {
                    ArrayList<PlayerTeeTime> players = new ArrayList<PlayerTeeTime>();
                    int playerSize = maxPlayers;
                    for (int i = 0; i < playerSize; i++) {
                        PlayerTeeTime playerTeeTime;
                        if (i < lotteryReservationTeeTimes.get(k).getPlayers().size()) {
                            playerTeeTime = lotteryReservationTeeTimes.get(k).getPlayers().get(i);
                            if (playerTeeTime != null) {
                                try {
                                    playerTeeTime = TeeTimeUtils.getTeeTimePlayerEditable(playerTeeTime);
                                    players.add(playerTeeTime);

                                    if (playerTeeTime.getDisplayName().equalsIgnoreCase(getMember().getDisplayName())
                                            && lotteryReservationTeeTimes.get(k).getMemberId() == getMemberId()
                                            && teeTimeProperties.isAllowReservationWithoutOwner() && lotteryReservationTeeTimes.get(k).isReservationOwner() && lotteryReservationTeeTimes.get(k).getPlayers().size() > 1) {
                                        playerTeeTime.setDeletable(true);
                                    } else {
                                        if (lotteryReservationTeeTimes.get(k).isReservationOwner() && lotteryReservationTeeTimes.get(k).getPlayers().size() > 1 && !playerTeeTime.isToBeDecided() && teeSlot.getTeeSlotType() == 7 && i == 0) {
                                            if (teeTimeProperties.isAllowReservationWithoutOwner()) {
                                                playerTeeTime.setDeletable(true);
                                            } else {
                                                playerTeeTime.setEnablePlayerClick(false);
                                                playerTeeTime.setDeletable(false);
                                            }
                                        } else if (lotteryReservationTeeTimes.get(k).isReservationOwner() && lotteryReservationTeeTimes.get(k).getPlayers().size() > 1 && playerTeeTime.getReferenceId() == lotteryReservationTeeTimes.get(k).getMemberId() && !playerTeeTime.isToBeDecided() && playerTeeTime.getReferenceType() != 3) {
                                            if (teeTimeProperties.isAllowReservationWithoutOwner()) {
                                                playerTeeTime.setDeletable(true);
                                            } else {
                                                playerTeeTime.setEnablePlayerClick(false);
                                                playerTeeTime.setDeletable(false);
                                            }
                                        } else if (lotteryReservationTeeTimes.get(k).isReservationOwner() && lotteryReservationTeeTimes.get(k).getPlayers().size() > 1 && !playerTeeTime.isToBeDecided()) {

                                            if (!teeTimeProperties.isAllowReservationWithoutOwner()) {
                                                playerTeeTime.setEnablePlayerClick(true);

                                            }
                                            playerTeeTime.setDeletable(true);

                                        } else if ((lotteryReservationTeeTimes.get(k).isReservationOwner() && lotteryReservationTeeTimes.get(k).getPlayers().size() > 1 && playerTeeTime.getReferenceId() != lotteryReservationTeeTimes.get(k).getMemberId())
                                                || (lotteryReservationTeeTimes.get(k).isReservationOwner() && i > 0 && playerTeeTime.isToBeDecided()) || (lotteryReservationTeeTimes.get(k).isReservationOwner() && maxPlayers > 1 && teeTimeProperties.getShowNumberOfGolfers() == 0)) {
                                            playerTeeTime.setDeletable(true);
                                        } else if (i > 0 && playerTeeTime.isToBeDecided() && lotteryReservationTeeTimes.get(k).isViewerIsInvitedBuddy() && !addedInvited) {
                                            addedInvited = true;
                                            playerTeeTime.setDisplayName(getMember().getDisplayName());
                                            playerTeeTime.setReferenceId(getMember().getMemberId());
                                            playerTeeTime.setToBeDecided(false);
                                            playerTeeTime.setDeletable(false);
                                        } else if (i > 0 && playerTeeTime.getReferenceId() > 0 && lotteryReservationTeeTimes.get(k).isViewerIsInvitedBuddy()) {
                                            makePlayerDisableWithoutBlock(playerTeeTime);
                                        } else if ((!lotteryReservationTeeTimes.get(k).isReservationOwner() && playerTeeTime.getReferenceId() != lotteryReservationTeeTimes.get(k).getMemberId())
                                                || playerTeeTime.isToBeDecided()) {
                                            playerTeeTime.setDeletable(true);
                                        } else if (lotteryReservationTeeTimes.get(k).getMemberId() != null && lotteryReservationTeeTimes.get(k).getMemberId() == playerTeeTime.getReferenceId()) {
                                            makePlayerDisableWithoutResourceBlocking(playerTeeTime);
                                        } else {
                                            playerTeeTime.setDeletable(false);
                                        }
                                    }

                                    if (!playerTeeTime.isReservationPart() && editingAllowed && !playerTeeTime.isToBeDecided()) {
                                        makePlayerDisableWithBlock(playerTeeTime);
                                    }
                                } catch (Exception ex) {
                                    Utilities.log(ex);
                                }
                            }
                        } else {
                            // Fill the remaining slots up to maxPlayers with empty players
                            playerTeeTime = TeeTimeUtils.getTeeTimePlayer();
                            playerTeeTime.setResource(defaultResource);

                            if (teeTimeProperties.getShowNumberOfGolfers() == 0) {
                                playerTeeTime.setHidden(false);
                            } else {
                                playerTeeTime.setHidden(true);
                            }

                            if (teeTimeProperties.isAllowReservationWithoutOwner()) {
                                playerTeeTime.setDeletable(true);
                            } else {
                                playerTeeTime.setDeletable(false);
                            }

                            players.add(playerTeeTime);
                        }

                        if (teeTimeProperties.getShowNumberOfGolfers() == 0)
                            playerTeeTime.setAllowWholeDeletePlayer(false);
                        else playerTeeTime.setAllowWholeDeletePlayer(true);

                        playerTeeTime.setShowResource(teeTimeProperties.isShowPlayersResource());

                    }
                    handleIndividualHolesProperty(players);
                    this.playerTeeTimes.addAll(players);
                    lotteryReservationTeeTimes.get(k).setPlayers(players);
                }

                convertReservationsToViewableLottery(lotteryReservationTeeTimes, true);
            }

        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getBuddies(int pageNumber, int pageSize, final int slotType) {
        try {
            BuddiesRequestForReservation dayTypePlayerFinderData = new BuddiesRequestForReservation(pageSize, pageNumber, slotType);
            memberManager.getBuddiesForReservationTeeTime(dayTypePlayerFinderData, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if (response.isValid()) {
                        ModuleBuddiesSearchTeeTime moduleBuddiesSearch = (ModuleBuddiesSearchTeeTime) response.getResponse();
                        if (moduleBuddiesSearch != null) {
                            buddiesSearched = getBuddiesFromSearch(moduleBuddiesSearch);
                            if (buddiesSearched == null || buddiesSearched.isEmpty()) {
                                return;
                            } else {
                                // invitations is kept across calls and never cleared, so every
                                // page of results appends more member ids, duplicates included.
                                if (invitations == null) {
                                    invitations = new ArrayList<Integer>();
                                }
                                for (Member member : buddiesSearched) {
                                    // Buddies with a null member id are skipped.
                                    if (member.getMemberId() != null) {
                                        invitations.add(member.getMemberId());
                                    }
                                }

                                if (invitations != null) {
                                    vOps.loadinvitations(invitations);
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }
}
