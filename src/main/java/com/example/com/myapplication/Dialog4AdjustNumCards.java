package com.example.com.myapplication;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.widget.EditText;

/**
 * Asks for a number of cards. OK hands "input" and "tag" to the target fragment and tells the
 * listener; Cancel clears the input and tells the listener. The hosting activity is the listener.
 */
public class Dialog4AdjustNumCards extends DialogFragment {
    String input = "";
    EditText edittext_input;
    Dialog4AdjustNumCards$NoticeDialogListener mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mListener = (Dialog4AdjustNumCards$NoticeDialogListener) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        edittext_input = new EditText(getActivity());
        edittext_input.setInputType(InputType.TYPE_CLASS_NUMBER);
        return new AlertDialog.Builder(getActivity())
                .setView(edittext_input)
                .setPositiveButton(android.R.string.ok, new Dialog4AdjustNumCards$2(this))
                .setNegativeButton(android.R.string.cancel, new Dialog4AdjustNumCards$1(this))
                .create();
    }
}
