/*
 * Drives MainActivity through its screen the way a player would: each batch of clicks is followed
 * by an idle of the main looper so posted work has run before texts and colours are checked.
 * start() must come first in every test. It confirms the counts layout is absent at launch, then
 * runs two simulated seconds so that layout replaces the logo. The licence checker refuses every
 * check, so the activity is already finishing, yet its views stay usable for the rest of each
 * test.
 */
package com.dranorio.com.dragontigerpremium;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The app's jobs, through MainActivity as the manifest starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    private void start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // A count text's id is not in the view tree until the delayed switch from the logo, so
        // findViewById returns null here.
        assertNull("logo first", activity.findViewById(R.id.text_numA));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Clicks every id first and idles only once at the end, so posted work from earlier clicks
     * runs after the last click.
     */
    private void click(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
        shadowOf(getMainLooper()).idle();
    }

    private TextView view(int id) {
        return (TextView) activity.findViewById(id);
    }

    private String text(int id) {
        return view(id).getText().toString();
    }

    @Test
    public void startShowsLogoThenFullShoeBehindRefusedLicence() {
        start();
        // Eight decks put 8 of each card in a suit, and spades is the suit shown at start.
        assertTrue("licence refused", activity.isFinishing());
        for (int id : new int[] {R.id.text_numA, R.id.text_num7, R.id.text_num10, R.id.text_numK}) {
            assertEquals("8", text(id));
        }
        assertTrue(((ToggleButton) activity.findViewById(R.id.button_Spade)).isChecked());
    }

    @Test
    public void suitTogglesChooseWhichCountsShow() {
        start();
        // Heart is tapped twice to show that a checked suit toggle stays checked and the others
        // stay off. The ace taken in between comes from hearts.
        click(R.id.button_Heart, R.id.button_A, R.id.button_Heart);
        assertEquals("7", text(R.id.text_numA));
        assertTrue(((ToggleButton) activity.findViewById(R.id.button_Heart)).isChecked());
        assertTrue(!((ToggleButton) activity.findViewById(R.id.button_Spade)).isChecked());
        click(R.id.button_Diamond);
        // Diamonds were untouched, so their ace still reads 8, shown in black like any card that
        // was not last taken.
        assertEquals("8", text(R.id.text_numA));
        assertEquals(Color.BLACK, view(R.id.text_numA).getCurrentTextColor());
    }

    @Test
    public void takingCardsMarksTheLastAndRefusesAnEmptySlot() {
        start();
        // The ninth click finds no king of spades left and is refused.
        for (int i = 0; i < 9; i++) {
            click(R.id.button_K);
        }
        assertEquals("0", text(R.id.text_numK));
        click(R.id.button_2);
        assertEquals("7", text(R.id.text_num2));
        // The last card taken turns red, and the previously taken one goes back to black.
        assertEquals(Color.RED, view(R.id.text_num2).getCurrentTextColor());
        assertEquals(Color.BLACK, view(R.id.text_numK).getCurrentTextColor());
        // The first Back returns the 2 and the second returns the eighth king, so the refused
        // ninth king was never recorded in the history.
        click(R.id.button_back, R.id.button_back);
        assertEquals("after the refused 9th K, Back returns the 8th", "1", text(R.id.text_numK));
    }

    @Test
    public void backReturnsTheCardToItsOwnSuit() {
        start();
        // With nothing taken, Back has nothing to return and the count stays at 8.
        click(R.id.button_back);
        assertEquals("8", text(R.id.text_numA));
        // The ace taken while hearts was shown goes back to hearts, even though spades is showing
        // when Back is pressed. The spade ace was never taken, so it stays at 8.
        click(R.id.button_Heart, R.id.button_A, R.id.button_Spade, R.id.button_back);
        assertEquals("8", text(R.id.text_numA));
        click(R.id.button_Heart);
        assertEquals("8", text(R.id.text_numA));
    }

    @Test
    public void resetRefillsAndClearsResultsAndHistory() {
        start();
        // Reset refills the shoe, blanks the result texts and empties the history, so the later
        // Back finds nothing to undo.
        click(R.id.button_A, R.id.button_A, R.id.button_compute, R.id.button_reset);
        assertEquals("8", text(R.id.text_numA));
        assertEquals("", text(R.id.text_DragonWin));
        assertEquals("", text(R.id.text_OptimalWin));
        click(R.id.button_back);
        assertEquals("history cleared", "8", text(R.id.text_numA));
    }

    @Test
    public void computeShowsReturnsAndNamesTheBestBet() {
        start();
        click(R.id.button_compute);
        // 8 decks: tie chance 13*C(32,2)/C(416,2); dragon = tie/2 + (1-tie)/2*2
        assertEquals("0.963", text(R.id.text_DragonWin));
        assertEquals("0.963", text(R.id.text_TigerWin));
        // 13 × 496 / 86320 ≈ 0.0747 gives dragon 0.0373 + 0.9253 ≈ 0.963. The tie return is 9 ×
        // 0.0747 ≈ 0.672, using the tie odds of 9 that the preference is reset to below.
        assertEquals("0.672", text(R.id.text_TieWin));
        assertEquals("0.923, Odd", text(R.id.text_EvenOddWin));
        assertEquals("0.923, Spade", text(R.id.text_ShapeWin));
        // Dragon and tiger tie at 0.963 ahead of the 0.923 side bets, and Dragon is the one named.
        assertEquals("0.963, Dragon", text(R.id.text_OptimalWin));
    }

    @Test
    public void settingsApplyOnReturn() {
        start();
        click(R.id.button_setting);
        // The settings screen is started for a result, which is why delivering a result below
        // makes MainActivity reload the preferences.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SetPreferenceActivity.class.getName(), started.getComponent().getClassName());
        SetPreferenceActivity settings = Robolectric.buildActivity(SetPreferenceActivity.class).setup().get();
        // The deck count preference holds 8 on a fresh install, matching the eight decks counted
        // at start.
        assertEquals("8", settings.findPreference("list_preference_numDeck").getSharedPreferences()
                .getString("list_preference_numDeck", null));
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("list_preference_theme", "Casino").putString("list_preference_numDeck", "4")
                .putString("preference_ShapeOdds", "10").putString("list_preference_winrate", "2").commit();
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        // The Casino theme swaps the rank buttons for image buttons and shows the counts in white.
        assertTrue(activity.findViewById(R.id.button_A) instanceof ImageButton);
        assertEquals(Color.WHITE, view(R.id.text_numA).getCurrentTextColor());
        // Reset refills the shoe at the new count of four decks before compute runs.
        click(R.id.button_reset, R.id.button_compute);
        assertEquals("4", text(R.id.text_numA));
        // spade without its 7s: 48 of 208 cards at odds 10
        assertEquals("115.4%, Spade", text(R.id.text_OptimalWin));

        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("list_preference_shapegame", "0").putString("list_preference_evenoddgame", "0").commit();
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        click(R.id.button_compute);
        assertEquals("", text(R.id.text_ShapeWin));
        assertEquals("", text(R.id.text_EvenOddWin));
        assertTrue(text(R.id.text_OptimalWin).endsWith("Dragon"));

        // a cleared or malformed odds field falls back to its default instead of crashing
        String dragon = text(R.id.text_DragonWin);
        // An empty and an unparsable odds value must not crash compute. The dragon return stays as
        // before, and the bad tie value is written back to preferences as 9.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("preference_DragonWinOdds", "").putString("preference_TieOdds", ".").commit();
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        click(R.id.button_compute);
        assertEquals(dragon, text(R.id.text_DragonWin));
        assertEquals("9", PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_TieOdds", null));
    }

    @Test
    public void pushMessagesAndRegistrationEventsAreShown() {
        start();
        // The push manager answers registration with an error broadcast straight away, and the
        // activity shows it as a toast during start.
        assertTrue(ShadowToast.showedToast("register error"));
        // The action is built from the package name, as the activity's receiver expects, and the
        // JSON extra is echoed in the toast.
        activity.sendBroadcast(new Intent(activity.getPackageName() + ".action.PUSH_MESSAGE_RECEIVE")
                .putExtra("pw_data_json_string", "{\"x\":1}"));
        // Broadcasts are delivered on the main looper, so it must idle before the toast is
        // checked.
        shadowOf(getMainLooper()).idle();
        assertEquals("push message is {\"x\":1}", ShadowToast.getTextOfLatestToast());
    }
}
