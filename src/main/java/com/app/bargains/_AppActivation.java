/*
 * Reuses the whole _EnterActivation screen and swaps in its own listeners through the three hooks
 * the base onCreate calls. They run in this order: buttons, then the code receiver, then drawer
 * setup.
 */
package com.app.bargains;

import android.content.IntentFilter;
import android.view.GestureDetector;

/**
 * The Marketly twin of the code screen: the same code check, with its own submit listener, code
 * receiver and drawer helpers.
 */
public class _AppActivation extends _EnterActivation {

    final void checkActivationCode() {
        onVerifyClicked();
    }

    @Override
    void bindListeners() {
        verifyView.setOnClickListener(new ActivationSubmitListener(this));
    }

    @Override
    void registerCodeReceiver() {
        IntentFilter filter = new IntentFilter();
        // Uses the same action as the base receiver, so a code broadcast reaches this screen in
        // the same way.
        filter.addAction("com.app.bbd.activation");
        codeReceiver = new ActivationCodeReceiver(this);
        registerReceiver(codeReceiver, filter);
    }

    @Override
    void setupDrawerListeners() {
        gestureDetector = new GestureDetector(this, new ActivationTapGestureListener(this));
        recyclerView.addOnItemTouchListener(new ActivationTouchListener(this));
        // Must assign drawerToggle, because the base sets it as the drawer listener right after
        // this method returns.
        drawerToggle = new ActivationDrawerToggle(this, this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer);
    }
}
