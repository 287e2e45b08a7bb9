/*
 * Shows a member's profile image full screen and, when the member's profile settings allow it,
 * lets the user pick a new image and upload it. onViewCreated loads the image from the parsed
 * ImageInfo, then chains two asynchronous requests: profile settings for memberId and, when
 * editing is allowed, the member's details. Once the details arrive, setCustomTopBar runs again
 * and, because profileProperties is now set, adds an edit icon whose click leads through pickImage
 * to updateUserImage. profileProperties, memberDetails and imageUpdated are shared across these
 * callbacks, and onDestroy uses imageUpdated to post a refresh after a successful upload.
 */
package com.normevo.commodorec.fragments;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberDetails;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dao.member.model.MemberRequest;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.model.ImageInfo;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.utils.ImageHelper;
import com.normevo.commodorec.utils.PermissionUtil;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants.MESSAGE_TYPES;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.type.MediaType;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

@Instrumented
public class ViewImageFragmentWithEdit extends BaseFragment implements View.OnClickListener {

    /**
     * Created in onCreate and used for the settings and member lookups; updateUserImage creates
     * its own local MemberManager instead.
     */
    MemberManager memberManager;
    View view;
    ImageInfo imageInfo;
    @BindView(R.id.imageFull)
    ImageView imageFull;
    @BindView(R.id.txtImageDescription)
    AnyTextView txtImageDescription;
    @BindView(R.id.linViewImageRoot)
    RelativeLayout linViewImageRoot;
    @BindView(R.id.btnReset)
    AnyButtonView btnReset;
    private String finalPath;
    private String mediaPath;
    private String thumbPath;
    private String thumbPathSmall;
    private int chooserType;
    private boolean generalPlaceHolder = false;
    /**
     * Set only through setIncomingFile; onCreate does not read it from the arguments, unlike the
     * same flag in ViewImageFragment.
     */
    private boolean incomingFile;
    /**
     * Null until the settings request succeeds; both the edit icon and the upload result handling
     * check it before use.
     */
    MemberProfileProperties profileProperties;
    MemberDetails memberDetails;
    /**
     * Set only after a successful upload whose returned member has a picture; onDestroy reads it
     * to decide whether to post the REFRESH event.
     */
    private boolean imageUpdated = false;
    /**
     * Stays 0 if the key_member argument is absent, and that 0 is still sent to the settings
     * request.
     */
    private int memberId;

    private void applyImageSettings() {
    }

