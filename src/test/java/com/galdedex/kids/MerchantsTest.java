/*
 * Drives the app's merchant screens under Robolectric against the backend server held by AppTest.
 * Each test launches an activity from an Intent, waits through quiet() for its AsyncTasks, then
 * taps views, picks adapter rows by their display name and checks which screen the app started and
 * with which extras. The @Before step stores a member and waits until the app holds district and
 * category items, so every test starts signed in with its filter lists ready. Any step that starts
 * a load must be followed by quiet() before its results are read.
 */
package com.galdedex.kids;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galdedex.kids.activity.*;
import com.galdedex.kids.model.*;
import com.galdedex.kids.util.EtvConfig;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.LePreference;
import com.galdedex.kids.util.Tools;
import com.google.gson.JsonObject;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.BackendStore;

/** Category listing, merchant detail and star, package detail, allied merchants, buy, expired. */
public class MerchantsTest extends AppTest {

    /**
     * The signed-in member; newMemberStarsMerchantAndUnstarsIt replaces it, so isFavourite always
     * queries whoever is currently signed in.
     */
    private LeUser member;

    @Before
    public void login() {
        // Signing in comes before the wait, and the wait ends only once both lists are non-empty,
        // because the listing tests open the district and category panels that show those items.
        member = signIn("100001", "13800138000");
        until(() -> !EtvKidsApp.getInstance().getDistrictItems().isEmpty() // loaded at app start
                && !EtvKidsApp.getInstance().getCategoryItems().isEmpty());
    }

    /**
     * Records the user in three places: Tools.saveLeUser, the app's current user and
     * EtvConfig.isLogin. storedMemberFillsThePhoneWhenTheAppHoldsNone clears only the app's
     * current user and relies on the saved copy remaining.
     */
    private static LeUser signIn(String sno, String mobile) {
        LeUser user = new LeUser();
        user.sno = sno;
        user.mobile = mobile;
        Tools.saveLeUser(user);
        EtvKidsApp.getInstance().setCurrentUser(user);
        EtvConfig.isLogin = true;
        return user;
    }

