/*
 * Shows an announcement's HTML description in a WebView, with a horizontal row of attachments and
 * an in-place PDF viewer for downloaded documents. newInstance stores a GeneralDetails object as
 * JSON in the arguments, and onViewCreated parses it back into the details field; loadData,
 * initViews and setCustomTopBar all read that field. loadData writes the cleaned HTML to a temp
 * file, loads it through a file URL, and installs clients that route tapped links. Document links
 * are downloaded and shown in the PDFView, while mailto and tel links go to system intents.
 * Tapping an attachment writes its content to a file and hands that file to Utilities.openFile.
 */
package com.normevo.commodorec.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.gson.Gson;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.AttachmentsAdapter;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.notification.NotificationManagerNS;
import com.normevo.commodorec.email.AttachmentCampaign;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.model.notifications.GeneralDetails;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.viewbinders.recyclerviews.CustomLayoutManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

@Instrumented
public class OfflineContentWebPageFragment extends BaseFragment implements View.OnClickListener, OnPageErrorListener {
    /**
     * Name and extension passed to Utilities.createTempFile for the description HTML in loadData.
     */
    private final String FILE_NAME = "test";
    private final String FILE_EXTENSIONS = ".html";
    private final String FALL_BACK_URL = "browser_fallback_url";
    private final String INTENT = "intent://";
    /**
     * These are matched as substrings anywhere in a link URL, not as schemes or extensions; for
     * example, any URL with "pdf" in its host or path takes the download branch in
     * shouldOverrideUrlLoading.
     */
    private final String TYPE_PDF = "pdf";
    private final String TYPE_EMAIL = "mailto:";
    private final String TYPE_NUMBER = "tel:";
    private final String TYPE_DOCUMENT = "document";


