/*
 * Robolectric tests of the main screen's 精彩 tab, the activity detail screen, free enrolment, paid
 * activity orders and the families screen, all run against the in-process backend inherited from
 * AppTest. Each test logs in a fixed user, launches screens, sends taps, drags and ripple frames,
 * and advances the main looper with settle or until. It then checks adapters, view visibility, the
 * intents the app started and the orders the backend store recorded. Tests that need other data
 * start a second backend from edited seed data and stop it in finally. After every test,
 * backOnline points the app at the shared backend again.
 */
package com.galdedex.kids;

import static com.galdedex.kids.fragment.TabJingCaiFragment.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;

import com.andexert.library.RippleView;
import com.galdedex.kids.activity.*;
import com.galdedex.kids.fragment.TabJingCaiFragment;
import com.galdedex.kids.model.*;
import com.galdedex.kids.util.*;
import com.google.gson.*;

import java.util.*;

import org.junit.*;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import backend.BackendServer;

/** The 精彩 tab, activity detail, enrolment, paid activity order, families. */
public class ActivitiesTest extends AppTest {

    /**
     * Runs before each test, so every screen sees a logged-in user: the stored user, the app's
     * current user and the login flag are all set. The sno 100001 is the member that order() and
     * soldOutActivityCannotBeJoined use when they talk to the store directly.
     */
    @Before
    public void login() {
        LeUser user = new LeUser();
        user.id = "1";
        user.sno = "100001";
        user.mobile = "13800138000";
        Tools.saveLeUser(user);
        EtvKidsApp.getInstance().setCurrentUser(user);
        EtvConfig.isLogin = true;
    }

    /**
     * Runs after every test, so a test that went offline or switched to an edited backend leaves
     * the shared backend's address for the next test.
     */
    @After
    public void backOnline() {
        // The shared backend is the static one that AppTest starts once per class.
        server(backend);
    }

    /** Points the app at a server (null: none there); HttpUtils takes it at once, not at its next request. */
    private static void server(BackendServer server) {
        // Port 1 on the loopback address has no server listening, so every request fails.
        // refresh() is called right after so the new address applies to the app's next call.
        EtvConfig.g_ServerIP = server == null ? "127.0.0.1:1" : server.getHostAndPort();
        HttpUtils.refresh();
    }

