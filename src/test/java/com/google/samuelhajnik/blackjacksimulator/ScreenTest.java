/*
 * Helpers that drive Robolectric activities as a user would: start screens, click, pick spinner
 * items, open menus, answer dialogs, and read texts, toasts and the intents a screen starts. The
 * start, click, select, menu, answer and clickText helpers end by idling the main looper so posted
 * work runs before the next check.
 */
package com.google.samuelhajnik.blackjacksimulator;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.google.samuelhajnik.blackjacksimulator.items.Game;
import com.google.samuelhajnik.blackjacksimulator.items.UserPreferences;

import java.util.ArrayList;

import org.holoeverywhere.app.AlertDialog;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the screens as a user does: the app starts at MainActivity, which loads or creates the
 * preferences that every other screen reads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    /**
     * Set before each test; by then its preferences are created or loaded.
     */
    protected MainActivity main;

    @Before
    public void startApp() {
        main = start(MainActivity.class);
    }

    /**
     * Reads the static BaseActivity.userPrefs, the one object all screens in the test share.
     */
    protected static UserPreferences prefs() {
        return BaseActivity.userPrefs;
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start, resume and making visible; the idle afterwards runs anything
        // those steps posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        // Runs every task queued on the main looper that is due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Uses the HoloEverywhere AdapterView, and idles so the selection listener, which spinners
     * post, runs before the caller reads.
     */
    protected static void select(Activity activity, int spinnerId, int position) {
        ((org.holoeverywhere.widget.AdapterView<?>) activity.findViewById(spinnerId)).setSelection(position);
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only sets the text; it does not idle, and nothing but the view's own text watchers reacts.
     */
    protected static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The intent the screen started last; it must have started one. */
    protected static Intent started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next one
        // only once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** The game a simulation screen hands to the next one. */
    protected static Game game(Intent intent) {
        return (Game) intent.getSerializableExtra("game");
    }

    /** Waits for a worker thread to hand the next screen back to the main thread. */
    protected static Intent startedLater(Activity activity) throws InterruptedException {
        // Up to 600 tries 50 ms apart, about 30 seconds, idling each time so the handed-back start
        // can run.
        for (int i = 0; i < 600; i++) {
            idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(50);
        }
        throw new AssertionError("no screen started");
    }

    protected static void menu(Activity activity, int id) {
        Window window = activity.getWindow();
        // The panel is opened first so the menu exists before the item's action is performed.
        window.openPanel(Window.FEATURE_OPTIONS_PANEL, null);
        window.performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0);
        idle();
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static void answer(int which) {
        // getButton takes the DialogInterface constants BUTTON_POSITIVE, BUTTON_NEGATIVE or
        // BUTTON_NEUTRAL.
        dialog().getButton(which).performClick();
        idle();
    }

    protected static String toast() {
        // Casts the latest toast's view to a TextView; a toast with another view would throw.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** Clicks the view that shows this text, the first such or the given one. */
    protected static void clickText(Activity activity, String text) {
        clickText(activity, text, 0);
    }

    protected static void clickText(Activity activity, String text, int which) {
        ArrayList<View> found = new ArrayList<View>();
        // findViewsWithText matches case-insensitively on contained text, in tree order; get
        // throws when fewer than which + 1 views match.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(which).performClick();
        idle();
    }

    /** Every text on the screen, in view order. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        // Each TextView adds its text and a newline, and groups recurse, so the result lists texts
        // depth first.
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }
}
