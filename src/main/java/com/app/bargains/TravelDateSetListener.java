/*
 * Formats a picked date into a text field. The owner-specific constructors only choose which field
 * and format to pass to the general constructor.
 */
package com.app.bargains;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Writes the date picked in the travel date picker into the owner's travel date field, in the owner's
 * "dd-MM-yyyy" format. The owner must have found its fields and built its format first. The return
 * and birth date listeners do the same for their own fields.
 */
class TravelDateSetListener implements DatePickerDialog.OnDateSetListener {

    /**
     * Both are references taken at construction, so the listener writes into the owner's own field
     * object and uses the owner's format.
     */
    final EditText field;
    final SimpleDateFormat format;

    TravelDateSetListener(Bargains_Step2_Dropdowns_Travel travel) {
        this(travel.edtTravelDate, travel.dateFormat);
    }

    TravelDateSetListener(Bargains_Step2_Dropdowns_Insurance insurance) {
        this(insurance.travelDateField, insurance.dateFormat);
    }

    TravelDateSetListener(EditText field, SimpleDateFormat format) {
        this.field = field;
        this.format = format;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // month is zero-based in both DatePicker and Calendar, so it goes to set unchanged. The
        // time of day from getInstance is kept, but the owner's day-level format drops it.
        Calendar date = Calendar.getInstance();
        date.set(year, month, dayOfMonth);
        field.setText(format.format(date.getTime()));
    }
}
