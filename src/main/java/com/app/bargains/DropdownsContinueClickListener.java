/*
 * Handles the Continue button on the dropdown screen. When owner.pendingFlag allows it, the button
 * opens Bargains_Step3_Products for the current parentId, but only when online; otherwise an alert
 * asks for a subcategory.
 */
package com.app.bargains;

import android.view.View;

class DropdownsContinueClickListener implements View.OnClickListener {
    final Bargains_Step2_Dropdowns owner;

    DropdownsContinueClickListener(Bargains_Step2_Dropdowns owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        String msg;
        if (owner.pendingFlag) {
            if (owner.isOnline()) {
                owner.openCategory(Bargains_Step3_Products.class, owner.parentId, owner.grouping, owner.breadcrumbPrefix);
            } else {
                // When offline, an alert is shown and the screen stays where it is.
                owner.showDialog("Alert", "Please check your Internet connection and try again", 1);
            }
        } else {
            // A null name is turned into an empty one, so equals() cannot throw and the message
            // never reads "null".
            if (owner.selectedName == null) {
                owner.selectedName = "";
            }
            // Builds the prompt from selectedName plus parentName. For example, "Food" and "Cafes"
            // give "Please select a subcategory of Food Cafes".
            if (owner.selectedName.equals("")) {
                msg = "Please select a subcategory of " + owner.parentName;
            } else {
                msg = "Please select a subcategory of " + owner.selectedName + " " + owner.parentName;
            }
            owner.showDialog("Alert", msg, 1);
        }
    }
}
