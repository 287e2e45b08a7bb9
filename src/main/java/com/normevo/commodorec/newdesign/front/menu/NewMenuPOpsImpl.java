/*
 * Loads the side-menu categories for a company, assigns each item an icon and groups the items per
 * category before handing both lists to the view. If the server response is invalid, the bundled
 * menu.json asset is used instead. The loaded list is kept in a field, and the search and
 * default-list paths work from it, so they show items only after a load callback has stored it.
 * Section taps flip the visibility of every item in one group. Web socket events arrive through
 * the default EventBus: the constructor registers this presenter and unRegisterBus detaches it.
 */
package com.normevo.commodorec.newdesign.front.menu;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.MenuConstants;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItemManager;
import com.normevo.commodorec.fragments.buddy.abstractchat.AbstractChatPOpsImpl;
import com.normevo.commodorec.model.newdesign.menu.Category;
import com.normevo.commodorec.newdesign.front.home.NewHomePOpsImpl;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMenuPOpsImpl implements NewMenuPOps {
    private NewMenuVOps viewOps;
    private Context appContext;
    private SideMenuItemManager sideMenuItemManager;
    /**
     * Last list stored by the load callback. Search and the default-list path re-render from it,
     * and manageCategories prunes it in place when it is passed in.
     */
    private ArrayList<Category> categories;
    private ArrayList<Category> categoriesSearched;
    /**
     * Rebuilt from scratch on each manageCategories call. Its entry i holds the items of
     * categories entry i.
     */
    List<ArrayList<SideMenuItem>> itemsWithCategories;
    /**
     * Captured once in the constructor; the REFRESH_SCREEN handler reuses this object rather than
     * reading the configuration again.
     */
    private Member member;
    private int memberId;

    /**
     * If there is no member, the exception is logged and the rest of setup is skipped, including
     * event bus registration.
     */
    public NewMenuPOpsImpl(Context appContext, NewMenuVOps viewOps) {
        try {
            this.appContext = appContext;
            this.viewOps = viewOps;
            member = Configuration.getInstance().getMember();
            memberId = member.getMemberId();
            sideMenuItemManager = new SideMenuItemManager(this.appContext);
            showMemberPicture();
            // Registration comes last, so an exception earlier in the block leaves the presenter
            // unsubscribed.
            registerEventBus();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Mutates the given list in place. It removes MENU_HOME items and then any category left
     * without items, so the two lists passed to the view stay index-aligned. For example, [A(home,
     * dining), B(home)] becomes [A(dining)], and the view gets [[dining]] with [A].
     */
    private void manageCategories(ArrayList<Category> categories) {
        try {
            for (Category category : categories) {
                Iterator<SideMenuItem> iterator = category.getMenuItems().iterator();
                while (iterator.hasNext()) {
                    SideMenuItem sideMenuItem = iterator.next();
                    // A decoded base64 icon is stored as the dynamic icon, but the switch below
                    // still runs, so known ids also get a drawable resource.
                    if(!Utilities.isNullOrEmpty(sideMenuItem.getIconImage())){
                        Bitmap bitmap = Utilities.getBitmapFromBase64(sideMenuItem.getIconImage());
                        if(bitmap!=null){
                            sideMenuItem.setDynamicIcon(bitmap);
                        }
                    }
                    // Map known menu item ids to their icons; other items use their web page icon
                    switch (sideMenuItem.getAppMenuItemId()) {
                        case MenuConstants.MENU_CLUB_ACTIVITY:
                        case MenuConstants.MENU_ACTIVITIES:
                            sideMenuItem.setImageResource(R.drawable.ic_menu_activities);
                            break;
                        case MenuConstants.MENU_DINING:
                            try {
                                sideMenuItem.setImageResource(R.drawable.ic_menu_dining);

                            } catch (Exception e) {
                                Utilities.log(e);
                            }

                            break;
                        case MenuConstants.MENU_MY_PROFILE:
                            sideMenuItem.setImageResource(R.drawable.ic_menu_profile);
                            break;
                        case MenuConstants.MENU_HOME:
                            // Removal goes through the iterator so the ongoing loop over this
                            // category's items stays valid.
                            iterator.remove();
                            break;
                        case MenuConstants.MENU_SPA:
                            sideMenuItem.setImageResource(R.drawable.ic_menu_spa);
                            break;
                        case MenuConstants.MENU_STATEMENTS:
                            sideMenuItem.setImageResource(R.drawable.ic_menu_statements);
                            break;
                        case MenuConstants.MENU_TEE_TIME:
                            sideMenuItem.setImageResource(R.drawable.ic_menu_teetime);
                            break;
                        case MenuConstants.MENU_MY_RESERVATIONS:
                            sideMenuItem.setImageResource(R.drawable.ic_menu_reservations);
                            break;
                        case MenuConstants.MENU_REPORT_BUG:
                            sideMenuItem.setImageResource(R.drawable.ic_menu_report_problem);
                            break;
                        case MenuConstants.MENU_VALET_PARKING:
                            sideMenuItem.setImageResource(R.drawable.ic_menu_valet);
                            break;
                        case MenuConstants.MENU_PARKING:
                            sideMenuItem.setImageResource(R.drawable.ic_menu_parking);
                            break;
                        case MenuConstants.MENU_MEMBER_INTERESTS:
                            sideMenuItem.setImageResource(R.drawable.ic_menu_interest);
                            break;
                        case MenuConstants.MENU_MEMBER_ROASTERS:
                            sideMenuItem.setImageResource(R.drawable.ic_menu_member_roster);
                            break;
                        case MenuConstants.MENU_SHUTTLE:
                            sideMenuItem.setImageResource(R.drawable.ic_menu_shuttle);
                            break;
                        case MenuConstants.MENU_CONCIERGE_REQUESTS:
                            sideMenuItem.setImageResource(R.drawable.ic_menu_conc_requests);
                            break;
                        case MenuConstants.MENU_BUDDIES:
                            try {
                                sideMenuItem.setImageResource(R.drawable.ic_menu_chat);
                            } catch (Exception e) {
                                Utilities.log(e);
                            }

                            break;
                        case MenuConstants.MENU_UPCOMING_EVENTS:
                            sideMenuItem.setImageResource(R.drawable.ic_menu_upcoming_events);
                            break;
                        case MenuConstants.MENU_SETTINGS:
                            sideMenuItem.setImageResource(R.drawable.ic_menu_settings);
                            break;
                        case MenuConstants.MENU_LOGOUT:
                            sideMenuItem.setImageResource(R.drawable.ic_menu_logout);
                            break;
                        case MenuConstants.MENU_CALENDAR:
                            sideMenuItem.setImageResource(R.drawable.ic_menu_calendar);
                            break;
                        case MenuConstants.MENU_MEMEBER_SHIP_CARD:
                            sideMenuItem.setImageResource(R.drawable.ic_menu_member_card);
                            break;
                        // Unknown ids take the web page's icon URL; continue skips straight to the
                        // next item, so no placeholder is set. Without a page icon, or if reading
                        // it throws, the placeholder drawable is used.
                        default:
                            try {
                                if (sideMenuItem.getWebPage() != null && sideMenuItem.getWebPage().getImageIcon() != null) {
                                    sideMenuItem.setImageUrl(sideMenuItem.getWebPage().getImageIcon().getImageInfo());
                                    continue;
                                }
                                sideMenuItem.setImageResource(R.drawable.ic_web_place_holder);
                            } catch (Exception e) {
                                sideMenuItem.setImageResource(R.drawable.ic_web_place_holder);
                            }

                            break;
                    }
                }

            }
            // Each section is a new list copied from the category's items, so later removals from
            // the category do not change what the view already holds.
            itemsWithCategories = new ArrayList<>();
            Iterator<Category> iterator = categories.iterator();
            while (iterator.hasNext()) {
                ArrayList<SideMenuItem> itemsPerSection = new ArrayList<>();
                Category category = iterator.next();
                if (category != null && !Utilities.isObjectNullOrEmpty(category.getMenuItems())) {
                    itemsPerSection.addAll(category.getMenuItems());
                }
                if (itemsPerSection.size() != 0) {
                    itemsWithCategories.add(itemsPerSection);
                } else {
                    // Empty categories are dropped here so that indexes in categories match
                    // indexes in itemsWithCategories.
                    iterator.remove();
                }
            }
            // When nothing remains, the view is not called and keeps whatever it showed before.
            if (!Utilities.isObjectNullOrEmpty(itemsWithCategories)) {
                viewOps.showMenuItems(itemsWithCategories, categories);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Re-renders the full stored list, for example after the search query is cleared.
     */
    private void showDefaultItems() {
        manageCategories(categories);
    }

    /**
     * Does nothing if the member has no picture. An exception, such as a null member, is only
     * logged.
     */
    private void showMemberPicture() {
        try {
            if (member.getPictureImage() != null) {
                viewOps.showMemberImageView(member.getPictureImage().getImageInfo());
            }
        } catch (Exception e) {
            Utilities.log(NewHomePOpsImpl.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * A message equal to SHOW_DOTS, ignoring case, shows the dot. Any other non-null message hides
     * it, and a null message leaves the dot unchanged.
     */
    public void handleMenuDot(String message) {
        try {
            if (message != null) {
                if (message.equalsIgnoreCase(Constants.SHOW_DOTS)) {
                    viewOps.showMenuDot();
                } else viewOps.hideMenuDot();
            }
        } catch (Exception e) {
            Utilities.log(e);

        }
    }

    /**
     * The loaders are hidden as soon as the callback fires, so they disappear even when no
     * categories are found and the method returns early.
     */
    @Override
    public void manageMenus(int companyId) {
        try {
            viewOps.showLoaders();
            sideMenuItemManager.loadMenuWithCategories(companyId, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    viewOps.hideLoaders();
                    if (response.isValid()) {
                        // A valid response is expected to carry an ArrayList<Category>. A null
                        // payload ends the call without updating the view.
                        categories = (ArrayList<Category>) response.getResponse();
                        if (categories == null) {
                            return;
                        }
                    } else {
                        // Fallback path: any invalid response loads the bundled menu.json and
                        // parses it into the same Category list type with Gson.
                        String jsonIn = Utilities.loadJSONFromAssets(appContext, "menu.json");
                        if (jsonIn == null) {
                            return;
                        } else {
                            Gson gson = new GsonBuilder().create();
                            Type type = new TypeToken<ArrayList<Category>>() {
                            }.getType();
                            categories = GsonInstrumentation.fromJson(gson, jsonIn, type);
                            if (categories == null) {
                                return;
                            }
                        }
                    }
                    // Both paths store the result in categories before rendering, so later
                    // searches filter whichever list was loaded last.
                    manageCategories(categories);
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * The first item decides the new state for the whole section. If it is visible, all items are
     * hidden; otherwise all are shown.
     */
    @Override
    public void manageSections(int position, List<? extends ArrayList<SideMenuItem>> itemsWithCategories) {
        try {
            // An out-of-range position skips the toggle, but the view is still asked to refresh
            // that position. For example, position 2 in a list of 2 calls only notifyAt(2).
            if (itemsWithCategories.size() > position) {
                ArrayList<SideMenuItem> itemsPerCategory = itemsWithCategories.get(position);
                if (itemsPerCategory != null && !itemsPerCategory.isEmpty()) {
                    if (itemsPerCategory.get(0).isVisible()) {
                        for (SideMenuItem menuItem : itemsPerCategory) {
                            menuItem.setVisible(false);
                        }
                    } else {
                        for (SideMenuItem menuItem : itemsPerCategory) {
                            menuItem.setVisible(true);
                        }
                    }
                }
            }
            viewOps.notifyAt(position);
        } catch (Exception e) {
            Utilities.log(e);

        }
    }

    /**
     * Delivered on the main thread, so the view calls below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent event) {
        try {
            if (event != null && event.getMessage() != null) {
                Utilities.log(AbstractChatPOpsImpl.class.getSimpleName(), String.valueOf(event.getMessageType()));
            }
            if (event.getMessage() != null) {
                switch (event.getMessageType()) {
                    // The event text itself is the show-or-hide flag for the menu dot.
                    case SHOW_DOT:
                        handleMenuDot(event.getMessage());
                        break;

                    // Re-reads the picture from the member captured at construction.
                    case REFRESH_SCREEN:
                        showMemberPicture();
                        break;

                    default:
                        break;
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The isRegistered check matters because EventBus throws if the same subscriber is registered
     * twice.
     */
    public void registerEventBus() {
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * A non-empty query filters the stored categories; a null or empty query restores the full
     * list through showDefaultItems.
     */
    @Override
    public void search(String newText) {
        try {
            if (Utilities.notNullOrEmpty(newText)) {
                // Filtering below removes items from categoriesSearched, the list returned by this
                // helper.
                categoriesSearched = (ArrayList<Category>) NorthstarJSON.getJsonEncodedObjectGson(categories, Category.class);
                if (categoriesSearched != null && !categoriesSearched.isEmpty()) {
                    for (Category category : categoriesSearched) {
                        if (category != null && !Utilities.isObjectNullOrEmpty(category.getMenuItems())) {
                            Iterator<SideMenuItem> iterator = category.getMenuItems().iterator();
                            while (iterator.hasNext()) {
                                SideMenuItem sideMenuItem = iterator.next();
                                if (sideMenuItem != null && sideMenuItem.getAppMenuItemName() != null) {
                                    // Matching items are forced visible so that results in a
                                    // collapsed section still appear. Items that are null or have
                                    // a null name are neither changed nor removed.
                                    sideMenuItem.setVisible(true);
                                    // Case-insensitive substring match on trimmed text. For
                                    // example, the query " Din " becomes "din", which keeps
                                    // "Dining" and drops "Spa".
                                    if (!sideMenuItem.getAppMenuItemName().trim().toLowerCase().contains(newText.trim().toLowerCase())) {
                                        iterator.remove();
                                    }
                                }
                            }
                        }
                    }
                    // Categories whose items were all filtered out are removed so that no empty
                    // section headers are shown.
                    if (!categoriesSearched.isEmpty()) {
                        Iterator<Category> iterator = categoriesSearched.iterator();
                        while (iterator.hasNext()) {
                            Category category = iterator.next();
                            if(category.getMenuItems()==null || category.getMenuItems().isEmpty()){
                                iterator.remove();
                            }
                        }
                        // If no category is left, the empty view is shown and the previous item
                        // list is not re-rendered.
                        if (!categoriesSearched.isEmpty()) {
                            manageCategories(categoriesSearched);
                        } else {
                            viewOps.showEmptyView();
                        }
                    }
                }
            } else {
                showDefaultItems();
            }

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Counterpart to the constructor's registration. Until this runs, the bus keeps this presenter
     * and keeps delivering events to it.
     */
    public void unRegisterBus() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
