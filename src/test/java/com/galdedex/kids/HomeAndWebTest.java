/*
 * Exercises the home tab, the web-page screens SliderActivity and WebViewContainerActivity, and
 * EtvExplainActivity under Robolectric against the BackendServer from AppTest. Before every test
 * the client is pointed back at the server and member 100001 is signed in by copying its store
 * record into EtvKidsApp, so a test that breaks the address or changes the user cannot affect the
 * next one. Each test launches a screen, lets queued work run with settle or until, then taps
 * views and reads the next started intent, toasts, shadow WebView state or captured standard
 * output. Expected values are taken from the store (index, sliders, pageHtml) rather than written
 * out, so the assertions follow the server's data.
 */
package com.galdedex.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galdedex.kids.activity.ActionDetailActivity;
import com.galdedex.kids.activity.EtvExplainActivity;
import com.galdedex.kids.activity.FillYYLActivity;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.MainActivity;
import com.galdedex.kids.activity.MerchantDetailActivity;
import com.galdedex.kids.activity.MerchantPackageDetailActivity;
import com.galdedex.kids.activity.QinziYouLeActivity;
import com.galdedex.kids.activity.SearchActivity;
import com.galdedex.kids.activity.SearchResultActivity;
import com.galdedex.kids.activity.SettingActivity;
import com.galdedex.kids.activity.SharePopupWindow;
import com.galdedex.kids.activity.SliderActivity;
import com.galdedex.kids.activity.WebViewContainerActivity;
import com.galdedex.kids.fragment.TabMainFragment;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.EtvConfig;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.view.ViewPager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home tab, SliderActivity, WebViewContainerActivity and EtvExplainActivity against the backend stand-in. */
public class HomeAndWebTest extends AppTest {

    @Before
    public void reset() {
        // Several tests point g_ServerIP at a host that cannot answer; resetting here keeps that
        // from reaching later tests. Every address change in this class is followed by
        // HttpUtils.refresh.
        EtvConfig.g_ServerIP = backend.getHostAndPort();
        HttpUtils.refresh();
        signIn("100001");
    }

    private static void signIn(String sno) {
        // Signs in without the login screen: the store's member JSON is deserialised into LeUser
        // and set as current user, and isLogin is raised so screens treat the session as logged
        // in.
        LeUser user = JsonSerializer.getInstance().deserialize(backend.getStore().memberBySno(sno).toString(),
                LeUser.class);
        EtvKidsApp.getInstance().setCurrentUser(user);
        EtvConfig.isLogin = true;
    }

