/*
 * Shows a chat profile screen for either one buddy or one group, chosen by the flag passed to
 * newInstance and read back in getArgumentsData. onViewCreated restores the arguments and builds a
 * ChatProfilePOpsImpl presenter that receives the parsed BuddyResponse or GroupResponse; it then
 * attaches the tag and shared-group adapters. The presenter answers through the ChatProfileVOps
 * methods (the show, hide and set*Events calls) to fill the views and to relabel btnOne, btnTwo
 * and btnThree for buddy, member or admin use. Leave, unfriend, block, delete and member removal
 * each pass through a showInfoDialog confirmation before reaching the presenter, and most then pop
 * the back stack once or twice. The groupParticipents list is shared by BuddiesListAdapter, the
 * admin checks and the admin screens, so it is refilled in place.
 */
package com.normevo.commodorec.fragments.buddy.profile;

import android.Manifest;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.BuddiesListAdapter;
import com.normevo.commodorec.adapters.GroupsInfoAdapter;
import com.normevo.commodorec.adapters.TagsAdapter;
import com.normevo.commodorec.callbacks.OnClickListenerWithData;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.callbacks.OnPermissionsCallBack;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberDetails;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dialogs.GenericConfirmationDialogWithText;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.buddy.buddygroup.creategroup.CreateBuddyGroupFragment;
import com.normevo.commodorec.fragments.buddy.buddygroup.makeAdmin.MakeAdminFragment;
import com.normevo.commodorec.fragments.buddy.chat.ChatFragment;
import com.normevo.commodorec.fragments.user.profile.ProfileAbstractFragment;
import com.normevo.commodorec.model.ImageInfo;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.model.chat.BuddyResponse;
import com.normevo.commodorec.model.chat.BuddyTags;
import com.normevo.commodorec.model.chat.Constants;
import com.normevo.commodorec.model.chat.GroupHolder;
import com.normevo.commodorec.model.chat.GroupRecipient;
import com.normevo.commodorec.model.chat.GroupResponse;
import com.normevo.commodorec.model.chat.MessageResponse;
import com.normevo.commodorec.model.chat.RecentMessage;
import com.normevo.commodorec.utils.FileUploadAwsS3;
import com.normevo.commodorec.utils.ImageHelper;
import com.normevo.commodorec.utils.PermissionUtil;
import com.normevo.commodorec.utils.Utilities;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.type.MediaType;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

/**
 * View half of a presenter pair. ChatProfileVOps receives presenter callbacks,
 * View.OnClickListener handles clicks that the tag, group and member adapters route back here, and
 * OnPermissionsCallBack delivers the camera permission result.
 */
