/*
 * Tracks the cards left in a baccarat shoe by rank and computes exact player, banker and tie
 * probabilities by enumerating every possible deal. numCards holds 13 counts, index 0 as the ace
 * through index 12, each starting at four copies per deck. Callers remove and return cards with
 * TakeOutOneCard and PutInOneCard. GetRate then walks all card sequences under the third-card
 * rules and turns the probabilities into expected returns with the odds set through the setters.
 */
package com.example.com.myapplication;

public class Baccarat {
    /**
     * Copies left per rank, ignoring suit. Index 0 is the ace, and indices 9 to 12 all score 0.
     */
    public int[] numCards;
    /**
     * Outcome probabilities for the current shoe, overwritten by each GetRate call.
     */
    public double player_win;
    public double banker_win;
    public double tie;

    /**
     * Set by GetRate as probability times odds. The big, small and pair values are fixed at 0.5
     * there, not computed.
     */
    public double player_win_exp;
    public double banker_win_exp;
    public double tie_exp;
    public double big_win_exp;
    public double small_win_exp;
    public double player_pair_exp;
    public double banker_pair_exp;

    public double big_win;
    public double small_win;
    public double player_pair;
    public double banker_pair;

    /**
     * Only the player, banker and tie odds are used by GetRate; the other four are never read in
     * this class.
     */
    public double player_win_odds = 2.0;
    public double banker_win_odds = 1.95;
    public double tie_odds = 9.0;
    public double big_win_odds = 0.0;
    public double small_win_odds = 0.0;
    public double player_pair_odds = 0.0;
    public double banker_pair_odds = 0.0;

    public int NumberOfDecks;

    /**
     * Each of the 13 ranks gets 4 copies per deck, so 8 decks give 32 per rank and 416 cards.
     */
    public Baccarat(int numberofDecks){
        numCards = new int[13];
        NumberOfDecks = numberofDecks;
        for (int i = 0; i < 13 ; i++) {
            numCards[i] = 4*NumberOfDecks;
        }
        tie = 0.0f;
        player_win = 0.0f;
        banker_win = 0.0f;
    }

    public Baccarat(){
        numCards = new int[13];
        NumberOfDecks = 2;
        for (int i = 0; i < 13 ; i++) {
            numCards[i] = 4*NumberOfDecks;
        }
        tie = 0.0f;
        player_win = 0.0f;
        banker_win = 0.0f;
    }

