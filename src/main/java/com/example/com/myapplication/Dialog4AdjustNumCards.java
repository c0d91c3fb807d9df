/*
 * Shows a number-only text box in an OK/Cancel alert and reports the answer two ways. On OK, the
 * typed text and this fragment's tag are added to the hosting activity's own intent, which goes to
 * the target fragment's onActivityResult with result code 1; then the listener is told. On Cancel,
 * only the listener hears. The host activity must implement NoticeDialogListener, and a target
 * fragment must be set before showing, or the cast or the OK handler fails.
 */
package com.example.com.myapplication;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.widget.EditText;

/**
 * Asks for a number of cards. OK hands "input" and "tag" to the target fragment and tells the
 * listener; Cancel clears the input and tells the listener. The hosting activity is the listener.
 */
public class Dialog4AdjustNumCards extends DialogFragment {
    public interface NoticeDialogListener {
        void onDialogNegativeClick(DialogFragment dialogFragment);

        void onDialogPositiveClick(DialogFragment dialogFragment);
    }

    String input = "";
    EditText edittext_input;
    NoticeDialogListener mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the activity does not implement
        // NoticeDialogListener.
        mListener = (NoticeDialogListener) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        edittext_input = new EditText(getActivity());
        edittext_input.setInputType(InputType.TYPE_CLASS_NUMBER);
        return new AlertDialog.Builder(getActivity())
                .setView(edittext_input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        input = edittext_input.getText().toString();
                        // The extras go onto the activity's existing intent rather than a fresh
                        // one, so they stay on it after the dialog closes.
                        Intent i = getActivity().getIntent();
                        i.putExtra("input", input);
                        // getTag() is the tag given to show, which tells the target which dialog
                        // answered.
                        i.putExtra("tag", getTag());
                        getTargetFragment().onActivityResult(getTargetRequestCode(), 1, i);
                        mListener.onDialogPositiveClick(Dialog4AdjustNumCards.this);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel resets input to empty, so a later read gets "" instead of an
                        // earlier answer.
                        input = "";
                        getDialog().cancel();
                        mListener.onDialogNegativeClick(Dialog4AdjustNumCards.this);
                    }
                })
                .create();
    }
}
