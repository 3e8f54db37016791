package com.app.bargains;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;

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
        assertEquals("000", store.lookupValue(reply, "status"));
        assertEquals("http://a.example", store.lookupValue(reply, "URL"));
        assertEquals("", store.lookupValue(reply, "NAME"));
        assertEquals("", store.lookupValue(reply, ""));
    }

    @Test
    public void commercialBreakIsUpsertedByServerIdAndOnlyActiveAdsOfTheTypeAreServed() {
        OkoaDbManager db = new OkoaDbManager(context);
        assertTrue(db.saveCommercialBreak("7", "img", "first", "1", "1", "1") > 0);
        assertEquals(0, db.saveCommercialBreak("7", "img2", "renamed", "1", "1", "1"));
        db.saveCommercialBreak("8", "img", "small", "1", "0", "1");
        db.saveCommercialBreak("9", "img", "off", "1", "1", "0");

        Cursor ads = db.getRandomAds("1");
        assertEquals(1, ads.getCount());
        ads.moveToFirst();
        assertEquals("7", ads.getString(1));
        assertEquals("renamed", ads.getString(3));
        ads.close();
        db.close();
        assertEquals(1, db.countCommercialBreaks("0"));
    }

    @Test
    public void base64RoundTripsAndRejectsBadInput() {
        byte[] data = new byte[100];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 7);
        }
        String text = Base64Utils.encodeToString(data, 0);
        assertArrayEquals(data, Base64Utils.decodeString(text, 0));
        try {
            Base64Utils.decodeString("abcde", 0);
            throw new AssertionError("bad base-64 accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void drawerTitlesAndIconsAreReadFromTheirCommaLists() {
        store.setTitles("Home,My Coupons");
        store.setIcons(R.mipmap.icon_user + "," + R.mipmap.icon_user);
        assertArrayEquals(new String[]{"Home", "My Coupons"}, store.getTitles());
        assertArrayEquals(new int[]{R.mipmap.icon_user, R.mipmap.icon_user}, store.getIcons());
    }

    @Test
    public void drawerRowsMapToScreensAndMailMarkers() {
        assertEquals(_Main.class, store.getActivityClass(1));
        assertEquals(Bargains_Step0_MyCoupons.class, store.getActivityClass(2));
        assertEquals(_About.class, store.getActivityClass(3));
        assertEquals(FeaturedActivity.class, store.getActivityClass(4));
        assertEquals(Coupon.class, store.getActivityClass(5));
        assertEquals(DrawerAdapter.class, store.getActivityClass(6));
        assertEquals(_Main_SendContacts.class, store.getActivityClass(7));
        assertEquals(_Main.class, store.getActivityClass(8));
    }

    @Test
    public void networkCheckerFollowsTheActiveNetwork() {
        NetworkChecker checker = new NetworkChecker(context);
        assertTrue(checker.isConnected());
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(checker.isConnected());
    }

    @Test
    public void fontOverriderReplacesTheNamedTypeface() {
        Typeface before = Typeface.SERIF;
        FontOverrider.overrideFont(context, "SERIF", "fonts/aller.ttf");
        assertNotSame(before, Typeface.SERIF);
    }
}
