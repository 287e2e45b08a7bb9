/*
 * Runs a one-to-one or group chat screen. It decodes the buddy or group passed in its arguments,
 * binds the message list, text box and attachment sheet, and hands user actions to a ChatPOpsImpl
 * presenter, which calls back through the ChatVOperations methods to add, update and delete rows.
 * The message list `chats` is given to BuddyChatAdapter and changed in place, with each change
 * followed by a matching notify call. Setup runs in a fixed order: settings and the transfer
 * utility in onCreate, then arguments, views, listeners and presenter in onViewCreated.
 * Attachments go from a picker to the caption dialog and then to onReceived, where the caption is
 * encrypted, a temporary row is added and the file is uploaded before the message is sent.
 */
package com.normevo.commodorec.fragments.buddy.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.BuddyChatAdapter;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dialogs.ChatFileDialog;
import com.normevo.commodorec.fragments.PdfPageFragment;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.buddy.preview.VideoViewFragment;
import com.normevo.commodorec.fragments.buddy.profile.ChatProfileFragment;
import com.normevo.commodorec.model.ImageInfo;
import com.normevo.commodorec.model.chat.BuddyResponse;
import com.normevo.commodorec.model.chat.GroupResponse;
import com.normevo.commodorec.model.chat.ImageResponse;
import com.normevo.commodorec.model.chat.MessageResponse;
import com.normevo.commodorec.model.concierge.ConciergeReservation;
import com.normevo.commodorec.model.member.ChatConfigurations;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.utils.AWSUtil;
import com.normevo.commodorec.utils.EncryptionDecryptionAES;
import com.normevo.commodorec.utils.FileUploadAwsS3;
import com.normevo.commodorec.utils.ImageHelper;
import com.normevo.commodorec.utils.Mapper;
import com.normevo.commodorec.utils.PermissionUtil;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants.MESSAGE_TYPES;

import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ChosenVideo;
import com.kbeanie.imagechooser.api.ChosenVideos;
import com.kbeanie.imagechooser.api.VideoChooserManager;
import com.kbeanie.multipicker.api.callbacks.VideoPickerCallback;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view and as the callback target for the pickers, the caption dialog
 * and the adapter, which receives this fragment as click listener, long-click listener and
 * OnReceivedCallBack. Most methods wrap their body in try/catch and only log the exception, so a
 * failure in one UI step leaves the screen running instead of crashing it.
 */
@Instrumented
public class ChatFragment extends BaseFragment implements View.OnClickListener, ChatVOperations, View.OnLongClickListener, com.kbeanie.imagechooser.api.ImageChooserListener, com.kbeanie.imagechooser.api.FileChooserListener, OnReceivedCallBack, VideoPickerCallback {

    /**
     * Settings loaded from preferences in onCreate. Its nskey encrypts outgoing text and captions
     * and is also passed to the adapter.
     */
    private SettingsConfiguration configuration;
    /**
     * Chat options taken from the main activity in onCreate: availability and its message, the
     * maximum text length, whether uploads are enabled, and the bucket name used for uploads and
     * group pictures.
     */
    ChatConfigurations chatConfigurations;
    @BindView(R.id.btnSendChat)
    ImageView btnSendChat;
    @BindView(R.id.recyclerMessages)
    RecyclerView recyclerMessages;
    @BindView(R.id.edtChatBox)
    AnyEditTextView edtChatBox;
    @BindView(R.id.txtNothingToType)
    AnyTextView txtNothingToType;
    @BindView(R.id.linRoot)
    LinearLayout linRoot;
    /**
     * Built in initViews over `chats`. Every in-place change to `chats` in this class is paired
     * with a notify call on this adapter.
     */
    private BuddyChatAdapter buddyChatAdapter;
    /**
     * Vertical and not reversed, so index 0 is the top row. The scroll listener uses this to
     * detect that the oldest loaded message is fully visible.
     */
    private LinearLayoutManager verticalHorizontalManager;
    /**
     * Rows in display order, oldest first. showChat inserts older pages at the front, and
     * showSingleMessage appends at the end.
     */
    private ArrayList<MessageResponse> chats = new ArrayList<>();
    private int firstVisibleItem;
    private HashMap<Integer, Integer> listOfUpdates = new HashMap<>();
    @BindView(R.id.disabledView)
    View disabledView;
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
    /**
     * Created in initPresenters during onViewCreated. Listeners and callbacks that use it before
     * then fail, and their catch blocks only log.
     */
    private ChatPOpsImpl presenter;
    /**
     * Scroll state from the previous scroll callback. It lets the listener react only to the
     * change into idle, not to repeated idle reports.
     */
    private int previousState;
    /**
     * Row index of the open message popup. The popup's dismiss listener reads it to clear that
     * row's highlight.
     */
    private int positionSelected;
    private com.kbeanie.imagechooser.api.ImageChooserManager imageChooserManager;
    /**
     * Output path for the camera video picker. It is saved in onSaveInstanceState and restored in
     * onActivityCreated, so a result for request 6444 can still be read after the fragment is
     * recreated.
     */
    private String pickerPath;
    private com.kbeanie.multipicker.api.CameraVideoPicker cameraPicker;
    private com.kbeanie.multipicker.api.VideoPicker videoPicker;
    private VideoChooserManager videoChooserManager;
    private String thumbPathSmall;
    /**
     * Caption dialog last opened by showCaptionDialog.
     */
    private ChatFileDialog fileDialog;
    private String thumbPath;
    private String caption;
    /**
     * Attachment last passed to showCaptionDialog. onReceived uploads, plays or opens this file,
     * so every path into onReceived relies on showCaptionDialog having run first.
     */
    private File file;
    /**
     * Copied from the settings in onCreate. It is given to the presenter and used to decrypt text
     * in the popup's copy action.
     */
    private String nskey;
    private int chooserType;
    /**
     * Exactly one of buddyResponse and groupResponse is set by getArgumentsData. Many methods
     * choose the buddy when it is non-null and fall back to the group otherwise.
     */
    private BuddyResponse buddyResponse;
    private GroupResponse groupResponse;
    /**
     * Options popup for the long-pressed message. The field is replaced on each long press and is
     * dismissed by dismissPopUp.
     */
    private PopupWindow popUpMessageOptions;
    View view;
    @BindView(R.id.viewGeneric)
    LinearLayout viewGeneric;
    @BindView(R.id.relBackground)
    RelativeLayout relBackground;
    @BindView(R.id.txtSectionHeading)
    AnyTextView txtSectionHeading;
    @BindView(R.id.txtCamera)
    AnyTextView txtCamera;
    @BindView(R.id.txtPhotoGallery)
    AnyTextView txtPhotoGallery;
    @BindView(R.id.txtRecordVideo)
    AnyTextView txtRecordVideo;
    @BindView(R.id.txtImportVideo)
    AnyTextView txtImportVideo;
    @BindView(R.id.txtDocument)
    AnyTextView txtDocument;
    @BindView(R.id.txtDeleteChat)
    AnyTextView txtDeleteChat;
    @BindView(R.id.txtTyping)
    AnyTextView txtTyping;
    @BindView(R.id.linContainerSection)
    LinearLayout linContainerSection;
    @BindView(R.id.linContainerDeleteChat)
    LinearLayout linContainerDeleteChat;

