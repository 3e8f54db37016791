/*
 * Tests the contacts invite screen against PhoneContacts, a content provider registered under the
 * contacts authority, so the screen's contact and phone queries read the three people set up
 * before each test. The setup fills the provider's static list, writes a 20 by 10 PNG as the
 * shared photo and then builds the screen. Each test drives the screen through its list rows,
 * search box and send, number and home buttons, then checks the rows, dialogs, started intents and
 * what the screen saved. Row 0 of the list is the typed-number entry, so contacts start at row 1.
 */
package com.app.bargains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The invite-friends screen with contacts on the device's contacts provider. */
@RunWith(RobolectricTestRunner.class)
public class SendContactsTest {

    /** The phone's contacts: id, name, photo uri, number. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Every query and every test share this list, since the field is static. Each row is id,
         * name, photo uri or null, and number or null. The setup clears it first so rows never
         * pile up across tests.
         */
        static final List<String[]> people = new ArrayList<>();
        /**
         * The one image file that openFile serves for every photo uri.
         */
        static File photo;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A uri under Phone.CONTENT_URI asks for numbers and any other uri asks for the
            // contact list, so one method gives two cursor shapes.
            boolean phones = uri.toString().startsWith(Phone.CONTENT_URI.toString());
            MatrixCursor c = new MatrixCursor(phones ? new String[]{Phone.CONTACT_ID, Phone.NUMBER}
                    : new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.Contacts.PHOTO_THUMBNAIL_URI});
            for (String[] p : people) {
                // Phone queries are answered per contact: args[0] is read as the contact id, and a
                // person without a number gives no row. For example, args {"3"} (Carol) returns an
                // empty cursor, while {"1"} returns the row 1, 0711000001.
                if (!phones) {
                    c.addRow(new Object[]{p[0], p[1], p[2]});
                } else if (p[3] != null && p[0].equals(args[0])) {
                    c.addRow(new Object[]{p[0], p[3]});
                }
            }
            return c;
        }

        /** A contact's photo, as the phone's provider hands it out under PHOTO_THUMBNAIL_URI. */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The uri is ignored: every photo request, whatever contact it names, opens the same
            // file read-only.
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * The screen uses none of these type lookups or writes here, so they only return null or
         * zero.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private _Main_SendContacts screen;
    private ListView list;

    @Before
    public void phoneWithContacts() throws Exception {
        // The first test later reads this 20-pixel width back from Alice's avatar to prove the
        // photo was loaded through this provider.
        PhoneContacts.photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "alice.png");
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", PhoneContacts.photo);
        PhoneContacts.people.clear();
        PhoneContacts.people.add(new String[]{"1", "Alice", "content://com.android.contacts/contacts/1/photo", "0711000001"});
        PhoneContacts.people.add(new String[]{"2", "Bob", null, "0722000002"});
        PhoneContacts.people.add(new String[]{"3", "Carol", null, null});
        // The provider is registered before the screen is built, since the screen queries it when
        // it starts.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        screen = Robolectric.buildActivity(_Main_SendContacts.class).setup().get();
        list = (ListView) screen.findViewById(R.id.listContacts);
    }

    @Test
    public void listsThePhoneContactsWithTheirNumberAndAvatarFromTheTable() throws Exception {
        // Four rows: the typed-number row plus Alice, Bob and Carol.
        assertEquals(4, list.getCount());
        assertEquals("Alice", text(row(1), R.id.txtFriendCommentName));
        assertEquals("0711000001", text(row(1), R.id.userNumber));
        assertEquals("Carol", text(row(3), R.id.txtFriendCommentName));
        ImageView bob = (ImageView) row(2).findViewById(R.id.txtFriendCommentImage);
        // Bob has no photo uri, so his avatar is expected to come from the icon_user drawable.
        assertEquals(R.drawable.icon_user, shadowOf(bob.getDrawable()).getCreatedFromResId());
        ImageView alice = (ImageView) row(1).findViewById(R.id.txtFriendCommentImage);
        // Alice's avatar arrives after the screen is shown. The looper runs until her drawable
        // holds a bitmap as wide as the 20-pixel photo.
        TestSupport.waitUntil(() -> ((BitmapDrawable) alice.getDrawable()).getBitmap().getWidth() == 20);

        Cursor saved = new OkoaDbManager(screen).getContacts();
        // All three contacts are saved, Carol too, even though she has no number.
        assertEquals(3, saved.getCount());
        saved.close();
        assertTrue(new SessionStore(screen).getContactsSaved());
    }

    @Test
    public void aFilledTableIsNotReadAgainFromThePhone() {
        // Dave reaches only the provider. A new screen still lists 4 rows, so once the saved table
        // is filled, it feeds the list instead of the phone.
        PhoneContacts.people.add(new String[]{"4", "Dave", null, "0744000004"});
        ListView again = (ListView) Robolectric.buildActivity(_Main_SendContacts.class).setup().get()
                .findViewById(R.id.listContacts);
        assertEquals(4, again.getCount());
    }

    @Test
    public void searchFiltersByNameAsTheUserTypes() {
        ((EditText) screen.findViewById(R.id.txtSearch)).setText("CAR");
        // The match ignores case, and the typed-number row is filtered out too, which leaves Carol
        // as item 0.
        assertEquals(1, list.getCount());
        assertEquals("Carol", ((ContactItem) list.getItemAtPosition(0)).getName());
        ((EditText) screen.findViewById(R.id.txtSearch)).setText("");
        assertEquals(4, list.getCount());
    }

    @Test
    public void tappingSelectsAndUnselectsAndAContactWithoutNumberIsRefused() {
        row(1).performClick();
        assertEquals("1 Selected", text(screen.getWindow().getDecorView(), R.id.txtCount));
        row(1).performClick();
        assertEquals("0 Selected", text(screen.getWindow().getDecorView(), R.id.txtCount));
        row(3).performClick();
        // Carol has no number, so her tap raises an alert and the count stays at 0.
        assertEquals("The contact has no number", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("0 Selected", text(screen.getWindow().getDecorView(), R.id.txtCount));
    }

    @Test
    public void sendTextsTheInviteToTheSelectedNumbers() {
        row(1).performClick();
        row(2).performClick();
        screen.findViewById(R.id.btnSend).performClick();
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The selected numbers are joined with ';' in the order they were tapped.
        assertEquals("smsto:0711000001;0722000002", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("Download ShopMate"));
    }

    @Test
    public void aTypedInNumberGetsTheInviteAndAShortOneIsRefused() {
        screen.findViewById(R.id.btnNumber).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.txtPhone)).setText("1234");
        dialog.findViewById(R.id.txtSmsSend).performClick();
        TextView error = (TextView) dialog.findViewById(R.id.txtError);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Please insert a valid phone number", error.getText().toString());
        // A four-digit number is refused before any intent is started.
        assertTrue(shadowOf(screen).getNextStartedActivity() == null);

        ((TextView) dialog.findViewById(R.id.txtPhone)).setText("0733000003");
        dialog.findViewById(R.id.txtSmsSend).performClick();
        // A valid number closes the dialog and texts only that number.
        assertFalse(dialog.isShowing());
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals("smsto:0733000003", sms.getDataString());

        // The list's first row opens the same dialog.
        row(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeReturnsToMain() {
        screen.findViewById(R.id.btnHome).performClick();
        assertEquals(_Main.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private View row(int position) {
        // Lays out the list's children so getChildAt returns a row. It runs on every call, so rows
        // reflect the adapter after earlier taps or filtering. The position is a child index
        // counted from the top of the laid-out list.
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
