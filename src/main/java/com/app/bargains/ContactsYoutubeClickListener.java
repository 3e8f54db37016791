package com.app.bargains;

import android.view.View;

class ContactsYoutubeClickListener implements android.view.View.OnClickListener {
    final _Main_Contacts contacts;

    ContactsYoutubeClickListener(_Main_Contacts contacts) {
        this.contacts = contacts;
    }

    public void onClick(View v) {
        contacts.openUrl("https://www.youtube.com/channel/CHANNEL_ID");
    }
}
