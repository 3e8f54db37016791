/*
 * Holds the views of one drawer entry. A row keeps its title and icon, the header keeps name,
 * email and avatar, and viewType records which set was looked up. Every entry is clickable, and
 * tapping a row shows its title in a short toast.
 */
package com.app.bargains;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class ItemViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder implements View.OnClickListener {
	int viewType;
	TextView titleText;
	ImageView iconView;
	Context context;
	TextView nameText;
	TextView emailText;
	ImageView avatarView;

	public ItemViewHolder(View itemView, int viewType, Context context) {
		super(itemView);

		this.context = context;

		itemView.setClickable(true);
		itemView.setOnClickListener(this);

		// Only the fields for the chosen type are looked up and the rest stay null; any viewType
		// other than 1 is treated as the header.
		if (viewType == 1) {

			titleText = (TextView) itemView.findViewById(R.id.rowText);
			iconView = (ImageView) itemView.findViewById(R.id.rowIcon);
			this.viewType = 1;

		} else {
			nameText = (TextView) itemView.findViewById(R.id.name);
			emailText = (TextView) itemView.findViewById(R.id.email);
			avatarView = (ImageView) itemView.findViewById(R.id.circleView);
			this.viewType = 0;
		}

	}

	@Override
	public void onClick(View v) {
		// the header row (viewType 0) has no title
		if (viewType == 1) Toast.makeText(context, "BB: " + titleText.getText().toString(),
				Toast.LENGTH_SHORT).show();

	}
}
