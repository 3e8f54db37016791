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
        String unfilteredItem = (String)dropdowns.spinnerFourItems.get(i);
        String area = (String)dropdowns.areaList.get(i);
        String areaId = (String)dropdowns.spinnerFourSaved.get(dropdowns.spinnerFourItems.indexOf(area) - 1);
        dropdowns.logDebug((new StringBuilder()).append("selected2- ").append(areaId).append(":").append(area).toString());
        dropdowns.searchEdit.setText(area);
        // i was a position in the filtered areaList. It is re-resolved to the item's index in the
        // full list, whose id sits one index lower in spinnerFourSaved (the list has no placeholder).
        i = dropdowns.spinnerFourItems.indexOf(area);
        dropdowns.logDebug((new StringBuilder()).append("selected2- ").append(i).append(":").append(area).toString());
        dropdowns.logDebug((new StringBuilder()).append("selectedtrueID- ").append((String) dropdowns.spinnerFourSaved.get(i - 1)).append(":").append(area).toString());
    }
}