    /**
     * ButterKnife.bind in onCreateView fills these views and they stay null until then, so
     * onViewCreated is the earliest callback here that can use them.
     */
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.txtAttachments)
    TextView txtAttachments;
    @BindView(R.id.listHorizontalLocations)
    RecyclerView listHorizontalLocations;
    @BindView(R.id.linHorizontalLocations)
    LinearLayout linHorizontalLocations;
    /**
     * Root view kept from onCreateView; resolveLink reads its context.
     */
    View view;
    /**
     * Parsed from the arguments in onViewCreated. It stays null when the announcement key is
     * absent, and then initViews hides the attachment row and setCustomTopBar falls back to a
     * fixed title.
     */
    private GeneralDetails details;
    private AttachmentsAdapter horizontalAdapters;
    private CustomLayoutManager recyclerLayoutManager;
    NotificationManagerNS notificationManagerNS;

    @Override
    protected void applyFragmentTheme() {

    }

    public GeneralDetails getDetails() {
        return details;
    }

    public void setDetails(GeneralDetails details) {
        this.details = details;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(OfflineContentWebPageFragment.class.getSimpleName());
    }

    @Override
    public void onClick(View view) {
        // The AttachmentsAdapter built in initViews receives this fragment as its listener. A
        // txtInfo view must carry its AttachmentCampaign as the view tag, because the cast throws
        // for any other tag type.
        if (view.getId() == R.id.txtInfo) {
            AttachmentCampaign attachmentCampaign = (AttachmentCampaign) view.getTag();
            handleAttachment(attachmentCampaign);
        }
    }

    private boolean getUrlResolveMethod(String url) {
        return url != null && url.contains(TYPE_PDF) || url.contains("ppt") || url.contains("doc") || url.contains("docx") || url.contains(TYPE_EMAIL) || url.contains(TYPE_NUMBER);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationManagerNS=new NotificationManagerNS(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout holds both the WebView and the PDFView; onViewCreated and openPdfOffline
        // switch which one is visible.
        view = inflater.inflate(R.layout.fragment_pdf_view, container, false);
        ButterKnife.bind(this, view);
        return this.view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Both a file name and content are required, and otherwise nothing happens.
     * Utilities.createFileOnSdCard writes the content, and the file is opened only when that call
     * returns non-null. The inner catch logs IOException from opening and the outer catch logs any
     * other exception, so no failure here escapes the method.
     */
    private void handleAttachment(AttachmentCampaign attachmentCampaign) {
        try {
            if (attachmentCampaign != null) {
                if (attachmentCampaign.getFileName() != null && attachmentCampaign.getContent() != null) {
                    File newFile = Utilities.createFileOnSdCard(getMainActivity(), attachmentCampaign.getFileName(), attachmentCampaign.getContent());
                    try
                    {
                        if (newFile != null)
                            Utilities.openFile(getMainActivity(), newFile);
                    }
                    catch (IOException e)
                    {
                        Utilities.log(e);
                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void onPageError(int page, Throwable t) {
        // Only the throwable's message is logged; the page number is not used.
        Utilities.log(OfflineContentWebPageFragment.class.getSimpleName(), t.getMessage());
    }

    @Override
    protected void setEventListeners() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments come from newInstance. Without the announcement key, loadData is skipped
        // and details stays null, so initViews takes its branch that hides attachments.
        if (getArguments() != null && getArguments().containsKey(Constants.KEY_ANNOUNCEMENTS_DESC)) {
            webview.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.GONE);
            String details = getArguments().getString(Constants.KEY_ANNOUNCEMENTS_DESC);
            setDetails(gson.fromJson(details, GeneralDetails.class));
            loadData(getDetails());
        }
        // Runs after loadData because it reads the details just set above.
        initViews();
    }

    private void initViews() {
        try {
            // The attachment row appears only when additionalInfo is an ArrayList, which
            // NorthstarJSON re-encodes into AttachmentCampaign objects. For a three-item list, the
            // adapter gets three entries and notifyItemRangeInserted(0, 3) is reported. A parse or
            // cast failure is logged, and the row keeps the visibility set before the failure.
            if (getDetails() != null && getDetails().getAdditionalInfo() != null && getDetails().getAdditionalInfo() instanceof ArrayList) {
                pdfView.setVisibility(View.GONE);
                txtAttachments.setVisibility(View.VISIBLE);
                linHorizontalLocations.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                listHorizontalLocations.setLayoutManager(layoutManager);
                ArrayList<AttachmentCampaign> attachments = (ArrayList<AttachmentCampaign>) NorthstarJSON.getJsonEncodedObjectGson(getDetails().getAdditionalInfo(), AttachmentCampaign.class);
                horizontalAdapters = new AttachmentsAdapter(attachments, getMainActivity(), this);
                listHorizontalLocations.setAdapter(horizontalAdapters);
                horizontalAdapters.notifyItemRangeInserted(0, attachments.size());
            } else {
                linHorizontalLocations.setVisibility(View.GONE);
                txtAttachments.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Right icons are always hidden. The title comes from details only when a description exists;
     * otherwise the fixed text "Details" is set. A GONE bar is made visible, and a visible bar
     * shorter than 10 pixels is opened with expand.
     */
    @Override
    public void setCustomTopBar(CustomTopBar object) {
        super.setCustomTopBar(object);
        if (object != null) {
            object.hideRightIcons();
            if (getDetails() != null && getDetails().getDescription() != null) {
                object.setTitle(getDetails().getTitle());
            } else {
                getCustomTopBar().setTitle("Details");
            }
            if (object.getVisibility() == View.GONE) {
                object.setVisibility(View.VISIBLE);

            } else if (object.getHeight() < 10) {
                expand(object);
            }
        }
    }


    /**
     * Does nothing when details is null, and any exception is logged rather than thrown. The
     * description HTML is loaded from a local file, and the two clients set below decide how links
     * and page requests are handled.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint({"SetJavaScriptEnabled", "CheckResult"})
    private void loadData(final GeneralDetails details) {
        try {
            if (details != null) {
                WebSettings webSettings = webview.getSettings();
                // JavaScript, DOM storage and file and content access are enabled so the locally
                // written page can run scripts and read local resources.
                webview.getSettings().setJavaScriptEnabled(true);
                webview.getSettings().setDomStorageEnabled(true);
                webSettings.setLoadsImagesAutomatically(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setAllowContentAccess(true);
                webSettings.setAllowFileAccess(true);
                webview.getSettings().setLoadWithOverviewMode(true);
                webview.getSettings().setUseWideViewPort(true);
                // Resources are fetched fresh on every load instead of being served from the
                // cache.
                webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                if (getCustomTopBar() != null) {
                    getCustomTopBar().setTitle(details.getTitle());
                }
                if (details.getDescription() != null) {
                    String html = details.getDescription();
                    html = Utilities.getValidHtml(html);
                    // If no file is created, an info dialog is shown instead of loading anything.
                    // A null description skips this step, and the WebView stays empty.
                    File newFile = Utilities.createTempFile(getMainActivity(), FILE_NAME, html, FILE_EXTENSIONS);
                    if (newFile != null) {
                        webview.loadUrl("file://" + newFile.getAbsolutePath());

                    } else {
                        showInfoDialog("Content not found");
                    }
                }
                webview.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                    }

                    // Returns true for each link it handles, so the WebView does not navigate by
                    // itself unless an exception occurs. URLs containing "logmein" are consumed
                    // without loading. Links containing pdf or document are downloaded through
                    // openUrl, mailto: opens a send intent and tel: opens the dialer. Other
                    // matches such as "ppt" or "doc", and all remaining URLs, load in this
                    // WebView. If a step throws, the exception is logged and false lets the
                    // WebView handle the URL.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        try {
                            if (!url.contains("logmein")) {
                                if (getUrlResolveMethod(url)) {
                                    if (url.contains(TYPE_PDF) || url.contains(TYPE_DOCUMENT)) {
                                        openUrl(webview, url);
                                        return true;
                                    } else if (url.contains(TYPE_EMAIL)) {
                                        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                                        return true;
                                    } else if (url.contains(TYPE_NUMBER)) {
                                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                                        return true;
                                    }
                                }
                                view.loadUrl(url);
                            }
                            return true;
                        } catch (Exception e) {
                            Utilities.log(e);
                        }
                        return false;
                    }
                });
                webview.setWebChromeClient(new WebChromeClient() {
                    // No new window is opened. The link under the touch point is read from
                    // getHitTestResult and passed to openUrl, and returning false reports that no
                    // window was created.
                    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                        try {
                            WebView webView = view;
                            String url = webView.getHitTestResult().getExtra();
                            if (url != null) {
                                openUrl(webview, url);
                            }
                        } catch (Exception e) {
                            Utilities.log(e);
                        }

                        return false;
                    }

                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onPermissionRequest(final PermissionRequest request) {
                        getActivity().runOnUiThread(new Runnable() {
                            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                            @Override
                            public void run() {
                                try {
                                    request.deny();
                                } catch (Exception e) {
                                    Utilities.log(e);
                                }
                            }
                        });
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                    }
                });
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Serialises desc to JSON with Gson and stores it under the announcement key so that
     * onViewCreated can rebuild it. If this throws, the fragment is returned with no arguments, so
     * onViewCreated skips loadData.
     */
    public static OfflineContentWebPageFragment newInstance(GeneralDetails desc) {
        try {
            Bundle bundle = new Bundle();
            String details = new Gson().toJson(desc);
            bundle.putString(Constants.KEY_ANNOUNCEMENTS_DESC, details);
            OfflineContentWebPageFragment adfrag = new OfflineContentWebPageFragment();
            adfrag.setArguments(bundle);
            return adfrag;
        } catch (Exception e) {
            Utilities.log(e);
        }
        return new OfflineContentWebPageFragment();
    }

    /**
     * Hides the WebView and renders the file in the PDFView with annotations, a scroll handle and
     * 5 dp between pages, reporting page failures to onPageError.
     */
    private void openPdfOffline(File file) {
        try {
            webview.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
            pdfView.fromFile(file)
                    .enableAnnotationRendering(true)
                    .scrollHandle(new DefaultScrollHandle(getMainActivity()))
                    .spacing(5) // in dp
                    .onPageError(this)
                    .load();

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Does nothing when view is null. The url is downloaded through FileLoader into the "clubNow"
     * directory; appending "" turns a null url into the text "null". A loaded file is passed to
     * openPdfOffline, and the error callback is empty, so a failed download leaves the current
     * page showing.
     */
    private void openUrl(WebView view, String url) {
        if (view != null) {
            try {
                FileLoader.with(getActivity())
                        .load(url + "", false)
                        .fromDirectory("clubNow", 2)
                        .asFile(
                        new FileRequestListener<File>() {

                            @Override
                            public void onError(FileLoadRequest request, Throwable t) {
                            }

                            @Override
                            public void onLoad(FileLoadRequest request, FileResponse<File> response) {
                                File loadedFile;
                                loadedFile = response.getBody();
                                if (loadedFile != null) {
                                    openPdfOffline(loadedFile);
                                }
                            }

                        });


            } catch (Exception e) {
                Utilities.log(e);
            }

        }
    }


    private void resolveLink(String link) {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            view.getContext().startActivity(intent);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }




}
