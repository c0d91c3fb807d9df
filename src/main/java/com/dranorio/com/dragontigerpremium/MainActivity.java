/*
 * Tracks the cards dealt from a Dragon Tiger shoe, shows how many of each rank remain in the
 * selected suit, and shows expected values that a DragonTiger object computes. onCreate starts a
 * license check and creates the DragonTiger. It calls loadPref, shows a logo layout and registers
 * push receivers. Two seconds later it calls loadPref again, which sets the themed layout, rebinds
 * every view field and copies the settings into the DragonTiger. Card buttons go through
 * TakeOutOneCard, which logs each accepted card in CardMemory and CardSymbolMemory so that the
 * back button can undo it. After each click, showNumCards redraws the counts for the current
 * CardSymbol.
 */
package com.dranorio.com.dragontigerpremium;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.arellomobile.android.push.BasePushMessageReceiver;
import com.arellomobile.android.push.PushManager;
import com.arellomobile.android.push.utils.RegisterBroadcastReceiver;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

public class MainActivity extends FragmentActivity {
	/**
	 * Encoded public key passed to LicenseChecker in initLicence, where the licensing library uses
	 * it to check license responses.
	 */
	private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
	// placeholder salt for the license obfuscator
	private static final byte[] SALT = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

	// Cached pointers to the TextViews
	TextView text_numA = null;
	TextView text_num2 = null;
	TextView text_num3 = null;
	TextView text_num4 = null;
	TextView text_num5 = null;
	TextView text_num6 = null;
	TextView text_num7 = null;
	TextView text_num8 = null;
	TextView text_num9 = null;
	TextView text_num10 = null;	
	TextView text_numJ = null;
	TextView text_numQ = null;
	TextView text_numK = null;

	/**
	 * Output views for the expected value of each bet; ShowWinRate fills them and
	 * EmptyWinRateTextView clears them.
	 */
	TextView text_dragonwin = null;
	TextView text_tigerwin = null;
	TextView text_tiewin = null;
	TextView text_evenoddwin = null;
	TextView text_bigsmallwin = null;
	TextView text_optimalwin = null;
	TextView text_blackredwin = null;
	TextView text_shapewin = null;
	TextView text_playerwinrate;

	// Button Pointers
	Button button_A = null;
	Button button_2 = null;
	Button button_3 = null;
	Button button_4 = null;
	Button button_5 = null;
	Button button_6 = null;
	Button button_7 = null;
	Button button_8 = null;
	Button button_9 = null;
	Button button_10 = null;
	Button button_J = null;
	Button button_Q = null;
	Button button_K = null;
		
	// Button Pointers
	Button button_reset = null;
	Button button_setting = null;
	Button button_back = null;
	Button button_computeWin = null;

	// ToggleButtons
	ToggleButton tbutton_heart = null;
	ToggleButton tbutton_clover = null;
	ToggleButton tbutton_diamond = null;
	ToggleButton tbutton_spade = null;

	// the class doing the game calculations.
	DragonTiger dragontiger;
	// selected suit: 1 spade, 2 heart, 3 clover, 4 diamond
	int CardSymbol = 1;
	
	boolean flag_dialog = false;

    /**
     * Set in initLicence; the checker reports its decision to this callback.
     */
    private LicenseCheckerCallback mLicenseCheckerCallback;
    private LicenseChecker mChecker;
    final int DIALOG_REQUEST_CODE = 1;
	
	// the maximum of card memory
	public static final int CardMemorySize = 1000;
	// time machine: to store the cut cards and cut card symbols
	int[] CardMemory;
	/**
	 * Parallel to CardMemory: slot k holds the suit (1 to 4) of the card whose rank index is in
	 * CardMemory[k], and both arrays are indexed by cardMemoryPointer.
	 */
	int[] CardSymbolMemory;
	// pointing to the next element to be filled of the memory
	int cardMemoryPointer;
	
	// for pair game
	int PairGameOnOff = 1;
	// for big-small game
	int BigSmallGameOnOff = 1;
	/**
	 * Set by loadPref to match the layout's background, and used by showNumCardsColor for every
	 * count that is not highlighted.
	 */
	int TextViewDefaultColor = Color.BLACK;
	/**
	 * Only value 2 makes setToggleButtonState swap the card button images to the selected suit.
	 */
	int CurrentDisplay = 1; // 1: calculator, 2: casino
	/**
	 * Style 1 prints the raw expectation with three decimals; style 2 multiplies it by 50 and
	 * prints one decimal with a percent sign, so 0.962 becomes "48.1%".
	 */
	int DisplayStyle = 1; //1: float , 2: percentage

	private AlphaAnimation buttonClick = new AlphaAnimation(1.0F, 0.8F);
	
	// which side games are played
	int isPlayBlackRed = 1;
	/**
	 * These play flags come from preferences in loadPref; a 0 makes ShowWinRate blank that side
	 * bet's text and zero its expectation before the best bet is chosen.
	 */
	int isPlayEvenOdd = 1;
	int isPlayBigSmall = 1;
	int isPlayShape = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// If the checker answers dontAllow, MyLicenseCheckerCallback finishes this activity.
		initLicence();
		
		// Load preferences from xml files
		PreferenceManager.setDefaultValues(this, R.xml.preference, true);

		// Create listeners
		initOnTouchListener();

		// Must exist before loadPref, which writes the deck count and odds into it and calls
		// showNumCards.
		dragontiger = new DragonTiger();
		// This first loadPref binds views in the themed layout, but the logo layout set next
		// replaces it on screen. The fields keep pointing at the replaced views until the timer's
		// loadPref rebinds them.
		loadPref();

