package com.example.com.myapplication;

import android.content.DialogInterface;

class Dialog4AdjustNumCards$1 implements DialogInterface.OnClickListener {
    final Dialog4AdjustNumCards this$0;

    Dialog4AdjustNumCards$1(Dialog4AdjustNumCards this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        this.this$0.input = "";
        this.this$0.getDialog().cancel();
        this.this$0.mListener.onDialogNegativeClick(this.this$0);
    }
}
