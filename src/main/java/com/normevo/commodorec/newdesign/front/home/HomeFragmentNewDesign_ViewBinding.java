/*
 * Binds the views of the home screen layout to fields of HomeFragmentNewDesign and later clears
 * them. The constructor looks up each view by resource id under the given root and assigns it to
 * the matching field on the fragment. unbind nulls every one of those fields and drops the
 * fragment reference, so the pair must be used in the order construct, then unbind once.
 */
package com.normevo.commodorec.newdesign.front.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.PrimaryTextView;
import com.normevo.commodorec.customviews.TitleTextView;

/**
 * Unbinder for the home fragment; it keeps the fragment only between construction and unbind.
 */
public class HomeFragmentNewDesign_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to tell that the bindings
     * were already cleared.
     */
    private HomeFragmentNewDesign target;

    /**
     * source must be a view whose hierarchy contains every id below; ButterKnife's required
     * lookups throw IllegalStateException, naming the quoted field, when an id is absent or the
     * view has another type.
     */
    public HomeFragmentNewDesign_ViewBinding(HomeFragmentNewDesign target, View source) {
        this.target = target;

        // Lookups run one after another, so a failure stops binding at that field and leaves the
        // fields assigned before it set.
        target.linUI = Utils.findRequiredViewAsType(source, R.id.linUI, "field 'linUI'", LinearLayout.class);
        target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
        // The type check uses the custom PrimaryTextView and TitleTextView classes, so the layout
        // must declare those exact types (or subclasses) for these ids.
        target.txtWelcomeMessage = Utils.findRequiredViewAsType(source, R.id.txtWelcomeMessage, "field 'txtWelcomeMessage'", PrimaryTextView.class);
        target.txtBottomMessage = Utils.findRequiredViewAsType(source, R.id.txtBottomMessage, "field 'txtBottomMessage'", TitleTextView.class);
        target.linTopCenter = Utils.findRequiredViewAsType(source, R.id.linTopCenter, "field 'linTopCenter'", LinearLayout.class);
        target.linBottomTop = Utils.findRequiredViewAsType(source, R.id.linBottomTop, "field 'linBottomTop'", LinearLayout.class);
        target.linBottomBottom = Utils.findRequiredViewAsType(source, R.id.linBottomBottom, "field 'linBottomBottom'", LinearLayout.class);
        target.linBottom = Utils.findRequiredViewAsType(source, R.id.linBottom, "field 'linBottom'", LinearLayout.class);
        target.linTop = Utils.findRequiredViewAsType(source, R.id.linTop, "field 'linTop'", LinearLayout.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
        target.linLogo = Utils.findRequiredViewAsType(source, R.id.linLogo, "field 'linLogo'", LinearLayout.class);
        target.linEmpty = Utils.findRequiredViewAsType(source, R.id.linEmpty, "field 'linEmpty'", LinearLayout.class);
        target.txtValue1 = Utils.findRequiredViewAsType(source, R.id.txtValue1, "field 'txtValue1'", TitleTextView.class);
        target.txtValue1Description = Utils.findRequiredViewAsType(source, R.id.txtValue1Description, "field 'txtValue1Description'", PrimaryTextView.class);
        target.linPart1 = Utils.findRequiredViewAsType(source, R.id.linPart1, "field 'linPart1'", LinearLayout.class);
        target.txtValue2 = Utils.findRequiredViewAsType(source, R.id.txtValue2, "field 'txtValue2'", TitleTextView.class);
        target.txtValue2Description = Utils.findRequiredViewAsType(source, R.id.txtValue2Description, "field 'txtValue2Description'", PrimaryTextView.class);
        target.linPart2 = Utils.findRequiredViewAsType(source, R.id.linPart2, "field 'linPart2'", LinearLayout.class);
        target.txtValue3 = Utils.findRequiredViewAsType(source, R.id.txtValue3, "field 'txtValue3'", TitleTextView.class);
        target.txtValue3Description = Utils.findRequiredViewAsType(source, R.id.txtValue3Description, "field 'txtValue3Description'", PrimaryTextView.class);
        target.linPart3 = Utils.findRequiredViewAsType(source, R.id.linPart3, "field 'linPart3'", LinearLayout.class);
        target.imgBell = Utils.findRequiredViewAsType(source, R.id.imgBell, "field 'imgBell'", ImageView.class);
        target.imgGlances = Utils.findRequiredViewAsType(source, R.id.imgGlances, "field 'imgGlances'", ImageView.class);
        target.linRight = Utils.findRequiredViewAsType(source, R.id.linRight, "field 'linRight'", LinearLayout.class);
        // This id must resolve to a TextView (or subclass), not an ImageView, or the lookup
        // throws; the same holds for imgCheck and imgRedCircleCheck below.
        target.imgRedCircle = Utils.findRequiredViewAsType(source, R.id.imgRedCircle, "field 'imgRedCircle'", TextView.class);
        target.imgDefaultBanner = Utils.findRequiredViewAsType(source, R.id.imgDefaultBanner, "field 'imgDefaultBanner'", ImageView.class);
        // findRequiredView checks only that the id exists and returns a plain View, so any view
        // type in the layout is accepted for this field.
        target.viewDummy = Utils.findRequiredView(source, R.id.viewDummy, "field 'viewDummy'");
        target.imgCheck = Utils.findRequiredViewAsType(source, R.id.imgCheck, "field 'imgCheck'", TextView.class);
        target.viewDummy1 = Utils.findRequiredView(source, R.id.viewDummy1, "field 'viewDummy1'");
        target.imgRedCircleCheck = Utils.findRequiredViewAsType(source, R.id.imgRedCircleCheck, "field 'imgRedCircleCheck'", TextView.class);
        target.viewAnimation = Utils.findRequiredView(source, R.id.viewAnimation, "field 'viewAnimation'");
        // The three divider fields are plain Views too, so the layout may use any view type for
        // them.
        target.linDivider1 = Utils.findRequiredView(source, R.id.linDivider1, "field 'linDivider1'");
        target.linDivider2 = Utils.findRequiredView(source, R.id.linDivider2, "field 'linDivider2'");
        target.linDivider3 = Utils.findRequiredView(source, R.id.linDivider3, "field 'linDivider3'");
        // The VideoView bound here is the one the presenter's downloaded video file is shown in
        // through the view operations.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
        target.linVideo = Utils.findRequiredViewAsType(source, R.id.linVideo, "field 'linVideo'", LinearLayout.class);
        target.imgWeather = Utils.findRequiredViewAsType(source, R.id.imgWeather, "field 'imgWeather'", ImageView.class);
        target.txtDegrees = Utils.findRequiredViewAsType(source, R.id.txtDegrees, "field 'txtDegrees'", PrimaryTextView.class);
        target.txtHumidity = Utils.findRequiredViewAsType(source, R.id.txtHumidity, "field 'txtHumidity'", TextView.class);
        target.txtWinds = Utils.findRequiredViewAsType(source, R.id.txtWinds, "field 'txtWinds'", TextView.class);
        target.linRow1 = Utils.findRequiredViewAsType(source, R.id.linRow1, "field 'linRow1'", LinearLayout.class);
        target.txtClubsName = Utils.findRequiredViewAsType(source, R.id.txtClubsName, "field 'txtClubsName'", TextView.class);
        target.txtOtherInfo = Utils.findRequiredViewAsType(source, R.id.txtOtherInfo, "field 'txtOtherInfo'", TextView.class);
        target.linH2Bg = Utils.findRequiredViewAsType(source, R.id.linH2Bg, "field 'linH2Bg'", LinearLayout.class);
        target.linWeather = Utils.findRequiredViewAsType(source, R.id.linWeather, "field 'linWeather'", LinearLayout.class);
        target.relParent = Utils.findRequiredViewAsType(source, R.id.relParent, "field 'relParent'", RelativeLayout.class);
        target.relChecks = Utils.findRequiredViewAsType(source, R.id.relChecks, "field 'relChecks'", RelativeLayout.class);
        target.linEvent = Utils.findRequiredViewAsType(source, R.id.linEvent, "field 'linEvent'", LinearLayout.class);
        target.linAnnouncement = Utils.findRequiredViewAsType(source, R.id.linAnnouncement, "field 'linAnnouncement'", LinearLayout.class);
        target.imgGlance1 = Utils.findRequiredViewAsType(source, R.id.imgGlance1, "field 'imgGlance1'", ImageView.class);
        target.imgGlance2 = Utils.findRequiredViewAsType(source, R.id.imgGlance2, "field 'imgGlance2'", ImageView.class);
        target.imgGlance3 = Utils.findRequiredViewAsType(source, R.id.imgGlance3, "field 'imgGlance3'", ImageView.class);
    }

    /**
     * Clears every field set by the constructor so the fragment no longer holds the views once
     * they are released.
     */
    @Override
    public void unbind() {
        HomeFragmentNewDesign target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared; the local copy is used for the
        // clearing.
        this.target = null;

        target.linUI = null;
        target.imgProfile = null;
        target.txtWelcomeMessage = null;
        target.txtBottomMessage = null;
        target.linTopCenter = null;
        target.linBottomTop = null;
        target.linBottomBottom = null;
        target.linBottom = null;
        target.linTop = null;
        target.imgLogo = null;
        target.linLogo = null;
        target.linEmpty = null;
        target.txtValue1 = null;
        target.txtValue1Description = null;
        target.linPart1 = null;
        target.txtValue2 = null;
        target.txtValue2Description = null;
        target.linPart2 = null;
        target.txtValue3 = null;
        target.txtValue3Description = null;
        target.linPart3 = null;
        target.imgBell = null;
        target.imgGlances = null;
        target.linRight = null;
        target.imgRedCircle = null;
        target.imgDefaultBanner = null;
        target.viewDummy = null;
        target.imgCheck = null;
        target.viewDummy1 = null;
        target.imgRedCircleCheck = null;
        target.viewAnimation = null;
        target.linDivider1 = null;
        target.linDivider2 = null;
        target.linDivider3 = null;
        target.videoView = null;
        target.linVideo = null;
        target.imgWeather = null;
        target.txtDegrees = null;
        target.txtHumidity = null;
        target.txtWinds = null;
        target.linRow1 = null;
        target.txtClubsName = null;
        target.txtOtherInfo = null;
        target.linH2Bg = null;
        target.linWeather = null;
        target.relParent = null;
        target.relChecks = null;
        target.linEvent = null;
        target.linAnnouncement = null;
        target.imgGlance1 = null;
        target.imgGlance2 = null;
        target.imgGlance3 = null;
    }
}
