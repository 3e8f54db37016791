package com.app.bargains;

import android.view.View;

class ContactsInstagramClickListener implements android.view.View.OnClickListener {
    final _Main_Contacts contacts;

    ContactsInstagramClickListener(_Main_Contacts contacts) {
        this.contacts = contacts;
    }

    public void onClick(View v) {
        contacts.openUrl("https://www.instagram.com/dealhub/");
    }
}
