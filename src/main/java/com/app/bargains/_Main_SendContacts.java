/*
 * Builds the invite list from a local contacts table and sends one SMS invite to every number the
 * user selects. On first launch onCreate copies the phone's contacts into that table, guarded by a
 * session flag. It then reads the table back into ContactItem rows behind a fixed first row and
 * gives them to ContactsAdapter, whose filter runs on every keystroke in the search box. The
 * selection lists are package fields that the listeners, built with this activity, can reach, and
 * the counter changes only when updateSelectionCount runs. Row images load off the main thread
 * through loadImage, getLoadTask and decodeSampledBitmap.
 */
package com.app.bargains;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Invite friends: lists the contacts table (filled once from the phone's contacts), lets the user
 * pick contacts or type in a number, and sends them the invite SMS.
 */
public class _Main_SendContacts extends android.support.v7.app.AppCompatActivity {
    int iconSize = 100;
    List<String> selectedNames = new ArrayList<String>();
    /**
     * Its size is the counter text, and its entries joined by semicolons are the SMS recipients.
     */
    List<String> selectedNumbers = new ArrayList<String>();
    String currentImage;
    int selectedColor;
    int bbdColor;
    Typeface font;
    SessionStore preferences;
    /**
     * Used by saveContacts and by the read-back in onCreate, then closed before the list is shown.
     */
    OkoaDbManager dbManager;
    ContactsAdapter adapter;
    TextView countText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendcontacts);
        preferences = new SessionStore(getApplicationContext());
        dbManager = new OkoaDbManager(getApplicationContext());
        selectedColor = getResources().getColor(R.color.selectedColor);
        bbdColor = getResources().getColor(R.color.bbdColor);
        font = Typeface.createFromAsset(getAssets(), "fonts/aller.ttf");

        // The phone's contacts are copied into the table once; ContactsSaved marks that it is done.
        if (!preferences.getContactsSaved()) {
            // Runs before the read below, so on first launch the list already holds the phone's
            // contacts.
            saveContacts();
            // Set only after saveContacts returns. If saveContacts throws, the flag stays unset
            // and the copy runs again on the next launch.
            preferences.setContactsSaved(true);
        }

        List<ContactItem> contacts = new ArrayList<ContactItem>();
        // Fixed first row for typing in a number. It is always at index 0, even when the table is
        // empty.
        contacts.add(new ContactItem("Invite a friend", "Type in a number to send", "", "", "BBDNEW"));
        Cursor c = dbManager.getContacts();
        while (c.moveToNext()) {
            // Columns are read by name, so the column order of the query does not matter.
            contacts.add(new ContactItem(c.getString(c.getColumnIndex("name")), c.getString(c.getColumnIndex("number")),
                    c.getString(c.getColumnIndex("isInvited")), c.getString(c.getColumnIndex("inOkoaTime")),
                    c.getString(c.getColumnIndex("contactimage"))));
        }
        // The list keeps only the ContactItem copies, so the cursor and the database can be closed
        // right away.
        c.close();
        dbManager.close();

        adapter = new ContactsAdapter(this, this, contacts);
        ((ListView) findViewById(R.id.listContacts)).setAdapter(adapter);
        countText = (TextView) findViewById(R.id.txtCount);
        ((EditText) findViewById(R.id.txtSearch)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called on every change with the whole current text, not just the typed
                // characters.
                adapter.filter(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.btnSend).setOnClickListener(new SendContactsPickListener(this));
        findViewById(R.id.btnNumber).setOnClickListener(new SendContactsSelectListener(this));
        findViewById(R.id.btnHome).setOnClickListener(new SendContactsMainListener(this));
        // Shows "0 Selected" at start, since both lists begin empty.
        updateSelectionCount();
    }

    /**
     * Adds every phone contact to the contacts table (contactExists inserts the absent ones), with
     * its first number, or none, and its photo copied to a file.
     */
    void saveContacts() {
        // Every contact with all columns. One Phone query per contact follows, so the cost grows
        // with the size of the address book.
        Cursor people = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        while (people.moveToNext()) {
            String id = people.getString(people.getColumnIndex(ContactsContract.Contacts._ID));
            String name = people.getString(people.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String photo = people.getString(people.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI));
            // Stays null for a contact with no phone number, and that null is passed on as it is.
            String number = null;
            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
            // Only the first phone row is kept, so other numbers of the same contact are not
            // stored.
            if (phones.moveToFirst()) {
                number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            phones.close();
            // savePhoto runs as an argument before contactExists, so the photo file is written
            // even for a contact already in the table.
            dbManager.contactExists(name, number, "", savePhoto(photo, id), "", "0");
        }
        people.close();
    }

    /**
     * The list loads images from file paths, so the contact's photo is copied to a file. "" when
     * the contact has none.
     */
    String savePhoto(String photoUri, String id) {
        if (photoUri == null) {
            return "";
        }
        try {
            InputStream in = getContentResolver().openInputStream(Uri.parse(photoUri));
            // One file per contact id, so a second run overwrites the same file instead of adding
            // one.
            File file = new File(getFilesDir(), "contact" + id);
            FileOutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int n;
            // Copies in 4 KB chunks. read returns -1 at the end of the stream, which ends the
            // loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            // Returned only after both streams are closed, so the file is complete when its path
            // is used.
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }

    void updateSelectionCount() {
        // For example, three selected numbers show "3 Selected".
        countText.setText(selectedNumbers.size() + " Selected");
    }

    void sendInvites() {
        String extraText = "I have downloaded ShopMate. Its simply amazing!! You can window shop and compare prices of products from over 1000 vetted businesses right from the palm of your hands!! Download ShopMate from";
        extraText += " https://play.google.com/store/apps/details?id=com.example.shopmate";
        // The numbers joined with ';' address one message to all of them, e.g.
        // "smsto:0712345678;0722000000".
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + TextUtils.join(";", selectedNumbers)));
        // sms_body is the extra that SMS apps read as the prefilled text. The user still sends the
        // message from that app.
        i.putExtra("sms_body", extraText);
        startActivity(i);
    }

    void showSmsDialog() {
        final Dialog dialog = new Dialog(this, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.dialog_sms);
        TextView txtError = (TextView) dialog.findViewById(R.id.txtError);
        TextView txtPhone = (TextView) dialog.findViewById(R.id.txtPhone);
        // The error and phone views are handed to the listener rather than kept as fields, so each
        // dialog's listener works on its own views.
        dialog.findViewById(R.id.txtSmsSend).setOnClickListener(new SmsInviteListener(this, txtError, txtPhone, dialog));
        dialog.findViewById(R.id.txtSmsCancel).setOnClickListener(new SendContactsCancelListener(this, dialog));
        dialog.show();
    }

    void showAlertDialog(String message, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        // A null listener means OK only dismisses the dialog.
        builder.setPositiveButton("OK", null);
        builder.show();
    }

    void openActivity(Class callingClass) {
        Intent i = new Intent(getApplicationContext(), callingClass);
        startActivity(i);
    }

    /**
     * Shows the placeholder at once and loads the image in the background. The drawable remembers
     * its task, so a recycled row only takes the bitmap of its latest load.
     */
    void loadImage(String path, ImageView imageView) {
        // The task is created first so the placeholder drawable can hold a reference to it.
        ContactImageLoadTask task = new ContactImageLoadTask(this, imageView);
        Bitmap placeholder = BitmapFactory.decodeResource(getResources(), R.drawable.icon_user);
        // Set before execute, so while the task runs, getLoadTask on this view returns this task
        // unless a newer load has replaced the drawable.
        imageView.setImageDrawable(new RecyclingDrawable(getResources(), placeholder, task));
        task.execute(path);
    }

    /**
     * Returns null for a null view, or for a view whose drawable is not a RecyclingDrawable.
     */
    static ContactImageLoadTask getLoadTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof RecyclingDrawable) {
                return ((RecyclingDrawable) drawable).getTask();
            }
        }
        return null;
    }

    /**
     * Decodes the file at path scaled down by a power of two, so that it is still at least
     * reqWidth x reqHeight.
     */
    static Bitmap decodeSampledBitmap(Resources res, String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // For a 1200x800 file with req 100x100: halving gives 600x400, then 300x200, then 150x100,
        // all of which pass; 75x50 fails. inSampleSize stops at 8 and the image decodes at
        // 150x100.
        while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        // The second pass decodes the pixels at the chosen sample size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
