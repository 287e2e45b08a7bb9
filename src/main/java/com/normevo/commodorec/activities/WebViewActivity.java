/*
 * Shows one web page full-screen for a side-menu item that arrives as Gson JSON in the launching
 * intent, and closes itself when the loaded page reports a known success message. onCreate binds
 * the views, reads the item into sideMenuItemLocal, applies the theme, wires the close icon and
 * then calls loadData. loadData configures the WebView, attaches a client that routes every
 * navigation, and loads the start URL. It sends a POST of encoded parameters when the page defines
 * any, otherwise a plain GET. The stored item is read again by the navigation and permission
 * callbacks, so it must stay set while the page is shown.
 */
package com.normevo.commodorec.activities;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.sidemenuitem.PageHeaderKeyValue;
import com.normevo.commodorec.dao.sidemenuitem.PageParameterKeyValue;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.fragments.WebPageFragmentExternal;
import com.normevo.commodorec.utils.Utilities;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

@Instrumented
public class WebViewActivity extends DockActivity implements View.OnClickListener, View.OnTouchListener {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.relBackground)
    RelativeLayout relBackground;
    @BindView(R.id.txtTitle)
    AnyTextView txtTitle;
    @BindView(R.id.imgCross)
    ImageView imgCross;

    /**
     * Set only from the intent JSON in onCreate or through the setters; while it is null, loadData
     * does nothing.
     */
    private SideMenuItem sideMenuItemLocal;
    /**
     * Holds the launching intent's extras; it is only filled when the web-view key is present.
     */
    private Bundle bundle;
    /**
     * Searched for in the page body after each load; a match returns it to the caller with
     * RESULT_OK and closes the activity.
     */
    private final String SUCCESS_MESSAGE = "A password reset link has been sent to your email.";
    /**
     * When found in a loaded page, the activity closes without setting a result.
     */
    private final String REGISTRATION_SUCCESS_MESSAGE = "Email has also been sent to your email address.";


    /**
     * Reads the bound views, so it must run after ButterKnife.bind in onCreate.
     */
    private void applyTheme() {
        BaseApplication.themeManager.applyBackgroundColor(relBackground);

        BaseApplication.themeManager.applyPrimaryColor(txtTitle);
        BaseApplication.themeManager.applyPrimaryFontColor(txtTitle);
        BaseApplication.themeManager.applyTopBarStyle(txtTitle);

        BaseApplication.themeManager.applyIconsColorFilter(imgCross, BaseApplication.theme.getTypography()
                .getFontColor().getFontBackgroundColor().getColorCode());
    }

    /**
     * Keys that repeat keep the value of the last entry in the list.
     */
    private Map<String, String> getPageHeaders(ArrayList<PageHeaderKeyValue> list) {
        Map<String, String> map = new HashMap<>();
        for (PageHeaderKeyValue eh : list) {
            map.put(eh.getKey(), eh.getValue());
        }
        return map;
    }

    /**
     * Builds a form body of key=value pairs, each joined by '&', with values URL-encoded as UTF-8.
     * For example, pairs (a,"x y") and (b,"1") become "a=x+y&b=1". The final substring removes the
     * trailing '&'. It is only called after loadData has checked that the list is non-empty.
     */
    private String getPostData(ArrayList<PageParameterKeyValue> list) {
        StringBuilder postData = new StringBuilder();
        for (PageParameterKeyValue param : list) {
            try {
                postData.append(param.getKey() + "=" + URLEncoder.encode(param.getValue(), "UTF-8") + "&");
            } catch (UnsupportedEncodingException e) {
                Utilities.log(e);
            }
        }

        String toReturnString = postData.toString();
        toReturnString = toReturnString.substring(0, toReturnString.length() - 1);
        return toReturnString;
    }

    /**
     * Uses a substring test, not a suffix test, so a URL such as "file.pdf?v=1" or any "mailto:"
     * or "tel:" link also matches and is handed to another app.
     */
    private boolean getUrlResolveMethod(String url) {
        return url != null && (url.contains(".pdf") || url.contains(".ppt") ||
                url.contains(".doc") || url.contains(".docx") || url.contains("mailto:") || url.contains("tel:"));
    }

    /**
     * Compares hosts without regard to case against the configured start URL. If either host is
     * null, the result is false.
     */
    private boolean isSameHost(Uri uri) {
        String host = Uri.parse(getSideMenuItem().getWebPage().getUrl()).getHost();
        return host != null && uri != null && host.equalsIgnoreCase(uri.getHost());
    }

    /**
     * Does nothing when the WebView has no back history.
     */
    private void handleBackNavigation() {
        if (webView.canGoBack())
            webView.goBack();
    }

    private void handleForwardNavigation() {
        if (webView.canGoForward())
            webView.goForward();
    }

    /**
     * Everything here depends on the side-menu item, so a missing intent extra leaves the WebView
     * blank.
     */
    private void loadData() {
        if (getSideMenuItem() != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setAllowContentAccess(false);
            webView.getSettings().setSupportMultipleWindows(true);
            // Pages are always fetched from the network, so a success message is never read from a
            // cached copy.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The script returns the body markup as a JSON-encoded string, and the check
                    // is a plain substring search on that value.
                    webView.evaluateJavascript(
                            "(function(){return window.document.body.outerHTML})();",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String html) {
                                    if (html != null) {
                                        if (html.contains(SUCCESS_MESSAGE)) {
                                            Intent returnIntent = new Intent();
                                            Bundle bundle = new Bundle();

                                            bundle.putString(Constants.KEY_FORGOT_PASSWORD, SUCCESS_MESSAGE);
                                            returnIntent.putExtra(Constants.KEY_FORGOT_PASSWORD, bundle);
                                            setResult(RESULT_OK, returnIntent);
                                            finish();
                                        }
                                    }
                                }
                            });
                    // This second, independent evaluation looks for the registration message.
                    // Unlike the check above, a match closes the activity without setting any
                    // result.
                    webView.evaluateJavascript(
                            "(function(){return window.document.body.outerHTML})();",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String html) {
                                    if (html != null) {
                                        if (html.contains(REGISTRATION_SUCCESS_MESSAGE)) {
                                            finish();
                                        }
                                    }
                                }
                            });
                }

                // Always returns true, so every navigation goes through the activity. Same-host
                // links are reloaded with the configured headers when headers exist. Document and
                // mailto/tel links go to resolveLink, and all other links are loaded in place
                // without headers.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url != null) {
                        if (getSideMenuItem().getWebPage().getPageHeaderKeyValue() != null &&
                                !getSideMenuItem().getWebPage().getPageHeaderKeyValue().isEmpty() &&
                                isSameHost(Uri.parse(url)))
                            view.loadUrl(url, getPageHeaders(getSideMenuItem().getWebPage().getPageHeaderKeyValue()));
                        else {
                            if (getUrlResolveMethod(url))
                                resolveLink(url);
                            else
                                view.loadUrl(url);
                        }
                    }
                    return true;
                }

            });

            // Returns false in every path, so key events, including Back, continue to the default
            // handling.
            webView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        WebView webView = (WebView) v;
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_BACK:
                                if (webView.canGoBack()) {
                                    return false;
                                }
                                break;
                        }
                    }
                    return false;
                }

            });

            // The menu item's own parameters are appended to the page's parameter list in place,
            // so the stored list grows each time this block runs. The combined list is then posted
            // as a UTF-8 form body.
            if (getSideMenuItem().getWebPage().getPageParameterKeyValue() != null && !getSideMenuItem().getWebPage()
                    .getPageParameterKeyValue().isEmpty()) {
                if (getSideMenuItem().getParameters() != null && !getSideMenuItem().getParameters().isEmpty()) {
                    Set<Entry<String, String>> parameters = getSideMenuItem().getParameters().entrySet();
                    Iterator<Entry<String, String>> iterator = parameters.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = iterator.next();
                        PageParameterKeyValue keyValuePage = new PageParameterKeyValue(entry.getKey(), entry.getValue());
                        getSideMenuItem().getWebPage().getPageParameterKeyValue().add(keyValuePage);
                    }
                }
                webView.postUrl(getSideMenuItem().getWebPage().getUrl(), getPostData(getSideMenuItem().getWebPage().getPageParameterKeyValue()).getBytes(StandardCharsets.UTF_8));
            } else {
                webView.loadUrl(getSideMenuItem().getWebPage().getUrl());
            }

            // Grants every requested resource only when the requesting origin's host matches the
            // start URL's host; any other origin is denied. The decision runs on the UI thread.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onPermissionRequest(final PermissionRequest request) {
                    // call on ui thread
                    runOnUiThread(new Runnable() {
                        @Override
                        @TargetApi(21)
                        public void run() {
                            if (isSameHost(request.getOrigin()))
                                request.grant(request.getResources());
                            else
                                request.deny();
                        }
                    });

                }
            });


        }

    }

    public static WebPageFragmentExternal newInstance() {
        return new WebPageFragmentExternal();
    }

    /**
     * Opens the link in whatever app handles ACTION_VIEW. If no app can handle it, the error is
     * logged and the page stays as it was.
     */
    private void resolveLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Utilities.log(e);
        }
    }

    private void setEventListeners() {
        imgCross.setOnClickListener(this);
    }

    private void setSideMenuItemLocal(SideMenuItem sideMenuItemLocal) {
        this.sideMenuItemLocal = sideMenuItemLocal;
    }

    @Override
    public int getContentFrameId() {
        return 0;
    }

    public SideMenuItem getSideMenuItem() {
        return sideMenuItemLocal;
    }

    @Override
    public void onBackStackChanged() {

    }

    /**
     * Only imgCross is given this listener in setEventListeners. That icon closes the screen
     * through onBackPressed.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigateBack:
                handleBackNavigation();
                break;
            case R.id.navigateForward:
                handleForwardNavigation();
                break;
            case R.id.imgCross:
                onBackPressed();
                break;
            default:
                break;
        }

    }

    /**
     * Window features are requested before super.onCreate and setContentView, as
     * requestWindowFeature must precede content creation. The views are bound before the title is
     * set and before applyTheme and loadData, which use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_web_page_external);
        ButterKnife.bind(this);

        if (getIntent().hasExtra(Constants.KEY_WEB_VIEW)) {
            bundle = getIntent().getExtras();
            String strJson = bundle.getString(Constants.KEY_WEB_VIEW);
            Gson gson = new Gson();
            // Gson builds the SideMenuItem from the JSON string extra. The title then comes from
            // its app menu item name.
            SideMenuItem sideMenuItem = gson.fromJson(strJson, SideMenuItem.class);
            setSideMenuItemLocal(sideMenuItem);
            txtTitle.setText(getSideMenuItem().getAppMenuItemName());
        }

        applyTheme();
        setEventListeners();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    /**
     * Writes the same field as setSideMenuItemLocal.
     */
    public void setSideMenuItem(SideMenuItem sideMenuItemLocal) {
        this.sideMenuItemLocal = sideMenuItemLocal;
    }
}
