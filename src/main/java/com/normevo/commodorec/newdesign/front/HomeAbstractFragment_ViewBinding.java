/*
 * Connects the fragment's @BindView fields to the views of an inflated layout and later releases
 * them. The constructor looks up each id in the source view and casts it to the field's type. The
 * quoted field name is used in the error raised when a view is missing or has the wrong type.
 * unbind clears every field and the stored target, so a second call throws IllegalStateException.
 */
package com.normevo.commodorec.newdesign.front;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyTextView;

public class HomeAbstractFragment_ViewBinding implements Unbinder {
  private HomeAbstractFragment target;

  /**
   * ButterKnife.bind in onCreateView reaches this constructor. All fourteen views must exist in
   * the inflated fragment_home_abstract layout, or binding fails at the first one missing.
   */
  public HomeAbstractFragment_ViewBinding(HomeAbstractFragment target, View source) {
    this.target = target;

    target.frameChildContent = Utils.findRequiredViewAsType(source, R.id.frame_child_content, "field 'frameChildContent'", FrameLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.linBottomView = Utils.findRequiredViewAsType(source, R.id.linBottomView, "field 'linBottomView'", LinearLayout.class);
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.imgHome, "field 'imgHome'", ImageView.class);
    target.txtHomeLabel = Utils.findRequiredViewAsType(source, R.id.txtHomeLabel, "field 'txtHomeLabel'", AnyTextView.class);
    target.lingHome = Utils.findRequiredViewAsType(source, R.id.lingHome, "field 'lingHome'", LinearLayout.class);
    target.imgFeed = Utils.findRequiredViewAsType(source, R.id.imgFeed, "field 'imgFeed'", ImageView.class);
    target.txtFeed = Utils.findRequiredViewAsType(source, R.id.txtFeed, "field 'txtFeed'", AnyTextView.class);
    target.linFeed = Utils.findRequiredViewAsType(source, R.id.linFeed, "field 'linFeed'", RelativeLayout.class);
    target.imgMenu = Utils.findRequiredViewAsType(source, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    target.imgFeedIcon = Utils.findRequiredViewAsType(source, R.id.imgFeedIcon, "field 'imgFeedIcon'", ImageView.class);
    target.txtMenu = Utils.findRequiredViewAsType(source, R.id.txtMenu, "field 'txtMenu'", AnyTextView.class);
    target.linMenu = Utils.findRequiredViewAsType(source, R.id.linMenu, "field 'linMenu'", RelativeLayout.class);
    target.imgNewDot = Utils.findRequiredViewAsType(source, R.id.imgNewDot, "field 'imgNewDot'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeAbstractFragment target = this.target;
    // The target is cleared right after this check, so the check stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null; its null checks and try blocks are what
    // keep later calls from failing hard.
    target.frameChildContent = null;
    target.container = null;
    target.linBottomView = null;
    target.imgHome = null;
    target.txtHomeLabel = null;
    target.lingHome = null;
    target.imgFeed = null;
    target.txtFeed = null;
    target.linFeed = null;
    target.imgMenu = null;
    target.imgFeedIcon = null;
    target.txtMenu = null;
    target.linMenu = null;
    target.imgNewDot = null;
  }
}
