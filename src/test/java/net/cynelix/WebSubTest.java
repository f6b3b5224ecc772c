/*
 * Tests WebSub, opened by an intent that names the activity and carries the page address in its
 * url extra. The test fetches the WebViewClient that the activity installed from the shadow and
 * calls its callbacks directly. Robolectric's WebView does not load pages, so each test decides
 * when loading starts, finishes or fails. The history test moves the WebView with its page
 * buttons, and the last test opens the activity with no extras.
 */
package net.cynelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebSubTest {

    private static final String PAGE = "http://onep.jp/";

    private WebSub activity;
    private WebView webView;
    private WebViewClient client;

    @Before
    public void open() {
        // Uses the same "url" extra key that Onepiece sets when it starts this screen.
        Intent intent = new Intent().setClassName("net.cynelix", WebSub.class.getName()).putExtra("url", PAGE);
        activity = Robolectric.buildActivity(WebSub.class, intent).setup().get();
        webView = activity.findViewById(R.id.webView1);
        client = shadowOf(webView).getWebViewClient();
    }

    @Test
    public void linksLoadInTheSameWebView() {
        // A true result means the client has loaded the link itself, and the shadow then records
        // it as the last loaded URL.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://onep.jp/news/"));
        assertEquals("http://onep.jp/news/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void loadingDialogShowsALineUntilThePageFinishes() {
        // Passes null for the favicon, as no icon exists at the start of a load.
        client.onPageStarted(webView, PAGE, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        assertTrue(dialog.isShowing());
        // Only checks that some message is shown, not what the message says.
        assertFalse(shadowOf((AlertDialog) dialog).getMessage().toString().isEmpty());
        client.onPageFinished(webView, PAGE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedLoadShowsTheErrorDialog() {
        // The arguments are the error code, the description and the failing address. Only the
        // dialog's message is compared.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "host", PAGE);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("通信エラーです。", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void pageButtonsMoveThroughTheHistoryCloseAndOpenTheMenu() {
        // With these two entries, the first forward click shows that b is already current.
        // Pressing back at a and forward at b leaves the page unchanged, so the sequence tests
        // both ends of the history as well as each move.
        shadowOf(webView).pushEntryToHistory("http://onep.jp/a");
        shadowOf(webView).pushEntryToHistory("http://onep.jp/b");
        activity.findViewById(R.id.buttonForward).performClick();
        assertEquals("http://onep.jp/b", webView.getUrl());
        activity.findViewById(R.id.buttonBack).performClick();
        assertEquals("http://onep.jp/a", webView.getUrl());
        activity.findViewById(R.id.buttonBack).performClick();
        assertEquals("http://onep.jp/a", webView.getUrl());
        activity.findViewById(R.id.buttonForward).performClick();
        assertEquals("http://onep.jp/b", webView.getUrl());

        // In WebSub, button1 opens the options menu, and the shadow has a menu only once it has
        // been built.
        activity.findViewById(R.id.button1).performClick();
        assertNotNull(shadowOf(activity).getOptionsMenu());
        activity.findViewById(R.id.buttonHome).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutExtrasTheEmptyAddressLoads() {
        // Built with no intent extras, so the activity falls back to loading an empty address.
        activity = Robolectric.buildActivity(WebSub.class).setup().get();
        assertEquals("", shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
    }
}
