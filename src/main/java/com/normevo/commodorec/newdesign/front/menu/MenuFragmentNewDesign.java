/*
 * Shows the member's menu as a sectioned RecyclerView with sticky headers, a search box,
 * pull-to-refresh and a list/grid toggle. onCreateView binds the views, then onViewCreated sets up
 * drawables, the layout manager and the search watcher before it creates NewMenuPOpsImpl. The
 * presenter loads the menus and reports back through NewMenuVOps methods such as showMenuItems,
 * showEmptyView and showMenuDot. The sections and categories it delivers are kept in fields and
 * handed to a new MenuAdapter. Taps on menu items go to the main activity, and taps on views
 * tagged with a position go back to the presenter. The list/grid choice is stored through
 * prefHelper and read again each time the layout or adapter is rebuilt.
 */
package com.normevo.commodorec.newdesign.front.menu;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.MenuAdapter;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.MenuConstants;
import com.normevo.commodorec.dao.NewDesignsConstants;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.dialogs.ConfirmationDialog;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.settings.SettingsFragment;
import com.normevo.commodorec.model.ImageInfo;
import com.normevo.commodorec.model.newdesign.menu.Category;
import com.normevo.commodorec.newdesign.front.HomeAbstractFragment;
import com.normevo.commodorec.utils.RoundedTransform;
import com.normevo.commodorec.utils.Utilities;
import com.squareup.picasso.MemoryPolicy;

import java.util.ArrayList;
import java.util.List;

