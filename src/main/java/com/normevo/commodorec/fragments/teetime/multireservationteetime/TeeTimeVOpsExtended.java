/*
 * Declares, as void methods, what the presenter can tell a booking view to do. It can show or hide
 * sections in pairs such as show18Holes and hide18Holes, load reservations, headers and groups,
 * refresh or scroll the golfer list, open pickers and dialogs, and navigate. Because this
 * interface extends TeeTimeVOps, one view object serves both the presenter and the player pickers.
 * Since every method returns void, dialog results reach the caller only through the callback
 * parameters of those dialogs. showCommentsLabel is the only method with a default body, so a view
 * without that label need not implement it.
 */
package com.normevo.commodorec.fragments.teetime.multireservationteetime;

import android.view.View;

import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.dao.teetime.Course;
import com.normevo.commodorec.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.LotteryTime;
import com.normevo.commodorec.dao.teetime.MemberSearchHolder;
import com.normevo.commodorec.dao.teetime.MultiReservationViewable;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.SheetRequestHeader;
import com.normevo.commodorec.dao.teetime.TeeTimeData;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.dao.teetime.TimeSlotTeeTime;
import com.normevo.commodorec.fragments.teetime.lotterymvp.LotteryTimeModel;
import com.normevo.commodorec.model.concierge.ConciergeReservation;

import java.util.ArrayList;

/**
 * What the tee time booking presenter asks of its view: the booking screen (RTeeTimeFragment) and the
 * booking view opened inside the tee sheet (RTeeTimeFragmentView).
 */
public interface TeeTimeVOpsExtended extends TeeTimeVOps {

    void addPlayer(MemberSearchHolder holder);

    /**
     * Receives the player count, the members, the selected index, the tee time properties and the
     * reservation in one call, plus a flag for calls coming from the global golfer picker.
     */
    void addTeeTimePlayers(int noPlayers, ArrayList<Member> members, int selectedIndex, TeeTimeProperties teeTimeProperties, ReservationTeeTimeExtended reservationTeeTime, boolean showFromGlobalGolfers);

    void clearPlayers();

    void disableCommentBox();

    void disablePlayer(int position);

    void disableReserveButton();

    void editExternalMember(MemberBuddy memberBuddy);

    void enableCommentsBox();

    void enableReserveButton();

    void handleCancellationDialog(ConciergeReservation conciergeReservation);

    void hide18Holes();

    void hide9Holes();

    void hideBreakLink();

    void hideCourseTimingsInfo();

    void hideCrossOver();

    void hideGlobalGolfers();

    void hideGuestView(boolean isHideGuestView);

    void hideHoleView();

    void hideLastPlayButton();

    void hideLinkGroupView();

    void hideLoadersForLotteryReservations();

    void hideLoadersLocal();

    void hideLottery();

    void hideMemberSearch();

    void hideMemberSearchOnly();

    void hideNoOfGolfers();

    void hideReserveButton();

    void hideTopView();

    /**
     * Each inner list holds one group of ids; the flag travels with the whole set.
     */
    void loadGroupInformations(ArrayList<ArrayList<Integer>> groupIds, boolean isGroupAlterBlockedSlot);

    void loadReservations(ArrayList<ReservationTeeTimeExtended> reservationTeeTimes);

    void loadSheetRequestHeader(SheetRequestHeader sheetRequestHeader);

    void loadinvitations(ArrayList<Integer> ids);

    void mark18Holes(int holes);

    void mark9Holes(int holes);

    void markPlayerSelected(int position);

    void navigateBack();

    void navigateToAlternateTimings(ArrayList<LotteryTimeModel> timings, LotteryTime lotteryTime, TimeSlotTeeTime timeSlotTeeTime, boolean isFromGlobalAdd);


    /**
     * The longer overload adds the tee time data, the course list and an existing lottery
     * reservation to the arguments of the form above.
     */
    void navigateToAlternateTimings(ArrayList<LotteryTimeModel> timings, LotteryTime lotteryTime, TimeSlotTeeTime timeSlotTeeTime, boolean isFromGlobalAdd, TeeTimeData teeTimeData, ArrayList<Course> courses, LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended);

    /**
     * Three refresh scopes are offered: the whole list, one position, or a range from a start
     * index to an end index.
     */
    void refreshGolfers();

    void refreshGolfersAt(int position);

    void refreshGolfersRange(int startIndex, int endIndex);

    void removePlayerFromSelection(int position);

    void scrollToPlayer(View element);

    /**
     * This overload also takes an x offset and a movement height besides the target view.
     */
    void scrollToPlayer(View element, int x, int movementHeight);

    /**
     * Scrolls by list position rather than by a view reference.
     */
    void scrollToPlayerPosition(int pos);

    void setMemberSearchType(int type);

    void setReserveCancelButtonText(String text);

    void setReserveNowText(String text);

    void share(ConciergeReservation conciergeReservation);

    void show18Holes();

    void show9Holes();

    void showBreakLink();

    void showCancelReservationButton(ConciergeReservation conciergeReservation);

    void showCancellationButton();

    void showCountDownTimer(String message);

    void showCourseName(String courseName);

    void showCourseTimingInfo(String message);

    void showCrossOver(String prompt1, String prompt2);

    void showDate(String date);

    void showDefaultNoOfGolfer(int noOfGolfers, int defaultSelectedGolfGolfer);

    /**
     * The dialog has one button, and pressing it is reported through the single callback.
     */
    void showDialogWithSingleCallBack(String title, String message, String btText, OnItemClickCallback onItemClickCallback);

    void showDisabledView();

    void showEarliestAndLatestDialog(LotteryTime lotteryTime, int crossOverType, boolean error, String earliestTimings, String latestTimings);

    /**
     * Up to three answers come back, one through each callback: the positive button, the cancel
     * path, and a middle button.
     */
    void showInfoDialogWithCallBack(String title, String message, String positiveText, String negativeText, OnItemClickCallback onItemClickCallback, OnItemClickCallback onClickCancel, OnItemClickCallback onMiddleItemCallBack);

    void showInformationDialog(String message, OnItemClickCallback okayCallBack);

    void showInformationDialogWithSingleButton(String message, OnItemClickCallback onItemClickCallback);

    void showLinkGroup();

    void showLinkGroupView();

    void showLoadersForLotteryReservations();

    void showLoadersLocal();

    void showLotteryTimings(String text);

    void showLotteryView();

    void showMemberMinimumRule(int memberMinimumRule);

    void showMemberSearch();

    void showMultiReservations(ArrayList<MultiReservationViewable> reservations);

    void showNoOfGolfers();

    void showOnGlobalGolferSelected(int noOfGolfers, int defaultSelectedGolfGolfer);

    void showReservationButton();

    void showReservationNote(String value);

    void showResourcesPicker(String[] values);

    /**
     * Same values as the one-argument form, plus an int named showPlayer.
     */
    void showResourcesPicker(String[] values, int showPlayer);

    /**
     * The outcome of this dialog returns through callBack rather than a return value.
     */
    void showTeeTimeLastReservationsDialog(ArrayList<ReservationTeeTimeExtended> reservations, OnReceivedCallBack callBack);

    void showTitleText(String title);

    void showTopView();

    void showWholeView();

    void syncToCalendar();

    /**
     * Pairs with loadSheetRequestHeader, which takes the same header type.
     */
    void updateSheetRequestHeader(SheetRequestHeader sheetRequestHeader);

    /**
     * Only the full booking screen has a label over the comments box.
     */
    default void showCommentsLabel(String label) {
    }
}
