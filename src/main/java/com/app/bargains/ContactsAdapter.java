/*
 * Backs the send-contacts list with ContactItem rows. The caller's list serves as the shown items,
 * and a private copy keeps every item so filter can rebuild the shown list by case-insensitive
 * name match. getView binds each row and attaches a ContactItemClickListener. It then picks the
 * avatar: the selected icon, a logo for a marker value, an asynchronously loaded image, or the
 * default icon.
 */
package com.app.bargains;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// Custom Adapter Class
class ContactsAdapter extends BaseAdapter {
	final _Main_SendContacts contacts;
	public List items = null;
	LayoutInflater inflater;
	Context context;
	/**
	 * Snapshot taken at construction; filter always rebuilds from it, so anything added to the
	 * shown list afterwards is lost on the next filter.
	 */
	private ArrayList allItems;

	public ContactsAdapter(_Main_SendContacts contacts, Context context, List contactItems) {
		this.contacts = contacts;
		this.context = context;
		this.items = contactItems;
		inflater = LayoutInflater.from(this.context);
		this.allItems = new ArrayList();
		this.allItems.addAll(contactItems);
	}

	public ContactItem getContact(int item) {
		return (ContactItem) items.get(item);
	}

	// Filtering contact details based on search text
	public void filter(String text) {
		text = text.toLowerCase(Locale.getDefault());
		// items is the very list the caller passed in, so clearing it here empties the caller's
		// list too.
		items.clear();

		// Empty text restores everything; otherwise any substring matches, so "an" keeps both
		// "Anna" and "Dan".
		if (text.length() == 0) {
			items.addAll(allItems);
		} else {
			for (ContactItem contactDetails : (ArrayList<ContactItem>) allItems) {
				if (contactDetails.getName().toLowerCase(Locale.getDefault()).contains(text)) {
					items.add(contactDetails);
				}
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getContact(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ContactViewHolder holder;
		if (convertView == null) {
			holder = new ContactViewHolder(this);
			convertView = inflater.inflate(R.layout.itemslayout_contacts, parent, false);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.commentitem_profilelayout);
			holder.avatar = (ImageView) convertView.findViewById(R.id.txtFriendCommentImage);
			holder.nameView = (TextView) convertView.findViewById(R.id.txtFriendCommentName);
			holder.timeView = (TextView) convertView.findViewById(R.id.txtCommentTime);
			holder.commentView = (TextView) convertView.findViewById(R.id.txtFriendComment);
			holder.numberView = (TextView) convertView.findViewById(R.id.userNumber);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}
		final String name = ((ContactItem) items.get(position)).getName();
		final String number = ((ContactItem) items.get(position)).getNumber();
		holder.nameView.setText(name);
		holder.numberView.setText(number);
		holder.commentView.setText(((ContactItem) items.get(position)).getComment());
		holder.timeView.setText(((ContactItem) items.get(position)).getTime());
		holder.nameView.setTypeface(contacts.font);
		holder.commentView.setTypeface(contacts.font);
		// currentImage is an activity field shared by every row and by the click listener, so it
		// is read right after being set here.
		contacts.currentImage = ((ContactItem) items.get(position)).getImage();

		// A fresh listener is attached on every bind so a reused row acts on its current position,
		// name and number.
		ContactItemClickListener clickListener = new ContactItemClickListener(this, number, position, name, holder);
		holder.itemLayout.setOnClickListener(clickListener);

		if (((ContactItem) items.get(position)).isSelected()) {
			holder.itemLayout.setBackgroundColor(contacts.selectedColor);
			holder.avatar.setImageResource(R.drawable.icon_selected);
		} else {
			holder.itemLayout.setBackgroundColor(contacts.getResources().getColor(R.color.transaparent));
			try{
				// A null image makes equals throw and the empty catch leaves it null; an empty
				// string is also mapped to null, so both show the default icon.
				if (contacts.currentImage.equals(""))
					contacts.currentImage = null;
			}catch(Exception e){

			}
			if (contacts.currentImage != null) {
				// This marker is not loaded as a path; the row gets the logo, a blank time and its
				// own background colour instead.
				if (contacts.currentImage.equals("BBDNEW")) {
					holder.avatar.setImageResource(R.mipmap.logo_bbd);
					holder.timeView.setText("");
					holder.itemLayout.setBackgroundColor(contacts.bbdColor);
				} else {
					contacts.loadImage(contacts.currentImage, holder.avatar);
				}
			} else {
				holder.avatar.setImageResource(R.drawable.icon_user);
			}
		}

		return convertView;
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
