/*
 * Runs a three-tab bottom bar (home, feed, menu) and swaps the matching child fragment into
 * frameChildContent. onCreateView inflates and binds the views. onViewCreated builds three
 * parallel lists at positions home 0, feed 1, menu 2 (child fragments, icons, labels), records the
 * icons' original sizes, selects the feed or home tab and then creates the presenter. A tab
 * selection resizes the icons and then goes through presenter.manageBottomTab, which calls back
 * into showMarkedOption to recolour the bar and show or add the child. The static index and
 * isFromFeed are shared by every instance; the presenter also drives the feed badge, the menu dot
 * and a switch to home from event-bus messages.
 */
package com.normevo.commodorec.newdesign.front;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.NewDesignsConstants;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.newdesign.front.feed.FeedFragmentNewDesign;
import com.normevo.commodorec.newdesign.front.home.HomeFragmentNewDesign;
import com.normevo.commodorec.newdesign.front.menu.MenuFragmentNewDesign;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Launch screen for members that hosts the Home, Feed and Menu tabs.
 */
public class HomeAbstractFragment extends BaseFragment implements View.OnClickListener, HomeAbstractOperations {

    /**
     * The frame child content.
     */
    @BindView(R.id.frame_child_content)
    FrameLayout frameChildContent;
    /**
     * The container.
     */
    @BindView(R.id.container)
    LinearLayout container;
    /**
     * The lin bottom view.
     */
    @BindView(R.id.linBottomView)
    LinearLayout linBottomView;
    /**
     * The img home.
     */
    @BindView(R.id.imgHome)
    ImageView imgHome;
    /**
     * The txt home label.
     */
    @BindView(R.id.txtHomeLabel)
    AnyTextView txtHomeLabel;
    /**
     * The linging home.
     */
    @BindView(R.id.lingHome)
    LinearLayout lingHome;
    /**
     * The img feed.
     */
    @BindView(R.id.imgFeed)
    ImageView imgFeed;
    /**
     * The txt feed.
     */
    @BindView(R.id.txtFeed)
    AnyTextView txtFeed;
    /**
     * The lin feed.
     */
    @BindView(R.id.linFeed)
    RelativeLayout linFeed;
    /**
     * The img menu.
     */
    @BindView(R.id.imgMenu)
    ImageView imgMenu;
    /**
     * The img feed icon.
     */
    @BindView(R.id.imgFeedIcon)
    ImageView imgFeedIcon;
    /**
     * The txt menu.
     */
    @BindView(R.id.txtMenu)
    AnyTextView txtMenu;
    /**
     * The lin menu.
     */
    @BindView(R.id.linMenu)
    RelativeLayout linMenu;
    /**
     * The img new dot.
     */
    @BindView(R.id.imgNewDot)
    ImageView imgNewDot;

    /**
     * Read from the preferences in onCreate; stays null if that read fails, and the feed tab is
     * then left visible.
     */
    public SettingsConfiguration settingsConfiguration;
    /**
     * The home height.
     */
    private int homeHeight, /**
     * The home width.
     */
    homeWidth, /**
     * The feed height.
     */
    feedHeight, /**
     * The feed width.
     */
    feedWidth, /**
     * The menu height.
     */
    menuHeight, /**
     * The menu width.
     */
    menuWidth;
    /**
     * The index.
     */
    public static int index;
    /**
     * The presenter.
     */
    HomeAbstractPOpsImpl presenter;
    /**
     * The view.
     */
    View view;
    /**
     * The is from feed.
     */
    public static boolean isFromFeed;
    /**
     * The list bottom view.
     */
    private ArrayList<ImageView> listBottomView = new ArrayList<>();
    /**
     * The text views.
     */
    private ArrayList<AnyTextView> textViews = new ArrayList<>();
    /**
     * The list fragmnts.
     */
    private ArrayList<BaseFragment> listFragmnts = new ArrayList<>();

    /**
     * Gets layout size.
     *
     * @param actualPx the actual px
     * @param dps      the dps
     * @return the layout size
     */
    private int getLayoutSize(int actualPx, int dps) {
        // Adds the dp amount, converted to pixels, to a pixel size. For example, if
        // Utilities.dpToPx(15) returned 45, a 72 px icon would grow to 117 px. The select methods
        // use it to enlarge only the chosen tab's icon.
        return (actualPx + Utilities.dpToPx(dps));
    }

    /**
     * New instance base fragment.
     *
     * @param isFromFeed the is from feed
     * @return the base fragment
     */
    public static BaseFragment newInstance(final boolean isFromFeed) {
        // The flag goes into a static field rather than the fragment's arguments, so all instances
        // share it. It stays set until showMarkedOption clears it while filling an empty child
        // container with the feed fragment.
        HomeAbstractFragment.isFromFeed = isFromFeed;
        return new HomeAbstractFragment();
    }

