/*
 * Shows a configured web page inside a WebView and routes what the page does either to the app or
 * to other apps. The page description arrives as JSON in the fragment arguments. loadData
 * configures the WebView and installs its page client, key listener, chrome client and download
 * listener, and loadViews makes the first request as a form POST, a GET with a query string, or a
 * plain load with headers. The page client decides, for each link or failed request, whether to
 * load it in place, open a PDF screen, or start a mail, dial or view intent. Downloads go through
 * DownloadManager and finish in a receiver registered in onCreate and unregistered in onDestroy,
 * while chrome client prompts for files and geolocation resume in onActivityResult and
 * onPermissionsGranted.
 */
package com.normevo.commodorec.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.MimeTypeMap;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.normevo.commodorec.R;
import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.callbacks.OnPermissionsCallBack;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.sidemenuitem.PageHeaderKeyValue;
import com.normevo.commodorec.dao.sidemenuitem.PageParameterKeyValue;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.dao.sidemenuitem.WebPage;
import com.normevo.commodorec.dialogs.ConfirmationDialog;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.utils.PermissionUtil;
import com.normevo.commodorec.utils.Utilities;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.JavaNetCookieJar;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Holds the WebView, its back/forward bar and the state its callbacks share: the menu item, the
 * POST/GET mode, the pending download id, and the pending chooser and geolocation callbacks.
 */
@Instrumented
public class WebPageFragment extends BaseFragment implements View.OnClickListener, OnPermissionsCallBack {
    private final String FALL_BACK_URL = "browser_fallback_url";
    /**
     * Path fragment of the login page; when a POSTed page ends up on it, onPageFinished retries
     * the same page as a GET.
     */
    private final String FALL_BACK_LOGIN = "web/pages/login";
    private final String INTENT = "intent://";
    /**
     * These markers are matched anywhere in a URL with contains, not as prefixes, by
     * getUrlResolveMethod and by the error handler.
     */
    private final String TYPE_PDF = "pdf";
    private final String TYPE_EMAIL = "mailto:";
    private final String TYPE_NUMBER = "tel:";
    private final String TYPE_DOCUMENT = "document";
    /**
     * Request code that onActivityResult checks to recognise the file chooser result.
     */
    private static final int INPUT_FILE_REQUEST_CODE = 1;
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * True while the first load should be a form POST. It is cleared when the page's method type
     * is 2 or after the login-page fallback, after which loadViews sends the parameters as a query
     * string.
     */
    private boolean loadPost = true;
    private final int CUSTOM_WIDTH = -1;
    private final int CUSTOM_HEIGHT = -1;

    /**
     * Image extensions that keep a failed URL containing "document" from being opened as a PDF.
     */
    private final String typeErrorJpg = "jpg";

