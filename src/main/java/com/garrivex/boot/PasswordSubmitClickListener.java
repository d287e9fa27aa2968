/*
 * Validates the three password fields on submit. It calls submitModify only when every field has
 * at least six characters and the new and confirm entries match.
 */
package com.garrivex.boot;

import android.view.View;

class PasswordSubmitClickListener implements View.OnClickListener {
    final ModfiyMiMaActivity activity;

    PasswordSubmitClickListener(ModfiyMiMaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String oldPassword = activity.oldPwdEdit.getText().toString();
        String newPassword = activity.newPwdEdit.getText().toString();
        String confirmPassword = activity.confirmPwdEdit.getText().toString();
        // Checks run in field order and stop at the first failure, clearing just that field; for
        // example, a five-character new password clears only the new field.
        if (oldPassword.length() < 6) {
            activity.oldPwdEdit.setText("");
            com.garrivex.view.ToastUtils.show(activity, "密码要求:6-20长度");
        } else if (newPassword.length() < 6) {
            activity.newPwdEdit.setText("");
            com.garrivex.view.ToastUtils.show(activity, "密码要求:6-20长度");
        } else if (confirmPassword.length() < 6) {
            activity.confirmPwdEdit.setText("");
            com.garrivex.view.ToastUtils.show(activity, "密码要求:6-20长度");
        } else if (newPassword.equals(confirmPassword)) {
            activity.submitModify(oldPassword, newPassword, confirmPassword);
        } else {
            // On a mismatch, both the new and confirm fields are cleared while the old password
            // stays.
            activity.newPwdEdit.setText("");
            activity.confirmPwdEdit.setText("");
            com.garrivex.view.ToastUtils.show(activity, "新密码和确认密码必须一致");
        }
    }
}
