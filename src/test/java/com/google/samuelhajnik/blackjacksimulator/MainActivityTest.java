/*
 * Robolectric tests of the main screen: what it shows, how preferences are created on first start
 * and reloaded later, where the home list, Contact page and menu lead, and how restoring defaults
 * asks first. ScreenTest starts MainActivity before each test, so every test begins after a first
 * start.
 */
package com.google.samuelhajnik.blackjacksimulator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import miriTix.com.google.samuelhajnik.blackjacksimulatorfree.R;

import com.google.gson.Gson;
import com.google.samuelhajnik.blackjacksimulator.items.Constants;
import com.google.samuelhajnik.blackjacksimulator.items.Game;
import com.google.samuelhajnik.blackjacksimulator.items.UserPreferences;
import com.google.samuelhajnik.blackjacksimulator.players.Player;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

public class MainActivityTest extends ScreenTest {

    /** The start command: prints the texts of the main screen and writes its picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheMainScreen() throws Exception {
        // Bitmap.createBitmap rejects a zero width or height, so this relies on setup() having
        // laid out the decor view.
        View decor = main.getWindow().getDecorView();
        String texts = texts(decor);
        System.out.println(texts);
        assertTrue(texts.contains("Blackjack Simulator Free\n"));
        assertTrue(texts.contains("Home\nChange log\nPermissions\nContact\n"));
        assertTrue(texts.contains("Advanced simulation\n"));

        // Native graphics mode makes the canvas draw real pixels; the PNG goes to target under the
        // working directory, and its quality value is ignored because PNG is lossless.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    @Test
    public void firstStartStoresTheDefaultsAndTheNextStartLoadsThem() {
        // The first start in the before-each step stored the defaults as JSON: a bankroll of
        // 25000, kept as a string, and five player profiles.
        String json = main.getSharedPreferences("MyPrefsFile", 0).getString("userPrefs", "");
        UserPreferences stored = new Gson().fromJson(json, UserPreferences.class);
        assertEquals("25000", stored.getBankroll());
        assertEquals(5, stored.getPlayersSettings().size());

        stored.setBankroll("777");
        // commit writes synchronously, so the fresh MainActivity started next reads 777 back and
        // the simple screen shows it.
        main.getSharedPreferences("MyPrefsFile", 0).edit().putString("userPrefs", new Gson().toJson(stored)).commit();
        start(MainActivity.class);
        assertEquals("777", text(start(SimpleSimulationActivity.class), R.id.bankroll));

        // The reloaded maps, tables and players still play.
        Player zen = prefs().getPlayersSettings().get(2).getPlayers().get(3);
        // Profile 2's fourth player must match the built-in Zen count map, standard betting map
        // and basic table after the Gson round trip.
        assertEquals(Constants.ZEN_COUNT.getMap(), zen.getCountingStrategy().getMap());
        assertEquals(Constants.STANDARD_BETTING_STRATEGY.getMap(), zen.getBettingStrategy().getMap());
        assertArrayEquals(Constants.BASIC_PLAYING_STRATEGY.getTable(), zen.getPlayingStrategy().getTable());
        // The reloaded profile still simulates: four players and more than ten rounds.
        AdvancedSimulationActivity advanced = start(AdvancedSimulationActivity.class);
        click(advanced, R.id.simulationButton);
        Game game = game(started(advanced));
        assertEquals(4, game.getPlayers().size());
        assertTrue(game.getRounds().size() > 10);
    }

    @Test
    public void homeListOpensEachScreenAndTheFullEditionsStorePage() {
        // Items 0 to 3 open the four screens in order; started() takes each intent off the queue
        // so the next click is read alone.
        ListView list = (ListView) main.findViewById(android.R.id.list);
        Class<?>[] screens = { AdvancedSimulationActivity.class, SimpleSimulationActivity.class, CasinoRulesActivity.class,
                BlackjackStrategiesActivity.class };
        for (int i = 0; i < screens.length; i++) {
            list.performItemClick(null, i, i);
            assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
        }
        // The fifth item, position 4, opens the full edition's store page.
        assertEquals(5, list.getAdapter().getCount());

        // With no store app the web page opens instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, only intents that something resolves may start; a browser is
        // registered for the web address only, so the store link falls back to it.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.blackjacksimulator"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(main.getPackageManager()).addOrUpdateActivity(browser.activityInfo);
        list.performItemClick(null, 4, 4);
        assertEquals(web.getData(), started(main).getData());

        // With the check off the market link starts directly.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        list.performItemClick(null, 4, 4);
        assertEquals("market://details?id=com.example.blackjacksimulator", started(main).getDataString());
    }

    @Test
    public void contactSendsEmailThroughTheChooserOrSaysThereIsNoMailApp() {
        // Navigation item 3 is the Contact tab; idle() lets its fragment attach before its button
        // is looked up.
        main.getSupportActionBar().setSelectedNavigationItem(3);
        idle();
        clickText(main, main.getString(R.string.sendEmail));
        // The mail intent travels wrapped in a chooser, as the EXTRA_INTENT of an ACTION_CHOOSER
        // intent.
        Intent chooser = started(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());

        // Turning the check on with no mail app registered makes the same click show the
        // noEmailClients toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clickText(main, main.getString(R.string.sendEmail));
        assertEquals(main.getString(R.string.noEmailClients), toast());
    }

    @Test
    public void menuOpensRulesAndPreferencesAndSwitchesLanguage() {
        // Each menu click must start one screen; started() consumes it before the next click.
        menu(main, R.id.info);
        assertEquals(RulesActivity.class.getName(), started(main).getComponent().getClassName());
        menu(main, R.id.preferences);
        assertEquals(PreferencesActivity.class.getName(), started(main).getComponent().getClassName());

        // Choosing Slovak finishes this screen and starts a fresh MainActivity; starting that
        // intent shows the Slovak tab names, and English switches back the same way.
        menu(main, R.id.slovak);
        assertTrue(main.isFinishing());
        MainActivity slovak = start(MainActivity.class, started(main));
        assertTrue(texts(slovak.getWindow().getDecorView()).contains("Domov\nZmeny\nPovolenia\nKontakt\n"));
        menu(slovak, R.id.english);
        MainActivity english = start(MainActivity.class, started(slovak));
        assertTrue(texts(english.getWindow().getDecorView()).contains("Home\nChange log\nPermissions\nContact\n"));
    }

    @Test
    public void restoreDefaultSettingsAsksThenRebuildsAndStoresTheDefaults() {
        // The bankroll typed on the simple screen reaches the in-memory preferences, so a no
        // answer leaves 777 and keeps the main screen open.
        setText(start(SimpleSimulationActivity.class), R.id.bankroll, "777");
        menu(main, R.id.restoreDefaultSettings);
        answer(android.content.DialogInterface.BUTTON_NEGATIVE);
        assertEquals("777", prefs().getBankroll());
        assertFalse(main.isFinishing());

        // A yes rebuilds the defaults, stores them as JSON, finishes the screen and restarts
        // MainActivity.
        menu(main, R.id.restoreDefaultSettings);
        answer(android.content.DialogInterface.BUTTON_POSITIVE);
        assertEquals("25000", prefs().getBankroll());
        String json = main.getSharedPreferences("MyPrefsFile", 0).getString("userPrefs", "");
        assertEquals("25000", new Gson().fromJson(json, UserPreferences.class).getBankroll());
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), started(main).getComponent().getClassName());
    }
}
