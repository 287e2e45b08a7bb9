/*
 * Shows a document for a side-menu item or a file path, either in an embedded PDF renderer
 * (pdfView) or in a WebView, choosing the route from the arguments read in onCreate. onViewCreated
 * branches: in document mode a local path goes straight to openPdfOffline and a path containing
 * "http" is fetched by downloadPdf; otherwise openUrl fetches the item's web page URL with its
 * parameters through FileLoader, or loads it in the WebView through the Google Docs viewer when
 * the page has no parameter list. Fetched files pass through handleFile, which sends extensions
 * matched in Constants.MIME_TYPES (except pdf) to an external viewer and renders the rest in
 * pdfView. Link taps inside a rendered PDF open an email chooser, a new PdfPageFragment or a
 * WebPageFragment.
 */
package com.normevo.commodorec.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.sidemenuitem.PageParameterKeyValue;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.utils.Utilities;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

/**
 * webview and pdfView are assigned only when ButterKnife binds R.layout.fragment_pdf_view in
 * onCreateView, so any method that touches them must run after the view exists.
 */
@Instrumented
public class PdfPageFragment extends BaseFragment implements View.OnClickListener, OnPageErrorListener {


    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.pdfView)
    PDFView pdfView;

    /**
     * Menu entry parsed from the JSON argument under Constants.KEY_WEB_VIEW. openUrl, the link
     * handler and the top bar read its web page, URL and name. The non-document branch of
     * onViewCreated needs it set; a null item there ends in an exception that is caught and
     * logged.
     */
    private SideMenuItem item;

    /**
     * Set true in onPageFinished after the first page the WebView finishes, and exposed through
     * isPdfLoaded.
     */
    private boolean pdfLoaded = false;

    private String url;

    /**
     * Cache folder name passed to FileLoader, together with the value 3, by both downloadPdf and
     * openUrl.
     */
    private final String CACHE_DIRECTORY_NAME = "clubNow";

    /**
     * Substrings matched against tapped link URIs: "forms" clears the page headers and parameters,
     * "mailto" opens email, and "pdf" opens another PdfPageFragment. "pdf" is also the extension
     * that handleFile always renders in place.
     */
    private final String INTENT_CONTENT = "forms";
    private final String INTENT_MAIL = "mailto";
    private final String INTENT_DOCUMENT = "pdf";
    /**
     * Second argument to FileLoader's load in openUrl only; downloadPdf always passes false. Set
     * from Constants.KEY_LOAD_NETWORK in onCreate.
     */
    private Boolean loadNetwork = false;


    /**
     * Set together in onCreate when Constants.KEY_IS_DOCUMENT is present. path comes from
     * "receiver_file_path", and onViewCreated uses it to choose between local rendering and a
     * download.
     */
    private boolean document;
    private String path;
    /**
     * Read from the "KEY_TYPE" argument. When non-null it replaces the item's menu name as the top
     * bar title.
     */
    private String title;
    View view;
    /**
     * Starts true, so the first openUrl attempt appends the page parameters. A failed fetch sets
     * it false and retries the same URL without them. This happens at most once, because the retry
     * itself passes false.
     */
    private boolean loadWithParams=true;


    public PdfPageFragment() {
        // Required empty public constructor
    }

    /**
     * Fetches a remote file through FileLoader, with false as the load flag, into the cache folder
     * and hands it to handleFile. A null URL does nothing. A failed fetch shows a dialog whose
     * dismissal navigates back. The loader shown here is hidden in both callbacks.
     */
    private void downloadPdf(String url) {
        if (url == null) {
            return;
        }
        try {
            String imageFetchItem = "" + url;
            showLoader();
            FileLoader.with(getActivity())
                    .load(url, false)
                    .fromDirectory(CACHE_DIRECTORY_NAME, 3)
                    .asFile(new FileRequestListener<File>() {
                                @Override
                                public void onLoad(final FileLoadRequest request, FileResponse<File> response) {
                                    hideLoader();
                                    // A null body leaves the screen empty, with the loader already
                                    // hidden.
                                    File loadedFile = response.getBody();
                                    if (loadedFile != null) {
                                        handleFile(loadedFile);
                                    }
                                }

                                @Override
                                public void onError(FileLoadRequest request, Throwable t) {
                                    hideLoader();
                                    showInfoDialog("something went wrong", new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object object) {
                                            onBackPressed();
                                        }
                                    });
                                }
                            }
                    );
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Joins the parameters as key=value pairs separated by "&". Each value is URL-encoded in
     * UTF-8, except when the key equals "token" ignoring case, whose value is appended unchanged.
     * Example: [(a, "x y"), (token, "t+1")] builds "a=x+y&token=t+1&", and the substring drops the
     * trailing "&". An empty list gives an end index of -1, which throws; the catch then returns
     * null.
     */
    private String getPostData(ArrayList<PageParameterKeyValue> pageParams) {
        try {
            String postData = "";
            StringBuilder buffer = new StringBuilder();
            for (PageParameterKeyValue pageParameterKeyValue : pageParams) {
                try {
                    buffer.append(pageParameterKeyValue.getKey().equalsIgnoreCase("token") ? pageParameterKeyValue.getKey() + "=" + pageParameterKeyValue.getValue() : pageParameterKeyValue.getKey() + "=" + URLEncoder.encode(pageParameterKeyValue.getValue(), "UTF-8"));
                    buffer.append("&");
                } catch (UnsupportedEncodingException ex) {
                    Utilities.log(ex);
                }

            }
            postData = buffer.toString();
            return postData.substring(0, postData.length() - 1);
        } catch (Exception ex) {
            Utilities.log(ex);
            return null;
        }
    }

    /**
     * Chooses how to display a fetched file by its extension. Extensions matched by otherFile,
     * except pdf, are opened externally with Utilities.openFile, and then popBackStackTillEntry is
     * called with the index of the last back-stack entry. Everything else is rendered in pdfView,
     * including pdf, unmatched extensions and the empty extension of a name without a dot.
     */
    private void handleFile(File selectedFile) {
        try {
            if (selectedFile.getName() == null) {
                return;
            }
            String selectedFileName = selectedFile.getName();
            String fileExtension = FilenameUtils.getExtension(selectedFileName);
            if (fileExtension != null) {

                // Example: "report.docx" gives "docx" and opens externally if any MIME_TYPES entry
                // contains "docx". "file.pdf" always reaches openPdfOffline because of the second
                // condition.
                if (otherFile(fileExtension) && !fileExtension.equalsIgnoreCase(INTENT_DOCUMENT)) {
                    Utilities.openFile(getMainActivity(), selectedFile);
                    getMainActivity().popBackStackTillEntry(getMainActivity().getSupportFragmentManager() .getBackStackEntryCount()-1);
                } else {
                    openPdfOffline(selectedFile);
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public static BaseFragment newInstance() {
        return new PdfPageFragment();
    }

    /**
     * Shows a remote PDF inside the WebView by putting the Google Docs viewer embed address in
     * front of the given URL. A null WebView does nothing.
     */
    private void openPdf(WebView webView, String url) {
        try {
            if (webView == null) {
                return;
            }
            url = "https://docs.google.com/gview?embedded=true&url=" + url;
            webView.loadUrl(url);

        } catch (Exception e) {
            Utilities.log(e);

        }
    }

    /**
     * Renders a local file in pdfView and hides the WebView. A null or missing file leaves both
     * views as they were. Page render errors go to onPageError, and link taps go to the handler
     * below.
     */
    private void openPdfOffline(File selectedFile) {
        try {
            if (selectedFile == null || !selectedFile.exists()) {
                return;
            }
            webview.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
            pdfView.fromFile(selectedFile)
                    .enableAnnotationRendering(true)
                    .scrollHandle(new DefaultScrollHandle(getMainActivity()))
                    .spacing(5)
                    .onPageError(this)
                    .linkHandler(new LinkHandler() {
                        @Override
                        public void handleLinkEvent(LinkTapEvent linkTapEvent) {
                            try {
                                // The tapped URI is written into the item's web page before
                                // navigating, so the JSON handed to the next fragment carries the
                                // new URL. Handling stops if any part of the item or the link is
                                // missing.
                                if (getItem() == null || getItem().getWebPage() == null || linkTapEvent.getLink() == null || linkTapEvent.getLink().getUri() == null) {
                                    return;
                                }
                                getItem().getWebPage().setUrl(linkTapEvent.getLink().getUri());
                                // Dropping the parameter list for "forms" links means a later
                                // openUrl on this item takes the Google viewer path instead of
                                // FileLoader.
                                if (linkTapEvent.getLink().getUri().contains(INTENT_CONTENT)) {
                                    getItem().getWebPage().setPageHeaderKeyValue(null);
                                    getItem().getWebPage().setPageParameterKeyValue(null);
                                }
                                // The checks run in order, so a URI containing both "mailto" and
                                // "pdf" is treated as email. A URI containing neither opens a
                                // WebPageFragment.
                                if (linkTapEvent.getLink().getUri().contains(INTENT_MAIL)) {
                                    sendEmail(linkTapEvent.getLink().getUri());
                                } else if (linkTapEvent.getLink().getUri().contains(INTENT_DOCUMENT)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("webview", gson.toJson(getItem()));
                                    BaseFragment baseFragment = PdfPageFragment.newInstance();
                                    baseFragment.setArguments(bundle);
                                    replaceFragment(baseFragment);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("webview", gson.toJson(getItem()));
                                    BaseFragment baseFragment = WebPageFragment.newInstance();
                                    baseFragment.setArguments(bundle);
                                    replaceFragment(baseFragment);
                                }
                            } catch (Exception ex) {
                                Utilities.log(ex);
                            }
                        }
                    })
                    .load();

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Builds the request URL from url plus, when loadWithParam is true, a separator and the
     * encoded parameters. The separator is "&" if url already has a "?" and "?" otherwise; for
     * example "p?x=1" with a=b becomes "p?x=1&a=b". FileLoader is used, with loadNetwork, only
     * when the item's web page has a parameter list; otherwise the plain URL goes to openPdf. A
     * null item throws here, and the exception is caught and logged.
     */
    private void openUrl(final WebView webView, final String url, final boolean loadWithParam) {
        try {
            if (webView == null) {
                return;
            }
            StringBuilder postData = new StringBuilder();
            postData.append(url);
            if (getItem().getWebPage() != null && getItem().getWebPage().getPageParameterKeyValue() != null) {
                if (loadWithParam) {
                    String params = getPostData(getItem().getWebPage().getPageParameterKeyValue());
                    // The separator is added before the null check, so a null params result leaves
                    // a trailing "?" or "&".
                    postData.append(url.contains("?") ? "&" : "?");
                    if(params!=null) {
                        postData.append(params);
                    }
                }
                showLoader();
                FileLoader.with(getActivity())
                        .load(postData.toString(), loadNetwork)
                        .fromDirectory(CACHE_DIRECTORY_NAME, 3)
                        .asFile(new FileRequestListener<File>() {
                                    @Override
                                    public void onLoad(final FileLoadRequest request, FileResponse<File> response) {
                                        hideLoader();
                                        File loadedFile = response.getBody();
                                        if (loadedFile != null) {
                                            handleFile(loadedFile);
                                        }
                                    }

                                    @Override
                                    public void onError(FileLoadRequest request, Throwable t) {
                                        hideLoader();
                                        // Retry once without the query parameters
                                        if(loadWithParam){
                                            // Setting the field as well means a later
                                            // onViewCreated on this instance also skips the
                                            // parameters.
                                            loadWithParams=false;
                                            openUrl(webview,url,loadWithParams);
                                        }else{
                                            showInfoDialog("something went wrong", new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object object) {
                                                    onBackPressed();
                                                }
                                            });
                                        }

                                    }
                                }
                        );
            } else {
                openPdf(webView, url);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Returns true when any Constants.MIME_TYPES entry contains the extension as a case-sensitive
     * substring. A short extension therefore also matches inside a longer entry; for example "doc"
     * matches an entry containing "docx". An empty extension returns false, and any exception
     * returns true.
     */
    private boolean otherFile(String fileExtension) {
        boolean isOtherFile = false;
        try {
            if (!fileExtension.isEmpty()) {
                for (String itemType : Constants.MIME_TYPES) {
                    if (itemType.contains(fileExtension)) {
                        isOtherFile = true;
                        return isOtherFile;
                    }
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
            isOtherFile = true;
        }
        return isOtherFile;
    }

    /**
     * Passes the tapped mailto URI to an ACTION_SENDTO intent shown through a chooser.
     * ActivityNotFoundException is reported to the user in an info dialog.
     */
    private void sendEmail(String mailTo) {
        try {
            Uri uri = Uri.parse(mailTo);
            Intent gmail = new Intent(Intent.ACTION_SENDTO);
            gmail.setData(uri);
            startActivity(Intent.createChooser(gmail, "Send email using..."));
        } catch (ActivityNotFoundException ex) {
            showInfoDialog("Email clients not found");
        }
    }

    @Override
    protected void applyFragmentTheme() {

    }

    public SideMenuItem getItem() {
        return item;
    }

    public void setItem(SideMenuItem item) {
        this.item = item;
    }

    @Override
    public void onActivityCreated(Bundle arguments) {
        super.onActivityCreated(arguments);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Reads all configuration from the arguments before any view exists. Each key is optional; a
     * missing Constants.KEY_WEB_VIEW leaves item null. The item arrives as JSON and is parsed by
     * gson into a SideMenuItem.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(Constants.KEY_WEB_VIEW)) {
            String menuItem = getArguments().getString(Constants.KEY_WEB_VIEW);
            setItem(gson.fromJson(menuItem,SideMenuItem.class));
        }
        if (getArguments() != null && getArguments().containsKey(Constants.KEY_IS_DOCUMENT)) {
            document=(getArguments().getBoolean(Constants.KEY_IS_DOCUMENT));
            path=(getArguments().getString("receiver_file_path"));
        }
        if (getArguments() != null && getArguments().containsKey("KEY_TYPE")) {
            title=(getArguments().getString("KEY_TYPE"));
        }
        if (getArguments() != null && getArguments().containsKey(Constants.KEY_LOAD_NETWORK)) {
            loadNetwork=(getArguments().getBoolean(Constants.KEY_LOAD_NETWORK));
        }
        if (getArguments() != null && getArguments().containsKey(Constants.KEY_LOAD_NETWORK)) {
            loadNetwork=(getArguments().getBoolean(Constants.KEY_LOAD_NETWORK));
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Binding here fills webview and pdfView before onViewCreated uses them.
        view = inflater.inflate(R.layout.fragment_pdf_view, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Only logs the failure message; nothing is shown to the user.
     */
    @Override
    public void onPageError(int page, Throwable t) {
        Utilities.log(PdfPageFragment.class.getSimpleName(),t.getMessage());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Document mode ignores item entirely. A path counts as remote if it contains "http"
        // anywhere, and is otherwise opened as a local file.
        if (document &&getPath()!=null) {
            if(!getPath().contains("http")){
                File file=new File(getPath());
                openPdfOffline(file);
            }else{
                downloadPdf(getPath());
            }
        }  else{
        try {
            // JavaScript is enabled for pages loaded in the WebView, such as the Google Docs
            // viewer page that openPdf loads.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        Utilities.log(PdfPageFragment.class.getSimpleName(),"Override Url");

                    } catch (Exception ex) {
                        Utilities.log(ex);
                    }
                    return true;
                }
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Hides the loader that onPageStarted or openUrl showed.
                    hideLoader();
                    Utilities.log(PdfPageFragment.class.getSimpleName(),"onPageFinished");
                    if (!isPdfLoaded()) {
                        setPdfLoaded(true);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    showLoader();
                    super.onPageStarted(view, url, favicon);
                    Utilities.log(PdfPageFragment.class.getSimpleName(),"onPageStarted");
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    Utilities.log(PdfPageFragment.class.getSimpleName(),"onReceivedError");

                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Calling super keeps the WebViewClient default, which cancels the load on an
                    // SSL error.
                    super.onReceivedSslError(view, handler, error);
                    Utilities.log(PdfPageFragment.class.getSimpleName(),"onReceivedSslError");
                }
            });
            // Uses the current loadWithParams value, which stays true unless an earlier fetch on
            // this instance failed.
            openUrl(webview, getItem().getWebPage().getUrl(),loadWithParams);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }
    }
    @Override
    protected void setEventListeners() {

    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        try {
            if (title!=null) {
                customTopBar.setTitle(title);
                customTopBar.hideRightIcons();
            } else if (getItem() != null) {
                customTopBar.setTitle(getItem().getAppMenuItemName());
            }
            customTopBar.hideRightIcons();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public boolean isPdfLoaded() {
        return pdfLoaded;
    }

    public void setPdfLoaded(boolean pdfLoaded) {
        this.pdfLoaded = pdfLoaded;
    }

    public boolean isDocument() {
        return document;
    }

    /**
     * Lets a caller set document mode directly instead of through arguments. It must run before
     * onViewCreated to affect routing, and the same holds for setPath.
     */
    public void setDocument(boolean isDocument) {
        this.document = isDocument;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
