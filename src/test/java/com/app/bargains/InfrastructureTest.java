/*
 * Unit tests for the shared helpers: SessionStore.lookupValue on pipe-separated replies, the
 * OkoaDbManager tables for ads and contacts, and FontOverrider.
 */
package com.app.bargains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfrastructureTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SessionStore store = new SessionStore(context);

    @Test
    public void lookupValueFindsUpperCaseKeysOnly() {
        String reply = "STATUS|000|URL|http://a.example|Status|x";
        // The key is upper-cased before searching, so "status" finds STATUS, while the mixed-case
        // "Status" pair is never matched. A missing or empty key gives "".
        assertEquals("000", store.lookupValue(reply, "status"));
        assertEquals("http://a.example", store.lookupValue(reply, "URL"));
        assertEquals("", store.lookupValue(reply, "NAME"));
        assertEquals("", store.lookupValue(reply, ""));
    }

    @Test
    public void commercialBreakIsUpsertedByServerIdAndOnlyActiveAdsOfTheTypeAreServed() {
        OkoaDbManager db = new OkoaDbManager(context);
        // The first save of id 7 inserts a row and returns a positive value; the second returns 0
        // and updates that row, since "renamed" is what the query reads back.
        assertTrue(db.saveCommercialBreak("7", "img", "first", "1", "1", "1") > 0);
        assertEquals(0, db.saveCommercialBreak("7", "img2", "renamed", "1", "1", "1"));
        db.saveCommercialBreak("8", "img", "small", "1", "0", "1");
        db.saveCommercialBreak("9", "img", "off", "1", "1", "0");

        // Only ad 7 has type "1" and the active flag set, so it is the only one served; column 1
        // holds the id and column 3 the name.
        Cursor ads = db.getRandomAds("1");
        assertEquals(1, ads.getCount());
        ads.moveToFirst();
        assertEquals("7", ads.getString(1));
        assertEquals("renamed", ads.getString(3));
        ads.close();
        db.close();
        // The count for type "0" is ad 8, and it can still be read after close().
        assertEquals(1, db.countCommercialBreaks("0"));
    }

    @Test
    public void insertContactWritesTheContactsTable() {
        OkoaDbManager db = new OkoaDbManager(context);
        db.insertContact("Jane", "0712000111", "0", "", "1", "0");
        assertEquals(1, db.countContacts());
        // Inserting a contact leaves the ad table empty.
        assertEquals(0, db.countCommercialBreaks("0"));
    }

    @Test
    public void fontOverriderReplacesTheNamedTypeface() {
        Typeface before = Typeface.SERIF;
        FontOverrider.overrideFont(context, "SERIF", "fonts/aller.ttf");
        assertNotSame(before, Typeface.SERIF);
    }
}