    /**
     * Enumerates depth-first every sequence of four to six cards drawn without replacement. apr
     * holds the probability of the cards drawn so far. Each level multiplies in its card's chance,
     * removes that card from set and sumset, goes deeper, then restores both and divides the
     * chance back out, so the shoe and apr are back where they started after each loop body.
     */
    public void GetRate(){

        // Index k holds cards of value k + 1. Tens and face cards (indices 9..12) merge into
        // set[9], whose value 10 scores 0 mod 10.
        int[] set = new int[10];
        int sumset = 0;
        for (int i = 0; i < 10; i++) set[i] = 0;
        for (int i = 0; i < 13; i++) {
            if (i < 10)
                set[i] += numCards[i];
            else
                set[9] += numCards[i];
            sumset += numCards[i];
        }
        // Cleared before accumulating. If every count is 0, no loop body runs and all three stay
        // 0.
        tie = 0;
        player_win = 0;
        banker_win = 0;
        double apr = 1.0;
        double pr1, pr2, pr3, pr4, pr5, pr6;
        // Loops i, j, n, l give the player's first and second cards, then the banker's first and
        // second. Draws without replacement are exchangeable, so this order gives the same
        // sequence probabilities as dealing alternately.
        for (int i = 0; i < 10; i++) {
            // Empty ranks are skipped, so a pr that is later divided out is never 0.
            if (set[i]!=0) {
                pr1 = set[i] / (double) sumset;
                set[i]--;
                sumset--;
                apr = apr * pr1;
                for (int j = 0; j < 10; j++) {
                    if (set[j]!=0) {
                        pr2 = set[j] / (double) sumset;
                        set[j]--;
                        sumset--;
                        apr = apr * pr2;
                        for (int n = 0; n < 10; n++) {
                            if (set[n]!=0){
                                pr3 = set[n] / (double) sumset;
                                set[n]--;
                                sumset--;
                                apr = apr * pr3;
                                for (int l = 0; l < 10; l++) {
                                    if (set[l]!=0) {
                                        pr4 = set[l] / (double) sumset;
                                        set[l]--;
                                        sumset--;
                                        apr = apr * pr4;
                                        // Two-card totals are (value + value) mod 10; a 7 (i=6)
                                        // and an 8 (j=7) give 15 % 10 = 5.
                                        int player_2 = (i + 1 + j + 1) % 10;
                                        int banker_2 = (n + 1 + l + 1) % 10;
                                        // The hand ends here when either side has 8 or 9, or when
                                        // both stand on 6 or 7; the higher total wins.
                                        if (player_2 == 8 || player_2 == 9
                                                || banker_2 == 8 || banker_2 == 9
                                                || ((player_2 == 6 || player_2 == 7) && (banker_2 == 6 || banker_2 == 7))) {
                                            if (player_2 > banker_2) {
                                                player_win += apr;
                                            }
                                            if (player_2 < banker_2) {
                                                banker_win += apr;
                                            }
                                            if (player_2 == banker_2) {
                                                tie += apr;
                                            }
                                        } else {
                                            // The player draws a third card on 0 to 5. Its index k
                                            // means value k + 1, with 10 for tens and faces.
                                            if ((player_2 == 0 || player_2 == 1 || player_2 == 2 || player_2 == 3 || player_2 == 4 || player_2 == 5)
                                                    && (banker_2 != 8 || banker_2 != 9)) {
                                                for (int k = 0; k < 10; k++) {
                                                    if (set[k]!=0) {
                                                        pr5 = set[k] / (double) sumset;
                                                        set[k]--;
                                                        sumset--;
                                                        apr = apr * pr5;
                                                        if ((player_2 == 0 || player_2 == 1 || player_2 == 2 || player_2 == 3 || player_2 == 4 || player_2 == 5)
                                                                && (banker_2 != 8 || banker_2 != 9)) {
                                                            // The banker draws on 0 to 2 regardless, on 3 unless
                                                            // the player's third card is 8, on 4 when it is 2 to
                                                            // 7, on 5 when it is 4 to 7, and on 6 when it is 6
                                                            // or 7.
                                                            if (banker_2 == 0 || banker_2 == 1 || banker_2 == 2
                                                                    || ((banker_2 == 3) && (k + 1 != 8))
                                                                    || ((banker_2 == 4) && (k + 1 != 8) && (k + 1 != 10) && (k + 1 != 1) && (k + 1 != 9))
                                                                    || ((banker_2 == 5) && (k + 1 == 4 || k + 1 == 5 || k + 1 == 6 || k + 1 == 7))
                                                                    || ((banker_2 == 6) && (k + 1 == 6 || k + 1 == 7))) {

                                                                for (int m = 0; m < 10; m++) {
                                                                    if (set[m]!=0) {
                                                                        pr6 = set[m] / (double) sumset;
                                                                        set[m]--;
                                                                        sumset--;
                                                                        apr = apr * pr6;
                                                                        // Both sides hold three cards here.
                                                                        int player = (i + 1 + j + 1 + k + 1) % 10;
                                                                        int banker = (n + 1 + l + 1 + m + 1) % 10;
                                                                        if (player > banker) {
                                                                            player_win += apr;
                                                                        }
                                                                        if (player < banker) {
                                                                            banker_win += apr;
                                                                        }
                                                                        if (player == banker) {
                                                                            tie += apr;
                                                                        }
                                                                        set[m]++;
                                                                        sumset++;
                                                                        apr = apr / pr6;
                                                                    }
                                                                }
                                                            }
                                                            // Complement of the drawing rule: the banker stands
                                                            // on 7, or whenever the player's third card is
                                                            // outside the drawing range, so only the player
                                                            // holds three cards.
                                                            if (banker_2 == 7 || ((banker_2 == 3) && (k + 1 == 8))
                                                                    || ((banker_2 == 4) && (k + 1 == 8 || k + 1 == 10 || k + 1 == 1 || k + 1 == 9))
                                                                    || ((banker_2 == 5) && (k + 1 != 4 && k + 1 != 5 && k + 1 != 6 && k + 1 != 7))
                                                                    || ((banker_2 == 6) && (k + 1 != 6 && k + 1 != 7))) {
                                                                int player = (i + 1 + j + 1 + k + 1) % 10;
                                                                int banker = (n + 1 + l + 1) % 10;
                                                                if (player > banker) {
                                                                    player_win += apr;
                                                                }
                                                                if (player < banker) {
                                                                    banker_win += apr;
                                                                }
                                                                if (player == banker) {
                                                                    tie += apr;
                                                                }
                                                            }
                                                        }
                                                        set[k]++;
                                                        sumset++;
                                                        apr = apr / pr5;
                                                    }
                                                }
                                            }

                                            // When the player stands on 6 or 7, the banker draws
                                            // on 0 to 5. A banker 6 or 7 against a player 6 or 7
                                            // was already settled in the branch above.
                                            if ((player_2 == 6 || player_2 == 7)
                                                    && (banker_2 == 0 || banker_2 == 1 || banker_2 == 2 || banker_2 == 3 || banker_2 == 4 || banker_2 == 5)
                                                    && (banker_2 != 8 || banker_2 != 9)) {
                                                for (int m = 0; m < 10; m++) {
                                                    if (set[m]!=0) {
                                                        pr6 = set[m] / (double) sumset;
                                                        set[m]--;
                                                        sumset--;
                                                        apr = apr * pr6;
                                                        // The player keeps two cards while the banker holds
                                                        // three.
                                                        int player = (i + 1 + j + 1) % 10;
                                                        int banker = (n + 1 + l + 1 + m + 1) % 10;
                                                        if (player > banker) {
                                                            player_win += apr;
                                                        }
                                                        if (player < banker) {
                                                            banker_win += apr;
                                                        }
                                                        if (player == banker) {
                                                            tie += apr;
                                                        }
                                                        set[m]++;
                                                        sumset++;
                                                        apr = apr / pr6;
                                                    }
                                                }

                                            }

                                        }
                                        // Puts the card back and divides its chance out of apr
                                        // before the next rank is tried at this depth.
                                        set[l]++;
                                        sumset++;
                                        apr = apr / pr4;
                                    }
                                }
                                set[n]++;
                                sumset++;
                                apr = apr / pr3;
                            }
                        }
                        set[j]++;
                        sumset++;
                        apr = apr / pr2;
                    }
                }
                set[i]++;
                sumset++;
                apr = apr / pr1;
            }
        }
        // Player and banker expectations are conditioned on no tie by dividing by player_win +
        // banker_win. With player_win 0.446 and banker_win 0.458, the default odds give
        // 2.0*0.446/0.904 ≈ 0.987 for player and 1.95*0.458/0.904 ≈ 0.988 for banker.
        player_win_exp = player_win_odds*player_win/(player_win+banker_win);
        banker_win_exp = banker_win_odds*banker_win/(player_win+banker_win);
        // The tie expectation uses the unconditioned tie probability.
        tie_exp = tie_odds*tie;
        big_win_exp = 0.5;
        small_win_exp = 0.5;
        player_pair_exp = 0.5;
        banker_pair_exp = 0.5;
    }

