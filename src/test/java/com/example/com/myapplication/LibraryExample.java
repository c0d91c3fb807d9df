/*
 * Chains the pieces the way an app would. DialogHost asks for the count of one rank, and OK hands
 * the typed number and the rank (as the dialog's tag) to the target fragment. A fresh eight-deck
 * Baccarat has that rank's count replaced, then GetRate runs. A free-edition DragonTiger with
 * three cards removed is then rated with hand-set odds, and both results are printed.
 */
package com.example.com.myapplication;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import com.dranorio.com.dragontigerfree.DragonTiger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The library parts in use: mvn -q test -Dtest=LibraryExample [-Drank=9] [-Dnumber=4]. The dialog
 * asks how many cards of a rank are left, the baccarat shoe takes the answer and is rated; then a
 * free-edition dragon tiger shoe is rated after a few cards.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    @Test
    public void example() {
        // In the index layout BaccaratTest uses (8 holds the 9s, 12 the kings), the default index
        // 9 is the tens. A value that is not an integer makes parseInt throw.
        int rank = Integer.parseInt(System.getProperty("rank", "9"));
        DialogHost host = Robolectric.buildActivity(DialogHost.class).setup().get();
        Dialog4AdjustNumCards dialog = host.ask(rank);
        shadowOf(getMainLooper()).idle();
        dialog.edittext_input.setText(System.getProperty("number", "4"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        Baccarat baccarat = new Baccarat(8);
        // The rank index travels as the dialog tag, String.valueOf(rank), and is parsed back here.
        int index = Integer.parseInt(host.target.data.getStringExtra("tag"));
        // The typed count replaces the slot's 32 outright rather than taking cards one by one, so
        // the default 4 leaves 28 tens gone.
        baccarat.numCards[index] = Integer.parseInt(host.target.data.getStringExtra("input"));
        baccarat.GetRate();
        System.out.printf("baccarat, 8 decks with %d cards of rank index %d left:%n", baccarat.numCards[index], index);
        System.out.printf("  player %.6f (return %.4f)%n", baccarat.player_win, baccarat.player_win_exp);
        System.out.printf("  banker %.6f (return %.4f)%n", baccarat.banker_win, baccarat.banker_win_exp);
        System.out.printf("  tie    %.6f (return %.4f)%n", baccarat.tie, baccarat.tie_exp);

        DragonTiger dt = new DragonTiger(8);
        dt.TakeOutOneCard(0, 1);
        dt.TakeOutOneCard(6, 2);
        dt.TakeOutOneCard(12, 3);
        // The odds fields are set before GetRate, which computes the returns from them.
        dt.dragontiger_odds = dt.even_odds = dt.odd_odds = dt.big_odds = dt.small_odds = dt.blackred_odds = 2;
        dt.tie_odds = 9;
        dt.shape_odds = 4;
        dt.GetRate();
        // which_shape runs 0 to 3 in the order spade, heart, clover, diamond, the same order as
        // the suit arguments 1 to 4 above.
        String[] shapes = {"Spade", "Heart", "Clover", "Diamond"};
        System.out.println("dragon tiger, 8 decks less A of spades, 7 of hearts, K of clovers:");
        System.out.printf("  dragon %.4f, tiger %.4f, tie %.4f%n", dt.dragon_win_exp, dt.tiger_win_exp, dt.tie_exp);
        // In each two-way game, index 0 is the first named choice: even, big or black.
        System.out.printf("  %s %.4f, %s %.4f, %s %.4f, %s %.4f%n",
                dt.even_or_odd == 0 ? "even" : "odd", dt.evenodd_exp, dt.big_or_small == 0 ? "big" : "small", dt.bigsmall_exp,
                dt.black_or_red == 0 ? "black" : "red", dt.blackred_exp, shapes[dt.which_shape], dt.shape_win_exp);
    }
}
