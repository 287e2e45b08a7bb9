/*
 * Shows the member's chat groups and pending group invitations in one list, and opens a slide-up
 * option sheet for a long-pressed group. BuddiesPOpsImpl does the data work and reports back
 * through the BuddiesVOps callbacks (showGroups, showInvitations, showGroupPicker,
 * showInvitationsCount and the like), and this fragment fills adapters and toggles views in
 * response. The order of setup matters: onCreate loads the settings and chat configurations,
 * onCreateView binds the views, and onViewCreated builds the adapters before it creates the
 * presenter. A long press stores the group in recentMessage, and every option row in the sheet
 * then acts on that stored value. onDestroyView unregisters the presenter from its bus.
 */
package com.normevo.commodorec.fragments.buddy.buddies;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.normevo.commodorec.adapters.BuddiesInvitationsAdapter;
import com.normevo.commodorec.adapters.GroupsChatAdapter;
import com.normevo.commodorec.callbacks.OnClickListenerWithData;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.ChatConstants;
import com.normevo.commodorec.dialogs.GenericConfirmationDialogWithText;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.buddy.abstractchat.ChatAbstractFragment;
import com.normevo.commodorec.fragments.buddy.buddygroup.creategroup.CreateBuddyGroupFragment;
import com.normevo.commodorec.fragments.buddy.chat.ChatFragment;
import com.normevo.commodorec.model.chat.BuddyResponse;
import com.normevo.commodorec.model.chat.GroupResponse;
import com.normevo.commodorec.model.chat.InvitationResponse;
import com.normevo.commodorec.model.chat.MessageResponse;
import com.normevo.commodorec.model.chat.RecentMessage;
import com.normevo.commodorec.model.member.ChatConfigurations;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * Acts as its own click and long-click listener: initViews hands this instance to the adapters,
 * and onClick and onLongClick dispatch on the id of the view that was touched.
 */
public class GroupsFragment extends BaseFragment implements View.OnClickListener, BuddiesVOps, View.OnLongClickListener {

    /**
     * Shows either the groups adapter or the invitations adapter; showGroups and showInvitations
     * swap between them.
     */
    @BindView(R.id.listRecentChat)
    RecyclerView listRecentChat;

    @BindView(R.id.linContainerDeleteChat)
    LinearLayout linContainerDeleteChat;
    @BindView(R.id.linContainerDeleteGroup)
    LinearLayout linContainerDeleteGroup;

    View view;
    /**
     * Set in initPresenters. Every listener and callback that reaches the presenter runs after
     * onViewCreated has created it.
     */
    BuddiesPOpsImpl presenter;

    /**
     * Both configurations are loaded in onCreate. initViews reads them when it builds the groups
     * adapter, and setCustomTopBar reads chatConfigurations, so they must be set before the view
     * is created.
     */
    SettingsConfiguration settingsConfiguration;
    ChatConfigurations chatConfigurations;

    @BindView(R.id.linRoot)
    LinearLayout linRoot;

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
    @BindView(R.id.divider6)
    View divider6;
    @BindView(R.id.divider7)
    View divider7;


    @BindView(R.id.txtBlocked)
    AnyButtonView txtBlocked;

    @BindView(R.id.txtGroup)
    AnyButtonView txtGroup;


    @BindView(R.id.txtTopInviationsCount)
    AnyTextView txtTopInviationsCount;


    @BindView(R.id.linBuddiesOptions)
    LinearLayout linBuddiesOptions;

    @BindView(R.id.relRoot)
    RelativeLayout relRoot;

    /**
     * The bottom option sheet. Its visibility is the toggle that showGroupPicker and
     * hideAllPickers test before they animate it.
     */
    @BindView(R.id.viewGeneric)
    LinearLayout viewGeneric;

    @BindView(R.id.txtMute)
    AnyTextView txtMute;
    @BindView(R.id.txtContactInfo)
    AnyTextView txtContactInfo;
    @BindView(R.id.txtBlock)
    AnyTextView txtBlock;

