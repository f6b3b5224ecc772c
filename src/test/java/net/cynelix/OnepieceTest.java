/*
 * Tests the Onepiece start screen, which is launched through the package's launcher intent before
 * each test, just as a user would open it. It checks the background colours of the six buttons in
 * both their normal and pressed states. It also checks that five buttons open distinct addresses
 * in WebSub, that one passes a video search to another app, and that the back key asks before
 * finishing.
 */
package net.cynelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OnepieceTest {

    /**
     * Covers all six buttons for the colour test; the address test below leaves out button4.
     */
    private static final int[] BUTTONS = {
        R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6 };

    private Onepiece activity;

    @Before
    public void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("net.cynelix");
        activity = Robolectric.buildActivity(Onepiece.class, launch).setup().get();
    }

    @Test
    public void startShowsSixButtonsWithTheirOwnPressedPlaceholders() {
        Set<Integer> colours = new HashSet<>();
        for (int id : BUTTONS) {
            Drawable background = activity.findViewById(id).getBackground();
            // getCurrent gives the drawable for the current state. The cast fails with a
            // ClassCastException if that drawable is not a plain colour.
            colours.add(((ColorDrawable) background.getCurrent()).getColor());
            // Switching the state to pressed changes which colour getCurrent returns.
            background.setState(new int[] { android.R.attr.state_pressed });
            colours.add(((ColorDrawable) background.getCurrent()).getColor());
        }
        // Twelve is 6 buttons times 2 states. A count of 12 means no colour repeats, either within
        // one button or across buttons.
        assertEquals(12, colours.size());
    }

    @Test
    public void siteButtonsOpenTheirAddressInWebSub() {
        Set<String> urls = new HashSet<>();
        // button4 is left out because it starts another app instead of WebSub.
        for (int id : new int[] { R.id.button1, R.id.button2, R.id.button3, R.id.button5, R.id.button6 }) {
            activity.findViewById(id).performClick();
            // Each click queues exactly one intent. Removing it right after the click keeps each
            // intent matched to its button.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebSub.class.getName(), started.getComponent().getClassName());
            String url = started.getStringExtra("url");
            urls.add(url);
            // The captured intent is passed straight to WebSub, just as the platform would deliver
            // it. This checks that the url extra reaches the WebView.
            WebSub web = Robolectric.buildActivity(WebSub.class, started).setup().get();
            WebView webView = web.findViewById(R.id.webView1);
            assertEquals(url, shadowOf(webView).getLastLoadedUrl());
            assertTrue(webView.getSettings().getJavaScriptEnabled());
            assertTrue(webView.getSettings().supportZoom());
        }
        // Five distinct, non-null addresses show that no two buttons share a page and none leaves
        // the extra unset.
        assertEquals(5, urls.size());
        assertFalse(urls.contains(null));
    }

    @Test
    public void videoButtonHandsItsAddressToAnotherApp() {
        activity.findViewById(R.id.button4).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // A null component means the intent is implicit, so the system picks whichever app handles
        // the address.
        assertNull(started.getComponent());
        // Only the start of the address is checked, so any further query parameters are allowed.
        assertTrue(started.getDataString().startsWith("https://www.youtube.com/results?q=ONE+PIECE"));
    }

    @Test
    public void backAsksBeforeExiting() {
        AlertDialog dialog = pressBack();
        assertEquals(R.drawable.icon128, shadowOf(dialog).getIconId());
        assertEquals("ONE PIECE　非公式アプリ", shadowOf(dialog).getTitle().toString());
        assertEquals("「アプリ」を終了しますか?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Choosing the negative answer closes the dialog and leaves the activity running.
        assertFalse(activity.isFinishing());

        // A second back press shows a new dialog, which is checked separately.
        dialog = pressBack();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // isFinishing becomes true only once finish() has been called, so the positive answer ends
        // the activity.
        assertTrue(activity.isFinishing());
    }

    /**
     * Sends a back key-down and key-up pair and returns the confirmation dialog that it opened,
     * failing if no dialog is showing.
     */
    private AlertDialog pressBack() {
        activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