    /**
     * Only stores the deck count; numCards keeps its values until ResetDeck() runs.
     */
    public void setNumCards(int NumDeck){
        NumberOfDecks = NumDeck;
    }

    /**
     * Refills every rank to 4*NumberOfDecks, discarding all removals.
     */
    public void ResetDeck(){
        for (int i = 0; i < 13 ; i++) {
            numCards[i] = 4*NumberOfDecks;
        }
    }

    public void ResetDeck(int NumDeck){
        NumberOfDecks = NumDeck;
        for (int i = 0; i < 13 ; i++) {
            numCards[i] = 4*NumberOfDecks;
        }
    }

    /**
     * Copies the first 13 entries. A shorter array throws ArrayIndexOutOfBoundsException.
     */
    public void setNumCards(int[] numcards_input){

        for (int i = 0; i < 13 ; i++) {
            numCards[i] = numcards_input[i];
        }
    }

    /**
     * Removes one card of rank index 0..12. It returns false and changes nothing when the index is
     * out of range or the rank is used up.
     */
    public boolean TakeOutOneCard(int CardNumber){
        boolean output = false;
        if(CardNumber >= 0 && CardNumber < 13) {
            if (numCards[CardNumber] > 0) {
                numCards[CardNumber]--;
                output = true;
            }
        }
        return output;
    }

    /**
     * Has no range check: an index outside 0..12 throws ArrayIndexOutOfBoundsException, and
     * otherwise the result is always true.
     */
    public boolean PutInOneCard(int CardNumber){
        boolean output;
        numCards[CardNumber]++;
        output = true;

        return output;
    }

    /**
     * The new odds affect expectations only from the next GetRate call.
     */
    public void SetPlayerWinOdds(double playerwinodds){
        player_win_odds = playerwinodds;
    }

    public void SetBankerWinOdds(double bankerwinodds){
        banker_win_odds = bankerwinodds;
    }

    public void SetTieOdds(double tieodds){
        tie_odds = tieodds;
    }
}
