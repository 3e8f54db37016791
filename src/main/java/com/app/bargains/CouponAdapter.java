/*
 * Binds a list of coupons to row views for the coupons screen, reusing inflated rows through a
 * holder stored in each row's tag. The adapter keeps two lists: the one passed to the constructor,
 * which drives the count, item lookup and row text, and a separate copy that setItems replaces and
 * that supplies the object tagged onto each row. While binding a row, getView writes that coupon's
 * title, subtitle, status, price and image string into fields of the owning activity and then
 * reads them back for display, so those activity fields hold the values of the last row bound.
 */
package com.app.bargains;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class CouponAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; getCount, getEntry and every piece of row text read from this
     * list.
     */
    public List coupons = null;
    Context context;
    /**
     * Copy filled at construction; setItems clears and refills it, and getView takes the object it
     * tags onto each row from here.
     */
    private ArrayList displayedCoupons;
    final Bargains_Step0_MyCoupons activity;
    LayoutInflater inflater;

    public CouponAdapter(final Bargains_Step0_MyCoupons activity, final Context context, final List coupons) {
        super();
        this.activity=activity;
        this.context = context;
        this.coupons = coupons;
        this.inflater = LayoutInflater.from(this.context);
        (this.displayedCoupons = new ArrayList()).addAll(coupons);
    }
    
    /**
     * The cast throws ClassCastException if an element is not a Coupon, and List.get throws
     * IndexOutOfBoundsException for a position outside the list.
     */
    public Coupon getEntry(final int n) {
        return (Coupon)this.coupons.get(n);
    }
    
    /**
     * Only the copied list changes; notifyDataSetChanged then asks every attached list view to
     * rebind its rows.
     */
    public void setItems(final List list) {
        this.displayedCoupons.clear();
        this.displayedCoupons.addAll(list);
        this.notifyDataSetChanged();
    }
    
    public int getCount() {
        return this.coupons.size();
    }
    
    public Object getItem(final int n) {
        return this.getEntry(n);
    }
    
    /**
     * The position doubles as the id, so ids follow positions rather than particular coupons.
     */
    public long getItemId(final int n) {
        return n;
    }
    
    public View getView(final int n, View convertView, final ViewGroup viewGroup) {
        CouponViewHolder viewHolder;
        // A new row is inflated and each child looked up once; the holder kept in the tag lets a
        // recycled row skip findViewById.
        if (convertView == null) {
            viewHolder = new CouponViewHolder(this);
            // With attachToRoot false the parent only supplies layout parameters; the list view
            // adds the row itself.
            convertView = this.inflater.inflate(R.layout.sleekitem_coupons, viewGroup, false);
            viewHolder.container = (RelativeLayout)convertView.findViewById(R.id.itemholder);
            viewHolder.logo = (ImageView)convertView.findViewById(R.id.imgLogo);
            viewHolder.image = (ImageView)convertView.findViewById(R.id.imgIcon);
            viewHolder.cancelButton = (TextView)convertView.findViewById(R.id.txtCouponCancel);
            viewHolder.title = (TextView)convertView.findViewById(R.id.txtProductTitle);
            viewHolder.subtitle = (TextView)convertView.findViewById(R.id.txtProductSubtitle);
            viewHolder.price = (TextView)convertView.findViewById(R.id.txtProductPrice);
            viewHolder.sellers = (TextView)convertView.findViewById(R.id.txtProductSellers);
            viewHolder.imageBadge = (ImageView)convertView.findViewById(R.id.imgBestPrice);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (CouponViewHolder)convertView.getTag();
        }
        this.activity.couponTitle = ((Coupon)this.coupons.get(n)).getTitle();
        this.activity.couponSubtitle = ((Coupon)this.coupons.get(n)).getSubtitle();
        this.activity.couponStatus = ((Coupon)this.coupons.get(n)).getStatus();
        viewHolder.title.setText(this.activity.couponTitle);
        viewHolder.subtitle.setText(Html.fromHtml(this.activity.couponSubtitle));
        // Taken from the copied list, not from coupons; it becomes the tag of the image and title
        // views below.
        final Coupon coupon = (Coupon)this.displayedCoupons.get(n);
        try {
            this.activity.couponPrice = ((Coupon)this.coupons.get(n)).getPrice();
            this.activity.couponImage = ((Coupon)this.coupons.get(n)).getImageData();
            viewHolder.price.setText("KES " + this.activity.couponPrice);
            // An image string of length 0 or 1 counts as no image, so "" or a single character
            // shows the placeholder.
            if (this.activity.couponImage.length() > 1) {
                try {
                    // A string containing "No Image" is treated as a marker for the placeholder;
                    // anything else is decoded by the activity, and a decode failure falls back to
                    // the placeholder in the inner catch.
                    if (this.activity.couponImage.contains("No Image")) {
                        viewHolder.image.setImageResource(R.mipmap.noimage);
                    }
                    else {
                        viewHolder.image.setImageBitmap(this.activity.decodeBase64Image(((Coupon)this.coupons.get(n)).getImageData()));
                    }
                }
                catch (Exception ex) {
                    viewHolder.image.setImageResource(R.mipmap.noimage);
                }
            }
            else {
                viewHolder.image.setImageResource(R.mipmap.noimage);
            }
        }
        catch (Exception ex2) {
            // Failures outside the image decode, such as a null image string, are only logged, so
            // a recycled row keeps the price and image it showed before.
            this.activity.prefs.logDebug(this.activity.logTag, "base64error " + ex2);
        }
        // Only the first coupon gets the best-price badge
        if (n == 0) {
            viewHolder.imageBadge.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.imageBadge.setVisibility(View.GONE);
        }
        viewHolder.image.setTag(coupon);
        viewHolder.title.setTag(coupon);
        new UserInfoClickListener(this);
        // A fresh listener carrying this row's position is set on every bind, so a recycled row
        // never keeps the position of the coupon it showed earlier.
        viewHolder.cancelButton.setOnClickListener(new CouponCancelListener(this,n));
        return convertView;
    }
}