    @BindView(R.id.txtDeleteChat)
    AnyTextView txtDeleteChat;
    @BindView(R.id.txtUnfriend)
    AnyTextView txtUnfriend;
    @BindView(R.id.txtDeleteGroup)
    AnyTextView txtDeleteGroup;
    @BindView(R.id.txtCancel)
    AnyTextView txtCancel;

    @BindView(R.id.txtSectionHeading)
    AnyTextView txtSectionHeading;

    private ChatConstants.BUDDY_OPTION selectedOption = ChatConstants.BUDDY_OPTION.GROUPS;

    /**
     * The group whose row was last long-pressed, kept until the next long press.
     */
    private GroupResponse group;
    @BindView(R.id.edtSearch)
    AnyEditTextView edtSearch;

    /**
     * Title for the top bar, and search hints that showGroups and showInvitations switch between.
     */
    private final String TOPBAR_TITLE = "Groups";
    private final String LABEL_SEARCH_GROUP = "Search Group";
    private final String LABEL_SEARCH_INVITATION = "Search Invitations";

    @BindView(R.id.linContainerMute)
    LinearLayout linContainerMute;

    @BindView(R.id.linContainerSection)
    LinearLayout linContainerSection;

    @BindView(R.id.txtInvitations)
    AnyButtonView txtInvitations;

    @BindView(R.id.linContainerBlock)
    LinearLayout linContainerBlock;
    @BindView(R.id.linContainerContactInfo)
    LinearLayout linContainerContactInfo;
    @BindView(R.id.linContainerUnFriend)
    LinearLayout linContainerUnFriend;

    @BindView(R.id.linSearch)
    LinearLayout linSearch;

    @BindView(R.id.imgSearch)
    ImageView imgSearch;

    /**
     * Takes no arguments, which is why getArgumentsData has nothing to read.
     */
    public static BaseFragment newInstance() {
        return new GroupsFragment();
    }

    private BuddiesInvitationsAdapter invitationsAdapter;
    /**
     * Labels that showGroupPicker puts on the contact-info row and the block row, so those shared
     * rows read as group actions.
     */
    private final String LABEL_GROUP_EDIT_NAME = "Edit name";
    private final String LABEL_GROUP_LEAVE = "Leave";
    /**
     * Built on a long press. It wraps the selected group with a message object so the presenter
     * calls that take a RecentMessage can act on a group. Each option-sheet handler reads it.
     */
    private RecentMessage recentMessage;
    private GroupResponse groupResponse;

