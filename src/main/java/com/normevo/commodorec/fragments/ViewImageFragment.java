/*
 * Shows one image full screen with its description and title, configured entirely from the
 * fragment's arguments. onCreate reads a JSON ImageInfo plus optional flags, onCreateView inflates
 * and binds the layout, and onViewCreated hands the parsed ImageInfo to loadViews, which picks one
 * of four loading paths from the flags. The flags are plain fields shared between onCreate and
 * loadViews, so onCreate must run before the view is created. setCustomTopBar reuses the same
 * ImageInfo to title the top bar and make it visible.
 */
package com.normevo.commodorec.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.model.ImageInfo;
import com.normevo.commodorec.utils.Utilities;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;

import java.io.File;

@Instrumented
public class ViewImageFragment extends BaseFragment implements View.OnClickListener {

    View view;
    /**
     * Parsed in onCreate from the KEY_IMAGE_INFO argument; it stays null if that argument is
     * absent, since Gson returns null for a null string.
     */
    ImageInfo imageInfo;
    @BindView(R.id.imageFull)
    PhotoView imageFull;
    @BindView(R.id.txtImageDescription)
    AnyTextView txtImageDescription;
    @BindView(R.id.linViewImageRoot)
    RelativeLayout linViewImageRoot;
    @BindView(R.id.btnReset)
    AnyButtonView btnReset;
    /**
     * Set true by the mere presence of the KEY_IMAGE_INFO_GENERAL_PH argument, whatever its value;
     * it swaps the placeholder from image_placeholder to ic_image_place_holder in every path
     * except the announcement one, which always uses ic_image_place_holder.
     */
    private boolean generalPlaceHolder = false;

    /**
     * These three flags select the loading path in loadViews. incomingFile outranks eventImage,
     * which outranks announcementImage, so with all three true the image is read as a local file.
     */
    private boolean incomingFile;
    private boolean eventImage;
    private boolean announcementImage;

    private void applyImageSettings() {
    }

    /**
     * When picasso is null the image is skipped but the description is still set. Any exception,
     * including one from a null imageInfo, is caught and only logged, which leaves the screen
     * without the remaining image or text.
     */
    private void loadViews(final ImageInfo imageInfo) {
        try {
            if (picasso != null) {
                boolean fullscreen = true;
                // Here getImageUrl holds a filesystem path rather than a URL. The file is decoded
                // at 600x600 and skips Picasso's memory cache, so each load decodes the file
                // again.
                if (isIncomingFile()) {
                    picasso.load(new File(imageInfo.getImageUrl()))
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .resize(600, 600)
                            .placeholder(!generalPlaceHolder ? R.drawable.image_placeholder : R.drawable.ic_image_place_holder)
                            .into(imageFull, new Callback() {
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

                    if (!isEventImage()) {

                        if(isAnnouncementImage()){

                            // Announcement images use a different displayImage overload with a
                            // fixed ic_image_place_holder, ignoring generalPlaceHolder.
                            Utilities.displayImage(getMainActivity(), imageInfo.getImageUrl(), imageFull, R.drawable.ic_image_place_holder,null, 600);


                        }else {

                            // fullscreen is always true at this point, so every remote image that
                            // is neither an event nor an announcement image is requested with 600
                            // and fullscreen true.
                            Utilities.displayImage(getMainActivity(), imageInfo.getImageUrl(), imageFull, !generalPlaceHolder ? R.drawable.image_placeholder : R.drawable.ic_image_place_holder, 600, fullscreen, false);
                        }
                    } else {

                        // Event images bypass Utilities.displayImage and load the URL directly
                        // through Picasso, with the same 600x600 resize and no memory cache as the
                        // local-file path.
                        picasso.load(imageInfo.getImageUrl())
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .resize(600, 600)
                                .placeholder(!generalPlaceHolder ? R.drawable.image_placeholder : R.drawable.ic_image_place_holder)
                                .into(imageFull, new Callback() {
                            @Override
                            public void onSuccess() {
                                hideLoader();
                            }

                            @Override
                            public void onError() {
                                hideLoader();
                            }
                        });
                    }
                }
            }
            txtImageDescription.setText(imageInfo.getImageDescription());
            applyImageSettings();

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Returns an instance with no arguments. The caller must attach an arguments bundle before
     * onCreate, which dereferences getArguments() without a check, and should put the image JSON
     * under KEY_IMAGE_INFO.
     */
    public static BaseFragment newInstance() {
        return new ViewImageFragment();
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

    public boolean isAnnouncementImage() {
        return announcementImage;
    }

    public boolean isEventImage() {
        return eventImage;
    }

    public boolean isIncomingFile() {
        return incomingFile;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(ViewImageFragment.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String jsonString = getArguments().getString(Constants.KEY_IMAGE_INFO);
        if (getArguments().containsKey(Constants.KEY_IMAGE_INFO_GENERAL_PH)) {
            generalPlaceHolder = true;
        }

        // Read as a boolean, so a present key with the value false leaves incomingFile false,
        // unlike the placeholder key, whose presence alone counts.
        if (getArguments().containsKey(("receiver_file_path"))) {
            setIncomingFile(getArguments().getBoolean("receiver_file_path"));
        }
        if (getArguments().containsKey(Constants.KEY_EVENT_IMAGE)) {
            setEventImage(getArguments().getBoolean(Constants.KEY_EVENT_IMAGE));
        }
        if (getArguments().containsKey(Constants.KEY_ANNOUNCEMENT_IMAGE)) {
            setAnnouncementImage(getArguments().getBoolean(Constants.KEY_ANNOUNCEMENT_IMAGE));
        }
        setImageInfo(gson.fromJson(jsonString, ImageInfo.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_view_image, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadViews(getImageInfo());
    }

    public void setAnnouncementImage(boolean announcementImage) {
        this.announcementImage = announcementImage;
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // When the bar or imageInfo is null, the bar is left untouched apart from the base class
        // call.
        if (customTopBar != null && getImageInfo() != null) {
            customTopBar.hideRightIcon();
            customTopBar.setTitle(getImageInfo().getTitle());
            // A hidden bar is only made visible. A visible bar shorter than 10 pixels, such as one
            // at height 0, is expanded instead.
            if (customTopBar.getVisibility() == View.GONE) {
                customTopBar.setVisibility(View.VISIBLE);
            } else if (customTopBar.getHeight() < 10) {
                expand(customTopBar);
            }
        }
    }

    public void setEventImage(boolean eventImage) {
        this.eventImage = eventImage;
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
