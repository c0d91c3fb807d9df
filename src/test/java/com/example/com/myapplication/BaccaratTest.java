package com.example.com.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** The baccarat model's exact rates and its shoe. */
public class BaccaratTest {
    @Test
    public void fullEightDeckShoe() {
        Baccarat b = new Baccarat(8);
        b.GetRate();
        assertEquals(0.446247, b.player_win, 1e-6);
        assertEquals(0.458597, b.banker_win, 1e-6);
        assertEquals(0.095156, b.tie, 1e-6);
        assertEquals(2.0 * b.player_win / (b.player_win + b.banker_win), b.player_win_exp, 1e-12);
        assertEquals(1.95 * b.banker_win / (b.player_win + b.banker_win), b.banker_win_exp, 1e-12);
        assertEquals(9.0 * b.tie, b.tie_exp, 1e-12);
    }

    @Test
    public void ratesFollowTheCardsLeft() {
        // three 9s and two kings; one 9 taken out leaves 9, 9, K, K. Of the six equal deals the
        // player has both 9s (8 against 0) once, both kings once, and a 9 each side four times.
        Baccarat b = new Baccarat();
        b.setNumCards(new int[] {0, 0, 0, 0, 0, 0, 0, 0, 3, 0, 0, 0, 2});
        b.TakeOutOneCard(8);
        b.GetRate();
        assertEquals(1 / 6.0, b.player_win, 1e-12);
        assertEquals(1 / 6.0, b.banker_win, 1e-12);
        assertEquals(4 / 6.0, b.tie, 1e-12);
        assertEquals(1.0, b.player_win_exp, 1e-12);
        assertEquals(0.975, b.banker_win_exp, 1e-12);
    }

    @Test
    public void shoeTakesPutsAndResets() {
        Baccarat b = new Baccarat(1);
        assertFalse(b.TakeOutOneCard(13));
        assertFalse(b.TakeOutOneCard(-1));
        for (int i = 0; i < 4; i++) {
            b.TakeOutOneCard(0);
        }
        assertFalse("empty rank", b.TakeOutOneCard(0));
        b.PutInOneCard(0);
        assertEquals(1, b.numCards[0]);
        b.ResetDeck(6);
        assertEquals(24, b.numCards[0]);
        b.setNumCards(2);
        b.TakeOutOneCard(5);
        b.ResetDeck();
        assertEquals(8, b.numCards[5]);
    }
}
