/*
 * Connects a tee time booking fragment to the views of its inflated layout, and later disconnects
 * it. The constructor looks up each view by resource id under the source view, checks it against
 * the expected class, and writes it into a field of the fragment, so the fragment can use those
 * fields once construction returns. unbind reverses this: it first drops its own reference to the
 * fragment, then sets each field the constructor filled back to null. The fragment reference is
 * the only state held here; it is non-null only between the constructor and the first unbind.
 */
package com.normevo.commodorec.fragments.teetime.multireservationteetime;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.normevo.commodorec.customviews.AnyButtonView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

/**
 * Implementing Unbinder gives callers one unbind call that releases every view bound here.
 */
public class RTeeTimeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. The constructor sets it and the first unbind clears it,
   * so null here means the bindings are already gone.
   */
  private RTeeTimeFragment target;

  /**
   * Each lookup searches the source view and its descendants. If an id is missing, or its view is
   * not of the stated class, findRequiredViewAsType throws and construction stops partway. The
   * fields bound before that point stay set and the rest are left unchanged.
   */
  public RTeeTimeFragment_ViewBinding(RTeeTimeFragment target, View source) {
    this.target = target;

    // The quoted text only names the field in the library's error message when a lookup fails. It
    // does not affect the lookup itself.
    target.pickerGeneral = Utils.findRequiredViewAsType(source, R.id.pickerGeneral, "field 'pickerGeneral'", LinearLayout.class);
    target.txtSelectPlayers = Utils.findRequiredViewAsType(source, R.id.txtSelectPlayers, "field 'txtSelectPlayers'", TextView.class);
    target.linTopView = Utils.findRequiredViewAsType(source, R.id.linTopView, "field 'linTopView'", LinearLayout.class);
    target.linGolfers = Utils.findRequiredViewAsType(source, R.id.linGolfers, "field 'linGolfers'", LinearLayout.class);
    target.imgAddGuests = Utils.findRequiredViewAsType(source, R.id.imgAddGuests, "field 'imgAddGuests'", ImageView.class);
    target.recyclerPlayerTeeTimes = Utils.findRequiredViewAsType(source, R.id.recyclerPlayerTeeTimes, "field 'recyclerPlayerTeeTimes'", RecyclerView.class);
    target.txtLblComments = Utils.findRequiredViewAsType(source, R.id.txtLblComments, "field 'txtLblComments'", TextView.class);
    target.txtComments = Utils.findRequiredViewAsType(source, R.id.txtComments, "field 'txtComments'", EditText.class);
    // Although named like a text view, this field is bound as a Button, so the layout must declare
    // a Button or a subclass under txtBookNow.
    target.txtBookNow = Utils.findRequiredViewAsType(source, R.id.txtBookNow, "field 'txtBookNow'", Button.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtLbGolfCourse = Utils.findRequiredViewAsType(source, R.id.txtLbGolfCourse, "field 'txtLbGolfCourse'", TextView.class);
    target.txtCourseTimingInfo = Utils.findRequiredViewAsType(source, R.id.txtCourseTimingInfo, "field 'txtCourseTimingInfo'", TextView.class);
    target.linH2SelectHoles = Utils.findRequiredViewAsType(source, R.id.linH2SelectHoles, "field 'linH2SelectHoles'", LinearLayout.class);
    target.linH2Members = Utils.findRequiredViewAsType(source, R.id.linH2Members, "field 'linH2Members'", LinearLayout.class);
    target.txtLableSelectHoles = Utils.findRequiredViewAsType(source, R.id.txtLableSelectHoles, "field 'txtLableSelectHoles'", TextView.class);
    target.txtLblHoles1To9 = Utils.findRequiredViewAsType(source, R.id.txtLblHoles1To9, "field 'txtLblHoles1To9'", TextView.class);
    target.txtLblHoles1To18 = Utils.findRequiredViewAsType(source, R.id.txtLblHoles1To18, "field 'txtLblHoles1To18'", TextView.class);
    target.txtHoles1To9 = Utils.findRequiredViewAsType(source, R.id.txtHoles1To9, "field 'txtHoles1To9'", TextView.class);
    target.txtHoles1To18 = Utils.findRequiredViewAsType(source, R.id.txtHoles1To18, "field 'txtHoles1To18'", TextView.class);
    target.txtLableSelectGolfers = Utils.findRequiredViewAsType(source, R.id.txtLableSelectGolfers, "field 'txtLableSelectGolfers'", TextView.class);
    target.linH2SelectLastPlay = Utils.findRequiredViewAsType(source, R.id.linH2SelectLastPlay, "field 'linH2SelectLastPlay'", LinearLayout.class);
    // Dividers are bound as plain View, so the layout may use any view type for these ids.
    target.dividerlastPlay = Utils.findRequiredViewAsType(source, R.id.dividerlastPlay, "field 'dividerlastPlay'", View.class);
    target.linGolfInfo = Utils.findRequiredViewAsType(source, R.id.linGolfInfo, "field 'linGolfInfo'", LinearLayout.class);
    target.linH2Golfers = Utils.findRequiredViewAsType(source, R.id.linH2Golfers, "field 'linH2Golfers'", LinearLayout.class);
    target.linInviteBuddies = Utils.findRequiredViewAsType(source, R.id.linInviteBuddies, "field 'linInviteBuddies'", LinearLayout.class);
    // btnInviteBuddies and btnTbd use the app's own AnyButtonView class, so a framework Button
    // placed under either id fails the type check.
    target.btnInviteBuddies = Utils.findRequiredViewAsType(source, R.id.btnInviteBuddies, "field 'btnInviteBuddies'", AnyButtonView.class);
    target.txtAddMembers = Utils.findRequiredViewAsType(source, R.id.txtAddMembers, "field 'txtAddMembers'", TextView.class);
    target.linAllGolfers = Utils.findRequiredViewAsType(source, R.id.linAllGolfers, "field 'linAllGolfers'", RelativeLayout.class);
    target.txtHole18 = Utils.findRequiredViewAsType(source, R.id.txtHole18, "field 'txtHole18'", TextView.class);
    target.txtHole9 = Utils.findRequiredViewAsType(source, R.id.txtHole9, "field 'txtHole9'", TextView.class);
    target.txtPlayer1 = Utils.findRequiredViewAsType(source, R.id.txtPlayer1, "field 'txtPlayer1'", TextView.class);
    target.txtPlayer2 = Utils.findRequiredViewAsType(source, R.id.txtPlayer2, "field 'txtPlayer2'", TextView.class);
    target.txtPlayer3 = Utils.findRequiredViewAsType(source, R.id.txtPlayer3, "field 'txtPlayer3'", TextView.class);
    target.txtPlayer4 = Utils.findRequiredViewAsType(source, R.id.txtPlayer4, "field 'txtPlayer4'", TextView.class);
    target.txtPlayer5 = Utils.findRequiredViewAsType(source, R.id.txtPlayer5, "field 'txtPlayer5'", TextView.class);
    target.txtPlayer6 = Utils.findRequiredViewAsType(source, R.id.txtPlayer6, "field 'txtPlayer6'", TextView.class);
    target.txtPlayer7 = Utils.findRequiredViewAsType(source, R.id.txtPlayer7, "field 'txtPlayer7'", TextView.class);
    target.txtPlayer8 = Utils.findRequiredViewAsType(source, R.id.txtPlayer8, "field 'txtPlayer8'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnTbd = Utils.findRequiredViewAsType(source, R.id.btnTbd, "field 'btnTbd'", AnyButtonView.class);
    target.cardViewMemberSearch = Utils.findRequiredViewAsType(source, R.id.cardViewMemberSearch, "field 'cardViewMemberSearch'", CardView.class);
    target.genericSinglePicker = Utils.findRequiredViewAsType(source, R.id.genericSinglePicker, "field 'genericSinglePicker'", LinearLayout.class);
    target.viewDivider = Utils.findRequiredViewAsType(source, R.id.viewDivider, "field 'viewDivider'", View.class);
    target.viewDividerSpace = Utils.findRequiredViewAsType(source, R.id.viewDividerSpace, "field 'viewDividerSpace'", View.class);
    target.btnLastReservations = Utils.findRequiredViewAsType(source, R.id.btnLastReservations, "field 'btnLastReservations'", Button.class);
    target.linCrossOver = Utils.findRequiredViewAsType(source, R.id.linCrossOver, "field 'linCrossOver'", LinearLayout.class);
    // Only pickerGeneric is bound as a NumberPicker; pickerGeneral and genericSinglePicker are
    // bound as LinearLayout.
    target.pickerGeneric = Utils.findRequiredViewAsType(source, R.id.pickerGeneric, "field 'pickerGeneric'", NumberPicker.class);
    // This is the AndroidX NestedScrollView, not the framework ScrollView, and the layout must use
    // that class for this id.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.txtLottery = Utils.findRequiredViewAsType(source, R.id.txtLottery, "field 'txtLottery'", TextView.class);
    target.linLottery = Utils.findRequiredViewAsType(source, R.id.linLottery, "field 'linLottery'", LinearLayout.class);
    target.linComments = Utils.findRequiredViewAsType(source, R.id.linComments, "field 'linComments'", LinearLayout.class);
    target.relRoot = Utils.findRequiredViewAsType(source, R.id.relRoot, "field 'relRoot'", RelativeLayout.class);
    target.txtCrossOverDetails = Utils.findRequiredViewAsType(source, R.id.txtCrossOverDetails, "field 'txtCrossOverDetails'", TextView.class);
    target.linLinkBreak = Utils.findRequiredViewAsType(source, R.id.linLinkBreak, "field 'linLinkBreak'", LinearLayout.class);
    target.checkBreakLinkAllow = Utils.findRequiredViewAsType(source, R.id.checkBreakLinkAllow, "field 'checkBreakLinkAllow'", CheckBox.class);
    target.checkLinkGroups = Utils.findRequiredViewAsType(source, R.id.checkLinkGroups, "field 'checkLinkGroups'", CheckBox.class);
    // This field takes the view with id linCrossOverGlobal, so the field name and the layout id
    // differ. Renaming either one means editing this line and the matching line in unbind.
    target.linBtnLastPlay = Utils.findRequiredViewAsType(source, R.id.linCrossOverGlobal, "field 'linBtnLastPlay'", LinearLayout.class);
  }

  /**
   * Releases the fragment's references to the layout's views; the fragment must not read these
   * fields afterwards.
   */
  @Override
  public void unbind() {
    // The reference is copied to a local so the fields can still be cleared after the member field
    // is set to null below.
    RTeeTimeFragment target = this.target;
    // A second call finds null here and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call fails at the check above
    // instead of running again.
    this.target = null;

    // Fields are nulled in the same order the constructor sets them. Adding a binding means adding
    // a line in both places.
    target.pickerGeneral = null;
    target.txtSelectPlayers = null;
    target.linTopView = null;
    target.linGolfers = null;
    target.imgAddGuests = null;
    target.recyclerPlayerTeeTimes = null;
    target.txtLblComments = null;
    target.txtComments = null;
    target.txtBookNow = null;
    target.txtDate = null;
    target.txtLbGolfCourse = null;
    target.txtCourseTimingInfo = null;
    target.linH2SelectHoles = null;
    target.linH2Members = null;
    target.txtLableSelectHoles = null;
    target.txtLblHoles1To9 = null;
    target.txtLblHoles1To18 = null;
    target.txtHoles1To9 = null;
    target.txtHoles1To18 = null;
    target.txtLableSelectGolfers = null;
    target.linH2SelectLastPlay = null;
    target.dividerlastPlay = null;
    target.linGolfInfo = null;
    target.linH2Golfers = null;
    target.linInviteBuddies = null;
    target.btnInviteBuddies = null;
    target.txtAddMembers = null;
    target.linAllGolfers = null;
    target.txtHole18 = null;
    target.txtHole9 = null;
    target.txtPlayer1 = null;
    target.txtPlayer2 = null;
    target.txtPlayer3 = null;
    target.txtPlayer4 = null;
    target.txtPlayer5 = null;
    target.txtPlayer6 = null;
    target.txtPlayer7 = null;
    target.txtPlayer8 = null;
    target.btnCancel = null;
    target.btnTbd = null;
    target.cardViewMemberSearch = null;
    target.genericSinglePicker = null;
    target.viewDivider = null;
    target.viewDividerSpace = null;
    target.btnLastReservations = null;
    target.linCrossOver = null;
    target.pickerGeneric = null;
    target.scrollView = null;
    target.txtLottery = null;
    target.linLottery = null;
    target.linComments = null;
    target.relRoot = null;
    target.txtCrossOverDetails = null;
    target.linLinkBreak = null;
    target.checkBreakLinkAllow = null;
    target.checkLinkGroups = null;
    target.linBtnLastPlay = null;
  }
}