    private static TabMainFragment home(MainActivity main) {
        // Finds the home tab among the attached fragments by type; if it is not attached yet, the
        // AssertionError makes the test fail at this point.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabMainFragment) {
                return (TabMainFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the view and returns the screen it opened. */
    private static Intent tap(View view) {
        // Returns null when the click started nothing, which the tests use to assert that a tap
        // opens no screen.
        view.performClick();
        return nextStarted();
    }

    private static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static void touch(View view, int action, float y) {
        // Down time and event time are both now, and x is fixed at 50, so only the action and y
        // vary between calls.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50, y, 0));
    }

    @Test
    public void homeTabShowsStandInContentAndEachTapOpensItsScreen() throws Exception {
        JsonObject index = backend.getStore().index().data.getAsJsonObject();
        MainActivity main = launch(MainActivity.class);
        settle(1000);
        View root = home(main).getView();

        ViewPager banner = root.findViewById(R.id.slider);
        // Three sliders give three indicator dots under the banner.
        assertEquals(3, TabMainFragment.getSliderAdapter(home(main)).getDataSize());
        assertEquals(3, ((LinearLayout) root.findViewById(R.id.indicators)).getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
        JsonArray cats = index.getAsJsonArray("category");
        // The four tiles show categories 0 to 3 in this order.
        int[] tiles = {R.id.tv_youle, R.id.tv_wanle, R.id.tv_lvyou, R.id.tv_allcategory};
        for (int i = 0; i < 4; i++) {
            assertEquals(cats.get(i).getAsJsonObject().get("name").getAsString(), text(root, tiles[i]));
        }
        assertNotNull(((ImageView) root.findViewById(R.id.left_img)).getDrawable());
        ListView list = root.findViewById(R.id.lv_catalog);
        JsonArray acts = index.getAsJsonArray("activity");
        // The list holds one more row than there are activities; tapping row 1 below opens
        // activity 0, so row 0 is not an activity.
        assertEquals(acts.size() + 1, list.getAdapter().getCount());

        Intent tile = tap(root.findViewById(R.id.img_lvyou_layout));
        assertEquals(QinziYouLeActivity.class.getName(), name(tile));
        // img_lvyou_layout is the third tile, so it passes category 2's name as the title.
        assertEquals(cats.get(2).getAsJsonObject().get("name").getAsString(), tile.getStringExtra("title"));

        Intent theme = tap(root.findViewById(R.id.right_img));
        assertEquals(SliderActivity.class.getName(), name(theme));
        // The right image opens theme 1, with its link_uri prefixed by the server's base URL.
        assertEquals(backend.getBaseUrl() + index.getAsJsonArray("theme").get(1).getAsJsonObject().get("link_uri")
                .getAsString(), theme.getStringExtra("link"));
        assertTrue(theme.getBooleanExtra("shouldshare", false));

        View shown = null;
        for (int i = 0; i < banner.getChildCount(); i++) {
            // The page whose left edge equals the pager's scrollX is the one on screen; tapping
            // any other page would open the wrong slider.
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                shown = banner.getChildAt(i);
            }
        }
        Intent slider = tap(shown);
        assertEquals(SliderActivity.class.getName(), name(slider));
        JsonArray sliders = backend.getStore().sliders().data.getAsJsonArray();
        // The pager position is reduced modulo 3 to pick the slider, so positions past 2 wrap
        // round: for example, item 4 maps to slider 1.
        String link = sliders.get(banner.getCurrentItem() % 3).getAsJsonObject().get("link_uri").getAsString();
        assertEquals(backend.getBaseUrl() + link, slider.getStringExtra("link"));

        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent row = nextStarted();
        assertEquals(ActionDetailActivity.class.getName(), name(row));
        assertEquals(acts.get(0).getAsJsonObject().get("id").getAsString(), row.getStringExtra("id"));

        assertEquals(SearchActivity.class.getName(), name(tap(root.findViewById(R.id.img_search_layout))));
    }

    @Test
    public void bannerAdvancesEveryFiveSecondsExceptWhileTouched() throws Exception {
        MainActivity main = launch(MainActivity.class);
        settle(1000);
        ViewPager banner = home(main).getView().findViewById(R.id.slider);
        int start = banner.getCurrentItem();
        // After five seconds the banner moves on by exactly one page.
        settle(5000);
        assertEquals(start + 1, banner.getCurrentItem());
        touch(banner, MotionEvent.ACTION_DOWN, 10);
        // While a finger is down, six seconds pass without the banner moving.
        settle(6000);
        assertEquals(start + 1, banner.getCurrentItem());
        touch(banner, MotionEvent.ACTION_UP, 10);
        // After the finger is lifted, 5.2 s are enough for one more step; the extra 200 ms gives
        // the timer room.
        settle(5200);
        assertEquals(start + 2, banner.getCurrentItem());
    }

    @Test
    public void pullDownReloadsBannersAndAFailedAnswerChangesNothing() throws Exception {
        MainActivity main = launch(MainActivity.class);
        settle(1000);
        TabMainFragment home = home(main);
        View refresh = home.getView().findViewById(R.id.refresh_view);
        // The first pull fails, and the banner keeps its three pages and dots.
        EtvConfig.g_ServerIP = "127.0.0.1:1";
        HttpUtils.refresh();
        pull(refresh);
        settle(1000);
        assertEquals(3, TabMainFragment.getSliderAdapter(home).getDataSize());
        assertEquals(3, ((LinearLayout) home.getView().findViewById(R.id.indicators)).getChildCount());

        // the failed refresh has ended, so the next pull asks the stand-in again
        EtvConfig.g_ServerIP = backend.getHostAndPort();
        HttpUtils.refresh();
        PrintStream out = System.out;
        // Standard output is captured to find the server's request line, which proves the second
        // pull was sent and not dropped while the failed refresh was still running. System.out is
        // restored in finally so later output is not lost.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            pull(refresh);
            settle(1000);
        } finally {
            System.setOut(out);
        }
        assertTrue(log.toString().contains("GET /api/1.0/operation/get_home_slider"));
        assertEquals(3, TabMainFragment.getSliderAdapter(home).getDataSize());
    }

    private static void pull(View refresh) {
        // Down at y=10, a short move to 80, then a long move to 900 and an up there, which is a
        // drag long enough to trigger a refresh.
        touch(refresh, MotionEvent.ACTION_DOWN, 10);
        touch(refresh, MotionEvent.ACTION_MOVE, 80);
        touch(refresh, MotionEvent.ACTION_MOVE, 900);
        touch(refresh, MotionEvent.ACTION_UP, 900);
    }

    @Test
    public void partnerWithoutBirthdayIsSentToFillYyl() throws Exception {
        // With member 100002 signed in, MainActivity starts FillYYLActivity straight after launch.
        signIn("100002");
        launch(MainActivity.class);
        settle(500);
        assertEquals(FillYYLActivity.class.getName(), name(nextStarted()));
    }

    private static SliderActivity slider(String link, boolean share) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SliderActivity.class);
        intent.putExtra("link", link);
        intent.putExtra("shouldshare", share);
        return launch(intent);
    }

    @Test
    public void sliderShowsItsLinkAndSharesIt() throws Exception {
        String link = backend.getBaseUrl() + "/h5/page/theme_spring";
        SliderActivity page = slider(link, true);
        WebView web = page.findViewById(R.id.slider);
        // The WebView loads exactly the link that was passed in.
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertTrue(visibleTexts(page).contains("内容展示"));
        // The share screen gets the page link as h5shareid.
        Intent share = tap(page.getActionImageView());
        assertEquals(SharePopupWindow.class.getName(), name(share));
        assertEquals(link, share.getStringExtra("h5shareid"));

        SliderActivity refund = slider(backend.getBaseUrl() + "/refund_notification", false);
        assertTrue(visibleTexts(refund).contains("退款须知"));
    }

    private static Intent follow(WebView web, String link, Class<?> screen) {
        // True means the client consumed the link; the screen it opened is then checked against
        // the expected class.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        Intent next = nextStarted();
        assertEquals(screen.getName(), name(next));
        return next;
    }

    @Test
    public void sliderDeepLinksOpenTheirScreens() throws Exception {
        SliderActivity page = slider(backend.getBaseUrl() + "/h5/page/theme_science", true);
        WebView web = page.findViewById(R.id.slider);
        // tmh:<kind>:<id> links map activity_id to ActionDetailActivity, merchant_id to
        // MerchantDetailActivity and ticket_id to MerchantPackageDetailActivity, each with the id
        // as extra.
        assertEquals("201", follow(web, "tmh:activity_id:201", ActionDetailActivity.class).getStringExtra("id"));
        assertEquals("4", follow(web, "tmh:merchant_id:4", MerchantDetailActivity.class).getStringExtra("id"));
        assertEquals("103", follow(web, "tmh:ticket_id:103", MerchantPackageDetailActivity.class).getStringExtra("id"));
        // the page's script bridge takes the same links
        Object bridge = shadowOf(web).getJavascriptInterface("interface");
        // openLink is called by reflection because the bridge's class is only known at run time;
        // settle lets any work the call queued on the main looper run before the intent is read.
        bridge.getClass().getMethod("openLink", String.class).invoke(bridge, "tmh:search:科学");
        settle(100);
        Intent next = nextStarted();
        assertEquals(SearchResultActivity.class.getName(), name(next));
        assertEquals("科学", next.getStringExtra("keyWord"));
        assertTrue(next.getBooleanExtra("hidetitle", false));
        // an ordinary link stays in the page
        String other = backend.getBaseUrl() + "/h5/page/slider_zoo";
        // An ordinary URL also returns true, because the client loads it into the same WebView
        // itself instead of starting a screen.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, other));
        assertEquals(other, shadowOf(web).getLastLoadedUrl());
        assertNull(nextStarted());
    }

    @Test
    public void sliderAlipayLinkNeedsTheApp() throws Exception {
        SliderActivity page = slider(backend.getBaseUrl() + "/h5/page/slider_swim", false);
        // The scheme link counts as handled even without the app installed: a toast is shown and
        // no screen starts.
        assertTrue(page.handleScheme("alipay://platformapi/startapp?appId=1"));
        assertEquals("您还没有安装支付宝钱包!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // Registering the package, a launcher activity and a MAIN/LAUNCHER filter lets the same
        // link start that launcher component.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(page.getPackageManager()).installPackage(alipay);
        ComponentName launcher = new ComponentName(alipay.packageName, "com.eg.android.AlipayGphone.AlipayLogin");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(page.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(page.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        assertTrue(page.handleScheme("alipay://platformapi/startapp?appId=1"));
        assertEquals(launcher, nextStarted().getComponent());
    }

    @Test
    public void sliderBackWalksPageHistoryFirst() throws Exception {
        SliderActivity page = slider(backend.getBaseUrl() + "/h5/page/theme_spring", false);
        WebView web = page.findViewById(R.id.slider);
        shadowOf(web).setCanGoBack(true);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With page history available, back calls goBack, reports the key as consumed and leaves
        // the activity open.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(web).setCanGoBack(false);
        // With no history left, a full down/up back press finishes the activity, and goBack is not
        // called again.
        page.dispatchKeyEvent(back);
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(page.isFinishing());
    }

    @Test
    public void webContainerLoadsItsH5Url() throws Exception {
        MainActivity main = launch(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.main_radio_3)).setChecked(true);
        settle(500);
        while (nextStarted() != null) ;
        Intent score = tap(main.findViewById(R.id.viewscore_txt)); // 我的积分 on the Mine tab
        assertEquals(WebViewContainerActivity.class.getName(), name(score));
        // The score screen gets an h5url ending in /score/.
        assertTrue(score.getStringExtra("h5url").endsWith("/score/"));

        String url = backend.getBaseUrl() + "/h5/page/ad_spring";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewContainerActivity.class);
        intent.putExtra("h5url", url);
        WebViewContainerActivity page = launch(intent);
        WebView web = WebViewContainerActivity.getWebView(page);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        String next = backend.getBaseUrl() + "/h5/page/theme_old";
        // A link followed inside the container is loaded into the same WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next));
        assertEquals(next, shadowOf(web).getLastLoadedUrl());
    }

    private static EtvExplainActivity explainFromSettings(int item) throws Exception {
        SettingActivity settings = launch(SettingActivity.class);
        // The settings row is tapped and the intent it produced is launched, so the page gets
        // exactly the extras settings gives it.
        Intent intent = tap(settings.findViewById(item));
        assertEquals(EtvExplainActivity.class.getName(), name(intent));
        EtvExplainActivity page = launch(intent);
        settle(500);
        return page;
    }

    @Test
    public void explainPagesShowTheStandInsHtml() throws Exception {
        EtvExplainActivity page = explainFromSettings(R.id.setting_freeexplain);
        assertTrue(visibleTexts(page).contains("免责说明"));
        // The page loads the store's HTML wrapped in html and body tags, through
        // loadDataWithBaseURL.
        assertEquals("<html><body>" + backend.getStore().pageHtml("declaration") + "</body></html>",
                shadowOf(page.getSlider()).getLastLoadDataWithBaseURL().data);

        page = explainFromSettings(R.id.setting_userknow);
        assertEquals("<html><body>" + backend.getStore().pageHtml("notification") + "</body></html>",
                shadowOf(page.getSlider()).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void explainForAnUnknownMemberOpensLogin() throws Exception {
        // Changing the signed-in member's sno to one outside the store makes EtvExplainActivity
        // open LoginActivity.
        EtvKidsApp.getInstance().getCurrentUser().sno = "999999";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EtvExplainActivity.class);
        intent.putExtra("title", "用户须知");
        launch(intent);
        settle(500);
        assertEquals(LoginActivity.class.getName(), name(nextStarted()));
    }

    @Test
    public void sliderBridgeAnswersOnlyTheAppsOwnPages() throws Exception {
        SliderActivity page = slider(backend.getBaseUrl() + "/h5/page/slider_zoo", false);
        WebView web = page.findViewById(R.id.slider);
        // File access is switched off in the page's WebView settings.
        assertFalse(web.getSettings().getAllowFileAccess());
        // the user follows a link out of the app's pages
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://h5.example/page"));
        Object bridge = shadowOf(web).getJavascriptInterface("interface");
        bridge.getClass().getMethod("openLink", String.class).invoke(bridge, "tmh:ticket_id:103");
        settle(100);
        assertNull(nextStarted());
    }

    /** A screen as wide as the stand-in's banner pictures (120 px): the banners need no scaling and are shown. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w120dp-h480dp-mdpi")
    public void bannerAsWideAsTheScreenIsShown() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // At mdpi one dp is one pixel, so the 120dp qualifier gives a screen exactly 120 px wide.
        assertEquals(120, main.getResources().getDisplayMetrics().widthPixels);
        ViewPager banner = home(main).getView().findViewById(R.id.slider);
        until(() -> banner.getChildCount() > 0 && ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        settle(1000);
        // The first banner's bitmap must still be usable after a second of running, not recycled.
        assertFalse(((android.graphics.drawable.BitmapDrawable) ((ImageView) banner.getChildAt(0)).getDrawable()).getBitmap().isRecycled());
    }

    /** The main page did not load: the category tiles open nothing and do not crash. */
    @Test
    public void categoryTilesWaitForTheMainPage() throws Exception {
        // The address is broken before launch, so the home page data never loads.
        EtvConfig.g_ServerIP = "127.0.0.1:1";
        HttpUtils.refresh();
        MainActivity main = launch(MainActivity.class);
        settle(1000);
        View root = home(main).getView();
        while (nextStarted() != null) {
        }
        for (int id : new int[] {R.id.img_youle_layout, R.id.img_wanle_layout, R.id.img_lvyou_layout,
                R.id.img_allcategory_layout}) {
            // Every tile tap returns null: with no category data, no screen starts and nothing
            // throws.
            assertNull(tap(root.findViewById(id)));
        }
    }

    /** The main page holds one theme: the left image opens it and the right one opens nothing. */
    @Test
    public void aSingleThemeOpensFromTheLeftImageOnly() throws Exception {
        // The store's themes list is reached by reflection to disable the second theme; finally
        // re-enables it because the store is shared with later tests.
        java.lang.reflect.Field f = backend.getStore().getClass().getDeclaredField("themes");
        f.setAccessible(true);
        JsonObject second = ((JsonArray) f.get(backend.getStore())).get(1).getAsJsonObject();
        second.addProperty("enabled", 0);
        try {
            JsonObject index = backend.getStore().index().data.getAsJsonObject();
            // With enabled set to 0, the index answer lists only one theme.
            assertEquals(1, index.getAsJsonArray("theme").size());
            MainActivity main = launch(MainActivity.class);
            settle(1000);
            View root = home(main).getView();
            while (nextStarted() != null) {
            }
            assertNull(tap(root.findViewById(R.id.right_img)));
            Intent theme = tap(root.findViewById(R.id.left_img));
            assertEquals(backend.getBaseUrl() + index.getAsJsonArray("theme").get(0).getAsJsonObject().get("link_uri")
                    .getAsString(), theme.getStringExtra("link"));
        } finally {
            second.addProperty("enabled", 1);
        }
    }
}
