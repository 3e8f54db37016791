/*
 * Points the shared travel date listener at the return date field of the travel or insurance
 * screen; picking a date runs TravelDateSetListener.onDateSet unchanged.
 */
package com.app.bargains;

/**
 * Writes the date picked in the return date picker into the owner's return date field, in the owner's
 * "dd-MM-yyyy" format.
 */
class ReturnDateSetListener extends TravelDateSetListener {

    ReturnDateSetListener(Bargains_Step2_Dropdowns_Travel travel) {
        super(travel.edtReturnDate, travel.dateFormat);
    }

    ReturnDateSetListener(Bargains_Step2_Dropdowns_Insurance insurance) {
        super(insurance.returnDateField, insurance.dateFormat);
    }
}
