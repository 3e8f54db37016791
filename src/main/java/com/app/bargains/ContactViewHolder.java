/*
 * Keeps the views of one inflated contact row, so ContactsAdapter.getView looks them up once and
 * reuses them through the row's tag.
 */
package com.app.bargains;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

// View Holder Class
public class ContactViewHolder {
	RelativeLayout itemLayout;
	TextView nameView;
	TextView commentView;
	TextView timeView;
	TextView numberView;
	ImageView avatar;
	final ContactsAdapter adapter;
	public ContactViewHolder(ContactsAdapter adapter) {this.adapter = adapter;}
}
