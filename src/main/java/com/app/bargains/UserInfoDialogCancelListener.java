/*
 * Cancels the dialog given to the constructor on click, which also runs any cancel listener on
 * that dialog.
 */
package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class UserInfoDialogCancelListener implements View.OnClickListener
{
    final _UserInfo userInfo;
    final Dialog dialog;
    
    UserInfoDialogCancelListener(final _UserInfo userInfo, final Dialog dialog) {
        this.userInfo = userInfo;
        this.dialog = dialog;
    }
    
    public void onClick(final View view) {
        dialog.cancel();
    }
}
