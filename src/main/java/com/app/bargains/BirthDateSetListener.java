/*
 * Points the shared date listener at the birth date field of the travel, insurance or medical
 * screen; the date itself is written by TravelDateSetListener.onDateSet.
 */
package com.app.bargains;

/**
 * Writes the date picked in the birth date picker into the owner's birth date field, in the owner's
 * "dd-MM-yyyy" format.
 */
class BirthDateSetListener extends TravelDateSetListener {

    BirthDateSetListener(Bargains_Step2_Dropdowns_Travel travel) {
        super(travel.edtBirthDate, travel.dateFormat);
    }

    BirthDateSetListener(Bargains_Step2_Dropdowns_Insurance insurance) {
        super(insurance.birthDateField, insurance.dateFormat);
    }

    BirthDateSetListener(Bargains_Step2_Dropdowns_Insurance_Medical medical) {
        super(medical.birthDateField, medical.dateFormat);
    }
}
