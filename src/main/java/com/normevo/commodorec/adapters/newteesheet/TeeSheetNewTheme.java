package com.normevo.commodorec.adapters.newteesheet;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.theme.Theme;

/**
 * The colours of the new design's tee sheet and booking views, as colour codes with the leading
 * '#', read from the club's theme when they are asked for: the top bar and the sheet take the
 * palette's primary and background colours, the slots the tee sheet colours of their kind.
 */
public class TeeSheetNewTheme {

    /**
     * Read on each call, not cached, so a theme replaced in BaseApplication takes effect at once;
     * a null anywhere in the chain throws NullPointerException.
     */
    private Theme.TeeSheetTheme teeSheet() {
        return BaseApplication.theme.getTeeSheetTheme();
    }

    /**
     * The top bar and the sheet background come from the app-wide palette, not from the tee sheet
     * theme.
     */
    public String getTeeSheetTopBarColor() {
        return BaseApplication.theme.getPalette().getPrimaryColor().getColorCode();
    }

    public String getSheetBackgroundColor() {
        return BaseApplication.theme.getPalette().getBackgroundColor().getColorCode();
    }

    /**
     * Each slot kind has a pair: its background, and a font colour read from the theme's matching
     * Time entry.
     */
    public String getBlockColor() {
        return teeSheet().getBlockBackground().getColorCode();
    }

    public String getBlockFontColor() {
        return teeSheet().getBlockTime().getColorCode();
    }

    public String getGroupBlockColor() {
        return teeSheet().getGroupBlockBackground().getColorCode();
    }

    public String getGroupBlockFontColor() {
        return teeSheet().getGroupBlockTime().getColorCode();
    }

    public String getCrossOverBackground() {
        return teeSheet().getCrossOverBackground().getColorCode();
    }

    public String getCrossOverForGround() {
        return teeSheet().getCrossOverTime().getColorCode();
    }

    public String getDoubleTeeBackgroundColor() {
        return teeSheet().getDoubleTeeBackground().getColorCode();
    }

    public String getDoubleTeeFontColor() {
        return teeSheet().getDoubleTeeTime().getColorCode();
    }

    public String getShotGunHeaderColor() {
        return teeSheet().getShotgunBackground().getColorCode();
    }

    public String getShotGunHeaderFontColor() {
        return teeSheet().getShotgunTime().getColorCode();
    }

    public String getLotteryHeaderColor() {
        return teeSheet().getLotteryBackground().getColorCode();
    }

    public String getLotteryHeaderFontColor() {
        return teeSheet().getLotteryTime().getColorCode();
    }

    /**
     * Events read the Bg and Fg entries instead of a Time entry.
     */
    public String getEventBackgroundColor() {
        return teeSheet().getEventBg().getColorCode();
    }

    public String getEventForeGroundColor() {
        return teeSheet().getEventFg().getColorCode();
    }
}
