/*
 * Tracks the cards left in a Dragon Tiger shoe as one count per card and turns those counts into
 * expected returns for each bet. numCards has 52 slots in suit-major order, slot suit*13 + rank
 * with rank 0 as the ace, and each slot starts at the deck count. Callers remove and return cards
 * with TakeOutOneCard and PutInOneCard, then call GetRate. GetRate reads the counts, the public
 * odds and the include-7 flags, and writes the *_exp fields plus a suggested side for each side
 * bet. Every odds field starts at 0.0, so each expectation stays 0 until a caller assigns the odds
 * before calling GetRate.
 */
package com.dranorio.com.dragontigerfree;

public class DragonTiger {
    /**
     * Copies left of each card, indexed suit*13 + rank. Suits 0..3 follow the which_shape order
     * (spade, heart, clover, diamond), and rank index 6 is the 7.
     */
    public int[] numCards;

    public double dragon_win;
    public double tiger_win;
    public double tie;
    public double bigsmall;
    public double evenodd;
    public double blackred;
    public double shape_win;

    /**
     * Written only by GetRate, each as the probability of the bet from the current counts times
     * its odds field.
     */
    public double dragon_win_exp;
    public double tiger_win_exp;
    public double tie_exp;
    public double bigsmall_exp;
    public double evenodd_exp;
    public double blackred_exp;
    public double shape_win_exp;
    /**
     * Sides picked by GetRate: 0 means Big, Even or Black, and 1 means Small, Odd or Red.
     * which_shape holds the suit index 0..3.
     */
    public int big_or_small, even_or_odd, black_or_red, which_shape;


    /**
     * Control how the 7s (rank index 6) are counted. For colour, parity and shape, only the value
     * 1 counts them; any other value leaves them out of both sides while they still count in
     * allnum. For big/small, 1 counts them as Big, 2 as Small, and anything else as neither.
     */
    public int isBigSmallInclude7 = 0;
    public int isEvenOddInclude7 = 0;
    public int isBlackRedInclude7 = 0;
    public int isShapeInclude7 = 0;

    /**
     * Payout multipliers read by GetRate. Both colours share blackred_odds, and all four suits
     * share shape_odds.
     */
    public double dragontiger_odds = 0.0;
    public double tie_odds = 0.0;
    public double big_odds = 0.0;
    public double small_odds = 0.0;
    public double even_odds = 0.0;
    public double odd_odds = 0.0;
    public double blackred_odds = 0.0;
    public double shape_odds = 0.0;

    public int NumberOfDecks;

    /**
     * Fills each of the 52 slots with numberofDecks copies, so 2 decks give 104 cards.
     */
    public DragonTiger(int numberofDecks){
        numCards = new int[52];
        NumberOfDecks = numberofDecks;
        for (int i = 0; i < 52 ; i++) {
            numCards[i] = NumberOfDecks;
        }
    }

    /**
     * Same as the one-argument constructor with a fixed deck count of 2.
     */
    public DragonTiger(){
        numCards = new int[52];
        NumberOfDecks = 2;
        for (int i = 0; i < 52 ; i++) {
            numCards[i] = NumberOfDecks;
        }
    }

