/*
 * Attaches the views of the second event reservation screen's layout to
 * EventReservationScreen2FragmentExtended, and detaches them again. The constructor resolves each
 * view by resource id from the given root and writes it directly into the fragment's fields: the
 * event name, select days, name, type and charge labels, the total and add-on charge texts, the
 * guest list, the comments box, two check boxes, the add, create and cancel buttons, and two
 * scroll containers. unbind() drops the fragment and sets the same fields to null, and may be
 * called only once per binding.
 */
package com.normevo.commodorec.fragments.events.eventsextended.eventdetailstwo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.ScrollListenerListView;

public class EventReservationScreen2FragmentExtended_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses its null value to reject a repeated
     * call.
     */
    private EventReservationScreen2FragmentExtended target;

    /**
     * Every lookup below throws from ButterKnife's helper if source lacks the id or the view is
     * not of the named class, and the fields are assigned one after another, so a failure partway
     * leaves the fields before it already set.
     */
    public EventReservationScreen2FragmentExtended_ViewBinding(EventReservationScreen2FragmentExtended target, View source) {
        this.target = target;

        target.txtEventName = Utils.findRequiredViewAsType(source, R.id.txtEventName, "field 'txtEventName'", AnyTextView.class);
        target.txtSelectDays = Utils.findRequiredViewAsType(source, R.id.txtSelectDays, "field 'txtSelectDays'", AnyTextView.class);
        target.lblSelectDays = Utils.findRequiredViewAsType(source, R.id.lblSelectDays, "field 'lblSelectDays'", AnyTextView.class);
        target.linParent = Utils.findRequiredViewAsType(source, R.id.linParent, "field 'linParent'", LinearLayout.class);
        target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
        target.txtLblName = Utils.findRequiredViewAsType(source, R.id.txtLblName, "field 'txtLblName'", AnyTextView.class);
        target.txtLblType = Utils.findRequiredViewAsType(source, R.id.txtLblType, "field 'txtLblType'", AnyTextView.class);
        target.txtLblCharges = Utils.findRequiredViewAsType(source, R.id.txtLblCharges, "field 'txtLblCharges'", AnyTextView.class);
        target.linPanel = Utils.findRequiredViewAsType(source, R.id.linPanel, "field 'linPanel'", LinearLayout.class);
        // The screen has two ScrollView containers, scrollView and scrollBottom, and both must be
        // present in the layout or binding fails.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.scrollBottom = Utils.findRequiredViewAsType(source, R.id.scrollBottom, "field 'scrollBottom'", ScrollView.class);
        target.linBottom = Utils.findRequiredViewAsType(source, R.id.linBottom, "field 'linBottom'", LinearLayout.class);
        // listMyGuests is checked as the app's ScrollListenerListView, so the layout must declare
        // that class, or a subclass of it, at this id; a plain ListView would fail the type check.
        target.listMyGuests = Utils.findRequiredViewAsType(source, R.id.listMyGuests, "field 'listMyGuests'", ScrollListenerListView.class);
        target.txtTotalCharges = Utils.findRequiredViewAsType(source, R.id.txtTotalCharges, "field 'txtTotalCharges'", AnyTextView.class);
        target.txtCharges = Utils.findRequiredViewAsType(source, R.id.txtCharges, "field 'txtCharges'", AnyTextView.class);
        target.linPanelBottom = Utils.findRequiredViewAsType(source, R.id.linPanelBottom, "field 'linPanelBottom'", LinearLayout.class);
        target.linPanelSecond = Utils.findRequiredViewAsType(source, R.id.linPanelSecond, "field 'linPanelSecond'", LinearLayout.class);
        // txtComments is bound as AnyEditTextView, the only editable text field in this binding.
        target.txtComments = Utils.findRequiredViewAsType(source, R.id.txtComments, "field 'txtComments'", AnyEditTextView.class);
        target.linCheckBox = Utils.findRequiredViewAsType(source, R.id.linCheckBox, "field 'linCheckBox'", LinearLayout.class);
        target.linCheckBoxPublish = Utils.findRequiredViewAsType(source, R.id.linCheckBoxPublish, "field 'linCheckBoxPublish'", LinearLayout.class);
        // checkBoxPublish and checkBox are bound from separate ids, and their LinearLayout rows
        // linCheckBoxPublish and linCheckBox are bound as fields of their own.
        target.checkBoxPublish = Utils.findRequiredViewAsType(source, R.id.checkBoxPublish, "field 'checkBoxPublish'", CheckBox.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
        target.txtAddNew = Utils.findRequiredViewAsType(source, R.id.txtAddNew, "field 'txtAddNew'", AnyButtonView.class);
        target.txtCreateBtn = Utils.findRequiredViewAsType(source, R.id.txtCreateBtn, "field 'txtCreateBtn'", AnyButtonView.class);
        target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txtCancel, "field 'txtCancel'", AnyButtonView.class);
        target.linBottomButtons = Utils.findRequiredViewAsType(source, R.id.linBottomButtons, "field 'linBottomButtons'", LinearLayout.class);
        target.imgBtnAddGuests = Utils.findRequiredViewAsType(source, R.id.imgBtnAddGuests, "field 'imgBtnAddGuests'", ImageView.class);
        target.txtLabelInfo = Utils.findRequiredViewAsType(source, R.id.txtLabelInfo, "field 'txtLabelInfo'", AnyTextView.class);
        target.lblComments = Utils.findRequiredViewAsType(source, R.id.lblComments, "field 'lblComments'", AnyTextView.class);
        // linH2QuickSelect is checked as a RelativeLayout despite its prefix, so the view at that
        // id must be a RelativeLayout or a subclass of it.
        target.linH2QuickSelect = Utils.findRequiredViewAsType(source, R.id.linH2QuickSelect, "field 'linH2QuickSelect'", RelativeLayout.class);
        target.txtPublishLabelInfo = Utils.findRequiredViewAsType(source, R.id.txtPublishLabelInfo, "field 'txtPublishLabelInfo'", AnyTextView.class);
        target.imgShadown = Utils.findRequiredViewAsType(source, R.id.imgShadown, "field 'imgShadown'", ImageView.class);
        target.linPanelBottomOne = Utils.findRequiredViewAsType(source, R.id.linPanelBottomOne, "field 'linPanelBottomOne'", LinearLayout.class);
        // The add-on charge label and value are bound last; any field added here also needs a
        // matching null assignment in unbind().
        target.txtLblAddonCharges = Utils.findRequiredViewAsType(source, R.id.txtLblAddonCharges, "field 'txtLblAddonCharges'", AnyTextView.class);
        target.txtAddonCharges = Utils.findRequiredViewAsType(source, R.id.txtAddonCharges, "field 'txtAddonCharges'", AnyTextView.class);
    }

    @Override
    public void unbind() {
        EventReservationScreen2FragmentExtended target = this.target;
        // A repeated unbind() throws here, because the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each view field to null lets the released layout be collected while the fragment
        // instance lives on; fragment code that reads these fields afterwards sees null.
        target.txtEventName = null;
        target.txtSelectDays = null;
        target.lblSelectDays = null;
        target.linParent = null;
        target.linRoot = null;
        target.txtLblName = null;
        target.txtLblType = null;
        target.txtLblCharges = null;
        target.linPanel = null;
        target.scrollView = null;
        target.scrollBottom = null;
        target.linBottom = null;
        target.listMyGuests = null;
        target.txtTotalCharges = null;
        target.txtCharges = null;
        target.linPanelBottom = null;
        target.linPanelSecond = null;
        target.txtComments = null;
        target.linCheckBox = null;
        target.linCheckBoxPublish = null;
        target.checkBoxPublish = null;
        target.checkBox = null;
        target.txtAddNew = null;
        target.txtCreateBtn = null;
        target.txtCancel = null;
        target.linBottomButtons = null;
        target.imgBtnAddGuests = null;
        target.txtLabelInfo = null;
        target.lblComments = null;
        target.linH2QuickSelect = null;
        target.txtPublishLabelInfo = null;
        target.imgShadown = null;
        target.linPanelBottomOne = null;
        target.txtLblAddonCharges = null;
        // This list matches the constructor one for one, 35 fields in each; a field left out here
        // would keep its view reachable after unbind().
        target.txtAddonCharges = null;
    }
}