    /**
     * The loader shown here is hidden on every response. The member details are fetched only for a
     * valid, non-null settings response that allows profile image editing; otherwise the chain
     * stops and no edit icon appears.
     */
    private void getMemberProperties(int memberId) {

        showLoader();
        memberManager.getMemberSettings(memberId, Constants.MEMBER_PROFILE, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid() && response.getResponse() != null) {
                    profileProperties = (MemberProfileProperties) response.getResponse();
                    if (profileProperties != null && profileProperties.isEditProfileImage()) {
                        getMemberInfo(memberId);
                    }
                }
            }
        });
    }

    /**
     * imageInfo must be non-null here, because nothing in this method catches the exception. Local
     * files are not resized, and remote images always take the fullscreen displayImage path.
     */
    private void loadViews(final ImageInfo imageInfo) {

        if (picasso != null) {

            if (isIncomingFile()) {
                picasso.load(new File(imageInfo.getImageUrl())).memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(!generalPlaceHolder ? R.drawable.image_placeholder : R.drawable.ic_image_place_holder).into(imageFull, new Callback() {
                    @Override
                    public void onSuccess() {
                        hideLoader();

                    }

                    @Override
                    public void onError() {
                        hideLoader();

                    }
                });

            } else {
                boolean fullscreen = true;
                Utilities.displayImage(getMainActivity(), imageInfo.getImageUrl(), imageFull, !generalPlaceHolder ? R.drawable.image_placeholder : R.drawable.ic_image_place_holder, 600, fullscreen, false);

            }
        }
        txtImageDescription.setText(imageInfo.getImageDescription());
        applyImageSettings();
    }

    public static BaseFragment newInstance() {
        return new ViewImageFragmentWithEdit();
    }

    private void pickImage() {
        // Only images are offered. For the chosen uri an ImageHelper task runs through the
        // instrumentation wrapper, and its callback stores the returned base64 data URI on
        // memberDetails before uploading it.
        TedImagePicker.with(getMainActivity()).mediaType(MediaType.IMAGE).start(uri -> { AsyncTaskInstrumentation.execute(new ImageHelper(getMainActivity(), uri, 2, (b, base64, ret, size) -> {
            memberDetails.setPictureImageBase64DataURI(base64);
            updateUserImage(memberDetails);
        }), new Void[0]); });
    }

    private void refreshMemberProfile() {

        try {
            // A failure while posting the generic REFRESH event on the default EventBus is only
            // logged.
            EventBus.getDefault().post(new WebSocketEvent(MESSAGE_TYPES.REFRESH, "REFRESH"));

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void updateUserImage(final Member member) {

        try {
            showLoader();
            MemberManager memberManager = new MemberManager(getMainActivity());


            memberManager.updateMemberImage(new MemberRequest(member), new OnFetchData() {
                public void receivedData(Response response) {

                    hideLoader();
                    // An invalid response only hides the loader. A valid one always ends with the
                    // server's message dialog, even when the picture handling below throws and is
                    // logged.
                    if (response.isValid()) {
                        try {

                            if (profileProperties != null && profileProperties.isShowPicture()) {

                                if (profileProperties.isShowPicture() && picasso != null) {
                                    // The new picture comes from getMember() rather than from the
                                    // member that was sent, so imageFull and the shared
                                    // Configuration member both take getMember()'s picture image.
                                    if (getMember().getPictureImage() != null) {

                                        imageUpdated = true;
                                        // NO_CACHE makes Picasso skip its memory cache, so the
                                        // picture is decoded fresh rather than an earlier copy
                                        // being reused.
                                        picasso.load(getMember().getPictureImage().getImageInfo()).memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(R.drawable.image_placeholder).into(imageFull);
                                        Configuration.getInstance().getMember().setPictureImage(getMember().getPictureImage());
                                        EventBus.getDefault().post(new WebSocketEvent(MESSAGE_TYPES.REFRESH_SCREEN, ViewImageFragmentWithEdit.class.getSimpleName()));
                                    }
                                } else if (picasso != null) {

                                    picasso.load(R.drawable.image_placeholder).into(imageFull);


                                }
                            }

                        } catch (Exception ex) {
                            Utilities.log(ViewImageFragmentWithEdit.class.getSimpleName(), ex.getMessage());

                        }

                        showInfoDialog(response.getResponseMessage());

                    }
                }

            });
        } catch (Exception e) {
            Utilities.log(e);
        }


    }

    @Override
    protected void applyFragmentTheme() {

        themeManager.applyBackgroundCustomColor(linViewImageRoot, "#000000");
        themeManager.applyH2TextStyle(txtImageDescription);
        themeManager.applyCustomFontColor(txtImageDescription, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    /**
     * Public, but here reached only from getMemberProperties once editing is confirmed. Exceptions
     * from the call or its callback are logged, not rethrown.
     */
    public void getMemberInfo(int id) {

        try {
            memberManager.getMember(id, new OnFetchData() {
                public void receivedData(Response response) {
                    try {

                        String currentTopFragment = SideMenuFragment.currentTopFragment;
                        // The response is ignored unless SideMenuFragment.currentTopFragment still
                        // names this class, compared case-insensitively, so a reply arriving while
                        // another screen is on top changes nothing.
                        if (currentTopFragment != null && currentTopFragment.equalsIgnoreCase(ViewImageFragmentWithEdit.class.getSimpleName())) {

                            if (response.isValid()) {
                                // Decrypted with Constants.NSKEY and the activity's useNewService
                                // flag. A null result sets memberDetails to null and leaves the
                                // top bar as it was.
                                memberDetails = Utilities.decryptMember((MemberDetails) response.getResponse(), Constants.NSKEY, getMainActivity().useNewService);
                                if (memberDetails != null) {
                                    // Re-running setCustomTopBar with the current bar is what
                                    // installs the edit icon, since profileProperties is set by
                                    // now.
                                    setCustomTopBar(getCustomTopBar());
                                }
                            }
                        }
                    } catch (Exception e) {

                        Utilities.log(e);
                    }
                }
            });

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public boolean isIncomingFile() {
        return incomingFile;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(ViewImageFragmentWithEdit.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All argument parsing sits in one try, so without arguments the exception is logged,
        // memberManager is already created and imageInfo stays null.
        try {
            memberManager = new MemberManager(getMainActivity());
            String jsonString = getArguments().getString(Constants.KEY_IMAGE_INFO);
            // Presence alone selects the general placeholder, regardless of the stored value.
            if (getArguments().containsKey(Constants.KEY_IMAGE_INFO_GENERAL_PH)) {
                generalPlaceHolder = true;
            }

            if (getArguments().containsKey("key_member")) {
                memberId = getArguments().getInt("key_member");
            }

            setImageInfo(gson.fromJson(jsonString, ImageInfo.class));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_view_image, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a successful upload triggers the profile refresh, and it is posted after the base
        // class teardown.
        if (imageUpdated) {
            refreshMemberProfile();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The image is loaded before the settings request starts, so it shows whether or not
        // editing is later allowed.
        loadViews(getImageInfo());
        getMemberProperties(memberId);

    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {

        super.setCustomTopBar(customTopBar);


        if (customTopBar != null && getImageInfo() != null) {
            customTopBar.hideRightIcon();
            customTopBar.setTitle(getImageInfo().getTitle());

            if (customTopBar.getVisibility() == View.GONE) {
                customTopBar.setVisibility(View.VISIBLE);
            } else if (customTopBar.getHeight() < 10) {
                expand(customTopBar);
            }

            // Before the settings response arrives, profileProperties is null and no edit icon is
            // added; getMemberInfo calls this method again once the details are in.
            if (profileProperties != null && profileProperties.isEditProfileImage()) {

                customTopBar.setRightMenuClickListener(R.drawable.ic_edit_black_24dp, new View.OnClickListener() {

                    public void onClick(View v) {

                        // The click also needs isShowPicture, so with editing allowed but pictures
                        // hidden the icon shows yet does nothing.
                        if (profileProperties.isEditProfileImage() && profileProperties.isShowPicture()) {

                            // Only camera permission is checked before the picker opens; without
                            // it, getPermissionSettings is called with the camera label instead.
                            if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
                                pickImage();
                            } else {
                                getPermissionSettings(Constants.LABEL_CAMERA);
                            }
                        }
                    }
                });
            }

        }
    }

    @Override
    protected void setEventListeners() {

        btnReset.setOnClickListener(this);

    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public void setIncomingFile(boolean incomingFile) {
        this.incomingFile = incomingFile;

    }
}
