/*
 * Closes the user-info activity on click by calling finish.
 */
package com.app.bargains;

import android.view.View;

class UserInfoFinishClickListener implements View.OnClickListener
{
    final _UserInfo userInfo;
    
    UserInfoFinishClickListener(final _UserInfo userInfo) {
        this.userInfo = userInfo;
    }
    
    public void onClick(final View view) {
        userInfo.finish();
    }
}
