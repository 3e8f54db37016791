/*
 * Handles a pick from the town suggestion list by closing the town dialog, recalculating the
 * delivery cost and copying the choice into the popup text and the town spinner.
 */
package com.app.bargains;

import android.view.View;
import android.widget.AdapterView;

class BookingItemClickListener implements AdapterView.OnItemClickListener {

                final _UserInfoForBooking booking;
                BookingItemClickListener(_UserInfoForBooking act) {
                    this.booking=act;
                }

                @Override
                public void onItemClick(AdapterView<?> adapter, final View v, int position, long arg3) {

                    booking.townDialog.dismiss();
                    String selected = booking.towns.get(position);
                    // The clicked position indexes filteredTowns, the list the suggestion adapter
                    // shows.
                    String pickedTown = booking.filteredTowns.get(position);
                    booking.logDebug("selected2- :" +pickedTown);
                    booking.updateDeliveryCost(pickedTown);
                    booking.townPopup.setText(pickedTown);
                    // The spinner holds the full towns list, so its position is found by name; a
                    // town at filtered position 0 may sit at index 5 there.
                    int townPosition = booking.towns.indexOf(pickedTown);
                    booking.townSpinner.setSelection(townPosition);
                    booking.logDebug("selected2- " + townPosition+ ":" + pickedTown);

                }

            }
