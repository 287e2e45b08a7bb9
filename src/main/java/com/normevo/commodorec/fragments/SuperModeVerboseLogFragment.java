/*
 * Polls the system log on a main-thread handler. Each run of refresh starts a thread that reads
 * logcat and posts the lines back to the main thread, and schedules the next run REFRESH_MILLIS
 * later. onResume starts the loop unless paused, onPause stops it, and togglePause stops and
 * restarts it. showLines replaces the lines list that both the adapter and the tap handler read,
 * and drops any result while paused or before the adapter exists.
 */
package com.normevo.commodorec.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.customviews.ScrollListenerListView;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.utils.Utilities;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Super mode's verbose log: the app's own latest log lines, read from the system log every
 * REFRESH_MILLIS while not paused. Tapping a line shows it in full below the list; the pause
 * button stops and restarts the refresh.
 */
public class SuperModeVerboseLogFragment extends BaseFragment implements View.OnClickListener {
    private static final long REFRESH_MILLIS = 2000;
    /**
     * Sent to logcat as the -t count, so at most this many of the newest lines are shown.
     */
    private static final int MAX_LINES = 300;

    @BindView(R.id.listVerbose)
    ScrollListenerListView listVerbose;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.txtData)
    AnyTextView txtData;
    @BindView(R.id.scrollFull)
    ScrollView scrollFull;
    @BindView(R.id.btnPause)
    Button btnPause;
    View view;
    private final List<String> lines = new ArrayList<>();
    /**
     * Bound to the main looper, so refresh, showLines and every change to lines run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ArrayAdapter<String> adapter;
    private boolean paused;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            // The read waits on the logcat process's output, so it runs on its own thread; only
            // its result is posted back.
            new Thread(() -> {
                final List<String> latest = readLog();
                handler.post(() -> showLines(latest));
            }).start();
            // The next run is queued at once rather than after the read ends, so a read longer
            // than two seconds overlaps the next; whichever posts last is shown.
            handler.postDelayed(this, REFRESH_MILLIS);
        }
    };

    public static BaseFragment newInstance() {
        return new SuperModeVerboseLogFragment();
    }

    /**
     * This process's last MAX_LINES log lines; none when the system log cannot be read.
     */
    private List<String> readLog() {
        List<String> latest = new ArrayList<>();
        try {
            // -d dumps the buffer and exits so the stream ends, -v time adds timestamps, -t keeps
            // the newest lines and --pid limits them to this process.
            java.lang.Process logcat = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-v", "time", "-t", String.valueOf(MAX_LINES), "--pid=" + Process.myPid()});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(logcat.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    latest.add(line);
                }
            }
        } catch (Exception e) {
            // On failure the lines read so far are still returned; if logcat cannot start, the
            // list is empty and the empty view shows.
            Utilities.log(e);
        }
        return latest;
    }

    private void showLines(List<String> latest) {
        // A read that finishes after pausing is thrown away, so the list stays frozen at what it
        // showed.
        if (adapter == null || paused) {
            return;
        }
        lines.clear();
        lines.addAll(latest);
        adapter.notifyDataSetChanged();
        imgEmpty.setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
        listVerbose.setVisibility(lines.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void togglePause() {
        paused = !paused;
        btnPause.setText(paused ? "Resume" : "Pause");
        // Removing first means a resume never leaves two loops queued; resuming posts a run at
        // once for a fresh read.
        handler.removeCallbacks(refresh);
        if (!paused) {
            handler.post(refresh);
        }
    }

    @Override
    protected void setEventListeners() {
        btnPause.setOnClickListener(this);
        listVerbose.setOnItemClickListener((parent, row, position, id) -> {
            // The full line goes into the scroll view below, scrolled back to its start.
            txtData.setText(lines.get(position));
            scrollFull.setVisibility(View.VISIBLE);
            scrollFull.scrollTo(0, 0);
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnPause) {
            togglePause();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_super_mode_verbose_log, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, lines);
        listVerbose.setAdapter(adapter);
        // The full-line view stays hidden until a line is tapped.
        scrollFull.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // paused is changed only by togglePause, so a paused log stays paused across leaving and
        // returning.
        if (!paused) {
            handler.post(refresh);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(refresh);
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        customTopBar.setTitle("Verbose Log");
    }
}
