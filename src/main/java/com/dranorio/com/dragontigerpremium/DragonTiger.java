/*
 * Tracks how many copies of each of the 52 cards remain in a multi-deck shoe and turns those
 * counts into expected returns for Dragon, Tiger, Tie and four side bets. Callers set the odds
 * fields and include-7 flags, adjust counts with TakeOutOneCard, PutInOneCard or ResetDeck, then
 * call GetRate. GetRate fills the *_exp fields and the chosen side indicators. Cards are indexed
 * suit*13+rank, with suits 0..3 and rank index 6 being the 7.
 */
package com.dranorio.com.dragontigerpremium;

public class DragonTiger {

	/**
	 * For big/small, 1 counts sevens as big and 2 counts them as small. For the other three flags
	 * only 1 counts sevens. Any other value leaves sevens out of both sides.
	 */
	public int isBigSmallInclude7 = 0;
	public int isEvenOddInclude7 = 0;
	public int isBlackRedInclude7 = 0;
	public int isShapeInclude7 = 0;
	
	/**
	 * Payout multipliers set by the caller; each side-bet expectation is count*odds/remaining
	 * cards, so zero odds yields zero expectation.
	 */
	public double dragontiger_odds=0;
	public double tie_odds=0;
	public double big_odds=0;
	public double small_odds=0;
	public double even_odds=0;
	public double odd_odds=0;
	public double blackred_odds=0;
	public double shape_odds=0;
	public double bigsmall,evenodd,blackred;
	public double dragon_win, tiger_win, tie, shape_win;

//	Expected win.
	public double bigsmall_exp,evenodd_exp,blackred_exp;
	/**
	 * 0 selects big, even or black; 1 selects small, odd or red.
	 */
	public int big_or_small,even_or_odd,black_or_red;
	public double dragon_win_exp, tiger_win_exp, tie_exp, shape_win_exp;
	/**
	 * 0 spade, 1 heart, 2 clover, 3 diamond.
	 */
	public int which_shape;
	/**
	 * Remaining copies per card, indexed suit*13+rank.
	 */
	public int[] numCards = new int [52];
	public int NumberOfDecks;
	
	public DragonTiger(){
		NumberOfDecks = 2;
		for(int i=0;i<52;i++){
			numCards[i] = 2;
		}
	}
	/**
	 * Every slot starts at the deck count; the no-argument constructor uses 2.
	 */
	public DragonTiger(int numberofDecks){
		NumberOfDecks = numberofDecks;
		for(int i=0;i<52;i++){
			numCards[i] = NumberOfDecks;
		}
	}
	
