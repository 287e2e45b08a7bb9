package com.normevo.commodorec.dao.teetime;

import com.normevo.commodorec.coredata.MemberBuddy;
import java.util.ArrayList;

/**
 * What the member search of a booking works on: the player place being filled, the players of the
 * reservation, the place's index among them and its row in the golfers list, and the member picked or removed.
 */
public class MemberSearchHolder {
    private PlayerTeeTime selectedPlayerTeeTime;
    private ArrayList<PlayerTeeTime> playerTeeTimes;
    private int playerIndex;
    /**
     * This counts rows of the golfers list, which also holds header rows, so it cannot stand in
     * for playerIndex.
     */
    private int recyclerViewindex;
    private MemberBuddy searchedMember;
    private MemberBuddy deletingMember;
    /**
     * After a member is picked, go on to fill the next open place.
     */
    private boolean addNewMember = true;

    /**
     * deletingMember starts null and addNewMember starts true; neither is taken here.
     */
    public MemberSearchHolder(PlayerTeeTime selectedPlayerTeeTime, ArrayList<PlayerTeeTime> playerTeeTimes, int playerIndex, int recyclerViewindex, MemberBuddy searchedMember) {
        this.selectedPlayerTeeTime = selectedPlayerTeeTime;
        this.playerTeeTimes = playerTeeTimes;
        this.playerIndex = playerIndex;
        this.recyclerViewindex = recyclerViewindex;
        this.searchedMember = searchedMember;
    }

    public PlayerTeeTime getSelectedPlayerTeeTime() {
        return selectedPlayerTeeTime;
    }

    public ArrayList<PlayerTeeTime> getPlayerTeeTimes() {
        return playerTeeTimes;
    }

    public int getPlayerIndex() {
        return playerIndex;
    }

    public int getRecyclerViewindex() {
        return recyclerViewindex;
    }

    public MemberBuddy getSearchedMember() {
        return searchedMember;
    }

    public void setSearchedMember(MemberBuddy searchedMember) {
        this.searchedMember = searchedMember;
    }

    public MemberBuddy getDeletingMember() {
        return deletingMember;
    }

    public void setDeletingMember(MemberBuddy deletingMember) {
        this.deletingMember = deletingMember;
    }

    public boolean isAddNewMember() {
        return addNewMember;
    }

    public void setAddNewMember(boolean addNewMember) {
        this.addNewMember = addNewMember;
    }
}
