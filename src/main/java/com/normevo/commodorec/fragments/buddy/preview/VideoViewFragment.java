/*
 * Plays a local video file, whose path comes in the fragment arguments, inside a black frame built
 * in code without a layout resource. newInstance stores the path. onCreateView builds the frame
 * around a VideoView. onViewCreated attaches a MediaController and starts playback once the media
 * is prepared, and onPause pauses it.
 */
package com.normevo.commodorec.fragments.buddy.preview;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.utils.Utilities;

import java.io.File;

/**
 * Plays a video of a chat (a local file) full screen with the player controls.
 */
public class VideoViewFragment extends BaseFragment {

    /**
     * Arguments key for the file path; newInstance writes it and onViewCreated reads it back.
     */
    private static final String KEY_VIDEO_PATH = "key_video_path";

    private VideoView videoView;

    /**
     * The path goes into the arguments rather than a field, so it is still there when the system
     * recreates the fragment.
     */
    public static BaseFragment newInstance(String path) {
        VideoViewFragment fragment = new VideoViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_VIDEO_PATH, path);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        root.setBackgroundColor(0xFF000000);
        videoView = new VideoView(getActivity());
        // Full width, wrapped height and centred, so the video sits in the middle of the black
        // frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        root.addView(videoView, params);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            String path = getArguments() != null ? getArguments().getString(KEY_VIDEO_PATH) : null;
            if (path != null) {
                MediaController mediaController = new MediaController(getActivity());
                mediaController.setAnchorView(videoView);
                videoView.setMediaController(mediaController);
                videoView.setVideoURI(Uri.fromFile(new File(path)));
                // Playback starts only when the player reports the media as prepared. With a null
                // path the screen stays black and has no controller.
                videoView.setOnPreparedListener(mediaPlayer -> videoView.start());
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }
}
