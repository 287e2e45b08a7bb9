/*
 * Builds one row of the golfers list from either of two constructors: the header constructor
 * always sets type 1 and a reservation index but no player, while the player constructor takes its
 * type from the caller along with a player and leaves reservationIndex at 0. Both store the
 * reservation, maxPlayer and selectedIndex, and every other field is filled by setters after
 * construction. The display flags start with editable, imgCross, showIndividualHeader,
 * showLotteryPanel and tbdClickable on and the rest off, so a new row is editable and clickable
 * until told otherwise. parentIndex stays 0 until setParentIndex is called.
 */
package com.normevo.commodorec.dao.teetime;

/**
 * One row of the booking screen's list of golfers: a reservation's header row (type 1, with the number of
 * golfers picked for it) or one of its players (type 2). The flags say what the row shows and allows.
 */
public class MultiReservationViewable {
    /**
     * Fixed at construction and there is no setter, so a row changes type only by being rebuilt.
     */
    private int type;
    private ReservationTeeTimeExtended reservationTeeTime;
    private PlayerTeeTime playerTeeTime;
    /**
     * Null until set; it is kept apart from the lotteryReservation flag below, and setting one
     * does not change the other.
     */
    private LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended;
    private boolean lotteryReservation;
    /**
     * The reservation's index in the booking's list of reservations.
     */
    private int reservationIndex;
    /**
     * The position of the reservation's header row in the list of rows.
     */
    private int parentIndex;
    /**
     * For a header row, the index of the number of golfers picked (0 for one golfer).
     */
    private int selectedIndex;
    private int maxPlayer;
    private int minPlayer;
    /**
     * Zero until setFreeSlots is called, since neither constructor fills it.
     */
    private int freeSlots;
    private boolean editable = true;
    private boolean hidden;
    private boolean imgCross = true;
    private boolean showBackButton;
    private boolean showCrossOverTime;
    private boolean showIndividualHeader = true;
    private boolean showLastReservations;
    private boolean showLotteryPanel = true;
    private boolean tbdClickable = true;

    /**
     * The header row of a reservation.
     */
    public MultiReservationViewable(ReservationTeeTimeExtended reservationTeeTime, int maxPlayer, int selectedIndex, int reservationIndex) {
        // playerTeeTime stays null on a header row, so code reading getPlayerTeeTime must check
        // the type first.
        this.type = 1;
        this.reservationTeeTime = reservationTeeTime;
        this.maxPlayer = maxPlayer;
        this.selectedIndex = selectedIndex;
        this.reservationIndex = reservationIndex;
    }

    /**
     * A row of the given type for one player of a reservation.
     */
    public MultiReservationViewable(int type, PlayerTeeTime playerTeeTime, ReservationTeeTimeExtended reservationTeeTime, int maxPlayer, int selectedIndex) {
        // reservationIndex is not set here and reads 0 for every row built this way, so a player
        // row finds its reservation through the reservation object or parentIndex.
        this.type = type;
        this.playerTeeTime = playerTeeTime;
        this.reservationTeeTime = reservationTeeTime;
        this.maxPlayer = maxPlayer;
        this.selectedIndex = selectedIndex;
    }

    public int getType() {
        return type;
    }

    public ReservationTeeTimeExtended getReservationTeeTime() {
        return reservationTeeTime;
    }

    public PlayerTeeTime getPlayerTeeTime() {
        return playerTeeTime;
    }

    public LotteryReservationTeeTimeExtended getLotteryReservationTeeTimeExtended() {
        return lotteryReservationTeeTimeExtended;
    }

    public void setLotteryReservationTeeTimeExtended(LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended) {
        this.lotteryReservationTeeTimeExtended = lotteryReservationTeeTimeExtended;
    }

    public boolean isLotteryReservation() {
        return lotteryReservation;
    }

    public void setLotteryReservation(boolean lotteryReservation) {
        this.lotteryReservation = lotteryReservation;
    }

    public int getReservationIndex() {
        return reservationIndex;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    /**
     * parentIndex is a position in the row list, so it goes stale when rows are inserted or
     * removed above the header and has to be set again.
     */
    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Changes only this row; the header and player rows of one reservation each hold their own
     * copy of selectedIndex.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getMaxPlayer() {
        return maxPlayer;
    }

    public void setMaxPlayer(int maxPlayer) {
        this.maxPlayer = maxPlayer;
    }

    public void setMinPlayer(int minPlayer) {
        this.minPlayer = minPlayer;
    }

    public int getFreeSlots() {
        return freeSlots;
    }

    public void setFreeSlots(int freeSlots) {
        this.freeSlots = freeSlots;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isImgCross() {
        return imgCross;
    }

    public void setImgCross(boolean imgCross) {
        this.imgCross = imgCross;
    }

    public void setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
    }

    public boolean isShowCrossOverTime() {
        return showCrossOverTime;
    }

    public void setShowCrossOverTime(boolean showCrossOverTime) {
        this.showCrossOverTime = showCrossOverTime;
    }

    public boolean isShowIndividualHeader() {
        return showIndividualHeader;
    }

    public void setShowIndividualHeader(boolean showIndividualHeader) {
        this.showIndividualHeader = showIndividualHeader;
    }

    public boolean isShowLastReservations() {
        return showLastReservations;
    }

    public void setShowLastReservations(boolean showLastReservations) {
        this.showLastReservations = showLastReservations;
    }

    public boolean isShowLotteryPanel() {
        return showLotteryPanel;
    }

    public void setShowLotteryPanel(boolean showLotteryPanel) {
        this.showLotteryPanel = showLotteryPanel;
    }

    public boolean isTbdClickable() {
        return tbdClickable;
    }

    public void setTbdClickable(boolean tbdClickable) {
        this.tbdClickable = tbdClickable;
    }
}
