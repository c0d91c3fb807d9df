/*
 * Checks the free edition's DragonTiger. Each test fills the shoe through the constructor,
 * ResetDeck or the (rank, suit) overloads, then sets the odds fields and reads the result fields
 * that GetRate leaves. Ranks run 0 to 12 and suits 1 to 4. A single-index count sits at rank + 13
 * × (suit − 1), so index 51 is rank 12 of suit 4.
 */
package com.dranorio.com.dragontigerfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The free edition's model: its own rules. */
public class DragonTigerTest {
    @Test
    public void tieChanceAndDragonReturnOnTwoFullDecks() {
        DragonTiger dt = new DragonTiger(2);
        dt.tie_odds = 9;
        dt.dragontiger_odds = 2;
        dt.GetRate();
        // Two decks hold 104 cards with 8 of each rank. That gives 13 × C(8,2) = 364 matching
        // pairs out of C(104,2) = 5356.
        double tie = 364.0 / 5356;
        assertEquals(9 * tie, dt.tie_exp, 1e-12);
        // The dragon return is odds 2 on half of the non-tie deals, plus half the stake back on a
        // tie.
        assertEquals((1 - tie) / 2 * 2 + tie / 2, dt.dragon_win_exp, 1e-12);
    }

    @Test
    public void sevenRulesOfEachSideGame() {
        // three 7s of clover and one 2 of diamonds, built through the (rank, suit) overloads
        DragonTiger dt = new DragonTiger();
        dt.ResetDeck(0);
        for (int i = 0; i < 3; i++) {
            assertTrue(dt.PutInOneCard(6, 3));
        }
        dt.PutInOneCard(1, 4);
        dt.even_odds = dt.odd_odds = dt.big_odds = dt.small_odds = dt.blackred_odds = dt.shape_odds = 2;
        dt.GetRate();
        // While 7s are left out, only the 2 of diamonds counts, so the winning choices are even,
        // small and red (index 1 in both two-way games).
        assertEquals(0, dt.even_or_odd);
        assertEquals(1, dt.big_or_small);
        assertEquals(1, dt.black_or_red);
        assertEquals(3, dt.which_shape);
        // The diamond is one card of the four, so at odds 2 the shape return is 2 × 1/4 = 0.5.
        assertEquals(0.5, dt.shape_win_exp, 1e-12);

        // Setting 1 counts a 7 as odd, big, black and clover. The three clover 7s then give 3/4 ×
        // 2 = 1.5 for big and for clovers (shape index 2).
        dt.isEvenOddInclude7 = dt.isBigSmallInclude7 = dt.isBlackRedInclude7 = dt.isShapeInclude7 = 1;
        dt.GetRate();
        assertEquals(1, dt.even_or_odd);
        assertEquals(0, dt.big_or_small);
        assertEquals(1.5, dt.bigsmall_exp, 1e-12);
        assertEquals(0, dt.black_or_red);
        assertEquals(2, dt.which_shape);
        assertEquals(1.5, dt.shape_win_exp, 1e-12);

        // Value 2 counts the 7 as small instead, so all four cards are small and the return is 4/4
        // × 2 = 2.0.
        dt.isBigSmallInclude7 = 2;
        dt.GetRate();
        assertEquals(1, dt.big_or_small);
        assertEquals(2.0, dt.bigsmall_exp, 1e-12);
    }

    @Test
    public void fewerThanTwoCardsGiveZeros() {
        // An emptied shoe with one card cannot deal a pair, and every return checked stays zero.
        DragonTiger dt = new DragonTiger(0);
        dt.PutInOneCard(12, 1);
        dt.tie_odds = dt.dragontiger_odds = dt.shape_odds = 2;
        dt.GetRate();
        assertEquals(0, dt.dragon_win_exp + dt.tiger_win_exp + dt.tie_exp + dt.shape_win_exp, 0);
    }

    @Test
    public void rankAndSuitOverloadsCheckTheirRanges() {
        DragonTiger dt = new DragonTiger(1);
        // Rank 13 and suit 0 fall outside 0–12 and 1–4, so these calls return false.
        assertFalse(dt.TakeOutOneCard(13, 1));
        assertFalse(dt.TakeOutOneCard(0, 0));
        assertFalse(dt.PutInOneCard(-1, 2));
        assertFalse(dt.PutInOneCard(0, 5));
        assertEquals(-1, dt.GetNumCard(0, 5));
        // One deck holds a single king of diamonds. The first take succeeds, the second finds the
        // slot empty and fails, and index 51 then reads 0.
        assertTrue(dt.TakeOutOneCard(12, 4));
        assertFalse("empty", dt.TakeOutOneCard(12, 4));
        assertEquals(0, dt.GetNumCard(51));
        assertEquals(1, dt.GetNumCard(12, 3));
    }
}
