/*
 * Robolectric tests that sign in through AppRun, move through the app by its side menu or header
 * icons, and then check the fragment on screen, what the WebView was asked to load, or the JSON
 * that the test server stored. Each test must call signIn or signInTo first, because that sets the
 * shared app field that stop() tears down after every test. openMenuItem and tickets both read
 * from that same run. The assistant test swaps the JVM-wide ProxySelector and puts the old one
 * back before it ends.
 */
package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;


import com.fasterxml.jackson.databind.JsonNode;
import com.normevo.commodorec.fragments.PdfPageFragment;
import com.normevo.commodorec.fragments.ReportBugFragment;
import com.normevo.commodorec.fragments.ViewImageFragment;
import com.normevo.commodorec.fragments.WebPageFragment;
import com.normevo.commodorec.fragments.apiai.ApiAiFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Web pages, the PDF screen, "Report a problem" and the AI assistant, from sign-in on the classic
 * design against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * Set only by signInTo; stays null until a test signs in, and stop() then fails on it.
     */
    private AppRun app;

    private void signInTo(String club, String member, String password) {
        app = AppRun.signedIn(club, member, password);
    }

    private void signIn() {
        // Later assertions depend on these values: club=DEMO1 in the page URL and "Member Number :
        // 1001" in the ticket trace.
        signInTo("DEMO1", "1001", "harbour-1001");
    }

    @After
    public void stop() {
        // JUnit runs this after every test, failed ones included, so each test gets a fresh app
        // run.
        app.stop();
    }

    /** Opens the side menu and picks the item with this name. */
    private void openMenuItem(String name) {
        app.activity.findViewById(R.id.iconLeft).performClick();
        // Idling lets the menu open and fill its adapter before the items are read.
        app.idle();
        ListView menu = app.activity.findViewById(R.id.listMenu);
        int position = -1;
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Items are compared with equals against the label, so the adapter's items must be the
            // label strings themselves; if a label appears twice, the last match wins.
            if (name.equals(menu.getAdapter().getItem(i))) {
                position = i;
            }
        }
        assertTrue(name + " is in the menu", position >= 0);
        // No item view is passed; the position serves as both position and id.
        menu.performItemClick(null, position, position);
        app.idle();
    }

    private JsonNode tickets() {
        // path gives a missing node rather than null when the store has no "tickets" key, which is
        // why callers also check isMissingNode.
        return app.server.store().path("tickets");
    }

    @Test
    public void webPageLoadsItsUrlWithThePageParameters() {
        signIn();
        openMenuItem("Member Portal");
        assertTrue(app.screen() instanceof WebPageFragment);
        assertTrue(app.texts().contains("Member Portal"));
        WebView webView = app.activity.findViewById(R.id.webView);
        // The match is exact, so parameter order and the '+' in the language value both matter.
        assertEquals("https://portal.harbourpoint.example/home?club=DEMO1&lang=en+gb", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void webPageSendsItsOwnHeadersWhenTheClubHasNone() {
        signIn();
        openMenuItem("Member Portal");
        WebView webView = app.activity.findViewById(R.id.webView);
        // Map equality means the WebView got exactly this one extra header and no others.
        assertEquals(Map.of("X-Club", "harbour"), shadowOf(webView).getLastAdditionalHttpHeaders());
    }

    @Test
    public void documentOfAWebPageOpensInThePdfViewer() {
        signIn();
        openMenuItem("Member Portal");
        WebView webView = app.activity.findViewById(R.id.webView);
        String document = app.server.url() + "/clubs/DEMO1/documents/handbook.pdf";
        // The WebView can't show the document and reports it, as the platform's does.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(document);
            }

            @Override
            public boolean isForMainFrame() {
                return false;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        }, null);
        app.idle();
        assertTrue(app.screen() instanceof PdfPageFragment);
        // The server's download counter for this document must be exactly 1, so the app fetched it
        // once.
        assertEquals(1, app.server.club("DEMO1").path("documents").path("handbook.pdf").path("downloads").asInt());
        View pdfView = app.activity.findViewById(R.id.pdfView);
        assertEquals(View.VISIBLE, pdfView.getVisibility());
        assertEquals(View.GONE, app.activity.findViewById(R.id.webview).getVisibility());
    }

    @Test
    public void reportAProblemFilesATicketWithTheHelpDesk() {
        signIn();
        openMenuItem("Report a Problem");
        assertTrue(app.screen() instanceof ReportBugFragment);
        ((EditText) app.activity.findViewById(R.id.edtBugSubject)).setText("Tee sheet is blank");
        ((EditText) app.activity.findViewById(R.id.edtBugDescription)).setText("No times show for Sunday.");
        app.activity.findViewById(R.id.btnSubmit).performClick();
        // Idling lets the submit request reach the server and the result dialog appear.
        app.idle();
        assertEquals("Your request has been submitted.", app.dialogMessage());
        // Exactly one ticket, so the submit was not sent twice.
        assertEquals(1, tickets().size());
        JsonNode ticket = tickets().get(0);
        assertEquals("DEMO1", ticket.path("club").asText());
        assertEquals("Tee sheet is blank", ticket.path("subject").asText());
        assertEquals("No times show for Sunday.", ticket.path("description").asText());
        // No email is typed on this screen, so this address comes from data the app or server
        // already holds.
        assertEquals("office@harbourpoint.example", ticket.path("email").asText());
        assertTrue(ticket.path("trace").asText().contains("Member Number : 1001"));
    }

    @Test
    public void reportAProblemWithoutDescriptionSendsNothing() {
        signIn();
        openMenuItem("Report a Problem");
        EditText description = app.activity.findViewById(R.id.edtBugDescription);
        ((EditText) app.activity.findViewById(R.id.edtBugSubject)).setText("Tee sheet is blank");
        // Only the subject is filled in; the description stays empty.
        app.activity.findViewById(R.id.btnSubmit).performClick();
        app.idle();
        // The app must move focus to the empty field instead of sending.
        assertTrue(description.hasFocus());
        // The store may not have a "tickets" key at all if nothing was ever filed.
        assertTrue(tickets().isMissingNode() || tickets().size() == 0);
    }

    @Test
    public void membersPictureOpensInTheImageViewer() {
        // This club's member signs in with an email address rather than a number.
        signInTo("DEMO2", "dana.lind@lakeside.example", "lakeside-2001");
        app.activity.findViewById(R.id.imgGlances).performClick();
        app.idle();
        // The profile picture is looked up in the current fragment's own view, which the glances
        // icon just opened.
        app.screen().requireView().findViewById(R.id.imgProfile).performClick();
        app.idle();
        assertTrue(app.screen() instanceof ViewImageFragment);
        assertNotNull(((ImageView) app.activity.findViewById(R.id.imageFull)).getDrawable());
    }

    /**
     * The app never sets the API.AI SDK's service URL, so the assistant can only ask the SDK's
     * default service, which no test may call: with the device offline (every address but the
     * stand-in server's leads nowhere) the screen says so.
     */
    @Test
    public void assistantOfflineSaysSomethingWentWrong() throws Exception {
        signIn();
        List<URI> asked = new ArrayList<>();
        int deadPort;
        // Port 0 binds a free loopback port; the socket closes at once, so nothing is likely to be
        // listening there and connections to it fail.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            deadPort = socket.getLocalPort();
        }
        ProxySelector previous = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // The test server is reached directly and is not recorded.
                if ("127.0.0.1".equals(uri.getHost())) {
                    return List.of(Proxy.NO_PROXY);
                }
                // Guarded because the SDK may call select from a background thread while the test
                // thread reads the list.
                synchronized (asked) {
                    asked.add(uri);
                }
                // Every other host is sent to an HTTP proxy on the dead port, so no request leaves
                // the machine.
                return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), deadPort)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            app.activity.findViewById(R.id.imgMic).performClick();
            app.idle();
            assertTrue(app.screen() instanceof ApiAiFragment);
            assertEquals("Something went wrong", app.dialogMessage());
            synchronized (asked) {
                // The first outside address the app tried must be the SDK's default host.
                assertEquals("api.api.ai", asked.get(0).getHost());
            }
        } finally {
            // The selector is process-wide, so it is restored even when an assertion fails,
            // keeping later tests unaffected.
            ProxySelector.setDefault(previous);
        }
    }
}
