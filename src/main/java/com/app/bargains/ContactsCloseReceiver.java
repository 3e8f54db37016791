/*
 * Broadcast receiver that finishes the contacts activity on any broadcast it is registered for;
 * the intent's contents are not read.
 */
package com.app.bargains;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// For Message Broadcasted
class ContactsCloseReceiver extends BroadcastReceiver {
    final _Main_Contacts contacts;
    ContactsCloseReceiver(_Main_Contacts contacts) {this.contacts = contacts;}
    @Override
    public void onReceive(Context context, Intent intent) {
        // close activity
        contacts.finish();
    }
}
