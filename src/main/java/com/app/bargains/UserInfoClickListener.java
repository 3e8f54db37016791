/*
 * Keeps a CouponAdapter reference; onClick has an empty body, so clicks have no effect.
 */
package com.app.bargains;

import android.view.View;

class UserInfoClickListener implements View.OnClickListener {
    final CouponAdapter owner;

    UserInfoClickListener(CouponAdapter ownerScreen) {
        this.owner = ownerScreen;
    }

    @Override
    public void onClick(View view) {

    }
}
