package com.app.bargains;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

/**
 * Refilters towns on every keystroke and puts the matches into filteredTowns for the picker.
 */
class BookingSearchTextWatcher implements TextWatcher {
                final _UserInfoForBooking booking;
            final ListView listView;
                final EditText email_widget;
                BookingSearchTextWatcher(_UserInfoForBooking act, EditText email_widget,ListView listView) {
                    this.booking=act;
                    this.listView=listView;
                    this.email_widget=email_widget;

                }

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                    // Removes any icon drawn on the field as soon as text changes.
                    email_widget.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    // selectedIndex holds the typed length, so towns shorter than the input are
                    // dropped.
                    booking.selectedIndex = email_widget.getText().length();
                    booking.filteredTowns.clear();
                    for (int i = 0; i < booking.towns.size(); i++) {

                        // The match ignores case and surrounding spaces. E.g. " riv" (length 4)
                        // keeps "Riverside": 9 >= 4 and "riverside" contains "riv".
                        if (booking.selectedIndex <= booking.towns.get(i).length() && booking.towns.get(i).toLowerCase().contains(email_widget.getText().toString().toLowerCase().trim())) {
                            booking.filteredTowns.add(booking.towns.get(i));


                        }

                    }


                    // A new adapter is built on each change, sharing the same filteredTowns list.
                    listView.setAdapter(new BookingSuggestionAdapter(booking, booking.filteredTowns));

                }

            }
