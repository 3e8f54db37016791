package com.app.bargains;

import android.view.View;
import android.widget.AdapterView;

class Step2ItemClickListener implements AdapterView.OnItemClickListener {
    final Bargains_Step2_Dropdowns dropdowns;

    Step2ItemClickListener(Bargains_Step2_Dropdowns dropdowns) {
        this.dropdowns = dropdowns;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The picker closes before anything is read from the lists.
        dropdowns.alertDialog.dismiss();
        String s = (String)dropdowns.spinnerFourItems.get(i);
        String s1 = (String)dropdowns.areaList.get(i);
        String s2 = (String)dropdowns.spinnerFourIds.get(dropdowns.spinnerFourItems.indexOf(s1) - 1);
        dropdowns.logDebug((new StringBuilder()).append("selected2- ").append(s2).append(":").append(s1).toString());
        dropdowns.searchEdit.setText(s1);
        // i was a position in the filtered areaList. It is re-resolved to the item's index in the
        // full list, whose id sits one index lower in spinnerFourIds (the list has no placeholder).
        i = dropdowns.spinnerFourItems.indexOf(s1);
        dropdowns.logDebug((new StringBuilder()).append("selected2- ").append(i).append(":").append(s1).toString());
        dropdowns.logDebug((new StringBuilder()).append("selectedtrueID- ").append((String) dropdowns.spinnerFourIds.get(i - 1)).append(":").append(s1).toString());
    }
}
