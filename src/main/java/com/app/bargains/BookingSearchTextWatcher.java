/*
 * Filters the town list as the user types in the search field and shows the matches in the list
 * view. Each change rebuilds the shared filteredTowns from booking.towns and installs a new
 * BookingSuggestionAdapter, so list positions always match filteredTowns, which
 * BookingItemClickListener indexes.
 */
package com.app.bargains;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

class BookingSearchTextWatcher implements TextWatcher {
                final _UserInfoForBooking booking;
            final ListView listView;
                final EditText searchField;
                BookingSearchTextWatcher(_UserInfoForBooking act, EditText searchField,ListView listView) {
                    this.booking=act;
                    this.listView=listView;
                    this.searchField=searchField;

                }

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                    // Clears every compound drawable of the search field once typing starts.
                    searchField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    // Towns shorter than the typed text are dropped.
                    booking.typedLength = searchField.getText().length();
                    booking.filteredTowns.clear();
                    for (int i = 0; i < booking.towns.size(); i++) {

                        // The length test uses the raw text, the match the trimmed lowercase text:
                        // typing "Na" keeps "Nairobi" (7 ≥ 2, contains "na"), but "ab " (length 3)
                        // drops a town "Ab" although "ab" matches.
                        if (booking.typedLength <= booking.towns.get(i).length() && booking.towns.get(i).toLowerCase().contains(searchField.getText().toString().toLowerCase().trim())) {
                            booking.filteredTowns.add(booking.towns.get(i));


                        }

                    }


                    listView.setAdapter(new BookingSuggestionAdapter(booking, booking.filteredTowns));

                }

            }
