/*
 * ButterKnife binding for UpcomingEventsListExtended. The constructor looks up each view the
 * fragment binds under the given root view and writes it into the fragment's field. unbind writes
 * null back into all of them. The two field lists mirror each other, so a field added to or
 * removed from one method must change in the other as well. unbind may run once per binding; a
 * second call throws IllegalStateException.
 */
package com.normevo.commodorec.fragments.events.eventsextended.upcomingevents;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class UpcomingEventsListExtended_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value tells unbind that it has already
   * run.
   */
  private UpcomingEventsListExtended target;

  /**
   * Lookups run in order. Each throws IllegalStateException naming the field when the id is not
   * under source or the view is not of the given class, so a bad id stops binding with the earlier
   * fields already set.
   */
  public UpcomingEventsListExtended_ViewBinding(UpcomingEventsListExtended target, View source) {
    this.target = target;

    target.listUpComingEvents = Utils.findRequiredViewAsType(source, R.id.listUpComingEvents, "field 'listUpComingEvents'", RecyclerView.class);
    target.txtEventLocation = Utils.findRequiredViewAsType(source, R.id.txtEventLocation, "field 'txtEventLocation'", AnyTextView.class);
    // linEventType, linTo, linFrom and linEventLocations are all RelativeLayouts despite their lin
    // prefix.
    target.linEventType = Utils.findRequiredViewAsType(source, R.id.linEventType, "field 'linEventType'", RelativeLayout.class);
    target.linTo = Utils.findRequiredViewAsType(source, R.id.linTo, "field 'linTo'", RelativeLayout.class);
    target.linFrom = Utils.findRequiredViewAsType(source, R.id.linFrom, "field 'linFrom'", RelativeLayout.class);
    // txtSearch is a button view while txtSearchQuery is a text view, and txtEventTitle further
    // down is editable.
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AnyButtonView.class);
    target.txtSearchQuery = Utils.findRequiredViewAsType(source, R.id.txtSearchQuery, "field 'txtSearchQuery'", AnyTextView.class);
    target.imgHideSearchBar = Utils.findRequiredViewAsType(source, R.id.imgHideSearchBar, "field 'imgHideSearchBar'", ImageView.class);
    target.relativeRoot = Utils.findRequiredViewAsType(source, R.id.relativeRoot, "field 'relativeRoot'", RelativeLayout.class);
    target.txtFrom = Utils.findRequiredViewAsType(source, R.id.txtFrom, "field 'txtFrom'", AnyTextView.class);
    target.txtTo = Utils.findRequiredViewAsType(source, R.id.txtTo, "field 'txtTo'", AnyTextView.class);
    target.txtEventType = Utils.findRequiredViewAsType(source, R.id.txtEventType, "field 'txtEventType'", AnyTextView.class);
    target.btnRemoveFilter = Utils.findRequiredViewAsType(source, R.id.btnRemoveFilter, "field 'btnRemoveFilter'", AnyButtonView.class);
    target.txtEventTitle = Utils.findRequiredViewAsType(source, R.id.txtEventTitle, "field 'txtEventTitle'", AnyEditTextView.class);
    // The field and its layout id are both spelt linSeach, but this line names them separately, so
    // renaming one does not rename the other.
    target.linSeach = Utils.findRequiredViewAsType(source, R.id.linSeach, "field 'linSeach'", LinearLayout.class);
    target.imgCrossType = Utils.findRequiredViewAsType(source, R.id.imgCrossType, "field 'imgCrossType'", ImageView.class);
    target.imgCrossLocation = Utils.findRequiredViewAsType(source, R.id.imgCrossLocation, "field 'imgCrossLocation'", ImageView.class);
    target.imgCrossTo = Utils.findRequiredViewAsType(source, R.id.imgCrossTo, "field 'imgCrossTo'", ImageView.class);
    target.imgCrossFrom = Utils.findRequiredViewAsType(source, R.id.imgCrossFrom, "field 'imgCrossFrom'", ImageView.class);
    target.linEventLocations = Utils.findRequiredViewAsType(source, R.id.linEventLocations, "field 'linEventLocations'", RelativeLayout.class);
    target.relRoot = Utils.findRequiredViewAsType(source, R.id.relRoot, "field 'relRoot'", RelativeLayout.class);
    // pickerGeneral is bound only as a LinearLayout, so the cast asks for nothing more specific.
    target.pickerGeneral = Utils.findRequiredViewAsType(source, R.id.pickerGeneral, "field 'pickerGeneral'", LinearLayout.class);
    target.linH2Dialog = Utils.findRequiredViewAsType(source, R.id.linH2Dialog, "field 'linH2Dialog'", LinearLayout.class);
    target.linUpComingEventsSearch = Utils.findRequiredViewAsType(source, R.id.linUpComingEventsSearch, "field 'linUpComingEventsSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UpcomingEventsListExtended target = this.target;
    // A repeated unbind ends here with an exception instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listUpComingEvents = null;
    target.txtEventLocation = null;
    target.linEventType = null;
    target.linTo = null;
    target.linFrom = null;
    target.txtSearch = null;
    target.txtSearchQuery = null;
    target.imgHideSearchBar = null;
    target.relativeRoot = null;
    target.txtFrom = null;
    target.txtTo = null;
    target.txtEventType = null;
    target.btnRemoveFilter = null;
    target.txtEventTitle = null;
    target.linSeach = null;
    target.imgCrossType = null;
    target.imgCrossLocation = null;
    target.imgCrossTo = null;
    target.imgCrossFrom = null;
    target.linEventLocations = null;
    target.relRoot = null;
    target.pickerGeneral = null;
    target.linH2Dialog = null;
    target.linUpComingEventsSearch = null;
  }
}
