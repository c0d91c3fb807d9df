/*
 * Checks the premium DragonTiger. Its rules are tested against a hand-built three-card shoe from
 * sevens() and against the default shoe, whose tie chance matches the free edition's two-deck
 * figure. Counts live in numCards at rank + 13 × (suit − 1). With odds 1, each side-game return
 * equals its chance.
 */
package com.dranorio.com.dragontigerpremium;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The premium model's rules. */
public class DragonTigerTest {
    /** A shoe of two 7 of spades and one 8 of hearts, every odds 1. */
    private DragonTiger sevens() {
        DragonTiger dt = new DragonTiger();
        dt.setNumCards(new int[52]);
        // Index 6 is rank 6 of suit 1, the 7 of spades. Index 20 is rank 7 of suit 2, the 8 of
        // hearts.
        dt.numCards[6] = 2;
        dt.numCards[13 + 7] = 1;
        dt.even_odds = dt.odd_odds = dt.big_odds = dt.small_odds = dt.blackred_odds = dt.shape_odds = 1;
        return dt;
    }

    @Test
    public void tieChanceAndDragonReturnOnTwoFullDecks() {
        DragonTiger dt = new DragonTiger();
        dt.tie_odds = 1;
        dt.dragontiger_odds = 2;
        dt.GetRate();
        double tie = 364.0 / 5356;
        assertEquals(tie, dt.tie_exp, 1e-12);
        assertEquals(0.5 * tie + (1 - tie) / 2 * 2, dt.dragon_win_exp, 1e-12);
        // Dragon and tiger are symmetric, so their returns match exactly.
        assertEquals(dt.dragon_win_exp, dt.tiger_win_exp, 0);
    }

    @Test
    public void sevensLoseUnlessTheRuleCountsThem() {
        DragonTiger dt = sevens();
        // With 7s left out, only the 8 of hearts wins: 1 card of 3 at odds 1 gives 1/3. The 8
        // makes even, big, red and hearts (shape index 1) the choices.
        dt.GetRate();
        assertEquals(0, dt.even_or_odd);
        assertEquals(1 / 3.0, dt.evenodd_exp, 1e-12);
        assertEquals(0, dt.big_or_small);
        assertEquals(1 / 3.0, dt.bigsmall_exp, 1e-12);
        assertEquals(1, dt.black_or_red);
        assertEquals(1, dt.which_shape);
        assertEquals(1 / 3.0, dt.shape_win_exp, 1e-12);

        // Counting 7s, the two spade 7s make odd and black win 2/3 each, and big takes all three
        // cards for 1.0.
        dt.isEvenOddInclude7 = dt.isBigSmallInclude7 = dt.isBlackRedInclude7 = dt.isShapeInclude7 = 1;
        dt.GetRate();
        assertEquals(1, dt.even_or_odd);
        assertEquals(2 / 3.0, dt.evenodd_exp, 1e-12);
        assertEquals(0, dt.big_or_small);
        assertEquals(1.0, dt.bigsmall_exp, 1e-12);
        assertEquals(0, dt.black_or_red);
        assertEquals(2 / 3.0, dt.blackred_exp, 1e-12);
        assertEquals(0, dt.which_shape);

        // Counted as small, only the two 7s qualify, giving 2/3.
        dt.isBigSmallInclude7 = 2;
        dt.GetRate();
        assertEquals(1, dt.big_or_small);
        assertEquals(2 / 3.0, dt.bigsmall_exp, 1e-12);
    }

    @Test
    public void fewerThanTwoCardsGiveZeros() {
        DragonTiger dt = sevens();
        // Both calls remove a 7 of spades, once by flat index and once by rank and suit. Only the
        // 8 of hearts remains.
        dt.TakeOutOneCard(6);
        dt.TakeOutOneCard(6, 1);
        dt.GetRate();
        assertEquals(0, dt.dragon_win_exp + dt.tie_exp + dt.evenodd_exp + dt.bigsmall_exp + dt.blackred_exp + dt.shape_win_exp, 0);
    }

    @Test
    public void countsOutOfRangeAreRefused() {
        DragonTiger dt = new DragonTiger(1);
        assertEquals(-1, dt.GetNumCard(13, 1));
        assertEquals(-1, dt.GetNumCard(0, 5));
        assertEquals(-1, dt.GetNumCard(52));
        assertEquals(false, dt.PutInOneCard(0, 0));
        assertEquals(false, dt.TakeOutOneCard(-1, 2));
        // A negative stored count reads back as 0, while the neighbouring king of clovers still
        // reads 1.
        dt.numCards[51] = -3;
        assertEquals(0, dt.GetNumCard(12, 4));
        assertEquals(1, dt.GetNumCard(12, 3));
    }
}