    /**
     * Recomputes every expectation and suggested side from the current state. It only reads
     * numCards, the odds and the flags, so it must be called again after any card moves or any of
     * these settings change.
     */
    public void GetRate(){
        int allnum=0, numblack=0, numred=0, numSpade=0, numHeart=0, numClover=0, numDiamond=0;
        int numSmall=0, numBig=0, numEven=0, numOdd=0;
        // Per-rank totals summed over all suits; used below for the tie probability.
        int[] numEachCard = new int[13];
        numEachCard[0] = 0;
        numEachCard[1] = 0;
        numEachCard[2] = 0;
        numEachCard[3] = 0;
        numEachCard[4] = 0;
        numEachCard[5] = 0;
        numEachCard[6] = 0;
        numEachCard[7] = 0;
        numEachCard[8] = 0;
        numEachCard[9] = 0;
        numEachCard[10] = 0;
        numEachCard[11] = 0;
        numEachCard[12] = 0;

        for(int shapetemp = 0; shapetemp < 4; shapetemp++) {
            for(int num = 0; num < 13; num++)
            {
                allnum += numCards[shapetemp*13 + num];
                numEachCard[num] += numCards[shapetemp*13 + num];
                // Suits 0 and 2 add to the black count, and suits 1 and 3 to the red count.
                if(shapetemp == 0 || shapetemp == 2) {
                    if(num == 6 && isBlackRedInclude7 != 1) {}
                    else {numblack += numCards[shapetemp*13 + num];}
                }
                else {
                    if(num == 6 && isBlackRedInclude7 != 1) {}
                    else {numred += numCards[shapetemp*13 + num];}
                }
                // Each suit has its own count for the shape bet, skipping 7s unless
                // isShapeInclude7 is 1.
                if(shapetemp == 0) {
                    if(num == 6 && isShapeInclude7 != 1) {}
                    else {numSpade += numCards[shapetemp*13 + num];}
                }
                else if (shapetemp == 1) {
                    if(num == 6 && isShapeInclude7 != 1) {}
                    else {numHeart += numCards[shapetemp*13 + num];}
                }
                else if (shapetemp == 2) {
                    if(num == 6 && isShapeInclude7 != 1) {}
                    else {numClover += numCards[shapetemp*13 + num];}
                }
                else {
                    if(num == 6 && isShapeInclude7 != 1) {}
                    else {numDiamond += numCards[shapetemp*13 + num];}
                }
                // Indices below 6 (ace to 6) are Small and indices above 6 (8 to king) are Big.
                // The 7 at index 6 follows isBigSmallInclude7.
                if(num < 6) {numSmall += numCards[shapetemp*13 + num];}
                else if (num > 6) {numBig += numCards[shapetemp*13 + num];}
                else
                {
                    if(isBigSmallInclude7 == 1) {numBig += numCards[shapetemp*13 + num];}
                    else if(isBigSmallInclude7 == 2) {numSmall += numCards[shapetemp*13 + num];}
                }
                // An even index is an odd rank, since index 0 is the ace with value 1, so it feeds
                // numOdd. The 7 sits at index 6 and joins numOdd only when the flag is 1.
                if(num%2 == 0) {
                    if(num == 6 && isEvenOddInclude7 != 1) {}
                    else {numOdd += numCards[shapetemp*13 + num];}
                }
                else {numEven += numCards[shapetemp*13 + num];}

            }
        }

        // Calculate Expectation and set even odd
        if(numEven*even_odds > numOdd*odd_odds) {
            // On equal weighted counts the else branch runs, so ties pick Odd here, Red and Small
            // below.
            evenodd_exp = numEven*even_odds/allnum;
            even_or_odd = 0; // for Even
        }
        else {
            evenodd_exp = numOdd*odd_odds/allnum;
            even_or_odd = 1; // for Odd
        }
        // Both sides use the same odds, so this comparison reduces to which colour has more cards
        // left.
        if(numblack*blackred_odds > numred*blackred_odds) {
            blackred_exp = numblack*blackred_odds/allnum;
            black_or_red = 0; // for Black
        }
        else {
            blackred_exp = numred*blackred_odds/allnum;
            black_or_red = 1; // for Red
        }
        if(numBig*big_odds > numSmall*small_odds) {
            bigsmall_exp = numBig*big_odds/allnum;
            big_or_small = 0; // for Big
        }
        else {
            bigsmall_exp = numSmall*small_odds/allnum;
            big_or_small = 1; // for Small
        }

        // Each suit's share of the shoe times shape_odds. The loop keeps the first maximum, so
        // equal values favour the lower index, Spade first.
        double[] shapeexparray = new double[4];
        shapeexparray[0] = numSpade*shape_odds/allnum;
        shapeexparray[1] = numHeart*shape_odds/allnum;
        shapeexparray[2] = numClover*shape_odds/allnum;
        shapeexparray[3] = numDiamond*shape_odds/allnum;
        int max_index_shape =0;
        double max_exp_shape = shapeexparray[0];
        for(int i = 1; i < 4; i++)
        {
            if(max_exp_shape < shapeexparray[i]) {
                max_exp_shape = shapeexparray[i];
                max_index_shape = i;
            }
        }
        shape_win_exp = max_exp_shape;
        which_shape = max_index_shape; //for 0~3 = Spade, Heart, Clover, Diamond

        // The tie probability is the share of two-card draws that match in rank regardless of
        // suit: the sum of C(count, 2) over ranks divided by C(allnum, 2). In a full 1-deck shoe
        // that is 13*C(4,2) = 78 over C(52,2) = 1326, about 0.0588.
        double combination_all, combination_tie;
        combination_all = combination(allnum,2);
        combination_tie = 0.0;
        for(int i = 0 ; i < 13; i++){
            combination_tie += combination(numEachCard[i],2);
        }
        tie_exp = combination_tie/combination_all*tie_odds;
        // Dragon and Tiger split the non-tie outcomes evenly. The extra term credits half the
        // stake back on a tie, so both sides get the same value.
        dragon_win_exp = (1 - (combination_tie/combination_all))/2*dragontiger_odds + (combination_tie/combination_all)*(1.0/2.0);
        tiger_win_exp = dragon_win_exp;

        // With fewer than two cards no pair can be dealt, so every expectation computed above is
        // replaced with 0. The suggested sides keep the values set above.
        if(allnum < 2) {
            tie_exp = 0.0;
            dragon_win_exp = 0.0;
            tiger_win_exp = 0.0;
            shape_win_exp = 0.0;
            blackred_exp = 0.0;
            evenodd_exp = 0.0;
            bigsmall_exp = 0.0;
        }
    }

