/*
 * Caches a list row's label so recycled rows skip lookups.
 */
package com.app.bargains;

import android.widget.TextView;

class AlertRowHolder {
	TextView label;
}
