/*
 * Shows a preview of a chosen file before upload and reports what the user does through the target
 * fragment's OnReceivedCallBack as integer codes. onCreate copies the file path, receiver name,
 * video path and chooser type from the arguments into fields. onViewCreated builds the preview
 * from those fields: an image, a video thumbnail for type 3, or a document label for type 4. It
 * also caps the caption length from the chat configuration. setEventListeners wires the buttons
 * and previews so that each one sends one code to the callback, with the caption text attached
 * only for uploads.
 */
package com.normevo.commodorec.dialogs;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.utils.Utilities;
import com.squareup.picasso.Picasso;

public class ChatFileDialog extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.imgPreview)
    ImageView imgPreview;
    @BindView(R.id.edtCaption)
    AnyEditTextView edtCaption;
    @BindView(R.id.btnUpload)
    AnyButtonView btnUpload;
    @BindView(R.id.btnCancel)
    AnyButtonView btnCancel;
    @BindView(R.id.txtReceiverName)
    AnyTextView txtReceiverName;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.imgVideoPreview)
    ImageView imgVideoPreview;
    @BindView(R.id.txtDocument)
    AnyTextView txtDocument;
    View view;
    /**
     * Taken from the target fragment in onCreate; when it is null, each handler below does
     * nothing, except upload, which only flags the caption field.
     */
    private OnReceivedCallBack callback;
    private String path;
    private String name;
    private String videoPath;
    /**
     * Read with getInt, so it is 0 when the argument is missing; onViewCreated branches on 3 and
     * 4, and upload branches on 2, 3 and 4.
     */
    private int chooserType;

    /**
     * Both preview images call this, whatever the chooser type, and it sends code 3 with no
     * caption; an exception thrown by the callback is logged and not passed on.
     */
    private void playVideo() {
        try {
            if (callback != null) {
                callback.onReceived(null, 3);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    protected void applyFragmentTheme() {

    }

    /**
     * Returns the receiver name passed in the arguments, not the text typed into edtCaption.
     */
    public String getCaption() {
        return name;
    }

    public int getChooserType() {
        return chooserType;
    }

    public String getFilePath() {
        return path;
    }

    public String getVideoFile() {
        return videoPath;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null target leaves the callback null, but a target that does not implement
        // OnReceivedCallBack makes this cast throw ClassCastException.
        callback = (OnReceivedCallBack) getTargetFragment();
        // Without arguments every field keeps its default: null strings and chooser type 0.
        if (getArguments() != null) {
            setFilePath(getArguments().getString("receiver_file_path"));
            setCaption(getArguments().getString("receiver_name"));
            setVideoFile(getArguments().getString("receiver_file_video"));
            setChooserType(getArguments().getInt("key_video"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle onSavedInstanceState) {
        view = inflater.inflate(R.layout.dialog_chat_file, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views; each bind must
        // be matched by exactly one unbind.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (path != null) {
                Picasso.with(getActivity()).load("file://" + path).placeholder(R.drawable.ic_chat_place_holder).into(imgPreview);
            }
            // For video, the overlay view is shown and the preview gets a small thumbnail taken
            // from videoPath rather than from path.
            if (chooserType == 3) {
                imgVideoPreview.setVisibility(View.VISIBLE);
                final Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
                imgPreview.setImageBitmap(thumbnail);
            } else if (chooserType == 4) {
                imgPreview.setVisibility(View.GONE);
                imgVideoPreview.setVisibility(View.GONE);
                txtDocument.setVisibility(View.VISIBLE);
            }

            // Replaces any existing filters on the caption with a single length limit; for
            // example, a message length of 200 stops input at 200 characters.
            if (getMainActivity().getChatConfigurations() != null) {
                int maxLength = getMainActivity().getChatConfigurations().getMessageLength();
                InputFilter[] fArray = new InputFilter[1];
                fArray[0] = new InputFilter.LengthFilter(maxLength);
                edtCaption.setFilters(fArray);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public void setCaption(String caption) {
        name = caption;
    }

    public void setChooserType(int chooserType) {
        this.chooserType = chooserType;
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
    }

    @Override
    public void setEventListeners() {
        BaseApplication.themeManager.applyTopBarStyle(txtReceiverName);
        BaseApplication.themeManager.setBackgroundColor(txtReceiverName, BaseApplication.theme.getPrimaryColor());
        // The header shows the receiver name that onCreate stored as the caption.
        txtReceiverName.setText(name);
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caption text goes with the code; a chooser type other than 2, 3 or 4 sends
                // nothing, yet the loader and back navigation below still run.
                if (callback != null) {
                    // Each chooser type is reported with its own upload code
                    if (chooserType == 2) {
                        callback.onReceived(edtCaption.getText().toString(), 1);
                    } else if (chooserType == 3) {
                        callback.onReceived(edtCaption.getText().toString(), 4);
                    } else if (chooserType == 4) {
                        callback.onReceived(edtCaption.getText().toString(), 5);
                    }
                    // Runs after the callback has received the caption, so the fragment leaves
                    // only once the upload has been requested.
                    showLoader();
                    onBackPressed();

                } else {
                    edtCaption.setError("Please enter caption");
                }

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Cancel sends code 2 without a caption and leaves the screen, but only when a
                    // callback exists.
                    callback.onReceived(null, 2);
                    onBackPressed();
                }
            }
        });
        imgPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo();
            }
        });
        imgVideoPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo();
            }
        });
        txtDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Tapping the document label sends code 6 and, unlike upload and cancel, keeps
                    // this screen open.
                    callback.onReceived(null, 6);
                }

            }
        });
    }

    public void setFilePath(String filePath) {
        path = filePath;
    }

    public void setVideoFile(String videoFile) {
        videoPath = videoFile;
    }


}