    /**
     * Binomial coefficient C(N_all, N_part), built one factor at a time as a double; it returns 0
     * when there are fewer items than picks. For C(8,2): 1*8/2 = 4, then 4*7/1 = 28.
     */
    public double combination(int N_all, int N_part) {
        double output = 0;
        if(N_all < N_part) {
            output = 0;
        }
        else{
            output = 1.0;
            for(int i = 0;i < N_part; i++) {
                output =  output * (N_all-i)/(N_part-i);
            }
        }
        return output;
    }

    /**
     * Only stores the deck count; numCards keeps its values until ResetDeck() runs.
     */
    public void setNumCards(int NumDeck){
        NumberOfDecks = NumDeck;
    }

    /**
     * Sets every slot back to NumberOfDecks, which discards all removals and additions.
     */
    public void ResetDeck(){
        for (int i = 0; i < 52 ; i++) {
            numCards[i] = NumberOfDecks;
        }
    }

    public void ResetDeck(int NumDeck){
        NumberOfDecks = NumDeck;
        for (int i = 0; i < 52 ; i++) {
            numCards[i] = NumberOfDecks;
        }
    }

    /**
     * Copies the first 52 entries. A shorter array throws ArrayIndexOutOfBoundsException partway
     * through the copy.
     */
    public void setNumCards(int[] numcards_input){

        for (int i = 0; i < 52 ; i++) {
            numCards[i] = numcards_input[i];
        }
    }

    /**
     * Removes one copy by flat index 0..51. It returns false and changes nothing when the index is
     * out of range or that card is used up.
     */
    public boolean TakeOutOneCard(int CardNumber){
        boolean output = false;
        if(CardNumber >= 0 && CardNumber < 52) {
            if (numCards[CardNumber] > 0) {
                numCards[CardNumber]--;
                output = true;
            }
        }
        return output;
    }

    /**
     * Rank 0..12 with suit 1..4; for example rank 6 in suit 2 maps to 6 + 13 = 19. The index is
     * computed before the range check but used only after the check passes.
     */
    public boolean TakeOutOneCard(int CardNumber_noshape, int CardSymbol){
        boolean output = false;
        int CardNumber = CardNumber_noshape+(CardSymbol-1)*13;
        if(CardNumber_noshape >= 0 && CardNumber_noshape < 13 && CardSymbol >= 1 && CardSymbol <= 4) {
            if (numCards[CardNumber] > 0) {
                numCards[CardNumber]--;
                output = true;
            }
        }
        return output;
    }

    /**
     * Adds one copy with no upper limit, so a count can go above the deck count.
     */
    public boolean PutInOneCard(int CardNumber){
        boolean output = false;
        if(CardNumber >= 0 && CardNumber < 52) {
            numCards[CardNumber]++;
            output = true;
        }
        return output;
    }

    public boolean PutInOneCard(int CardNumber_noshape, int CardSymbol){
        boolean output;
        int CardNumber = CardNumber_noshape+(CardSymbol-1)*13;
        if(CardNumber_noshape >= 0 && CardNumber_noshape < 13 && CardSymbol >= 1 && CardSymbol <= 4) {
            numCards[CardNumber]++;
            output = true;
        }
        else output = false;
        return output;
    }

    /**
     * Returns the copies left, 0 for any count at or below zero, and -1 for an index outside
     * 0..51.
     */
    public int GetNumCard(int CardNumber){
        int output = -1;
        if(CardNumber >= 0 && CardNumber < 52) {
            output = numCards[CardNumber];
            if(output <= 0)
                output = 0;
            else output = numCards[CardNumber];
        }
        return output;
    }

    /**
     * Rank-and-suit form of GetNumCard, mapped the same way as TakeOutOneCard.
     */
    public int GetNumCard(int CardNumber_noshape, int CardSymbol){
        int output = -1;
        int CardNumber = CardNumber_noshape+(CardSymbol-1)*13;
        if(CardNumber_noshape >= 0 && CardNumber_noshape < 13 && CardSymbol >= 1 && CardSymbol <= 4) {
            output = numCards[CardNumber];
            if(output <= 0)
                output = 0;
            else output = numCards[CardNumber];
        }
        return output;
    }
}
