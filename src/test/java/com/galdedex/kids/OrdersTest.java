/*
 * Covers the Mine tab, the ticket and activity order lists, the order detail screens, payment and
 * the pay-success screen. Orders are created and changed directly in BackendStore (createOrder,
 * payOrder, join), then screens are opened with an order_no extra; because their loads are
 * asynchronous, checks wait through eventually or until for the expected rows, stamps and labels.
 * Each test signs in a new member numbered from a static counter, so earlier tests' orders never
 * appear. PaymentProvider's paid flag is reset before and after every test, so a failing test
 * cannot leave payments succeeding.
 */
package com.galdedex.kids;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galdedex.kids.activity.*;
import com.galdedex.kids.model.LeUser;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStore;
import payment.PaymentProvider;

/** The Mine tab, order lists, order details, payment and its result. */
public class OrdersTest extends AppTest {

    /**
     * Static, so it keeps growing across all tests in the JVM: the first test gets "13700000001",
     * the second "13700000002"; past 9999 the number grows longer than four digits.
     */
    private static int seq;
    private LeUser member;

    /** A new member, logged in as the app stores it. */
    @Before
    public void signInNewMember() {
        // Payment answers unpaid unless a test switches it on.
        PaymentProvider.setPaidForTests(false);
        member = newMember(String.format("1370000%04d", ++seq));
    }

    @After
    public void unpaid() {
        // Runs even after a failure, so paidOrderOpensPaySuccessThenItsOrder cannot leak a paid
        // answer into later tests.
        PaymentProvider.setPaidForTests(false);
    }

    private static android.app.Application app() { return RuntimeEnvironment.getApplication(); }

    private static BackendStore store() { return backend.getStore(); }

    /** Orders one of the product through the stand-in; paid ones are paid there. */
    private String order(String productId, boolean paid) {
        // Always orders a single item; the order number comes from the store's createOrder reply.
        Map<String, String> p = new HashMap<>();
        p.put("product_id", productId);
        p.put("product_count", "1");
        String no = store().createOrder(member.sno, p).data.getAsJsonObject().get("order_no").getAsString();
        if (paid) {
            // Paid orders are paid in the store itself, without going through the app's payment
            // screen.
            store().payOrder(member.sno, no, null);
        }
        return no;
    }

    /** Registers for the free activity 201; answers the order number. */
    private String joinFree() {
        Map<String, String> p = new HashMap<>();
        p.put("product_id", "201");
        // Joining is keyed by member.id while the other store calls use member.sno.
        store().join(member.id, p);
        // Answers the order_no of the first row that this store query returns, so it relies on the
        // new registration being that row.
        return store().orderList(member.sno, true, "paid", 1, 10).data.getAsJsonObject().getAsJsonArray("data")
                .get(0).getAsJsonObject().get("order_no").getAsString();
    }

    private String stored(String no, String field) {
        // Reads one field of the stored order as a string; a missing field makes get return null
        // and this line throw.
        return store().orderDetail(member.sno, no).data.getAsJsonObject().get(field).getAsString();
    }

    /** Waits until the value is the one expected, then checks it. */
    private static <T> void eventually(T expected, Supplier<T> actual) {
        until(() -> expected.equals(actual.get()));
        // Reads the value once more after the wait and asserts it, so a failure reports both the
        // expected and the actual value.
        assertEquals(expected, actual.get());
    }

    /**
     * Unlike MerchantsTest's tap, the result of performClick is ignored and nothing waits
     * afterwards.
     */
    private static void click(Activity a, int id) { a.findViewById(id).performClick(); }

    private static boolean shown(Activity a, int id) { return a.findViewById(id).getVisibility() == View.VISIBLE; }


    /** The list inside one tab page of an order screen, once its rows are shown. */
    private static ListView list(View page, int rows) {
        // A tab page holds either BillListView or content_view, so whichever exists is used.
        ListView l = (ListView) page.findViewById(page.findViewById(R.id.BillListView) != null ? R.id.BillListView : R.id.content_view);
        // Waits for an exact count, so list(page, 0) also waits for a list to empty after a
        // cancel.
        until(() -> l.getAdapter() != null && l.getAdapter().getCount() == rows);
        assertEquals(rows, l.getAdapter().getCount());
        return l;
    }

