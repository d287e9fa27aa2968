/*
 * Enables the submit button only while all three password fields are non-empty, rechecking every
 * field after each edit this watcher observes.
 */
package com.garrivex.boot;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
    final ModfiyMiMaActivity activity;

    PasswordTextWatcher(ModfiyMiMaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean t1;
        boolean t2;
        boolean t3;
        if (activity.oldPwdEdit.getText().toString().equals("")) {
            t1 = false;
        } else {
            t1 = true;
        }
        if (activity.newPwdEdit.getText().toString().equals("")) {
            t2 = false;
        } else {
            t2 = true;
        }
        if (activity.confirmPwdEdit.getText().toString().equals("")) {
            t3 = false;
        } else {
            t3 = true;
        }
        // The & combines the three flags, so one empty field, such as confirm, keeps the button
        // disabled; no length check is made here.
        if (t1 & t2 & t3) {
            activity.submitButton.setEnabled(true);
        } else {
            activity.submitButton.setEnabled(false);
        }
    }
}
