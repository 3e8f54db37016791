/*
 * Handles a tap on a contact row in the send-contacts list. A row carrying the placeholder prompt
 * opens the SMS dialog. Any other row with a number toggles its selected flag, adds or removes its
 * name and number in the activity's selection lists, and restyles the row and avatar. The
 * selection count is refreshed afterwards. A row with a null number only shows an alert.
 */
package com.app.bargains;

import android.view.View;

// Contact Item Click Listener
class ContactItemClickListener implements View.OnClickListener {
    final ContactsAdapter adapter;
    final String number;
    final int position;
    final String name;
    final ContactViewHolder holder;
    ContactItemClickListener(ContactsAdapter adapter, String number, int position,String name, ContactViewHolder holder) {
        this.adapter = adapter;
        this.number = number;
        this.position = position;
        this.name = name;
        this.holder = holder;
    }
    public void onClick(View v) {
        if (number != null) {
            // Only this exact text is treated as the typed-number entry rather than a real
            // contact.
            if(number.equals("Type in a number to send")){
                // Show The Dialog to insert a Number
                adapter.contacts.showSmsDialog();
            }else if (((ContactItem) adapter.items.get(position)).isSelected()) {
                ((ContactItem) adapter.items.get(position)).setSelected(false);
                adapter.contacts.selectedNames.remove(name);
                adapter.contacts.selectedNumbers.remove(number);
                holder.itemLayout.setBackgroundColor(adapter.contacts.getResources().getColor(R.color.transaparent));
                // Restore this contact's own image, not the one of the last row bound
                adapter.contacts.currentImage = ((ContactItem) adapter.items.get(position)).getImage();
                try{
                    // If currentImage is null, equals throws and the empty catch leaves it null;
                    // an empty string is also turned into null, so both cases fall back to the
                    // default user icon.
                    if (adapter.contacts.currentImage.equals(""))
                        adapter.contacts.currentImage = null;
                }catch(Exception e){

                }
                if (adapter.contacts.currentImage != null) {
                    adapter.contacts.loadImage(adapter.contacts.currentImage, holder.avatar);
                } else {
                    holder.avatar.setImageResource(R.drawable.icon_user);
                }
            } else {
                ((ContactItem) adapter.items.get(position)).setSelected(true);
                adapter.contacts.selectedNames.add(name);
                adapter.contacts.selectedNumbers.add(number);
                holder.itemLayout.setBackgroundColor(adapter.contacts.selectedColor);
                holder.avatar.setImageResource(R.drawable.icon_selected);
            }
            // Runs after either toggle branch so the count reflects the change just made.
            adapter.contacts.updateSelectionCount();
        } else {
            adapter.contacts.showAlertDialog("The contact has no number", true);
        }
    }
}
