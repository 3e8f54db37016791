package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class CouponDialogClickListener implements android.view.View.OnClickListener {
    final Bargains_Step0_MyCoupons coupons;
    final Dialog dialog;
    final int choice;

    CouponDialogClickListener(Bargains_Step0_MyCoupons coupons, Dialog dialog, int choice) {
        this.coupons = coupons;
        this.dialog = dialog;
        this.choice = choice;
    }

    public void onClick(View v) {
        dialog.cancel();
        if (choice == 2) {
            coupons.loadFlag = true;
            return;
        }
    }
}
