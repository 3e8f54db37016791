/*
 * Fills a list view from a list of strings, one row per entry. It inflates alertlistrow rows and
 * reuses them through an AlertRowHolder kept in each view's tag.
 */
package com.app.bargains;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class BookingSuggestionAdapter extends BaseAdapter {

	Context context = null;
	private LayoutInflater inflater = null;
	ArrayList items = null;

	public BookingSuggestionAdapter(Activity context, ArrayList data) {

		super();

		this.context = context;

		inflater = context.getLayoutInflater();
		this.items = data;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View v, ViewGroup arg2) {
		AlertRowHolder holder = null;
		// A null v means no recycled row is available, so a new row is inflated and its label is
		// cached in the tag; otherwise the tag is read back.
		if (v == null) {
			holder = new AlertRowHolder();
			v = inflater.inflate(R.layout.alertlistrow, null);

			holder.label = (TextView) v.findViewById(R.id.textView_titllename);
			v.setTag(holder);
		} else {
			holder = (AlertRowHolder) v.getTag();
		}

		// Each entry must be a String, or this cast throws ClassCastException.
		String str = (String) items.get(position);
		holder.label.setText(str);

		return v;
	}
}