        setContentView(R.layout.logo);
		initAdView();
		
		registerReceivers();
		PushManager pushManager = PushManager.getInstance(this);

		//Start push manager
		try {
			// Any startup exception is swallowed, so the activity still opens without push.
			pushManager.onStartup(this);
		}
		catch(Exception e) {
		}

		//Register for push!
		pushManager.registerForPushNotifications();

		// Shows a toast for any push event extra on the launching intent, then strips that extra.
		checkMessage(getIntent());
		
		// The memory arrays must exist before resetDeck sets the pointer to 0 and before any card
		// is taken.
		initCardMemory();
		
		resetDeck();
		showNumCards();
		
		// after the logo is shown, switch to the selected layout
        new CountDownTimer(2*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
            	// After two seconds this reloads the preferences, which swaps the logo for the
            	// themed layout and rebinds every view field.
            	loadPref();
            }
         }.start();
        
	}
	/**
	 * Null-tolerant, so layouts that lack some views, such as J, Q or K counts, can still be
	 * updated through it.
	 */
	public void viewTextview(TextView tv, String target) {
		if (tv != null)
		{	
			tv.setText(target);
			
		}
	}
	public void setOneToggleButton(ToggleButton tb, boolean flag) {
		if(tb != null)
		tb.setChecked(flag);
	}
	
	// onTouchListener
	public View.OnTouchListener myOnTouchListener;
	// initialize
	public void initOnTouchListener() {
		// Returning true marks every touch as handled, so the count TextViews this is attached to
		// do not pass touches on.
		myOnTouchListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getId();
		        return true;
			}
		};
	}

	public void initButton() {
	}

	/**
	 * Derives CardSymbol from the checked toggle, testing heart, clover, diamond and then spade,
	 * so a later checked toggle wins: with heart and diamond both checked the result is 4. If none
	 * is checked it stays at 1. setToggleButtonState then makes the toggles agree with that one
	 * value.
	 */
	public void initToggleButton() {
		CardSymbol = 1;
		
		// When a toggle from an earlier layout exists, its checked state is moved to the same
		// toggle in the current layout, so the suit survives a layout switch.
		tbutton_heart = initOneToggleButton(tbutton_heart, R.id.button_Heart);
		if ((tbutton_heart != null) && (tbutton_heart.isChecked()))
		{
			CardSymbol = 2;
		}

		tbutton_clover = initOneToggleButton(tbutton_clover, R.id.button_Clover);
		if ((tbutton_clover != null) && (tbutton_clover.isChecked()))
		{
			CardSymbol = 3;
		}
		
		tbutton_diamond = initOneToggleButton(tbutton_diamond, R.id.button_Diamond);
		if ((tbutton_diamond != null) && (tbutton_diamond.isChecked()))
		{
			CardSymbol = 4;
		}
		
		tbutton_spade = initOneToggleButton(tbutton_spade, R.id.button_Spade);
		if ((tbutton_spade != null) && (tbutton_spade.isChecked()))
		{
			CardSymbol = 1;
		}
		setToggleButtonState();
		
	}
	// text Views
	public void initTextView() {
		
		// Each call binds the view of that id in the current layout and copies the old view's text
		// into it, so counts survive a layout switch.
		text_numA = initOneTextView(text_numA, R.id.text_numA);
		text_num2 = initOneTextView(text_num2, R.id.text_num2);
		text_num3 = initOneTextView(text_num3, R.id.text_num3);
		text_num4 = initOneTextView(text_num4, R.id.text_num4);
		text_num5 = initOneTextView(text_num5, R.id.text_num5);
		text_num6 = initOneTextView(text_num6, R.id.text_num6);
		text_num7 = initOneTextView(text_num7, R.id.text_num7);
		
		text_num8 = initOneTextView(text_num8, R.id.text_num8);
		text_num9 = initOneTextView(text_num9, R.id.text_num9);
		text_num10 = initOneTextView(text_num10, R.id.text_num10);
		text_numJ = initOneTextView(text_numJ, R.id.text_numJ);
		text_numQ = initOneTextView(text_numQ, R.id.text_numQ);
		text_numK = initOneTextView(text_numK, R.id.text_numK);
		
		// Rank counts get the touch-consuming listener from initOneTouchListener.
		setOnTouchListener4TextView(text_numA);
		setOnTouchListener4TextView(text_num2);
		setOnTouchListener4TextView(text_num3);
		setOnTouchListener4TextView(text_num4);
		setOnTouchListener4TextView(text_num5);
		setOnTouchListener4TextView(text_num6);
		setOnTouchListener4TextView(text_num7);
		
		setOnTouchListener4TextView(text_num8);
		setOnTouchListener4TextView(text_num9);
		setOnTouchListener4TextView(text_num10);
		setOnTouchListener4TextView(text_numJ);
		setOnTouchListener4TextView(text_numQ);
		setOnTouchListener4TextView(text_numK);
		
		// The win views are bound the same way, so shown expectations also carry over.
		text_dragonwin = initOneTextView(text_dragonwin, R.id.text_DragonWin);
		text_tiewin = initOneTextView(text_tiewin, R.id.text_TieWin);
		text_tigerwin = initOneTextView(text_tigerwin, R.id.text_TigerWin);
		text_evenoddwin = initOneTextView(text_evenoddwin, R.id.text_EvenOddWin);
		text_bigsmallwin = initOneTextView(text_bigsmallwin, R.id.text_BigSmallWin);
		text_optimalwin = initOneTextView(text_optimalwin, R.id.text_OptimalWin);
		text_blackredwin = initOneTextView(text_blackredwin, R.id.text_BlackRedWin);
		text_shapewin = initOneTextView(text_shapewin, R.id.text_ShapeWin);
	}

	public void setOnTouchListener4TextView(TextView tv) {
		if (tv != null) {
			tv.setOnTouchListener(myOnTouchListener);
		}
	}
	
	// gadget
	public void setToggleButtonState() {
		// All four toggles are derived from CardSymbol, which is always 1 to 4 here, so exactly
		// one bound toggle ends up checked.
		setOneToggleButton(tbutton_spade, CardSymbol == 1);
		setOneToggleButton(tbutton_heart, CardSymbol == 2);
		setOneToggleButton(tbutton_clover, CardSymbol == 3);
			
		setOneToggleButton(tbutton_diamond, CardSymbol == 4);
		
		// Only the casino layout has card ImageButtons whose images follow the suit.
		if (CurrentDisplay == 2)
			setCardButtonBackground();
		showNumCards();
	}

	/**
	 * Picks one of four drawable sets by CardSymbol; any other value leaves the images unchanged.
	 */
	public void setCardButtonBackground() {
		if (CardSymbol ==1)
		{
			ChangeOneButtonBackground(R.id.button_A , R.drawable.selector_a_spade);
			ChangeOneButtonBackground(R.id.button_2 , R.drawable.selector_2_spade);
			ChangeOneButtonBackground(R.id.button_3 , R.drawable.selector_3_spade);
			ChangeOneButtonBackground(R.id.button_4 , R.drawable.selector_4_spade);
			ChangeOneButtonBackground(R.id.button_5 , R.drawable.selector_5_spade);
			ChangeOneButtonBackground(R.id.button_6 , R.drawable.selector_6_spade);
			ChangeOneButtonBackground(R.id.button_7 , R.drawable.selector_7_spade);
			
			ChangeOneButtonBackground(R.id.button_8 , R.drawable.selector_8_spade);
			ChangeOneButtonBackground(R.id.button_9 , R.drawable.selector_9_spade);
			ChangeOneButtonBackground(R.id.button_10 , R.drawable.selector_10_spade);
			ChangeOneButtonBackground(R.id.button_J , R.drawable.selector_j_spade);
			ChangeOneButtonBackground(R.id.button_Q , R.drawable.selector_q_spade);
			ChangeOneButtonBackground(R.id.button_K , R.drawable.selector_k_spade);
		}
		else if (CardSymbol ==2)
		{
			ChangeOneButtonBackground(R.id.button_A , R.drawable.selector_a_heart);
			ChangeOneButtonBackground(R.id.button_2 , R.drawable.selector_2_heart);
			ChangeOneButtonBackground(R.id.button_3 , R.drawable.selector_3_heart);
			ChangeOneButtonBackground(R.id.button_4 , R.drawable.selector_4_heart);
			ChangeOneButtonBackground(R.id.button_5 , R.drawable.selector_5_heart);
			ChangeOneButtonBackground(R.id.button_6 , R.drawable.selector_6_heart);
			ChangeOneButtonBackground(R.id.button_7 , R.drawable.selector_7_heart);
					
			ChangeOneButtonBackground(R.id.button_8 , R.drawable.selector_8_heart);
			ChangeOneButtonBackground(R.id.button_9 , R.drawable.selector_9_heart);
			ChangeOneButtonBackground(R.id.button_10 , R.drawable.selector_10_heart);
			ChangeOneButtonBackground(R.id.button_J , R.drawable.selector_j_heart);
			ChangeOneButtonBackground(R.id.button_Q , R.drawable.selector_q_heart);
			ChangeOneButtonBackground(R.id.button_K , R.drawable.selector_k_heart);
		}
		else if (CardSymbol ==3)
		{
			ChangeOneButtonBackground(R.id.button_A , R.drawable.selector_a_clover);
			ChangeOneButtonBackground(R.id.button_2 , R.drawable.selector_2_clover);
			ChangeOneButtonBackground(R.id.button_3 , R.drawable.selector_3_clover);
			ChangeOneButtonBackground(R.id.button_4 , R.drawable.selector_4_clover);
			ChangeOneButtonBackground(R.id.button_5 , R.drawable.selector_5_clover);
			ChangeOneButtonBackground(R.id.button_6 , R.drawable.selector_6_clover);
			ChangeOneButtonBackground(R.id.button_7 , R.drawable.selector_7_clover);
		
			ChangeOneButtonBackground(R.id.button_8 , R.drawable.selector_8_clover);
			ChangeOneButtonBackground(R.id.button_9 , R.drawable.selector_9_clover);
			ChangeOneButtonBackground(R.id.button_10 , R.drawable.selector_10_clover);
			ChangeOneButtonBackground(R.id.button_J , R.drawable.selector_j_clover);
			ChangeOneButtonBackground(R.id.button_Q , R.drawable.selector_q_clover);
			ChangeOneButtonBackground(R.id.button_K , R.drawable.selector_k_clover);
		}
		else if (CardSymbol ==4)
		{
			ChangeOneButtonBackground(R.id.button_A , R.drawable.selector_a_diamond);
			ChangeOneButtonBackground(R.id.button_2 , R.drawable.selector_2_diamond);
			ChangeOneButtonBackground(R.id.button_3 , R.drawable.selector_3_diamond);
			ChangeOneButtonBackground(R.id.button_4 , R.drawable.selector_4_diamond);
			ChangeOneButtonBackground(R.id.button_5 , R.drawable.selector_5_diamond);
			ChangeOneButtonBackground(R.id.button_6 , R.drawable.selector_6_diamond);
			ChangeOneButtonBackground(R.id.button_7 , R.drawable.selector_7_diamond);
			
			ChangeOneButtonBackground(R.id.button_8 , R.drawable.selector_8_diamond);
			ChangeOneButtonBackground(R.id.button_9 , R.drawable.selector_9_diamond);
			ChangeOneButtonBackground(R.id.button_10 , R.drawable.selector_10_diamond);
			ChangeOneButtonBackground(R.id.button_J , R.drawable.selector_j_diamond);
			ChangeOneButtonBackground(R.id.button_Q , R.drawable.selector_q_diamond);
			ChangeOneButtonBackground(R.id.button_K , R.drawable.selector_k_diamond);
		}
	}
	
	/**
	 * The view is cast to ImageButton, so these ids must be ImageButtons in the current layout; an
	 * id the layout lacks gives null and is skipped.
	 */
	public void ChangeOneButtonBackground(int button_id, int background_id) {
		ImageButton bt;
		bt = (ImageButton)findViewById(button_id);
		if (bt != null)
		{
			bt.setImageResource(background_id);
		}
	}
	/**
	 * Layout click handler for the suit toggles; ids other than the four leave CardSymbol as it
	 * was but still resynchronise the toggles.
	 */
	public void onToggle(View v) {
        switch (v.getId()) {
        case R.id.button_Spade:
        	CardSymbol = 1;
        	break;
        case R.id.button_Heart:
        	CardSymbol = 2;
        	break;
        case R.id.button_Clover:
        	CardSymbol = 3;
        	break;
        case R.id.button_Diamond:
        	CardSymbol = 4;
        	break;
        }
        
        // The resync is needed because a ToggleButton flips itself when tapped: tapping the
        // already checked spade unchecks it, and this call checks it again.
        setToggleButtonState();
		SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		String ui_string = mySharedPreferences.getString("list_preference_theme", "");

		if( ui_string.equals("Casino"))
		{
		}
		else
		{
		}
        
	}
	// when button is pressed
	public void onClick(View v) {
		// Rank buttons map A to 0, 2 to 1 and so on up to K at 12; DragonTiger, CardMemory and
		// showNumCards all use this same index.
		switch (v.getId()) {
		case R.id.button_A:
			TakeOutOneCard(0);
			break;
        case R.id.button_2:
        	TakeOutOneCard(1);
			break;
        case R.id.button_3:
        	TakeOutOneCard(2);
			break;
        case R.id.button_4:
        	TakeOutOneCard(3);
			break;
        case R.id.button_5:
        	TakeOutOneCard(4);
			break;
        case R.id.button_6:
        	TakeOutOneCard(5);
			break;
        case R.id.button_7:
        	TakeOutOneCard(6);
			break;
        case R.id.button_8:
        	TakeOutOneCard(7);
			break;
        case R.id.button_9:
        	TakeOutOneCard(8);
			break;
        case R.id.button_10:
        	TakeOutOneCard(9);
			break;
        case R.id.button_J:
        	TakeOutOneCard(10);
			break;
        case R.id.button_Q:
        	TakeOutOneCard(11);
			break;
        case R.id.button_K:
        	TakeOutOneCard(12);
			break;
        case R.id.button_back:
        	CardMemoryBack();
			break;
        case R.id.button_reset:
        	resetDeck();
			break;
        case R.id.button_setting:
        	// Opens the preference screen; onActivityResult reloads every setting when it returns.
        	Intent intent = new Intent();

			//  open the preference screen
            intent.setClass(MainActivity.this, com.dranorio.com.dragontigerpremium.SetPreferenceActivity.class);
            startActivityForResult(intent, 0);
			break;
        case R.id.button_compute:
        	// GetRate fills the expectation and choice fields that ShowWinRate reads.
        	dragontiger.GetRate();
        	ShowWinRate();
			break;
        }
        // Runs after every click, including ids not matched above, so counts and the highlight
        // follow each take, undo or reset.
        showNumCards();
    }
	
	// Take out a card
	public void TakeOutOneCard(int i) {
		// Only cards that DragonTiger accepts are recorded, so a refused take leaves the memory
		// unchanged.
		if (dragontiger.TakeOutOneCard(i, CardSymbol)) {
			// Once all CardMemorySize slots are used, the pointer is pinned to the last slot, so
			// each newer card overwrites slot 999 and undo restores that card, not the one it
			// replaced.
			if(cardMemoryPointer >= CardMemorySize)
				cardMemoryPointer = CardMemorySize - 1;		
			CardMemory[cardMemoryPointer] = i;
			CardSymbolMemory[cardMemoryPointer] = CardSymbol;
			cardMemoryPointer ++;
		}
	}
	
	// back to the state 
	public void CardMemoryBack() {
		// Undo does nothing when the memory is empty.
		if(cardMemoryPointer > 0) {
			cardMemoryPointer --;
			// Returns exactly the rank index and suit that were taken, so the deck and the memory
			// stay in step.
			dragontiger.PutInOneCard(CardMemory[cardMemoryPointer], CardSymbolMemory[cardMemoryPointer]);
		}		
	}
	
	// reset
	public void resetDeck() {
		// The old array contents remain, but a pointer of 0 makes them unreachable and turns off
		// the last-card highlight.
		dragontiger.ResetDeck();
		EmptyWinRateTextView();
		cardMemoryPointer = 0;
	}

	// ads
	public void initAdView() {
		
	}
	
	// View Text View
    public ToggleButton initOneToggleButton(ToggleButton tb, int id)
    {
    	// With an earlier toggle, its checked state is copied to the toggle of the same id in the
    	// current layout. Otherwise the new toggle is returned as found, which may be null.
    	ToggleButton tb1;
		if (tb != null)
		{
			boolean btemp = tb.isChecked();
			tb1 = (ToggleButton)findViewById(id);
			tb1.setChecked(btemp);
			return tb1;
		}
		else
		{
			tb1 = (ToggleButton)findViewById(id);
			return tb1;
		}
    }
    
    public TextView initOneTextView(TextView tv, int id)
    {
    	// Returns null when the current layout has no view with this id; callers go through
    	// null-checking helpers.
    	TextView tv1;
		if (tv != null)
		{
			String temp = tv.getText().toString();
			tv1 = (TextView)findViewById(id);
			viewTextview(tv1, temp);
		}
		else
			tv1 = (TextView)findViewById(id);
		return tv1;
    }

	public Button initOneButton(Button bt, int id)
    {
		Button bt1;
		bt1 = (Button)findViewById(id);
    	return bt1;
    }
	
	/**
	 * Null-safe through viewTextview, so it works even before initTextView has bound anything.
	 */
	public void EmptyWinRateTextView()
	{
		viewTextview(text_dragonwin, "");
		viewTextview(text_tigerwin, "");
		viewTextview(text_bigsmallwin, "");
		viewTextview(text_evenoddwin, "");
		viewTextview(text_tiewin, "");
		viewTextview(text_optimalwin, "");
		viewTextview(text_blackredwin, "");
		viewTextview(text_shapewin, "");
		viewTextview(text_optimalwin, "");
	}
	// show the rates of the games
	public void ShowWinRate() {
		
		// GameArray entries 0 to 2 are paired with the dragon, tiger and tie values; the other
		// arrays are indexed by choice fields that DragonTiger sets.
		String[] BlackRedArray = getResources().getStringArray(R.array.BlackRedList); 
		String[] BigSmallArray = getResources().getStringArray(R.array.BigSmallList);
		String[] EvenOddArray = getResources().getStringArray(R.array.EvenOddList);
		String[] ShapeArray = getResources().getStringArray(R.array.ShapeList);
		String[] GameArray = getResources().getStringArray(R.array.GameList);
		
		// Slots are 0 dragon, 1 tiger, 2 tie, 3 even/odd, 4 big/small, 5 black/red and 6 shape, in
		// the same order as exparray below, so maxindex selects the matching text.
		String[] OptimalText = new String[7];
		if (DisplayStyle == 1)
		{
		OptimalText[0] = String.format("%.3f, %s", dragontiger.dragon_win_exp, GameArray[0]);
		OptimalText[1] = String.format("%.3f, %s", dragontiger.tiger_win_exp, GameArray[1]);
		OptimalText[2] = String.format("%.3f, %s", dragontiger.tie_exp, GameArray[2]);
		OptimalText[3] = String.format("%.3f, %s", dragontiger.evenodd_exp, EvenOddArray[dragontiger.even_or_odd]);
		OptimalText[4] = String.format("%.3f, %s", dragontiger.bigsmall_exp, BigSmallArray[dragontiger.big_or_small]);
		OptimalText[5] = String.format("%.3f, %s", dragontiger.blackred_exp, BlackRedArray[dragontiger.black_or_red]);
		OptimalText[6] = String.format("%.3f, %s", dragontiger.shape_win_exp,  ShapeArray[dragontiger.which_shape]);
		}
		else if (DisplayStyle == 2)
		{
			// Example: a dragon expectation of 1.04 becomes "52.0%, " followed by the dragon
			// label.
			OptimalText[0] = String.format("%.1f%s, %s", dragontiger.dragon_win_exp*50, "%", GameArray[0]);
			OptimalText[1] = String.format("%.1f%s, %s", dragontiger.tiger_win_exp*50, "%", GameArray[1]);
			OptimalText[2] = String.format("%.1f%s, %s", dragontiger.tie_exp*50, "%", GameArray[2]);
			OptimalText[3] = String.format("%.1f%s, %s", dragontiger.evenodd_exp*50, "%", EvenOddArray[dragontiger.even_or_odd]);
			OptimalText[4] = String.format("%.1f%s, %s", dragontiger.bigsmall_exp*50, "%", BigSmallArray[dragontiger.big_or_small]);
			OptimalText[5] = String.format("%.1f%s, %s", dragontiger.blackred_exp*50, "%", BlackRedArray[dragontiger.black_or_red]);
			OptimalText[6] = String.format("%.1f%s, %s", dragontiger.shape_win_exp*50, "%",  ShapeArray[dragontiger.which_shape]);
		}
		
		// Disabled side bets are zeroed in dragontiger itself as well as blanked here, so the
		// search below can never pick them.
		if(isPlayBlackRed==0) {
			dragontiger.blackred_exp = 0;
			OptimalText[5] = "";
		}
		if(isPlayBigSmall==0) {
			dragontiger.bigsmall_exp = 0;
			OptimalText[4] = "";
		}
		if(isPlayEvenOdd==0) {
			dragontiger.evenodd_exp = 0;
			OptimalText[3] = "";
		}
		if(isPlayShape==0) {
			dragontiger.shape_win_exp = 0;	
			OptimalText[6] = "";
		}
		
		// Unlike viewTextview, these calls need the views to be bound in the current layout.
		text_evenoddwin.setText(OptimalText[3]);
		text_bigsmallwin.setText(OptimalText[4]);
		
		text_blackredwin.setText(OptimalText[5]);
		
		text_shapewin.setText(OptimalText[6]);
		
		

		// The main bets are shown without labels; only the best-bet text carries one.
		if (DisplayStyle == 1)
		{
		text_dragonwin.setText(String.format("%.3f", dragontiger.dragon_win_exp));
		text_tigerwin.setText(String.format("%.3f", dragontiger.tiger_win_exp));
		text_tiewin.setText(String.format("%.3f", dragontiger.tie_exp));
		}
		else if (DisplayStyle == 2)
		{
			text_dragonwin.setText(String.format("%.1f%s", dragontiger.dragon_win_exp*50, "%"));
			text_tigerwin.setText(String.format("%.1f%s", dragontiger.tiger_win_exp*50, "%"));
			text_tiewin.setText(String.format("%.1f%s", dragontiger.tie_exp*50, "%"));	
		}
		
		double[] exparray = new double[7];
		exparray[0] = dragontiger.dragon_win_exp;
		exparray[1] = dragontiger.tiger_win_exp;
		exparray[2] = dragontiger.tie_exp;
		exparray[3] = dragontiger.evenodd_exp;
		exparray[4] = dragontiger.bigsmall_exp;
		exparray[5] = dragontiger.blackred_exp;
		exparray[6] = dragontiger.shape_win_exp;
		// maxvalue starts at 0, so only a positive expectation can be chosen, and a strict > keeps
		// the first of equal values. If none is positive, index 0 (dragon) is shown. Example:
		// {0.96, 0.96, 0.5, 1.02, 0, 0, 0} gives index 3, the even/odd text.
		double maxvalue = 0;
		int maxindex = 0;
		for (int i = 0; i < 7; i++)
		{
			if (exparray[i] > maxvalue)
			{
				maxvalue = exparray[i];
				maxindex = i;
			}
		}
		viewTextview(text_optimalwin, OptimalText[maxindex]);
	}
	
	public void showNumCards()
	{	
		// Each count is for the selected suit only, keyed by the same 0 to 12 rank index.
		viewTextview(text_numA, String.valueOf(dragontiger.GetNumCard(0, CardSymbol)));
		viewTextview(text_num2, String.valueOf(dragontiger.GetNumCard(1, CardSymbol)));
		viewTextview(text_num3, String.valueOf(dragontiger.GetNumCard(2, CardSymbol)));
		viewTextview(text_num4, String.valueOf(dragontiger.GetNumCard(3, CardSymbol)));
		viewTextview(text_num5, String.valueOf(dragontiger.GetNumCard(4, CardSymbol)));
		viewTextview(text_num6, String.valueOf(dragontiger.GetNumCard(5, CardSymbol)));
		viewTextview(text_num7, String.valueOf(dragontiger.GetNumCard(6, CardSymbol)));
		
		viewTextview(text_num8, String.valueOf(dragontiger.GetNumCard(7, CardSymbol)));
		viewTextview(text_num9, String.valueOf(dragontiger.GetNumCard(8, CardSymbol)));
		viewTextview(text_num10, String.valueOf(dragontiger.GetNumCard(9, CardSymbol)));
		viewTextview(text_numJ, String.valueOf(dragontiger.GetNumCard(10, CardSymbol)));
		viewTextview(text_numQ, String.valueOf(dragontiger.GetNumCard(11, CardSymbol)));
		viewTextview(text_numK, String.valueOf(dragontiger.GetNumCard(12, CardSymbol)));
		
		// layouts without J, Q and K count them under 10
		if ((text_numJ == null) && (text_numQ == null) && (text_numK == null)) {
			// Example: 3 tens, 2 jacks, 4 queens and 1 king left in the suit shows 10 in the ten
			// slot.
			viewTextview(text_num10, String.valueOf(dragontiger.GetNumCard(9, CardSymbol) + dragontiger.GetNumCard(10, CardSymbol) + dragontiger.GetNumCard(11, CardSymbol) + dragontiger.GetNumCard(12, CardSymbol)));
		}
		
		showNumCardsColor();
	}
	
	public void showNumCardsColor()
	{
		{
			// Every count is reset to the layout default first, so only the newest card can stay
			// red.
			SetOneTextViewColor(text_numA, TextViewDefaultColor);
			SetOneTextViewColor(text_num2, TextViewDefaultColor);
			SetOneTextViewColor(text_num3, TextViewDefaultColor);
			SetOneTextViewColor(text_num4, TextViewDefaultColor);
			SetOneTextViewColor(text_num5, TextViewDefaultColor);
			SetOneTextViewColor(text_num6, TextViewDefaultColor);
			SetOneTextViewColor(text_num7, TextViewDefaultColor);
			
			SetOneTextViewColor(text_num8, TextViewDefaultColor);
			SetOneTextViewColor(text_num9, TextViewDefaultColor);
			SetOneTextViewColor(text_num10, TextViewDefaultColor);
			SetOneTextViewColor(text_numJ, TextViewDefaultColor);
			SetOneTextViewColor(text_numQ, TextViewDefaultColor);
			SetOneTextViewColor(text_numK, TextViewDefaultColor);
			// highlight the last taken card if it is of the selected suit
			if (cardMemoryPointer > 0)
			{
				// Rank of the newest recorded card; in layouts without J, Q and K, face cards map
				// to the ten view, matching its combined count.
				int index = CardMemory[cardMemoryPointer-1];
				TextView tvtemp = null;
				switch (index)
				{
				case 0:
					tvtemp = text_numA;
					break;
				case 1:
					tvtemp = text_num2;
					break;
				case 2:
					tvtemp = text_num3;
					break;
				case 3:
					tvtemp = text_num4;
					break;
				case 4:
					tvtemp = text_num5;
					break;
				case 5:
					tvtemp = text_num6;
					break;
				case 6:
					tvtemp = text_num7;
					break;
				case 7:
					tvtemp = text_num8;
					break;
				case 8:
					tvtemp = text_num9;
					break;
				case 9:
					tvtemp = text_num10;
					break;
				case 10:
					if (text_numJ == null)
						tvtemp = text_num10;
					else
						tvtemp = text_numJ;
					break;
				case 11:
					if (text_numQ == null)
						tvtemp = text_num10;
					else
						tvtemp = text_numQ;
					break;
				case 12:
					if (text_numK == null)
						tvtemp = text_num10;
					else
						tvtemp = text_numK;
					break;
				}
				// Highlighted only when the card's suit is the one shown; tvtemp may be null for
				// an absent view, which SetOneTextViewColor ignores.
				if (CardSymbolMemory[cardMemoryPointer-1] == CardSymbol)
					SetOneTextViewColor(tvtemp, Color.RED);
			}
		}
	}
	
	public void SetOneTextViewColor(TextView tv, int color)
	{
		if (tv != null)
		{
			tv.setTextColor(color);
		}
	}
	
	public void initCardMemory()
	{
		// Fixed capacity of CardMemorySize entries; calling this again discards all history.
		CardMemory = new int[CardMemorySize];
		CardSymbolMemory = new int[CardMemorySize];
		cardMemoryPointer = 0;
	}
	//////////////////////////////////////// Preference /////////////////////////////////////////
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Reloads whatever the request or result code is; loadPref re-sets the layout and rebinds
		// views, carrying over the suit and the texts through the init helpers.
		loadPref();
	}
	
	 @Override
	 public void onResume() {
		super.onResume();
		// Paired with unregisterReceivers in onPause.
		registerReceivers();
	 }
	 
	 @Override
	 public void onPause() {
		super.onPause();
		unregisterReceivers();
	 }
	 
	 @Override
	 protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// setIntent is needed because resetIntentValues reads getIntent(), so the extras are
		// stripped from this new intent.
		setIntent(intent);
	
    	checkMessage(intent);
	 }
	 
	 public void registerReceivers() {
			// With this permission argument, only senders holding the package's C2D_MESSAGE
			// permission can deliver push messages here.
			IntentFilter intentFilter = new IntentFilter(getPackageName() + ".action.PUSH_MESSAGE_RECEIVE");
			
			registerReceiver(mReceiver, intentFilter, getPackageName() + ".permission.C2D_MESSAGE", null);
			
			registerReceiver(mBroadcastReceiver, new IntentFilter(getPackageName() + ".com.arellomobile.android.push.REGISTER_BROAD_CAST_ACTION"));
	 }

	 public void unregisterReceivers() {
		//Unregister receivers on pause
		try {
			unregisterReceiver(mReceiver);
		} catch (Exception e) {
			//pass through
		}
		
		try {
			unregisterReceiver(mBroadcastReceiver);
		} catch (Exception e) {
			//pass through
		}
	 }

	/**
	 * Registration results from the push library are reported through the same checkMessage
	 * toasts.
	 */
	BroadcastReceiver mBroadcastReceiver = new RegisterBroadcastReceiver() {
		@Override
		public void onRegisterActionReceive(Context context, Intent intent) {
			checkMessage(intent);
		}
	};
	
	//Receiver of push messages
	private BroadcastReceiver mReceiver = new BasePushMessageReceiver() {
		@Override
		protected void onMessageReceive(Intent intent) {
			// The payload is read from the "pw_data_json_string" extra and shown as is.
			showMessage("push message is " + intent.getExtras().getString("pw_data_json_string"));
		}
	};
	
	/**
	 * Only the first matching extra, in this fixed order, produces a toast.
	 */
	private void checkMessage(Intent intent) {
		if (null != intent) {
			if (intent.hasExtra("PUSH_RECEIVE_EVENT")) {
				showMessage("push message is " + intent.getExtras().getString("PUSH_RECEIVE_EVENT"));
			} else if (intent.hasExtra("REGISTER_EVENT")) {
				showMessage("register");
			} else if (intent.hasExtra("UNREGISTER_EVENT")) {
				showMessage("unregister");
			} else if (intent.hasExtra("REGISTER_ERROR_EVENT")) {
				showMessage("register error");
			} else if (intent.hasExtra("UNREGISTER_ERROR_EVENT")) {
				showMessage("unregister error");
			}
	
			// Removal acts on getIntent(), which is the same intent for the onCreate and
			// onNewIntent calls; for an intent from the registration receiver it strips the
			// activity's intent instead.
			resetIntentValues();
		}
	}

	/**
	* removes the first push event extra found in the main Activity intent
	*/
	private void resetIntentValues() {
		// Removes only the first extra found, in the same order that checkMessage tests them.
		Intent mainAppIntent = getIntent();

		if (mainAppIntent.hasExtra("PUSH_RECEIVE_EVENT")) {
			mainAppIntent.removeExtra("PUSH_RECEIVE_EVENT");
		} else if (mainAppIntent.hasExtra("REGISTER_EVENT")) {
			mainAppIntent.removeExtra("REGISTER_EVENT");
		} else if (mainAppIntent.hasExtra("UNREGISTER_EVENT")) {
			mainAppIntent.removeExtra("UNREGISTER_EVENT");
		} else if (mainAppIntent.hasExtra("REGISTER_ERROR_EVENT")) {
			mainAppIntent.removeExtra("REGISTER_ERROR_EVENT");
		} else if (mainAppIntent.hasExtra("UNREGISTER_ERROR_EVENT")) {
			mainAppIntent.removeExtra("UNREGISTER_ERROR_EVENT");
		}

		setIntent(mainAppIntent);
	}
	
	private void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
	
	void initLicence()
	{
		// Construct the LicenseCheckerCallback. The library calls this when done.
        mLicenseCheckerCallback = new MyLicenseCheckerCallback();
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
        // Construct the LicenseChecker with a policy.
        mChecker = new LicenseChecker(
            this, new ServerManagedPolicy(this,
                new AESObfuscator(SALT, getPackageName(), deviceId)),
            BASE64_PUBLIC_KEY);
        // The result arrives in MyLicenseCheckerCallback.
        mChecker.checkAccess(mLicenseCheckerCallback);
	}
	 
	 /**
	  * Only dontAllow acts, by finishing the activity; allow and applicationError do nothing.
	  */
	 private class MyLicenseCheckerCallback implements LicenseCheckerCallback {
	        @Override
	        public void allow(int reason) {  
	        }

	        @Override
	        public void dontAllow(int reason) {
	        	finish();
	        }

			@Override
			public void applicationError(int errorCode) {
			}
	}
	
	private void loadPref()
	{
		SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		String ui_string = mySharedPreferences.getString("list_preference_theme", "");

		// A theme other than these two names leaves the layout, default color and CurrentDisplay
		// as they were.
		if(ui_string.equals("Calculator"))
		{
			setContentView(R.layout.activity_main);
			TextViewDefaultColor = Color.BLACK;
			CurrentDisplay = 1;
		}
		else if( ui_string.equals("Casino"))
		{
			setContentView(R.layout.activity_casino);
			TextViewDefaultColor = Color.WHITE;
			CurrentDisplay = 2;
		}

		// Views must be rebound after setContentView and before showNumCards; initToggleButton
		// also runs setToggleButtonState.
		initTextView();
		initButton();
		initToggleButton();
		initAdView();
		
		showNumCards();
		
		// Integer.parseInt throws NumberFormatException on an empty string, so these list
		// preferences need integer values, which the defaults set in onCreate provide.
		int numdeck = Integer.parseInt(mySharedPreferences.getString("list_preference_numDeck", ""));
		dragontiger.setNumCards(numdeck);
			
		// Unlike the parseInt reads, odds go through getOdds, which recovers from bad input.
		dragontiger.dragontiger_odds = getOdds(mySharedPreferences, "preference_DragonWinOdds");
		
		dragontiger.tie_odds = getOdds(mySharedPreferences, "preference_TieOdds");
		dragontiger.even_odds = getOdds(mySharedPreferences, "preference_EvenOdds");
		dragontiger.odd_odds = getOdds(mySharedPreferences, "preference_OddOdds");
		
		dragontiger.big_odds = getOdds(mySharedPreferences, "preference_BigWinOdds");
		dragontiger.small_odds = getOdds(mySharedPreferences, "preference_SmallWinOdds");
			
		dragontiger.blackred_odds = getOdds(mySharedPreferences, "preference_BlackRedOdds");
		
		dragontiger.shape_odds = getOdds(mySharedPreferences, "preference_ShapeOdds");
		
		dragontiger.isEvenOddInclude7 = Integer.parseInt(mySharedPreferences.getString("list_preference_is7_evenoddgame", ""));
		dragontiger.isBigSmallInclude7 = Integer.parseInt(mySharedPreferences.getString("list_preference_is7_bigsmallgame", ""));
		dragontiger.isBlackRedInclude7 = Integer.parseInt(mySharedPreferences.getString("list_preference_is7_blackredgame", ""));
		dragontiger.isShapeInclude7 = Integer.parseInt(mySharedPreferences.getString("list_preference_is7_shapegame", ""));
	
		PairGameOnOff = Integer.parseInt(mySharedPreferences.getString("list_preference_pairgame", ""));
		BigSmallGameOnOff = Integer.parseInt(mySharedPreferences.getString("list_preference_bigsmallgame", ""));
		
		// Any value other than 1 or 2 leaves ShowWinRate's display branches unmatched.
		DisplayStyle = Integer.parseInt(mySharedPreferences.getString("list_preference_winrate", ""));
		
		// Reads the same key as BigSmallGameOnOff above.
		isPlayBigSmall = Integer.parseInt(mySharedPreferences.getString("list_preference_bigsmallgame", ""));
		isPlayBlackRed = Integer.parseInt(mySharedPreferences.getString("list_preference_blackredgame", ""));
		isPlayEvenOdd = Integer.parseInt(mySharedPreferences.getString("list_preference_evenoddgame", ""));
		isPlayShape = Integer.parseInt(mySharedPreferences.getString("list_preference_shapegame", ""));
		
	}
	
	/**
	 * On unparsable input such as "abc", the key is removed. setDefaultValues with readAgain set
	 * to true then writes the default from the preference XML only for keys that are unset, so the
	 * default comes back and is parsed again. A default that cannot be parsed would still throw.
	 */
	private float getOdds(SharedPreferences mySharedPreferences, String key)
	{
		try
		{
			return Float.parseFloat(mySharedPreferences.getString(key, ""));
		}
		catch(NumberFormatException e)
		{
			// An odds field left empty or not a number goes back to its default from the settings.
			mySharedPreferences.edit().remove(key).commit();
			PreferenceManager.setDefaultValues(this, R.xml.preference, true);
			return Float.parseFloat(mySharedPreferences.getString(key, ""));
		}
	}
}
