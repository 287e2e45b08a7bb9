/*
 * Shows the user's buddies in one RecyclerView that switches between three tabs (buddies,
 * invitations and blocked buddies) and acts as the view half of a presenter. It implements
 * BuddiesVOps, creates a BuddiesPOpsImpl, forwards tab taps, search text and picker choices to it,
 * and renders the lists and counts handed back through the show* methods. A long press on a buddy
 * row stores a RecentMessage wrapper in a field and asks the presenter to manage the bottom action
 * picker. The contact, mute, unfriend, block and delete-chat actions then read that field. Setup
 * order matters: onCreate loads the settings, onCreateView binds the views, and onViewCreated
 * builds the adapters before the presenter is created.
 */
package com.normevo.commodorec.fragments.buddy.buddies;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.BuddiesAdapter;
import com.normevo.commodorec.adapters.BuddiesInvitationsAdapter;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.ChatConstants;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.buddy.abstractchat.ChatAbstractFragment;
import com.normevo.commodorec.fragments.buddy.chat.ChatFragment;
import com.normevo.commodorec.fragments.buddy.profile.ChatProfileFragment;
import com.normevo.commodorec.fragments.user.buddiesroaster.BuddiesRosterFragment;
import com.normevo.commodorec.model.chat.BuddyResponse;
import com.normevo.commodorec.model.chat.GroupResponse;
import com.normevo.commodorec.model.chat.InvitationResponse;
import com.normevo.commodorec.model.chat.MessageResponse;
import com.normevo.commodorec.model.chat.RecentMessage;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * Implements both click interfaces so the adapters can route row events here; onClick and
 * onLongClick dispatch on the view id and read the row's model from the view tag.
 */
public class BuddiesFragment extends BaseFragment implements View.OnClickListener, BuddiesVOps, View.OnLongClickListener {

