package com.example.com.myapplication;

import android.support.v4.app.DialogFragment;

/**
 * Implemented by whatever reacts to the dialog's buttons. Each call passes the dialog itself.
 */
public interface Dialog4AdjustNumCards$NoticeDialogListener {
    void onDialogNegativeClick(DialogFragment dialogFragment);

    void onDialogPositiveClick(DialogFragment dialogFragment);
}
