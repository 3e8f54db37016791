package com.app.bargains;

import android.view.View;

class ContactsTwitterClickListener implements android.view.View.OnClickListener {
    final _Main_Contacts contacts;

    ContactsTwitterClickListener(_Main_Contacts contacts) {
        this.contacts = contacts;
    }

    public void onClick(View v) {
        contacts.openUrl("https://twitter.com/dealhub");
    }
}
