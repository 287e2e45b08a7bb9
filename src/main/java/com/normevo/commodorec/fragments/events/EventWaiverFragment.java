/*
 * Shows an event's waivers in a WebView as a single HTML page. onCreate parses the waiver list
 * from a JSON string in the arguments, and onCreateView inflates and binds the layout.
 * onViewCreated renders the page that getWaiversHtml builds. onActivityCreated and setCustomTopBar
 * set up the bottom menu and a titled top bar without the right icon.
 */
package com.normevo.commodorec.fragments.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.reflect.TypeToken;
import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.model.event.Waiver;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows the waivers of an event (Constants.KEY_EVENT_WAIVERS, a JSON list of Waiver) the member
 * agrees to by ticking the box on the reservation screen: each waiver's name over its text.
 */
public class EventWaiverFragment extends BaseFragment {

    @BindView(R.id.webViewWaivers)
    WebView webViewWaivers;

    /**
     * Null when there are no arguments or the JSON string is null. getWaiversHtml then returns an
     * empty page.
     */
    private ArrayList<Waiver> waivers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The TypeToken subclass keeps the generic type ArrayList<Waiver> at run time, so Gson
            // builds Waiver objects rather than generic maps.
            waivers = gson.fromJson(getArguments().getString(Constants.KEY_EVENT_WAIVERS), new TypeToken<ArrayList<Waiver>>() {
            }.getType());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_event_waiver, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null base URL loads the page as about:blank. Both the MIME type and the encoding name
        // UTF-8, so non-ASCII text shows correctly.
        webViewWaivers.loadDataWithBaseURL(null, getWaiversHtml(), "text/html; charset=utf-8", "utf-8", null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(EventWaiverFragment.class.getSimpleName());
    }

    /**
     * The waivers as one HTML page: each name as a heading, then its note.
     */
    private String getWaiversHtml() {
        StringBuilder html = new StringBuilder();
        if (waivers != null) {
            for (Waiver waiver : waivers) {
                // A missing name gives an empty h3 rather than the word null, which StringBuilder
                // would otherwise append.
                html.append("<h3>").append(waiver.getWaiverName() != null ? waiver.getWaiverName() : "").append("</h3>");
                html.append(Utilities.formatContent(waiver.getNote()));
            }
        }
        return html.toString();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        customTopBar.setTitle("Waiver");
    }
}
