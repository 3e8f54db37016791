/*
 * Runs SQL on the contacts and CommercialBreak tables through a database obtained from
 * DatabaseHelper. open must be called before any query, because every method uses db, which stays
 * null until then; close releases both the helper and db. Contacts are matched by their number
 * column and ads by serverID. Saving an ad inserts it or updates the existing row, and the contact
 * existence check inserts the contact when its number is absent. Methods that return a Cursor
 * leave closing it to the caller.
 */
package com.app.bargains;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class OkoaDao {
	private DatabaseHelper helper;
    private SQLiteDatabase db;
    private Context context;
    static String TAG = "ourDBHelper";

    public OkoaDao(Context c) {
        this.context = c;
        helper = new DatabaseHelper(context);
    }

    /**
     * Sets contactimage on every row with this number and returns how many rows changed; 0 means
     * no row had that number.
     */
    public long updateContactImage(String contactNumber, String contactImage) {
        ContentValues cv = new ContentValues();
        cv.put("contactimage", contactImage);

        return db.update("contacts", cv, "number = ?", new String[]{contactNumber});
    }

    public OkoaDao open() {
        db = helper.getWritableDatabase();
        return this;
    }



    public boolean isCommercialBreakSaved(String id) {
        String query = "SELECT * FROM CommercialBreak WHERE serverID=?";

        boolean exists = false;

        // String.valueOf leaves a non-null id unchanged but turns a null id into the text "null".
        Cursor mCursor = db.rawQuery(query, new String[]{String.valueOf(id)});

        if (mCursor != null && mCursor.getCount() > 0) {
            exists = true;
        }
        if (mCursor != null) {
            mCursor.close();
        }

        return exists;
    }

    /**
     * Returns true if a row with this phone number already exists; otherwise it inserts the
     * contact with the given fields and returns false.
     */
    public boolean contactExists(String name, String phone, String isInvited, String contactimage, String inOkoaTime, String isBackedUp) {

        long count;
        String query = "SELECT * FROM contacts WHERE number=?";

        Cursor mCursor = db.rawQuery(query, new String[]{String.valueOf(phone)});
        count = mCursor.getCount();
        mCursor.close();

        boolean exists;

        if (count > 0) {
            exists = true;
        } else {
            insertContact(name, phone, isInvited, contactimage, inOkoaTime, isBackedUp);
            exists = false;
        }

        return exists;
    }

    public long updateContactName(String number, String contactName) {
        ContentValues cv = new ContentValues();
        cv.put("name", contactName);

        return db.update("contacts", cv, "number = ?", new String[]{number});
    }

    /**
     * Returns the new row id, or -1 if SQLiteDatabase.insert fails, for example when name or
     * another NOT NULL column is given as null.
     */
    public long insertContact(String name, String number, String isInvited, String contactImage, String inOkoaTime, String isBackedUp) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("number", number);
        cv.put("isInvited", isInvited);
        cv.put("contactimage", contactImage);
        cv.put("inOkoaTime", inOkoaTime);
        cv.put("isBackedUp", isBackedUp);

        return db.insert("contacts", null, cv);
    }

    public Cursor getRandomAds(String adType) {

        // Only rows whose adIsActive is the string '1' match, and RANDOM() reshuffles the order on
        // each query; the caller closes the cursor.
        String query = "select * from CommercialBreak where adType = ? AND adIsActive = '1' order by RANDOM()";
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(adType)});

        return c;
    }

    /**
     * Closes the helper and then db, so open must have run first or db is still null.
     */
    public void close() {
        helper.close();
        db.close();
    }
    
    /**
     * Inserts or updates by serverID. It returns the new row id on insert, -1 if that insert
     * fails, and 0 when an existing row was updated instead.
     */
    public long saveCommercialBreak(String id, String imageUrl, String adName, String adViews, String adType, String adIsActive) {
        long result, count;
        String query = "SELECT * FROM CommercialBreak WHERE serverID=?";

        Cursor mCursor = db.rawQuery(query, new String[]{String.valueOf(id)});
        count = mCursor.getCount();
        mCursor.close();

        if (count <= 0) {

            ContentValues cv = new ContentValues();
            cv.put("serverID", id);
            cv.put("adImage", imageUrl);
            cv.put("adName", adName);
            cv.put("adViews", adViews);
            cv.put("adType", adType);
            cv.put("adIsActive", adIsActive);

            result = db.insert("CommercialBreak", null, cv);
        } else {
            updateCommercialBreak(id, imageUrl, adName, adViews, adType, adIsActive);
            result = 0;

            Log.d("updating->", id + "");
        }

        return result;
    }
    
    public Cursor getContacts() {
        // Both sort columns are TEXT, so rows are ordered by text comparison rather than by
        // numeric value.
        Cursor c = db.rawQuery("select * from contacts order by inOkoaTime DESC, name ASC", null);
        return c;
    }

    /**
     * Writes every ad field except serverID and adClicks on rows matching id, and returns the
     * number of rows changed.
     */
    public long updateCommercialBreak(String id, String imageUrl, String adName, String adViews, String adType, String adIsActive) {
        ContentValues cv = new ContentValues();
        cv.put("adImage", imageUrl);
        cv.put("adName", adName);
        cv.put("adViews", adViews);
        cv.put("adType", adType);
        cv.put("adIsActive", adIsActive);

        return db.update("CommercialBreak", cv, "serverID = ?", new String[]{id});
    }
}
