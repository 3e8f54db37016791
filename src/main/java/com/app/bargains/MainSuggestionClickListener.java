package com.app.bargains;

import android.view.View;

class MainSuggestionClickListener implements android.view.View.OnClickListener {
    final _Main main;

    MainSuggestionClickListener(_Main main) {
        this.main = main;
    }

    public void onClick(View v) {
        main.openActivity(_Main_Suggestion.class);
    }
}
