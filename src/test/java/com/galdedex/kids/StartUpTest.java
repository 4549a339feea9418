/*
 * Checks where the splash screen routes for each saved state. A first run goes to the tour, a
 * later run without login goes to login, and a saved member goes to main or to the info form. An
 * unknown member goes back to login with a message. State is written straight into the
 * SharedPreferences files and Tools' saved member before launch, and reset clears the three
 * EtvConfig flags. Routing is read from the next started intent rather than by running the target
 * screen.
 */
package com.galdedex.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galdedex.kids.activity.FillInfoPopupActivity;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.MainActivity;
import com.galdedex.kids.activity.ProductTourActivity;
import com.galdedex.kids.activity.SplashActivity;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.EtvConfig;
import com.galdedex.kids.util.Tools;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Splash and routing, product tour, main shell. */
public class StartUpTest extends AppTest {

    @Before
    public void reset() {
        EtvConfig.isLogin = false;
        EtvConfig.isInfoFilled = false;
        // Starts true so that only the network test sees it turn false.
        EtvConfig.isInternetAvailable = true;
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A saved login as LoginActivity leaves it: phone and code in the prefs, the member stored. */
    static void saveLogin(String sno, String mobile) {
        // commit writes synchronously, so the values are in place before splash reads them.
        app().getSharedPreferences("com.galdedex.user", Context.MODE_PRIVATE).edit()
                .putString("user_telephone", mobile).putString("pwd", "123456").commit();
        LeUser user = new LeUser();
        user.sno = sno;
        user.mobile = mobile;
        Tools.saveLeUser(user);
        // With no member in memory, splash can only work from the saved copy and must fetch the
        // rest itself.
        EtvKidsApp.getInstance().setCurrentUser(null);
    }

    /** A member signed in this session, as after login. */
    static void signIn(String sno, String mobile) {
        saveLogin(sno, mobile);
        // The current member is parsed from the backend's own record for that sno, so its fields
        // match what the server returns.
        EtvKidsApp.getInstance().setCurrentUser(JsonSerializer.getInstance()
                .deserialize(backend.getStore().memberBySno(sno).toString(), LeUser.class));
        EtvConfig.isLogin = true;
    }

    private static void tourSeen() {
        // has_illustrated set to true makes splash skip the product tour.
        app().getSharedPreferences("com.galdedex.welcomepage", Context.MODE_PRIVATE).edit()
                .putBoolean("has_illustrated", true).commit();
    }

    private static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Starts the launcher as the system does and waits for the screen it opens. */
    private static Intent splashLeadsTo() throws Exception {
        launch(SplashActivity.class);
        return next();
    }

    private static Intent next() {
        // peekNextStartedActivity does not consume the intent, so nextStarted can still take it
        // afterwards.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextStarted();
    }

    /** EtvKidsApp.onCreate fills its districts, categories and customer-service phones from the stand-in. */
    @Test
    public void appStartLoadsDistrictsCategoriesAndPhones() {
        // Entry 0 of each list is the all-inclusive choice, so a size above 1 means loaded entries
        // followed it.
        EtvKidsApp app = EtvKidsApp.getInstance();
        until(() -> app.servicePhones != null && app.getDistrictItems().size() > 1 && app.getCategoryItems().size() > 1);
        assertEquals("全市范围", app.getDistrictItems().get(0).name);
        assertEquals("天河区", app.getDistrictItems().get(1).name);
        assertEquals("全部类别", app.getCategoryItems().get(0).name);
        assertEquals("020-38886666 400-880-1234", app.servicePhones);
    }

    @Test
    public void freshStartShowsTourWhoseEndOpensLogin() throws Exception {
        Intent next = splashLeadsTo();
        assertEquals(ProductTourActivity.class.getName(), name(next));
        ProductTourActivity tour = launch(next);
        // Four seconds with the tour open shows that no timer opens another screen over it.
        settle(4000);
        assertNull("nothing may open over the tour", nextStarted());

        ViewPager pager = tour.findViewById(R.id.welcompager);
        assertEquals(3, pager.getAdapter().getCount());
        // Moving to pages 1 and 2 without animation must not leave the tour.
        for (int page = 1; page < 3; page++) {
            pager.setCurrentItem(page, false);
            settle(100);
        }
        assertNull(nextStarted());
        // swipe on past the last page
        pager.beginFakeDrag();
        // A negative drag moves the content left, toward a page after the last.
        pager.fakeDragBy(-200);
        pager.endFakeDrag();
        settle(500);
        // The tour hands back to splash rather than opening login directly. Splash then sends to
        // login because no member is saved.
        Intent splash = nextStarted();
        assertEquals(SplashActivity.class.getName(), name(splash));
        assertTrue(tour.isFinishing());
        launch(splash);
        assertEquals(LoginActivity.class.getName(), name(nextStarted()));
    }

    @Test
    public void laterRunWithoutLoginOpensLogin() throws Exception {
        tourSeen();
        assertEquals(LoginActivity.class.getName(), name(splashLeadsTo()));
        assertFalse(EtvConfig.isLogin);
    }

    @Test
    public void advertShowsCountdownAndSkipChecksLoginAtOnce() throws Exception {
        tourSeen();
        SplashActivity splash = launch(SplashActivity.class);
        // After 1.5 seconds the ad image is shown with a single-digit countdown from 1 to 4, and
        // nothing has opened yet. Skip opens login at once and finishes splash.
        settle(1500);
        ImageView ad = splash.findViewById(R.id.iv_splash);
        TextView jump = splash.findViewById(R.id.tv_jump);
        assertNotNull(ad.getDrawable());
        assertEquals(View.VISIBLE, jump.getVisibility());
        assertTrue(jump.getText().toString().matches("[1-4]"));
        assertNull(nextStarted());
        jump.performClick();
        assertEquals(LoginActivity.class.getName(), name(nextStarted()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedMemberAutoLogsInToMain() throws Exception {
        tourSeen();
        saveLogin("100001", "13800138000");
        Intent next = splashLeadsTo();
        assertEquals(MainActivity.class.getName(), name(next));
        assertTrue(EtvConfig.isLogin);
        // The nickname was never saved locally, so this value proves auto-login loaded the member
        // from the server.
        assertEquals("乐乐妈妈", EtvKidsApp.getInstance().getCurrentUser().nickname);
        assertEquals("100001", Tools.restoreLeUser().sno);
    }

    @Test
    public void memberWithoutBirthdayFillsInfoUnlessPartner() throws Exception {
        tourSeen();
        // A new member is made through the store's code login, and the test relies on this member
        // having no birthday. Its sno is then saved as the login.
        backend.getStore().issueCode("13700137000");
        JsonObject member = backend.getStore()
                .login("13700137000", backend.getStore().lastCode("13700137000"), false).data.getAsJsonObject();
        saveLogin(member.get("sno").getAsString(), "13700137000");
        assertEquals(FillInfoPopupActivity.class.getName(), name(splashLeadsTo()));
        assertFalse(EtvConfig.isInfoFilled);

        // a partner member (is_yaoyaole) without a birthday goes on to the main screen
        saveLogin("100002", "13900139000");
        assertEquals(MainActivity.class.getName(), name(splashLeadsTo()));
    }

    @Test
    public void unknownMemberSeesMessageAndLogin() throws Exception {
        tourSeen();
        saveLogin("999999", "13600136000");
        // sno 999999 has no record in the store. Routing still ends at login, with a toast saying
        // the member is missing or the session expired, and isLogin stays false.
        assertEquals(LoginActivity.class.getName(), name(splashLeadsTo()));
        assertEquals("用户不存在或登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(EtvConfig.isLogin);
    }

    @Test
    public void mainShellSwitchesTabsAndNeedsTwoBacksToExit() throws Exception {
        signIn("100001", "13800138000");
        MainActivity main = launch(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        ((RadioButton) main.findViewById(R.id.main_radio_2)).performClick();
        // Radio buttons 1 to 3 select pager pages 0 to 2.
        assertEquals(1, pager.getCurrentItem());
        ((RadioButton) main.findViewById(R.id.main_radio_3)).performClick();
        assertEquals(2, pager.getCurrentItem());
        ((RadioButton) main.findViewById(R.id.main_radio_1)).performClick();
        assertEquals(0, pager.getCurrentItem());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出" + main.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        // exitPending marks a first Back press, and the warning toast includes the app name.
        assertTrue(main.exitPending);
        // after a second the next Back only warns again (a second Back within it calls System.exit)
        settle(1100);
        assertFalse(main.exitPending);
        // Clearing the toasts proves that the second warning is a new toast rather than the old
        // one still showing as latest.
        ShadowToast.reset();
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出" + main.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void mainShellAlertsWhenNetworkIsLost() throws Exception {
        signIn("100001", "13800138000");
        MainActivity main = launch(MainActivity.class);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and Wi-Fi report disconnected and there is no active network, so any
        // connectivity check the receiver makes finds none.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        shadowOf(cm).setActiveNetworkInfo(null);
        // The connectivity broadcast must reach MainActivity's receiver, which shows the network
        // warning and clears isInternetAvailable.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle(100);
        assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
        assertFalse(EtvConfig.isInternetAvailable);
    }
}
