/*
 * Adapter that turns a list of FeaturedActivity entries into rows of the sleekitem layout, each
 * showing a name and an icon. Rows are recycled through an InsuranceViewHolder stored as the row
 * view's tag. Every getView call attaches a new InsuranceItemClickListener carrying that entry's
 * class, description and name, and a tap hands them to the owning insurance screen's openCategory.
 */
package com.app.bargains;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class InsuranceAdapter extends BaseAdapter
	{

		final Bargains_Step2_Tiers_Insurance insurance;
		
		// The items in the listview
		public List entries = null; 

		LayoutInflater inflater;
		Context context;
		
		// storage for objects used in list view
		
		private ArrayList entriesCopy;

		public InsuranceAdapter(Bargains_Step2_Tiers_Insurance insurance, Context ctx, List entries) 
		{
			this.insurance = insurance;
			context = ctx;
			this.entries = entries;
			inflater = LayoutInflater.from(context);
			// This snapshot is filled once from entries, so later changes to the live list never
			// reach it; getView takes tag objects from here but text and icons from entries.
			this.entriesCopy = new ArrayList<FeaturedActivity>();
			this.entriesCopy.addAll(entries);
		}

		public FeaturedActivity getEntry(int position) {
			return (FeaturedActivity) entries.get(position);
		}

		public int getCount() {
			return entries.size();
		}

		public Object getItem(int position) {
			return getEntry(position);
		}

		public long getItemId(int position) {
			// The id is simply the position, so it changes if entries are reordered.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			InsuranceViewHolder holder;

			// The three child views are looked up only when a row is first inflated; a recycled
			// convertView already carries its holder as its tag.
			if (convertView == null) {
				holder = new InsuranceViewHolder(this);

				convertView = inflater.inflate(R.layout.sleekitem, parent, false);
				holder.layout = (RelativeLayout) convertView.findViewById(R.id.commentitem_profilelayout);
				holder.image = (ImageView) convertView.findViewById(R.id.txtFriendCommentImage);
				holder.name = (TextView) convertView.findViewById(R.id.txtFriendCommentName);
				
			

				convertView.setTag(holder);
			}
			else
				holder = (InsuranceViewHolder) convertView.getTag();

               // The name, description and class are read from the live list, so a row reflects
               // entries as it is at bind time.
               String displayName = ((FeaturedActivity) entries.get(position)).getName();
				String description = ((FeaturedActivity) entries.get(position)).getDescription();
				Class cls = ((FeaturedActivity) entries.get(position)).getActivityClass();

			
			holder.name.setText(displayName);

			// The tag object is read from the construction-time snapshot, so the snapshot must
			// still have an element at this position.
			FeaturedActivity objAtPosition = (FeaturedActivity) entriesCopy.get(position);
			
			holder.image.setBackgroundResource(((FeaturedActivity) entries.get(position)).getIconResId());
			
			holder.image.setTag(objAtPosition);
			holder.name.setTag(objAtPosition);

	        // A fresh listener replaces the one from the row's previous position, so a recycled
	        // row always opens the entry it currently shows.
	        InsuranceItemClickListener listener = new InsuranceItemClickListener(this, cls, description, displayName);

			holder.layout.setOnClickListener(listener);
			
			return convertView;
		}

	}