    /**
     * Refresh top bar.
     */
    private void refreshTopBar() {
        // Called from onResume. It calls onResume directly on the child that is both visible and
        // at the position in listFragmnts equal to the static index, so at most one child is
        // resumed.
        try {
            for (int i = 0; i < listFragmnts.size(); i++) {
                if (listFragmnts.get(i) != null && listFragmnts.get(i).isVisible()) {
                    if (getIndex() == i) {
                        listFragmnts.get(i).onResume();
                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Select feed.
     */
    private void selectFeed() {
        // Enlarges the feed icon by 15 dp in width and height, hides its label, shows the other
        // labels and puts the home and menu icons back to their recorded sizes. Only when the
        // static index is not already FEED does it hide the new-feed badge and ask the presenter
        // to switch; a repeated tap just redoes the resize.
        try {
            txtFeed.setVisibility(View.GONE);
            txtMenu.setVisibility(View.VISIBLE);
            txtHomeLabel.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams imgFeedIconlp = new RelativeLayout.LayoutParams(getLayoutSize(feedWidth, 15), getLayoutSize(feedHeight, 15));
            imgFeed.setLayoutParams(imgFeedIconlp);
            LinearLayout.LayoutParams lvpHome = new LinearLayout.LayoutParams(homeWidth, homeHeight);
            imgHome.setLayoutParams(lvpHome);
            // Fresh RelativeLayout params carry no layout rules, so CENTER_HORIZONTAL is added
            // again to keep the menu icon centred. The home icon gets LinearLayout params because
            // its parent is a LinearLayout.
            RelativeLayout.LayoutParams lvpMenu = new RelativeLayout.LayoutParams(menuWidth, menuHeight);
            lvpMenu.addRule(RelativeLayout.CENTER_HORIZONTAL);
            imgMenu.setLayoutParams(lvpMenu);
            if (index != NewDesignsConstants.FEED) {
                hideNewFeedButton();
                presenter.manageBottomTab(NewDesignsConstants.FEED);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Select home.
     */
    private void selectHome() {
        // Same pattern for the home tab: the home icon grows by 15 dp in each dimension and loses
        // its label, and the menu and feed icons return to their recorded sizes. The presenter is
        // asked to switch only when the current index differs from HOME. The new-feed badge is
        // left as it is.
        try {
            txtHomeLabel.setVisibility(View.GONE);
            txtMenu.setVisibility(View.VISIBLE);
            txtFeed.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lvpFeed = new LinearLayout.LayoutParams(getLayoutSize(homeWidth, 15), getLayoutSize(homeHeight, 15));
            imgHome.setLayoutParams(lvpFeed);
            RelativeLayout.LayoutParams lvpMenu = new RelativeLayout.LayoutParams(menuWidth, menuHeight);
            lvpMenu.addRule(RelativeLayout.CENTER_HORIZONTAL);
            imgMenu.setLayoutParams(lvpMenu);
            RelativeLayout.LayoutParams lvpFeed2 = new RelativeLayout.LayoutParams(feedWidth, feedHeight);
            lvpFeed2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            imgFeed.setLayoutParams(lvpFeed2);
            if (getIndex() != NewDesignsConstants.HOME) {
                presenter.manageBottomTab(NewDesignsConstants.HOME);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Select menu.
     */
    private void selectMenu() {
        // Same pattern for the menu tab: the menu icon is enlarged and kept centred, and the home
        // and feed icons are reset. The presenter is asked to switch only when the current index
        // differs from MENU.
        try {
            txtFeed.setVisibility(View.VISIBLE);
            txtMenu.setVisibility(View.GONE);
            txtHomeLabel.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lvpMenu = new RelativeLayout.LayoutParams(getLayoutSize(menuWidth, 15), getLayoutSize(menuHeight, 15));
            lvpMenu.addRule(RelativeLayout.CENTER_HORIZONTAL);
            imgMenu.setLayoutParams(lvpMenu);
            LinearLayout.LayoutParams lvpHome = new LinearLayout.LayoutParams(homeHeight, homeHeight);
            imgHome.setLayoutParams(lvpHome);
            RelativeLayout.LayoutParams lvpFeed = new RelativeLayout.LayoutParams(feedWidth, feedHeight);
            lvpFeed.addRule(RelativeLayout.CENTER_HORIZONTAL);
            imgFeed.setLayoutParams(lvpFeed);
            if (getIndex() != NewDesignsConstants.MENU) {
                presenter.manageBottomTab(NewDesignsConstants.MENU);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Gives the root container a fixed background colour and the bottom bar the theme's primary
     * colour.
     */
    @Override
    protected void applyFragmentTheme() {
        try {
            themeManager.applyBackgroundCustomColor(container, "#EDF0F1");
            themeManager.applyPrimaryColor(linBottomView);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Collapses the bottom bar through the base class's collapse. The null check skips the call
     * while the views are not bound.
     */
    @Override
    public void disableBottomView() {
        try {
            if (linBottomView != null) {
                collapse(linBottomView);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    @Override
    public void getArgumentsData() {

    }

    /**
     * Reads the static field, so every instance returns the same value.
     */
    public int getIndex() {
        return index;
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    @Override
    public void hideMenuDot() {
        try {
            imgNewDot.setVisibility(View.GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Hides the badge icon on the feed tab. The presenter calls this on a REFRESH_INDEX event.
     * Exceptions are swallowed without logging.
     */
    @Override
    public void hideNewFeedButton() {
        try {
            imgFeedIcon.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    /**
     * Simulates a tap on the home container so its listener runs selectHome. The presenter calls
     * this on a LOAD event, and it has an effect only after setEventListeners has attached that
     * listener.
     */
    @Override
    public void homeMenu() {
        try {
            lingHome.performClick();
        } catch (Exception e) {
        }
    }

    /**
     * Creates the presenter with the main activity as context and this fragment as its view, then
     * registers it on the event bus and marks the initial tab. It then shows or hides the menu dot
     * from the saved preference; a null prefHelper hides the dot. It must run after the lists are
     * filled, because manageBottomTab ends in showMarkedOption, which reads them.
     */
    @Override
    public void initPresenters() {
        try {
            presenter = new HomeAbstractPOpsImpl(getMainActivity(), this);
            presenter.registerEventBus();
            presenter.manageBottomTab(NewDesignsConstants.DEFAULT);
            if (prefHelper != null && prefHelper.getMenuDot()) {
                presenter.handleMenuDot(Constants.SHOW_DOTS);
            } else {
                presenter.handleMenuDot(Constants.HIDE_DOTS);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Read here, before the view exists, so that onViewCreated already has the settings
            // when it decides whether to show the feed tab.
            settingsConfiguration = this.prefHelper.getSettingsConfiguration();
        }catch (Exception e){
            Utilities.log(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the parent. ButterKnife.bind then fills
        // the @BindView fields, and every later method relies on them.
        view = inflater.inflate(R.layout.fragment_home_abstract, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is only set in initPresenters, so it is null if onViewCreated failed before
        // reaching it.
        if (presenter != null) {
            presenter.unRegisterBus();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-runs the current child's onResume each time this fragment resumes.
        refreshTopBar();
    }


    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // New child instances are made every time the view is created. Clearing the lists
            // first keeps each at exactly three entries if the view is recreated. The add order
            // fixes positions 0 home, 1 feed and 2 menu, and the tab constants passed to
            // manageBottomTab are used as indexes into these lists.
            BaseFragment homeFragment = HomeFragmentNewDesign.newInstance();
            BaseFragment feedFragment = FeedFragmentNewDesign.newInstance();
            BaseFragment menuFragment = MenuFragmentNewDesign.newInstance();
            listFragmnts.clear();
            listBottomView.clear();
            textViews.clear();
            listFragmnts.add(homeFragment);
            listFragmnts.add(feedFragment);
            listFragmnts.add(menuFragment);
            listBottomView.add(imgHome);
            listBottomView.add(imgFeed);
            listBottomView.add(imgMenu);
            textViews.add(txtHomeLabel);
            textViews.add(txtFeed);
            textViews.add(txtMenu);

            // These sizes from the inflated layout are the baseline that the select methods
            // restore and enlarge. They must be read before the first select call resizes any
            // icon.
            homeHeight = imgHome.getLayoutParams().height;
            homeWidth = imgHome.getLayoutParams().width;
            feedHeight = imgFeed.getLayoutParams().height;
            feedWidth = imgFeed.getLayoutParams().width;
            menuHeight = imgMenu.getLayoutParams().height;
            menuWidth = imgMenu.getLayoutParams().width;
            // Starts on the feed tab when the fragment was created from the feed, otherwise on
            // home.
            if (isFromFeed) {
                selectFeed();
            } else {
                selectHome();
            }
            // Hides the whole feed tab, icon and label, when the settings turn the mobile feed
            // off.
            if (settingsConfiguration != null && !settingsConfiguration.isShowMobileFeed()){
                linFeed.setVisibility(View.GONE);
            }
            initPresenters();
        } catch (Exception e) {
            Utilities.log(e);
        }


    }

    /**
     * After the base class stores the bar, its right-hand icons are hidden; a null bar is skipped.
     */
    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        if (customTopBar != null) {
            customTopBar.hideRightIcons();
        }
    }

    /**
     * Each tab responds to taps on both its icon and its container, and both lead to the same
     * select method.
     */
    @Override
    protected void setEventListeners() {
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectHome();
            }
        });

        lingHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectHome();
            }
        });

        imgFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFeed();
            }
        });
        linFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFeed();
            }
        });
        imgMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMenu();

            }
        });

        linMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMenu();

            }
        });
    }

    /**
     * Writes the shared static field, so the change is seen by every instance.
     */
    public void setIndex(int index) {
        HomeAbstractFragment.index = index;
    }

    @Override
    public void showFeedView(BaseFragment baseFragment) {

    }

    @Override
    public void showGlances(BaseFragment baseFragment) {

    }

    @Override
    public void showHome(BaseFragment baseFragment) {

    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    /**
     * Marks a tab as selected and shows its child fragment. While isFromFeed is set, the index is
     * forced to 1 (feed) whatever was passed in. Any index outside 0 to 2 makes listFragmnts.get
     * throw, and the exception is only logged.
     */
    @Override
    public void showMarkedOption(int index) {
        try {
            hideKeyboard();
            if (isFromFeed) {
                // Both assignments are needed: the parameter shadows the static field, and the
                // code below reads the parameter.
                HomeAbstractFragment.index = 1;
                index = 1;
            } else {
                HomeAbstractFragment.index = index;
            }
            if (listBottomView != null) {
                // Each icon and the label at the same position are tinted: the theme's disabled
                // font colour for the other tabs, the primary font colour for the selected one.
                // This relies on listBottomView and textViews having the same length.
                for (int i = 0; i < listBottomView.size(); i++) {

                    String colorCode;
                    if (i != index) {
                        colorCode = theme.getFontDisabledColor();
                    } else {
                        colorCode = theme.getFontPrimaryColor();
                        themeManager.applyPrimaryColor(linBottomView);
                    }

                    themeManager.applyIconsColorFilter(listBottomView.get(i), colorCode);
                    themeManager.applyCustomFontColor(textViews.get(i), colorCode);
                }
            }
            // When children already exist, each one gets its own transaction. The child whose tag
            // equals the selected fragment's simple class name, ignoring case, is shown; every
            // other child is hidden. If one matched, the method stops there; otherwise the
            // selected fragment is placed through replaceFragmentWithTag. For example, index 2
            // looks for a tag equal to MenuFragmentNewDesign's simple name.
            if (!Utilities.isObjectNullOrEmpty(getChildFragmentManager().getFragments())) {
                boolean isReplaced = false;
                List<Fragment> listFrag = getChildFragmentManager().getFragments();
                for (Fragment fragment : listFrag) {

                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    if (fragment.getTag() != null && fragment.getTag().equalsIgnoreCase(listFragmnts.get(index).getClass().getSimpleName())) {
                        BaseFragment baseFragment = (BaseFragment) fragment;
                        // Passing the child its own top bar re-runs its setCustomTopBar as it is
                        // shown again.
                        baseFragment.setCustomTopBar(baseFragment.getCustomTopBar());
                        transaction.show(fragment);
                        isReplaced = true;
                    } else {
                        transaction.hide(fragment);
                    }
                    transaction.commit();

                }
                if (isReplaced) {
                    return;
                }
                replaceFragmentWithTag(listFragmnts.get(index), frameChildContent.getId(), true);
            } else {
                // First fill of the container: with isFromFeed set, the feed child is placed and
                // the flag is cleared so later calls use the index passed in; otherwise the
                // selected child is placed.
                if (isFromFeed) {
                    replaceFragmentWithTag(listFragmnts.get(1), frameChildContent.getId(), true);
                    isFromFeed = false;
                } else {
                    replaceFragmentWithTag(listFragmnts.get(index), frameChildContent.getId(), true);
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showMenu(BaseFragment baseFragment) {

    }

    /**
     * Shows the dot on the menu tab. The presenter calls this through handleMenuDot for SHOW_DOTS,
     * either from the saved preference in initPresenters or on a SHOW_DOT event.
     */
    @Override
    public void showMenuDot() {
        try {
            imgNewDot.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showMessage(String message) {
        // Shows the message in the base class's info dialog.
        showInfoDialog(message);
    }

    /**
     * Shows the badge on the feed tab. The presenter calls this on socket action 7003. Exceptions
     * are swallowed without logging.
     */
    @Override
    public void showNewFeedButton() {
        try {
            imgFeedIcon.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

}