    @BindView(R.id.txtCancel)
    AnyTextView txtCancel;
    @BindView(R.id.picImage)
    ImageView picImage;
    @BindView(R.id.linCamera)
    LinearLayout linCamera;
    /**
     * Obtained from AWSUtil in onCreate. The adapter, the file uploads and the group picture
     * loader all share it.
     */
    private TransferUtility transferUtility;
    @BindView(R.id.linInner)
    LinearLayout linInner;
    @BindView(R.id.linPhotoGallery)
    LinearLayout linPhotoGallery;
    @BindView(R.id.linRecordVideo)
    LinearLayout linRecordVideo;
    @BindView(R.id.linImportVideo)
    LinearLayout linImportVideo;
    @BindView(R.id.linDocument)
    LinearLayout linDocument;
    @BindView(R.id.linSecondRoot)
    LinearLayout linSecondRoot;
    @BindView(R.id.layoutChatbox)
    LinearLayout layoutChatbox;

    /**
     * Created in showDocumentPicker, and again in onActivityResult if it is null there.
     */
    private com.kbeanie.imagechooser.api.FileChooserManager fileChooserManager;
    private String mediaPath;
    private String finalPath;
    private AWSUtil util;
    /**
     * Read from the arguments in getArgumentsData. onViewCreated uses it to decide whether the
     * block checks on a buddy apply.
     */
    private boolean isGroup;


    /**
     * Relies on chatConfigurations and transferUtility from onCreate and on the views bound in
     * onCreateView. When chat is unavailable, input is disabled and the empty-state text shows the
     * configured message, or a default string if that message is null or empty. Otherwise the
     * empty-state text shows the no-chat string.
     */
    private void initViews() {
        linContainerDeleteChat.setVisibility(View.GONE);
        txtSectionHeading.setText(getString(R.string.chat_options_header));
        txtCamera.setText(getString(R.string.txt_camera));
        txtPhotoGallery.setText(getString(R.string.txt_photo_gallery));
        txtRecordVideo.setText(getString(R.string.txt_record_video));
        txtImportVideo.setText(getString(R.string.txt_import_video));
        txtDocument.setText(getString(R.string.txt_Document));
        if (!chatConfigurations.isChatAvailable()) {
            disableSendMessage();
            if (chatConfigurations.getChatNotAvailableMessage() != null && !chatConfigurations.getChatNotAvailableMessage().equalsIgnoreCase("")) {
                txtNothingToType.setText(chatConfigurations.getChatNotAvailableMessage());
            } else {
                txtNothingToType.setText(getString(R.string.txt_chat_not_available_message));
            }
        } else {
            txtNothingToType.setText(getString(R.string.txt_no_chat_available));
        }
        if(chatConfigurations != null){
            // Limits typed text to the configured length. With a limit of 500, typing stops at 500
            // characters, and longer pasted text is cut to 500 by the filter.
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(chatConfigurations.getMessageLength());
            edtChatBox.setFilters(FilterArray);
        }
        // Hides the attach icon when uploads are disabled, because every attachment path ends in
        // an upload to the bucket.
        if (!chatConfigurations.isS3Enabled()) {
            picImage.setVisibility(View.GONE);
        }


        verticalHorizontalManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerMessages.setLayoutManager(verticalHorizontalManager);



        // Passes this fragment in three roles: the two listeners and the received-callback. The
        // settings key is passed so the adapter can work with encrypted message text.
        buddyChatAdapter = new BuddyChatAdapter(getActivity(), getChats(), getMemberId(), this, this, transferUtility ,chatConfigurations,getConfiguration().getNskey(),this);
        recyclerMessages.setAdapter(buddyChatAdapter);
    }

