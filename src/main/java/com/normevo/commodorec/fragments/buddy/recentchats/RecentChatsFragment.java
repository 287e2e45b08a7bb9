/*
 * Shows the user's recent one-to-one and group chats in a list, with a search field and a bottom
 * action sheet for a long-pressed row. ButterKnife binds the views in onCreateView. onViewCreated
 * then builds the list and adapter before it creates the presenter, which is handed this fragment
 * as its RecentChatVOps view and is asked at once for the recent chats. Results come back through
 * the view methods such as showRecentChats, showTyping and the two picker methods. The row last
 * tapped or long-pressed is kept in recentMessage, and every action-sheet button acts on it. The
 * presenter's bus is unregistered when the view is destroyed.
 */
package com.normevo.commodorec.fragments.buddy.recentchats;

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

import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.RecentChatAdapter;
import com.normevo.commodorec.callbacks.OnClickListenerWithData;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dialogs.GenericConfirmationDialogWithText;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.buddy.abstractchat.ChatAbstractFragment;
import com.normevo.commodorec.fragments.buddy.chat.ChatFragment;
import com.normevo.commodorec.fragments.buddy.profile.ChatProfileFragment;
import com.normevo.commodorec.fragments.user.buddiesroaster.BuddiesRosterFragment;
import com.normevo.commodorec.model.chat.BuddyResponse;
import com.normevo.commodorec.model.chat.GroupResponse;
import com.normevo.commodorec.model.chat.RecentMessage;
import com.normevo.commodorec.model.chat.SocketResponse;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

public class RecentChatsFragment extends BaseFragment implements View.OnClickListener, RecentChatVOps, View.OnLongClickListener {
    /**
     * Root view inflated in onCreateView and returned to the framework; ButterKnife binds the
     * fields below against it.
     */
    View view;
    @BindView(R.id.txtUnfriend)
    AnyTextView txtUnfriend;
    @BindView(R.id.txtDeleteChat)
    AnyTextView txtDeleteChat;
    @BindView(R.id.txtDeleteGroup)
    AnyTextView txtDeleteGroup;
    @BindView(R.id.txtCancel)
    AnyTextView txtCancel;
    @BindView(R.id.txtMute)
    AnyTextView txtMute;
    @BindView(R.id.txtBlock)
    AnyTextView txtBlock;
    @BindView(R.id.txtContactInfo)
    AnyTextView txtContactInfo;

    @BindView(R.id.edtSearch)
    AnyEditTextView edtSearch;
    @BindView(R.id.listRecentChat)
    RecyclerView listRecentChat;
    @BindView(R.id.linSearch)
    LinearLayout linSearch;
    @BindView(R.id.relRoot)
    RelativeLayout relRoot;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;

    @BindView(R.id.txtSectionHeading)
    AnyTextView txtSectionHeading;
    @BindView(R.id.linContainerSection)
    LinearLayout linContainerSection;
    @BindView(R.id.linRoot)
    LinearLayout linRoot;
    @BindView(R.id.linContainerBlock)
    LinearLayout linContainerBlock;
    @BindView(R.id.linContainerContactInfo)
    LinearLayout linContainerContactInfo;
    @BindView(R.id.linContainerDeleteChat)
    LinearLayout linContainerDeleteChat;
    @BindView(R.id.linContainerDeleteGroup)
    LinearLayout linContainerDeleteGroup;
    @BindView(R.id.linContainerMute)
    LinearLayout linContainerMute;

    @BindView(R.id.linContainerUnFriend)
    LinearLayout linContainerUnFriend;

    @BindView(R.id.viewGeneric)
    LinearLayout viewGeneric;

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

    /**
     * Fixed English labels. The Mute/UnMute, Block/Unblock and group labels are written into the
     * shared action-sheet buttons by the picker methods, so one set of buttons serves both buddy
     * and group rows.
     */
    private final String TOPBAR_TITLE = "Chat";
    private final String LABEL_MUTE = "Mute";
    private final String LABEL_UNBLOCK = "Unblock";
    private final String LABEL_BLOCK = "Block";
    private final String LABEL_UN_MUTE = "UnMute";
    private final String LABEL_GROUP_EDIT_NAME = "Edit name";
    private final String LABEL_GROUP_LEAVE = "Leave";