    /** The 精彩 tab of the main screen once loaded; offline: the server goes away after the start-up lists. */
    private static TabJingCaiFragment jingcai(boolean offline) throws Exception {
        // Launching MainActivity starts its start-up loads while the shared backend is still
        // reachable. Only after that does the offline case cut the server off.
        MainActivity main = launch(MainActivity.class);
        if (offline) {
            server(null);
        }
        // This gives the tab time to request its first ticket and activity pages. Offline, those
        // requests fail, which is what the retry tests look at.
        settle(1500);
        // The tab is found among the support fragment manager's fragments rather than by tag or
        // id.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabJingCaiFragment) {
                return (TabJingCaiFragment) f;
            }
        }
        // If no such fragment exists, the test fails here instead of with a NullPointerException
        // later.
        throw new AssertionError("no 精彩 tab");
    }

    /**
     * This maps each adapter item to the name a user sees, chosen by the item's type. Any type not
     * matched earlier is cast to MerchantDistrictChildItem, so an unexpected item type throws
     * ClassCastException.
     */
    private static List<String> names(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            out.add(o instanceof MerchantTicketDetail ? ((MerchantTicketDetail) o).merchant_name
                    : o instanceof MerchantDistrictItem ? ((MerchantDistrictItem) o).name
                    : o instanceof EActivityDetail ? ((EActivityDetail) o).name : ((MerchantDistrictChildItem) o).name);
        }
        return out;
    }

    private static void tapItem(AdapterView<?> list, int i) {
        // The item view is built fresh with getView(i, null, list), and the position doubles as
        // the id. The settle that follows lets any load the click started finish.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        settle(800);
    }

    /** Opens a filter panel from its header, picks the parent entry, then the child entry. */
    private static void filter(TabJingCaiFragment f, boolean district, String parent, String child) {
        // The district header or the category header, depending on the flag. Clicking it must open
        // the matching panel.
        TextView header = district ? getDistrictText(f) : getCategoryText(f);
        header.performClick();
        View panel = district ? getDistrictPanel(f) : getCategoryPanel(f);
        assertEquals(View.VISIBLE, panel.getVisibility());
        AdapterView<?> parents = (AdapterView<?>) panel.findViewById(district ? R.id.district_list : R.id.category_list);
        // indexOf gives -1 for a name that is not in the list, so a misspelt entry cannot be
        // tapped silently.
        tapItem(parents, names(parents).indexOf(parent));
        // The child list is looked up after the parent tap, because that tap is what fills it.
        AdapterView<?> children = (AdapterView<?>) panel.findViewById(district ? R.id.district_child_list : R.id.category_child_list);
        tapItem(children, names(children).indexOf(child));
        // Picking a child must close the panel and show the child's name in the header. Choosing a
        // "全…" entry under its same-named parent is how the tests clear a filter.
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(child, header.getText().toString());
    }

    private static AdapterView<?> grid(TabJingCaiFragment f) {
        // The ticket grid sits inside the ticket refresh layout under the id content_view. The
        // activity list in actions() is found the same way.
        return (AdapterView<?>) getTicketRefresh(f).findViewById(R.id.content_view);
    }

    private static AdapterView<?> actions(TabJingCaiFragment f) {
        return (AdapterView<?>) getActionRefresh(f).findViewById(R.id.content_view);
    }

    /** A finger pulling the list down (refresh) or, at its end, up (load more). */
    private static void drag(View layout, AdapterView<?> list, boolean down) {
        ((AbsListView) list).setSelection(down ? 0 : list.getAdapter().getCount() - 1);
        // This lets the setSelection scroll apply before touches arrive, so the list really is at
        // its top or bottom.
        settle(300);
        // A pull down starts near the top, at y=10. A pull up starts near the bottom, at y=900.
        float y = down ? 10 : 900;
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, y, 0));
        // Ten moves of 80 px each. A pull down goes 10→90→…→810, and a pull up goes 900→820→…→100.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, 50, y + (down ? 80 : -80) * i, 0));
        }
        // The finger lifts at the last move's position, 800 px from the start. The settle
        // afterwards covers the reload the gesture triggers.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, y + (down ? 800 : -800), 0));
        settle(1500);
    }

    /** A tap on a ripple view: the ripple draws its frames, then tells its listener. */
    private static void ripple(RippleView view) {
        // This starts a ripple at point (1,1) of the view, as a touch there would.
        view.animateRipple(1, 1);
        // The 4×4 bitmap exists only to give draw() a canvas. Nothing drawn on it is checked.
        Canvas canvas = new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // Each draw call advances the ripple animation. The loop gives it a fixed 100 frames, and
        // the settle then lets the listener's work run.
        for (int i = 0; i < 100; i++) {
            view.draw(canvas);
        }
        settle(1500);
    }

    private static ActionDetailActivity detail(String id) throws Exception {
        // The detail screen reads the product id from the "id" extra.
        ActionDetailActivity a = launch(new Intent(RuntimeEnvironment.getApplication(), ActionDetailActivity.class).putExtra("id", id));
        // This comes on top of launch()'s own settle, so the detail request has time to answer and
        // fill the screen.
        settle(500);
        return a;
    }

    private static <T extends Activity> T tapAndLaunch(Activity from, int id) throws Exception {
        // The click only queues an intent. It is then taken with nextStarted() and launched for
        // real.
        from.findViewById(id).performClick();
        settle(300);
        // T is inferred from the caller's variable. If a different screen was started, the
        // assignment at the caller throws ClassCastException.
        return launch(nextStarted());
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static JsonObject order(String orderNo) {
        // This reads the order from the backend store for member 100001 and bypasses the app.
        // Tests use it to check what actually reached the server.
        return backend.getStore().orderDetail("100001", orderNo).data.getAsJsonObject();
    }

    /** The next started activity once the app's work has started one, asserted to be of the type. */
    private static Intent startedLater(Class<?> type) {
        // peekNextStartedActivity leaves the intent queued, so started() can still take it and
        // check its type.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return started(type);
    }

    private static void edit(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    // ---------------------------------------------------------------- the 精彩 tab: ticket grid and activity list

    @Test
    public void gridFiltersByDistrictAndCategory_andOpensMerchant() throws Exception {
        // Seed order with no filter: six merchants.
        TabJingCaiFragment f = jingcai(false);
        assertEquals(Arrays.asList("童趣岛室内游乐场", "长隆欢乐世界", "广东科学中心", "长隆野生动物世界", "森林亲子餐厅", "海豚宝宝游泳馆"), names(grid(f)));
        // District 番禺区/大石 narrows the grid to the two 长隆 parks. Adding category 自然科普/动物园 leaves
        // one.
        filter(f, true, "番禺区", "大石");
        assertEquals(Arrays.asList("长隆欢乐世界", "长隆野生动物世界"), names(grid(f)));
        filter(f, false, "自然科普", "动物园");
        assertEquals(Arrays.asList("长隆野生动物世界"), names(grid(f)));

        // Tapping the only cell must open that merchant's detail, with id "3".
        tapItem(grid(f), 0);
        Intent next = started(MerchantDetailActivity.class);
        assertEquals("3", next.getStringExtra("id"));
    }

    @Test
    public void allEntriesDropFilters_refreshKeepsFilters_emptyResultIsNoError() throws Exception {
        // This combination of filters matches nothing.
        TabJingCaiFragment f = jingcai(false);
        filter(f, true, "越秀区", "北京路");
        filter(f, false, "亲子美食", "亲子餐厅");
        assertEquals(0, grid(f).getAdapter().getCount());
        // An empty result must not show the merchant_empty retry view, which is kept for failed
        // loads.
        assertEquals(View.GONE, ((View) getTicketRefresh(f).getParent()).findViewById(R.id.merchant_empty).getVisibility());

        // 全市范围 drops only the district filter. The category filter 亲子餐厅 still applies, leaving one
        // merchant.
        filter(f, true, "全市范围", "全市范围");
        assertEquals(Arrays.asList("森林亲子餐厅"), names(grid(f)));
        // 全部类别 drops the category filter as well: 8 entries come back with both filters cleared.
        filter(f, false, "全部类别", "全部类别");
        assertEquals(8, grid(f).getAdapter().getCount());

        // A pull-to-refresh after filtering must reload with the 珠江新城 filter still applied.
        filter(f, true, "天河区", "珠江新城");
        drag(getTicketRefresh(f), grid(f), true);
        assertEquals(Arrays.asList("海豚宝宝游泳馆"), names(grid(f)));
    }

    @Test
    public void networkFailureShowsRetry_retryLoadsBothPages() throws Exception {
        // Here the start-up lists loaded, but both pages' first requests failed.
        TabJingCaiFragment f = jingcai(true);
        // The retry view is a sibling of the ticket refresh layout. Its parent is the RippleView
        // that is tapped later.
        View retry = ((View) getTicketRefresh(f).getParent()).findViewById(R.id.merchant_empty);
        View actionPage = (View) getActionRefresh(f).getParent();
        assertEquals(0, grid(f).getAdapter().getCount());
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.VISIBLE, actionPage.findViewById(R.id.activity_empty_layout).getVisibility());

        // The server comes back before the retries, so each retry can succeed.
        server(backend);
        // Retrying the ticket page reloads only the grid (6 merchants) and hides its retry view.
        ripple((RippleView) retry.getParent());
        assertEquals(6, grid(f).getAdapter().getCount());
        assertEquals(View.GONE, retry.getVisibility());
        // The activity page has its own retry ripple, merchant_ripple. It reloads the 4
        // activities.
        ripple((RippleView) actionPage.findViewById(R.id.merchant_ripple));
        assertEquals(4, actions(f).getAdapter().getCount());
        assertEquals(View.GONE, actionPage.findViewById(R.id.activity_empty_layout).getVisibility());
    }

    /** The app's district list still empty when the tab loads (a start with the stand-in unreachable): the bundled one. */
    @Test
    public void tabOpenedBeforeDistrictsArrive_showsBundledDistricts_refreshFillsGrid() throws Exception {
        // This waits for the start-up load to fill the app's district list before emptying it, so
        // the emptying happens after that load.
        until(() -> EtvKidsApp.getInstance().getDistrictItems().size() > 1);
        EtvKidsApp.getInstance().setDistrictItems(new ArrayList<>());
        TabJingCaiFragment f = jingcai(true);
        // The panel is built lazily, so the test waits for it to exist before reading it.
        until(() -> getDistrictPanel(f) != null);
        assertEquals("全市范围", names((AdapterView<?>) getDistrictPanel(f).findViewById(R.id.district_list)).get(0));
        // Back online, a pull-to-refresh fills the grid with the 8 unfiltered entries.
        server(backend);
        drag(getTicketRefresh(f), grid(f), true);
        assertEquals(8, grid(f).getAdapter().getCount());
    }

    /** Only the category list still empty when the tab loads: the bundled one, and the loaded districts once each. */
    @Test
    public void tabOpenedBeforeCategoriesArrive_showsBundledCategories() throws Exception {
        // The loaded district list is the reference size for the check below.
        until(() -> EtvKidsApp.getInstance().getDistrictItems().size() > 1);
        int districts = EtvKidsApp.getInstance().getDistrictItems().size();
        EtvKidsApp.getInstance().setCategoryItems(new ArrayList<>());
        TabJingCaiFragment f = jingcai(true);
        until(() -> getCategoryPanel(f) != null);
        assertEquals("全部类别", names((AdapterView<?>) getCategoryPanel(f).findViewById(R.id.category_list)).get(0));
        // The district list must have exactly the loaded count, with no entry added twice while
        // the bundled categories are used.
        assertEquals(districts, names((AdapterView<?>) getDistrictPanel(f).findViewById(R.id.district_list)).size());
    }

    /** Long lists: a stand-in with 8 more ticket merchants and 8 more activities than the seed. */
    @Test
    public void loadMoreAndRefreshPageThroughLongLists() throws Exception {
        // The edited seed adds merchants with ids 101–108 (copies of merchants[0], named 乐园1–乐园8).
        // Each gets a ticket product with id 301–308 copied from products[0] and pointing at its
        // merchant. It also adds activities with ids 401–408, copied from products[7] and given
        // sort values 11–18.
        BackendServer big = edited(data -> {
            JsonArray merchants = data.getAsJsonArray("merchants");
            JsonArray products = data.getAsJsonArray("products");
            for (int i = 1; i <= 8; i++) {
                JsonObject m = merchants.get(0).getAsJsonObject().deepCopy();
                m.addProperty("id", "10" + i);
                m.addProperty("merchant_name", "乐园" + i);
                merchants.add(m);
                JsonObject t = products.get(0).getAsJsonObject().deepCopy();
                t.addProperty("id", "30" + i);
                t.addProperty("merchant_id", "10" + i);
                products.add(t);
                JsonObject a = products.get(7).getAsJsonObject().deepCopy();
                a.addProperty("id", "40" + i);
                a.addProperty("name", "活动" + i);
                a.addProperty("sort", 10 + i);
                products.add(a);
            }
        });
        try {
            TabJingCaiFragment f = jingcai(false);
            // The first page stops at 10.
            assertEquals(10, grid(f).getAdapter().getCount());
            drag(getTicketRefresh(f), grid(f), false);
            // One load-more brings 16 cells. The set of names has the same size, so no merchant
            // repeats across pages.
            assertEquals(16, new HashSet<>(names(grid(f))).size());
            assertEquals(16, grid(f).getAdapter().getCount());

            // btn_action switches the view pager to page 1, the activity list.
            f.getView().findViewById(R.id.btn_action).performClick();
            assertEquals(1, getViewPager(f).getCurrentItem());
            assertEquals(10, actions(f).getAdapter().getCount());
            // The activity list has 4 seed and 8 added activities: 10 on the first page, then 12.
            // A second load-more at the end must add nothing and repeat nothing.
            for (int i = 0; i < 2; i++) {
                drag(getActionRefresh(f), actions(f), false);
                assertEquals(12, new HashSet<>(names(actions(f))).size());
                assertEquals(12, actions(f).getAdapter().getCount());
            }
            // A pull-to-refresh resets the list to its first page of 10.
            drag(getActionRefresh(f), actions(f), true);
            assertEquals(10, actions(f).getAdapter().getCount());
        } finally {
            // Stopping the edited backend is left to finally, so it stops even when an assertion
            // fails. backOnline points the app back at the shared backend.
            big.stop();
        }
    }

    @Test
    public void activityListOpensDetail() throws Exception {
        TabJingCaiFragment f = jingcai(false);
        f.getView().findViewById(R.id.btn_action).performClick();
        // Activities appear in seed order, and the second row is product 202.
        assertEquals(Arrays.asList("春日亲子采摘", "周末亲子绘画课", "小小科学家实验营", "博物馆亲子讲解日"), names(actions(f)));
        tapItem(actions(f), 1);
        Intent next = started(ActionDetailActivity.class);
        assertEquals("202", next.getStringExtra("id"));
    }

    // ---------------------------------------------------------------- activity detail

    @Test
    public void freeActivity_joinsShowsPlaceAndDialsOrChooses() throws Exception {
        ActionDetailActivity a = detail("201");
        // Activity 201 is free, so its button reads 马上参加 and the price view is hidden.
        assertTrue(visibleTexts(a).containsAll(Arrays.asList("春日亲子采摘", "马上参加")));
        // The register count is built from a number, so only its format is checked.
        assertTrue(text(a, R.id.tv_registercount).matches("已有\\d+人报名"));
        assertEquals(View.GONE, a.findViewById(R.id.tv_price).getVisibility());
        assertTrue(text(a, R.id.tv_price_tip).contains("体育西路地铁站B出口"));
        assertTrue(text(a, R.id.slider).contains("带孩子到果园采摘草莓"));

        // Joining a free activity opens the enrolment form with the merchant and product ids. No
        // miaosha extra is set for a normal activity.
        tap(a, R.id.btn_join);
        Intent next = started(EnrollActionActivity.class);
        assertEquals("1", next.getStringExtra("merchant_id"));
        assertEquals("201", next.getStringExtra("product_id"));
        assertFalse(next.hasExtra("miaosha"));

        // merchant 1 has two numbers: a chooser; 204's merchant has one: the dialer
        tap(a, R.id.tv_kefu);
        // The chooser dialog is shown instead of starting an activity, so nothing is queued.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted());
        // Product 204's merchant has one number, so the tap starts ACTION_DIAL with a tel: URI
        // directly.
        tap(detail("204"), R.id.tv_kefu);
        next = nextStarted();
        assertEquals(Intent.ACTION_DIAL, next.getAction());
        assertEquals("tel:020-83550627", next.getDataString());
    }

    @Test
    public void paidActivity_buysSharesRefundNoticeAndPlaces() throws Exception {
        ActionDetailActivity a = detail("202");
        assertTrue(visibleTexts(a).contains("立即购买"));
        // Product 202 costs 99.00, so its button reads 立即购买.
        assertTrue(text(a, R.id.tv_price).startsWith("99.00"));

        // Buying sends the whole detail object as a Serializable extra, along with the product id
        // under the key "productid".
        tap(a, R.id.btn_join);
        Intent next = started(SubmitOrderActionActivity.class);
        assertEquals("202", next.getStringExtra("productid"));
        assertEquals("周末亲子绘画课", ((EActivityDetail) next.getSerializableExtra("activitydetail")).name);

        tap(a, R.id.tv_header_share);
        next = started(SharePopupWindow.class);
        assertEquals("202", next.getStringExtra("actionshareid"));
        tap(a, R.id.rel_refundtip);
        next = started(SliderActivity.class);
        // The refund notice page is built from the backend's base URL, so its address follows the
        // server the app is pointed at.
        assertEquals(backend.getBaseUrl() + "/refund_notification/", next.getStringExtra("link"));

        // rel_assemble lists the activity's two meeting places in a dialog.
        tap(a, R.id.rel_assemble);
        Dialog places = ShadowDialog.getLatestDialog();
        AdapterView<?> list = (AdapterView<?>) places.findViewById(R.id.lv_location);
        assertEquals(2, list.getAdapter().getCount());
        // Picking the second place closes the dialog and shows that place in the price tip.
        tapItem(list, 1);
        assertFalse(places.isShowing());
        assertTrue(text(a, R.id.tv_price_tip).contains("北京路步行街入口"));
    }

    @Test
    public void soldOutActivityCannotBeJoined() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("product_id", "204");
        // The order is for the product's whole stock, read from the store. This fills every place
        // on 204 before the detail screen is opened.
        params.put("product_count", backend.getStore().product("204", "").data.getAsJsonObject().get("stock").getAsString());
        // The order is made directly in the store as member 100001, without the app.
        assertTrue(backend.getStore().createOrder("100001", params).isSuccess());

        ActionDetailActivity a = detail("204");
        // A full activity replaces the register count with 报名人数已满 and disables the join button.
        assertEquals("报名人数已满", text(a, R.id.tv_registercount));
        assertFalse(a.findViewById(R.id.btn_join).isEnabled());
    }

    // ---------------------------------------------------------------- enrolment in a free activity

    @Test
    public void enrolInFreeActivity_createsOrderAndJoin_opensOrder() throws Exception {
        // The enrolment form is reached through the detail screen's join button, so it gets the
        // extras the app itself sets.
        EnrollActionActivity a = tapAndLaunch(detail("201"), R.id.btn_join);
        // The form starts at 0 (see enrolFormChecks), so two taps give the count of 2 checked on
        // the order below.
        tap(a, R.id.img_plus);
        tap(a, R.id.img_plus);
        edit(a, R.id.edit_contactname, "王小明妈妈");
        edit(a, R.id.edit_phonenum, "13700001111");
        tap(a, R.id.tv_submit);
        // The submit runs against the real-time backend, so the test waits until the order screen
        // is started.
        Intent next = startedLater(OrderDetailsActionActivity.class);
        // The success dialog's text is read from its loading label.
        assertEquals("报名成功!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_loading)).getText().toString());
        assertTrue(next.getBooleanExtra("freeAction", false));
        // The enrolment screen finishes itself once the order screen is started.
        assertTrue(a.isFinishing());

        // The order number from the intent is looked up in the store, so the count, contact and
        // phone are checked as the server saved them.
        String orderNo = next.getStringExtra("order_no");
        JsonObject o = order(orderNo);
        assertEquals(2, o.get("product_count").getAsInt());
        assertEquals("13700001111", o.get("mobile").getAsString());
        assertEquals("王小明妈妈", o.get("contact").getAsString());
        // The order screen opened with the same intent must show that order number.
        assertTrue(visibleTexts(launch(next)).contains(orderNo));
    }

    @Test
    public void enrolFormChecks_andFlashSaleCap() throws Exception {
        // The miaosha extra marks a flash-sale product, which caps the count at 1.
        EnrollActionActivity a = launch(new Intent(RuntimeEnvironment.getApplication(), EnrollActionActivity.class)
                .putExtra("merchant_id", "4").putExtra("product_id", "203").putExtra("miaosha", true));
        // Submitting at the starting count of 0 is refused before any field is checked.
        tap(a, R.id.tv_submit);
        assertEquals("数量不能为0!", ShadowToast.getTextOfLatestToast());
        tap(a, R.id.img_plus);
        // The second tap is refused with the cap message, so the count stays at 1.
        tap(a, R.id.img_plus);
        assertEquals("秒杀商品，仅限购买1件！", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(a, R.id.tv_totalCount));
        // A name of only spaces counts as empty.
        edit(a, R.id.edit_contactname, "  ");
        tap(a, R.id.tv_submit);
        assertEquals("请填写姓名!", ShadowToast.getTextOfLatestToast());
        edit(a, R.id.edit_contactname, "李四");
        tap(a, R.id.tv_submit);
        // With a valid name, the empty phone field is the next thing refused.
        assertEquals("请填写电话!", ShadowToast.getTextOfLatestToast());
        settle(500);
        // None of the refused submits may have started a screen.
        assertNull(nextStarted());
    }

    // ---------------------------------------------------------------- order of a paid activity

    /** Taps a passenger row and fills its add/edit dialog. */
    private static void passenger(SubmitOrderActionActivity a, int row, String name, String id) {
        ((ViewGroup) a.findViewById(R.id.passenger_content)).getChildAt(row).performClick();
        // The row's click opens the add/edit dialog, so the latest dialog is that one.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.input_name)).setText(name);
        ((EditText) d.findViewById(R.id.input_identify)).setText(id);
        // The positive button saves the passenger and must close the dialog.
        d.findViewById(R.id.positiveButton).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void orderPaidActivity_withPassengersAndPhone_reachesPayScreen() throws Exception {
        SubmitOrderActionActivity a = tapAndLaunch(detail("202"), R.id.btn_join);
        // The contact phone starts as the logged-in user's mobile set in login().
        assertEquals("13800138000", text(a, R.id.tv_phone));
        assertEquals("99.00", text(a, R.id.tv_totalprice));
        tap(a, R.id.iv_add);
        // One add tap makes 2 places: 2 × 99.00 = 198.00.
        assertEquals("198.00", text(a, R.id.tv_totalprice));

        passenger(a, 0, "张三", "440101199001011234");
        passenger(a, 1, "李四", "440101201501011234");
        // Tapping row 0 again edits that passenger, so 张叁 replaces 张三 and only two names remain.
        passenger(a, 0, "张叁", "440101199001011235");
        assertTrue(visibleTexts(a).containsAll(Arrays.asList("张叁", "李四")));

        tap(a, R.id.rel_phoneLayout);
        Intent phone = started(EnterPhoneNumActivity.class);
        // This simulates the phone screen returning RESULT_OK with newPhone, as if the user had
        // entered it there.
        shadowOf(a).receiveResult(phone, Activity.RESULT_OK, new Intent().putExtra("newPhone", "13611112222"));
        assertEquals("13611112222", text(a, R.id.tv_phone));

        tap(a, R.id.btn_submit_order);
        // Submitting a paid order starts the pay screen once the server has created the order.
        Intent pay = startedLater(SubmitOrderActivity.class);
        assertEquals(2, pay.getIntExtra("totalNum", 0));
        assertEquals("198.00", pay.getStringExtra("totalprice"));
        String orderNo = pay.getStringExtra("orderno");
        JsonObject o = order(orderNo);
        // The order is saved unpaid, with the edited passenger name in insurance_info and the new
        // phone as contact_no.
        assertEquals("unpaid", o.get("status").getAsString());
        assertTrue(o.get("insurance_info").getAsString().contains("张叁"));
        assertEquals("13611112222", o.get("contact_no").getAsString());
        assertTrue(visibleTexts(launch(pay)).contains(orderNo));
    }

    @Test
    public void activityOrderLeavingAsksFirst_andFreeOrderOpensDetails() throws Exception {
        // The order form is built by hand for free activity 201, with the detail object taken from
        // the loaded detail screen.
        ActionDetailActivity d = detail("201");
        Intent intent = new Intent(d, SubmitOrderActionActivity.class)
                .putExtra("activitydetail", ActionDetailActivity.getActivityDetail(d)).putExtra("productid", "201");
        SubmitOrderActionActivity a = launch(intent);
        // The back key and the header back button both ask before leaving. The negative button
        // keeps the screen open.
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        a.backButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertFalse(a.isFinishing());

        // One reduce tap brings the count to zero, which submit refuses.
        tap(a, R.id.iv_reduce);
        tap(a, R.id.btn_submit_order);
        assertEquals("人数不能为0!", ShadowToast.getTextOfLatestToast());
        // Back at one place, a free activity skips the pay screen and goes straight to the order
        // details.
        tap(a, R.id.iv_add);
        tap(a, R.id.btn_submit_order);
        Intent next = startedLater(OrderDetailsActionActivity.class);
        assertTrue(next.getBooleanExtra("freeAction", false));
        // The store already marks this free order as paid.
        assertEquals("paid", order(next.getStringExtra("order_no")).get("status").getAsString());

        // A second form on the same intent checks the other answer: the positive button leaves, so
        // the screen finishes.
        SubmitOrderActionActivity b = launch(intent);
        b.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertTrue(b.isFinishing());
    }

    // ---------------------------------------------------------------- families who joined

    @Test
    public void familiesWhoJoined() throws Exception {
        ActionDetailActivity d = detail("204");
        // Product 204 has one joined family, so the family row is shown with a single avatar.
        assertEquals(View.VISIBLE, d.findViewById(R.id.lin_family).getVisibility());
        assertEquals(1, ((ViewGroup) d.findViewById(R.id.lin_members_avator)).getChildCount());
        JoinFamilyActivity a = tapAndLaunch(d, R.id.rel_joinfamily);
        assertTrue(visibleTexts(a).contains("参与家庭(1)"));
        assertEquals(1, ((AdapterView<?>) a.findViewById(R.id.gridview)).getAdapter().getCount());

        // a ticket package's detail opens the same screen with its own (empty) list
        MerchantPackageDetailActivity p = launch(new Intent(d, MerchantPackageDetailActivity.class).putExtra("id", "101"));
        settle(500);
        assertTrue(visibleTexts(tapAndLaunch(p, R.id.rel_joinfamily)).contains("参与家庭(0)"));
    }

    @Test
    public void shareAndJoinWaitForTheDetail() throws Exception {
        ActionDetailActivity a = launch(new Intent(RuntimeEnvironment.getApplication(), ActionDetailActivity.class));
        while (nextStarted() != null) ;
        tap(a, R.id.tv_header_share); // no id: no detail to share or order
        tap(a, R.id.btn_join);
        assertNull(nextStarted());
    }

    // ---------------------------------------------------------------- recycled rows

    /** A grid cell of a free merchant, recycled for a merchant with a price and no logo. */
    @Test
    public void recycledMerchantCellShowsItsPriceAndNoOtherLogo() throws Exception {
        // In the edited seed, 童趣岛室内游乐场 becomes free and 长隆欢乐世界 loses its logo.
        BackendServer s = edited(data -> {
            JsonArray merchants = data.getAsJsonArray("merchants");
            merchants.get(1).getAsJsonObject().addProperty("merchant_consumption", "0"); // 童趣岛室内游乐场
            merchants.get(0).getAsJsonObject().addProperty("merchant_logo", ""); // 长隆欢乐世界
        });
        try {
            AdapterView<?> grid = grid(jingcai(false));
            // The cell is built fresh for the free merchant: its price is hidden and its logo
            // loads asynchronously.
            View cell = grid.getAdapter().getView(names(grid).indexOf("童趣岛室内游乐场"), null, grid);
            ImageView logo = (ImageView) cell.findViewById(R.id.logoImageView);
            assertEquals(View.GONE, cell.findViewById(R.id.priceTextView).getVisibility());
            until(() -> logo.getDrawable() != null);
            // Passing the cell as convertView must reuse it. The reused cell must show the price
            // again and clear the logo it had drawn.
            assertSame(cell, grid.getAdapter().getView(names(grid).indexOf("长隆欢乐世界"), cell, grid));
            assertEquals(View.VISIBLE, cell.findViewById(R.id.priceTextView).getVisibility());
            assertEquals("180", ((TextView) cell.findViewById(R.id.priceTextView)).getText().toString());
            assertNull(logo.getDrawable());
        } finally {
            s.stop();
        }
    }

    /** An activity row recycled for an activity with no picture. */
    @Test
    public void recycledRowOfAnActivityWithoutPictureIsBlank() throws Exception {
        // Only the 周末亲子绘画课 activity loses its image in this edited seed.
        BackendServer s = edited(data -> data.getAsJsonArray("products").get(8).getAsJsonObject().addProperty("image", "")); // 周末亲子绘画课
        try {
            TabJingCaiFragment f = jingcai(false);
            f.getView().findViewById(R.id.btn_action).performClick();
            AdapterView<?> list = actions(f);
            View row = list.getAdapter().getView(names(list).indexOf("春日亲子采摘"), null, list);
            ImageView image = (ImageView) row.findViewById(R.id.image);
            // This waits until the first activity's image has really loaded, so the recycled row
            // has something to clear.
            until(() -> image.getDrawable() != null);
            list.getAdapter().getView(names(list).indexOf("周末亲子绘画课"), row, list);
            assertNull(image.getDrawable());
        } finally {
            s.stop();
        }
    }

    /** The families grid: a cell recycled for a member without an avatar shows the default head. */
    @Test
    public void recycledCellOfMemberWithoutAvatarShowsDefaultHead() throws Exception {
        // This test uses a fresh backend with its own store, so member 2's join stays out of the
        // shared backend's data. backOnline points the app back afterwards.
        BackendServer s = BackendServer.start(0);
        try {
            server(s);
            Map<String, String> join = new HashMap<>();
            join.put("product_id", "204");
            // The join is made directly in the store as member 2.
            assertTrue(s.getStore().join("2", join).isSuccess()); // member 2 has no avatar
            JoinFamilyActivity a = tapAndLaunch(detail("204"), R.id.rel_joinfamily);
            AdapterView<?> grid = (AdapterView<?>) a.findViewById(R.id.gridview);
            assertEquals(2, grid.getAdapter().getCount());
            // The order of the two members is not fixed, so bare is the index of the member
            // without an avatar. If item 0 has an avatar, bare is 1 and the cell is first built
            // for item 0.
            int bare = Tools.isNotEmpty(((RegisterMemberInfo) grid.getAdapter().getItem(0)).member.avatar) ? 1 : 0;
            View cell = grid.getAdapter().getView(1 - bare, null, grid);
            ImageView avatar = (ImageView) cell.findViewById(R.id.image);
            // The wait is for the member's own avatar to load, not the default head. Recycling
            // then has a real image to replace.
            until(() -> avatar.getDrawable() != null && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.default_head);
            grid.getAdapter().getView(bare, cell, grid);
            // This gives any late avatar load time to land, so the check below sees the final
            // image.
            settle(1000);
            // The recycled cell must fall back to the default_head drawable.
            assertEquals(R.drawable.default_head, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        } finally {
            s.stop();
        }
    }

    /** The product is gone when the enrolment is sent: the server's message is shown, no order is opened. */
    @Test
    public void failedEnrolmentShowsTheServersMessage() throws Exception {
        // No product 299 exists on the server, so the enrolment request is refused there.
        EnrollActionActivity a = launch(new Intent(RuntimeEnvironment.getApplication(), EnrollActionActivity.class)
                .putExtra("merchant_id", "1").putExtra("product_id", "299"));
        tap(a, R.id.img_plus);
        edit(a, R.id.edit_contactname, "王小明妈妈");
        edit(a, R.id.edit_phonenum, "13700001111");
        tap(a, R.id.tv_submit);
        // The toast shows the server's message text. The test waits because the answer comes back
        // in real time.
        until(() -> "商品不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
    }

    @Test
    public void passengerNameWithASpaceReachesTheOrder() throws Exception {
        SubmitOrderActionActivity a = tapAndLaunch(detail("202"), R.id.btn_join);
        passenger(a, 0, "Anna Li", "440101199001011234");
        tap(a, R.id.btn_submit_order);
        Intent pay = startedLater(SubmitOrderActivity.class);
        // insurance_info is a JSON array with one object per passenger, mapping the name to the id
        // number.
        JsonArray info = JsonParser.parseString(order(pay.getStringExtra("orderno")).get("insurance_info").getAsString()).getAsJsonArray();
        assertEquals(1, info.size());
        // The whole name, space included, is the key: "Anna Li" maps to its id.
        assertEquals("440101199001011234", info.get(0).getAsJsonObject().get("Anna Li").getAsString());
    }
}