    /**
     * Stores the buddy or group as JSON in the arguments so it survives fragment recreation.
     * getArgumentsData reads the JSON back using the class chosen by isGroup, so the flag must
     * match the type of obj.
     */
    public static BaseFragment newInstance(Object obj, boolean isGroup) {
        ChatFragment fragment = new ChatFragment();
        Gson gson = new Gson();
        Bundle arguments = new Bundle();
        arguments.putString("key_buddy", GsonInstrumentation.toJson(gson, obj));
        arguments.putBoolean("key_is_group", isGroup);
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    protected void applyFragmentTheme() {
        try {
            getDrawable(R.drawable.ic_keyboard_arrow_right_white_24dp);
            Drawable addIconWhite = getDrawable(R.drawable.ic_add_white);
            themeManager.getColoredDrawable(addIconWhite, theme.getFontPrimaryColor());

            themeManager.applyPrimaryColor(linContainerSection);
            edtChatBox.setTextColor(Color.parseColor("#000000"));
            edtChatBox.setHintTextColor(Color.parseColor("#80000000"));

            themeManager.applyBackgroundCustomColor(linSecondRoot, "#EDF0F1");
            themeManager.applyCustomFontColor(txtCamera, "#000000");
            themeManager.applyCustomFontColor(txtTyping, "#ffffff");
            themeManager.applyCustomFontColor(txtPhotoGallery, "#000000");
            themeManager.applyCustomFontColor(txtImportVideo, "#000000");
            themeManager.applyCustomFontColor(txtRecordVideo, "#000000");
            themeManager.applyCustomFontColor(txtDocument, "#000000");
            themeManager.applyCustomFontColor(txtCancel, "#000000");
            themeManager.applyCustomFontColor(txtNothingToType, "#000000");
            themeManager.applyPrimaryFontColor(txtSectionHeading);

            Drawable deleteDrawable = Utilities.getDrawableForViews(getMainActivity(), R.drawable.ic_delete_white_24dp);
            BaseApplication.themeManager.getColoredDrawable(deleteDrawable, BaseApplication.theme.getFontPrimaryColor());
            deleteDrawable.invalidateSelf();

            Drawable copyDrawable = Utilities.getDrawableForViews(getMainActivity(), R.drawable.ic_copy);
            BaseApplication.themeManager.getColoredDrawable(copyDrawable, BaseApplication.theme.getFontPrimaryColor());
            themeManager.applyPrimaryColor(layoutChatbox);
            themeManager.applyIconsColorFilter(btnSendChat, theme.getFontPrimaryColor());
        } catch (Exception e) {
            Utilities.log(e);
        }

    }


    @Override
    public void clearChatBox() {
        try {
            edtChatBox.setText("");
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void clearHeaders(ArrayList<MessageResponse> chats) {
        try {
            if (chats != null && !chats.isEmpty()) {
                Iterator<MessageResponse> messageResponseIterator = chats.iterator();
                while (messageResponseIterator.hasNext()) {
                    MessageResponse messageResponse = messageResponseIterator.next();
                    if (messageResponse.getMessageType() == 444) {
                        messageResponseIterator.remove();
                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void deleteMessage(MessageResponse messageResponse) {
        if (messageResponse != null) {
            try {
                if (chats != null && !chats.isEmpty()) {
                    int position = 0;
                    for (MessageResponse messageResponse1 : chats) {
                        if (messageResponse.getMessageId() == messageResponse1.getMessageId()) {
                            if (messageResponse.getSenderId() != getMemberId()) {
                                messageResponse1.setStatus(7);
                                buddyChatAdapter.notifyItemChanged(position);
                                break;
                            }
                            break;
                        }
                        position++;
                    }
                }
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    @Override
    public void disableGroupChat() {
        try {
            layoutChatbox.setVisibility(View.GONE);
            btnSendChat.setEnabled(false);
            picImage.setEnabled(false);
            edtChatBox.setEnabled(false);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void disableSendMessage() {
        try {
            if (disabledView != null) {
                disabledView.setVisibility(View.VISIBLE);
            }

            btnSendChat.setEnabled(false);
            picImage.setEnabled(false);
            edtChatBox.setEnabled(false);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void disableSendMessageButton() {
        try {
            btnSendChat.setEnabled(false);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void dismissPopUp() {
        try {
            if (popUpMessageOptions != null) {
                if (popUpMessageOptions.isShowing()) {
                    popUpMessageOptions.dismiss();
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void enableGroupChat() {
        try {
            layoutChatbox.setVisibility(View.VISIBLE);
            btnSendChat.setEnabled(true);
            picImage.setEnabled(true);
            edtChatBox.setEnabled(true);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void enableSendMessageButton() {
        try {
            if (disabledView != null) {
                disabledView.setVisibility(View.GONE);
            }
            btnSendChat.setEnabled(true);
            picImage.setEnabled(true);
            edtChatBox.setEnabled(true);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void getArgumentsData() {
        try {
            String parameterName = "key_buddy";
            Bundle args = getArguments();
            String json = args.getString(parameterName);
            isGroup = args.getBoolean("key_is_group");
            if (json != null) {
                if (isGroup) {
                    setGroupResponse(gson.fromJson(json, GroupResponse.class));
                    getMainActivity().setActiveChat(getGroupResponse());
                } else {
                    setBuddyResponse(gson.fromJson(json, BuddyResponse.class));
                    getMainActivity().setActiveChat(getBuddyResponse());
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public BuddyResponse getBuddyResponse() {
        return buddyResponse;
    }

    public String getCaption() {
        return caption;
    }

    public ArrayList<MessageResponse> getChats() {
        return chats;
    }

    public void setChats(ArrayList<MessageResponse> chats) {
        this.chats = chats;
    }

    public SettingsConfiguration getConfiguration() {
        return configuration;
    }

    public GroupResponse getGroupResponse() {
        return groupResponse;
    }

    public String getNskey() {
        return nskey;
    }

    public void setNskey(String nskey) {
        this.nskey = nskey;
    }

    public ChatPOpsImpl getPresenter() {
        return presenter;
    }

    public void setPresenter(ChatPOpsImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void hideDate() {
    }

    @Override
    public void hideEmptyChat() {
        try {
            recyclerMessages.setVisibility(View.VISIBLE);
            recyclerMessages.setLayoutFrozen(false);
            txtNothingToType.setVisibility(View.GONE);
            presenter.configureChat();

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    @Override
    public void hidePicker() {
        try {
            if (viewGeneric.getVisibility() == View.VISIBLE) {
                hidePicker(viewGeneric, getMainActivity().animSlideOutBottom);
            }
            Utilities.hideKeyboardEditText(getMainActivity(), edtChatBox);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    @Override
    public void hideTyping() {
        try {


            if (getCustomTopBar() != null) {
                if (getCustomTopBar().getVisibility() == View.VISIBLE) {
                    BaseFragment.collapse(getCustomTopBar().getSubTitleView());
                }
            }

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void initPresenters() {
        try {
            presenter = new ChatPOpsImpl(getMainActivity(), this, getMemberId(), getClientId(), nskey, chatConfigurations);
            // The list outlives the view (a screen opened over the chat, such as the caption
            // dialog, destroys only the view); the new presenter loads the conversation again from
            // its newest page, so the rows start over.
            chats.clear();
            presenter.getDeletedMessages();
            presenter.getMessages(getBuddyResponse() == null ? getGroupResponse() : getBuddyResponse());
            // Posts an event telling other listeners to hide their unread dots while this chat is
            // open.
            EventBus.getDefault().post(new WebSocketEvent(MESSAGE_TYPES.SHOW_DOT, Constants.HIDE_DOTS));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void markChatStatus(boolean status) {
        //In case chat View is Active/INActive
        try {
            getMainActivity().setChatActive(status);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void navigateToActivitiesDetails(ConciergeReservation reservation) {

        try {
            getMainActivity().handleActivitiesNavigationExtended(reservation);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void navigateToDiningDetails(ConciergeReservation reservation) {
        try {
            getMainActivity().handleDiningNavigation(reservation);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void navigateToEvents(int id) {
        try {
            if (!getMainActivity().checkForEventWebview(id)) {
                getMainActivity().handleEventNavigationByEventId(id, this.getMemberId());
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void navigateToTeeTimeDetails(ConciergeReservation reservation) {
        try {
            getMainActivity().handleTeeTimeNavigation(reservation, false);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    @Override
    public void notifyAdapter(boolean check) {
        if (check) {
            try {
                buddyChatAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    @Override
    public void notifyAdapterChange(MessageResponse messageResponse, int pos) {
        try {
            messageResponse.setSelected(false);
            buddyChatAdapter.notifyItemChanged(pos);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void notifyAtLast() {
        try {
            buddyChatAdapter.notifyItemChanged(chats.size() - 1);
            scrollTo(chats.size() - 1);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void notifyChatUpdate(int position) {
        try {
            buddyChatAdapter.notifyItemChanged(position);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {

            if (savedInstanceState.containsKey("picker_path")) {
                pickerPath = savedInstanceState.getString("picker_path");
            }

        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Log.d(getClass().getName(), "" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request 5333 goes to the gallery video picker, and request 6444 goes to the camera
            // video picker, which needs the restored pickerPath.
            if (requestCode == 5333) {
                if (videoPicker == null) {
                    videoPicker = new com.kbeanie.multipicker.api.VideoPicker(this);
                    videoPicker.setVideoPickerCallback(this);

                }
                videoPicker.submit(data);
            } else if (requestCode == 6444) {
                if (cameraPicker == null) {
                    cameraPicker = new com.kbeanie.multipicker.api.CameraVideoPicker(this, pickerPath);
                    cameraPicker.setVideoPickerCallback(this);

                }
                cameraPicker.submit(data);

            } else if (requestCode == 291 || requestCode == 294) {
                // Requests 291 and 294 go to the image chooser, which is reinitialized with
                // mediaPath so it can locate its output.
                if (imageChooserManager == null) {
                    imageChooserManager=new com.kbeanie.imagechooser.api.ImageChooserManager(this,requestCode,true);
                    imageChooserManager.setImageChooserListener(this);
                    imageChooserManager.reinitialize(mediaPath);
                }
                imageChooserManager.submit(requestCode, data);
            }
            if (requestCode == 500) {
                // fileChooserManager is created in showDocumentPicker; if the fragment was
                // recreated while the document picker was open, a new one is created here.
                if (fileChooserManager == null) {
                    fileChooserManager = new com.kbeanie.imagechooser.api.FileChooserManager(this);
                    fileChooserManager.setFileChooserListener(this);
                }
                fileChooserManager.submit(requestCode, data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageLeftImage:
            case R.id.imageRight:
            case R.id.txtLeftText:
            case R.id.txtRightText:
                try {
                    presenter.clearSelection(chats);
                    if (v.getTag() instanceof MessageResponse) {
                        if (((MessageResponse) v.getTag()).getStatus() < 7) {
                            presenter.handlePreview((MessageResponse) v.getTag());
                        }
                    } else {
                        try {
                            MessageResponse messageResponse = chats.get((Integer) v.getTag());
                            if (messageResponse.getStatus() < 7) {
                                presenter.handlePreview(messageResponse);
                            }
                        } catch (Exception e) {
                            Utilities.log(e);
                        }
                    }
                } catch (Exception e) {
                    Utilities.log(e);
                }

                break;
            // A tap on the row background only clears the selection left by a long press.
            case R.id.relLeftRoot:
            case R.id.relRightRoot:
                presenter.clearSelection(chats);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configuration = prefHelper.getSettingsConfiguration();
        chatConfigurations = getMainActivity().getChatConfigurations();
        nskey = configuration.getNskey();


        // Allow file:// URIs to be shared with other apps
        try {
            // Looks the method up by reflection and calls it statically. If it cannot be found or
            // called, the exception is logged and setup continues.
            Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
            m.invoke(null);
        } catch (Exception e) {
            Utilities.log(e);
        }

        // Installs an empty VM policy, replacing any VM checks set earlier for the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        util = new AWSUtil();
        transferUtility = util.getTransferUtility(getMainActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_chat, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            presenter.disableTyping(getBuddyResponse() != null ? getBuddyResponse().getMemberId() : getGroupResponse().getGroupId(), false);
            presenter.unRegisterBus();
            markChatStatus(false);
            getMainActivity().setActiveChat(null);
            try{
                EventBus.getDefault().post(new WebSocketEvent(MESSAGE_TYPES.REFRESH_SCREEN,""));
            }catch (Exception e){
                Utilities.log(e);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void onError(String reason) {

    }

    @Override
    public void onFileChosen(final com.kbeanie.imagechooser.api.ChosenFile fileInfo) {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (fileInfo != null) {
                        File file = presenter.getFile(fileInfo);
                        showCaptionDialog(file, 4, file.getAbsolutePath());
                    }
                }
            });

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Replaces the stored group with an updated GroupResponse and lets the presenter apply the
     * change. Other object types and null are ignored.
     */
    public void onGroupResponseReceived(Object object) {
        if (object != null) {
            if (object instanceof GroupResponse) {
                setGroupResponse((GroupResponse) object);
                presenter.handleGroupUpdate(getGroupResponse());
            }
        }

    }

    @Override
    public void onImageChosen(final ChosenImage image) {

    }

    @Override
    public void onImagesChosen(ChosenImages images) {

    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.imageLeftImage:
            case R.id.imageRight:
                try {
                    // Image views carry the MessageResponse as tag, so the row index is found by
                    // scanning for the first row with the same message id.
                    MessageResponse messageResponse = (MessageResponse) v.getTag();
                    presenter.clearSelection(chats);
                    int position = 0;
                    for (int i = 0; i < chats.size(); i++) {
                        if (chats.get(i).getMessageId() == messageResponse.getMessageId()) {
                            position = i;
                            break;
                        }
                    }
                    messageResponse.setSelected(true);
                    buddyChatAdapter.notifyItemChanged(position);
                    showMessagePopUp(v, position);
                } catch (Exception e) {
                    Utilities.log(e);
                }
                break;
            // A long press on a row background falls through to the text case. There the tag is
            // the row index, which is used directly for the highlight and the popup.
            case R.id.relLeftRoot:
            case R.id.relRightRoot:

            case R.id.txtLeftText:
            case R.id.txtRightText:
                try {

                    if (chats.get((Integer) v.getTag()) != null) {
                        presenter.clearSelection(chats);
                        chats.get((Integer) v.getTag()).setSelected(true);
                        buddyChatAdapter.notifyItemChanged((Integer) v.getTag());
                        showMessagePopUp(v, (Integer) v.getTag());
                    }
                } catch (Exception e) {
                    Utilities.log(e);
                }
                break;
        }
        return false;
    }

    @Override
    public void onReceived(Object object, int type) {
        switch (type) {
            case 1:
                try {
                    caption = (String) object;
                    if (file != null) {
                        // The constructor flag is true when there is no buddy, that is for a
                        // group, and the recipient is the group id in that case. A new outgoing
                        // message starts with status 1.
                        MessageResponse messageResponse = new MessageResponse(getBuddyResponse() == null);
                        messageResponse.setRecipientId(getBuddyResponse() == null ? getGroupResponse().getGroupId() : getBuddyResponse().getMemberId());
                        messageResponse.setMessageType(2);
                        messageResponse.setSentDate(new Date());
                        messageResponse.setSenderId(this.getMemberId());
                        messageResponse.setStatus(1);
                        // The caption is encrypted with the settings key and stored with the file
                        // name as the JSON message body. A temporary row is then added at the
                        // current end of the list. When the caption or key is missing, no
                        // temporary row or body is set here.
                        if (caption != null && getConfiguration() != null && getConfiguration().getNskey() != null) {
                            try {
                                caption = EncryptionDecryptionAES.encrypt(caption, getConfiguration().getNskey());
                                ImageResponse imageResponse = new ImageResponse(file.getName(), getCaption());
                                messageResponse.setMessage((gson.toJson(imageResponse)));
                                presenter.sendTempMessage(chats.size(), messageResponse);
                            } catch (Exception e) {
                                Utilities.log(e);
                            }
                        }
                        // Uploads the file under the chat data root plus the file name, passing
                        // the current list size as its position. When the upload reports back,
                        // that row is redrawn and the message is sent through the presenter.
                        FileUploadAwsS3 task = new FileUploadAwsS3(com.normevo.commodorec.model.chat.Constants.CHAT_FILE_ROOT_DATA + file.getName(), transferUtility, file, chats.size(), getMainActivity(), new OnReceivedCallBack() {
                            @Override
                            public void onReceived(Object object, int position) {
                                try {
                                    buddyChatAdapter.notifyItemChanged(position);
                                    presenter.sendMessage(messageResponse);
                                } catch (Exception e) {
                                    Utilities.log(e);
                                }
                            }
                        }, chatConfigurations.getBucketName());
                        task.execute();
                    }
                } catch (Exception e) {
                    Utilities.log(e);
                }

                break;
            // Same flow as type 1, but the message type is 3.
            case 4:
                try {
                    caption = (String) object;
                    if (file != null) {
                        MessageResponse messageResponse = new MessageResponse(getBuddyResponse() == null);
                        messageResponse.setRecipientId(getBuddyResponse() == null ? getGroupResponse().getGroupId() : getBuddyResponse().getMemberId());
                        messageResponse.setMessageType(3);
                        messageResponse.setSentDate(new Date());
                        messageResponse.setSenderId(this.getMemberId());
                        messageResponse.setStatus(1);
                        if (caption != null && getConfiguration() != null && getConfiguration().getNskey() != null) {
                            try {
                                caption = EncryptionDecryptionAES.encrypt(caption, getConfiguration().getNskey());
                                ImageResponse imageResponse = new ImageResponse(file.getName(), getCaption());
                                messageResponse.setMessage((gson.toJson(imageResponse)));
                                presenter.sendTempMessage(chats.size(), messageResponse);
                            } catch (Exception e) {
                                Utilities.log(e);
                            }
                        }
                        // Copies the message into a final local so the upload callback can capture
                        // it.
                        final MessageResponse m = messageResponse;
                        FileUploadAwsS3 task = new FileUploadAwsS3(com.normevo.commodorec.model.chat.Constants.CHAT_FILE_ROOT_DATA + file.getName(), transferUtility, file, chats.size(), getMainActivity(), new OnReceivedCallBack() {
                            @Override
                            public void onReceived(Object object, int position) {

                                buddyChatAdapter.notifyItemChanged(position);
                                presenter.sendMessage(m);
                            }
                        }, chatConfigurations.getBucketName());
                        task.execute();
                    }
                } catch (Exception e) {
                    Utilities.log(e);
                }
                break;
            // Opens the pending file in the video viewer.
            case 3:
                try {
                    replaceFragment(VideoViewFragment.newInstance(file.getAbsolutePath()));
                } catch (Exception e) {
                    Utilities.log(e);
                }

                break;
            // Same flow as type 1, with message type 4.
            case 5:
                try {
                    caption = (String) object;
                    if (file != null) {
                        final MessageResponse messageResponse = new MessageResponse(getBuddyResponse() == null);
                        messageResponse.setRecipientId(getBuddyResponse() == null ? getGroupResponse().getGroupId() : getBuddyResponse().getMemberId());
                        messageResponse.setMessageType(4);
                        messageResponse.setSentDate(new Date());
                        messageResponse.setSenderId(this.getMemberId());
                        messageResponse.setStatus(1);
                        if (caption != null && getConfiguration() != null && getConfiguration().getNskey() != null) {
                            try {
                                caption = EncryptionDecryptionAES.encrypt(caption, getConfiguration().getNskey());
                                ImageResponse imageResponse = new ImageResponse(file.getName(), getCaption());
                                messageResponse.setMessage((gson.toJson(imageResponse)));
                                presenter.sendTempMessage(chats.size(), messageResponse);
                            } catch (Exception e) {
                                Utilities.log(e);
                            }
                        }

                        FileUploadAwsS3 task = new FileUploadAwsS3(com.normevo.commodorec.model.chat.Constants.CHAT_FILE_ROOT_DATA + file.getName(), transferUtility, file, chats.size(), getMainActivity(), new OnReceivedCallBack() {
                            @Override
                            public void onReceived(Object object, int position) {
                                buddyChatAdapter.notifyItemChanged(position);
                                presenter.sendMessage(messageResponse);
                            }
                        }, chatConfigurations.getBucketName());
                        task.execute();

                    }
                } catch (Exception e) {
                    Utilities.log(e);
                }
                break;
            // Opens the pending file in the document viewer through showDocument.
            case 6:
                try {
                    showDocument(file.getAbsolutePath());
                } catch (Exception e) {
                    Utilities.log(e);
                }
                break;
            // A non-null string is passed to showDate and null calls hideDate. Both are empty in
            // this class.
            case 9:
                try {
                    String dateString = (String) object;
                    if (dateString != null) {
                        showDate(dateString);
                    } else {
                        hideDate();
                    }
                } catch (Exception e) {
                    Utilities.log(e);
                }
                break;
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            markChatStatus(true);
            setCustomTopBar(getCustomTopBar());
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("picker_path", pickerPath);
        super.onSaveInstanceState(outState);
    }

    @Deprecated
    public void onVideoChosen(ChosenVideo videoInfo) {

    }

    @Override
    public void onVideoCompressed(File file) {
        try {
            showCaptionDialog(file, 3, null);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void onVideoCompressed(File file, com.kbeanie.multipicker.api.entity.ChosenVideo fileInfo) {
        try {
            showCaptionDialog(file, 3, fileInfo.getOriginalPath());
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public void onVideosChosen(ChosenVideos videoInfo) {

    }

    @Override
    public void onVideosChosen(final List<com.kbeanie.multipicker.api.entity.ChosenVideo> videos) {

        try {
            if (videos != null && !videos.isEmpty()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videos.get(0) != null) {
                            presenter.getVideoPath(videos.get(0));
                        }
                    }
                });
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getArgumentsData();
        initViews();
        setEventListeners();
        initPresenters();
        // For one-to-one chats, blocking in either direction disables input after setup,
        // overriding the enabled state initViews may have left.
        if (!isGroup) {
            if (getBuddyResponse() != null) {
                if (getBuddyResponse().isYouBlockedBuddy() || getBuddyResponse().isBuddyBlockedYou()) {
                    disableSendMessage();
                }
            }
        }

    }

    @Override
    public void playVideo(String path) {
        replaceFragment(VideoViewFragment.newInstance(path));
    }

    @Override
    public void scrollTo(int positionChat) {
        try {
            if (chats != null) {
                if (chats.size() > positionChat) {
                    recyclerMessages.scrollToPosition(positionChat);
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public void setBuddyResponse(BuddyResponse buddyResponse) {
        this.buddyResponse = buddyResponse;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setConfiguration(SettingsConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        try {
            View.OnClickListener listener = null;
            customTopBar.hideRightIcons();
            presenter.manageBuddyStatus();
            if (getBuddyResponse() != null) {
                customTopBar.setTitle(getBuddyResponse().getName());
                if (getBuddyResponse().getPicture() != null) {
                    customTopBar.getRightIcon().setBackground(null);
                    Utilities.displayImage(getMainActivity(), getBuddyResponse().getPicture().getImageInfo(), customTopBar.getRightIcon(), R.drawable.ic_chat_place_holder, new jp.wasabeef.picasso.transformations.CropCircleTransformation());
                } else {
                    customTopBar.getRightIcon().setImageResource(R.drawable.ic_chat_place_holder);
                }
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        replaceFragment(ChatProfileFragment.newInstance(getBuddyResponse(), false));
                    }
                };

            } else {
                // A group gets a title, picture and click handler only when its recipient status
                // is 1. Any other value returns before a listener is set.
                if (getGroupResponse().getRecipientStatus() == 1) {
                    customTopBar.setTitle(getGroupResponse().getGroupName());
                    Utilities.displayImageChatGroup(getMainActivity(), com.normevo.commodorec.model.chat.Constants.CHAT_FILE_ROOT_GROUP + getGroupResponse().getGroupPicture(), customTopBar.getRightIcon(), transferUtility, new OnReceivedCallBack() {
                        @Override
                        public void onReceived(Object object, int position) {
                        }
                    }, 0, R.drawable.ic_group_avatar, new jp.wasabeef.picasso.transformations.CropCircleTransformation(), chatConfigurations.getBucketName());
                    listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checked again at tap time because the stored group can be replaced
                            // by onGroupResponseReceived. The profile is opened with this fragment
                            // as target.
                            if (getGroupResponse().getRecipientStatus() == 1 || getGroupResponse().getStatus() != 2) {
                                ChatProfileFragment fragment = (ChatProfileFragment) ChatProfileFragment.newInstance(getGroupResponse(), true);
                                fragment.setTargetFragment(ChatFragment.this, 0);
                                replaceFragment(fragment);
                            }
                        }
                    };
                } else {
                    return;
                }
            }
            customTopBar.setRightMenuClickListener(listener);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    protected void setEventListeners() {

        recyclerMessages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Index of the first fully visible row. It is 0 only when the oldest loaded
                // message is fully on screen.
                int current = verticalHorizontalManager.findFirstCompletelyVisibleItemPosition();
                try {
                    dismissPopUp();
                    // Load older messages once scrolling stops at the top of the list
                    if (current == 0 && newState == RecyclerView.SCROLL_STATE_IDLE && previousState != RecyclerView.SCROLL_STATE_IDLE) {
                        Utilities.log(ChatFragment.class.getSimpleName(), "Item no Called");
                        presenter.getMessages(getBuddyResponse() == null ? getGroupResponse() : getBuddyResponse());
                    }
                    previousState = newState;
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }
        });
        // Sends non-empty text encrypted with the settings key. Without a key nothing is sent, and
        // an encryption error is logged with nothing sent. This handler does not clear the box,
        // which clearChatBox does when called.
        this.btnSendChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!getText(edtChatBox).equalsIgnoreCase("")) {
                    MessageResponse messageResponse = new MessageResponse(getBuddyResponse() == null);
                    messageResponse.setRecipientId(getBuddyResponse() == null ? getGroupResponse().getGroupId() : getBuddyResponse().getMemberId());
                    if (getConfiguration() != null && getConfiguration().getNskey() != null) {
                        try {
                            messageResponse.setMessage(EncryptionDecryptionAES.encrypt(getText(edtChatBox), getConfiguration().getNskey()));
                            presenter.sendMessage(messageResponse);
                        } catch (Exception e) {
                            Utilities.log(e);
                        }
                    }
                }
            }
        });

        // On every edit, beforeTextChanged signals that typing started, and afterTextChanged asks
        // the presenter to hold the typing signal for the same chat id.
        edtChatBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                try {
                    presenter.enableTyping(getBuddyResponse() == null ? getGroupResponse().getGroupId() : getBuddyResponse().getMemberId(), true);
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    presenter.holdForTyping(getBuddyResponse() == null ? getGroupResponse().getGroupId() : getBuddyResponse().getMemberId(), false);
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }
        });
        // The attach icon and Cancel both call managePicker, which toggles the attachment sheet
        // through showPicker and hidePicker.
        picImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.managePicker();
            }
        });
        txtCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.pickImageFromCamera();
            }
        });
        txtPhotoGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.pickImageFromGallery();
            }
        });
        txtRecordVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.pickVideoFromCamera();
            }
        });
        txtImportVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.pickVideoFromGallery();
            }
        });
        txtDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.pickFromDocument();
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.managePicker();
            }
        });
    }

    public void setGroupResponse(GroupResponse groupResponse) {
        this.groupResponse = groupResponse;
    }

    @Override
    public void showCameraDialog() {
        if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
            gun0912.tedimagepicker.builder.TedImagePicker
                    .with(getMainActivity())
                    .mediaType(gun0912.tedimagepicker.builder.type.MediaType.IMAGE)
                    .start(uri -> {
                        AsyncTaskInstrumentation.execute(new ImageHelper(getMainActivity(), uri, 3, new ImageHelper.OnImageProcessListener() {
                            @Override
                            public void onImageProcessed(Bitmap bitmap, String message, File file, int position) {
                                if (file != null) {
                                    showCaptionDialog(file, 2, file.getAbsolutePath());
                                }
                            }
                        }), new Void[0]);
                    });
        } else {
            getPermissionSettings(Constants.LABEL_CAMERA);
        }
    }

    @Override
    public void showCaptionDialog(File file, int type, String filePath) {
        try {
            this.file = file;
            fileDialog = new ChatFileDialog();
            Bundle args = new Bundle();
            args.putString("receiver_file_path", filePath);
            args.putString("receiver_name",getBuddyResponse() != null ? getBuddyResponse().getName() : getGroupResponse().getGroupName());
            args.putInt("key_video", type);
            args.putString("receiver_file_video", file.getAbsolutePath());
            fileDialog.setArguments(args);
            fileDialog.setTargetFragment(ChatFragment.this, 0);
            replaceFragment(fileDialog);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showChat(ArrayList<MessageResponse> messagesList) {
        try {
            if (messagesList != null && !messagesList.isEmpty() && chats != null) {
                hideEmptyChat();
                for (int i=0; i<messagesList.size();i++) {
                    chats.add(i, messagesList.get(i));
                    buddyChatAdapter.notifyItemInserted(i);
                }
            } else {
                showEmptyChat(chatConfigurations.getChatNotAvailableMessage() != null && !chatConfigurations.getChatNotAvailableMessage().equalsIgnoreCase("") ? chatConfigurations.getChatNotAvailableMessage() : getString(R.string.txt_chat_not_available_message));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showDate(String value) {
    }

    @Override
    public void showDocument(String path) {
        try {
            Bundle chatFile = new Bundle();
            chatFile.putString("receiver_file_path", path);
            chatFile.putBoolean(Constants.KEY_IS_DOCUMENT, true);
            PdfPageFragment nextFrag = new PdfPageFragment();
            nextFrag.setArguments(chatFile);
            replaceFragment(nextFrag);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showDocumentPicker() {
        fileChooserManager = new com.kbeanie.imagechooser.api.FileChooserManager(this);
        fileChooserManager.setFileChooserListener(this);
        try {
            fileChooserManager.choose();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showEmptyChat() {
        try {
            recyclerMessages.setVisibility(View.VISIBLE);
            recyclerMessages.setLayoutFrozen(true);
            txtNothingToType.setVisibility(View.VISIBLE);
            txtTyping.setVisibility(View.GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showEmptyChat(String message) {
        try {
            txtNothingToType.setText(message);
            recyclerMessages.setVisibility(View.VISIBLE);
            recyclerMessages.setLayoutFrozen(true);
            txtNothingToType.setVisibility(View.VISIBLE);
            txtTyping.setVisibility(View.GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showGallery() {
        try {
            if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
                gun0912.tedimagepicker.builder.TedImagePicker
                        .with(getMainActivity())
                        .mediaType(gun0912.tedimagepicker.builder.type.MediaType.IMAGE)
                        .start(uri -> {
                            AsyncTaskInstrumentation.execute(new ImageHelper(getMainActivity(), uri, 3, new ImageHelper.OnImageProcessListener() {
                                @Override
                                public void onImageProcessed(Bitmap bitmap, String message, File file, int position) {
                                    if (file != null) {
                                        showCaptionDialog(file, 2, file.getAbsolutePath());
                                    }
                                }
                            }), new Void[0]);
                        });
            } else {
                getPermissionSettings(Constants.LABEL_CAMERA);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void showHeader(MessageResponse messageResponse) {
        try {
            if (messageResponse != null) {
                txtTyping.setText(messageResponse.getMessage());
                txtTyping.setVisibility(View.VISIBLE);
                txtTyping.setVisibility(View.GONE);
            } else {
                // A null message collapses the header line.
                collapse(txtTyping);
            }
        } catch (Exception e) {
            Utilities.log(e);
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

    @Override
    public void showMessagePopUp(View view, int pos) {
        if (chats != null) {
            positionSelected = pos;
            MessageResponse messageResponse = chats.get(pos);
            if (messageResponse != null) {
                LayoutInflater layoutInflater
                        = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.pop_up_chat_messages, null);
                RelativeLayout linTopPopUpH1 = (RelativeLayout) popupView.findViewById(R.id.linTopPopUpH1);
                themeManager.applyPrimaryColor(linTopPopUpH1);
                ImageView btnCancel = (ImageView) popupView.findViewById(R.id.btnCancel);
                ImageView btnCopy = (ImageView) popupView.findViewById(R.id.btnCopy);
                ImageView btnDelete = (ImageView) popupView.findViewById(R.id.btnDelete);

                // Tints the three icons with the theme's primary font colour, matching the header
                // bar tinted above.
                BaseApplication.themeManager.applyIconsColorFilter(btnCancel,BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()); ;
                BaseApplication.themeManager.applyIconsColorFilter(btnCopy, BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());;
                BaseApplication.themeManager.applyIconsColorFilter(btnDelete, BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());;
                // Only text messages can be copied
                if (messageResponse.getMessageType() != 1) {
                    btnCopy.setVisibility(View.INVISIBLE);
                }
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popUpMessageOptions != null) {
                            if (popUpMessageOptions.isShowing()) {
                                popUpMessageOptions.dismiss();
                            }
                        }
                    }
                });

                btnCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popUpMessageOptions != null) {
                            if (popUpMessageOptions.isShowing()) {
                                popUpMessageOptions.dismiss();
                                // Message text is stored encrypted, so it is decrypted with the
                                // key before being copied. The toast shows only when the clipboard
                                // call reports success.
                                if (Utilities.setClipboard(getMainActivity(), EncryptionDecryptionAES.decrypt(chats.get(pos).getMessage(), getNskey()))) {
                                    showToast(getString(R.string.txt_copy_to_clip_board));
                                }
                            }
                        }
                    }
                });

                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (popUpMessageOptions != null) {
                                if (popUpMessageOptions.isShowing()) {
                                    popUpMessageOptions.dismiss();
                                    ArrayList<MessageResponse> messageResponses = new ArrayList<>();
                                    messageResponses.add(chats.get(pos));

                                    // Own messages are deleted for everyone, others only locally
                                    if (messageResponse.getSenderId() == getMemberId()) {
                                        // The status set locally matches the value sent to the
                                        // presenter, so the row redraws at once.
                                        presenter.deleteMessagesForEveryOne(messageResponses, 7);
                                        chats.get(pos).setStatus(7);
                                        buddyChatAdapter.notifyItemChanged(pos);
                                    } else {
                                        presenter.deleteForMe(messageResponses, 3);
                                        chats.get(pos).setStatus(3);
                                        buddyChatAdapter.notifyItemChanged(pos);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Utilities.log(e);
                        }
                    }
                });

                // Full width with its natural height, and with a transparent background. It is
                // neither focusable nor outside-touchable, so touches outside it reach the chat
                // below.
                popUpMessageOptions = new PopupWindow(
                        popupView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                popUpMessageOptions.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popUpMessageOptions.setOutsideTouchable(false);
                popUpMessageOptions.setFocusable(false);
                popUpMessageOptions.update();
                popUpMessageOptions.showAtLocation(view, Gravity.TOP | Gravity.LEFT, 0, 0);

                // On any dismissal, clears the selection of the remembered row if that index is
                // still in range.
                popUpMessageOptions.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        try {
                            if (chats != null && !chats.isEmpty()) {
                                if (chats.size() > positionSelected) {
                                    notifyAdapterChange(chats.get(positionSelected), positionSelected);
                                }
                            }
                        } catch (Exception e) {
                            Utilities.log(e);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void showOffline() {
        try {
            getCustomTopBar().getRightIcon().setBackground(Utilities.getDrawableForViews(getMainActivity(), R.drawable.shape_circle_grey));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showOnline() {
        try {
            getCustomTopBar().getRightIcon().setBackground(Utilities.getDrawableForViews(getMainActivity(), R.drawable.shape_circle_green));
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void showPicker() {
        try {
            Utilities.hideKeyboardEditText(getMainActivity(), edtChatBox);
            if (viewGeneric.getVisibility() == View.GONE) {
                showPicker(viewGeneric, getMainActivity().animSlideInBottom);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showPicture(ImageInfo imageInfo) {
        getMainActivity().showImageViewVideo(imageInfo);
    }

    @Override
    public void showSingleMessage(MessageResponse messageResponse) {
        if (messageResponse != null) {
            try {
                hideEmptyChat();
                chats.add(messageResponse);
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    @Override
    public void showTyping(String title) {
        try {
            getCustomTopBar().setSubTitle(title);
            BaseFragment.expand(getCustomTopBar().getSubTitleView());
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showVideoFromCamera() {
        try {
            if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
                gun0912.tedimagepicker.builder.TedImagePicker
                        .with(getMainActivity())
                        .mediaType(gun0912.tedimagepicker.builder.type.MediaType.VIDEO)
                        .title("Select Video")
                        .start(uri -> {
                            AsyncTaskInstrumentation.execute(new ImageHelper(getMainActivity(), uri, 3, new ImageHelper.OnImageProcessListener() {
                                @Override
                                public void onImageProcessed(Bitmap bitmap, String message, File file, int position) {
                                    if (file != null) {
                                        presenter.getVideoPath(file);
                                    }
                                }
                            }), new Void[0]);
                        });
            } else {
                getPermissionSettings(Constants.LABEL_CAMERA);
            }

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showVideoGallery() {
        try {
            if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
                gun0912.tedimagepicker.builder.TedImagePicker
                        .with(getMainActivity())
                        .mediaType(gun0912.tedimagepicker.builder.type.MediaType.VIDEO)
                        .title("Select Video")
                        .start(uri -> {
                            AsyncTaskInstrumentation.execute(new ImageHelper(getMainActivity(), uri, 3, new ImageHelper.OnImageProcessListener() {
                                @Override
                                public void onImageProcessed(Bitmap bitmap, String message, File file, int position) {
                                    if (file != null) {
                                        presenter.getVideoPath(file);
                                    }
                                }
                            }), new Void[0]);
                        });
            } else {
                getPermissionSettings(Constants.LABEL_CAMERA);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void updateStatus(MessageResponse messageResponse) {
        if (messageResponse != null) {
            try {
                if (chats != null && !chats.isEmpty()) {
                    MessageResponse messageResponse1 = null;


                    for (MessageResponse messageResponse2 : chats) {
                        if (messageResponse.getMessageId() == messageResponse2.getMessageId()) {
                            if (messageResponse.getSenderId() == getMemberId()) {
                                messageResponse1 = messageResponse2;
                                break;
                            }
                            break;

                        }
                    }
                    if (messageResponse1 != null) {
                        messageResponse1.setStatus(2);
                        buddyChatAdapter.notifyItemChanged(chats.indexOf(messageResponse1));
                    }

                }
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    @Override
    public void updateTempMessage(int lastItem, MessageResponse messageResponse) {
        // Copy the received message data into the temporary message at the given position

        if (messageResponse != null) {
            try {
                if (chats != null && !chats.isEmpty()) {
                    Mapper.copyMessage(chats.get(lastItem),messageResponse);
                }
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }


}
