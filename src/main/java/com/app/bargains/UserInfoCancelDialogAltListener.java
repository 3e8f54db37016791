/*
 * Closes the given dialog with cancel(), which also fires any OnCancelListener set on it before
 * dismissing.
 */
package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class UserInfoCancelDialogAltListener implements View.OnClickListener {
    final _UserInfo userInfo;
    final Dialog dialog;
    UserInfoCancelDialogAltListener(_UserInfo act, Dialog dialog) {
    this.userInfo=act;
    this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
