/*
 * Bitmap drawable that also holds a weak reference to a ContactImageLoadTask. getTask returns that
 * task, or null once it has been garbage collected.
 */
package com.app.bargains;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class RecyclingDrawable extends BitmapDrawable {
    private final WeakReference taskRef;

    public RecyclingDrawable(Resources res, Bitmap bitmap, ContactImageLoadTask task) {
        super(res, bitmap);
        taskRef = new WeakReference(task);
    }

    public ContactImageLoadTask getTask() {
        return (ContactImageLoadTask) taskRef.get();
    }

}