@Instrumented
public class ChatProfileFragment extends BaseFragment implements View.OnClickListener, ChatProfileVOps, ActivityCompat.OnRequestPermissionsResultCallback, OnPermissionsCallBack {
    @BindView(R.id.linRoot)
    LinearLayout linRoot;
    /**
     * Created only in setGroupEvents, so it stays null on a buddy profile; showGroupParticipants,
     * removedAdmin and showDeleteGroup use it and only log an exception when it is missing.
     */
    private BuddiesListAdapter buddiesAdapter;
    /**
     * Set from the arguments when isGroup is false; the unfriend, block and tag actions all read
     * it.
     */
    private BuddyResponse buddyResponse;
    private String groupPicture;
    /**
     * Set from the arguments when isGroup is true and replaced by the presenter's copy in
     * showGroupsInfo; the picture name chosen in showCameraDialog is written onto this object.
     */
    private GroupResponse groupResponse;
    private ChatProfilePOps presenter;
    /**
     * Set true by showDeleteGroup and false by hideDeleteGroup; onResume reads it to decide
     * whether the delete icon goes back on the top bar.
     */
    private boolean adminEnabled;
    /**
     * Built in initViews over groupResponses and later fed by showFriendGroups.
     */
    private GroupsInfoAdapter groupsInfoAdapter;
    /**
     * Built in initViews over buddyTags and later fed by showTagsInfo; updateChange refreshes it.
     */
    private TagsAdapter buddiesTagAdapter;
    @BindView(R.id.recyclerSharedGroups)
    RecyclerView recyclerSharedGroups;
    @BindView(R.id.linSharedGroups)
    LinearLayout linSharedGroups;
    @BindView(R.id.linGroupsInfo)
    LinearLayout linGroupsInfo;
    @BindView(R.id.profilePicture)
    ImageView profilePicture;
    @BindView(R.id.txtName)
    AnyTextView txtName;
    @BindView(R.id.txtEmail)
    AnyTextView txtEmail;
    @BindView(R.id.txtPhoneNo)
    AnyTextView txtPhoneNo;
    @BindView(R.id.txtLblGroups)
    AnyTextView txtLblGroups;
    @BindView(R.id.txtLblContactInformation)
    AnyTextView txtLblContactInformation;
    @BindView(R.id.txtLblSharedGroups)
    AnyTextView txtLblSharedGroups;
    @BindView(R.id.txtLblTags)
    AnyTextView txtLblTags;
    /**
     * The labels and listeners of btnOne and btnTwo are reassigned by mode: unfriend and block for
     * a buddy, leave for a group, and add participants or make admin when the viewer administers
     * the group.
     */
    @BindView(R.id.btnOne)
    AnyButtonView btnOne;
    @BindView(R.id.btnTwo)
    AnyButtonView btnTwo;
    @BindView(R.id.recyclerGroupMembers)
    RecyclerView recyclerGroupMembers;
    View view;
    /**
     * Handed to TagsAdapter through getBuddyTags in initViews.
     */
    private ArrayList<BuddyTags> buddyTags = new ArrayList<>();
    /**
     * Handed to GroupsInfoAdapter through getGroupResponses in initViews.
     */
    private ArrayList<GroupResponse> groupResponses = new ArrayList<>();
    @BindView(R.id.relRoot)
    RelativeLayout relRoot;
    @BindView(R.id.linBottom)
    LinearLayout linBottom;
    @BindView(R.id.btnChange)
    AnyButtonView btnChange;
    @BindView(R.id.recyclerGridTags)
    RecyclerView recyclerGridTags;
    /**
     * Two columns for the tag grid; gridLayoutManagerGroups below uses four columns for the shared
     * groups.
     */
    private GridLayoutManager gridLayoutManager;
    private GridLayoutManager gridLayoutManagerGroups;
    @BindView(R.id.lblAdminGroup)
    TextView lblAdminGroup;
    /**
     * Read from the arguments; it picks which response is parsed and sent to the presenter and
     * which top-bar title is shown.
     */
    private boolean isGroup;
    @BindView(R.id.linTags)
    LinearLayout linTags;
    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.linContactInformation)
    LinearLayout linContactInformation;
    /**
     * Shown only by configureLeaveGroupBtn, and only when the group has two or more admins.
     */
    @BindView(R.id.btnThree)
    AnyButtonView btnThree;

    private com.kbeanie.imagechooser.api.ImageChooserManager imageChooserManager;
    private String mediaPath;
    private String finalPath;
    private String thumbPath;
    private String thumbPathSmall;
    private int chooserType;
    /**
     * Target fragment cast in onCreate; showGroupsInfo hands it each group that was rendered.
     */
    private ChatFragment callBackFragment;
    /**
     * Single list object shared by the member adapter, checkIfIsAdmin, configureLeaveGroupBtn and
     * the GroupHolder passed to other screens; showGroupParticipants clears and refills it rather
     * than assigning a new list.
     */
    private ArrayList<GroupRecipient> groupParticipents = new ArrayList<>();

    /**
     * Counts every admin in groupParticipents, the current member included, and turns btnThree
     * into a Leave button only when the count is at least two. Example: A (admin), B (admin), C
     * gives 2, so the button appears; with A alone it gives 1, and the button keeps the visibility
     * the layout gave it. Leaving through this button goes through two confirmations and then
     * opens MakeAdminFragment instead of calling leaveGroup directly.
     */
    private void configureLeaveGroupBtn() {
        //Check How Many Admins are There.
        int adminsCount = 0;
        for (GroupRecipient recipient : groupParticipents) {
            if (recipient.isAdmin())
                adminsCount++;
        }

        if (adminsCount > 1) {
            // Outlined style: grey and dark colours with the theme divider colour for the button
            // states, then a transparent fill, and the primary font colour for the shape and the
            // text.
            themeManager.setButtonBackground(btnThree, "#989898", "#0D1F34", BaseApplication.theme.getPalette().getDividerColor().getColorCode());
            btnThree.setVisibility(View.VISIBLE);
            btnThree.setText("Leave");
            themeManager.setShapeBackgroundColor(btnThree.getBackground(), "#00000000");
            themeManager.setShapeBackgroundColorEditText(btnThree.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
            themeManager.applyCustomFontColor(btnThree, BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
            btnThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Before leaving, one of the other admins has to be chosen as the group creator
                    final String name = getGroupResponse().getGroupName();
                    showInfoDialog("Alert!", "Are you Sure?\nYou want to leave " + name, "YES", "NO", new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object data) {
                            // Second dialog, shown only after the first YES; a NO in either dialog
                            // runs an empty callback and leaves the user on this screen.
                            showInfoDialog("Alert!", "You need to assign one of the co-admins as the Group Creator before leaving the group.", "YES", "NO", new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object data) {
                                    try {
                                        // Candidates are admins other than the current member, so
                                        // with two admins the list holds exactly the other one.
                                        ArrayList<GroupRecipient> participants = new ArrayList<>();
                                        for (GroupRecipient recipient : groupParticipents) {
                                            if (recipient.isAdmin()) {
                                                if (recipient.getRecipientId() != getMemberId()) {
                                                    participants.add(recipient);
                                                }
                                            }
                                        }
                                        // Passes true as the second argument, where
                                        // showAdminControl passes false for the same screen; an
                                        // exception here is only logged and the user stays on this
                                        // profile.
                                        replaceFragment(MakeAdminFragment.newInstance(new GroupHolder(getGroupResponse(), participants), true));

                                    } catch (Exception ex) {
                                        Utilities.log(ex);
                                    }
                                }
                            }, new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object data) {
                                }
                            });
                        }
                    }, new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object data) {
                        }
                    });
                }
            });
        }

    }

    /**
     * Attaches the layout managers and the tag and shared-group adapters. Everything shares one
     * try, so a failure, for example in the settings or chat configuration lookups, leaves the
     * later adapters unset, and showTagsInfo and showFriendGroups then log instead of filling the
     * lists.
     */
    private void initViews() {
        try {
            gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            gridLayoutManagerGroups = new GridLayoutManager(getActivity(), 4);
            recyclerGridTags.setLayoutManager(gridLayoutManager);
            recyclerSharedGroups.setLayoutManager(gridLayoutManagerGroups);
            buddiesTagAdapter = new TagsAdapter(getActivity(), getBuddyTags(), this);
            // Besides the list, GroupsInfoAdapter receives the settings nskey, transferUtility and
            // the chat bucket name.
            groupsInfoAdapter = new GroupsInfoAdapter(getActivity(), getGroupResponses(), this, prefHelper.getSettingsConfiguration().getNskey(),
                    transferUtility, getMainActivity().getChatConfigurations().getBucketName());
            recyclerGridTags.setAdapter(buddiesTagAdapter);
            recyclerSharedGroups.setAdapter(groupsInfoAdapter);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    /**
     * Serialises the buddy or group to JSON under key_buddy and stores key_is_group beside it.
     * getArgumentsData parses the JSON with the class that the flag selects, so the flag must
     * match the object's real type.
     */
    public static BaseFragment newInstance(Object buddyResponse, boolean isGroup) {
        ChatProfileFragment profileFragment = new ChatProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_buddy", new Gson().toJson(buddyResponse));
        bundle.putBoolean("key_is_group", isGroup);
        profileFragment.setArguments(bundle);
        return profileFragment;
    }


    /**
     * Left empty: listeners are installed in setBuddyEvents, setGroupEvents and showAdminControl,
     * which run in response to the presenter.
     */
    @Override
    protected void setEventListeners() {

    }


    /**
     * Lets the user pick one image, processes it with ImageHelper, and builds a file for the
     * current member through Utilities.getFile, keeping the original extension. That file is
     * uploaded under Constants.CHAT_FILE_ROOT_GROUP plus its name. Upload success only changes the
     * local group picture name and shows the preview; the server learns the new name when the tick
     * installed by showEditPicture calls changeGroupName.
     */
    private void showCameraDialog() {
        TedImagePicker.with(getMainActivity())
                .mediaType(MediaType.IMAGE)
                .start(uri -> {
                            ImageHelper helper = new ImageHelper(getMainActivity(), uri,
                                    3,
                                    (bitmap, selectedImageName, resultFile, fileType) -> {
                                        String extension = FilenameUtils.getExtension(resultFile.getName());
                                        final File finalFile = Utilities.getFile(resultFile.getAbsolutePath(), extension, getMemberId());
                                        // A null file from Utilities.getFile skips the upload
                                        // without a message.
                                        if (finalFile != null) {
                                            try {
                                                showLoader();
                                                // The upload task runs through
                                                // AsyncTaskInstrumentation.execute; the loader shown
                                                // just before is hidden in its callback, and that
                                                // callback ignores the received value and the from
                                                // code.
                                                AsyncTaskInstrumentation.execute(new FileUploadAwsS3(Constants.CHAT_FILE_ROOT_GROUP + finalFile.getName(), transferUtility, finalFile, 0, getMainActivity(), new OnReceivedCallBack() {
                                                    @Override
                                                    public void onReceived(Object received, int from) {
                                                        hideLoader();
                                                        // Record the picture name before showEditPicture,
                                                        // because the tick handler reads it back from
                                                        // getGroupResponse.
                                                        getGroupResponse().setGroupPicture(finalFile.getName());
                                                        showEditPicture();
                                                        if (finalFile.getAbsoluteFile() != null) {
                                                            // The preview path is the cache directory, a slash,
                                                            // CHAT_FILE_ROOT_PATH, CHAT_FILE_ROOT_GROUP and the
                                                            // file name, joined in that order.
                                                            String filePath = getMainActivity().getCacheDir().getAbsolutePath() + "/" + Constants.CHAT_FILE_ROOT_PATH + Constants.CHAT_FILE_ROOT_GROUP + finalFile.getName();
                                                            File toFile = new File(filePath);
                                                            Utilities.displayImage(getActivity(), toFile, profilePicture);
                                                        } else
                                                            Utilities.picasso(getMainActivity()).load(R.drawable.ic_group).into(profilePicture);
                                                    }
                                                }, getMainActivity().getChatConfigurations().getBucketName()));

                                            } catch (Exception ex) {
                                                Utilities.log(ex);
                                            }
                                        }
                                    });
                            helper.execute();
                        });

    }


    /**
     * Applies the tile colour to the containers, the H2 style and tile font colour to the headings
     * and the name, the accent colour to btnOne and a red outlined look to btnTwo. All of it sits
     * in one try, so the first failing theme lookup skips every later styling step.
     */
    @Override
    protected void applyFragmentTheme() {
        try {
            themeManager.applyBackgroundCustomColor(relRoot, theme.getPalette().getTileColor().getColorCode());
            themeManager.applyBackgroundCustomColor(linRoot, theme.getPalette().getTileColor().getColorCode());
            themeManager.applyBackgroundCustomColor(linContactInformation, theme.getPalette().getTileColor().getColorCode());
            themeManager.applyBackgroundCustomColor(linTags, theme.getPalette().getTileColor().getColorCode());
            themeManager.applyH2TextStyle(txtLblGroups);
            themeManager.applyH2TextStyle(txtLblContactInformation);
            themeManager.applyH2TextStyle(txtLblSharedGroups);
            themeManager.applyH2TextStyle(txtLblTags);
            themeManager.applyH2TextStyle(txtName);
            themeManager.applyCustomFontColor(txtLblContactInformation, theme.getTypography().getFontColor().getFontTileColor());
            themeManager.applyCustomFontColor(txtLblGroups, theme.getTypography().getFontColor().getFontTileColor());
            themeManager.applyCustomFontColor(txtName, theme.getTypography().getFontColor().getFontTileColor());
            themeManager.applyCustomFontColor(txtEmail, theme.getTypography().getFontColor().getFontTileColor());
            themeManager.applyCustomFontColor(txtPhoneNo, theme.getTypography().getFontColor().getFontTileColor());
            themeManager.applyCustomFontColor(txtLblSharedGroups, "#323C47");
            themeManager.applyCustomFontColor(txtLblTags, "#323C47");
            themeManager.setButtonBackground(btnOne, theme.getPalette().getAccentColor().getColorCode(), theme.getPalette().getAccentColor().getColorCode(), BaseApplication.theme.getPalette().getDividerColor().getColorCode());
            setBackgroundDrawable(btnTwo, Utilities.getDrawableForViews(getMainActivity(), R.drawable.shape_cornered_white_transparent), BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
            themeManager.setShapeBackgroundColor(btnTwo.getBackground(), "#00000000");
            themeManager.setShapeBackgroundColorEditText(btnTwo.getBackground(), "#FF4867");
            themeManager.applyCustomFontColor(btnTwo, "#FF4867");
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Linear search of groupParticipents for the current member's recipient id. Returns true only
     * if that entry is an admin, and false when the member is absent, the list is empty or the
     * lookup throws.
     */
    public boolean checkIfIsAdmin() {

        try {
            for (int i = 0; i < groupParticipents.size(); i++) {
                if (getMemberId() == groupParticipents.get(i).getRecipientId()) {
                    if (groupParticipents.get(i).isAdmin()) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Reads isGroup first, then parses key_buddy into a GroupResponse or a BuddyResponse to match
     * it. If the string is missing, both responses stay null and initPresenters passes null to the
     * presenter.
     */
    @Override
    public void getArgumentsData() {
        try {
            String buddyInfo = getArguments().getString("key_buddy");
            isGroup = getArguments().getBoolean("key_is_group");
            if (buddyInfo != null) {
                if (isGroup) {
                    setGroupResponse(gson.fromJson(buddyInfo, GroupResponse.class));
                } else {
                    setBuddyResponse(gson.fromJson(buddyInfo, BuddyResponse.class));
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public BuddyResponse getBuddyResponse() {
        return buddyResponse;
    }

    public ArrayList<BuddyTags> getBuddyTags() {
        return buddyTags;
    }

    public String getGroupPicture() {
        return groupPicture;
    }

    public GroupResponse getGroupResponse() {
        return groupResponse;
    }

    public ArrayList<GroupResponse> getGroupResponses() {
        return groupResponses;
    }

    public ChatProfilePOps getPresenter() {
        return presenter;
    }

    /**
     * Hides the admin label; showAdminStatus calls this when the viewer is an admin.
     */
    @Override
    public void hideAdminGroupCheck() {
        lblAdminGroup.setVisibility(View.GONE);
    }

    @Override
    public void hideBottomView() {
        try {
            linBottom.setVisibility(View.GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void hideContactInfo() {
        try {
            if (linContactInformation != null) {
                linContactInformation.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Clears adminEnabled so that onResume will not restore the delete icon, then removes both the
     * single right icon and the right icon group from the top bar.
     */
    @Override
    public void hideDeleteGroup() {
        try {
            adminEnabled = false;
            getCustomTopBar().hideRightIcon();
            getCustomTopBar().hideRightIcons();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void hideGroupMembers() {
        try {
            linGroupsInfo.setVisibility(View.GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void hideGroupsInfo() {
        try {
            linSharedGroups.setVisibility(View.GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    @Override
    public void hideTags() {
        try {
            linTags.setVisibility(View.GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Must run after getArgumentsData, because the presenter needs isGroup and the parsed
     * response. handleProfile then drives the show, hide and set*Events callbacks in this class.
     */
    @Override
    public void initPresenters() {
        try {
            presenter = new ChatProfilePOpsImpl(getMainActivity(), this, getMemberId(), getMainActivity().getChatConfigurations());
            if (isGroup) {
                presenter.handleProfile(getGroupResponse(), isGroup);
            } else {
                presenter.handleProfile(getBuddyResponse(), isGroup);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Read in onResume to decide whether showDeleteGroup runs again.
     */
    public boolean isAdminEnabled() {
        return adminEnabled;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Shared click handler for child views whose adapters were given this fragment as their
     * listener. It branches on the view id and takes its payload from the view tag: a BuddyTags
     * for txtInfo and a GroupRecipient for btnAdmin and linParent.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.txtInfo:
                try {

                    // Sends the tapped tag and the buddy id to the presenter; a non-BuddyTags tag
                    // or a null buddy is caught and logged.
                    BuddyTags tag = (BuddyTags) v.getTag();
                    presenter.updateTag(tag, getBuddyResponse().getBuddyId());
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
                break;
            //BUTTON TWO IS BLOCK OR GROUP LEAVE
            case R.id.btnTwo:
                try {
                    // Takes this path when the current member created the group: it leaves at once
                    // with a group message built with true, as the other group actions do, and
                    // pops two screens with no confirmation.
                    if (groupResponse.getCreatedBy() == getMemberId()) {

                        try {
                            RecentMessage recentMessage = new RecentMessage();
                            MessageResponse messageResponse = new MessageResponse(true);
                            recentMessage.setMessage(messageResponse);
                            recentMessage.setGroup(getGroupResponse());
                            presenter.leaveGroup(recentMessage);
                            // Called twice so the user leaves both this profile and the screen
                            // beneath it.
                            onBackPressed();
                            onBackPressed();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else {
                        try {
                            // Otherwise the buddy is unfriended after confirmation, the same
                            // sequence as btnOne in setBuddyEvents.
                            final String name = getBuddyResponse().getName();
                            showInfoDialog("", "Are you Sure?\nYou want to remove " + name, "YES", "NO", new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object data) {
                                    try {
                                        RecentMessage recentMessage = new RecentMessage();
                                        MessageResponse messageResponse = new MessageResponse(false);
                                        recentMessage.setMessage(messageResponse);
                                        recentMessage.setBuddy(getBuddyResponse());
                                        presenter.unFriend(recentMessage);
                                        // One back press when the settings show the buddy list,
                                        // otherwise two.
                                        if (prefHelper.getSettingsConfiguration().isShowBuddyList()) {
                                            onBackPressed();
                                        } else {
                                            onBackPressed();
                                            onBackPressed();
                                        }
                                    } catch (Exception ex) {
                                        Utilities.log(ex);
                                    }
                                }
                            }, new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object data) {

                                }
                            });
                        } catch (Exception ex) {
                            Utilities.log(ex);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // no break: continues into the member management below
            case R.id.btnAdmin:
                //MEMBER MANAGEMENT REMOVE ADMIN AND TEAM MEMBER
                final GroupRecipient groupRecipient = (GroupRecipient) v.getTag();
                // An admin target gets a choice of dialog buttons: remove the admin role only, or
                // remove the member from the group. A non-admin target gets a plain yes or no, and
                // only when a group is loaded.
                boolean isAdmin = groupRecipient.isAdmin();
                try {
                    if (isAdmin) {
                        showInfoDialog("", "Alert!\nHow you would like to remove" + groupRecipient.getRecipientName() + " from this group?", "As an Admin", "From group", new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object data) {
                                try {
                                    // Only the admin role is removed here; removedAdmin later
                                    // clears the flag in the local list.
                                    presenter.removeAdmin(getGroupResponse(), groupRecipient.getRecipientId());
                                } catch (Exception ex) {
                                    Utilities.log(ex);
                                }
                            }
                        }, new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object data) {
                                try {
                                    // removeGroupMember needs the current member's own
                                    // group-recipient id, so the loop finds that entry and calls
                                    // the presenter only if it is an admin. A non-admin viewer
                                    // triggers no removal but still pops the back stack below.
                                    for (int i = 0; i < groupParticipents.size(); i++) {
                                        if (getMemberId() == groupParticipents.get(i).getRecipientId()) {
                                            if (groupParticipents.get(i).isAdmin()) {
                                                presenter.removeGroupMember(getGroupResponse().getGroupId(), groupRecipient.getGroupRecipientId(), groupParticipents.get(i).getGroupRecipientId());
                                                break;
                                            }
                                        }
                                    }
                                    // Same pop rule as the unfriend flow: one back press with the
                                    // buddy list setting on, two otherwise.
                                    if (prefHelper.getSettingsConfiguration().isShowBuddyList()) {
                                        onBackPressed();
                                    } else {
                                        onBackPressed();
                                        onBackPressed();
                                    }
                                } catch (Exception ex) {
                                    Utilities.log(ex);
                                }
                            }
                        }, new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object data) {

                            }
                        });
                    } else if (groupResponse != null) {
                        showInfoDialog("", "Are you Sure?\nYou want to remove " + groupRecipient.getRecipientName(), "YES", "NO", new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object data) {
                                try {
                                    // Same lookup as above; the user stays on this screen
                                    // afterwards.
                                    for (int i = 0; i < groupParticipents.size(); i++) {
                                        if (getMemberId() == groupParticipents.get(i).getRecipientId()) {
                                            if (groupParticipents.get(i).isAdmin()) {
                                                presenter.removeGroupMember(getGroupResponse().getGroupId(), groupRecipient.getGroupRecipientId(), groupParticipents.get(i).getGroupRecipientId());
                                                break;
                                            }
                                        }
                                    }
                                } catch (Exception ex) {
                                    Utilities.log(ex);
                                }
                            }
                        }, new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object data) {
                            }
                        });
                    }
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
                break;
            // Fetches the member's profile properties first; only when they arrive does it open
            // ProfileAbstractFragment with the member and properties as JSON, the roster flag on
            // and editing off.
            case R.id.linParent:
                try {
                    //GROUP RECIPIENT IS PASSED HERE, IT IS USED TO SHOW THE MEMBER PROFILE
                    final GroupRecipient grpRecipient = (GroupRecipient) v.getTag();
                    presenter.getMemberRoasterProperties(grpRecipient.getRecipientId(), new OnReceivedCallBack() {
                        @Override
                        public void onReceived(Object received, int from) {
                            MemberProfileProperties memberProfileProperties = (MemberProfileProperties) received;
                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_MEMBER", gson.toJson(grpRecipient.getMember()));
                            bundle.putBoolean("KEY_FROM_ROASTER", true);
                            bundle.putBoolean("key_edit", false);
                            bundle.putString("key_member_properties", gson.toJson(memberProfileProperties));
                            ProfileAbstractFragment profileAbstractFragment = new ProfileAbstractFragment();
                            profileAbstractFragment.setArguments(bundle);
                            replaceFragment(profileAbstractFragment);
                        }
                    });

                } catch (Exception ex) {
                    Utilities.log(ex);
                }
                break;


        }

    }

    /**
     * Casts the target fragment to ChatFragment. A different target type throws ClassCastException
     * here, and no target leaves callBackFragment null, which showGroupsInfo catches and logs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callBackFragment = ((ChatFragment) getTargetFragment());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_chat_profile, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Stops the presenter's bus subscription when the view is destroyed; presenter is null when
     * its construction in initPresenters threw, hence the check.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.unRegisterBus();
        }
    }

    /**
     * Handles only the camera permission: granting it opens the picker that btnChange asked for,
     * while a denial or any other permission does nothing.
     */
    @Override
    public void onPermissionsGranted(boolean granted, String permission) {
        if (granted) {
            switch (permission) {
                case Manifest.permission.CAMERA:
                    showCameraDialog();
                    break;
            }
        }
    }

    /**
     * Reinstalls the delete icon when the fragment returns to the foreground, provided
     * showDeleteGroup ran earlier and hideDeleteGroup has not cleared the flag since.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isAdminEnabled()) {
            showDeleteGroup();
        }
    }


    /**
     * The order is fixed: arguments before the presenter, which needs them. initViews runs last,
     * so adapter-based callbacks fired during handleProfile find the tag and group adapters still
     * null and only log.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArgumentsData();
        initPresenters();
        initViews();
    }

    /**
     * Clears the admin flag on the first participant whose recipient id equals memberId, then
     * refreshes the whole member list; if no id matches, nothing changes except the refresh.
     */
    @Override
    public void removedAdmin(Integer memberId) {
        try {
            for (GroupRecipient recipient : groupParticipents) {
                if (recipient.getRecipientId() == memberId) {
                    recipient.setAdmin(false);
                    break;
                }
            }
            buddiesAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public void setAdminEnabled(boolean adminEnabled) {
        this.adminEnabled = adminEnabled;
    }

    /**
     * Buddy mode: btnOne always reads Unfriend, and btnTwo reads Block or Unblock according to the
     * buddy's blocked flag. While blocked, btnOne is INVISIBLE, so it keeps its space in the
     * layout.
     */
    @Override
    public void setBuddyEvents() {
        try {
            if(getBuddyResponse().isYouBlockedBuddy()){
                btnOne.setVisibility(View.INVISIBLE);
                btnTwo.setText("Unblock");
            }else {
                btnTwo.setText(getString(R.string.block));
            }
            btnOne.setText(getString(R.string.unfriend));
            btnOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        final String name = getBuddyResponse().getName();
                        // Confirmation, then unfriend and the same one-or-two back press rule as
                        // in onClick.
                        showInfoDialog("", "Are you Sure?\nYou want to remove " + name, "YES", "NO", new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object data) {
                                try {
                                    RecentMessage recentMessage = new RecentMessage();
                                    MessageResponse messageResponse = new MessageResponse(false);
                                    recentMessage.setMessage(messageResponse);
                                    recentMessage.setBuddy(getBuddyResponse());
                                    presenter.unFriend(recentMessage);
                                    if (prefHelper.getSettingsConfiguration().isShowBuddyList()) {
                                        onBackPressed();
                                    } else {
                                        onBackPressed();
                                        onBackPressed();
                                    }
                                } catch (Exception ex) {
                                    Utilities.log(ex);
                                }
                            }
                        }, new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object data) {

                            }
                        });
                    } catch (Exception ex) {
                        Utilities.log(ex);
                    }

                }
            });

            btnTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The message is built once per tap and used by whichever branch the blocked
                    // flag picks.
                    final RecentMessage recentMessage = new RecentMessage();
                    final MessageResponse messageResponse = new MessageResponse(false);
                    recentMessage.setMessage(messageResponse);
                    recentMessage.setBuddy(getBuddyResponse());
                    // The flag is read at tap time, and each YES flips it locally right after the
                    // presenter call without waiting for a result. A block followed by a second
                    // tap therefore shows the unblock dialog.
                    boolean youBlocked = getBuddyResponse().isYouBlockedBuddy();
                    try {
                        if (youBlocked) {
                            final String name = getBuddyResponse().getName();
                            showInfoDialog("", "Are you Sure?\nYou want to unblock " + name, "YES", "NO", new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object data) {
                                    try {
                                        presenter.unBlock(recentMessage);
                                        btnOne.setVisibility(View.VISIBLE);
                                        getBuddyResponse().setYouBlockedBuddy(false);
                                        btnTwo.setText("Block");
                                    } catch (Exception ex) {
                                        Utilities.log(ex);
                                    }
                                }
                            }, new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object data) {

                                }
                            });
                        } else {
                            final String name = getBuddyResponse().getName();
                            showInfoDialog("", "Are you Sure?\nYou want to block " + name, "YES", "NO", new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object data) {
                                    try {
                                        presenter.block(recentMessage);
                                        getBuddyResponse().setYouBlockedBuddy(true);
                                        btnTwo.setText("Unblock");
                                        btnOne.setVisibility(View.INVISIBLE);
                                    } catch (Exception ex) {
                                        Utilities.log(ex);
                                    }
                                }
                            }, new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object data) {

                                }
                            });
                        }
                    } catch (Exception ex) {
                        Utilities.log(ex);
                    }
                }
            });
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    public void setBuddyResponse(BuddyResponse buddyResponse) {
        this.buddyResponse = buddyResponse;
    }

    public void setBuddyTags(ArrayList<BuddyTags> buddyTags) {
        this.buddyTags = buddyTags;
    }

    /**
     * Hides the right icons, then sets the title to the group name plus " Info" or to "Buddy
     * Profile". With isGroup true and no group loaded, the exception is logged and the title is
     * left unchanged.
     */
    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcons();
        try {
            customTopBar.setTitle(isGroup ? getGroupResponse().getGroupName() + " Info" : "Buddy Profile");
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    /**
     * Group mode: builds the member list over the shared groupParticipents and passes it the
     * creator id and the current member id. It hides btnTwo and gives it an empty listener, and
     * makes btnOne leave the group after confirmation. This is the only place buddiesAdapter is
     * created.
     */
    @Override
    public void setGroupEvents() {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerGroupMembers.setLayoutManager(linearLayoutManager);
            buddiesAdapter = new BuddiesListAdapter(getActivity(), groupParticipents, this, getGroupResponse().getCreatedBy(), getMemberId(), false);
            recyclerGroupMembers.setAdapter(buddiesAdapter);
            recyclerGroupMembers.setHasFixedSize(true);
            btnTwo.setVisibility(View.GONE);
            txtLblContactInformation.setText(getString(R.string.txt_group_information));
            btnOne.setText(getString(R.string.txt_leave));
            btnTwo.setText(getString(R.string.block));
            btnOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        final String name = getGroupResponse().getGroupName();
                        // On YES, leaves with a group message built with true and pops two
                        // screens; NO does nothing.
                        showInfoDialog("", "Are you Sure?\nYou want to leave " + name, "YES", "NO", new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object data) {
                                try {
                                    RecentMessage recentMessage = new RecentMessage();
                                    MessageResponse messageResponse = new MessageResponse(true);
                                    recentMessage.setMessage(messageResponse);
                                    recentMessage.setGroup(getGroupResponse());
                                    presenter.leaveGroup(recentMessage);
                                    onBackPressed();
                                    onBackPressed();
                                } catch (Exception ex) {
                                    Utilities.log(ex);
                                }
                            }
                        }, new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object data) {

                            }
                        });
                    } catch (Exception ex) {
                        Utilities.log(ex);
                    }
                }
            });
            btnTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public void setGroupPicture(String groupPicture) {
        this.groupPicture = groupPicture;
    }


    public void setGroupResponse(GroupResponse groupResponse) {
        this.groupResponse = groupResponse;
    }

    public void setGroupResponses(ArrayList<GroupResponse> groupResponses) {
        this.groupResponses = groupResponses;
    }


    public void setPresenter(ChatProfilePOps presenter) {
        this.presenter = presenter;
    }


    /**
     * btnOne becomes Add participants, opening CreateBuddyGroupFragment with the group and the
     * shared member list. For an admin viewer, btnTwo becomes Make admin when the chat
     * configuration allows group admins and is hidden otherwise, and configureLeaveGroupBtn may
     * add Leave. For a non-admin viewer btnTwo is hidden. Every caller gets the editable name and
     * the Change picture button.
     */
    @Override
    public void showAdminControl() {
        try {

            btnOne.setText("Add participants");
            btnOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        replaceFragment(CreateBuddyGroupFragment.newInstance(new GroupHolder(getGroupResponse(), groupParticipents)));
                    } catch (Exception ex) {
                        Utilities.log(ex);
                    }
                }
            });
            if (checkIfIsAdmin()) {

                if (getMainActivity().getChatConfigurations().isAllowCreateGroupAdmins()) {
                    themeManager.setButtonBackground(btnTwo, "#989898", "#0D1F34", BaseApplication.theme.getPalette().getDividerColor().getColorCode());
                    btnTwo.setVisibility(View.VISIBLE);
                    btnTwo.setText(getString(R.string.make_admin));
                    themeManager.setShapeBackgroundColor(btnTwo.getBackground(), "#00000000");
                    themeManager.setShapeBackgroundColorEditText(btnTwo.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                    themeManager.applyCustomFontColor(btnTwo, BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                    btnTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Opens MakeAdminFragment with false as the second argument,
                                // unlike the true used when leaving through btnThree.
                                replaceFragment(MakeAdminFragment.newInstance(new GroupHolder(getGroupResponse(), groupParticipents), false));
                            } catch (Exception ex) {
                                Utilities.log(ex);
                            }
                        }
                    });
                } else {
                    btnTwo.setVisibility(View.GONE);
                }

                configureLeaveGroupBtn();
            } else if (checkIfIsAdmin()) {

                btnTwo.setVisibility(View.VISIBLE);
                btnTwo.setText(getString(R.string.txt_leave));
                btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            final String name = getGroupResponse().getGroupName();
                            showInfoDialog("", "Are you Sure?\nYou want to leave " + name, "YES", "NO", new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object data) {
                                    try {
                                        RecentMessage recentMessage = new RecentMessage();
                                        MessageResponse messageResponse = new MessageResponse(true);
                                        recentMessage.setMessage(messageResponse);
                                        recentMessage.setGroup(getGroupResponse());
                                        presenter.leaveGroup(recentMessage);
                                        onBackPressed();
                                        onBackPressed();
                                    } catch (Exception ex) {
                                        Utilities.log(ex);
                                    }
                                }
                            }, new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object data) {

                                }
                            });
                        } catch (Exception ex) {
                            Utilities.log(ex);
                        }
                    }
                });
            } else {
                btnTwo.setVisibility(View.GONE);

            }
            // Adds an edit icon at the end of the name to show it can be tapped.
            setViewDrawablesLTRB(txtName, null, null, getDrawable(R.drawable.ic_edit_black_24dp), null);
            // Tapping the name opens a text dialog. Only a non-null String result is used, and it
            // is saved with the group's current picture name, so a rename keeps the picture.
            txtName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (getGroupResponse() != null) {
                            GenericConfirmationDialogWithText dialogWithText = new GenericConfirmationDialogWithText();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "Edit Group");
                            bundle.putString("info", "");
                            bundle.putString("cancel_info", "Cancel");
                            bundle.putString("okay_info", "Save");
                            bundle.putString("hint", "New Name");
                            dialogWithText.setArguments(bundle);
                            dialogWithText.setCallBack(new OnClickListenerWithData() {
                                @Override
                                public void onCancelledPressed() {
                                }

                                @Override
                                public void onCrossClicked() {
                                }

                                @Override
                                public void onOkayPressed(Object data) {
                                    if (data != null && data instanceof String) {
                                        presenter.changeGroupName(getGroupResponse(), (String) data, getGroupResponse().getGroupPicture());
                                        hideKeyboard();
                                    }
                                }
                            });
                            dialogWithText.show(getActivity().getSupportFragmentManager(), dialogWithText.getClass().getSimpleName());
                        }
                    } catch (Exception ex) {
                        Utilities.log(ex);
                    }
                }
            });
            btnChange.setVisibility(View.VISIBLE);
            btnChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the picker at once when the camera permission is held; otherwise it
                    // asks for it, and onPermissionsGranted opens the picker after a grant.
                    if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
                        showCameraDialog();
                    } else {
                        getPermissionSettings(com.normevo.commodorec.dao.Constants.LABEL_CAMERA);
                    }

                }
            });
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showAdminGroupCheck() {
        lblAdminGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the admin label only when isAdmin is true; false leaves the label as it was.
     */
    @Override
    public void showAdminStatus(boolean isAdmin) {
        if (isAdmin) {
            hideAdminGroupCheck();
        }
    }

    /**
     * Sets adminEnabled, tells the member adapter to enable admin actions and puts a delete icon
     * on the top bar. Without buddiesAdapter the exception is logged before the icon is installed,
     * yet adminEnabled is already true, so onResume tries again.
     */
    @Override
    public void showDeleteGroup() {
        try {
            adminEnabled = true;
            buddiesAdapter.addAdmin();
            getCustomTopBar().setRightMenuClickListener(R.drawable.ic_delete_white_24dp, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        final String name = getGroupResponse().getGroupName();
                        showInfoDialog("", "Are you Sure?\nYou want to delete " + name, "YES", "NO", new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object data) {
                                try {
                                    // After confirmation, deletes with a group message built with
                                    // true and pops two screens, as leaving does.
                                    RecentMessage recentMessage = new RecentMessage();
                                    MessageResponse messageResponse = new MessageResponse(true);
                                    recentMessage.setMessage(messageResponse);
                                    recentMessage.setGroup(getGroupResponse());
                                    presenter.deleteGroup(recentMessage);
                                    onBackPressed();
                                    onBackPressed();
                                } catch (Exception ex) {
                                    Utilities.log(ex);
                                }
                            }
                        }, new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object data) {
                            }
                        });
                    } catch (Exception ex) {
                        Utilities.log(ex);
                    }
                }
            });
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Swaps the top-bar icon for a tick after a new picture is uploaded. Tapping it saves the
     * current name with the new picture name, then showDeleteGroup puts the delete icon back.
     */
    @Override
    public void showEditPicture() {
        try {
            getCustomTopBar().setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        presenter.changeGroupName(getGroupResponse(), getGroupResponse().getGroupName(), getGroupResponse().getGroupPicture());
                        showDeleteGroup();
                    } catch (Exception ex) {
                        Utilities.log(ex);
                    }
                }
            });
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * A null list is ignored; otherwise the groups go to the adapter and the grid is redrawn.
     */
    @Override
    public void showFriendGroups(ArrayList<GroupResponse> groupResponses) {
        if (groupResponses != null) {
            try {
                groupsInfoAdapter.addAll(groupResponses);
                groupsInfoAdapter.notifyDataSetChanged();
            } catch (Exception ex) {
                Utilities.log(ex);
            }
        }
    }

    /**
     * Each field appears only when the matching visibility property allows it. A hidden name
     * leaves txtName as it was. The email is shown and opens a mail app on tap, or is removed. The
     * phone shows only when allowed and non-empty, and the picture falls back to a placeholder
     * tinted with the disabled colour.
     */
    @Override
    public void showFriendInfo(MemberDetails memberDetail, MemberProfileProperties memberProfileProperties) {
        try {
            if (memberProfileProperties.isShowName()) {
                txtName.setText(memberDetail.getFullName());
            }
            if (memberProfileProperties.isShowEmail()) {
                txtEmail.setTag(memberDetail);
                txtEmail.setText(memberDetail.getEmail());
                txtEmail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            final MemberDetails memberDetail = (MemberDetails) v.getTag();
                            if (memberDetail != null) {
                                openEmailApp(memberDetail.getEmail());
                            }
                        } catch (Exception ex) {
                            Utilities.log(ex);
                        }
                    }
                });
            } else {
                txtEmail.setVisibility(View.GONE);
            }

            if (memberProfileProperties.isShowCellPhone()) {
                if (memberDetail.getCellPhone() == null || memberDetail.getCellPhone().isEmpty()) {
                    txtPhoneNo.setVisibility(View.GONE);
                } else {
                    txtPhoneNo.setVisibility(View.VISIBLE);
                    txtPhoneNo.setTag(memberDetail);
                    txtPhoneNo.setText(memberDetail.getCellPhone());
                    txtPhoneNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Member member = (Member) v.getTag();
                            try {
                                if (member.getCellPhone() != null) {
                                    // Dashes are stripped before dialing, so 555-123-4567 is
                                    // dialed as 5551234567.
                                    dialPhone(member.getCellPhone().replaceAll("-", "").trim());
                                }
                            } catch (Exception ex) {
                                Utilities.log(ex);
                            }
                        }
                    });
                }
            }

            if (memberProfileProperties.isShowPicture()) {
                // The picture comes from the buddyResponse field, not from memberDetail; the
                // placeholder shows while it loads or if it fails.
                Utilities.displayImage(getMainActivity(), buddyResponse.getPicture().getImageInfo(), profilePicture, R.drawable.ic_chat_place_holder);
                profilePicture.setTag(buddyResponse);
                profilePicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            final BuddyResponse buddyResponse = (BuddyResponse) v.getTag();
                            // The full-screen viewer opens only when the buddy has picture image
                            // info, with the buddy's name as its title.
                            if (buddyResponse.getPicture() != null && buddyResponse.getPicture().getImageInfo() != null) {
                                ImageInfo imageInfo = new ImageInfo();
                                imageInfo.setImageUrl(buddyResponse.getPicture().getImageInfo());
                                imageInfo.setTitle(buddyResponse.getName());
                                imageInfo.setImageDescription("");
                                getMainActivity().showImageView(imageInfo, false);
                            }
                        } catch (Exception ex) {
                            Utilities.log(ex);
                        }
                    }
                });
            } else {
                try {
                    profilePicture.setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.colorDisabled), PorterDuff.Mode.MULTIPLY);
                    Utilities.picasso(getActivity()).load(R.drawable.ic_chat_place_holder).into(profilePicture);
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
            }

        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * In group mode the phone field is reused to show the creator's name.
     */
    @Override
    public void showGroupCreatedBy(String memberName) {
        try {
            txtPhoneNo.setText(memberName);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Clears and refills the same list object so BuddiesListAdapter and the GroupHolders built
     * from it see the new members. It then recomputes whether the viewer is an admin. A null
     * argument leaves the current members untouched.
     */
    @Override
    public void showGroupParticipants(ArrayList<GroupRecipient> groupRecipients) {
        try {

            if (groupRecipients != null) {
                if (groupParticipents != null) {
                    groupParticipents.clear();
                }
                groupParticipents.addAll(groupRecipients);
                buddiesAdapter.setAdmin(checkIfIsAdmin());
                buddiesAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Stores the presenter's group over the argument copy and fills the name and a "created since"
     * date formatted as day, short month and four-digit year. If any step in the inner block
     * throws, the method returns before telling callBackFragment, so ChatFragment only hears about
     * groups that rendered.
     */
    @Override
    public void showGroupsInfo(final GroupResponse groupResponse) {
        try {
            linGroupsInfo.setVisibility(View.VISIBLE);
            try {
                setGroupResponse(groupResponse);
                txtLblGroups.setText(getString(R.string.txt_group_members));
                txtName.setText(groupResponse.getGroupName());
                String date = getString(R.string.txt_created_since) + " " + Utilities.getFormattedDate(groupResponse.getCreatedDate(), "dd MMM yyyy");
                txtEmail.setText(date);
                // A group without a picture name shows the default group icon and gets no tap
                // handler.
                if (groupResponse.getGroupPicture() != null) {
                    Utilities.displayImageChatGroup(getMainActivity(), Constants.CHAT_FILE_ROOT_GROUP + groupResponse.getGroupPicture(), profilePicture, transferUtility,
                            new OnReceivedCallBack() {
                                @Override
                                public void onReceived(Object received, int from) {

                                }
                            }, 0, R.drawable.ic_group, new jp.wasabeef.picasso.transformations.RoundedCornersTransformation(20, 2), getMainActivity().getChatConfigurations().getBucketName());
                    profilePicture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // On tap, the preview opens only when Utilities.getGroupFile finds
                                // a local file for the picture name; otherwise nothing happens.
                                if (getGroupResponse() != null && getGroupResponse().getGroupPicture() != null) {
                                    if (Utilities.getGroupFile(getGroupResponse().getGroupPicture()) != null) {
                                        ImageInfo imageInfo = new ImageInfo();
                                        imageInfo.setImageUrl(Utilities.getGroupFile(getGroupResponse().getGroupPicture()).getAbsolutePath());
                                        imageInfo.setImageDescription(getGroupResponse().getGroupName());
                                        imageInfo.setTitle("Group Picture Preview");
                                        getMainActivity().showImageViewVideo(imageInfo);
                                    }
                                }
                            } catch (Exception ex) {
                                Utilities.log(ex);
                            }
                        }
                    });
                } else {
                    profilePicture.setImageResource(R.drawable.ic_group);
                }
            } catch (Exception ex) {
                Utilities.log(ex);
                return;
            }

            try {
                callBackFragment.onGroupResponseReceived(getGroupResponse());
            } catch (Exception ex) {
                Utilities.log(ex);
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
    public void showMessage(String message) {
        showInfoDialog(message);
    }

    /**
     * A null list is ignored; otherwise the tags go to the adapter and the grid is redrawn.
     */
    @Override
    public void showTagsInfo(ArrayList<BuddyTags> buddyTags) {
        if (buddyTags != null) {
            try {
                buddiesTagAdapter.addAll(buddyTags);
                buddiesTagAdapter.notifyDataSetChanged();
            } catch (Exception ex) {
                Utilities.log(ex);
            }
        }
    }

    /**
     * Redraws the tag grid after the presenter changes a tag's state.
     */
    @Override
    public void updateChange() {
        try {
            buddiesTagAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void updateMembers(int memberId) {
        try {
            groupParticipents.remove(memberId);
            buddiesAdapter.notifyItemRemoved(memberId);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


}