	/**
	 * One pass over all 52 slots accumulates per-category counts; each side bet then picks the
	 * side with the larger count*odds.
	 */
	public void GetRate(){
	        //****************INTERNAL BET*********//
	
	        int allnum=0,numblack=0,numred=0,numSpade=0,numHeart=0,numClover=0,numDiamond=0,numSmall=0,numBig=0,numEven=0,numOdd=0;
	        int shapetemp;
	        
	        int[] numEachCard={0,0,0,0,0,0,0,0,0,0,0,0,0};
	        
	        for(shapetemp=0; shapetemp<4;shapetemp++){
	            for(int i=0; i<13; i++){
	            //*****************black and red*********************//
	            
	                allnum+=numCards[shapetemp*13+i];
	                // Per-rank totals over all suits, used below for the tie probability.
	                numEachCard[i] += numCards[shapetemp*13+i];
	                
	                // Suits 0 and 2 are black.
	                if(shapetemp==0 || shapetemp==2) //black
	                	if (i == 6 && isBlackRedInclude7 != 1);
	                	else numblack+=numCards[shapetemp*13+i];
	                else //red
	                	if (i == 6 && isBlackRedInclude7 != 1);
	                	else numred+=numCards[shapetemp*13+i];
	                
	                //*************shape************************
	                if(shapetemp==0) //spade
	                	if (i == 6 && isShapeInclude7 != 1);
	                	else numSpade+=numCards[shapetemp*13+i];
	                else if(shapetemp==1) //heart
	                	if (i == 6 && isShapeInclude7 != 1);
	                	else numHeart+=numCards[shapetemp*13+i];
	                else if(shapetemp==2) //clover
	                	if (i == 6 && isShapeInclude7 != 1);
	                	else numClover+=numCards[shapetemp*13+i];
	                else //diamond
	                	if (i == 6 && isShapeInclude7 != 1);
	                	else numDiamond+=numCards[shapetemp*13+i];
	            
	                //**************big and small********************
	                if(i<6) //small below 7
	                    numSmall+=numCards[shapetemp*13+i];
	                else if(i>6) //big above 7
	                    numBig+=numCards[shapetemp*13+i];
	                else{ //******************7******************//
	                	if (isBigSmallInclude7 == 1) numBig+=numCards[shapetemp*13+i];
	                	else if(isBigSmallInclude7 == 2) numSmall+=numCards[shapetemp*13+i];
	                }
	                //************************even and odd********************
	                if(i%2==0){ //even index counts as odd, odd index as even
	                	// Index i is rank i+1, so even indexes (A, 3, 5, ...) are odd ranks. The 7
	                	// at index 6 is skipped unless the flag is 1.
	                	if (i == 6 && isEvenOddInclude7 != 1);
	                	else numOdd+=numCards[shapetemp*13+i];
	                }
	                else
	                    numEven+=numCards[shapetemp*13+i];
	            }
	        }
	        // Equal products go to odd.
	        if(numEven*even_odds>numOdd*odd_odds){//if there is larger probability for even
	            evenodd_exp=numEven*even_odds/allnum;
	            even_or_odd=0; //state the results is even for initialize
	        }
	        else{//if there is larger probability for odd
	            evenodd_exp=numOdd*odd_odds/allnum;
	            even_or_odd=1;//state the results is odd for initialize
	        }
	
	        // Both sides use the same odds, so this compares counts alone; a tie goes to red.
	        if(numblack*blackred_odds>numred*blackred_odds){//if there is larger probability for black
	            blackred_exp=numblack*blackred_odds/allnum;
	            black_or_red=0;//state the results is black for initialize
	        }
	        else{
	            blackred_exp=numred*blackred_odds/allnum;
	            black_or_red=1;//state the results is red for initialize
	        }
	
	        // Equal products go to small.
	        if(numBig*big_odds>numSmall*small_odds){//if there is larger probability for big
	            bigsmall_exp=numBig*big_odds/allnum;
	            big_or_small=0;//state the results is big for initialize
	        }
	        else{//if there is larger probability for small
	            bigsmall_exp=numSmall*small_odds/allnum;
	            big_or_small=1; //state the results is small for initialize
	        }
	        double[] shapeexparray = new double[4];
	        shapeexparray[0] = numSpade*shape_odds/allnum;
	        shapeexparray[1] = numHeart*shape_odds/allnum;
	        shapeexparray[2] = numClover*shape_odds/allnum;
	        shapeexparray[3] = numDiamond*shape_odds/allnum;
	        
	        int max_index_shape = 0;
	        double max_exp_shape = shapeexparray[0];
	        // Strict comparison keeps the lowest-index suit when expectations are equal.
	        for(int i=1;i<4;i++){
	        	if (max_exp_shape < shapeexparray[i]){
	        		max_exp_shape = shapeexparray[i];
	        		max_index_shape = i;
	        	}
	        }
	
	        shape_win_exp = max_exp_shape;
	        which_shape = max_index_shape;
	        	        
	        //******************Dragon****************//
	        int i;
	        // Tie probability is sum over ranks of C(n_r,2)/C(N,2). Example: two full decks give
	        // 13*C(8,2)=364 and C(104,2)=5356, so p≈0.068.
	        double combination_all=combination(allnum,2);
	        double combination_tie=0;
	        for(i=0; i<13; i++){
	        	combination_tie+=combination(numEachCard[i],2);
	        }
	        
			tie_exp = (combination_tie/combination_all) * tie_odds;   
	        // A tie returns half the stake; otherwise dragon and tiger are equally likely, so each
	        // wins on half the non-tie probability.
	        dragon_win_exp = 0.5*combination_tie/combination_all+((1-combination_tie/combination_all)/2)*dragontiger_odds;
	        tiger_win_exp = dragon_win_exp;
			
			// Fewer than two cards means no pair can be dealt. The divisions above then give NaN
			// or infinity, so every expectation is zeroed.
			if(allnum < 2){
		        tie_exp = 0;
				dragon_win_exp = 0;
				tiger_win_exp = 0;
				shape_win_exp = 0;
				blackred_exp = 0;
				evenodd_exp = 0;
				bigsmall_exp = 0;				
			}
	   }

