package com.example.com.myapplication;

import android.content.DialogInterface;
import android.content.Intent;

class Dialog4AdjustNumCards$2 implements DialogInterface.OnClickListener {
    final Dialog4AdjustNumCards this$0;

    Dialog4AdjustNumCards$2(Dialog4AdjustNumCards this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        this.this$0.input = this.this$0.edittext_input.getText().toString();
        Intent i = this.this$0.getActivity().getIntent();
        i.putExtra("input", this.this$0.input);
        i.putExtra("tag", this.this$0.getTag());
        this.this$0.getTargetFragment().onActivityResult(this.this$0.getTargetRequestCode(), 1, i);
        this.this$0.mListener.onDialogPositiveClick(this.this$0);
    }
}
