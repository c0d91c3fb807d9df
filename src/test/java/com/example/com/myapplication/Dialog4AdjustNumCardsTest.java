/*
 * Runs Dialog4AdjustNumCards inside DialogHost, which is both the button listener and, through its
 * Target fragment, the receiver of the result. show() opens the dialog for a rank, idles so the
 * dialog and its EditText exist, then types the text. press() clicks a button of the latest dialog
 * and idles so the handlers have run.
 */
package com.example.com.myapplication;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Dialog4AdjustNumCardsTest {
    private DialogHost host;

    private Dialog4AdjustNumCards show(int rank, String typed) {
        host = Robolectric.buildActivity(DialogHost.class).setup().get();
        Dialog4AdjustNumCards dialog = host.ask(rank);
        shadowOf(getMainLooper()).idle();
        // edittext_input is created in onCreateDialog, so it stays null until the idle above has
        // shown the dialog.
        dialog.edittext_input.setText(typed);
        return dialog;
    }

    private void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void okHandsInputAndTagToTargetAndListener() {
        Dialog4AdjustNumCards dialog = show(4, "17");
        press(DialogInterface.BUTTON_POSITIVE);
        // Request code 7 comes from DialogHost.ask and result code 1 is fixed in the dialog. The
        // tag is the rank passed in, as text.
        assertEquals(7, host.target.requestCode);
        assertEquals(1, host.target.resultCode);
        assertEquals("17", host.target.data.getStringExtra("input"));
        assertEquals("4", host.target.data.getStringExtra("tag"));
        assertEquals("17", dialog.input);
        assertEquals("positive", host.clicked);
    }

    @Test
    public void cancelClearsInputAndTellsListener() {
        Dialog4AdjustNumCards dialog = show(2, "5");
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("", dialog.input);
        // Cancel never calls the target fragment, so its data stays null.
        assertNull(host.target.data);
        assertEquals("negative", host.clicked);
    }
}
