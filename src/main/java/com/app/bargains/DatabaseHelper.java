/*
 * Creates and versions the SQLite schema used by OkoaDao: the contacts, CommercialBreak and
 * Coupons tables, each with an autoincrement id and text columns. SQLiteOpenHelper calls onCreate
 * on first open and onUpgrade when the stored version is below the one passed here. The upgrade
 * drops and rebuilds all three tables, so stored rows do not survive a version change.
 */
package com.app.bargains;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        // Version 4; raising it makes onUpgrade run on the next open, which empties all three
        // tables.
        super(context, "OkoaTime", null, 4);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // number has no UNIQUE constraint, so duplicates are kept out only by the existence checks
        // in OkoaDao.
        String sqlQueryCreateTblContacts = "CREATE TABLE IF NOT EXISTS contacts (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, number TEXT, isInvited TEXT, contactimage TEXT, inOkoaTime TEXT NOT NULL, isBackedUp TEXT NOT NULL);";
        db.execSQL(sqlQueryCreateTblContacts);

        String sqlQueryCreateTblCommercialBreak = "CREATE TABLE IF NOT EXISTS CommercialBreak (id INTEGER PRIMARY KEY AUTOINCREMENT, serverID TEXT NOT NULL, adImage TEXT, adName TEXT, adViews TEXT, adType TEXT, adClicks TEXT, adIsActive TEXT);";
        db.execSQL(sqlQueryCreateTblCommercialBreak);
		
		String sqlQueryCreateTblCoupons = "CREATE TABLE IF NOT EXISTS Coupons (id INTEGER PRIMARY KEY AUTOINCREMENT, pid TEXT NOT NULL, pimage TEXT, pname TEXT, pdesc TEXT, pprice TEXT NOT NULL, uid TEXT NOT NULL, bid TEXT NOT NULL, isActive TEXT NOT NULL, isDelivery TEXT NOT NULL, discount TEXT NOT NULL, HasUserPaid TEXT NOT NULL, AmountUserPaid TEXT NOT NULL, DateUserPaid TEXT NOT NULL, HasBusinessReceived TEXT NOT NULL, AmountBusinessReceived TEXT NOT NULL, DateBusinessReceived TEXT NOT NULL, isOnTheWay TEXT NOT NULL, isReached TEXT NOT NULL, isCancelled TEXT NOT NULL, whoCancelled TEXT NOT NULL, cancellationReason TEXT NOT NULL);";
		db.execSQL(sqlQueryCreateTblCoupons);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(OkoaDao.TAG, "Upgrading database from version " + oldVersion + " to " + newVersion
                + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS contacts");
        db.execSQL("DROP TABLE IF EXISTS CommercialBreak");
		db.execSQL("DROP TABLE IF EXISTS Coupons");
        // Re-runs onCreate so the dropped tables exist again, empty.
        onCreate(db);
    }
}
