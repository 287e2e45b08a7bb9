/*
 * Connects the feed fragment's view fields to the views of its layout and releases them again. The
 * constructor looks up each of the 23 fields by resource id under the given root view. unbind sets
 * the same 23 fields back to null. The binding holds its fragment until unbind runs, and unbind
 * can run only once.
 */
package com.normevo.commodorec.newdesign.front.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.viewpagerindicator.CirclePageIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

/**
 * A null target marks a binding that has already been cleared.
 */
public class FeedFragmentNewDesign_ViewBinding implements Unbinder {
  private FeedFragmentNewDesign target;

  /**
   * source is the root view whose children are searched. Utils.findRequiredViewAsType throws when
   * an id is missing from the layout or its view is not of the given class, and it names the
   * quoted field in the message. The layout and these fields must therefore change together.
   */
  public FeedFragmentNewDesign_ViewBinding(FeedFragmentNewDesign target, View source) {
    this.target = target;

    // Each line fills one field, and the lookups do not depend on one another. A new field needs a
    // lookup here and a matching null in unbind.
    target.viewDivider = Utils.findRequiredViewAsType(source, R.id.viewDivider, "field 'viewDivider'", View.class);
    target.icMore = Utils.findRequiredViewAsType(source, R.id.icMore, "field 'icMore'", ImageView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.btnAddPost = Utils.findRequiredViewAsType(source, R.id.btnAddPost, "field 'btnAddPost'", AnyButtonView.class);
    target.recyclerFeedView = Utils.findRequiredViewAsType(source, R.id.recyclerFeedView, "field 'recyclerFeedView'", RecyclerView.class);
    target.vpPagerEvents = Utils.findRequiredViewAsType(source, R.id.vpPagerEvents, "field 'vpPagerEvents'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.cardViewParent = Utils.findRequiredViewAsType(source, R.id.cardViewParent, "field 'cardViewParent'", CardView.class);
    target.txtEmptyView = Utils.findRequiredViewAsType(source, R.id.txtEmptyView, "field 'txtEmptyView'", TextView.class);
    target.linTitleView = Utils.findRequiredViewAsType(source, R.id.linTitleView, "field 'linTitleView'", LinearLayout.class);
    target.btnViewAll = Utils.findRequiredViewAsType(source, R.id.btnViewAll, "field 'btnViewAll'", AnyButtonView.class);
    target.txtBottom = Utils.findRequiredViewAsType(source, R.id.txtBottom, "field 'txtBottom'", AnyTextView.class);
    target.imgClubLogo = Utils.findRequiredViewAsType(source, R.id.imgClubLogo, "field 'imgClubLogo'", ImageView.class);
    target.txtTop = Utils.findRequiredViewAsType(source, R.id.txtTop, "field 'txtTop'", AnyTextView.class);
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.edtSearchMenu = Utils.findRequiredViewAsType(source, R.id.edtSearchMenu, "field 'edtSearchMenu'", AnyEditTextView.class);
    target.linSearchBar = Utils.findRequiredViewAsType(source, R.id.linSearchBar, "field 'linSearchBar'", LinearLayout.class);
    target.lblRefresh = Utils.findRequiredViewAsType(source, R.id.lblRefresh, "field 'lblRefresh'", AnyTextView.class);
    target.viewRefresh = Utils.findRequiredViewAsType(source, R.id.viewRefresh, "field 'viewRefresh'", LinearLayout.class);
    target.relBanners = Utils.findRequiredViewAsType(source, R.id.relBanners, "field 'relBanners'", RelativeLayout.class);
    target.linTopOneH1 = Utils.findRequiredViewAsType(source, R.id.linTopOneH1, "field 'linTopOneH1'", LinearLayout.class);
    // Last lookup. The fragment can use any of these fields only after the whole constructor has
    // run.
    target.linTopBar = Utils.findRequiredViewAsType(source, R.id.linTopBar, "field 'linTopBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released. A
    // second call then finds null and throws IllegalStateException.
    FeedFragmentNewDesign target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the old view hierarchy be freed while the fragment object
    // lives on. The list mirrors the constructor one for one.
    target.viewDivider = null;
    target.icMore = null;
    target.imgProfile = null;
    target.btnAddPost = null;
    target.recyclerFeedView = null;
    target.vpPagerEvents = null;
    target.indicator = null;
    target.nestedScrollView = null;
    target.cardViewParent = null;
    target.txtEmptyView = null;
    target.linTitleView = null;
    target.btnViewAll = null;
    target.txtBottom = null;
    target.imgClubLogo = null;
    target.txtTop = null;
    target.swipeToRefresh = null;
    target.edtSearchMenu = null;
    target.linSearchBar = null;
    target.lblRefresh = null;
    target.viewRefresh = null;
    target.relBanners = null;
    target.linTopOneH1 = null;
    // Any field added to the constructor but left out of this list keeps its view alive after
    // unbind.
    target.linTopBar = null;
  }
}
