/*
 * Fills the side menu from two stores: the member's name and picture from the shared
 * configuration, and the menu items saved in preferences. showMenuItems copies the saved items
 * into menuItems and their names into the list's adapter in the same order, so a tapped list
 * position indexes menuItems directly. Every tap, whether on a row, the header or the card icon,
 * ends in the host's handleMenuNavigation. The scroll listener and the taps are wired in
 * setEventListeners, which the base class calls once the view exists.
 */
package com.normevo.commodorec.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnDetectScrollListener;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.ScrollListenerListView;
import com.normevo.commodorec.dao.MenuConstants;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * Side menu of the classic design: the member's picture and name over the list of the member's
 * menu items, each opening its screen through the host. An arrow under the list shows while more
 * items lie below.
 */
public class SideMenuFragment extends BaseFragment {
    /**
     * Simple class name of the screen on top of the host's back stack, kept up to date by the host;
     * screens compare it with their own name to act only while they are on top.
     */
    public static String currentTopFragment = "";

    @BindView(R.id.profilePicture)
    RoundedImageView profilePicture;
    @BindView(R.id.txtLblWelcome)
    AnyTextView txtLblWelcome;
    @BindView(R.id.txtUserName)
    AnyTextView txtUserName;
    /**
     * Reports scrolling up and reaching the bottom, which drive the arrow's visibility.
     */
    @BindView(R.id.listMenu)
    ScrollListenerListView listMenu;
    @BindView(R.id.viewScroll)
    ImageView viewScroll;
    @BindView(R.id.relSideMenu)
    RelativeLayout relSideMenu;
    @BindView(R.id.imgMemberCard)
    ImageView imgMemberCard;
    @BindView(R.id.linHeader)
    LinearLayout linHeader;

    /**
     * Holds the same items in the same order as the names in the list's adapter; a list position
     * is an index into it.
     */
    private final ArrayList<SideMenuItem> menuItems = new ArrayList<>();

    /**
     * Opens the first item of the menu with that id, or one made for it when the menu lacks it.
     */
    private void openMenuItem(int appMenuItemId) {
        // A bare item holding only the id is built and used when the saved menu lacks that id, so
        // the header and card taps still navigate.
        SideMenuItem menuItem = new SideMenuItem(appMenuItemId);
        for (SideMenuItem sideMenuItem : menuItems) {
            if (sideMenuItem.getAppMenuItemId() == appMenuItemId) {
                menuItem = sideMenuItem;
                break;
            }
        }
        getMainActivity().handleMenuNavigation(menuItem);
    }

    private void showMember() {
        try {
            // With no member the name and picture stay as the layout has them; a member without a
            // picture keeps the layout's picture too.
            if (getMember() != null) {
                txtUserName.setText(getMember().getOnlineName());
                if (getMember().getPictureImage() != null) {
                    Utilities.displayImage(getMainActivity(), getMember().getPictureImage().getImageInfo(), profilePicture, R.drawable.image_placeholder);
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void showMenuItems() {
        try {
            // Cleared first so showing the menu again does not add the items twice.
            menuItems.clear();
            ArrayList<String> names = new ArrayList<>();
            ArrayList<SideMenuItem> storedItems = prefHelper.getMenuItems();
            // A null or empty saved list gives a menu with no rows.
            if (!Utilities.isObjectNullOrEmpty(storedItems)) {
                for (SideMenuItem sideMenuItem : storedItems) {
                    menuItems.add(sideMenuItem);
                    names.add(sideMenuItem.getAppMenuItemName());
                }
            }
            // Each row is list_item_side_menu with its name in txtName.
            listMenu.setAdapter(new ArrayAdapter<>(getMainActivity(), R.layout.list_item_side_menu, R.id.txtName, names));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    protected void applyFragmentTheme() {
        try {
            themeManager.applySideMenuColor(relSideMenu);
            themeManager.applySideMenuFontColor(txtLblWelcome);
            themeManager.applySideMenuFontColor(txtUserName);
            themeManager.applySideMenuTextStyle(txtUserName);
            themeManager.applyIconsColorFilter(viewScroll);
            themeManager.applyIconsColorFilter(imgMemberCard);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_side_menu, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showMember();
        showMenuItems();
    }

    @Override
    protected void setEventListeners() {
        // Indexing menuItems by the row position relies on its order matching the adapter's names.
        listMenu.setOnItemClickListener((parent, itemView, position, id) -> getMainActivity().handleMenuNavigation(menuItems.get(position)));
        listMenu.setOnDetectScrollListener(new OnDetectScrollListener() {
            @Override
            public void onUpScrolling() {
                // Scrolling up shows the arrow again; scrolling down leaves it as it is, and
                // reaching the bottom hides it.
                viewScroll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDownScrolling() {
            }

            @Override
            public void onBottomScrollReached() {
                viewScroll.setVisibility(View.GONE);
            }
        });
        // The header opens the profile and the card icon opens the membership card, both through
        // openMenuItem's lookup.
        linHeader.setOnClickListener(v -> openMenuItem(MenuConstants.MENU_MY_PROFILE));
        imgMemberCard.setOnClickListener(v -> openMenuItem(MenuConstants.MENU_MEMEBER_SHIP_CARD));
    }
}