public class MenuFragmentNewDesign extends BaseFragment implements NewMenuVOps, OnClickListener , OnTouchListener{
    /**
     * Column count for the grid style; the list style uses a single column.
     */
    private static final int SPAN_SIZE = 4;
    private static final int SECTION_ITEMS = 5;
    private static final int SECTIONS = 10;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.edtSearchMenu)
    AnyEditTextView edtSearchMenu;
    @BindView(R.id.linSearchBar)
    LinearLayout linSearchBar;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.txtEmptyView)
    TextView txtEmptyView;
    @BindView(R.id.linRoot)
    RelativeLayout linRoot;
    @BindView(R.id.btnMenuStyle)
    AnyButtonView btnMenuStyle;
    @BindView(R.id.imgProfile)
    ImageView imgProfile;


    /**
     * Sections last delivered to showMenuItems, one inner list per section; showMenuDot and
     * hideMenuDot scan them, and onClick passes them to presenter.manageSections.
     */
    private List<ArrayList<SideMenuItem>> menuItems = new ArrayList<>();
    private ArrayList<Category> categories =  new ArrayList<>();

    /**
     * Replaced by a new instance on every non-empty showMenuItems and null until the first one
     * arrives, so the style toggle checks it before use.
     */
    MenuAdapter menuAdapter;
    private StickyHeaderGridLayoutManager mLayoutManager;
    /**
     * Created in initPresenters; the search watcher, pull-to-refresh, click handling and onDestroy
     * all use it.
     */
    NewMenuPOpsImpl presenter;
    private RoundedTransform roundedTransform;
    /**
     * Icons swapped into the search field's right-hand compound slot by manageCrossButton.
     */
    private Drawable drawableSearch, drawableCross;

    View view;

    private void initViews() {
        try {
            roundedTransform = new RoundedTransform(50, 3, "#00000000");
            // Runs first, so the recycler has a layout manager before the rest of the setup.
            loadLayout();
            drawableSearch = getDrawable(R.drawable.ic_search_white_24dp);
            drawableCross = getDrawable(R.drawable.ic_cross_grey);
            // Both search-field icons get the theme's disabled font color.
            themeManager.getColoredDrawable(drawableSearch, theme.getFontDisabledColor());
            themeManager.getColoredDrawable(drawableCross, theme.getFontDisabledColor());
            linSearchBar.setBackgroundColor(Color.parseColor(theme.getBackgroundColor()));
            // The button shows the icon of the style currently stored: the list icon for list
            // style, the grid icon for grid style.
            if (prefHelper != null) {
                if (prefHelper.getListMenuStyle()) {
                    btnMenuStyle.setBackground(Utilities.getDrawableForViews(btnMenuStyle.getContext(), R.drawable.ic_menu_list));
                } else {
                    btnMenuStyle.setBackground(Utilities.getDrawableForViews(btnMenuStyle.getContext(), R.drawable.ic_menu_grid));
                }
            }
            edtSearchMenu.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        // Each edit updates the right-hand icon and runs the presenter search on
                        // the full text; once the field is empty, focus and keyboard are dropped.
                        manageCrossButton(editable.length());
                        presenter.search(editable.toString());
                        if (editable.length() == 0) {
                            resetFocus();
                        }
                    } catch (Exception ex) {
                        Utilities.log(ex);
                    }
                }
            });



            // Passes the list, grid and arrow icons to themeManager with theme font colors; the
            // list and grid tinting runs again after each style toggle.
            Drawable d = Utilities.getDrawableForViews(getMainActivity(), R.drawable.ic_menu_list);
            themeManager.getColoredDrawable(d, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

            d = Utilities.getDrawableForViews(getMainActivity(), R.drawable.ic_menu_grid);
            themeManager.getColoredDrawable(d, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

            d = Utilities.getDrawableForViews(getMainActivity(), R.drawable.ic_down_arrow_white);
            themeManager.getColoredDrawable(d, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());

            d = Utilities.getDrawableForViews(getMainActivity(), R.drawable.ic_up_arrow_white);
            themeManager.getColoredDrawable(d, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());

            themeManager.applyCustomFontColor(edtSearchMenu, "#000000");
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    /**
     * Builds a fresh StickyHeaderGridLayoutManager whose span count comes from the stored style: 1
     * for list, SPAN_SIZE (4) for grid, so a grid row holds four cells. It then reattaches that
     * manager and the current adapter to the recycler. Called at setup and after each style
     * toggle.
     */
    private void loadLayout() {
        try {
            if (prefHelper.getListMenuStyle()) {
                mLayoutManager = new StickyHeaderGridLayoutManager(1);
            } else {
                mLayoutManager = new StickyHeaderGridLayoutManager(SPAN_SIZE);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        // Headers overlap the content below them by the header shadow dimension.
        mLayoutManager.setHeaderBottomOverlapMargin(
                getResources().getDimensionPixelSize(R.dimen.header_shadow_size));
        // Removal is not animated: the remove is reported as finished at once, and returning false
        // means no animation is pending.
        recycler.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean animateRemove(RecyclerView.ViewHolder holder) {
                dispatchRemoveFinished(holder);
                return false;
            }
        });
        recycler.setLayoutManager(mLayoutManager);
        recycler.setAdapter(menuAdapter);
    }

    /**
     * Builds an ImageInfo for the member's picture and hands it, with the member id, to the
     * activity's showImageViewEdit. If pictures are allowed but the member has no picture image,
     * the URL is left unset; if pictures are not allowed, a fixed drawable URL is used. Title is
     * the online name and the description is empty.
     */
    private void loadProfilePicture() {

        ImageInfo imageInfo = new ImageInfo();

        if (getMainActivity().profileProperties != null && getMainActivity().profileProperties.isShowPicture()) {
            if (getMember().getPictureImage() != null) {
                imageInfo.setImageUrl(getMember().getPictureImage().getImageInfo());
            }
        } else {
            // bundled drawable resource shown when the picture is hidden
            imageInfo.setImageUrl("drawable://2131231144");
        }
        imageInfo.setTitle(getMember().getOnlineName());
        imageInfo.setImageDescription("");
        getMainActivity().showImageViewEdit(imageInfo, getMemberId());
    }

    /**
     * The right compound drawable follows the text length: 0 shows the search icon, 1 or more
     * shows the cross. The search field's touch listener treats a tap on this icon as "clear".
     */
    private void manageCrossButton(int len) {

        AnyEditTextView textView = edtSearchMenu;
        Drawable drawable = drawableSearch;
        if (len > 0) {
            drawable = drawableCross;
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public static BaseFragment newInstance() {
        return new MenuFragmentNewDesign();
    }

    private void resetFocus() {
        try {
            hideKeyboard();
            edtSearchMenu.clearFocus();
        } catch (Exception exp) {
            Utilities.log(exp);
        }
    }

    /**
     * Does nothing when the field is already empty. Setting the text to "" fires the watcher first
     * (search on empty text, focus reset), and then the full menu is reloaded for the member.
     */
    private void resetSearch() {
        if (getText(edtSearchMenu).length() > 0) {
            edtSearchMenu.setText("");
            presenter.manageMenus(getMemberId());
            hideKeyboard();
        }
    }


    @Override
    protected void applyFragmentTheme() {
        edtSearchMenu.setHintTextColor(getResources().getColor(R.color.colorSecondaryText));
    }

    @Override
    public void getArgumentsData() {

    }

    /**
     * Makes the recycler visible first, then hides the empty text if it is showing; showEmptyView
     * does the reverse.
     */
    @Override
    public void hideEmptyView() {
        try {
            showListView();
            if (txtEmptyView.getVisibility() == View.VISIBLE) {
                txtEmptyView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void hideListView() {
        try {
            if (recycler.getVisibility() == View.VISIBLE) {
                recycler.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    /**
     * In each section, the first item whose id is MENU_BUDDIES has its dot cleared. The break
     * leaves only the inner loop, so later sections are still scanned. The adapter is redrawn only
     * if a match was found: for sections [A, buddies] and [buddies], both dots are cleared and one
     * redraw follows.
     */
    @Override
    public void hideMenuDot() {
        try {
            boolean reDraw = false;
            if (!Utilities.isObjectNullOrEmpty(menuItems)) {
                for (int i = 0; i < menuItems.size(); i++) {
                    ArrayList<SideMenuItem> sideMenuItems = menuItems.get(i);
                    if (!Utilities.isObjectNullOrEmpty(sideMenuItems)) {
                        for (SideMenuItem item : sideMenuItems) {
                            if (item.getAppMenuItemId() == MenuConstants.MENU_BUDDIES) {
                                reDraw = true;
                                item.setShowDot(false);
                                break;
                            }
                        }
                    }
                }
            }
            if (reDraw) {
                menuAdapter.notifyAllSectionsDataSetChanged();
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    @Override
    public void initPresenters() {
        try {
            // The presenter is bound to this view and asked right away for the current member's
            // menu; the result comes back through showMenuItems or showEmptyView.
            presenter = new NewMenuPOpsImpl(getMainActivity(), this);
            presenter.manageMenus(getMemberId());
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void notifyAt(int index) {
        try{
            // Redraws one section by its index rather than the whole list.
            menuAdapter.notifySectionDataSetChanged(index);
        }catch (Exception ex){
            Utilities.log(ex);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // What happens depends on the tag type. A SideMenuItem tag opens that item through the
        // main activity. An Integer tag is a section position, passed with the current sections to
        // presenter.manageSections. The two checks are independent, and a view with any other tag,
        // or none, does nothing.
        try {
            if (view.getTag() instanceof SideMenuItem) {
                SideMenuItem sideMenuItem = (SideMenuItem) view.getTag();
                if (sideMenuItem != null) {
                    getMainActivity().handleEventListener(sideMenuItem);
                }
            }
            if (view.getTag() instanceof Integer) {
                int position = (int) view.getTag();
                presenter.manageSections(position, menuItems);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_menu_new_design, container, false);
        // Binding must happen here, before any @BindView field is touched; onViewCreated runs
        // afterwards and relies on it.
        ButterKnife.bind(this, view);
        // A touch on the root or on the list drops search focus and the keyboard; onTouch returns
        // false, so the touch still reaches scrolling and clicks.
        view.setOnTouchListener(this);
        recycler.setOnTouchListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's bus registration.
        presenter.unRegisterBus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        resetFocus();
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs before initPresenters, so the layout manager and search watcher exist
        // before the presenter starts loading.
        initViews();
        initPresenters();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);


        try {
            // The top bar is changed only when the home tab index is MENU and the fragment manager
            // holds exactly one fragment. In that case the settings icon on the left replaces this
            // fragment with SettingsFragment, the title is the client name from Configuration, and
            // "Logout" on the right logs the member out on the server. Finally the bar is
            // expanded.
            if(HomeAbstractFragment.index == NewDesignsConstants.MENU && getMainActivity().getSupportFragmentManager().getFragments().size()==1){
                customTopBar.hideRightIcons();
                customTopBar.leftMenuClickListener(R.drawable.ic_menu_settings, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        replaceFragment(SettingsFragment.newInstance());
                    }
                });

            customTopBar.setTitle(Configuration
                    .getInstance()
                    .getClient()
                    .getClientName());

                customTopBar.showRightTextClickListener("Logout", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getMainActivity().logOutMemberFromServer();
                    }
                });
                expand(customTopBar);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    @Override
    protected void setEventListeners() {
        imgProfile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                loadProfilePicture();
            }
        });
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    // The spinner stops at once; clearing the search text fires the watcher before
                    // the full reload.
                    swipeToRefresh.setRefreshing(false);
                    if (presenter != null) {
                        edtSearchMenu.setText("");
                        presenter.manageMenus(getMemberId());
                    }
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
            }
        });
        // Flips the stored style and shows the icon of the new style. It then tells the adapter,
        // rebuilds the layout manager and redraws every section. Example: stored list (true)
        // becomes false, the grid icon appears and the recycler gets a 4-column layout.
        btnMenuStyle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (prefHelper.getListMenuStyle()) {
                        btnMenuStyle.setBackground(Utilities.getDrawableForViews(btnMenuStyle.getContext(), R.drawable.ic_menu_grid));
                        prefHelper.putListMenuStyle(false);
                    } else {
                        btnMenuStyle.setBackground(Utilities.getDrawableForViews(btnMenuStyle.getContext(), R.drawable.ic_menu_list));
                        prefHelper.putListMenuStyle(true);
                    }
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
                Drawable d = Utilities.getDrawableForViews(getMainActivity(), R.drawable.ic_menu_list);
                themeManager.getColoredDrawable(d, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

                d = Utilities.getDrawableForViews(getMainActivity(), R.drawable.ic_menu_grid);
                themeManager.getColoredDrawable(d, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

                if (menuAdapter != null) {
                    menuAdapter.setListMenu(prefHelper.getListMenuStyle());
                }
                loadLayout();
                if (menuAdapter != null) {
                    menuAdapter.notifyAllSectionsDataSetChanged();
                }

            }
        });

        edtSearchMenu.setImeOptions(EditorInfo.IME_ACTION_DONE);

        edtSearchMenu.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hit test for the right-hand icon. On finger lift, a raw X at or past the view's
                // right edge minus the icon width counts as a tap on the icon; with a right edge
                // of 1000 and an icon 48 wide, X ≥ 952 is accepted. A hit clears the search and
                // consumes the event; any other touch passes through.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= (edtSearchMenu.getRight() - edtSearchMenu.getCompoundDrawables()[2].getBounds().width())) {
                        resetSearch();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public void showDialog() {

        try {
            // Shows a ConfirmationDialog on the activity's fragment manager, tagged with the
            // dialog's simple class name.
            ConfirmationDialog newFragment = new ConfirmationDialog();
            newFragment.show(getActivity().getSupportFragmentManager(), newFragment.getClass().getSimpleName());
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showEmptyView() {
        try {
            hideListView();
            if (txtEmptyView.getVisibility() == View.GONE) {
                txtEmptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showListView() {
        try {
            if (recycler.getVisibility() == View.GONE) {
                recycler.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void showMemberImageView(String url) {
        try {
            // When pictures are allowed, the URL goes through Utilities.getEncryptedImageUrl and
            // is loaded with NO_CACHE, so Picasso skips its memory cache on each call. A null URL
            // or no Picasso leaves the image as it is. When pictures are not allowed, the
            // placeholder drawable is loaded instead.
            if (getMainActivity().profileProperties != null && getMainActivity().profileProperties.isShowPicture()) {
                if (Utilities.picasso(getMainActivity()) == null || url == null) {
                    return;
                }
                url = Utilities.getEncryptedImageUrl(url);
                Utilities.picasso(getMainActivity()).load(url)
                        .memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(R.drawable.image_placeholder).into(imgProfile);
            } else {
                if (Utilities.picasso(getMainActivity()) == null) {
                    return;
                }
                Utilities.picasso(getMainActivity())
                        .load(R.drawable.image_placeholder)
                        .placeholder(R.drawable.image_placeholder).into(imgProfile);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showMenuDot() {

        try {
            // Same scan as hideMenuDot, but it turns the dot on; here the outer emptiness check
            // also covers the redraw.
            if (!Utilities.isObjectNullOrEmpty(menuItems)) {
                boolean reDraw = false;
                for (int i = 0; i < menuItems.size(); i++) {
                    ArrayList<SideMenuItem> sideMenuItems = menuItems.get(i);
                    if (!Utilities.isObjectNullOrEmpty(sideMenuItems)) {
                        for (SideMenuItem item : sideMenuItems) {
                            if (item.getAppMenuItemId() == MenuConstants.MENU_BUDDIES) {
                                reDraw = true;
                                item.setShowDot(true);
                                break;
                            }
                        }
                    }
                }
                if (reDraw) {
                    menuAdapter.notifyAllSectionsDataSetChanged();
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showMenuItems(List<ArrayList<SideMenuItem>> items, ArrayList<Category> categories) {
        try {

            // Non-empty items replace both stored lists and get a brand-new adapter set to the
            // stored style. Null or empty items show the empty text and keep the previous lists
            // and adapter.
            if (!Utilities.isObjectNullOrEmpty(items)) {
                hideEmptyView();
                this.menuItems = items;
                this.categories = categories;
                menuAdapter = new MenuAdapter(items, getMainActivity(), categories, this);
                menuAdapter.setListMenu(prefHelper.getListMenuStyle());
                recycler.setAdapter(menuAdapter);
            } else {
                showEmptyView();
            }

            // Whether the list was filled or empty, the presenter is asked to show or hide dots
            // according to the stored menu-dot preference; it falls back to hide when prefHelper
            // is null.
            if (prefHelper != null && prefHelper.getMenuDot()) {
                presenter.handleMenuDot(Constants.SHOW_DOTS);
            } else {
                presenter.handleMenuDot(Constants.HIDE_DOTS);
            }

        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showMessage(String message) {
        // Messages from the presenter are shown in an info dialog.
        showInfoDialog(message);
    }
}
