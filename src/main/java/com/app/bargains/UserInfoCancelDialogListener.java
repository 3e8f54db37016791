/*
 * Closes the confirmation dialog with cancel(), firing any OnCancelListener on that dialog before
 * it is dismissed.
 */
package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class UserInfoCancelDialogListener implements View.OnClickListener {
    final _UserInfo userInfo;
    final Dialog dialog;

    UserInfoCancelDialogListener(_UserInfo act, Dialog confirmDialog) {
    this.userInfo=act;
    this.dialog=confirmDialog;
    }


    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