    //region Variables
    private final String TOPBAR_TITLE = "Buddy List";
    /**
     * Search hints; each show* method sets the one for the list it attaches, so the hint always
     * names the tab currently on screen.
     */
    private final String LABEL_SEARCH_BUDDY = "Search Buddy";
    private final String LABEL_SEARCH_BLOCKED = "Search Blocked Friend";
    private final String LABEL_SEARCH_INVITATION = "Search Invitations";
    View view;
    @BindView(R.id.listRecentChat)
    RecyclerView listRecentChat;
    @BindView(R.id.edtSearch)
    AnyEditTextView edtSearch;
    @BindView(R.id.linRoot)
    LinearLayout linRoot;
    @BindView(R.id.linSearch)
    LinearLayout linSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.txtBuddy)
    AnyButtonView txtBuddy;
    @BindView(R.id.txtInvitations)
    AnyButtonView txtInvitations;
    @BindView(R.id.txtBlocked)
    AnyButtonView txtBlocked;

    @BindView(R.id.relRoot)
    RelativeLayout relRoot;
    @BindView(R.id.relInvitations)
    RelativeLayout relInvitations;
    /**
     * Row holding the tabs. initViews, hideBlocked and hideInvitations hide it when the
     * isShowBuddyList flag is set, and showBlockedPanel shows it again.
     */
    @BindView(R.id.linBuddiesOptions)
    LinearLayout linBuddiesOptions;
    /**
     * Bottom action picker for one buddy. Its visibility is the open or closed state that
     * showFriendPicker and hideAllPickers test before animating.
     */
    @BindView(R.id.viewGeneric)
    LinearLayout viewGeneric;

    @BindView(R.id.txtContactInfo)
    AnyTextView txtContactInfo;
    @BindView(R.id.txtMute)
    AnyTextView txtMute;
    @BindView(R.id.txtUnfriend)
    AnyTextView txtUnfriend;
    @BindView(R.id.txtBlock)
    AnyTextView txtBlock;
    @BindView(R.id.txtDeleteChat)
    AnyTextView txtDeleteChat;
    @BindView(R.id.txtCancel)
    AnyTextView txtCancel;
    @BindView(R.id.txtDeleteGroup)
    AnyTextView txtDeleteGroup;
    @BindView(R.id.txtSectionHeading)
    AnyTextView txtSectionHeading;
    /**
     * Badge with the number of pending invitations; showInvitationsCount sets it.
     */
    @BindView(R.id.txtTopInviationsCount)
    AnyTextView txtTopInviationsCount;

    /**
     * Option rows of the picker. showFriendPicker makes all of them visible except the
     * delete-group row.
     */
    @BindView(R.id.linContainerContactInfo)
    LinearLayout linContainerContactInfo;
    @BindView(R.id.linContainerMute)
    LinearLayout linContainerMute;
    @BindView(R.id.linContainerDeleteChat)
    LinearLayout linContainerDeleteChat;
    @BindView(R.id.linContainerBlock)
    LinearLayout linContainerBlock;
    @BindView(R.id.linContainerUnFriend)
    LinearLayout linContainerUnFriend;
    @BindView(R.id.linContainerDeleteGroup)
    LinearLayout linContainerDeleteGroup;
    @BindView(R.id.linContainerSection)
    LinearLayout linContainerSection;

    @BindView(R.id.divider6)
    View divider6;
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.divider3)
    View divider3;
    @BindView(R.id.divider4)
    View divider4;
    @BindView(R.id.divider5)
    View divider5;
    @BindView(R.id.divider7)
    View divider7;
    /**
     * Both adapters are created once in initViews and swapped onto listRecentChat by the show*
     * methods.
     */
    private BuddiesAdapter buddiesAdapter;
    private BuddiesInvitationsAdapter invitationsAdapter;
    private ChatConstants.BUDDY_OPTION selectedOption = ChatConstants.BUDDY_OPTION.BUDDY;


    /**
     * Lists given to the adapters at construction. The setters below can replace them before the
     * view exists, and showBuddies and showBlocked reassign buddies on each non-empty result.
     */
    private ArrayList<BuddyResponse> buddies = new ArrayList<>();
    private ArrayList<InvitationResponse> invitationResponses = new ArrayList<>();


    /**
     * Read from prefHelper in onCreate. initViews, hideBlocked and hideInvitations treat null as
     * the flag being off.
     */
    SettingsConfiguration settingsConfiguration;

    //endregion

    // region Object Variables
    BuddiesPOpsImpl presenter;

    /**
     * Set by onLongClick to wrap the pressed buddy. showFriendPicker and the picker actions read
     * the buddy from here, not from their arguments, so it stays the last long-pressed buddy until
     * the next long press.
     */
    private RecentMessage recentMessage;
    /**
     * Tag of the last long-pressed row, or null if that row had no tag.
     */
    private BuddyResponse buddy;
    //endregion

    // region Overridden Methods

    public static BaseFragment newInstance() {
        // Takes no arguments; the lists can be supplied afterwards through setRecentMessages and
        // setInvitationResponses.
        return new BuddiesFragment();

    }

    /**
     * Returns the field itself, which initViews hands to buddiesAdapter.
     */
    public ArrayList<BuddyResponse> getBuddies() {
        return buddies;
    }

    public ArrayList<InvitationResponse> getInvitationResponses() {
        return invitationResponses;
    }

    @Override
    protected void applyFragmentTheme() {
        // All theme calls share one try, so a failure anywhere in the theme chain is logged
        // instead of crashing. The calls after the failing one in this block are then skipped.
        try {
            relRoot.setBackgroundColor(Color.WHITE);
            getDrawable(R.drawable.ic_under_line_field);
            themeManager.applyPrimaryColor(linSearch);
            themeManager.applyIconsColorFilter(imgSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

            themeManager.applyPrimaryFontColor(txtSectionHeading);

            // The Blocked and Invitations tabs start with the primary colour as their second
            // colour; showMarked later gives unselected tabs the background colour instead.
            BaseApplication.themeManager.setButtonBackground(txtBlocked, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getPrimaryColor(), BaseApplication.theme.getPalette().getDividerColor());
            BaseApplication.themeManager.setButtonBackground(txtInvitations, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getPrimaryColor(), BaseApplication.theme.getPalette().getDividerColor());


            // Picker labels use a fixed black font colour rather than a theme colour.
            themeManager.applyCustomFontColor(txtCancel, "#000000");
            themeManager.applyCustomFontColor(txtBlock, "#000000");

            themeManager.applyPrimaryColor(linContainerSection);
            themeManager.applyCustomFontColor(txtContactInfo, "#000000");
            themeManager.applyCustomFontColor(txtDeleteChat, "#000000");
            themeManager.applyCustomFontColor(txtDeleteGroup, "#000000");
            themeManager.applyCustomFontColor(txtMute, "#000000");
            themeManager.applyCustomFontColor(txtUnfriend, "#000000");


            themeManager.applyAccentFontColor(txtTopInviationsCount);
            themeManager.applyPrimaryFontColor(edtSearch);


        } catch (Exception ex) {
            Utilities.log(ex);
        }


    }

    @Override
    public void initViews() {
        try {

            // Vertical, non-reversed list with a divider between rows.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            listRecentChat.setLayoutManager(layoutManager);
            listRecentChat.addItemDecoration(new DividerItemDecoration(this.getContext(), LinearLayoutManager.VERTICAL));
            // The fragment is passed as listener because it implements both View.OnClickListener
            // and View.OnLongClickListener. The adapters get the buddies and invitationResponses
            // lists as they stand at this moment.
            buddiesAdapter = new BuddiesAdapter(getActivity(), getBuddies(), BuddiesFragment.this, this, getMainActivity().getChatConfigurations());
            invitationsAdapter = new BuddiesInvitationsAdapter(getActivity(), getInvitationResponses(), BuddiesFragment.this);
            // Buddies is the starting tab, so its adapter is attached first.
            listRecentChat.setAdapter(buddiesAdapter);
            // The badge starts from the count kept by the parent, which must be a
            // ChatAbstractFragment. Any other parent throws ClassCastException, which the catch
            // logs, and the settings check below is then skipped.
            showInvitationsCount(((ChatAbstractFragment) getParentFragment()).getBuddiesInvitationsCount());

            // With isShowBuddyList set, the tab row is hidden and only the buddy list can be
            // reached.
            if (settingsConfiguration != null && settingsConfiguration.isShowBuddyList()) {
                linBuddiesOptions.setVisibility(View.GONE);

            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void initPresenters() {
        try {
            // Created after initViews, so any show* callback on this view finds the adapters
            // already built.
            presenter = new BuddiesPOpsImpl(getMainActivity(), this, getMainActivity().getChatConfigurations(), getMemberId());
            presenter.configureInvitations();
            presenter.getBuddies();
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    @Override
    public void showGroups(ArrayList<GroupResponse> recentMessages) {

    }

    @Override
    public void deleteGroup(int position) {

    }

    @Override
    public void showSearchBar() {
    }

    @Override
    public void showMessage(String message) {
        showInfoDialog(message);
    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    @Override
    public void hideSearchBar() {
    }

    @Override
    public void showFriendPicker(BuddyResponse messageResponse) {
        try {
            // Acts only while the picker is closed, so a second long press while it is open
            // changes nothing here.
            if (viewGeneric.getVisibility() == View.GONE) {
                linContainerDeleteChat.setVisibility(View.VISIBLE);
                linContainerBlock.setVisibility(View.VISIBLE);
                linContainerMute.setVisibility(View.VISIBLE);
                linContainerContactInfo.setVisibility(View.VISIBLE);
                linContainerUnFriend.setVisibility(View.VISIBLE);

                linContainerDeleteGroup.setVisibility(View.GONE);
                // Reads recentMessage, which onLongClick sets just before presenter.managePicker.
                // If it is null, the NullPointerException is logged and the picker stays closed.
                txtSectionHeading.setText(recentMessage.getBuddy().getName());
                // When isNotify is true the label reads Mute, otherwise UnMute; the mute action
                // itself always calls presenter.mute.
                if (recentMessage.getBuddy().isNotify()) {
                    txtMute.setText("Mute");
                } else {
                    txtMute.setText("UnMute");
                }

                if (recentMessage.getBuddy().isYouBlockedBuddy()) {
                    txtBlock.setText("Unblock");
                } else {
                    txtBlock.setText("Block");
                }

                // For a buddy this user blocked, the mute, unfriend and delete-chat labels are
                // hidden while their container rows stay visible, leaving contact info and
                // Unblock.
                if (recentMessage.getBuddy().isYouBlockedBuddy()) {
                    txtMute.setVisibility(View.GONE);
                    txtUnfriend.setVisibility(View.GONE);
                    txtDeleteChat.setVisibility(View.GONE);


                } else {
                    txtMute.setVisibility(View.VISIBLE);
                    txtUnfriend.setVisibility(View.VISIBLE);
                    txtDeleteChat.setVisibility(View.VISIBLE);

                }

                // getMainActivity() is null when there is no DockActivity; then the
                // exception is logged and the picker is not shown.
                showPicker(viewGeneric, getMainActivity().animSlideInBottom);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showGroupPicker(GroupResponse group) {

    }

    @Override
    public void hideFriendPicker() {
        hideAllPickers();
    }

    @Override
    public void hideGroupPicker() {
        hideAllPickers();
    }

    @Override
    public void showInvitations(ArrayList<InvitationResponse> invitationsList) {
        try {
            // Setting the adapter to null first detaches the old adapter. The invitations adapter
            // is then refilled and the badge follows the list size: three invitations show 3,
            // while an empty or null list clears the adapter and hides the badge.
            edtSearch.setHint(LABEL_SEARCH_INVITATION);

            listRecentChat.setAdapter(null);

            listRecentChat.setAdapter(invitationsAdapter);
            if (invitationsList != null && !invitationsList.isEmpty()) {
                invitationsAdapter.addAll(invitationsList);
                showInvitationsCount(invitationsList.size());
            } else {
                invitationsAdapter.clear();
                showInvitationsCount(0);
            }


        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    @Override
    public void showBlocked(ArrayList<BuddyResponse> buddies) {
        try {
            edtSearch.setHint(LABEL_SEARCH_BLOCKED);
            listRecentChat.setAdapter(null);

            listRecentChat.setAdapter(buddiesAdapter);

            // A non-empty result makes sure the Blocked tab is visible. An empty or null one
            // clears the list and calls hideBlocked, which removes the Blocked tab and, with
            // isShowBuddyList, the whole tab row.
            if (buddies != null && !buddies.isEmpty()) {
                if (txtBlocked.getVisibility() == View.GONE) {
                    txtBlocked.setVisibility(View.VISIBLE);
                }
                // The field now points at the presenter's list, while buddiesAdapter keeps the
                // list it was built with and receives the items through addAll.
                this.buddies = buddies;
                buddiesAdapter.addAll(buddies);
            } else {
                buddiesAdapter.clear();
                hideBlocked();
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    @Override
    public void showBuddies(ArrayList<BuddyResponse> buddies) {
        try {
            edtSearch.setHint(LABEL_SEARCH_BUDDY);

            listRecentChat.setAdapter(null);
            listRecentChat.setAdapter(buddiesAdapter);

            // Only a non-empty result replaces the field and goes to presenter.saveBuddies. An
            // empty or null result just clears the adapter and leaves the previous field
            // unchanged.
            if (buddies != null && !buddies.isEmpty()) {
                this.buddies = buddies;
                buddiesAdapter.addAll(buddies);
                presenter.saveBuddies(buddies);
            } else {
                buddiesAdapter.clear();
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    @Override
    public void showInvitationsCount(int count) {
        try {
            // Zero or a negative count hides the badge; a count of 12 shows the text 12.
            if (count > 0) {
                txtTopInviationsCount.setVisibility(View.VISIBLE);
                txtTopInviationsCount.setText(Integer.toString(count));
            } else {
                txtTopInviationsCount.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    @Override
    public void showInvitationsCountForBuddies() {
        try {
            // Reloads the badge from the parent ChatAbstractFragment, the same source initViews
            // uses.
            showInvitationsCount(((ChatAbstractFragment) getParentFragment()).getBuddiesInvitationsCount());
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Replaces the buddies list. Only a call before onViewCreated reaches buddiesAdapter, because
     * initViews builds the adapter from the list that is current at that time.
     */
    public void setRecentMessages(ArrayList<BuddyResponse> recentMessages) {
        this.buddies = recentMessages;
    }

    public void setInvitationResponses(ArrayList<InvitationResponse> invitationResponses1) {
        this.invitationResponses = invitationResponses1;
    }

    //endregion

    // region Android Methods

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initViews must run before initPresenters: the adapters must exist before the presenter
        // is created and starts loading.
        super.onViewCreated(view, savedInstanceState);

        initViews();
        initPresenters();
    }

    @Override
    public void showMarked(ChatConstants.BUDDY_OPTION option) {
        // Highlights the chosen tab. It gets the default button background and the primary font
        // colour, while the other two tabs get the accent, background and divider colours with the
        // background font colour.
        switch (option) {
            case BUDDY: {
                Button buttonObject = txtBuddy;
                BaseApplication.themeManager.setButtonBackground(buttonObject);
                BaseApplication.themeManager.setButtonBackground(txtBlocked, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getBackgroundColor(), BaseApplication.theme.getPalette().getDividerColor());
                BaseApplication.themeManager.setButtonBackground(txtInvitations, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getBackgroundColor(), BaseApplication.theme.getPalette().getDividerColor());


                txtInvitations.setTextColor(Color.parseColor(theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
                txtBlocked.setTextColor(Color.parseColor(theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));


                txtBuddy.setTextColor(Color.parseColor(theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));

                break;
            }
            case INVITATIONS: {
                Button buttonObject = txtInvitations;
                BaseApplication.themeManager.setButtonBackground(buttonObject);
                BaseApplication.themeManager.setButtonBackground(txtBlocked, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getBackgroundColor(), BaseApplication.theme.getPalette().getDividerColor());
                BaseApplication.themeManager.setButtonBackground(txtBuddy, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getBackgroundColor(), BaseApplication.theme.getPalette().getDividerColor());

                txtBuddy.setTextColor(Color.parseColor(theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
                txtBlocked.setTextColor(Color.parseColor(theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));


                txtInvitations.setTextColor(Color.parseColor(theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));

                break;
            }
            case BLOCKED: {
                Button buttonObject = txtBlocked;
                BaseApplication.themeManager.setButtonBackground(buttonObject);
                BaseApplication.themeManager.setButtonBackground(txtBuddy, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getBackgroundColor(), BaseApplication.theme.getPalette().getDividerColor());
                BaseApplication.themeManager.setButtonBackground(txtInvitations, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getBackgroundColor(), BaseApplication.theme.getPalette().getDividerColor());

                txtBuddy.setTextColor(Color.parseColor(theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
                txtInvitations.setTextColor(Color.parseColor(theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));

                txtBlocked.setTextColor(Color.parseColor(theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));

                break;
            }
        }
    }

    @Override
    public void showUnMarked(ChatConstants.BUDDY_OPTION option) {
        switch (option) {
            case BUDDY: {

                break;
            }
            case INVITATIONS: {

                break;
            }
            case BLOCKED: {

                break;
            }
        }
    }

    @Override
    protected void setEventListeners() {
        // Each tab only asks the presenter for its data; nothing in these listeners changes the
        // list, hint or highlight directly.
        txtBuddy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.getBuddies();
            }
        });
        txtInvitations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.getInvitations();
            }
        });
        txtBlocked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.getBlocked();
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Runs after every edit, so each keystroke, and clearing the field, sends the
                    // full current text to presenter.search.
                    presenter.search(s.toString());
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
            }
        });

        txtContactInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // recentMessage stays null until the first long press; before that, this item
                    // does nothing.
                    if (recentMessage != null) {
                        replaceFragment(ChatProfileFragment.newInstance(recentMessage.getBuddy(), false));
                        hideAllPickers();
                    }
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
            }
        });
        txtMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The presenter decides between muting and unmuting; the picker closes right
                    // after the request.
                    presenter.mute(recentMessage);
                    hideAllPickers();
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
            }
        });

        txtUnfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The name is read before the dialog so it can appear in the question. YES
                    // unfriends, reloads the list with getBuddies and closes the picker; NO does
                    // nothing and leaves the picker open.
                    String nameOfBuddy = recentMessage.getBuddy().getName();

                    showInfoDialog("", "Are you Sure?" + '\n' + "You want to remove " + nameOfBuddy, "YES", "NO", new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object element) {
                            if (recentMessage != null) {
                                presenter.unFriend(recentMessage);
                                presenter.getBuddies();
                                hideAllPickers();
                            }
                        }
                    }, new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object element) {

                        }
                    });

                } catch (Exception ex) {
                    Utilities.log(ex);
                }
            }
        });
        txtBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    if (recentMessage != null) {
                        // The same item blocks or unblocks depending on isYouBlockedBuddy,
                        // matching the label chosen in showFriendPicker. Both paths ask for
                        // confirmation, and only YES reaches the presenter and closes the picker.
                        if (recentMessage.getBuddy().isYouBlockedBuddy()) {
                            String nameOfBuddy = recentMessage.getBuddy().getName();
                            showInfoDialog("", "Are you Sure?" + '\n' + "You want to unblock " + nameOfBuddy, "YES", "NO", new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object element) {
                                    presenter.unBlock(recentMessage);
                                    hideAllPickers();
                                }
                            }, new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object element) {

                                }
                            });
                        } else {
                            String nameOfBuddy = recentMessage.getBuddy().getName();

                            showInfoDialog("", "Are you Sure?" + '\n' + "You want to block " + nameOfBuddy, "YES", "NO", new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object element) {
                                    presenter.block(recentMessage);
                                    hideAllPickers();
                                }
                            }, new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object element) {

                                }
                            });
                        }

                    }
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
            }
        });
        txtDeleteChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Asks for confirmation first: YES deletes the chat through the presenter and
                    // closes the picker, while NO leaves the picker open.
                    String nameOfBuddy = recentMessage.getBuddy().getName();

                    showInfoDialog("", "Are you Sure?" + '\n' + "You want to Delete all chats with " + nameOfBuddy, "YES", "NO", new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object element) {
                            presenter.deleteChat(recentMessage);
                            hideAllPickers();
                        }
                    }, new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object element) {

                        }
                    });


                } catch (Exception ex) {
                    Utilities.log(ex);
                }
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    hideFriendPicker();
                    hideAllPickers();
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
            }
        });


    }

    @Override
    public void hideAllPickers() {
        try {
            // The visibility check keeps an already hidden picker from running the slide-out
            // again; the animation comes from getMainActivity.
            if (viewGeneric.getVisibility() == View.VISIBLE) {
                hidePicker(viewGeneric, getMainActivity().animSlideOutBottom);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void hideBlocked() {
        try {
            // With isShowBuddyList set, the whole tab row is hidden if it was showing. In every
            // case the Blocked tab itself is hidden.
            if (settingsConfiguration != null && settingsConfiguration.isShowBuddyList()) {
                if (linBuddiesOptions != null && linBuddiesOptions.getVisibility() == View.VISIBLE) {
                    linBuddiesOptions.setVisibility(View.GONE);

                }
            }

            txtBlocked.setVisibility(View.GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showBlockedPanel() {
        try {
            // Reverses hideBlocked: the tab row and the Blocked tab are made visible again.
            if (linBuddiesOptions != null && linBuddiesOptions.getVisibility() == View.GONE) {
                linBuddiesOptions.setVisibility(View.VISIBLE);
            }

            txtBlocked.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void hideInvitations() {
        try {
            // With isShowBuddyList set, the tab row is hidden only while txtBlock is gone. The
            // relInvitations area is hidden in every case.
            if (settingsConfiguration != null && settingsConfiguration.isShowBuddyList()) {
                if (linBuddiesOptions != null && linBuddiesOptions.getVisibility() == View.VISIBLE) {
                    if (txtBlock.getVisibility() == View.GONE) {
                        linBuddiesOptions.setVisibility(View.GONE);
                    }
                }
            }
            relInvitations.setVisibility(View.GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void onClick(View v) {
        // Accept and reject come from invitation rows; each reads the InvitationResponse from the
        // view tag and passes INVITATIONS as the current tab.
        switch (v.getId()) {
            case R.id.btnAccept:

                try {
                    InvitationResponse invitationResponse = (InvitationResponse) v.getTag();
                    presenter.accept(invitationResponse, ChatConstants.BUDDY_OPTION.INVITATIONS);
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
                break;
            case R.id.btnReject:
                try {
                    InvitationResponse invitationResponse = (InvitationResponse) v.getTag();
                    presenter.reject(invitationResponse, ChatConstants.BUDDY_OPTION.INVITATIONS);
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
                break;
            case R.id.linRoot:
                try {
                    BuddyResponse buddy = (BuddyResponse) v.getTag();
                    BaseFragment fragment;
                    // Without isShowBuddyList, a row tap opens the chat with that buddy; with it,
                    // the buddy's profile opens. An untagged row returns before any navigation,
                    // and a null settingsConfiguration throws here and is logged.
                    if (!settingsConfiguration.isShowBuddyList()) {
                        if (buddy == null) {
                            return;
                        }
                        fragment = ChatFragment.newInstance(buddy, false);

                    } else {
                        if (buddy == null) {
                            return;
                        }
                        fragment = ChatProfileFragment.newInstance(buddy, false);
                    }
                    replaceFragment(fragment);

                } catch (Exception ex) {
                    Utilities.log(ex);
                }
                break;
            default:

                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read here, before the view exists, so initViews and the handlers can test
        // isShowBuddyList. This field is not refreshed while the fragment lives.
        settingsConfiguration = prefHelper.getSettingsConfiguration();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false the container attaches the view; ButterKnife then fills the
        // bound fields from it.
        view = inflater.inflate(R.layout.fragment_buddies_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void getArgumentsData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter's bus registration is released together with the view it draws into.
        presenter.unRegisterBus();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The title and the add-friend action are applied again each time this fragment resumes.
        setCustomTopBar(getCustomTopBar());


    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        if (topBar != null) {
            topBar.setTitle(TOPBAR_TITLE);
            // The right-hand icon opens BuddiesRosterFragment on top of this screen.
            topBar.setRightMenuClickListener(R.drawable.ic_add_friend, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        replaceFragment(BuddiesRosterFragment.newInstance(0, 0));
                    } catch (Exception ex) {
                        Utilities.log(ex);
                    }

                }
            });
        }
    }

    @Override
    public boolean onLongClick(View v) {

        // Only buddy rows react, and only when isShowBuddyList is off; the flag is read fresh from
        // prefHelper here. The buddy is wrapped in a RecentMessage with a new
        // MessageResponse(false), since the picker actions pass a RecentMessage to the presenter,
        // and presenter.managePicker decides what to show.
        switch (v.getId()) {
            case R.id.linRoot:
                try {
                    buddy = (BuddyResponse) v.getTag();
                    if (buddy != null) {
                        if (!prefHelper.getSettingsConfiguration().isShowBuddyList()) {
                            recentMessage = new RecentMessage();
                            recentMessage.setMessage(new MessageResponse(false));
                            recentMessage.setBuddy(buddy);
                            presenter.managePicker(buddy);
                        }

                    }
                } catch (Exception ex) {
                    Utilities.log(ex);
                }

                break;
        }
        // Returns true for every view, so the long press is always consumed even when nothing
        // happened.
        return true;
    }


    //endregion

}
