/*
 * Filters the area list as the user types. Each text change clears the search field's compound
 * drawables, stores the typed length, rebuilds areaList from spinnerFourItems, and gives the list
 * view a fresh adapter over the result.
 */
package com.app.bargains;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

class Step2SearchTextWatcher implements TextWatcher {
    final Bargains_Step2_Dropdowns dropdowns;
    final EditText searchText;
    final ListView listView;

    Step2SearchTextWatcher(Bargains_Step2_Dropdowns dropdowns, EditText searchText, ListView listView) {
        this.dropdowns = dropdowns;
        this.searchText = searchText;
        this.listView = listView;
    }

    public void afterTextChanged(Editable editable) {

    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {

    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        searchText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        dropdowns.searchLength = searchText.getText().length();
        // The list is rebuilt from scratch on every change. An item stays when it is at least as
        // long as the typed text and contains the trimmed query, ignoring case, so typing "nai"
        // keeps "Nairobi" (7 ≥ 3).
        dropdowns.areaList.clear();
        // Row 0 is the placeholder, not an area.
        for(i = 1; i < dropdowns.spinnerFourItems.size(); i++)
            if(dropdowns.searchLength <= ((String)dropdowns.spinnerFourItems.get(i)).length() && ((String)dropdowns.spinnerFourItems.get(i)).toLowerCase().contains(searchText.getText().toString().toLowerCase().trim()))
                dropdowns.areaList.add(dropdowns.spinnerFourItems.get(i));

        // A new adapter is set on each change so the list view shows the rebuilt areaList.
        listView.setAdapter(new BookingSuggestionAdapter(dropdowns, dropdowns.areaList));
    }
}