    /**
     * The whole body runs in one try, so an exception partway through leaves the later views
     * unstyled and is only logged.
     */
    @Override
    protected void applyFragmentTheme(){
        try {
            relRoot.setBackgroundColor(Color.WHITE);
            themeManager.applyCustomFontColor(txtCancel, "#000000");
            themeManager.applyCustomFontColor(txtBlock, "#000000");
            themeManager.applyCustomFontColor(txtContactInfo, "#000000");
            themeManager.applyCustomFontColor(txtDeleteChat, "#000000");
            themeManager.applyCustomFontColor(txtDeleteGroup, "#000000");
            themeManager.applyCustomFontColor(txtMute, "#000000");
            themeManager.applyCustomFontColor(txtSectionHeading, "#000000");
            themeManager.applyPrimaryColor(linSearch);
            // The search icon is tinted with the font background colour, not the primary colour.
            themeManager.applyIconsColorFilter(imgSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            themeManager.applyPrimaryFontColor(txtSectionHeading);
            themeManager.applyPrimaryColor(linContainerSection);
            // All three tabs start with the same background. showMarked later recolours the
            // selected tab.
            themeManager.setButtonBackground(txtBlocked, theme.getPalette().getAccentColor(), theme.getPalette().getPrimaryColor(), theme.getPalette()
                    .getDividerColor());
            themeManager.setButtonBackground(txtGroup, theme.getPalette().getAccentColor(), theme.getPalette().getPrimaryColor(), theme.getPalette()
                    .getDividerColor());
            themeManager.setButtonBackground(txtInvitations, theme.getPalette().getAccentColor(), theme.getPalette().getPrimaryColor(), theme.getPalette()
                    .getDividerColor());
            themeManager.applyAccentFontColor(txtTopInviationsCount);
            themeManager.applyPrimaryFontColor(edtSearch);

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void getArgumentsData() {
    }

    /**
     * Does nothing. Groups are deleted through the delete-group row, which calls
     * presenter.deleteGroup with recentMessage.
     */
    @Override
    public void deleteGroup(int position) {
    }

    /**
     * Returns the held list itself. initViews passes this same reference to the groups adapter.
     */
    public ArrayList<GroupResponse> getGroups() {
        return groups;
    }

    /**
     * Start out empty, so the adapters built in initViews get non-null lists before any data
     * arrives.
     */
    private ArrayList<GroupResponse> groups = new ArrayList<>();
    private ArrayList<InvitationResponse> invitationResponses = new ArrayList<>();

    /**
     * Slides the sheet out only while it is visible, so repeated calls from several handlers do
     * not replay the exit animation.
     */
    @Override
    public void hideAllPickers() {
        try {
            if (viewGeneric.getVisibility() == View.VISIBLE) {
                hidePicker(viewGeneric,
                        getMainActivity().animSlideOutBottom);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * This screen has no blocked tab, so the call only writes a log entry.
     */
    @Override
    public void hideBlocked() {
        Utilities.logSystem(new RuntimeException().getMessage());
    }

    @Override
    public void hideFriendPicker() {
        hideAllPickers();
    }

    @Override
    public void hideGroupPicker() {
        hideAllPickers();
    }

    /**
     * Hides the whole tab bar, linBuddiesOptions, not just the invitations tab.
     */
    @Override
    public void hideInvitations() {

        try {

            linBuddiesOptions.setVisibility(View.GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    /**
     * The search bar stays as the layout shows it, and showSearchBar below is empty as well.
     */
    @Override
    public void hideSearchBar() {
    }

    public ArrayList<InvitationResponse> getInvitationResponses() {
        return invitationResponses;
    }

    /**
     * Replaces the reference only. initViews hands whichever list is held at that moment to the
     * invitations adapter.
     */
    public void setInvitationResponses(ArrayList<InvitationResponse> invitationResponses) {
        this.invitationResponses = invitationResponses;
    }

    /**
     * Runs after initViews because presenter callbacks such as showGroups use the adapters built
     * there. Invitations are configured before the first groups load is requested. If construction
     * throws, the error is only logged and presenter stays unset.
     */
    @Override
    public void initPresenters() {
        try {
            presenter = new BuddiesPOpsImpl(getMainActivity(), this, getMainActivity().getChatConfigurations(), getMemberId());
            presenter.configureInvitations();
            presenter.getGroups();
        } catch (Exception e) {
            Utilities.log(e);

        }

    }

    private GroupsChatAdapter buddiesAdapter;

    @Override
    public void initViews() {

        // A vertical list that is not reversed, with a divider line drawn between rows.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listRecentChat.setLayoutManager(manager);
        listRecentChat.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        // The fragment is passed twice, once as the click listener and once as the long-click
        // listener. Building this adapter depends on the configurations loaded in onCreate.
        buddiesAdapter = new GroupsChatAdapter(getActivity(), getGroups(), this, this, settingsConfiguration.getNskey(), transferUtility, chatConfigurations.getBucketName());

        invitationsAdapter = new BuddiesInvitationsAdapter(getActivity(), getInvitationResponses(), this);

        listRecentChat.setAdapter(buddiesAdapter);

        // Seeds the badge from the parent's count before any invitations load. The cast needs a
        // ChatAbstractFragment parent, and initViews has no try, so any other parent throws here.
        showInvitationsCount(((ChatAbstractFragment) getParentFragment()).getGroupsInvitationsCount());

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Rows and invitation buttons carry their model object as the view tag, and each case reads
     * that tag back.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.linRoot:

                try {
                    // A tag that is not a GroupResponse fails this cast, and the outer catch logs
                    // the error. A null tag is skipped without opening anything.
                    groupResponse = (GroupResponse) v.getTag();
                    if (groupResponse != null) {
                        try {
                            replaceFragment(ChatFragment.newInstance(groupResponse, true));
                        } catch (Exception e) {
                            Utilities.log(e);
                        }
                    }
                } catch (Exception e) {
                    Utilities.log(e);
                }
                break;

            case R.id.btnAccept:
                try {
                    InvitationResponse invitationResponse = (InvitationResponse) v.getTag();
                    // Accept and reject both pass GROUP_INVITATIONS as the option, along with the
                    // tagged invitation.
                    presenter.accept(invitationResponse, ChatConstants.BUDDY_OPTION.GROUP_INVITATIONS);
                } catch (Exception e) {
                    Utilities.log(e);
                }

                break;

            case R.id.btnReject:
                try {
                    InvitationResponse invitationResponse = (InvitationResponse) v.getTag();
                    presenter.reject(invitationResponse, ChatConstants.BUDDY_OPTION.GROUP_INVITATIONS);
                } catch (Exception e) {
                    Utilities.log(e);
                }
                break;

        }

    }

    /**
     * Reads the configurations before any view exists, so initViews and setCustomTopBar can use
     * them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsConfiguration = prefHelper.getSettingsConfiguration();
        chatConfigurations = getMainActivity().getChatConfigurations();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the layout shared with the buddies screen. setEventListeners and
        // showGroupPicker then hide or relabel the parts this screen does not use.
        view = inflater.inflate(R.layout.fragment_buddies_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops bus events from reaching views that are being torn down.
        presenter.unRegisterBus();
    }

    /**
     * Always returns true, so the long press is consumed and no ordinary click fires after it.
     */
    @Override
    public boolean onLongClick(View view) {

        switch (view.getId()) {

            case R.id.linRoot:
                try {
                    group = (GroupResponse) view.getTag();
                    if (group != null) {
                        recentMessage = new RecentMessage();
                        // The delete-group and leave handlers test getMessage().isGroupMsg(), so
                        // this message object decides whether those branches run for the stored
                        // group.
                        recentMessage.setMessage(new MessageResponse(true));
                        recentMessage.setGroup(group);
                        presenter.managePicker(group);
                    }
                } catch (Exception e) {
                    Utilities.log(e);
                }
                break;
        }
        return true;
    }

    /**
     * Reapplies the title and menu icon each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        setCustomTopBar(getCustomTopBar());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initViews must run before initPresenters, because the presenter's first getGroups result
        // is delivered into buddiesAdapter.
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initPresenters();

    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // Clears any right icon first. The new-group icon is added back below only when group
        // creation is allowed.
        customTopBar.hideRightIcon();
        customTopBar.setTitle(TOPBAR_TITLE);

        // Either permission is enough: admin groups or buddy groups.
        if (Utilities.isCreateAdminGroup(chatConfigurations) || Utilities.isCreateBuddyGroup(chatConfigurations)) {
            customTopBar.setRightMenuClickListener(R.drawable.ic_new_group, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        replaceFragment(CreateBuddyGroupFragment.newInstance(null));
                    } catch (Exception e) {
                        Utilities.log(e);
                    }
                }
            });
        }
    }

    /**
     * Adapts the shared tab bar to this screen. The blocked tab is hidden, the first tab is
     * labelled Groups, and the two visible tabs reload their lists through the presenter.
     */
    @Override
    protected void setEventListeners() {
        txtBlocked.setVisibility(View.GONE);
        txtGroup.setText("Groups");
        txtGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.getGroups();

                hideKeyboard();
            }
        });
        txtInvitations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.getGroupInvitations();
                hideKeyboard();
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                try {
                    // Every edit is forwarded, including the empty string left when the field is
                    // cleared.
                    presenter.search(editable.toString());
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }
        });

        txtDeleteGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // With no long-pressed group there is nothing to delete, so no dialog opens.
                    if (recentMessage == null || recentMessage.getGroup() == null) {
                        return;
                    }
                    String name = recentMessage.getGroup().getGroupName();
                    showInfoDialog("", "Are you Sure?\nYou want to delete " + name, "YES", "NO", new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            // Only a stored message flagged as a group message leads to deletion.
                            // The NO callback does nothing.
                            if (recentMessage.getMessage() != null && recentMessage.getMessage().isGroupMsg()) {
                                presenter.deleteGroup(recentMessage);
                            }
                        }
                    }, new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {

                        }
                    });
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }
        });

        txtContactInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (recentMessage == null) {
                        return;
                    }
                    // Closes the sheet first so the rename dialog is not shown on top of it.
                    hideAllPickers();
                    GenericConfirmationDialogWithText genericConfirmationDialog = new GenericConfirmationDialogWithText();
                    Bundle bundle = new Bundle();
                    // Keys and values the rename dialog reads for its title, buttons and input
                    // hint.
                    bundle.putString("title", "Edit Group");
                    bundle.putString("info", "");
                    bundle.putString("cancel_info", "Cancel");
                    bundle.putString("okay_info", "Edit");
                    bundle.putString("hint", "New Name");
                    genericConfirmationDialog.setArguments(bundle);
                    genericConfirmationDialog.setCallBack(new OnClickListenerWithData() {
                        @Override
                        public void onOkayPressed(Object object) {
                            // Only a String result is used. The group's current picture is passed
                            // unchanged, so only the name is sent as new.
                            if (object != null) {
                                if (object instanceof String) {
                                    Utilities.hideKeyboard(getMainActivity());
                                    presenter.changeGroupName(recentMessage.getGroup(), (String) object, recentMessage.getGroup().getGroupPicture());
                                }
                            }
                        }

                        @Override
                        public void onCancelledPressed() {

                        }

                        @Override
                        public void onCrossClicked() {

                        }

                    });

                    genericConfirmationDialog.show(getActivity().getSupportFragmentManager(), genericConfirmationDialog.getClass().getSimpleName());

                } catch (Exception e) {
                    Utilities.log(e);

                }

            }
        });

        txtMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // The sheet closes only after the presenter call returns. If the call throws,
                    // the catch logs it and the sheet stays open.
                    presenter.mute(recentMessage);
                    hideAllPickers();
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }
        });

        txtUnfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // showGroupPicker keeps this row hidden for groups, but its handler is still
                    // wired and guarded against a missing selection.
                    if (recentMessage == null) {
                        return;
                    }
                    presenter.unFriend(recentMessage);
                    hideAllPickers();
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }
        });

        txtBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (recentMessage != null) {

                        // For a group the block row carries the "Leave" label, so a group message
                        // leaves the group. The block and unblock branches are only reached when
                        // the message is not a group message.
                        if (recentMessage.getMessage() != null && recentMessage.getMessage().isGroupMsg()) {
                            presenter.leaveGroup(recentMessage);
                        } else if (recentMessage.getBuddy().isYouBlockedBuddy()) {
                            presenter.unBlock(recentMessage);
                        } else {
                            presenter.block(recentMessage);
                        }
                        hideAllPickers();
                    }

                } catch (Exception e) {
                    Utilities.log(e);
                }
            }
        });

        txtDeleteChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // With no long-pressed group, reading the name throws a NullPointerException.
                    // The catch logs it, and no dialog opens.
                    String name = recentMessage.getGroup().getGroupName();
                    showInfoDialog("", "Are you Sure?\nYou want to Delete all chats with " + name, "YES", "NO", new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            // Clears the chat history through the presenter, then closes the
                            // sheet. The NO callback does nothing.
                            presenter.deleteChat(recentMessage);
                            hideAllPickers();
                        }
                    }, new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {

                        }
                    });
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    hideAllPickers();
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }
        });

    }

    /**
     * Replaces the held list reference only; the adapter's contents are not touched.
     */
    public void setRecentMessages(ArrayList<GroupResponse> groups) {
        this.groups = groups;
    }

    /**
     * Like the other blocked and buddy callbacks here, it only writes a log entry, because this
     * screen has no such list.
     */
    @Override
    public void showBlocked(ArrayList<BuddyResponse> blocked) {
        Utilities.logSystem(new RuntimeException().getMessage());
    }

    @Override
    public void showBlockedPanel() {
        Utilities.logSystem(new RuntimeException().getMessage());
    }

    @Override
    public void showBuddies(ArrayList<BuddyResponse> groupResponse) {
        Utilities.logSystem(new RuntimeException().getMessage());
    }

    /**
     * Does nothing. On this screen the option sheet is built only by showGroupPicker.
     */
    @Override
    public void showFriendPicker(BuddyResponse buddy) {

    }

    /**
     * Builds the sheet only when it is hidden, so a second long press while it is open changes
     * nothing. Delete chat and mute always show. The creator, whose createdBy equals the member
     * id, also gets Edit name and Delete group. Any other member instead gets the block row
     * relabelled Leave.
     */
    @Override
    public void showGroupPicker(GroupResponse groupResponse) {

        try {
            if (viewGeneric.getVisibility() == View.GONE) {
                linContainerDeleteChat.setVisibility(View.VISIBLE);
                linContainerBlock.setVisibility(View.GONE);
                linContainerMute.setVisibility(View.VISIBLE);
                linContainerContactInfo.setVisibility(View.GONE);
                linContainerUnFriend.setVisibility(View.GONE);
                if (groupResponse != null && groupResponse.getCreatedBy() == getMemberId()) {
                    // Group creator
                    txtContactInfo.setText(LABEL_GROUP_EDIT_NAME);
                    linContainerContactInfo.setVisibility(View.VISIBLE);
                    linContainerDeleteGroup.setVisibility(View.VISIBLE);
                } else {
                    linContainerDeleteGroup.setVisibility(View.GONE);
                    linContainerContactInfo.setVisibility(View.GONE);
                    txtBlock.setText(LABEL_GROUP_LEAVE);
                    linContainerBlock.setVisibility(View.VISIBLE);
                }
                if (groupResponse != null) {
                    txtSectionHeading.setText(groupResponse.getGroupName());
                }
                // A group with notify on offers Mute, and one with it off offers UnMute. A null
                // group also gets UnMute.
                txtMute.setText(groupResponse != null && groupResponse.isNotify() ? "Mute" : "UnMute");
                showPicker(viewGeneric,
                        getMainActivity().animSlideInBottom);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Switches the list back to the groups adapter and search hint, and fills the adapter with the
     * result.
     */
    @Override
    public void showGroups(ArrayList<GroupResponse> recentMessages) {
        try {
            edtSearch.setHint(LABEL_SEARCH_GROUP);

            try {
                edtSearch.setHint(LABEL_SEARCH_GROUP);
                // Detaching and reattaching the adapter makes the RecyclerView drop the views left
                // from the invitations adapter.
                listRecentChat.setAdapter(null);
                listRecentChat.setAdapter(buddiesAdapter);
                // The test is on the held field, not on the argument. While the field is non-null
                // it is replaced by the new list, the list goes to the adapter, and the presenter
                // is asked to save it. Otherwise the adapter is cleared.
                if (this.groups != null) {
                    this.groups = recentMessages;
                    buddiesAdapter.addAll(recentMessages);
                    presenter.saveGroups(recentMessages);
                } else {
                    buddiesAdapter.clear();
                }
            } catch (Exception e) {
                Utilities.log(e);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Switches the list to the invitations adapter and updates the badge from the result. For
     * example, 3 invitations are added and the badge reads 3, while a null or empty list clears
     * the adapter and hides the badge.
     */
    @Override
    public void showInvitations(ArrayList<InvitationResponse> recentMessages) {

        try {
            edtSearch.setHint(LABEL_SEARCH_INVITATION);
            listRecentChat.setAdapter(null);
            listRecentChat.setAdapter(invitationsAdapter);
            if (recentMessages != null && !recentMessages.isEmpty()) {
                invitationsAdapter.addAll(recentMessages);
                showInvitationsCount(recentMessages.size());

            } else {
                invitationsAdapter.clear();
                showInvitationsCount(0);
            }

        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * A count of 0 or less hides the badge. For example, 5 shows "5".
     */
    @Override
    public void showInvitationsCount(int count) {
        try {
            if (count > 0) {
                txtTopInviationsCount.setVisibility(View.VISIBLE);
                txtTopInviationsCount.setText(Integer.toString(count));
            } else {
                txtTopInviationsCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void showInvitationsCountForBuddies() {

    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    /**
     * Highlights the selected tab with the one-argument button style and the primary font colour.
     * The other tabs get the accent, background and divider style and the font background colour.
     * INVITATIONS and GROUP_INVITATIONS share a branch, as do BUDDY and GROUPS, and unlisted
     * values change nothing.
     */
    @Override
    public void showMarked(ChatConstants.BUDDY_OPTION selectedOption) {
        switch (selectedOption) {
            case INVITATIONS:
            case GROUP_INVITATIONS:
                BaseApplication.themeManager.setButtonBackground(txtInvitations);
                BaseApplication.themeManager.setButtonBackground(txtBlocked, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme
                        .getPalette().getBackgroundColor(), BaseApplication
                        .theme.getPalette().getDividerColor());
                BaseApplication.themeManager.setButtonBackground(txtGroup, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme
                        .getPalette().getBackgroundColor(), BaseApplication
                        .theme.getPalette().getDividerColor());
                txtGroup.setTextColor(Color.parseColor(theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
                txtBlocked.setTextColor(Color.parseColor(theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
                txtInvitations.setTextColor(Color.parseColor(theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
                break;
            case BUDDY:
            case GROUPS:
                BaseApplication.themeManager.setButtonBackground(txtGroup);
                BaseApplication.themeManager.setButtonBackground(txtBlocked, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme
                        .getPalette().getBackgroundColor(), BaseApplication
                        .theme.getPalette().getDividerColor());
                BaseApplication.themeManager.setButtonBackground(txtInvitations, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme
                        .getPalette().getBackgroundColor(), BaseApplication
                        .theme.getPalette().getDividerColor());
                txtInvitations.setTextColor(Color.parseColor(theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
                txtBlocked.setTextColor(Color.parseColor(theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
                txtGroup.setTextColor(Color.parseColor(theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
                break;
            case BLOCKED:
                BaseApplication.themeManager.setButtonBackground(txtBlocked);
                BaseApplication.themeManager.setButtonBackground(txtGroup, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme
                        .getPalette().getBackgroundColor(), BaseApplication
                        .theme.getPalette().getDividerColor());
                BaseApplication.themeManager.setButtonBackground(txtInvitations, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme
                        .getPalette().getBackgroundColor(), BaseApplication
                        .theme.getPalette().getDividerColor());
                txtGroup.setTextColor(Color.parseColor(theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
                txtInvitations.setTextColor(Color.parseColor(theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
                txtBlocked.setTextColor(Color.parseColor(theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
                break;
        }

    }

    /**
     * Presenter messages are shown in the base fragment's info dialog.
     */
    @Override
    public void showMessage(String message) {
        showInfoDialog(message);
    }

    @Override
    public void showSearchBar() {
    }

    /**
     * Every case only breaks, so no option value changes anything here.
     */
    @Override
    public void showUnMarked(ChatConstants.BUDDY_OPTION selectedOption) {
        switch (selectedOption) {
            case GROUPS:
                break;
            case INVITATIONS:
                break;
            case BLOCKED:
                break;
        }
    }

}
