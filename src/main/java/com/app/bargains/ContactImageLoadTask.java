/*
 * Decodes a contact image off the UI thread and shows it in a row's ImageView. doInBackground
 * passes the path to loadBitmap, which decodes it scaled to the activity's icon size.
 * onPostExecute then calls showBitmap, which shows the result only if the task was not cancelled
 * and the view still exists.
 */
package com.app.bargains;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

// ImageLoadTask In the Background
class ContactImageLoadTask extends AsyncTask<String, Void, Bitmap> {
	final _Main_SendContacts contacts;
	/**
	 * Held weakly so a pending task does not keep the row's view in memory.
	 */
	private final WeakReference imageRef;
	String path = "";

	public ContactImageLoadTask(_Main_SendContacts contacts, ImageView imageView) {
		this.contacts = contacts;
		imageRef = new WeakReference(imageView);
	}

	protected Bitmap loadBitmap(String... paths) {
		path = paths[0];
		Bitmap b = _Main_SendContacts.decodeSampledBitmap(contacts.getResources(), path, contacts.iconSize, contacts.iconSize);
		return b;
	}

	protected void showBitmap(Bitmap image) {
		if ( isCancelled() ) {
			image = null;
		}
		if ( imageRef != null && image != null ) {
			final ImageView imageView = (ImageView) imageRef.get();
			final ContactImageLoadTask bitmapWorkerTask = _Main_SendContacts.getLoadTask(imageView);
			// Only the task that getLoadTask reports for this view may set its bitmap, so a result
			// from a different task is dropped.
			if (this == bitmapWorkerTask && imageView != null) {
				imageView.setImageBitmap(image);
			}
		}
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		return loadBitmap(params);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		showBitmap(bitmap);
	}
}
