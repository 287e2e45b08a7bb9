/*
 * Shows one web page, taken from a menu item that onCreate decodes from the arguments with Gson.
 * onViewCreated loads the item's URL with scripts and DOM storage enabled. When the item, its web
 * page or its URL is missing, it shows a "Data not found" dialog instead. The cross acts as the
 * back key through the host.
 */
package com.normevo.commodorec.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.utils.Utilities;

/**
 * A web page of the club shown outside the member's host screen, with its own title bar and close
 * button. The page comes as a menu item in the KEY_WEB_VIEW argument, as JSON; links stay in the
 * page.
 */
public class WebPageFragmentExternal extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.relBackground)
    RelativeLayout relBackground;
    @BindView(R.id.txtTitle)
    AnyTextView txtTitle;
    @BindView(R.id.imgCross)
    ImageView imgCross;
    View view;
    private SideMenuItem sideMenuItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, or without the key, sideMenuItem stays null and the page is not
        // loaded.
        if (getArguments() != null && getArguments().containsKey(Constants.KEY_WEB_VIEW)) {
            // Gson throws on text it cannot parse, and nothing here catches it.
            sideMenuItem = gson.fromJson(getArguments().getString(Constants.KEY_WEB_VIEW), SideMenuItem.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_web_page_external, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (sideMenuItem != null && sideMenuItem.getWebPage() != null && sideMenuItem.getWebPage().getUrl() != null) {
                // The title bar shows the menu item's name, not the web page's own name.
                txtTitle.setText(sideMenuItem.getAppMenuItemName());
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                // A plain WebViewClient makes links load in this WebView rather than in a browser
                // app.
                webView.setWebViewClient(new WebViewClient());
                webView.loadUrl(sideMenuItem.getWebPage().getUrl());
            } else {
                showInfoDialog("Data not found");
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    protected void setEventListeners() {
        imgCross.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgCross) {
            // Closing goes through the host's back handling, like the back key.
            onBackPressed();
        }
    }
}
