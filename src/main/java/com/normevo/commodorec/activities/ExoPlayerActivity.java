/*
 * A full-screen video screen gets its URL from an intent extra, reads it once when created, and
 * builds a fresh ExoPlayer each time it becomes visible. Leaving the screen saves the playback
 * position before tearing the player down, so the next start resumes there by seeking. The URL,
 * position and player fields are shared between the lifecycle callbacks.
 */
package com.normevo.commodorec.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.normevo.commodorec.R;
import com.normevo.commodorec.utils.Utilities;

/**
 * Plays one video full screen. The spinner shows while the player buffers; the exit button closes
 * the screen. The player is released when the screen stops and made again when it starts.
 */
public class ExoPlayerActivity extends AppCompatActivity {
    private static final String KEY_VIDEO_URL = "key_video_url";

    @BindView(R.id.videoFullScreenPlayer)
    PlayerView videoFullScreenPlayer;
    @BindView(R.id.spinnerVideoDetails)
    ProgressBar spinnerVideoDetails;
    @BindView(R.id.imageViewExit)
    ImageView imageViewExit;

    private SimpleExoPlayer player;
    private String videoUrl;
    /**
     * Milliseconds, zero until the first stop, so the first playback starts at the beginning.
     */
    private long playbackPosition;

    /**
     * Callers should build the launch intent here, because onCreate reads the URL only under this
     * extra key.
     */
    public static Intent getStartIntent(Context context, String videoUrl) {
        Intent intent = new Intent(context, ExoPlayerActivity.class);
        intent.putExtra(KEY_VIDEO_URL, videoUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_player);
        // Binding has to happen before onStart, whose player setup uses the bound views.
        ButterKnife.bind(this);
        videoUrl = getIntent().getStringExtra(KEY_VIDEO_URL);
    }

    @Override
    protected void onStart() {
        super.onStart();
        initializePlayer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        releasePlayer();
    }

    @OnClick(R.id.imageViewExit)
    public void onViewClicked() {
        finish();
    }

    private void initializePlayer() {
        // With no URL, no player is built, so player stays null and releasePlayer later does
        // nothing.
        if (videoUrl == null || videoUrl.isEmpty()) {
            spinnerVideoDetails.setVisibility(View.GONE);
            return;
        }
        try {
            player = new SimpleExoPlayer.Builder(this).build();
            videoFullScreenPlayer.setPlayer(player);
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    // The spinner shows only while buffering; the ready, ended and idle states all
                    // hide it.
                    spinnerVideoDetails.setVisibility(state == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    spinnerVideoDetails.setVisibility(View.GONE);
                    Utilities.log(error);
                }
            });
            player.setMediaItem(MediaItem.fromUri(videoUrl));
            // Seeking before prepare makes playback resume at the saved position, for example
            // 42000 after a stop at 42 seconds.
            player.seekTo(playbackPosition);
            player.setPlayWhenReady(true);
            player.prepare();
        } catch (Exception e) {
            // Hiding the spinner on failure keeps it from spinning forever on a screen that will
            // not play.
            spinnerVideoDetails.setVisibility(View.GONE);
            Utilities.log(e);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            // The position is read before release, while the player can still report it.
            playbackPosition = player.getCurrentPosition();
            videoFullScreenPlayer.setPlayer(null);
            player.release();
            // Clearing the field lets the next onStart build a new player and makes a repeated
            // stop do nothing.
            player = null;
        }
    }
}