    private final String typeErrorPng = "png";
    /**
     * Header added to the request that shouldInterceptRequest sends through OkHttp, carrying the
     * app's package name.
     */
    private final String HEADER_X_REQUEST_WITH = "x-requested-with";

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.navigateBack)
    ImageView navigateBack;

    @BindView(R.id.navigateForward)
    ImageView navigateForward;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.relWpNavigation)
    RelativeLayout relWpNavigation;

    @BindView(R.id.viewDivider)
    View viewDivider;

    View view;
    private DownloadManager dm;

    /**
     * Id of the download onComplete should handle. It becomes -1 once handled, so later completion
     * broadcasts are ignored until the next enqueue; it starts at the long default of 0.
     */
    private long downloadingId;
    /**
     * Lets shouldInterceptRequest replay one matching POST itself. It is set to false on first use
     * and never set back, so at most one request per fragment is intercepted.
     */
    private boolean allowAgain = true;
    private final Integer METHOD_TYPE_GET = 2;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * file: URI string of the last photo file created for the camera, read by onActivityResult
     * when the chooser result carries no data.
     */
    private String mCameraPhotoPath;
    private Uri mCapturedImageURI = null;

    /**
     * Club-wide settings read once in onCreate; they supply the default headers merged into page
     * headers.
     */
    SettingsConfiguration settingsConfiguration;

    /**
     * Tints the bar background, both arrows with the primary font colour, the divider, and the
     * progress bar with the divider colour; manageNavigation later retints the arrows to match
     * their enabled state.
     */
    @Override
    protected void applyFragmentTheme() {
        themeManager.applySecondaryColor(relWpNavigation);
        themeManager.applyIconsColorFilter(navigateBack, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        themeManager.applyIconsColorFilter(navigateForward, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        themeManager.applyDividerColor(viewDivider);
        themeManager.setProgressbarColor(getActivity(), progressBar, theme.getPalette().getDividerColor().getColorCode());
    }

    /**
     * Null-safe: before the views are bound, or after onDestroy clears webView, these report
     * false, which makes manageNavigation hide the bar.
     */
    private boolean canGoBackWard() {
        if (webView != null)
            return webView.canGoBack();
        else return false;
    }

    private boolean canGoForward() {
        if (webView != null)
            return webView.canGoForward();
        return false;
    }

    /**
     * Blanks the WebView by loading about:blank, so the page that triggered an intent or a reload
     * does not stay on screen; failures are only logged.
     */
    private void clearWebView() {
        try {
            webView.destroyDrawingCache();
            webView.loadUrl("about:blank");
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Creates an empty JPEG file in the activity cache dir for the camera to write into. Its name
     * is "JPEG_" plus a yyyyMMdd_HHmmss timestamp and "_", with a unique suffix added by
     * createTempFile. It returns null if the file cannot be made, which drops the camera option
     * from the chooser.
     */
    private File createImageFile() {
        File imageFile= null;
        try {
            String timeStamp = new
                    SimpleDateFormat("yyyyMMdd_HHmmss")
                    .format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";
            imageFile = File.createTempFile(imageFileName, ".jpg",
                    getMainActivity().getCacheDir().getAbsoluteFile()
            );
        } catch (IOException e) {
            Utilities.log(e);
        }
        return imageFile;
    }

    /**
     * Receives DownloadManager completion broadcasts. It looks up the row for downloadingId, opens
     * a PDF in PdfPageFragment and any other file with an ACTION_VIEW intent, and then resets the
     * id. The loader shown when the download started is hidden first, before the id is checked.
     */
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {
            try {
                hideLoader();
                if (downloadingId == -1) return;
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadingId);
                Cursor c = dm.query(query);
                if (c != null) {
                    // The id filter leaves at most one row, the download this fragment enqueued.
                    c.moveToFirst();
                    try {
                        // COLUMN_LOCAL_URI holds a file: URI; its path gives the absolute file
                        // path that is handed to the PDF screen.
                        String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        Uri uri = Uri.parse(uriString);
                        String absolutePath = new File(uri.getPath()).getAbsolutePath();
                        if (Utilities.isPdf(absolutePath)) {
                            // When the WebView has no rendered content, the fragment steps back
                            // before the PDF screen replaces it.
                            if (webView != null && webView.getContentHeight() == 0) {
                                onBackPressed();
                            }


                            // The PDF screen gets the local path under "receiver_file_path" plus
                            // the document flag, not the JSON menu item that loadPdfPage passes.
                            Bundle bundle = new Bundle();
                            bundle.putString("receiver_file_path", absolutePath);
                            bundle.putBoolean(Constants.KEY_IS_DOCUMENT, true);
                            PdfPageFragment fragment = new PdfPageFragment();
                            fragment.setArguments(bundle);
                            replaceFragment(fragment);

                        } else {
                            Intent intentFile = new Intent(Intent.ACTION_VIEW);
                            intentFile.setData(Uri.parse(uriString));
                            startActivity(intentFile);


                        }
                    } catch (Exception ex) {
                        Utilities.log(ex);
                    }
                }
                // Reset even when the cursor was null or handling failed, so each enqueued
                // download is handled at most once.
                downloadingId = -1;
            } catch (Exception e) {
                Utilities.log(e);
            }

        }
    };
    /**
     * Called from onClick for the bar's arrows; each moves one history step, and only when the
     * WebView has that step.
     */
    private void handleBackNavigation() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }

    private void handleForwardNavigation() {
        if (webView != null && webView.canGoForward()) {
            webView.goForward();
        }
    }

    /**
     * Creates the fragment with no arguments; the caller must set the "webview" argument before
     * the view is created, because onViewCreated reads it.
     */
    public static BaseFragment newInstance() {
        return new WebPageFragment();
    }

    /**
     * Calls the page-defined JavaScript function unloadWebPage, from onPause; the returned value
     * is ignored and failures are only logged.
     */
    private void unloadPage(WebView webView) {
        try {
            webView.evaluateJavascript("unloadWebPage()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Merges the club's default headers with this page's headers, adding the page entries last so
     * they win on equal keys. Example: defaults {A:1} and page {A:2, B:""} give {A:2}, since page
     * entries with an empty key or value are skipped. Returns null, not an empty map, when nothing
     * is left or any step throws, as a null key in the page list does.
     */
    private Map<String, String> getPageHeaders(WebPage page) {
        try {
            // The page's own headers are sent also when the club has no default headers.
            if (settingsConfiguration != null || page.getPageHeaderKeyValue() != null) {

                ArrayList<PageHeaderKeyValue> listsClubNowKeyValue = settingsConfiguration != null ? settingsConfiguration.getClubNowHeaders() : null;
                Map<String, String> headers = new HashMap<>();
                // Add Default headers
                if (listsClubNowKeyValue != null && !listsClubNowKeyValue.isEmpty()) {
                    for (PageHeaderKeyValue item : listsClubNowKeyValue) {
                        headers.put(item.getKey(), item.getValue());
                    }
                }
                //Add Actual Headers
                if (page.getPageHeaderKeyValue() != null && !page.getPageHeaderKeyValue().isEmpty()) {
                    for (PageHeaderKeyValue item : page.getPageHeaderKeyValue()) {
                        if (!item.getKey().isEmpty() && !item.getValue().isEmpty()) {
                            headers.put(item.getKey(), item.getValue());
                        }
                    }
                }

                if (!headers.isEmpty()) {
                    return headers;
                }
            }
        } catch (Exception e) {
            if (e.getMessage() != null)
                Utilities.log(WebPageFragment.class.getSimpleName(), e.getMessage());
        }
        return null;

    }

    /**
     * Builds headers from this one list only, without the club defaults or the empty-value filter;
     * a repeated key keeps its last value. Returns an empty map, never null, so WebView.loadUrl
     * always gets a map.
     */
    private Map<String, String> getPageHeaders(ArrayList<PageHeaderKeyValue> listsClubNowKeyValue) {
        if (listsClubNowKeyValue != null && !listsClubNowKeyValue.isEmpty()) {
            Map<String, String> headers = new HashMap<>();
            for (PageHeaderKeyValue item : listsClubNowKeyValue) {
                headers.put(item.getKey(), item.getValue());
            }
            if (!headers.isEmpty()) {
                return headers;
            }
        }
        return new HashMap<>();
    }

    /**
     * Runs once from onViewCreated. When the menu item has a web page, it configures the WebView,
     * clears all cookies, chooses new-window or in-place navigation, sets the GET/POST mode and
     * cache mode, installs the page client and key listener, and starts loading through loadViews;
     * otherwise it shows "Data not found". The chrome client and download listener are installed
     * after the try, in both cases.
     */
    private void loadData() {
        try {
            if (getSideMenuItem() != null && getSideMenuItem().getWebPage() != null) {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setLoadsImagesAutomatically(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setAllowContentAccess(true);
                webView.getSettings().setAllowFileAccess(true);
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                webView.getSettings().setGeolocationEnabled(true);
                android.webkit.CookieManager cookieManager = CookieManager.getInstance();
                // Removes every cookie in the WebView store before the first load; the null
                // callback means completion is not awaited.
                cookieManager.removeAllCookies(null);
                // With new-window links the chrome client's onCreateWindow takes over; otherwise
                // the back/forward bar is refreshed here and after every finished page.
                if (getSideMenuItem().getWebPage().isOpenLinksInNewWindow()) {
                    webView.getSettings().setSupportMultipleWindows(true);
                } else {
                    manageNavigation();
                }
                // Method type 2 switches the first load from a form POST to a GET with a query
                // string; equals compares the Integer values, so any other type, or null, keeps
                // POST.
                if (getSideMenuItem().getWebPage().getMethodType() != null && getSideMenuItem().getWebPage().getMethodType().equals(METHOD_TYPE_GET))
                    loadPost = false;
                // Cache is used only when the page allows it and a session was already loaded
                // once. Otherwise the load goes to the network and marks a session as loaded in
                // preferences, so the next opening of a caching page may read from cache.
                if (getSideMenuItem().getWebPage().isEnableCaching() && prefHelper.getWebViewSessionLoaded()) {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                } else {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    prefHelper.putWebViewSessionLoaded();
                }
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onLoadResource(WebView view, String url) {

                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // data is non-null only after loadViews has built parameters. When a
                        // POSTed page lands on the login path, the page is blanked and loaded
                        // again as a GET with the same parameters, such as url?user=a&x=b+c;
                        // setting loadPost to false limits this to one retry.
                        if (url.contains(FALL_BACK_LOGIN) && data != null) {
                            if (loadPost) {
                                clearWebView();
                                loadPost = false;
                                loadViews();
                            }
                        }

                        // Refreshes the back/forward bar because the history may have changed, and
                        // hides the loader shown since onCreate.
                        manageNavigation();
                        hideLoader();
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        hideLoader();
                        if (view != null && request != null && request.getUrl() != null) {
                            String urlWebView = request.getUrl().toString().toLowerCase();
                            if (urlWebView.contains(TYPE_DOCUMENT) && !urlWebView.contains(typeErrorJpg) && !urlWebView.contains(typeErrorPng) && !Utilities.getUrlResolvedFlippingBook(urlWebView)) {
                                loadPdfPage(getSideMenuItem().getWebPage(), request.getUrl().toString());
                            } else if (urlWebView.contains(TYPE_EMAIL)) {
                                clearWebView();
                                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(urlWebView));
                                startActivity(intent);
                            } else if (urlWebView.contains(TYPE_NUMBER)) {
                                clearWebView();
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(urlWebView));
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        super.onReceivedSslError(view, handler, error);
                        hideLoader();
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
                        try {
                            if (allowAgain && validateUrlRequest(request))
                                try {
                                    allowAgain = false;
                                    Utilities.log(WebPageFragment.class.getSimpleName(), request.getUrl().toString());
                                    OkHttpClient client = new OkHttpClient();
                                    client = client.newBuilder()
                                            .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                                            .cookieJar((new JavaNetCookieJar(getMainActivity().coreCookieManager)))
                                            .build();
                                    Request.Builder builder;
                                    FormBody formBody = null;
                                    // The parameters become a urlencoded form body. With none, the
                                    // builder stays a GET even though the matched request was a
                                    // POST, and a null list throws and falls back to default
                                    // loading.
                                    if (!getSideMenuItem().getWebPage().getPageParameterKeyValue().isEmpty()) {
                                        FormBody.Builder formBodyBuilder = new FormBody.Builder();
                                        for (PageParameterKeyValue item : getSideMenuItem().getWebPage().getPageParameterKeyValue()) {
                                            formBodyBuilder.add(item.getKey(), item.getValue());
                                        }
                                        formBody = formBodyBuilder.build();
                                    }
                                    builder = new Request.Builder()
                                            .url(request.getUrl().toString());
                                    if (formBody != null) {
                                        builder.post(formBody);
                                    }

                                    Map<String, String> pageHeaders = getPageHeaders(getSideMenuItem().getWebPage());
                                    if (pageHeaders != null && !pageHeaders.isEmpty()) {
                                        for (Map.Entry<String, String> entry : pageHeaders.entrySet()) {
                                            builder.addHeader(entry.getKey(), entry.getValue());
                                        }
                                    }
                                    // WebView's own request headers are appended after the page
                                    // headers.
                                    if (request.getRequestHeaders() != null) {
                                        for (Map.Entry<String, String> entry : request.getRequestHeaders().entrySet()) {
                                            builder.addHeader(entry.getKey(), entry.getValue());
                                        }
                                    }
                                    builder.addHeader(HEADER_X_REQUEST_WITH, getMainActivity().getPackageName());
                                    Request newRequest = OkHttp3Instrumentation.build(builder);

                                    Call call = OkHttp3Instrumentation.newCall(client, newRequest);
                                    // execute blocks this background thread until the response
                                    // arrives.
                                    Response execute = call.execute();
                                    // The mime type is left null, and the encoding argument is
                                    // taken from the Content-Encoding header, defaulting to
                                    // "utf-8".
                                    String contentType = execute.header("content-encoding", "utf-8");
                                    return new WebResourceResponse(null, contentType, execute.body().byteStream());
                                } catch (Exception e) {
                                    //Android Default Code:Load without altering.
                                    return null;
                                }
                            // Requests that do not match, and every request once allowAgain is
                            // false, go to the default, which lets WebView load them itself.
                            return super.shouldInterceptRequest(view, request);
                        } catch (Exception e) {
                            return super.shouldInterceptRequest(view, request);
                        }
                    }

                    private boolean validateUrlRequest(WebResourceRequest request) {
                        try {
                            if (request.getMethod().equalsIgnoreCase("POST") && request.getUrl() != null) {
                                Uri url = request.getUrl();
                                WebPage webPage = getSideMenuItem().getWebPage();
                                if (webPage.getUrl() != null) {
                                    String path = new URL(webPage.getUrl()).getPath();
                                    if (path.equalsIgnoreCase(url.getPath()) && isPageHost(url.toString())) {
                                        return true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Utilities.log(e);
                        }
                        return false;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        try {
                            if (url != null && !isUrlInRestrictList(restrictUrls, url)) {
                                // Same-host links on a page with its own headers reload with those
                                // headers only, without the club defaults. This check comes first,
                                // so such links skip the mail, dial, new-window and intent
                                // handling below.
                                if (getSideMenuItem().getWebPage().getPageHeaderKeyValue() != null && !getSideMenuItem().getWebPage().getPageHeaderKeyValue().isEmpty() && isPageHost(url)) {

                                    view.loadUrl(url, getPageHeaders(getSideMenuItem().getWebPage().getPageHeaderKeyValue()));

                                } else {
                                    // mailto: and tel: links start the matching intent; "pdf" and
                                    // "document" links match as well but fall through to the plain
                                    // load at the end.
                                    if (getUrlResolveMethod(url)) {
                                        if (url.contains(TYPE_EMAIL)) {
                                            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                                            return true;
                                        } else if (url.contains(TYPE_NUMBER)) {
                                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                                            return true;
                                        }
                                    } else if (getSideMenuItem().getWebPage().isOpenLinksInNewWindow()) {

                                        Intent intentFile = new Intent(Intent.ACTION_VIEW);
                                        intentFile.setData(Uri.parse(url));
                                        startActivity(intentFile);
                                        return true;
                                    } else if (url.startsWith(INTENT)) { // Handle Android Intents
                                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                        if (intent == null) {
                                            return true;
                                        }
                                        url = intent.getStringExtra(FALL_BACK_URL); // Catch back the Fall Back URL
                                        if (url == null || url.isEmpty()) {
                                            return true;
                                        }
                                    }
                                    view.loadUrl(url);
                                }
                            }
                        } catch (Exception e) {
                            Utilities.log(e);
                        }
                        return true;
                    }
                });

                // Returns false for every key, including back, so the events continue to the
                // WebView's and the activity's own handling.
                webView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            WebView webView = (WebView) v;

                            switch (keyCode) {
                                case KeyEvent.KEYCODE_BACK:
                                    if (webView.canGoBack()) {
                                    }
                                    break;
                            }
                        }

                        return false;
                    }
                });
                Log.i("WebPage:", "OnViewCreated");
                loadViews();
            } else {
                showInfoDialog("Data not found");
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        webView.setWebChromeClient(new CustomChromeClient());
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {

                // Null mime types and flipping-book links are skipped. A mime type with a known
                // extension is downloaded with the page's cookies and user agent, and an unknown
                // one is handed to another app with ACTION_VIEW. The loader shown here is hidden
                // by onComplete, or here on failure.
                try {
                    if (mimetype != null && !Utilities.getUrlResolvedFlippingBook(url)) {
                        try {
                            showLoader();
                            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimetype);
                            if (extension != null) {
                                // The file name is "file_" plus Date.toString() and the extension,
                                // such as file_<date text>.pdf for application/pdf.
                                String fileName = "file_" + new Date().toString() + "." + extension;
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                                String cookies = CookieManager.getInstance().getCookie(url);
                                request.addRequestHeader("cookie", cookies);
                                request.addRequestHeader("User-Agent", userAgent);
                                request.allowScanningByMediaScanner();
                                request.setTitle("Downloading " + fileName);
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                String exactPath = getMainActivity().getCacheDir().getAbsolutePath();
                                // The cache directory's absolute path is passed as the directory
                                // type, so the file lands under the app's external files directory
                                // in a subfolder named by that path.
                                request.setDestinationInExternalFilesDir(getContext(), exactPath, fileName);
                                dm = (DownloadManager) getMainActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                                // Only the latest id is kept, so onComplete handles only the most
                                // recently enqueued download.
                                downloadingId = dm.enqueue(request);
                                Toast.makeText(getMainActivity(), "Downloading File", Toast.LENGTH_LONG).show();
                            } else {

                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                            }
                        } catch (Exception exc) {
                            hideLoader();
                            Utilities.log(exc);
                        }
                    }

                } catch (Exception e) {
                    hideLoader();
                    Utilities.log(e);
                }
            }
        });
    }

    /**
     * Opens a failed document URL in PdfPageFragment. It packs a new menu item with the current
     * item's name and a WebPage that holds only the URL and a copy of the form parameters,
     * serialized as JSON under the same "webview" key this fragment reads. The page's caching flag
     * goes under KEY_LOAD_NETWORK.
     */
    private void loadPdfPage(WebPage webPage, String url) {
        try {
            SideMenuItem sideMenuItem = new SideMenuItem();
            Bundle bundle = new Bundle();
            WebPage webpage = new WebPage();
            sideMenuItem.setAppMenuItemName(getSideMenuItem().getAppMenuItemName());
            webpage.setUrl(url);
            if (webPage.getPageParameterKeyValue() != null) {
                ArrayList<PageParameterKeyValue> listsParameters = new ArrayList<>();
                listsParameters.addAll(webPage.getPageParameterKeyValue());
                webpage.setPageParameterKeyValue(listsParameters);
            }

            sideMenuItem.setWebPage(webpage);
            bundle.putString("webview", gson.toJson(sideMenuItem));
            bundle.putBoolean(Constants.KEY_LOAD_NETWORK, webPage.isEnableCaching());
            BaseFragment fragment = PdfPageFragment.newInstance();
            fragment.setArguments(bundle);
            replaceFragment(fragment);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }


    /**
     * URLs that shouldOverrideUrlLoading ignores, matched exactly; the list is filled once in
     * onCreate.
     */
    private ArrayList<String> restrictUrls = new ArrayList<>();
    /**
     * The urlencoded parameter string built by loadViews. It stays null until then, which
     * onPageFinished uses to tell whether parameters were sent.
     */
    private String data;

    private void initRestrictUrlList() {
        restrictUrls.add("data:text/html,<script>onresize=function(){parent.postMessage(0,'*')}</script>");
    }


    /**
     * Starts or restarts the page load. With form parameters, the runtime parameters are appended
     * to the page's own list on every call, so the second call from onPageFinished adds them
     * again; the list is then encoded and sent as a POST body or as a GET query string with
     * headers. Without parameters, the page URL is loaded with the merged headers, which may be
     * null.
     */
    private void loadViews() {
        try {
            if (getSideMenuItem() != null && getSideMenuItem().getWebPage() != null) {
                if (getSideMenuItem().getWebPage().getPageParameterKeyValue() != null && !getSideMenuItem().getWebPage().getPageParameterKeyValue().isEmpty()) {
                    if (getRunTimeParameters() != null && !getRunTimeParameters().isEmpty()) {
                        for (Map.Entry<String, String> entry : getRunTimeParameters().entrySet()) {
                            PageParameterKeyValue pageParameterKeyValue = new PageParameterKeyValue(entry.getKey(), entry.getValue());
                            getSideMenuItem().getWebPage().getPageParameterKeyValue().add(pageParameterKeyValue);
                        }
                    }
                    data = getPostData(getSideMenuItem().getWebPage().getPageParameterKeyValue());

                    try {
                        if (loadPost) {
                            // postUrl takes no header map, so page headers are not sent with this
                            // first POST.
                            webView.postUrl(getSideMenuItem().getWebPage().getUrl(), data.getBytes("UTF-8"));
                        } else {
                            String url = getSideMenuItem().getWebPage().getUrl();
                            if (url != null && data != null)
                                webView.loadUrl(url + "?" + data, getPageHeaders(getSideMenuItem().getWebPage()));
                        }
                    } catch (UnsupportedEncodingException e) {
                        if (e.getMessage() != null)
                            Utilities.log(WebPageFragment.class.getSimpleName(), e.getMessage());
                    }
                } else {
                    //Load without post parameters
                    webView.loadUrl(getSideMenuItem().getWebPage().getUrl(), getPageHeaders(getSideMenuItem().getWebPage()));
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void logOutUser() {
        try {
            if (webView != null && getSideMenuItem() != null && getSideMenuItem().getWebPage() != null
                    && getSideMenuItem().getWebPage().getUrl() != null) {
                try {
                    URL url = new URL(getSideMenuItem().getWebPage().getUrl());
                    String logoutUrl = url.getProtocol() + "://" + url.getHost() + "/c/portal/logout";
                    webView.loadUrl(logoutUrl);
                } catch (MalformedURLException e) {
                    Utilities.log(e);
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private boolean getUrlResolveMethod(String url) {
        if (url != null && (url.contains(TYPE_PDF) ||
                url.contains(TYPE_EMAIL) ||
                url.contains(TYPE_NUMBER) ||
                url.contains(TYPE_DOCUMENT))) {
            return true;
        }
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        Utilities.log(WebPageFragment.class.getSimpleName(), "On Stop");
    }

    /**
     * Unregisters the receiver registered in onCreate, and the catch covers a receiver that is no
     * longer registered. It then drops the WebView reference, after which the null checks in the
     * navigation helpers report no history.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Utilities.log(WebPageFragment.class.getSimpleName(), "On Destroy");
        try {
            getMainActivity().unregisterReceiver(onComplete);
        } catch (Exception e) {
            Utilities.log(e);
        }
        try {
            if (webView != null) {
                webView = null;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Puts the activity back to user-portrait orientation, undoing the full-sensor rotation set in
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Runs the page's unload hook whenever the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        Utilities.log(WebPageFragment.class.getSimpleName(), "On Pause");
        unloadPage(webView);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("WebPage:", "OnResume");
        canGoBackWard();
    }

    private SideMenuItem sideMenuItem;

    /**
     * Reads the menu item from the "webview" JSON argument; the arguments must be set, or this
     * throws. It hides the back/forward bar in new-window mode and then starts loading.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String itemString = getArguments().getString("webview");
        setSideMenu(gson.fromJson(itemString, SideMenuItem.class));
        if (getSideMenuItem() != null && getSideMenuItem().getWebPage() != null) {
            relWpNavigation.setVisibility(getSideMenuItem().getWebPage().isOpenLinksInNewWindow() ? View.GONE : View.VISIBLE);
        }
        loadData();
    }


    private void setSideMenu(SideMenuItem sideMenuItem) {
        this.sideMenuItem = sideMenuItem;
    }

    public SideMenuItem getSideMenuItem() {
        return sideMenuItem;
    }

    /**
     * Allows full sensor rotation while the page is shown, then binds the views with ButterKnife,
     * which onViewCreated and loadData rely on.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        } catch (Exception e) {
            Utilities.log(e);
        }
        view = inflater.inflate(R.layout.fragment_web_page, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Same effect as setSideMenu; onViewCreated overwrites the value from the arguments.
     */
    public void setSideMenuItem(SideMenuItem sideMenuItem) {
        this.sideMenuItem = sideMenuItem;
    }

    /**
     * Routes the two arrow ids to one-step history moves; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigateBack:
                handleBackNavigation();
                break;
            case R.id.navigateForward:
                handleForwardNavigation();
                break;
        }
    }



    /**
     * Hides the shared top bar's right icon and makes the bar visible, or expands it with
     * BaseFragment.expand when it is under 10 pixels tall. It then titles the bar with the menu
     * item name, or an empty string.
     */
    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        try {
            customTopBar.hideRightIcon();
            if (customTopBar.getVisibility() == View.GONE) {
                customTopBar.setVisibility(View.VISIBLE);
            } else if (customTopBar.getHeight() < 10) {
                BaseFragment.expand(customTopBar);
            }

            customTopBar.setTitle((getSideMenuItem() != null && getSideMenuItem().getAppMenuItemName() != null) ? getSideMenuItem().getAppMenuItemName() : "");
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Encodes the parameters as key=value pairs joined by &, with values form-encoded as UTF-8 and
     * keys left as given, and then drops the trailing &. Example: [(a,"1"),(b,"x y")] gives
     * a=1&b=x+y. The list must not be empty, since substring(0, -1) would throw, and loadViews
     * checks this; a pair whose encoding fails is left out.
     */
    private String getPostData(ArrayList<PageParameterKeyValue> params) {
        StringBuilder sb = new StringBuilder();
        for (PageParameterKeyValue item : params) {
            try {
                sb.append(item.getKey() + "=" + URLEncoder.encode(item.getValue(), "UTF-8") + "&");
            } catch (UnsupportedEncodingException e) {
                Utilities.log(e);
            }
        }
        String postData = sb.toString();
        postData = postData.substring(0, postData.length() - 1);
        return postData;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Finishes a file chooser, handling only requestCode 1 with a pending callback. A result with
     * data is a picked file, and one without data is the camera photo at mCameraPhotoPath; a
     * cancel gives null. The callback is always answered, even with null, and then cleared, so the
     * page's file input is released.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            if (requestCode != INPUT_FILE_REQUEST_CODE || mFilePathCallback == null) {
                super.onActivityResult(requestCode, resultCode, intent);
                return;
            }
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null && intent.getDataString() != null) {
                    // Picked from the gallery
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                } else {
                    // Taken with the camera
                    if (mCameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                }
            }
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Shows the loader until the first page finishes, reads the settings used for default headers,
     * and registers the download receiver before any download can start; onDestroy unregisters it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoader();
        settingsConfiguration = prefHelper.getSettingsConfiguration();
        getMainActivity().registerReceiver(onComplete,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        initRestrictUrlList();
    }

    /**
     * Exact string match, so a URL that differs only in case or query is not restricted.
     */
    private boolean isUrlInRestrictList(ArrayList<String> restrictList, String url) {
        return restrictList.contains(url);
    }

    private boolean isPageHost(String url) {
        try {
            String pageHost = Uri.parse(getSideMenuItem().getWebPage().getUrl()).getHost();
            return pageHost != null && pageHost.equalsIgnoreCase(Uri.parse(url).getHost());
        } catch (Exception e) {
            Utilities.log(e);
            return false;
        }
    }

    /**
     * Opens url in another app through the root view's context; a null url or a missing handler is
     * only logged.
     */
    private void resolveLink(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * Shows the bar only when there is history in at least one direction, and tints each arrow
     * with the secondary colour when it is enabled and the disable colour when it is not. Example:
     * with back possible and forward not, the bar shows, back is enabled, and forward is disabled
     * and greyed. The forward-only and no-history branches return early, so the final tint of the
     * back arrow runs only when back is possible.
     */
    private void manageNavigation() {
        if (canGoForward() && canGoBackWard()) {
            relWpNavigation.setVisibility(View.VISIBLE);
            navigateBack.setVisibility(View.VISIBLE);
            navigateForward.setVisibility(View.VISIBLE);
            navigateBack.setEnabled(true);
            navigateForward.setEnabled(true);
            themeManager.applyIconsColorFilter(navigateForward, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        } else if (canGoBackWard()) {
            relWpNavigation.setVisibility(View.VISIBLE);
            navigateBack.setVisibility(View.VISIBLE);
            navigateBack.setEnabled(true);
            navigateForward.setEnabled(false);
            themeManager.applyIconsColorFilter(navigateForward, theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
        } else if (canGoForward()) {
            relWpNavigation.setVisibility(View.VISIBLE);
            navigateBack.setEnabled(false);
            navigateForward.setEnabled(true);
            themeManager.applyIconsColorFilter(navigateBack, theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
            themeManager.applyIconsColorFilter(navigateForward, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
            return;
        } else {
            if (relWpNavigation != null)
                relWpNavigation.setVisibility(View.GONE);
            return;
        }
        themeManager.applyIconsColorFilter(navigateBack, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
    }

    /**
     * Chrome client for fullscreen video, site permission requests, new-window requests, file
     * inputs, load progress and geolocation; its fields hold what leaving fullscreen must restore.
     */
    @Instrumented
    private class CustomChromeClient extends WebChromeClient {

        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        CustomChromeClient() {
        }

        /**
         * Returns no poster while no fullscreen view is shown; otherwise it decodes a bitmap from
         * a fixed resource id.
         */
        @Override
        public Bitmap getDefaultVideoPoster() {
            if (mCustomView == null) {
                return null;
            }
            return BitmapFactoryInstrumentation.decodeResource(getContext().getResources(), 2130837573);
        }

        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            getActivity().runOnUiThread(new Runnable() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void run() {
                    if (isPageOrigin(request.getOrigin())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }

            });
        }

        /**
         * False when any needed part is missing; otherwise a case-insensitive host match, like
         * isPageHost but with explicit null checks.
         */
        private boolean isPageOrigin(Uri origin) {
            try {
                if (origin == null || origin.getHost() == null || getSideMenuItem() == null
                        || getSideMenuItem().getWebPage() == null || getSideMenuItem().getWebPage().getUrl() == null) {
                    return false;
                }
                String pageHost = Uri.parse(getSideMenuItem().getWebPage().getUrl()).getHost();
                return pageHost != null && pageHost.equalsIgnoreCase(origin.getHost());
            } catch (Exception e) {
                Utilities.log(e);
                return false;
            }
        }


        /**
         * Reverses onShowCustomView. It removes the fullscreen view from the decor view, restores
         * the saved system UI flags and orientation, and tells WebView the view is gone. If
         * nothing was shown, the callback is null and the resulting error is only logged.
         */
        @Override
        public void onHideCustomView() {
            try {
                ((FrameLayout) getActivity().getWindow().getDecorView()).removeView(this.mCustomView);
                this.mCustomView = null;
                getActivity().getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
                getActivity().setRequestedOrientation(this.mOriginalOrientation);
                this.mCustomViewCallback.onCustomViewHidden();
                this.mCustomViewCallback = null;
            } catch (Exception e) {
                Utilities.log(e);
            }


        }

        /**
         * Enters fullscreen for a page element. It saves the current system UI flags, orientation
         * and callback, then adds the view directly to the activity's decor view and sets fixed
         * system UI flags. A second request while a view is shown hides the current one and shows
         * nothing.
         */
        @Override
        public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
            try {
                if (this.mCustomView != null) {
                    onHideCustomView();
                    return;
                }
                this.mCustomView = paramView;
                this.mOriginalSystemUiVisibility = getActivity().getWindow().getDecorView().getSystemUiVisibility();
                this.mOriginalOrientation = getActivity().getRequestedOrientation();
                this.mCustomViewCallback = paramCustomViewCallback;
                ((FrameLayout) getActivity().getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(-1, -1));
                getActivity().getWindow().getDecorView().setSystemUiVisibility(3846);
            } catch (Exception e) {
                Utilities.log(e);
            }

        }

        /**
         * The hit-test extra gives the link URL. Flipping-book links turn multiple windows off and
         * reload in place, and other links open in another app. Returns false, so WebView creates
         * no new window and resultMsg is never sent.
         */
        @Override
        public boolean onCreateWindow(final WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            try {
                String url = view.getHitTestResult().getExtra();
                if (url != null && Utilities.getUrlResolvedFlippingBook(url)) {
                    view.getSettings().setSupportMultipleWindows(false);
                    view.reload();
                } else {
                    resolveLink(url);
                }
            } catch (Exception e) {
                Utilities.log(e);
            }


            return false;
        }

        /**
         * Handles a page file input only when the camera permission is held. Without it, the
         * permission settings prompt is shown and false is returned, which tells WebView the
         * chooser was not opened. Any earlier pending callback is answered with null first, and
         * the chooser's result comes back through onActivityResult.
         */
        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            try {
                if (PermissionUtil.hasPermission(getActivity(), android.Manifest.permission.CAMERA)) {
                    if (mFilePathCallback != null) {
                        mFilePathCallback.onReceiveValue(null);
                    }
                    final String[] imageMimeTypes =
                            {
                                    "image/*",
                                    "application/pdf"
                            };

                    mFilePathCallback = filePathCallback;


                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (takePictureIntent.resolveActivity(getMainActivity().getPackageManager()) != null) {
                        // Create the File where the photo
                        // should go
                        File photoFile = createImageFile();
                        // mCameraPhotoPath still holds the previous chooser's path at this point,
                        // since it is only updated below.
                        takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                        // Continue only if the File was successfully
                        // created
                        if (photoFile != null) {
                            // Kept as a file: URI string so onActivityResult can parse it back
                            // into a Uri for WebView.
                            mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();

                            try {
                                // The camera writes through a FileProvider content URI for this
                                // app's authority; if that fails, only the camera option is
                                // dropped, not the whole chooser.
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        FileProvider.getUriForFile(getMainActivity(),
                                                "com.normevo.commodorec.fileprovider",
                                                photoFile));
                            } catch (Exception e) {
                                Utilities.log(e);
                                takePictureIntent = null;
                            }
                        } else {
                            takePictureIntent = null;
                        }
                    }

                    Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    // setType narrows the picker to images, while EXTRA_MIME_TYPES lists both
                    // images and PDFs as accepted types.
                    contentSelectionIntent.setType("image/*");
                    contentSelectionIntent.putExtra(Intent.EXTRA_MIME_TYPES, imageMimeTypes);


                    Intent[] intentArray;
                    if (takePictureIntent != null) {
                        intentArray = new Intent[]{takePictureIntent};
                    } else {
                        intentArray = new Intent[0];
                    }

                    Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                    chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                    chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                    startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);

                    // True tells WebView the chooser is open and the callback will be answered
                    // later.
                    return true;
                } else {
                    getPermissionSettings(Constants.LABEL_CAMERA);
                }
            } catch (Exception e) {
                Utilities.log(e);
            }
            return false;
        }

        /**
         * Shows the bar while loading, and hides it along with the loader when progress reaches
         * 100.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressBar != null) {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    hideLoader();
                    progressBar.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Grants geolocation right away when fine location is already granted, without retaining
         * the decision. Otherwise it keeps the origin and callback and asks the activity for
         * location permissions with request code 25; the answer comes back in
         * onPermissionsGranted.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            try {
                if (!PermissionUtil.hasPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    geolocationOrigin = origin;
                    geolocationCallback = callback;
                    getMainActivity().requestPermission(25, DockActivity.PERMISSIONS_LOCATIONS, WebPageFragment.this);
                } else
                    callback.invoke(origin, true, false);
            } catch (Exception e) {
                Utilities.log(e);
            }
        }

    }

    /**
     * Origin and callback of the one pending geolocation prompt; a new prompt replaces an older,
     * unanswered one.
     */
    private String geolocationOrigin;
    private GeolocationPermissions.Callback geolocationCallback;

    /**
     * Answers the pending geolocation prompt with the permission result, without retaining it, and
     * clears the callback so a later result cannot answer it twice. The request code is not
     * checked, so any permission result delivered here answers the prompt.
     */
    @Override
    public void onPermissionsGranted(boolean isGranted, String requestCode) {
        if (geolocationCallback != null) {
            geolocationCallback.invoke(geolocationOrigin, isGranted, false);
            geolocationCallback = null;
        }
    }

    /**
     * Shows a ConfirmationDialog on the activity's fragment manager, tagged with its class name.
     */
    public void showDialog() {
        ConfirmationDialog fragment = new ConfirmationDialog();
        fragment.show(getActivity().getSupportFragmentManager(), fragment.getClass().getSimpleName());
    }
}
