/*
 * Wires each view field of NewActivitiesInfoFragment to its view in an inflated layout, and clears
 * those fields again on unbind. The constructor looks up every id in source and stores each result
 * straight on the target's fields, so those fields must not be private and the layout must contain
 * every id listed. unbind drops the target reference before nulling the fields, so calling it a
 * second time throws instead of silently doing nothing.
 */
package com.normevo.commodorec.newdesign.front.activities;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomNumberPicker;
import com.normevo.commodorec.customviews.ScrollListenerListView;

public class NewActivitiesInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; null means the bindings were already cleared, which
     * unbind uses to reject a second call.
     */
    private NewActivitiesInfoFragment target;

    public NewActivitiesInfoFragment_ViewBinding(NewActivitiesInfoFragment target, View source) {
        this.target = target;

        // Butterknife's findRequiredViewAsType throws IllegalStateException, naming the field from
        // the quoted description, when the id is absent from source or the view is not of the
        // given class. A layout change that drops or retypes any of these ids therefore fails when
        // binding, not later when the field is used.
        target.txtActivity = Utils.findRequiredViewAsType(source, R.id.txtActivity, "field 'txtActivity'", AnyTextView.class);
        target.linActivityView = Utils.findRequiredViewAsType(source, R.id.linActivityView, "field 'linActivityView'", LinearLayout.class);
        target.txtMorning = Utils.findRequiredViewAsType(source, R.id.txtMorning, "field 'txtMorning'", AnyTextView.class);
        target.txtMidday = Utils.findRequiredViewAsType(source, R.id.txtMidday, "field 'txtMidday'", AnyTextView.class);
        target.txtEvening = Utils.findRequiredViewAsType(source, R.id.txtEvening, "field 'txtEvening'", AnyTextView.class);
        target.linCourseTimeSlots = Utils.findRequiredViewAsType(source, R.id.linCourseTimeSlots, "field 'linCourseTimeSlots'", LinearLayout.class);
        target.listData = Utils.findRequiredViewAsType(source, R.id.listData, "field 'listData'", ScrollListenerListView.class);
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
        // The layout id recycler_view is spelled differently from the field recyclerView; the
        // description string uses the field name so an error points at the Java field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
        target.pickerGeneric = Utils.findRequiredViewAsType(source, R.id.picker_generic, "field 'pickerGeneric'", CustomNumberPicker.class);
        target.genericSinglePicker = Utils.findRequiredViewAsType(source, R.id.genericSinglePicker, "field 'genericSinglePicker'", LinearLayout.class);
        target.txtAll = Utils.findRequiredViewAsType(source, R.id.txtAll, "field 'txtAll'", AnyTextView.class);
        target.txtSection = Utils.findRequiredViewAsType(source, R.id.txtSection, "field 'txtSection'", AnyTextView.class);
        target.linSectionInfo = Utils.findRequiredViewAsType(source, R.id.linSectionInfo, "field 'linSectionInfo'", LinearLayout.class);
        target.linMemberRule = Utils.findRequiredViewAsType(source, R.id.linMemberRule, "field 'linMemberRule'", LinearLayout.class);
        target.listHorizontalLocations = Utils.findRequiredViewAsType(source, R.id.listHorizontalLocations, "field 'listHorizontalLocations'", RecyclerView.class);
        target.linHorizontalLocations = Utils.findRequiredViewAsType(source, R.id.linHorizontalLocations, "field 'linHorizontalLocations'", LinearLayout.class);
        target.linSearchCriteriaView = Utils.findRequiredViewAsType(source, R.id.linSearchCriteriaView, "field 'linSearchCriteriaView'", LinearLayout.class);
        // The two divider fields use findRequiredView with no class, so they are bound as plain
        // View and a view of any type with these ids is accepted.
        target.linDividerView1 = Utils.findRequiredView(source, R.id.linDividerView1, "field 'linDividerView1'");
        target.linDividerView2 = Utils.findRequiredView(source, R.id.linDividerView2, "field 'linDividerView2'");
        target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", AnyTextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", AnyTextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", AnyTextView.class);
        target.pickerGeneral = Utils.findRequiredViewAsType(source, R.id.pickerGeneral, "field 'pickerGeneral'", LinearLayout.class);
        target.pickerAreaOrTrainer = Utils.findRequiredViewAsType(source, R.id.pickerAreaOrTrainer, "field 'pickerAreaOrTrainer'", LinearLayout.class);
        target.pickerDates = Utils.findRequiredViewAsType(source, R.id.pickerDates, "field 'pickerDates'", LinearLayout.class);
        target.pickerTimes = Utils.findRequiredViewAsType(source, R.id.pickerTimes, "field 'pickerTimes'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying to a local before nulling this.target lets the fields below still be cleared
        // after the binding has forgotten its target.
        NewActivitiesInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the fragment's references to the view tree, so the fragment
        // must not use these fields after unbind; this list should match the constructor's list
        // one for one.
        target.txtActivity = null;
        target.linActivityView = null;
        target.txtMorning = null;
        target.txtMidday = null;
        target.txtEvening = null;
        target.linCourseTimeSlots = null;
        target.listData = null;
        target.expandableListView = null;
        target.recyclerView = null;
        target.swipeToRefresh = null;
        target.pickerGeneric = null;
        target.genericSinglePicker = null;
        target.txtAll = null;
        target.txtSection = null;
        target.linSectionInfo = null;
        target.linMemberRule = null;
        target.listHorizontalLocations = null;
        target.linHorizontalLocations = null;
        target.linSearchCriteriaView = null;
        target.linDividerView1 = null;
        target.linDividerView2 = null;
        target.txtLocation = null;
        target.txtDate = null;
        target.txtTime = null;
        target.pickerGeneral = null;
        target.pickerAreaOrTrainer = null;
        target.pickerDates = null;
        target.pickerTimes = null;
    }
}
