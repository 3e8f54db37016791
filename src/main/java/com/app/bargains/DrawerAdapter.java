/*
 * Feeds the navigation drawer list. Position 0 is a header with the customer's avatar, name and
 * email. Every later position is a title with an icon, taken from two parallel arrays.
 * RecyclerView asks getItemViewType for 0 or 1, then createItemViewHolder inflates the matching
 * layout and bindItem fills it, shifting row positions by one past the header.
 */
package com.app.bargains;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DrawerAdapter extends android.support.v7.widget.RecyclerView.Adapter {
	private String[] titles;
	/**
	 * Must be at least as long as titles, since row n reads titles[n-1] and icons[n-1].
	 */
	private int[] icons;
	private String headerName;
	private String headerEmail;
	private int headerType;
	SessionStore profile;
	Context context;

	DrawerAdapter(String[] titles, int[] icons, String headerName,
			String headerEmail, int headerType, Context context) {
		this.titles = titles;
		this.icons = icons;
		this.headerName = headerName;
		this.headerEmail = headerEmail;
		this.headerType = headerType;
		this.context = context;

	}

	/**
	 * Decodes the stored string with Base64Utils and hands the bytes to BitmapFactory, which
	 * returns null for bytes it can't read as an image.
	 */
	private Bitmap decodeImage(String base64Image) {
		byte[] imageAsBytes = Base64Utils.decodeString(base64Image, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(imageAsBytes, 0,
				imageAsBytes.length);
	}

	private boolean isHeaderPosition(int position) {
		return position == 0;
	}

	// item count: the header plus one row per title
	@Override
	public int getItemCount() {
		// With 4 titles the list has 5 entries: the header plus rows 1 to 4.
		return titles.length + 1;
	}

	// view type: 0 for the header, 1 for a row
	@Override
	public int getItemViewType(int position) {
		return isHeaderPosition(position) ? 0 : 1;
	}

	@Override
	public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return createItemViewHolder(viewGroup, viewType);
	}

	@Override
	public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder viewHolder, int position) {
		bindItem((ItemViewHolder) viewHolder, position);
	}

	public void bindItem(ItemViewHolder viewHolder, final int position) {
		if (viewHolder.viewType == 1) {
			// The header takes position 0, so position 3 shows titles[2] and icons[2].
			viewHolder.titleText.setText(titles[position - 1]);
			viewHolder.iconView.setImageResource(icons[position - 1]);

		} else {

			// A new SessionStore is read on every header bind, so a rebind shows the current
			// profile values.
			profile = new SessionStore(context);

			String image = profile.getCustomerImage();
			String name = profile.getCustomerName();
			String email = profile.getCustomerEmail();

			// A length above 1 counts as set; an empty or one-character value falls back to the
			// default icon or the placeholder text, and the name and email checks below work the
			// same way.
			if (image.length() > 1) {
				Bitmap bm = decodeImage(image);
				viewHolder.avatarView.setImageBitmap(bm);
			} else {
				viewHolder.avatarView.setImageResource(R.mipmap.icon_user);
			}

			if (name.length() > 1) {
				viewHolder.nameText.setText(name);
			} else {
				viewHolder.nameText.setText("name");
			}

			if (email.length() > 1) {
				viewHolder.emailText.setText(email);
			} else {
				viewHolder.emailText.setText("email");
			}
		}

	}

	public ItemViewHolder createItemViewHolder(ViewGroup viewGroup,
			int viewType) {

		ItemViewHolder holder = null;

		if (viewType == 1) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.item_row, viewGroup, false);
			holder = new ItemViewHolder(view, viewType, context);
		} else if (viewType == 0) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.header, viewGroup, false);
			holder = new ItemViewHolder(view, viewType, context);
		}

		return holder;
	}

}
