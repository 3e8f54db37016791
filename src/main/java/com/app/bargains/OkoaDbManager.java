/*
 * Wraps OkoaDao so each call opens the database, runs one DAO operation and closes it again, which
 * spares callers from handling open and close. getRandomAds and getContacts instead return a live
 * cursor and leave the database open; the caller closes that cursor and then calls close. The
 * count methods read a cursor's row count and close both the cursor and the database before
 * returning.
 */
package com.app.bargains;

import android.content.Context;
import android.database.Cursor;

//Okoa DbManger
public class OkoaDbManager {

    /**
     * One DAO is reused across calls, and each method reopens it through open.
     */
    private OkoaDao dao;

    public OkoaDbManager(Context c) {
        this.dao = new OkoaDao(c);
    }

    public long updateContactImage(String number, String contactImage) {
        long result;

        dao.open();
        result = dao.updateContactImage(number, contactImage);
        dao.close();
        return result;
    }


    public long saveCommercialBreak(String id, String imageUrl, String adName, String adViews, String adType, String adIsActive) {
        long result;

        dao.open();
        result = dao.saveCommercialBreak(id, imageUrl, adName, adViews, adType, adIsActive);
        dao.close();
        return result;
    }

    /**
     * The database stays open so the returned cursor can be read; call close once the cursor is
     * done.
     */
    public Cursor getRandomAds(String adType) {
        dao.open();
        return dao.getRandomAds(adType);
    }

    public void close() {
        dao.close();
    }

    /**
     * Counts only active ads of adType, because it reuses the random-ad query.
     */
    public int countCommercialBreaks(String adType) {
        int count;
        dao.open();

        Cursor c = dao.getRandomAds(adType);
        count = c.getCount();
        c.close();

        dao.close();

        return count;
    }

    public long updateContactName(String number, String contactName) {
        long result;

        dao.open();
        result = dao.updateContactName(number, contactName);
        dao.close();
        return result;
    }

    public long insertContact(String name, String number, String isInvited, String contactImage, String inOkoaTime, String isBackedUp) {
        long result;

        dao.open();
        result = dao.insertContact(name, number, isInvited, contactImage, inOkoaTime, isBackedUp);
        dao.close();
        return result;
    }

    public Cursor getContacts() {
        dao.open();
        return dao.getContacts();
    }

    public int countContacts() {
        int count;
        dao.open();

        Cursor c = dao.getContacts();
        count = c.getCount();
        c.close();

        dao.close();

        return count;
    }

    public boolean isCommercialBreakSaved(String id) {

        boolean exists;
        dao.open();

        exists = dao.isCommercialBreakSaved(id);

        dao.close();

        return exists;
    }
    
    /**
     * Besides the check, this inserts the contact when its number is new, through the DAO.
     */
    public boolean contactExists(String name, String phone, String isInvited, String contactimage, String inOkoaTime, String isBackedUp) {
        boolean exists;

        dao.open();

        exists = dao.contactExists(name, phone, isInvited, contactimage, inOkoaTime, isBackedUp);
        dao.close();
        return exists;
    }
}
