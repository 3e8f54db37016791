package com.app.bargains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.bargains.stub.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Products list, sellers and product detail, against the stand-in's products and shops. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built on the application context once per test instance; writing to it before building a
     * screen is how a test configures that screen, for example pointing setBbUrl at a closed port
     * so every request fails.
     */
    private final SessionStore store = new SessionStore(context);
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.standIn();
    }

    private Bargains_Step3_Products products(String tier) {
        Intent intent = new Intent(context, Bargains_Step3_Products.class).putExtra("ParentID", tier)
                .putExtra("ParentName", "Samsung").putExtra("MainCategory", "Mobile Phones");
        return Robolectric.buildActivity(Bargains_Step3_Products.class, intent).setup().get();
    }

    /** The detail screen as the products list opens it for its first Samsung row. */
    private Bargains_Step6_Description detail(String pid, String name) throws Exception {
        // Leaves a Base64 product image in the store, as a tap on a list row does. The PNG path is
        // relative to the working directory, so these tests must run from the directory holding
        // stubs.
        store.setProductImage(java.util.Base64.getEncoder().encodeToString(
                java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/data/a15_1.png"))));
        // proximity 0 and LIVEDATA TRUE match what a tap on the list's first row passes;
        // GetProductInfo4 then receives Position 0.
        Intent intent = new Intent(context, Bargains_Step6_Description.class).putExtra("ParentID", "310011")
                .putExtra("pid", pid).putExtra("bid", "7").putExtra("proximity", "0").putExtra("LIVEDATA", "TRUE")
                .putExtra("ProductName", name).putExtra("ProductDesc", "").putExtra("ProductFeatures", "").putExtra("ProductPrice", "18,999.00")
                .putExtra("Group", "");
        Bargains_Step6_Description screen =
                Robolectric.buildActivity(Bargains_Step6_Description.class, intent).setup().get();
        // The screen shows a waiting dialog while it fetches product info; it is captured right
        // after setup, and the helper returns once it closes, whether the fetch succeeded, was
        // rejected or failed.
        Dialog waiting = ShadowDialog.getLatestDialog();
        TestSupport.waitUntil(() -> !waiting.isShowing());
        return screen;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Bitmap shown(ImageView view) {
        // Casts to BitmapDrawable, so it throws ClassCastException if the view holds any other
        // drawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private Intent next(android.app.Activity activity) {
        // Each call pops one started intent, so consecutive calls see consecutive starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listLoadsOneProductPerRequestAndResumesOnTapAfterSix() throws Exception {
        // Set before the screen is built; the rows then show no logo on the first row and one on
        // the third.
        store.setAddLogo("9");
        Bargains_Step3_Products screen = products("310011");
        TestSupport.waitUntil(() -> screen.count.getText().toString().startsWith("Paused"));

        // One product per request and a pause after six: the label reads Paused (7/9). The first
        // request starts at RowID 0 with strPrice 12.1, and the second sends RowID 5002 with the
        // price stripped of comma and decimals, 18999.
        assertEquals("Paused (7/9) scroll or tap", screen.count.getText().toString());
        List<StandInServer.Request> asked = server.requests("/GetCustomersProducts4");
        assertEquals(6, asked.size());
        assertEquals("0", asked.get(0).form.get("RowID"));
        assertEquals("12.1", asked.get(0).form.get("strPrice"));
        assertEquals("5002", asked.get(1).form.get("RowID"));
        assertEquals("18999", asked.get(1).form.get("strPrice"));
        ListView list = screen.listView;
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Samsung Galaxy A15", text(first, R.id.txtProductTitle));
        assertEquals("6.5 inch screen, 128GB", text(first, R.id.txtProductSubtitle));
        assertEquals("KES 18,999.00", text(first, R.id.txtProductPrice));
        // The seller count is pluralised by number: 3 sellers here, 1 seller on the third row.
        assertEquals("3 sellers", text(first, R.id.txtProductSellers));
        assertNotNull(((ImageView) first.findViewById(R.id.imgIcon)).getDrawable());
        assertNull(((ImageView) first.findViewById(R.id.imgLogo)).getDrawable());
        View third = list.getAdapter().getView(2, null, list);
        assertEquals("1 seller", text(third, R.id.txtProductSellers));
        assertNotNull(((ImageView) third.findViewById(R.id.imgLogo)).getDrawable());

        // Tapping the paused label resumes loading. When nothing is left, the label is hidden and
        // the title returns to Products, with 8 rows after 9 requests in all.
        screen.count.performClick();
        TestSupport.waitUntil(() -> screen.count.getVisibility() == View.GONE);
        assertEquals("Products", screen.txtTitle.getText().toString());
        assertEquals(8, list.getAdapter().getCount());
        assertEquals(9, server.requests("/GetCustomersProducts4").size());
    }

    @Test
    public void scrollingToTheEndResumesLoading() throws Exception {
        Bargains_Step3_Products screen = products("310011");
        TestSupport.waitUntil(() -> screen.count.getText().toString().startsWith("Paused"));
        // Selecting row 5 brings the last loaded rows on screen, so the idle scroll state counts
        // as reaching the end and resumes loading.
        screen.listView.setSelection(5);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.onscroll_listener.onScrollStateChanged(screen.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestSupport.waitUntil(() -> screen.count.getVisibility() == View.GONE);
        assertEquals(8, screen.listView.getAdapter().getCount());

        Bargains_Step3_Products two = products("310012"); // fewer than three rows on screen
        TestSupport.waitUntil(() -> two.count.getVisibility() == View.GONE && two.listView.getChildCount() == 2);
        // The list is already complete, so the idle event must not start another load.
        two.onscroll_listener.onScrollStateChanged(two.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("Products", two.txtTitle.getText().toString()); // all loaded: nothing more to ask
    }

    @Test
    public void emptyTierShowsNoProductsAlertWhoseButtonsCloseIt() throws Exception {
        // An empty tier retitles the screen and shows the custom alert, whose OK reads LOAD DATA;
        // Cancel only dismisses it.
        Bargains_Step3_Products screen = products("310013");
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("No products found", ((TextView) alert.findViewById(R.id.txtMessage)).getText().toString());
        assertEquals("No Products found", screen.txtTitle.getText().toString());
        TextView load = alert.findViewById(R.id.txtOk);
        assertEquals("LOAD DATA", load.getText().toString());
        alert.findViewById(R.id.txtCancel).performClick();
        assertFalse(alert.isShowing());
    }

    @Test
    public void unreachableServerShowsAlertWithTheError() throws Exception {
        // Nothing listens on port 1 of localhost, so the connection is refused. The error text,
        // containing refused, is shown in a plain AlertDialog titled Alert rather than the custom
        // alert.
        store.setBbUrl("http://127.0.0.1:1");
        products("310011");
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Alert", shadowOf(alert).getTitle().toString());
        assertTrue(shadowOf(alert).getMessage().toString().contains("refused"));
    }

    @Test
    public void tappingAProductOpensItsDetail() throws Exception {
        Bargains_Step3_Products screen = products("310011");
        TestSupport.waitUntil(() -> screen.listView.getAdapter() != null);
        View row = screen.listView.getAdapter().getView(0, null, screen.listView);
        // Tapping itemholder on row 0 passes the product id, business, tier, name, price as
        // listed, a seller count of 3 and LIVEDATA to the detail screen. It also stores a product
        // image longer than ten characters for it.
        row.findViewById(R.id.itemholder).performClick();

        Intent opened = next(screen);
        assertEquals(Bargains_Step6_Description.class.getName(), opened.getComponent().getClassName());
        assertEquals("5001", opened.getStringExtra("pid"));
        assertEquals("7", opened.getStringExtra("bid"));
        assertEquals("310011", opened.getStringExtra("ParentID"));
        assertEquals("Samsung Galaxy A15", opened.getStringExtra("ProductName"));
        assertEquals("18,999.00", opened.getStringExtra("ProductPrice"));
        assertEquals(3, opened.getIntExtra("ProductSellers", 0));
        assertEquals("TRUE", opened.getStringExtra("LIVEDATA"));
        assertTrue(store.getProductImage().length() > 10);
    }

    @Test
    public void detailIsFilledFromProductInfo() throws Exception {
        Bargains_Step6_Description screen = detail("5001", "Samsung Galaxy A15");
        // The price reaches GetProductInfo4 exactly as passed, comma and decimals included, unlike
        // the comma-free strPrice of the list requests.
        Map<String, String> form = server.requests("/GetProductInfo4").get(0).form;
        assertEquals("5001", form.get("ProductID"));
        assertEquals("0", form.get("Position"));
        assertEquals("18,999.00", form.get("Amount"));
        assertEquals("Green Valley Stores", screen.shopName);
        // The fetched info fills in the shop, the features and the layouts, and makes delivery and
        // BUY visible.
        assertEquals(View.VISIBLE, screen.deliveryLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.buyView.getVisibility());
        assertEquals("Dual SIM, 5000mAh battery", screen.productFeaturesView.getText().toString());
        assertEquals(View.VISIBLE, screen.layout2.getVisibility());
        assertEquals(View.VISIBLE, screen.layout3.getVisibility());
        assertEquals("KES 18,999.00", ((TextView) screen.findViewById(R.id.txtProductPrice)).getText().toString());
    }

    @Test
    public void detailShowsFetchedTextsEvenWhenTheListSentNone() throws Exception {
        // With an empty ProductName, the name and description come from the fetched info; for
        // product 5003, BUY and layout3 stay hidden.
        Bargains_Step6_Description screen = detail("5003", "");
        assertEquals("Samsung Galaxy A35", screen.productNameView.getText().toString());
        assertEquals("6.6 inch screen, 5G", screen.productDescriptionView.getText().toString());
        assertEquals(View.GONE, screen.buyView.getVisibility());
        assertEquals(View.GONE, screen.layout3.getVisibility());
    }

    @Test
    public void waitingDialogClosesWhenTheRequestFailsOrIsRejected() throws Exception {
        detail("9999", "Unknown");
        assertEquals(1, server.requests("/GetProductInfo4").size());
        store.setBbUrl("http://127.0.0.1:1");
        Bargains_Step6_Description failed = detail("5001", "Samsung Galaxy A15");
        // nothing is filled in: the list's name stays, with no BUY and no delivery
        assertEquals("Samsung Galaxy A15", failed.productNameView.getText().toString());
        assertEquals(View.GONE, failed.buyView.getVisibility());
        assertEquals(View.GONE, failed.deliveryLayout.getVisibility());
    }

    @Test
    public void thumbnailsAndArrowsSwitchTheMainImage() throws Exception {
        // The thumbnail of the image on show is hidden. The arrows cycle through the three bitmaps
        // and wrap: starting at bitmap1, three nexts give 2, 3 and 1, and one previous from 1
        // gives 3.
        Bargains_Step6_Description screen = detail("5001", "Samsung Galaxy A15");
        screen.thumb3View.performClick();
        assertSame(screen.bitmap3, shown(screen.iconImage));
        assertEquals(View.GONE, screen.thumb3View.getVisibility());
        screen.thumb1View.performClick();
        assertSame(screen.bitmap1, shown(screen.iconImage));

        List<Bitmap> seen = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            screen.findViewById(R.id.txtNextImage).performClick();
            seen.add(shown(screen.iconImage));
        }
        assertEquals(List.of(screen.bitmap2, screen.bitmap3, screen.bitmap1), seen);
        screen.findViewById(R.id.txtPrevImage).performClick();
        assertSame(screen.bitmap3, shown(screen.iconImage));
        assertEquals(View.GONE, screen.thumb3View.getVisibility());
    }

    @Test
    public void buyListsTheContactNumbersAndDialsTheOneTapped() throws Exception {
        Bargains_Step6_Description screen = detail("5001", "Samsung Galaxy A15");
        // BUY lists the contact numbers under Tap To Call; tapping item 1 starts ACTION_CALL on
        // that number with a plus prefix and the tel scheme.
        screen.buyView.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Tap To Call", shadowOf(dialog).getTitle().toString());
        assertEquals("254722000222", shadowOf(dialog).getItems()[1].toString());
        shadowOf(dialog).clickOnItem(1);
        Intent call = next(screen);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+254722000222", call.getDataString());
    }

    @Test
    public void bookAndSaveCouponOpenUserInfoWithTheProduct() throws Exception {
        Bargains_Step6_Description screen = detail("5001", "Samsung Galaxy A15");
        // Book and Save Coupon both open _UserInfo with the product, business, shop and price.
        // Save Coupon also posts SaveCoupons with TestSupport.DEVICE_ID as UID.
        screen.findViewById(R.id.txtBook).performClick();
        Intent book = next(screen);
        assertEquals(_UserInfo.class.getName(), book.getComponent().getClassName());
        assertEquals("5001", book.getStringExtra("pid"));
        assertEquals("7", book.getStringExtra("bid"));
        assertEquals("Green Valley Stores", book.getStringExtra("ShopName"));
        assertEquals("18,999.00", book.getStringExtra("ProductPrice"));

        screen.findViewById(R.id.txtSaveCoupon).performClick();
        assertEquals(_UserInfo.class.getName(), next(screen).getComponent().getClassName());
        TestSupport.waitUntil(() -> server.requests("/SaveCoupons").size() == 1);
        Map<String, String> form = server.requests("/SaveCoupons").get(0).form;
        assertEquals("5001", form.get("PID"));
        assertEquals("7", form.get("BID"));
        assertEquals(TestSupport.DEVICE_ID, form.get("UID"));
    }

    @Test
    public void sellersScreenListsSellersAndOpensTheTappedOne() throws Exception {
        // bid holds the three sellers' business ids separated by commas; with Group 1, the screen
        // is titled Nearest to you.
        Intent intent = new Intent(context, Bargains_Step4_Shops.class).putExtra("ParentID", "310011")
                .putExtra("bid", "7,9,12").putExtra("pid", "5001").putExtra("LIVEDATA", "TRUE")
                .putExtra("ProductName", "Samsung Galaxy A15").putExtra("ProductPrice", "18,999.00")
                .putExtra("ProductSellers", 3).putExtra("Group", "1");
        Bargains_Step4_Shops screen = Robolectric.buildActivity(Bargains_Step4_Shops.class, intent).setup().get();
        assertEquals("Nearest to you", screen.txtTitle.getText().toString());
        ListView list = screen.listView;
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Seller C (Kes 18,999.00)", text(row, R.id.txtFriendCommentName));
        // The third seller's row opens the detail screen with proximity 2, its position in the
        // list, and keeps the product name.
        row.findViewById(R.id.commentitem_profilelayout).performClick();
        Intent opened = next(screen);
        assertEquals(Bargains_Step6_Description.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("proximity"));
        assertEquals("Samsung Galaxy A15", opened.getStringExtra("ProductName"));
    }

    /**
     * Picks the row by child index among the attached views, touches 5 px inside its top-left
     * corner, and sends down and up with real uptime stamps 50 ms apart. The main looper is not
     * idled here.
     */
    private void tapDrawerRow(RecyclerView drawer, int row) {
        View child = drawer.getChildAt(row);
        float x = child.getX() + 5, y = child.getY() + 5;
        long t = SystemClock.uptimeMillis();
        drawer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        drawer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void drawerRowsOpenTheirScreenOrMailAndMenuIsShown() throws Exception {
        Bargains_Step3_Products screen = products("310011");
        // Row 2 opens the coupons screen and row 5 a chooser for the suggestions mail. Once idled,
        // the toolbar menu holds action_currency. On the detail screen, row 3 opens _About with
        // the product id.
        tapDrawerRow(screen.recyclerView, 2);
        assertEquals(Bargains_Step0_MyCoupons.class.getName(), next(screen).getComponent().getClassName());
        tapDrawerRow(screen.recyclerView, 5);
        Intent mail = next(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Suggestions for BBD", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("info@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.Menu menu = ((android.support.v7.widget.Toolbar) screen.findViewById(R.id.tool_bar)).getMenu();
        assertNotNull(menu.findItem(R.id.action_currency));

        Bargains_Step6_Description detail = detail("5001", "Samsung Galaxy A15");
        tapDrawerRow(detail.recyclerView, 3);
        Intent about = next(detail);
        assertEquals(_About.class.getName(), about.getComponent().getClassName());
        assertEquals("5001", about.getStringExtra("pid"));
    }

    @Test
    public void ungroupedTierListsEachSellerWithoutCounts() throws Exception {
        // With this tier stored as ungrouped, the list request sends Group 0. Each seller then
        // gets its own row, 3 in all, with the seller count hidden.
        store.setUnGroup("310112");
        Bargains_Step3_Products screen = products("310112");
        TestSupport.waitUntil(() -> screen.count.getVisibility() == View.GONE);
        assertEquals(3, screen.listView.getAdapter().getCount());
        assertEquals("0", server.requests("/GetCustomersProducts4").get(0).form.get("Group"));
        View row = screen.listView.getAdapter().getView(1, null, screen.listView);
        assertEquals("Leather Oxford Shoes", text(row, R.id.txtProductTitle));
        assertEquals(View.GONE, row.findViewById(R.id.txtProductSellers).getVisibility());
    }
}