    private static View row(ListView list, int i) { // the adapters keep one view per row
        return list.getAdapter().getView(i, null, list);
    }

    private static String rowStatus(ListView list, int i) {
        return ((TextView) row(list, i).findViewById(R.id.status_text)).getText().toString();
    }

    private static int stamp(Activity a) {
        ImageView img = (ImageView) a.findViewById(R.id.img_flagstatus);
        // Answers 0 while no stamp is shown, so eventually can poll a screen that has not loaded
        // yet; otherwise it answers the drawable's resource id.
        return img.getDrawable() == null ? 0 : Shadows.shadowOf(img.getDrawable()).getCreatedFromResId();
    }

    private static Intent detail(Class<?> type, String no) { return new Intent(app(), type).putExtra("order_no", no); }

    @Test
    public void mineTabShowsBadgesAndOpensEachEntry() throws Exception {
        // One unpaid ticket order, one paid ticket order and one free registration give each of
        // the three badges a count of 1.
        order("101", false);
        order("103", true);
        joinFree();
        Map<String, String> avatar = new HashMap<>();
        avatar.put("avatar", "/static/img/avatar_1.png");
        store().saveProfile(member.sno, avatar);
        // The app holds the avatar as an absolute URL, so the relative path saved on the server is
        // prefixed with the backend's base URL.
        member.avatar = backend.getBaseUrl() + avatar.get("avatar"); // as the server sends it
        MainActivity main = launch(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.main_radio_3)).setChecked(true);
        until(() -> shown(main, R.id.tv_wait2paynum) && shown(main, R.id.tv_wait2usenum) && shown(main, R.id.tv_wait2joinnum)
                && ((ImageView) main.findViewById(R.id.home_face_img)).getDrawable() != null);
        assertEquals("用户" + member.id, text(main, R.id.tv_clicklogin));
        for (int id : new int[] {R.id.tv_wait2paynum, R.id.tv_wait2usenum, R.id.tv_wait2joinnum}) {
            assertEquals("1", text(main, id));
        }
        assertFalse(shown(main, R.id.tv_havejoinnum));
        // The avatar is stored locally, and "parent_image" in the "com.galdedex.user" preferences
        // holds it as a file: URL.
        assertTrue(app().getSharedPreferences("com.galdedex.user", 0).getString("parent_image", "").startsWith("file:"));
        ScrollView scroll = (ScrollView) main.findViewById(R.id.scrollview);
        scroll.scrollTo(0, 40);
        // The header's alpha follows scroll offset divided by scrollable range: content 1040 high
        // in a 640-high view gives 40 / 400 = 0.1.
        assertEquals(40f / (scroll.getChildAt(0).getMeasuredHeight() - scroll.getHeight()),
                main.findViewById(R.id.img_head).getAlpha(), 0.001f);
        while (nextStarted() != null) ;
        click(main, R.id.fl_wait2pay);
        Intent orders = started(MyOrderActivity.class);
        // The pay badge opens the order screen on page 1 and passes the badge count along.
        assertEquals(1, orders.getIntExtra("page", -1));
        assertEquals("1", orders.getStringExtra("tv_wait2paynum"));
        click(main, R.id.fl_havejoin);
        assertEquals(2, started(MyActionActivity.class).getIntExtra("page", -1));
        click(main, R.id.rt_mylovely);
        started(MyLoveListActivity.class);
        click(main, R.id.img_setting);
        started(SettingActivity.class);
        click(main, R.id.home_face_img);
        started(PersonalInformationActivity2.class);
    }

    @Test
    public void ticketOrdersCancelMovesToCancelledTab() throws Exception {
        String unpaid = order("101", false);
        order("103", true);
        MyOrderActivity a = launch(new Intent(app(), MyOrderActivity.class).putExtra("page", 0));
        // Page 0 is the 全部 tab; the paid order, created second, is row 0 and the unpaid one row 1.
        ListView all = list(MyOrderActivity.getPage1Refresh(a), 2);
        assertEquals("待使用", rowStatus(all, 0));
        assertEquals("待付款", rowStatus(all, 1));
        all.performItemClick(row(all, 1), 1, 1);
        assertEquals(unpaid, started(OrderDetailsBuyTicketActivity.class).getStringExtra("order_no"));
        row(all, 1).findViewById(R.id.order_detail_view).performClick();
        assertEquals("101", started(MerchantPackageDetailActivity.class).getStringExtra("id"));
        // On an unpaid row, order_refund opens the payment screen with the order's stored info.
        row(all, 1).findViewById(R.id.order_refund).performClick();
        assertEquals(stored(unpaid, "info"), started(SubmitOrderActivity.class).getStringExtra("setorderinfo"));

        click(a, R.id.view_canceled); // loaded before the cancel, empty
        list(MyOrderActivity.getPage4Refresh(a), 0);
        click(a, R.id.select_wait2pay);
        ListView toPay = list(MyOrderActivity.getPage2Refresh(a), 1);
        // Cancelling from the 待付款 tab must update the store, empty that tab and change the same
        // order's row in the 全部 tab.
        row(toPay, 0).findViewById(R.id.order_cancel).performClick();
        eventually("cancel", () -> stored(unpaid, "status"));
        list(MyOrderActivity.getPage2Refresh(a), 0);
        eventually("已取消", () -> rowStatus(all, 1));
        click(a, R.id.view_canceled);
        // The cancelled tab, loaded empty earlier, now shows the cancelled order.
        assertEquals("已取消", rowStatus(list(MyOrderActivity.getPage4Refresh(a), 1), 0));
    }

    @Test
    public void activityOrdersEachTabAndCancel() throws Exception {
        String unpaid = order("202", false);
        String free = joinFree();
        // Page 1 opens the 待参加 tab, where the free registration appears.
        MyActionActivity a = launch(new Intent(app(), MyActionActivity.class).putExtra("page", 1));
        ListView toJoin = list(MyActionActivity.getPayRefresh(a), 1);
        assertEquals("待参加", rowStatus(toJoin, 0));
        toJoin.performItemClick(row(toJoin, 0), 0, 0);
        assertEquals(free, started(OrderDetailsActionActivity.class).getStringExtra("order_no"));
        // A free registration can be cancelled from its row, which empties both the 待参加 and the
        // 待使用 tabs.
        row(toJoin, 0).findViewById(R.id.order_cancel).performClick();
        eventually("cancel", () -> stored(free, "status"));
        list(MyActionActivity.getPayRefresh(a), 0);
        click(a, R.id.view_wait2use);
        list(MyActionActivity.getUseRefresh(a), 0);
        click(a, R.id.select_all);
        // Both orders remain in 全部; the unpaid activity order is row 1, and its buttons open the
        // activity, pay and cancel.
        ListView all = list(MyActionActivity.getAllRefresh(a), 2);
        assertEquals("待付款", rowStatus(all, 1));
        row(all, 1).findViewById(R.id.order_detail_view).performClick();
        assertEquals("202", started(ActionDetailActivity.class).getStringExtra("id"));
        row(all, 1).findViewById(R.id.order_refund).performClick();
        assertEquals(stored(unpaid, "info"), started(SubmitOrderActivity.class).getStringExtra("setorderinfo"));
        row(all, 1).findViewById(R.id.order_cancel).performClick();
        eventually("cancel", () -> stored(unpaid, "status"));
        eventually("已取消", () -> rowStatus(all, 1));
    }

    @Test
    public void unpaidTicketOrderPaysOrCancels() throws Exception {
        String no = order("101", false);
        OrderDetailsBuyTicketActivity d = launch(detail(OrderDetailsBuyTicketActivity.class, no));
        eventually(R.drawable.icon_unpaid, () -> stamp(d));
        assertEquals("去支付", text(d, R.id.button_service));
        // Only the prompt's prefix is asserted.
        assertTrue(text(d, R.id.tv_wait2payprompt).startsWith("请在29:"));
        click(d, R.id.lin_right);
        Intent pay = started(SubmitOrderActivity.class);
        assertEquals(no, pay.getStringExtra("orderno"));
        assertEquals(stored(no, "info"), pay.getStringExtra("setorderinfo"));
        // On an unpaid order this button cancels: the store reports "cancel", the stamp turns
        // closed and the button is hidden.
        click(d, R.id.button_refund);
        eventually("cancel", () -> stored(no, "status"));
        eventually(R.drawable.icon_closed, () -> stamp(d));
        assertFalse(shown(d, R.id.button_refund));
    }

    @Test
    public void paidTicketOrderShowsTicketsDialsAndRefunds() throws Exception {
        String no = order("103", true);
        OrderDetailsBuyTicketActivity d = launch(detail(OrderDetailsBuyTicketActivity.class, no));
        eventually(R.drawable.icon_paid, () -> stamp(d));
        ViewGroup tickets = (ViewGroup) d.findViewById(R.id.tradeno_content);
        assertEquals(1, tickets.getChildCount());
        TextView ticket = (TextView) tickets.getChildAt(0).findViewById(R.id.tv_no);
        // Before the refund, the ticket number is drawn without strike-through.
        assertEquals(0, ticket.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals("客服", text(d, R.id.button_service));
        // On a paid order the right-hand button dials the merchant instead of opening payment.
        click(d, R.id.lin_right);
        assertEquals("tel:020-84783838", nextStarted().getData().toString());
        assertEquals("申请退款", text(d, R.id.button_refund));
        click(d, R.id.button_refund);
        eventually("refunding", () -> stored(no, "status"));
        eventually(R.drawable.icon_refundinp, () -> stamp(d));
        // Looked up again rather than reusing the earlier reference, so the check holds whether
        // the screen updated the row or rebuilt it.
        ticket = (TextView) tickets.getChildAt(0).findViewById(R.id.tv_no);
        assertNotEquals(0, ticket.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Test
    public void activityOrderFreeAndUnpaid() throws Exception {
        String free = joinFree();
        // The freeAction extra marks the order as a free registration; the screen labels it 活动编号.
        OrderDetailsActionActivity d = launch(detail(OrderDetailsActionActivity.class, free).putExtra("freeAction", true));
        eventually(R.drawable.stamp_07, () -> stamp(d));
        assertEquals("活动编号", text(d, R.id.tv_label));
        assertEquals("体育西路地铁站B出口", text(d, R.id.tv_jihelocation));
        assertTrue(shown(d, R.id.lin_kefu));
        click(d, R.id.lin_kefu); // the merchant's two numbers: a chooser
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_phones)).performItemClick(null, 1, 1);
        assertEquals("tel:020-84786839", nextStarted().getData().toString());
        click(d, R.id.rela_parent);
        assertEquals("201", started(ActionDetailActivity.class).getStringExtra("id"));

        String no = order("202", false);
        OrderDetailsActionActivity u = launch(detail(OrderDetailsActionActivity.class, no));
        eventually("去支付", () -> text(u, R.id.tv_rightaction));
        assertEquals("工作室前台", text(u, R.id.tv_jihelocation));
        click(u, R.id.lin_right);
        Intent pay = started(SubmitOrderActivity.class);
        assertEquals(no, pay.getStringExtra("orderno"));
        // Activity orders open the payment screen with orderType "action".
        assertEquals("action", pay.getStringExtra("orderType"));
        click(u, R.id.tv_cancel);
        eventually("cancel", () -> stored(no, "status"));
        // After cancelling, the stamp changes and the cancel button is hidden.
        eventually(R.drawable.stamp_06, () -> stamp(u));
        assertFalse(shown(u, R.id.tv_cancel));
    }

    @Test
    public void paidActivityOrderDialsAndRefunds() throws Exception {
        String no = order("202", true);
        OrderDetailsActionActivity d = launch(detail(OrderDetailsActionActivity.class, no));
        eventually("申请退款", () -> text(d, R.id.tv_cancel));
        assertEquals("客服", text(d, R.id.tv_rightaction));
        click(d, R.id.lin_right);
        // The paid activity order dials a different number from the merchant's numbers used above.
        assertEquals("tel:020-83336677", nextStarted().getData().toString());
        click(d, R.id.tv_cancel);
        eventually("refunding", () -> stored(no, "status"));
        // After the refund request, the refund button is hidden.
        eventually(false, () -> shown(d, R.id.tv_cancel));
    }

    /** The payment screen as the unpaid ticket order's detail opens it. */
    private SubmitOrderActivity payScreen(String no) throws Exception {
        OrderDetailsBuyTicketActivity d = launch(detail(OrderDetailsBuyTicketActivity.class, no));
        // Before the order loads, the detail's buttons start nothing (see the tests without an
        // order), so the pay label is awaited before clicking.
        eventually("去支付", () -> text(d, R.id.button_service));
        click(d, R.id.lin_right);
        return launch(started(SubmitOrderActivity.class));
    }

    @Test
    public void paymentProviderAnswersUnpaid() throws Exception {
        String no = order("101", false);
        SubmitOrderActivity pay = payScreen(no);
        assertEquals("长隆欢乐世界一大一小亲子票", text(pay, R.id.tv_seriesname));
        assertEquals("2026-01-01~2027-12-31", text(pay, R.id.tv_actiontime));
        assertEquals("1份", text(pay, R.id.tv_totalNum));
        // The total is shown as 360.0 here, while the order form showed 360.00.
        assertEquals("360.0", text(pay, R.id.tv_totalprice));
        click(pay, R.id.btn_submit_order);
        // With the provider answering unpaid, a toast appears, no screen starts and the store
        // still holds "unpaid".
        eventually("支付未完成", ShadowToast::getTextOfLatestToast);
        assertNull(nextStarted());
        assertEquals("unpaid", stored(no, "status"));

        // The merchant page opens it with no order: nothing can be paid.
        pay = launch(new Intent(app(), SubmitOrderActivity.class).putExtra("orderType", "ticket"));
        click(pay, R.id.btn_submit_order);
        assertEquals("订单信息有误，无法支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidOrderOpensPaySuccessThenItsOrder() throws Exception {
        String no = order("101", false);
        SubmitOrderActivity pay = payScreen(no);
        // Switched on just around the submit click, and the finally switches it off again even if
        // the wait fails.
        PaymentProvider.setPaidForTests(true);
        try {
            click(pay, R.id.btn_submit_order);
            eventually("paid", () -> stored(no, "status"));
        } finally {
            PaymentProvider.setPaidForTests(false);
        }
        // After a successful payment the payment screen finishes and starts PaySuccessActivity
        // with the order's number, count, type and product.
        until(pay::isFinishing);
        Intent done = started(PaySuccessActivity.class);
        assertEquals(no, done.getStringExtra("orderno"));
        assertEquals("1", done.getStringExtra("totalNum"));
        assertEquals("ticket", done.getStringExtra("orderType"));
        assertEquals("101", done.getStringExtra("productid"));
        PaySuccessActivity success = launch(done);
        assertEquals("长隆欢乐世界一大一小亲子票", text(success, R.id.text_center));
        assertEquals("360.0/1份", text(success, R.id.text_total_price));
        GridView grid = (GridView) success.findViewById(R.id.gridview);
        until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // The recommendation grid holds at most eight merchants, and a tap opens one merchant's
        // detail.
        assertTrue(grid.getAdapter().getCount() <= 8);
        grid.performItemClick(null, 0, 0);
        assertNotNull(started(MerchantDetailActivity.class).getStringExtra("id"));
        click(success, R.id.left_button);
        // left_button opens the ticket order's detail and finishes the success screen.
        assertEquals(no, started(OrderDetailsBuyTicketActivity.class).getStringExtra("order_no"));
        assertTrue(success.isFinishing());
    }

    @Test
    public void activityPaySuccessListsActivitiesAndGoesHome() throws Exception {
        // A made-up order number "x" is enough here, since only the started intents are checked.
        Intent done = new Intent(app(), PaySuccessActivity.class)
                .putExtra("tvname", "周末亲子绘画课").putExtra("orderType", "action").putExtra("orderno", "x");
        PaySuccessActivity success = launch(done);
        ListView list = (ListView) success.findViewById(R.id.listview);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertTrue(list.getAdapter().getCount() <= 8);
        click(success, R.id.left_button);
        assertEquals("x", started(OrderDetailsActionActivity.class).getStringExtra("order_no"));
        PaySuccessActivity again = launch(done);
        // Both right_button and the back key lead to MainActivity.
        click(again, R.id.right_button);
        started(MainActivity.class);
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        started(MainActivity.class);
    }

    @Test
    public void ticketOrderContactRowWaitsForTheOrder() throws Exception {
        // Without an order_no nothing loads; the drain keeps intents from the launch out of the
        // check below.
        OrderDetailsBuyTicketActivity d = launch(new Intent(app(), OrderDetailsBuyTicketActivity.class)); // no order
        while (nextStarted() != null) ;
        click(d, R.id.rel_contact);
        assertNull(nextStarted());
    }

    @Test
    public void activityOrderParentRowWaitsForTheOrder() throws Exception {
        OrderDetailsActionActivity d = launch(new Intent(app(), OrderDetailsActionActivity.class)); // no order
        while (nextStarted() != null) ;
        click(d, R.id.rela_parent);
        assertNull(nextStarted());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void usedActivityOrderIsNeitherPaidNorCancelled() throws Exception {
        String no = order("202", true);
        // The store's private orders list is edited by reflection to give the order a status of
        // "used".
        Field orders = BackendStore.class.getDeclaredField("orders"); // the activity is over: the stand-in marks it used
        orders.setAccessible(true);
        // Holding the store's monitor keeps this edit from interleaving with code that
        // synchronizes on the same store object.
        synchronized (store()) {
            for (JsonObject o : (List<JsonObject>) orders.get(store())) {
                if (no.equals(o.get("order_no").getAsString())) {
                    o.addProperty("status", "used");
                }
            }
        }
        OrderDetailsActionActivity d = launch(detail(OrderDetailsActionActivity.class, no));
        // A used order gets its own stamp, a service button and neither the cancel button nor the
        // pay prompt.
        eventually(R.drawable.stamp_05, () -> stamp(d));
        assertEquals("客服", text(d, R.id.tv_rightaction));
        assertFalse(shown(d, R.id.tv_cancel));
        assertFalse(shown(d, R.id.tv_wait2payprompt));
    }

    @Test
    public void paySuccessWithoutOrderTypeOpensItsOrder() throws Exception {
        // Without an orderType, left_button opens the activity order detail.
        PaySuccessActivity success = launch(new Intent(app(), PaySuccessActivity.class).putExtra("orderno", "x"));
        click(success, R.id.left_button);
        assertEquals("x", started(OrderDetailsActionActivity.class).getStringExtra("order_no"));
    }

    /** A pull down of the 全部 tab: the row that showed a paid order now shows a new unpaid one, with its buttons. */
    @Test
    public void refreshedRowOfAnUnpaidOrderShowsItsButtons() throws Exception {
        order("103", true);
        MyOrderActivity a = launch(new Intent(app(), MyOrderActivity.class).putExtra("page", 0));
        View page = MyOrderActivity.getPage1Refresh(a);
        // The list starts with the paid order only, whose row hides its pay buttons.
        assertEquals(View.GONE, row(list(page, 1), 0).findViewById(R.id.view_pay).getVisibility());
        order("101", false);
        // The drag starts at y 10 and moves 80 px per step for ten steps to y 810, an 800 px pull
        // down that makes the page reload.
        long t = android.os.SystemClock.uptimeMillis();
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int i = 1; i <= 10; i++) {
            page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i, android.view.MotionEvent.ACTION_MOVE, 50, 10 + 80 * i, 0));
        }
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 50, 810, 0));
        // Waits for the reloaded list to hold both orders; the new unpaid order is row 0, reusing
        // the row that showed the paid one.
        ListView all = list(page, 2);
        assertEquals("待付款", rowStatus(all, 0));
        for (int id : new int[] {R.id.view_pay, R.id.view_unpaid, R.id.order_cancel, R.id.order_refund}) {
            assertEquals(View.VISIBLE, row(all, 0).findViewById(id).getVisibility());
        }
    }
}