    /** The rows' names: a model's name (merchant_name if it has none), or the row's string. */
    private static List<String> names(AdapterView<?> list) throws Exception {
        List<String> out = new ArrayList<>();
        // The adapter is re-read on every pass and the loop stops at once when there is none, so a
        // list without an adapter yields an empty list instead of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            Class<?> c = o.getClass();
            // Non-String rows use the public field "name" when the class has one (getFields
            // includes inherited public fields), else "merchant_name". A class with neither makes
            // getField throw NoSuchFieldException, and a non-String value fails the cast.
            out.add(o instanceof String ? (String) o : (String) c.getField(
                    Arrays.stream(c.getFields()).anyMatch(f -> f.getName().equals("name")) ? "name" : "merchant_name").get(o));
        }
        return out;
    }

    private static void pick(AdapterView<?> list, String name) throws Exception {
        // indexOf takes the first match, so with duplicate names the first row is clicked; the
        // assertion message lists every name when the row is missing.
        int i = names(list).indexOf(name);
        assertTrue(name + " in " + names(list), i >= 0);
        // The click gets a freshly built row view (null convertView), and the position doubles as
        // the id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        // Lets the loads started by the click finish before the caller checks the result.
        quiet();
    }

    /** Lets the app run until its AsyncTasks have finished and their results are shown. */
    private static void quiet() {
        // This cast holds only while AsyncTask's shared executor is a ThreadPoolExecutor; its
        // active count and queue are the only signs of pending work used here.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Runs at most 100 rounds of settle(100) and stops after two idle rounds in a row. For
        // example, busy, idle, idle stops after the third round, while busy, idle, busy resets the
        // count to 0. After 100 rounds it returns without failing.
        for (int i = 0, idle = 0; i < 100 && idle < 2; i++) {
            settle(100);
            idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? idle + 1 : 0;
        }
    }

    private static <T extends Activity> T open(Intent intent) throws Exception {
        T a = launch(intent);
        // Without this wait, assertions would read the screen before its first data arrives.
        quiet(); // its first load
        return a;
    }

    /**
     * The view's type is inferred from the caller's target, so asking for the wrong type fails
     * with ClassCastException where the value is assigned.
     */
    private static <T extends View> T view(Activity a, int id) {
        return a.findViewById(id);
    }

    private static boolean shows(Activity a, String part) {
        // A substring match, so "420.00" also matches a visible "1420.00".
        return visibleTexts(a).stream().anyMatch(t -> t.contains(part));
    }

    private static void tap(Activity a, int id) {
        // The assertion needs performClick to return true, meaning the view had a click listener;
        // tapping a view without one fails the test.
        assertTrue(view(a, id).performClick());
        quiet();
    }

    private static void back(Activity a) {
        // Both the down and the up event are sent, so a back handler reacting to either action
        // sees a complete press.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static Intent packageIntent(String id) {
        // Always carries the category "动物园"; packageDetailShowsPackageAndItsTaps checks that the
        // buy intent passes it on.
        return intent(MerchantPackageDetailActivity.class).putExtra("id", id).putExtra("category", "动物园");
    }

    /** The order form for a package, as the package screen's buy button opens it. */
    private static SubmitOrderBuyTicketActivity orderForm(String productId) throws Exception {
        // The form is opened from the intent the package screen actually started, so it receives
        // exactly the extras that screen passes.
        tap(open(packageIntent(productId)), R.id.btn_expertshophead_buyticket);
        return open(started(SubmitOrderBuyTicketActivity.class));
    }

    private static AdapterView<?> dialogList(int id) {
        // Reads from the most recent dialog, so the tap that shows the dialog must come first.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private boolean isFavourite(String merchantId) {
        // Reads up to 100 favourites directly from BackendStore, bypassing the app.
        BackendStore.Reply r = backend.getStore().favorites(member.sno, 1, 100);
        // The closing quote is part of the match, so id "3" matches "merchant_id":"3" but not
        // "merchant_id":"30".
        return r.data.toString().contains("\"merchant_id\":\"" + merchantId + "\"");
    }

    @Test
    public void categoryListingFiltersAndOpensMerchant() throws Exception {
        QinziYouLeActivity a = open(intent(QinziYouLeActivity.class).putExtra("title", "自然科普"));
        assertTrue(shows(a, "自然科普"));
        AdapterView<?> grid = view(a, R.id.content_view);
        // The unfiltered first load must show eight rows before any filter is applied.
        assertEquals(8, grid.getAdapter().getCount());

        tap(a, R.id.merchant_district_text);
        assertEquals(View.VISIBLE, view(a, R.id.district_options_panel).getVisibility());
        // Picking a parent district fills the children list; picking a child closes the panel and
        // puts the child's name on the filter label.
        pick(view(a, R.id.district_listview), "番禺区");
        pick(view(a, R.id.district_listview_children), "大石");
        assertEquals(View.GONE, view(a, R.id.district_options_panel).getVisibility());
        assertEquals("大石", text(a, R.id.merchant_district_text));
        assertEquals(List.of("长隆欢乐世界", "长隆野生动物世界"), names(grid));

        tap(a, R.id.merchant_category_text);
        pick(view(a, R.id.category_listview), "自然科普");
        // The category filter narrows the district-filtered result from two rows to one, so the
        // two filters apply together.
        pick(view(a, R.id.category_listview_children), "动物园");
        assertEquals(List.of("长隆野生动物世界"), names(grid));
        a.onRefresh(view(a, R.id.refresh_view)); // pull down: page 1 again, same filters
        quiet();
        // Loading past the last page must neither duplicate nor drop the single row, as the next
        // assertion checks.
        a.onLoadMore(view(a, R.id.refresh_view)); // pull up past the last page
        quiet();
        assertEquals(List.of("长隆野生动物世界"), names(grid));

        pick(grid, "长隆野生动物世界");
        assertEquals("3", started(MerchantDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void categoryListingBackClosesPanelFirstAndEmptyOrFailedLoadsShowThePanel() throws Exception {
        // Without a title extra the screen shows "亲子游乐".
        QinziYouLeActivity a = open(intent(QinziYouLeActivity.class));
        assertTrue(shows(a, "亲子游乐"));
        tap(a, R.id.merchant_category_text);
        // With a filter panel open, back only closes the panel and the activity stays open.
        back(a);
        assertEquals(View.GONE, view(a, R.id.category_options_panel).getVisibility());
        assertFalse(a.isFinishing());
        tap(a, R.id.merchant_district_text);
        pick(view(a, R.id.district_listview), "白云区");
        pick(view(a, R.id.district_listview_children), "白云山");
        // An empty result shows the empty panel without a retry button; a failed load, below,
        // shows the retry button.
        assertEquals(0, ((AdapterView<?>) view(a, R.id.content_view)).getAdapter().getCount());
        assertEquals(View.VISIBLE, view(a, R.id.empty_panel_layout).getVisibility());
        assertEquals(View.GONE, view(a, R.id.retry_btn).getVisibility());

        QinziYouLeActivity c;
        // Port 0 binds a free port, and the socket closes on leaving the try, so connections to
        // that port are refused. HttpUtils.refresh follows each change of g_ServerIP so later
        // requests use the new address.
        try (ServerSocket closed = new ServerSocket(0)) { // a first load that fails: nothing listens there
            EtvConfig.g_ServerIP = "127.0.0.1:" + closed.getLocalPort();
            HttpUtils.refresh();
        }
        try {
            c = open(intent(QinziYouLeActivity.class));
        } finally {
            EtvConfig.g_ServerIP = backend.getHostAndPort();
            HttpUtils.refresh();
        }
        assertEquals(View.VISIBLE, view(c, R.id.retry_btn).getVisibility());
        c.onRefresh(view(c, R.id.refresh_view)); // pull down, the stand-in answers
        quiet();
        assertFalse(names(view(c, R.id.content_view)).isEmpty());

        signIn("999999", "13700000000"); // a member the server does not know
        // With an unknown member the screen starts LoginActivity and keeps its empty panel with a
        // retry button.
        QinziYouLeActivity b = open(intent(QinziYouLeActivity.class));
        started(LoginActivity.class);
        assertEquals(View.VISIBLE, view(b, R.id.empty_panel_layout).getVisibility());
        assertEquals(View.VISIBLE, view(b, R.id.retry_btn).getVisibility());
        // No panel is open this time, so back finishes the activity.
        back(b);
        assertTrue(b.isFinishing());
    }

    @Test
    public void merchantDetailShowsInfoAndRowsOpenTheirScreens() throws Exception {
        MerchantDetailActivity a = open(intent(MerchantDetailActivity.class).putExtra("id", "1"));
        until(() -> shows(a, "设有儿童专区")); // the description, with its image fetched from the stand-in
        Spanned description = (Spanned) MerchantDetailActivity.getSlider(a).getText();
        ImageSpan[] images = description.getSpans(0, description.length(), ImageSpan.class);
        int width = a.getWindowManager().getDefaultDisplay().getWidth();
        // The image's height is 0.67 of the display width, truncated by the int cast: a width of
        // 480 gives 321.6, so 321.
        assertEquals((int) (width * 0.67), images[0].getDrawable().getBounds().height());
        // The message lists the visible texts, so a failure shows what was on screen.
        assertTrue(visibleTexts(a).toString(), shows(a, "长隆欢乐世界") && shows(a, "汉溪大道东299号")
                && shows(a, "3-12岁") && shows(a, "09:30-18:00"));
        AdapterView<?> tickets = view(a, R.id.ticket_listview);
        AdapterView<?> actions = view(a, R.id.action_listview);
        assertEquals(List.of("长隆欢乐世界一大一小亲子票"), names(tickets));
        assertEquals(List.of("春日亲子采摘"), names(actions));
        // With a single ticket row, the more-tickets row stays hidden.
        assertEquals(View.GONE, view(a, R.id.lin_moreticket).getVisibility());

        pick(tickets, "长隆欢乐世界一大一小亲子票");
        assertEquals("101", started(MerchantPackageDetailActivity.class).getStringExtra("id"));
        pick(actions, "春日亲子采摘");
        assertEquals("201", started(ActionDetailActivity.class).getStringExtra("id"));
        // The buy button shows a dialog listing the merchant's packages, and picking one starts
        // the order form with that package's productid.
        tap(a, R.id.btn_buy); // chooser of the merchant's packages
        pick(dialogList(R.id.order_listView), "长隆欢乐世界一大一小亲子票");
        assertEquals("101", started(SubmitOrderBuyTicketActivity.class).getStringExtra("productid"));
    }

    /** As a new member would: star a merchant, find it in the favourites list, unstar it. */
    @Test
    public void newMemberStarsMerchantAndUnstarsIt() throws Exception {
        member = newMember("13512345678");

        MerchantDetailActivity a = open(intent(MerchantDetailActivity.class).putExtra("id", "3"));
        // The star is compared by the drawable's resource id; the server's favourites are checked
        // separately through isFavourite.
        assertEquals(R.drawable.img_collect_default, starRes(a));
        tap(a, R.id.title_action);
        assertTrue(isFavourite("3"));
        assertEquals(R.drawable.img_collect_pressed, starRes(a));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        MyLoveListActivity love = open(intent(MyLoveListActivity.class));
        // The favourites list loads asynchronously, so the wait is needed before reading it.
        until(() -> shows(love, "长隆野生动物世界"));
        assertTrue(shows(love, "长隆野生动物世界"));

        // A new detail screen must take the starred state from the server, since nothing else
        // carries it over from the first screen.
        MerchantDetailActivity again = open(intent(MerchantDetailActivity.class).putExtra("id", "3"));
        assertEquals(R.drawable.img_collect_pressed, starRes(again)); // is_favorite from the server
        tap(again, R.id.title_action);
        assertFalse(isFavourite("3"));
        assertEquals(R.drawable.img_collect_default, starRes(again));
    }

    private static int starRes(Activity a) {
        // Robolectric's drawable shadow reports the resource the background was created from, so
        // the star state is checked without comparing pixels.
        return shadowOf(view(a, R.id.title_action).getBackground()).getCreatedFromResId();
    }

    @Test
    public void packageDetailShowsPackageAndItsTaps() throws Exception {
        MerchantPackageDetailActivity a = open(packageIntent("103"));
        until(() -> shows(a, "含小火车游览")); // the description
        assertTrue(shows(a, "长隆野生动物世界亲子票") && shows(a, "420.00"));
        assertTrue(view(a, R.id.btn_expertshophead_buyticket).isEnabled());
        // Package 103 is offered by two allied merchants, listed in this order.
        assertEquals(List.of("长隆野生动物世界", "长隆欢乐世界"), names(view(a, R.id.listview)));

        tap(a, R.id.rel_seemerchantlist);
        // The merchant list receives the loaded package as a serializable EActivityDetail, not
        // just its id.
        assertEquals("103", ((EActivityDetail) started(MerchantListActivity.class).getSerializableExtra("mEActivityDetail")).id);
        tap(a, R.id.share_button);
        assertEquals("103", started(SharePopupWindow.class).getStringExtra("ticketshareid"));
        tap(a, R.id.tv_kefu); // one number: the dialer
        assertEquals("tel:020-84783838", nextStarted().getDataString());
        tap(a, R.id.rel_refundtip);
        // The refund notes open in SliderActivity with a link under the backend's base URL.
        assertTrue(started(SliderActivity.class).getStringExtra("link").startsWith(backend.getBaseUrl()));
        tap(a, R.id.btn_expertshophead_buyticket);
        Intent buy = started(SubmitOrderBuyTicketActivity.class);
        assertEquals("103", buy.getStringExtra("productid"));
        assertEquals("动物园", buy.getStringExtra("category"));
    }

    @Test
    public void soldOutPackageCannotBeBought() throws Exception {
        MerchantPackageDetailActivity a = open(packageIntent("107"));
        assertTrue(shows(a, "童趣岛夏季通票"));
        // The buy button is disabled for this package, so no order form can be opened from it.
        assertFalse(view(a, R.id.btn_expertshophead_buyticket).isEnabled());
    }

    @Test
    public void alliedMerchantsListAndCall() throws Exception {
        tap(open(packageIntent("103")), R.id.rel_seemerchantlist);
        MerchantListActivity a = open(started(MerchantListActivity.class));
        // Opening the allied-merchants list sets the "clickmymsg" preference to "1".
        assertEquals("1", LePreference.getInstance().getString("clickmymsg"));
        AdapterView<?> list = view(a, R.id.gridview);
        assertEquals(List.of("长隆野生动物世界", "长隆欢乐世界"), names(list));

        // Each call button sits in a freshly built row; a merchant with one number dials at once.
        list.getAdapter().getView(0, null, list).findViewById(R.id.call_btn).performClick(); // one number
        assertEquals("tel:020-84783838", nextStarted().getDataString());
        list.getAdapter().getView(1, null, list).findViewById(R.id.call_btn).performClick(); // two: a chooser
        pick(dialogList(R.id.merchant_dialog_list), "020-84786839");
        assertEquals("tel:020-84786839", nextStarted().getDataString());
    }

    @Test
    public void orderTwoTicketsWithTimeAndPhoneReachesPayScreen() throws Exception {
        SubmitOrderBuyTicketActivity a = orderForm("101");
        // Unit price 360.00 per item.
        assertTrue(shows(a, "360.00/份"));
        // With a single merchant, the form preselects it.
        assertEquals("长隆欢乐世界", text(a, R.id.tv_merchant)); // the only one
        tap(a, R.id.iv_add);
        // One add takes the count from 1 to 2, so the total is 2 × 360.00 = 720.00.
        assertEquals("720.00", text(a, R.id.tv_total));
        tap(a, R.id.rel_choosetime);
        pick(dialogList(R.id.lv_location), "下午场 13:30");
        assertEquals("下午场 13:30", text(a, R.id.tv_time));
        tap(a, R.id.rel_phoneLayout);
        // The phone comes back as an activity result; receiveResult must be given the intent the
        // form started, or the form cannot match the result to its request.
        shadowOf(a).receiveResult(started(EnterPhoneNumActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("newPhone", "13611112222"));
        assertEquals("13611112222", text(a, R.id.tv_phone));
        tap(a, R.id.btn_submit_order);

        SubmitOrderActivity pay = open(started(SubmitOrderActivity.class));
        assertTrue(visibleTexts(pay).toString(), shows(pay, "长隆欢乐世界一大一小亲子票") && shows(pay, "720.00"));
        // The order number shown on the pay screen is used to fetch the stored order, which must
        // hold the count, phone and time slot chosen on the form.
        JsonObject order = backend.getStore().orderDetail(member.sno, text(pay, R.id.tv_no)).data.getAsJsonObject();
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals(2, order.get("product_count").getAsInt());
        assertEquals("13611112222", order.get("mobile").getAsString());
        assertTrue(order.get("product_options").getAsString().contains("下午场 13:30"));
    }

    @Test
    public void ticketOrderFormChecks() throws Exception {
        SubmitOrderBuyTicketActivity a = orderForm("103");
        // The checks run in a fixed order: merchant first, then phone, then count; each failed
        // submit only shows a toast.
        tap(a, R.id.btn_submit_order);
        assertEquals("请选择商家!", ShadowToast.getTextOfLatestToast());
        tap(a, R.id.rel_choosemerchant);
        pick(dialogList(R.id.lv_location), "长隆野生动物世界");
        ((TextView) view(a, R.id.tv_phone)).setText("");
        tap(a, R.id.btn_submit_order);
        assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());
        // Reducing from the starting count of 1 gives 0, which the count check rejects.
        tap(a, R.id.iv_reduce);
        tap(a, R.id.btn_submit_order);
        assertEquals("人数不能为0!", ShadowToast.getTextOfLatestToast());
        // None of the rejected submits started a screen.
        assertNull(nextStarted());

        SubmitOrderBuyTicketActivity flash = orderForm("102"); // one time slot: filled in
        assertEquals("全天", text(flash, R.id.tv_time));
        // The flash-sale package allows one item: add shows a toast and leaves the count at 1.
        tap(flash, R.id.iv_add);
        assertEquals("秒杀商品，仅限购买1件!", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(flash, R.id.tv_count));
    }

    @Test
    public void expiredPackagesGridOpensMerchant() throws Exception {
        MerchantPackageExpiredActivity a = open(intent(MerchantPackageExpiredActivity.class));
        AdapterView<?> grid = view(a, R.id.gridview);
        // The grid shows eight expired packages, and a tap opens the detail of the package's
        // merchant.
        assertEquals(8, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        started(MerchantDetailActivity.class);
    }

    @Test
    public void shareListAndBuyWaitForThePackage() throws Exception {
        MerchantPackageDetailActivity a = open(intent(MerchantPackageDetailActivity.class)); // no id: nothing loads
        while (nextStarted() != null) ;
        // Before a package is loaded, each of these controls still has a click listener (tap
        // asserts it) but starts no screen.
        for (int id : new int[] {R.id.share_button, R.id.rel_seemerchantlist, R.id.btn_expertshophead_buyticket}) {
            tap(a, id);
            assertNull(nextStarted());
        }
    }

    @Test
    public void storedMemberFillsThePhoneWhenTheAppHoldsNone() throws Exception {
        tap(open(packageIntent("101")), R.id.btn_expertshophead_buyticket);
        // The buy tap has already happened, so only the form's own start runs without an in-memory
        // user; its phone must come from the member that signIn saved.
        EtvKidsApp.getInstance().setCurrentUser(null); // the form is re-created in a new process
        SubmitOrderBuyTicketActivity a = open(started(SubmitOrderBuyTicketActivity.class));
        assertEquals("13800138000", text(a, R.id.tv_phone));
        tap(a, R.id.btn_submit_order);
        started(SubmitOrderActivity.class);
    }

    /** A ticket row of the merchant page recycled for a package with no picture. */
    @Test
    public void recycledTicketRowOfAPackageWithoutPictureIsBlank() throws Exception {
        // The edit blanks the "image" of the seventh entry in "products". The finally points the
        // app back at the backend and stops s, whether or not the test fails.
        BackendServer s = edited(data -> data.getAsJsonArray("products").get(6).getAsJsonObject().addProperty("image", "")); // 107, of merchant 2
        try {
            MerchantDetailActivity a = open(intent(MerchantDetailActivity.class).putExtra("id", "2"));
            AdapterView<?> tickets = view(a, R.id.ticket_listview);
            assertEquals(2, names(tickets).size());
            View row = tickets.getAdapter().getView(names(tickets).indexOf("童趣岛畅玩秒杀票"), null, tickets);
            android.widget.ImageView image = row.findViewById(R.id.activityLeftImageView);
            // The picture loads asynchronously, so the wait ensures the row really shows one
            // before it is reused.
            until(() -> image.getDrawable() != null);
            // The same row view is passed back as convertView for the package without a picture;
            // the adapter must clear the earlier picture instead of leaving it in place.
            tickets.getAdapter().getView(names(tickets).indexOf("童趣岛夏季通票（已过期）"), row, tickets);
            assertNull(image.getDrawable());
        } finally {
            EtvConfig.g_ServerIP = backend.getHostAndPort();
            HttpUtils.refresh();
            s.stop();
        }
    }
}