    /**
     * Created in initViews. showRecentChats and showTyping depend on it, so it must exist before
     * the presenter delivers any data.
     */
    private RecentChatAdapter recentChatAdapter;


    /**
     * Starts empty and is handed to the adapter in initViews. setRecentMessages later replaces the
     * reference instead of filling this list. The new-chat button scans whatever list is current.
     */
    private ArrayList<RecentMessage> recentMessages = new ArrayList<>();
    /**
     * Row taken from the tag of the last clicked or long-clicked row view. The action-sheet
     * buttons read it when pressed, so each acts on the row whose long-press opened the sheet.
     */
    private RecentMessage recentMessage;

    /**
     * Package-private. It is assigned only in initPresenters, which runs from onViewCreated.
     */
    RecentChatsPOpsImpl presenter;

    /**
     * Takes no arguments, which matches the empty getArgumentsData.
     */
    public static BaseFragment newInstance() {
        return new RecentChatsFragment();
    }

    @Override
    protected void applyFragmentTheme() {
        getDrawable(R.drawable.ic_under_line_field);
        // Any exception in the chain of theme calls is logged, and the calls after the failing one
        // are skipped for that pass.
        try {
            themeManager.applyPrimaryColor(linSearch);
            // The search icon is tinted with the font background colour read from the theme's
            // typography, not with the primary colour used for its container.
            themeManager.applyIconsColorFilter(imgSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            themeManager.applyPrimaryFontColor(txtSectionHeading);
            themeManager.applyBackgroundCustomColor(relRoot, "#ffffff");
            themeManager.getColoredDrawable(getDrawable(R.drawable.ic_red_circle_new), "#237F40");
            themeManager.applyCustomFontColor(txtCancel, "#000000");
            themeManager.applyPrimaryColor(linContainerSection);
            themeManager.applyCustomFontColor(txtBlock, "#000000");
            themeManager.applyCustomFontColor(txtContactInfo, "#000000");
            themeManager.applyCustomFontColor(txtDeleteChat, "#000000");
            themeManager.applyCustomFontColor(txtDeleteGroup, "#000000");
            themeManager.applyCustomFontColor(txtMute, "#000000");
            themeManager.applyCustomFontColor(txtUnfriend, "#000000");
            themeManager.applyPrimaryFontColor(edtSearch);

        } catch (Exception e) {
            Utilities.log(e);
        }


    }

    @Override
    public void getArgumentsData() {

    }


    /**
     * Returns the field's own list reference. The adapter is built from this value in initViews.
     */
    public ArrayList<RecentMessage> getRecentMessages() {
        return recentMessages;
    }

    /**
     * Both the buddy and the group menus live in the same viewGeneric sheet, so hiding the friend
     * picker closes whichever one is open.
     */
    @Override
    public void hideAllPickers() {
        try {
            hideFriendPicker();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void hideFriendPicker() {
        try {
            // The sheet is animated out only when it is visible, so calling this on a closed sheet
            // does nothing.
            if (viewGeneric.getVisibility() == View.VISIBLE) {
                hidePicker(viewGeneric, getMainActivity().animSlideOutBottom);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void hideGroupPicker() {
        try {
            // Same check and animation as hideFriendPicker, because both pickers share
            // viewGeneric.
            if (viewGeneric.getVisibility() == View.VISIBLE) {
                hidePicker(viewGeneric, getMainActivity().animSlideOutBottom);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    /**
     * Left empty. The list stays visible while the fragment shows.
     */
    @Override
    public void hideRecentChats() {

    }

    /**
     * Left empty, as is showSearchBar. The search bar is always part of the layout.
     */
    @Override
    public void hideSearchBar() {

    }

    @Override
    public void initPresenters() {
        try {
            // The presenter receives the main activity and this fragment as its view.
            // getRecentChats is requested at once, so the first results can arrive before the user
            // interacts. Any failure here is logged.
            presenter = new RecentChatsPOpsImpl(getMainActivity(), this);
            presenter.getRecentChats();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void initViews() {
        // Vertical and not reversed, so rows appear in the order the adapter holds them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        listRecentChat.setLayoutManager(layoutManager);
        listRecentChat.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayout.VERTICAL) );
        // The fragment is passed twice, once as the click listener and once as the long-click
        // listener. Row views with id linRoot therefore route back to onClick and onLongClick
        // carrying their RecentMessage as the view tag.
        recentChatAdapter = new RecentChatAdapter(getActivity(), getRecentMessages(), this, this, getMainActivity().getChatConfigurations(),prefHelper.getSettingsConfiguration().getNskey(),transferUtility);
        listRecentChat.setAdapter(recentChatAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tells the host which bottom-menu entry to show, keyed by this class's simple name.
        handleBottomMenu(RecentChatsFragment.class.getSimpleName());
    }

    @Override
    public void onClick(View view) {
        // Only row roots are handled. Clicks on any other view are ignored.
        if (view.getId() == R.id.linRoot) {
            try {
                recentMessage = (RecentMessage) view.getTag();
                // A row whose RecentMessage has no message is ignored entirely. Any open sheet is
                // closed before navigating away.
                if (recentMessage != null && recentMessage.getMessage() != null) {
                    hideAllPickers();
                    try {
                        // isGroupMsg picks the target. A buddy row opens ChatFragment with its
                        // BuddyResponse and false, and a group row opens it with its GroupResponse
                        // and true. A row missing its buddy or group navigates nowhere.
                        if (!recentMessage.getMessage().isGroupMsg()) {
                            BuddyResponse buddyResponse = recentMessage.getBuddy();
                            if (buddyResponse != null)
                                replaceFragment(ChatFragment.newInstance(buddyResponse, false));

                        } else {
                            GroupResponse groupResponse = recentMessage.getGroup();
                            if (groupResponse != null) {
                                replaceFragment(ChatFragment.newInstance(groupResponse, true));
                            }
                        }
                    } catch (Exception e) {
                        Utilities.log(e);
                    }
                    // Runs after the navigation attempt for any row that has a message. Passing 0
                    // hides the parent's unread badge even when no chat was opened.
                    showRecentCountImage(0);
                }
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, which the framework does itself. Binding
        // must happen here, before onViewCreated touches the views.
        view = inflater.inflate(R.layout.fragment_recent_chats, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the presenter from its bus when the view goes away, so events stop reaching
        // views that no longer exist.
        presenter.unRegisterBus();
    }

    @Override
    public boolean onLongClick(View view) {
        // A long-press hands the tagged row to presenter.managePicker. showFriendPicker and
        // showGroupPicker are the view methods that fill the sheet for a row.
        if (view.getId() == R.id.linRoot) {
            try {
                recentMessage = (RecentMessage) view.getTag();
                if (recentMessage != null) {
                    presenter.managePicker(recentMessage);
                }
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
        // Returning true marks the long-click as consumed on every path, so Android does not also
        // deliver onClick for the same press.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every resume, so the title and the new-chat action are restored whenever the
            // fragment returns to the foreground.
            setCustomTopBar(getCustomTopBar());
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. initViews creates the adapter, and initPresenters requests data that
        // showRecentChats adds to that adapter.
        initViews();
        initPresenters();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // With no top bar, only the base class handles the call and no title or action is set.
        if (customTopBar != null) {
            customTopBar.setTitle(TOPBAR_TITLE);
            customTopBar.setRightMenuClickListener(R.drawable.ic_new_chat, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        // New-chat action. If the list holds at least one non-group row, it clicks
                        // the parent's buddies tab. If the list is null, empty or holds only
                        // groups, it opens BuddiesRosterFragment with (0, 0). For example, [group,
                        // buddy] stops on the second row with buddyFound true.
                        if (recentMessages != null && !recentMessages.isEmpty()) {
                            boolean buddyFound = false;
                            for (RecentMessage recentMessage : recentMessages) {
                                if (!recentMessage.getMessage().isGroupMsg()) {
                                    buddyFound = true;
                                    break;
                                }
                            }
                            if (buddyFound) {
                                ((ChatAbstractFragment) getParentFragment()).imgBuddies.performClick();


                            } else {
                                replaceFragment(BuddiesRosterFragment.newInstance(0, 0));

                            }
                        } else {
                            replaceFragment(BuddiesRosterFragment.newInstance(0, 0));

                        }
                        // Any open sheet is closed after the navigation has been chosen.
                        hideAllPickers();

                    } catch (Exception e) {
                        Utilities.log(e);
                    }

                }
            });

        }
    }

    @Override
    protected void setEventListeners() {
        // This button has two roles. For a row with a group, showGroupPicker labels it Edit name
        // and it opens a rename dialog. For any other row it opens the buddy's profile.
        txtContactInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (recentMessage != null) {
                        hideAllPickers();
                        // Branches on getGroup() being non-null, whereas the block button branches
                        // on isGroupMsg.
                        if (recentMessage.getGroup() != null) {
                            GenericConfirmationDialogWithText dialog = new GenericConfirmationDialogWithText();
                            Bundle bundle = new Bundle();
                            // Arguments for the text-entry confirmation dialog: title, empty info
                            // text, button captions and the input hint.
                            bundle.putString("title", "Edit Group");
                            bundle.putString("info", "");
                            bundle.putString("cancel_info", "Cancel");
                            bundle.putString("okay_info", "Edit");
                            bundle.putString("hint", "New Name");
                            dialog.setArguments(bundle);
                            dialog.setCallBack(new OnClickListenerWithData() {
                                @Override
                                public void onCancelledPressed() {

                                }

                                @Override
                                public void onCrossClicked() {
                                }

                                @Override
                                public void onOkayPressed(Object data) {
                                    // Only String data triggers a rename. The group's current
                                    // picture is passed along with the new name.
                                    if (data != null && data instanceof String) {
                                        presenter.changeGroupName(recentMessage.getGroup(), (String) data, recentMessage.getGroup().getGroupPicture());
                                        hideKeyboard();
                                    }
                                }
                            });
                            // Shown through the activity's support fragment manager, tagged with
                            // the dialog's class name.
                            dialog.show(getActivity().getSupportFragmentManager(), dialog.getClass().getSimpleName());
                        } else {
                            try {
                                if (recentMessage.getBuddy() != null) {
                                    // Opens the buddy's profile with false as the second argument,
                                    // the same flag used when opening a buddy chat.
                                    replaceFragment(ChatProfileFragment.newInstance(recentMessage.getBuddy(), false));

                                    hideAllPickers();
                                }

                            } catch (Exception e) {
                                Utilities.log(e);
                            }
                        }
                    }
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }
        });
        txtMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Passes the current row to the presenter. The caption the user saw, Mute or
                    // UnMute, was set by the picker from isNotify.
                    presenter.mute(recentMessage);
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }
        });

        txtUnfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (recentMessage != null) {
                        // The unfriend container is shown only by showFriendPicker and hidden by
                        // showGroupPicker, so rows reaching here are buddy rows with a buddy to
                        // name.
                        String buddyName = recentMessage.getBuddy().getName();
                        String message = "Are you Sure?" + "\n" + "You want to remove " + buddyName;
                        // YES calls presenter.unFriend with the row. NO has an empty callback, so
                        // dismissing changes nothing.
                        showInfoDialog("", message, "YES", "NO", new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object data) {
                                presenter.unFriend(recentMessage);
                            }
                        }, new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object data) {

                            }
                        });
                    }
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
                        // For group rows this button is labelled "Leave" by showGroupPicker, and
                        // confirming leaves the group.
                        if (recentMessage.getMessage() != null && recentMessage.getMessage().isGroupMsg()) {
                            try {
                                String groupName = recentMessage.getGroup().getGroupName();
                                String message = "Are you Sure?" + "\n" + "You want to leave " + groupName;
                                showInfoDialog("", message, "YES", "NO", new OnItemClickCallback() {

                                    @Override
                                    public void onItemClicked(Object data) {
                                        presenter.leaveGroup(recentMessage);
                                    }
                                }, new OnItemClickCallback() {
                                    @Override
                                    public void onItemClicked(Object data) {

                                    }
                                });
                            } catch (Exception e) {
                                Utilities.log(e);
                            }
                        } else {
                            if (recentMessage != null) {
                                // The same isYouBlockedBuddy flag that set the Block/Unblock
                                // caption in showFriendPicker picks which confirmation and
                                // presenter call follow.
                                if (recentMessage.getBuddy().isYouBlockedBuddy()) {
                                    String buddyName = recentMessage.getBuddy().getName();
                                    String message = "Are you Sure?" + "\n" + "You want to unblock " + buddyName;
                                    showInfoDialog("", message, "YES", "NO", new OnItemClickCallback() {

                                        @Override
                                        public void onItemClicked(Object data) {
                                            presenter.unBlock(recentMessage);

                                        }
                                    }, new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object data) {

                                        }
                                    });
                                } else {
                                    String buddyName = recentMessage.getBuddy().getName();
                                    String message = "Are you Sure?" + "\n" + "You want to block " + buddyName;
                                    showInfoDialog("", message, "YES", "NO", new OnItemClickCallback() {

                                        @Override
                                        public void onItemClicked(Object data) {
                                            // Confirming blocks the buddy. The next time the
                                            // picker opens, it reads isYouBlockedBuddy again to
                                            // choose the caption and hide the other actions.
                                            presenter.block(recentMessage);
                                        }
                                    }, new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object data) {

                                        }
                                    });
                                }
                            }
                        }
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
                    // The name shown is the buddy's when the row has a buddy, otherwise the
                    // group's. Example: a group row with a null buddy reads "...Delete all chats
                    // with <group name>".
                    String message = "Are you Sure?" + "\n" + "You want to Delete all chats with " + (recentMessage.getBuddy() != null ? recentMessage.getBuddy().getName() : recentMessage.getGroup().getGroupName());
                    showInfoDialog("", message, "YES", "NO", new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object data) {
                            // The whole row is passed, so the presenter decides between buddy and
                            // group deletion.
                            presenter.deleteChat(recentMessage);
                        }
                    }, new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object data) {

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
                    // Closes the sheet for either row type, because hideFriendPicker hides the
                    // shared viewGeneric.
                    hideFriendPicker();
                } catch (Exception e) {
                    Utilities.log(e);
                }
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
                // The full current text is sent to the presenter after every edit. Clearing the
                // field sends an empty string.
                presenter.search(s.toString());

            }
        });


    }

    /**
     * Replaces the list reference used by getRecentMessages and by the new-chat button.
     */
    public void setRecentMessages(ArrayList<RecentMessage> recentMessages) {
        this.recentMessages = recentMessages;
    }

    @Override
    public void showFriendPicker(RecentMessage recentMessage) {
        try {
            // The sheet is configured only while it is GONE. A call made while it is showing
            // leaves its contents untouched.
            if (viewGeneric.getVisibility() == View.GONE) {
                hideKeyboard();
                // Every container is reset because the group picker hides some of the same
                // containers and shows the delete-group one.
                linContainerDeleteChat.setVisibility(View.VISIBLE);
                linContainerBlock.setVisibility(View.VISIBLE);
                linContainerMute.setVisibility(View.VISIBLE);
                linContainerContactInfo.setVisibility(View.VISIBLE);
                linContainerUnFriend.setVisibility(View.VISIBLE);
                linContainerDeleteGroup.setVisibility(View.GONE);
                txtSectionHeading.setText(recentMessage.getBuddy().getName());
                // isNotify true shows Mute and false shows UnMute. The same rule is used for
                // groups in showGroupPicker.
                txtMute.setText(recentMessage.getBuddy().isNotify() ? LABEL_MUTE : LABEL_UN_MUTE);
                txtBlock.setText(recentMessage.getBuddy().isYouBlockedBuddy() ? LABEL_UNBLOCK : LABEL_BLOCK);
                // When you have blocked the buddy, mute, unfriend and delete-chat are hidden.
                int shown = recentMessage.getBuddy().isYouBlockedBuddy() ? View.GONE : View.VISIBLE;
                txtMute.setVisibility(shown);
                txtUnfriend.setVisibility(shown);
                txtDeleteChat.setVisibility(shown);
                showPicker(viewGeneric, getMainActivity().animSlideInBottom);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showGroupPicker(RecentMessage recentMessage) {
        try {
            // The group sheet opens only when the group exists, its recipient status equals 1, its
            // status is not 2 and the sheet is closed. Otherwise a long-press on that row shows
            // nothing.
            if (recentMessage.getGroup() != null && recentMessage.getGroup().getRecipientStatus() == 1 &&
                    recentMessage.getGroup().getStatus() != 2 && viewGeneric.getVisibility() == View.GONE) {
                hideKeyboard();
                linContainerDeleteChat.setVisibility(View.VISIBLE);
                linContainerBlock.setVisibility(View.GONE);
                // Resets the mute and delete-chat buttons, which showFriendPicker hides for a
                // blocked buddy.
                txtMute.setVisibility(View.VISIBLE);
                txtDeleteChat.setVisibility(View.VISIBLE);
                linContainerMute.setVisibility(View.VISIBLE);
                linContainerContactInfo.setVisibility(View.GONE);
                linContainerUnFriend.setVisibility(View.GONE);
                // When createdBy equals the current member id, the user sees Edit name in the
                // contact-info slot and Delete group. Any other member instead sees Leave in the
                // block slot, which the block button turns into a leave-group confirmation.
                if (recentMessage.getGroup() != null && recentMessage.getGroup().getCreatedBy() == getMemberId()) {
                    txtContactInfo.setText(LABEL_GROUP_EDIT_NAME);
                    linContainerContactInfo.setVisibility(View.VISIBLE);
                    linContainerDeleteGroup.setVisibility(View.VISIBLE);
                } else {
                    linContainerDeleteGroup.setVisibility(View.GONE);
                    linContainerContactInfo.setVisibility(View.GONE);
                    // showFriendPicker rewrites this caption from isYouBlockedBuddy every time it
                    // opens, so the Leave label does not carry over to buddy rows.
                    txtBlock.setText(LABEL_GROUP_LEAVE);
                    linContainerBlock.setVisibility(View.VISIBLE);
                }
                txtSectionHeading.setText(recentMessage.getGroup().getGroupName());
                txtMute.setText(recentMessage.getGroup().isNotify() ? LABEL_MUTE : LABEL_UN_MUTE);

                showPicker(viewGeneric, getMainActivity().animSlideInBottom);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showLoaders() {
        // Delegates to the base fragment's loader.
        showLoader();
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages are shown as a simple info dialog.
        showInfoDialog(message);
    }

    @Override
    public void showRecentChats(ArrayList<RecentMessage> recentMessages) {
        try {
            // A non-empty result becomes the fragment's list, is added to the adapter and is
            // handed back to the presenter to save. A null or empty result only clears the
            // adapter.
            if (recentMessages != null && !recentMessages.isEmpty()) {
                setRecentMessages(recentMessages);
                recentChatAdapter.addAll(getRecentMessages());
                presenter.saveRecentChats(recentMessages);
            } else {
                recentChatAdapter.clear();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showRecentCountImage(int count) {
        try {
            // A positive count shows the parent's badge with that number, for example 3 shows "3".
            // Zero or a negative count hides the badge. A parent that is not a
            // ChatAbstractFragment throws, and the exception is logged.
            if (count > 0) {
                ((ChatAbstractFragment) getParentFragment()).txtUnReadCountRecent.setVisibility(View.VISIBLE);
                ((ChatAbstractFragment) getParentFragment()).txtUnReadCountRecent.setText(Integer.toString(count));

            } else {
                ((ChatAbstractFragment) getParentFragment()).txtUnReadCountRecent.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showSearchBar() {

    }

    @Override
    public void showTyping(SocketResponse data) {
        try {
            // The socket event is forwarded unchanged, and the adapter decides which row shows
            // typing.
            recentChatAdapter.showTyping(data);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
