/*
 * Connects each view field of the announcement detail fragment to the view with the matching id
 * inside an inflated layout, and clears those fields again on unbind. The constructor does every
 * lookup at once, so the fragment's fields are usable as soon as it returns. unbind can run only
 * once.
 */
package com.normevo.commodorec.newdesign.front.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyTextView;

/**
 * Holds the fragment until unbind, and uses that reference as a marker that the bindings are still
 * live.
 */
public class AnnouncementDetailsFragment_ViewBinding implements Unbinder {
  private AnnouncementDetailsFragment target;

  /**
   * Each lookup searches under source by id and casts to the field's type. A missing view or a
   * wrong type fails with an error naming the field.
   */
  public AnnouncementDetailsFragment_ViewBinding(AnnouncementDetailsFragment target, View source) {
    this.target = target;

    target.linTopBar = Utils.findRequiredViewAsType(source, R.id.linTopBar, "field 'linTopBar'", LinearLayout.class);
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.linTitleView = Utils.findRequiredViewAsType(source, R.id.linTitleView, "field 'linTitleView'", LinearLayout.class);
    target.txtTop = Utils.findRequiredViewAsType(source, R.id.txtTop, "field 'txtTop'", AnyTextView.class);
    target.txtBottom = Utils.findRequiredViewAsType(source, R.id.txtBottom, "field 'txtBottom'", AnyTextView.class);
    target.txtDescription1 = Utils.findRequiredViewAsType(source, R.id.txtDescription1, "field 'txtDescription1'", AnyTextView.class);
    target.txtDescription2 = Utils.findRequiredViewAsType(source, R.id.txtDescription2, "field 'txtDescription2'", AnyTextView.class);
    target.txtDescription3 = Utils.findRequiredViewAsType(source, R.id.txtDescription3, "field 'txtDescription3'", TextView.class);
    target.imgFeed = Utils.findRequiredViewAsType(source, R.id.imgFeed, "field 'imgFeed'", ImageView.class);
    target.imgFeedBG = Utils.findRequiredViewAsType(source, R.id.imgFeedBG, "field 'imgFeedBG'", ImageView.class);
    target.txtLike = Utils.findRequiredViewAsType(source, R.id.txtLike, "field 'txtLike'", TextView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txtShare, "field 'txtShare'", TextView.class);
    target.btnAddPost = Utils.findRequiredViewAsType(source, R.id.btnAddPost, "field 'btnAddPost'", Button.class);
  }

  @Override
  public void unbind() {
    AnnouncementDetailsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding stops pointing at the
    // fragment.
    this.target = null;

    target.linTopBar = null;
    target.linRoot = null;
    target.imgProfile = null;
    target.linTitleView = null;
    target.txtTop = null;
    target.txtBottom = null;
    target.txtDescription1 = null;
    target.txtDescription2 = null;
    target.txtDescription3 = null;
    target.imgFeed = null;
    target.imgFeedBG = null;
    target.txtLike = null;
    target.txtShare = null;
    target.btnAddPost = null;
  }
}
