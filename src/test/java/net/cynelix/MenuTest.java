/*
 * Checks the options menu that Onepiece and WebSub both offer by running each test once per
 * screen. Each test starts a fresh activity, opens the menu with a menu key press and picks an
 * item by its position. It then checks what Robolectric recorded for that choice: the next started
 * intent, the latest toast, or the latest alert dialog. For a dialog, the test clicks a button,
 * drains the main looper and confirms that the dialog has closed.
 */
package net.cynelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The options menu and its dialogs, which Onepiece and WebSub each hold. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Items are picked by index, so both activities must build their menus with the same items in
     * the same order.
     */
    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(Onepiece.class, WebSub.class);

    @Test
    public void feedbackWritesAMail() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = choose(screen, 0);
            // getNextStartedActivity removes the oldest recorded intent from the queue. Each call
            // therefore consumes one intent, and it returns null once none are left.
            Intent mail = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("mailto:feedback@mail.example", mail.getDataString());
            assertEquals("無料版　ONE PIECE", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        }
    }

    @Test
    public void reviewOpensTheStoreOnlyWhenTheUserAgrees() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = choose(screen, 1);
            AlertDialog dialog = shownDialog("レビューと評価にご協力をお願いします。");
            // Declining must start nothing, so the queue checked on the next line is still empty.
            click(dialog, DialogInterface.BUTTON_NEGATIVE);
            assertNull(shadowOf(activity).getNextStartedActivity());

            // The same activity is reused, so the dialog checked next is a new one from the same
            // menu, and getLatestAlertDialog returns it.
            choose(activity, 1);
            click(shownDialog("レビューと評価にご協力をお願いします。"), DialogInterface.BUTTON_POSITIVE);
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=net.cynelix", store.getDataString());
        }
    }

    @Test
    public void updateNotesShowAndClose() {
        for (Class<? extends Activity> screen : SCREENS) {
            choose(screen, 2);
            // Only the title and the closing by the positive button are checked, not the dialog's
            // text.
            click(shownDialog("アップデート情報"), DialogInterface.BUTTON_POSITIVE);
        }
    }

    @Test
    public void recommendedAppsOpenTheDeveloperPage() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = choose(screen, 3);
            // The toast and the intent come from the same menu choice.
            assertEquals("「playストア」を選択して下さい", ShadowToast.getTextOfLatestToast());
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals("https://play.google.com/store/apps/developer?id=SampleDeveloper", page.getDataString());
        }
    }

    /**
     * Builds a fresh activity on every call, so no menu state or queued intent carries over
     * between screens.
     */
    private static Activity choose(Class<? extends Activity> screen, int item) {
        return choose(Robolectric.buildActivity(screen).setup().get(), item);
    }

    /** Opens the menu with the menu key and chooses the item at that place. */
    private static Activity choose(Activity activity, int item) {
        // A full key-down and key-up pair is sent, as a real press would be. This is what makes
        // the activity build the options menu that the shadow exposes below.
        activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        Menu menu = shadowOf(activity).getOptionsMenu();
        // Selecting through the options panel feature goes the same way as a tap on the item,
        // through to the activity's item handler.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(item));
        return activity;
    }

    private static AlertDialog shownDialog(String title) {
        // Returns null if no alert dialog was shown, and the isShowing call would then fail with a
        // NullPointerException.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The dialog closes through a message posted to the main looper, so the looper must run
        // its pending tasks before isShowing can report false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