	/**
	 * Builds C(N,k) as the product of (N-i)/(k-i). Example: C(8,2)=8/2*7/1=28. It returns 0 when
	 * N<k and 1 when k is 0.
	 */
	public double combination(int N_all, int N_part){
		double output;
		if(N_all < N_part) output = 0;
		else {
			output = 1;
			for(int i=0;i<N_part;i++){
				output *= ((double)(N_all-i)/(N_part-i));
			}
		}
		
		return output;
	}
	
	/**
	 * Changes only the deck count; slot counts keep their values until ResetDeck() runs.
	 */
	public void setNumCards(int NumDeck){
		NumberOfDecks = NumDeck;
	}
	public void ResetDeck(){
		for(int i=0;i<52;i++){
			numCards[i] = NumberOfDecks;
		}
	}
	
	public void ResetDeck(int NumDeck){
		NumberOfDecks = NumDeck;
		for(int i=0;i<52;i++){
			numCards[i] = NumberOfDecks;
		}
	}
	
	/**
	 * Copies the first 52 entries; a shorter array throws ArrayIndexOutOfBoundsException.
	 */
	public void setNumCards(int[] numcards_input){
		for(int i=0;i<52;i++){
			numCards[i] = numcards_input[i];
		}
	}
	
	/**
	 * Returns false for an out-of-range index or when no copy is left, leaving counts unchanged.
	 */
	public boolean TakeOutOneCard(int CardNumber){
		boolean result = false;
		if((CardNumber>=0) && (CardNumber < 52)){
			if(numCards[CardNumber] > 0){
				numCards[CardNumber] -= 1;
				result = true;
			}
		}
		
		return result;
	}

	/**
	 * CardSymbol 1..4 maps to suit index CardSymbol-1. The index is computed before validation but
	 * only used after the range checks pass.
	 */
	public boolean TakeOutOneCard(int CardNumber_noshape, int CardSymbol){
		boolean result = false;
		int CardNumber = CardNumber_noshape + (CardSymbol-1)*13;
		if( (CardNumber_noshape>=0) && (CardNumber_noshape < 13) && (CardSymbol>=1) && (CardSymbol <= 4)){
			if(numCards[CardNumber] > 0){
				numCards[CardNumber] -= 1;
				result = true;
			}
		}		
		return result;
	}

	/**
	 * There is no upper bound, so counts can exceed the deck count.
	 */
	public boolean PutInOneCard(int CardNumber){
		boolean result=true;
		if((CardNumber>=0) && (CardNumber < 52)){
			numCards[CardNumber] += 1;			
		}
		else{
			result=false;
		}
		
		return result;
	}
	public boolean PutInOneCard(int CardNumber_noshape, int CardSymbol){
		boolean result=true;
		int CardNumber = CardNumber_noshape + (CardSymbol-1)*13;
		if( (CardNumber_noshape>=0) && (CardNumber_noshape < 13) && (CardSymbol>=1) && (CardSymbol <= 4)){
			numCards[CardNumber] += 1;			
		}
		else{
			result=false;
		}
		
		return result;
	}
	/**
	 * Returns -1 for an out-of-range index; negative counts read as 0.
	 */
	public int GetNumCard(int CardNumber){
		int output;
		if((CardNumber>=0) && (CardNumber < 52)){
			if(numCards[CardNumber] <= 0){
				output = 0;
			}
			else{
				output = numCards[CardNumber];
			}
		}
		else{
			output = -1;
		}
		
		return output;
	}
	public int GetNumCard(int CardNumber_noshape, int CardSymbol){
		int output;
		int CardNumber = CardNumber_noshape + (CardSymbol-1)*13;
		if( (CardNumber_noshape>=0) && (CardNumber_noshape < 13) && (CardSymbol>=1) && (CardSymbol <= 4)){
			if(numCards[CardNumber] <= 0){
				output = 0;
			}
			else{
				output = numCards[CardNumber];
			}
		}
		else{
			output = -1;
		}
		
		return output;
	}
}
