package com.example.com.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * The caller's part for Dialog4AdjustNumCards: an activity that listens to the dialog and a
 * fragment that is its target. Used by the dialog's test and by LibraryExample.
 */
public class DialogHost extends FragmentActivity implements Dialog4AdjustNumCards.NoticeDialogListener {
    public final Target target = new Target();
    public String clicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().add(target, "target").commit();
    }

    /** Shows the dialog for the rank with the given index. */
    public Dialog4AdjustNumCards ask(int rank) {
        Dialog4AdjustNumCards dialog = new Dialog4AdjustNumCards();
        dialog.setTargetFragment(target, 7);
        dialog.show(getSupportFragmentManager(), String.valueOf(rank));
        return dialog;
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialogFragment) {
        clicked = "positive";
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialogFragment) {
        clicked = "negative";
    }

    public static class Target extends Fragment {
        public int requestCode;
        public int resultCode;
        public Intent data;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
