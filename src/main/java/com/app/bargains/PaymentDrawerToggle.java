/*
 * Connects the payment screen's navigation drawer to its toolbar through the support drawer
 * toggle, passing the string resources used to announce opening and closing for accessibility.
 * Both drawer callbacks only call the superclass, so the toggle icon and its announcements behave
 * exactly as in the base class.
 */
package com.app.bargains;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

class PaymentDrawerToggle extends android.support.v7.app.ActionBarDrawerToggle
{
    final _Payment payment;
    
    PaymentDrawerToggle(final _Payment payment, final Activity activity, final DrawerLayout drawerLayout, final Toolbar toolbar, final int openDrawerContentDescRes, final int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.payment = payment;
    }
    
    @Override
    public void onDrawerOpened(final View view) {
        super.onDrawerOpened(view);
    }
    
    @Override
    public void onDrawerClosed(final View view) {
        super.onDrawerClosed(view);
    }
}
