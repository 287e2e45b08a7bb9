/*
 * Fills the home screen in onViewCreated, once ButterKnife has bound the views: the banner image
 * from the stored settings, a welcome line when the member has an online name, and four tiles from
 * the stored menu. Tiles are picked in menu order, skipping the home entry, and each tile carries
 * its menu item as the view tag so a tap hands it to the main activity's menu navigation. The mic
 * icon replaces this screen with an ApiAiFragment.
 */
package com.normevo.commodorec.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.MenuConstants;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.apiai.ApiAiFragment;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * Home screen of the classic design: the club's banner, a welcome note for the member, up to four
 * shortcut tiles that open the first entries of the member's menu, and the button of the voice
 * assistant.
 */
public class HomeFragment extends BaseFragment {
    /**
     * How many shortcut tiles the screen has.
     */
    private static final int TILES = 4;

    /**
     * Each of the four tiles binds an icon, a label and the container that is hidden, tagged and
     * made clickable; Zero to Three are filled from the first to the fourth chosen menu item.
     */
    @BindView(R.id.imgZero)
    ImageView imgZero;
    @BindView(R.id.txtZero)
    AnyTextView txtZero;
    @BindView(R.id.linZero)
    LinearLayout linZero;
    @BindView(R.id.imgOne)
    ImageView imgOne;
    @BindView(R.id.txtOne)
    AnyTextView txtOne;
    @BindView(R.id.linOne)
    LinearLayout linOne;
    @BindView(R.id.imgTwo)
    ImageView imgTwo;
    @BindView(R.id.txtTwo)
    AnyTextView txtTwo;
    @BindView(R.id.linTwo)
    LinearLayout linTwo;
    @BindView(R.id.imgThree)
    ImageView imgThree;
    @BindView(R.id.txtThree)
    AnyTextView txtThree;
    @BindView(R.id.linThree)
    LinearLayout linThree;
    @BindView(R.id.linWelcomeNote)
    LinearLayout linWelcomeNote;
    @BindView(R.id.txtWelcomeNote)
    AnyTextView txtWelcomeNote;
    @BindView(R.id.imgDefaultBanner)
    ImageView imgDefaultBanner;
    @BindView(R.id.relBanners)
    RelativeLayout relBanners;
    @BindView(R.id.imgProgressBar)
    ProgressBar imgProgressBar;
    @BindView(R.id.imgMic)
    ImageView imgMic;

    public static BaseFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * The menu items that get a tile: the member's menu in its order, less the home entry itself.
     */
    private ArrayList<SideMenuItem> getTileItems() {
        // The scan walks the whole menu but adds nothing after the fourth pick; for a menu Home,
        // Dining, Events, Golf, Spa the tiles get Dining, Events, Golf and Spa.
        ArrayList<SideMenuItem> items = new ArrayList<>();
        try {
            ArrayList<SideMenuItem> menuItems = prefHelper.getMenuItems();
            if (!Utilities.isObjectNullOrEmpty(menuItems)) {
                for (SideMenuItem sideMenuItem : menuItems) {
                    if (sideMenuItem.getAppMenuItemId() != MenuConstants.MENU_HOME && items.size() < TILES) {
                        items.add(sideMenuItem);
                    }
                }
            }
        } catch (Exception e) {
            // On an exception the items picked so far are still returned, so some tiles may stay
            // hidden.
            Utilities.log(e);
        }
        return items;
    }

    private void showBanner() {
        try {
            SettingsConfiguration settingsConfiguration = prefHelper.getSettingsConfiguration();
            if (settingsConfiguration != null && settingsConfiguration.getHomePage() != null) {
                // Without settings or a home page the banner image is not touched.
                Utilities.displayImage(getMainActivity(), settingsConfiguration.getHomePage().getImageInfo(), imgDefaultBanner, R.drawable.splash);
            }
        } catch (Exception e) {
            Utilities.log(e);
        } finally {
            // In finally so the spinner is hidden whether the image call ran, was skipped or
            // threw.
            imgProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one tile with a menu item, or hides it when there is none.
     */
    private void showTile(LinearLayout linTile, ImageView imgTile, AnyTextView txtTile, SideMenuItem sideMenuItem) {
        try {
            if (sideMenuItem == null) {
                // INVISIBLE rather than GONE keeps the empty tile's space, so the remaining tiles
                // keep their places in the layout.
                linTile.setVisibility(View.INVISIBLE);
                return;
            }
            linTile.setVisibility(View.VISIBLE);
            txtTile.setText(sideMenuItem.getAppMenuItemName());
            // Items without a web page icon get the placeholder drawable; both paths then take the
            // theme's icon tint.
            if (sideMenuItem.getWebPage() != null && sideMenuItem.getWebPage().getImageIcon() != null) {
                Utilities.displayImage(getMainActivity(), sideMenuItem.getWebPage().getImageIcon().getImageInfo(), imgTile, R.drawable.ic_web_place_holder);
            } else {
                imgTile.setImageResource(R.drawable.ic_web_place_holder);
            }
            themeManager.applyIconsColorFilter(imgTile);
            // The listener reads the item back from the tag instead of capturing it, so it opens
            // the item last shown in that tile.
            linTile.setTag(sideMenuItem);
            linTile.setOnClickListener(v -> getMainActivity().handleMenuNavigation((SideMenuItem) v.getTag()));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void showTiles() {
        ArrayList<SideMenuItem> items = getTileItems();
        // Indexes past the end give null, which showTile turns into a hidden tile; with two menu
        // items, tiles Two and Three are hidden.
        showTile(linZero, imgZero, txtZero, items.size() > 0 ? items.get(0) : null);
        showTile(linOne, imgOne, txtOne, items.size() > 1 ? items.get(1) : null);
        showTile(linTwo, imgTwo, txtTwo, items.size() > 2 ? items.get(2) : null);
        showTile(linThree, imgThree, txtThree, items.size() > 3 ? items.get(3) : null);
    }

    private void showWelcomeNote() {
        try {
            // The welcome line is shown only for a non-empty online name and is removed from the
            // layout otherwise.
            if (getMember() != null && Utilities.notNullOrEmpty(getMember().getOnlineName())) {
                txtWelcomeNote.setText(getString(R.string.str_welcome_member, getMember().getOnlineName()));
                linWelcomeNote.setVisibility(View.VISIBLE);
            } else {
                linWelcomeNote.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    protected void applyFragmentTheme() {
        try {
            themeManager.applyH1TextStyle(txtWelcomeNote);
            themeManager.applyPrimaryColor(linWelcomeNote);
            themeManager.applyPrimaryFontColor(txtWelcomeNote);
            themeManager.applyIconsColorFilter(imgMic);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before onViewCreated, where every filling method uses the bound
        // fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each step catches and logs its own exceptions, so a failing banner, note or tile does
        // not stop the others.
        showBanner();
        showWelcomeNote();
        showTiles();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        try {
            customTopBar.hideRightIcons();
            customTopBar.setTitle(getString(R.string.str_home));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    protected void setEventListeners() {
        // replaceFragment swaps this screen for a new ApiAiFragment on each tap.
        imgMic.setOnClickListener(v -> replaceFragment(ApiAiFragment.newInstance()));
    }
}
