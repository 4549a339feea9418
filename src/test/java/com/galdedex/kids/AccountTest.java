/*
 * Robolectric tests that drive the account screens end to end against the backend from AppTest.
 * They click real views, wait with until or settle for the background tasks, then check the
 * backend's member record, the app's current user, the saved preferences and the next activity
 * started. Each test builds its member with a distinct phone number, so records never collide, and
 * reset clears the login state before every test. Helpers cover the repeated gestures: requesting
 * a code, picking a date, a gender or an image, completing a ripple tap and round-tripping a
 * profile editor.
 */
package com.galdedex.kids;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.andexert.library.RippleView;
import com.galdedex.kids.activity.*;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.*;
import com.google.gson.JsonObject;

import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

import org.junit.*;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.*;

/** Login, partner login, register, the info forms, profile, nickname, phone, logout. */
public class AccountTest extends AppTest {

    /**
     * EtvConfig's flags and the app's current user outlive a single test, so without this reset a
     * login from one test would carry over into the next.
     */
    @Before
    public void reset() {
        EtvConfig.isLogin = false;
        EtvConfig.isInfoFilled = false;
        EtvKidsApp.getInstance().setCurrentUser(null);
    }

    /**
     * The preference file the app saves the member and credentials in; mode 0 is MODE_PRIVATE. The
     * logout test expects the file to be empty afterwards.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.galdedex.user", 0);
    }

    private static TextView view(Activity a, int id) {
        return (TextView) a.findViewById(id);
    }

    /**
     * The record the backend holds under this member's sno, which is what the server side saved,
     * as opposed to the app's cached member.
     */
    private static JsonObject stored(LeUser u) {
        return backend.getStore().memberBySno(u.sno);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Short class name of the next activity started, such as .activity.MainActivity. It fails with
     * a NullPointerException when nothing was started, because nextStarted then returns null.
     */
    private static String next() {
        return nextStarted().getComponent().getShortClassName();
    }

    /** A member logged in as the login task leaves one; with nickname, birthday and gender when filled. */
    private static LeUser member(String mobile, boolean filled) {
        // Saving the profile through the backend store and deserializing its reply gives the
        // member as the server returns it; that member is then made current and written to disk,
        // as a login would do.
        LeUser u = newMember(mobile);
        if (filled) {
            u = JsonSerializer.getInstance().deserialize(backend.getStore().saveProfile(u.sno, Map.of("nickname", "nick" + mobile,
                    "angel_dob", "2015-06-01", "angel_gender", "1")).data.toString(), LeUser.class);
            EtvKidsApp.getInstance().setCurrentUser(u);
            Tools.saveLeUser(u);
        }
        // Set in both cases so the screens see the flag a real login would leave: true exactly
        // when the birthday and gender have been saved.
        EtvConfig.isInfoFilled = filled;
        return u;
    }

    /** Taps a RippleView: its completion listener runs once the ripple has been drawn to its end. */
    private static void ripple(RippleView r) {
        // animateRipple starts the ripple at (1,1); each draw onto the small off-screen canvas
        // advances it, and 200 draws carry the animation to its end so the listener fires without
        // a display.
        r.animateRipple(1, 1);
        Canvas canvas = new Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 200; i++) {
            r.draw(canvas);
        }
    }

    /** Types the phone, taps the captcha button until the countdown runs, types the code sent. */
    private static String askCode(Activity a, int captchaId, String mobile) {
        view(a, R.id.input_tel).setText(mobile);
        View captcha = a.findViewById(captchaId);
        captcha.performClick();
        // The button disables itself only when the countdown starts, which comes after a
        // successful send, so the code exists on the backend once this wait ends.
        until(() -> !captcha.isEnabled());
        // Uses the code the backend actually generated for this number, rather than a guessed one.
        String code = backend.getStore().lastCode(mobile);
        view(a, R.id.input_captcha).setText(code);
        return code;
    }

    /**
     * Accepts the latest date dialog as it opened, so the tests know only that the date is a valid
     * yyyy-MM-dd, not which date it is.
     */
    private static void pickDate() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the dialog's click handler and the form's refresh run before the test reads the
        // field.
        settle(100);
    }

    /**
     * Clicks an entry of the gender list in the latest dialog directly; positions 0 and 1 are the
     * first and second entries, which the screens map to codes 1 and 0.
     */
    private static void pickSex(int listId, int position) {
        ((ListView) ShadowDialog.getLatestDialog().findViewById(listId)).performItemClick(null, position, position);
    }

    /** Answers the image picker the screen started (request 100) with a small PNG, as PickImageActivity does. */
    private static File pickImage(Activity screen) throws Exception {
        IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(100, pick.requestCode);
        // An 8x8 PNG written to the app's files directory, so the upload tests can compare its
        // bytes with what the backend received.
        File png = new File(screen.getFilesDir(), "parent_image.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries the image as a file Uri string under the extra image.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("image", Uri.fromFile(png).toString()));
        return png;
    }

    /**
     * Fetches the file the backend stored under the member's saved avatar path; it fails when no
     * avatar path has been saved.
     */
    private static byte[] uploaded(LeUser u) {
        return backend.getStore().uploaded(stored(u).get("avatar").getAsString()).bytes;
    }

    /** Opens the editor the profile row starts for the request; returnTo hands its result back. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T openEditor(Activity profile, int row, int request) throws Exception {
        profile.findViewById(row).performClick();
        // Checking the request code ties the started editor to the row that was clicked.
        IntentForResult req = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(request, req.requestCode);
        // The unchecked cast means that asking for the wrong editor type fails at the caller's
        // assignment, not here.
        return (T) launch(req.intent);
    }

    private static void returnTo(Activity profile, Activity editor) {
        // Waits for the editor to finish, so its result code and data are final. The request
        // intent is rebuilt from the editor's class, so Robolectric can match it to the pending
        // request and pass on its request code.
        until(editor::isFinishing);
        shadowOf(profile).receiveResult(new Intent(profile, editor.getClass()), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void loginBySmsCodeStoresTheMemberAndOpensTheInfoForm() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        TextView captcha = view(login, R.id.captcha);
        View signIn = login.findViewById(R.id.sign_in);
        // Both buttons start disabled, since no phone number and no code have been typed.
        assertFalse(captcha.isEnabled());
        assertFalse(signIn.isEnabled());
        String code = askCode(login, R.id.captcha, "13800000001");
        assertEquals("验证码已发送至13800000001，10分钟内有效", toast());
        assertTrue(captcha.getText().toString().endsWith("秒后重取"));
        // Five characters of the code keep sign-in disabled, so the button enables only once the
        // whole code is typed.
        view(login, R.id.input_captcha).setText(code.substring(0, 5));
        assertFalse(signIn.isEnabled());
        view(login, R.id.input_captcha).setText(code);
        signIn.performClick();
        until(login::isFinishing);
        // A successful login saves the phone and the code used as credentials, and saves the
        // member itself through Tools.saveLeUser.
        assertEquals("13800000001", prefs().getString("user_telephone", null));
        assertEquals(code, prefs().getString("pwd", null));
        assertEquals("13800000001", Tools.restoreLeUser().mobile);
        // A member without a birthday goes to the info form, not to the main screen.
        assertEquals(".activity.FillInfoPopupActivity", next());
        // Advancing the clock by 100 seconds lets the resend countdown run out, which restores the
        // button's label and enabled state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertTrue(captcha.isEnabled());
        assertEquals("获取验证码", captcha.getText().toString());
    }

    @Test
    public void loginWithWrongCodeOrBadPhoneShowsTheMessageAndStays() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        // Five digits fail the phone format check, so the alert appears without any request being
        // sent.
        view(login, R.id.input_tel).setText("12345");
        login.findViewById(R.id.captcha).performClick();
        assertEquals("请输入正确的手机号码！", toast());
        String code = askCode(login, R.id.captcha, "13800000002");
        // Chooses a code that always differs from the real one, even if the backend happened to
        // send 000000.
        view(login, R.id.input_captcha).setText(code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.sign_in).performClick();
        // With a wrong code, the server's message is toasted, the screen stays open and no next
        // activity starts.
        until(() -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void partnerLoginMarksThePartnerAndReturnsToLogin() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.sign_in_ylpw).performClick();
        IntentForResult req = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(100, req.requestCode);
        // Takes the partner screen's intent off the started queue, so the later next() reports the
        // screen opened after the login.
        nextStarted();
        LoginYylActivity yyl = launch(req.intent);
        askCode(yyl, R.id.get_captcha, "13800000003");
        // The login button sits inside a RippleView, so the login runs only once the ripple
        // completes.
        ripple((RippleView) yyl.findViewById(R.id.login_ripple));
        until(yyl::isFinishing);
        LeUser user = EtvKidsApp.getInstance().getCurrentUser();
        // Both the app's copy and the backend record carry the partner flag sent with the yyl
        // parameter.
        assertEquals(1, user.is_yaoyaole);
        assertEquals(1, stored(user).get("is_yaoyaole").getAsInt());
        assertEquals(".activity.MainActivity", next());
        assertEquals(Activity.RESULT_OK, shadowOf(yyl).getResultCode());
        // Handing RESULT_OK back to the login screen makes it finish as well, which leaves the
        // main screen.
        shadowOf(login).receiveResult(req.intent, Activity.RESULT_OK, new Intent());
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerCreatesTheMemberThenOpensTheInfoForm() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        login.actionTextView.performClick();
        RegisterActivity reg = launch(nextStarted());
        View button = reg.findViewById(R.id.btn_register);
        // Register stays disabled until a phone number and a code have been entered.
        assertFalse(button.isEnabled());
        askCode(reg, R.id.get_captcha, "13800000004");
        button.performClick();
        until(reg::isFinishing);
        // The backend now holds a member for this number, and that member is the app's current
        // user.
        assertEquals("13800000004", stored(EtvKidsApp.getInstance().getCurrentUser()).get("mobile").getAsString());
        assertEquals(".activity.FillInfoPopupActivity", next());
    }

    @Test
    public void fillInfoUploadsTheAvatarAndSavesTheFormThenOpensMain() throws Exception {
        // An unfilled member, so that the info form is the screen under test.
        LeUser user = member("13800000005", false);
        FillInfoPopupActivity form = launch(FillInfoPopupActivity.class);
        assertEquals("13800000005", text(form, R.id.tv_phoneNumber));
        // Submitting an empty form is refused with the incomplete-info toast.
        form.getActionImageView().performClick();
        assertEquals("请完整填写个人信息", toast());

        // The upload starts by itself once the image returns. The test waits until the backend
        // record shows an avatar path, then checks that the uploaded bytes equal the PNG's and
        // that the picked Uri is kept in prefs.
        form.findViewById(R.id.parent_image_layout).performClick();
        File png = pickImage(form);
        until(() -> !stored(user).get("avatar").getAsString().isEmpty());
        String avatar = stored(user).get("avatar").getAsString();
        assertArrayEquals(Files.readAllBytes(png.toPath()), uploaded(user));
        assertEquals(Uri.fromFile(png).toString(), prefs().getString("parent_image", null));

        view(form, R.id.parent_nickname_edit).setText("小明爸爸");
        form.findViewById(R.id.rel_birth).performClick();
        pickDate();
        form.findViewById(R.id.rel_sex).performClick();
        // Position 1 is 女孩, which is saved below as gender code 0.
        pickSex(R.id.sex_listView, 1);
        assertEquals("女孩", text(form, R.id.tv_gener));
        String birth = text(form, R.id.tv_baby_birth);
        assertTrue(birth, birth.matches("\\d{4}-\\d{2}-\\d{2}"));
        form.getActionImageView().performClick();
        until(form::isFinishing);
        JsonObject saved = stored(user);
        assertEquals("小明爸爸", saved.get("nickname").getAsString());
        assertEquals(birth, saved.get("angel_dob").getAsString());
        assertEquals(0, saved.get("angel_gender").getAsInt());
        // Submitting keeps the avatar path from the upload rather than replacing it.
        assertEquals(avatar, saved.get("avatar").getAsString());
        assertEquals(".activity.MainActivity", next());
    }

    @Test
    public void partnerFormSavesOnlyWhenCompleteAndSkipLeaves() throws Exception {
        LeUser user = member("13800000006", false);
        FillYYLActivity form = launch(FillYYLActivity.class);
        view(form, R.id.parent_nickname_edit).setText("摇摇妈妈");
        // With only the nickname filled, the check mark saves nothing: half a second later the
        // form is still open and the backend nickname is still empty.
        form.getActionImageView().performClick();
        settle(500);
        assertFalse(form.isFinishing());
        assertEquals("", stored(user).get("nickname").getAsString());
        form.findViewById(R.id.rel_birth).performClick();
        pickDate();
        form.findViewById(R.id.rel_sex).performClick();
        // Position 0 is 男孩, so the saved gender code is 1.
        pickSex(R.id.sex_listView, 0);
        form.getActionImageView().performClick();
        until(form::isFinishing);
        assertEquals("摇摇妈妈", stored(user).get("nickname").getAsString());
        assertEquals(1, stored(user).get("angel_gender").getAsInt());

        FillYYLActivity skipped = launch(FillYYLActivity.class);
        // Skip closes the form at once.
        skipped.findViewById(R.id.fill_info_btn_skip).performClick();
        assertTrue(skipped.isFinishing());
    }

    @Test
    public void profileShowsTheMemberUploadsTheAvatarAndSaves() throws Exception {
        LeUser user = member("13800000007", true);
        PersonalInformationActivity2 profile = launch(PersonalInformationActivity2.class);
        assertEquals("13800000007", text(profile, R.id.tv_parent_phone));
        assertEquals("nick13800000007", text(profile, R.id.parent_nickname_edit));
        // Gender code 1, saved by member(), is shown as 男孩.
        assertEquals("男孩", text(profile, R.id.tv_baby_sex));
        assertEquals("2015-06-01", text(profile, R.id.tv_baby_birth));
        profile.findViewById(R.id.picture_layout).performClick();
        File png = pickImage(profile);
        // On this screen the upload updates the app's current user's avatar, and that is the
        // change the test waits on.
        until(() -> !EtvKidsApp.getInstance().getCurrentUser().avatar.isEmpty());
        assertArrayEquals(Files.readAllBytes(png.toPath()), uploaded(user));

        profile.findViewById(R.id.rel_sex).performClick();
        // The profile's gender dialog uses a different list id; position 1 again saves code 0.
        pickSex(R.id.sex_content, 1);
        profile.findViewById(R.id.rel_birthday).performClick();
        pickDate();
        String birth = text(profile, R.id.tv_baby_birth);
        // This check relies on the picker opening on a date other than the stored 2015-06-01.
        assertNotEquals("2015-06-01", birth);
        profile.getActionImageView().performClick();
        until(profile::isFinishing);
        assertEquals(0, stored(user).get("angel_gender").getAsInt());
        assertEquals(birth, stored(user).get("angel_dob").getAsString());
        assertEquals("保存成功", toast());
    }

    @Test
    public void nicknameIsSavedAndShownOnTheProfileUnlessEmptyOrTaken() throws Exception {
        // A second member owns nick13800000008, so that name can be tried as a taken nickname.
        member("13800000008", true);
        LeUser user = member("13800000018", true);
        PersonalInformationActivity2 profile = launch(PersonalInformationActivity2.class);
        AlterParentNickNameActivity a = openEditor(profile, R.id.parent_nickname_name_layout, 105);
        a.getActionImageView().performClick();
        // An empty nickname is refused with a toast.
        until(() -> "昵称不能为空!".equals(toast()));
        view(a, R.id.cet_nick_name).setText("nick13800000008");
        a.getActionImageView().performClick();
        // A taken nickname brings up a dialog with a single acknowledge button and keeps the
        // editor open.
        until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog taken = ShadowDialog.getLatestDialog();
        assertTrue(taken.isShowing());
        assertEquals("我知道了", ((TextView) taken.findViewById(R.id.positiveButton)).getText().toString());
        assertFalse(a.isFinishing());
        view(a, R.id.cet_nick_name).setText("阳光宝贝");
        a.getActionImageView().performClick();
        // Once the editor finishes, its result is fed back, so the profile can show the new
        // nickname.
        returnTo(profile, a);
        assertEquals("阳光宝贝", stored(user).get("nickname").getAsString());
        assertEquals("阳光宝贝", text(profile, R.id.parent_nickname_edit));
        assertEquals("阳光宝贝", EtvKidsApp.getInstance().getCurrentUser().nickname);
    }

    @Test
    public void nicknameChangeOfAMemberTheStandInDoesNotKnowSendsToLogin() throws Exception {
        // Changing sno on the current member object makes the app send an sno the backend has no
        // member for; the test expects the login screen to open in reply.
        member("13800000028", true).sno = "999999";
        AlterParentNickNameActivity a = launch(AlterParentNickNameActivity.class);
        view(a, R.id.cet_nick_name).setText("新名字");
        a.getActionImageView().performClick();
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(".activity.LoginActivity", next());
    }

    @Test
    public void phoneChangeNeedsAGoodNumberAndTheCodeSentToIt() throws Exception {
        LeUser user = member("13800000009", true);
        PersonalInformationActivity2 profile = launch(PersonalInformationActivity2.class);
        AlterPhoneNumActivity a = openEditor(profile, R.id.rel_parent_phone, 106);
        // Seven digits fail the phone check before any request is made.
        view(a, R.id.newPhoneTextView).setText("1380000");
        a.findViewById(R.id.get_captcha).performClick();
        assertEquals("请输入正确的手机号码！", toast());
        view(a, R.id.newPhoneTextView).setText("13800000099");
        a.findViewById(R.id.get_captcha).performClick();
        until(() -> !a.findViewById(R.id.get_captcha).isEnabled());
        // Submitting without a code is refused with a toast; the test pins the exact text the
        // screen shows.
        a.getActionImageView().performClick();
        assertEquals("昵称不能为空!", toast());
        // The code the backend sent to the new number, not the one sent to the old number.
        view(a, R.id.input_captcha).setText(backend.getStore().lastCode("13800000099"));
        a.getActionImageView().performClick();
        returnTo(profile, a);
        assertEquals("13800000099", stored(user).get("mobile").getAsString());
        assertEquals("13800000099", text(profile, R.id.tv_parent_phone));
        assertEquals("13800000099", EtvKidsApp.getInstance().getCurrentUser().mobile);
    }

    @Test
    public void enteredPhoneIsReturnedAndAnEmptyOneIsRefused() throws Exception {
        EnterPhoneNumActivity a = launch(EnterPhoneNumActivity.class);
        // This screen hides the code row and only collects a number.
        assertEquals(View.GONE, a.findViewById(R.id.newCode).getVisibility());
        a.getActionImageView().performClick();
        assertEquals("手机号不能为空!", toast());
        view(a, R.id.newPhoneTextView).setText("13900000009");
        a.getActionImageView().performClick();
        until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The number goes back to the caller as the newPhone extra.
        assertEquals("13900000009", shadowOf(a).getResultIntent().getStringExtra("newPhone"));
    }

    @Test
    public void logoutClearsTheMemberAndLoginWithAFreshCodeReachesMain() throws Exception {
        member("13800000010", true);
        MainActivity main = launch(MainActivity.class);
        // Lets the main screen finish its start-up work before the exit ripple is tapped.
        settle(1000);
        ripple((RippleView) main.findViewById(R.id.ripple_exit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出当前账号？", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.positiveButton).performClick();
        assertNull(EtvKidsApp.getInstance().getCurrentUser());
        // Logout empties the whole preference file, saved credentials included.
        assertTrue(prefs().getAll().isEmpty());
        Intent login = null;
        // Several activities may have been started; the loop drains them all and keeps the last
        // one, which must be the login screen.
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            login = i;
        }
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // With CLEAR_TOP, starting login removes the screens above an existing login screen.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        LoginActivity again = launch(login);
        askCode(again, R.id.captcha, "13800000010");
        again.findViewById(R.id.sign_in).performClick();
        until(again::isFinishing);
        assertEquals(".activity.MainActivity", next());
        // Logging in again returns the member the backend kept, filled nickname included, so the
        // flow goes to main rather than to the form.
        assertEquals("nick13800000010", EtvKidsApp.getInstance().getCurrentUser().nickname);
    }

    @Test
    public void phoneChangeFromTheInfoFormWorksWhenTheAppHoldsOnlyTheStoredMember() throws Exception {
        LeUser user = member("13800000011", false);
        // Clearing the app's member leaves only the copy saved on disk, which the form and the
        // editor have to fall back on.
        EtvKidsApp.getInstance().setCurrentUser(null);
        FillInfoPopupActivity form = launch(FillInfoPopupActivity.class);
        AlterPhoneNumActivity a = openEditor(form, R.id.rel_phoneLayout, 106);
        view(a, R.id.newPhoneTextView).setText("13800000111");
        a.findViewById(R.id.get_captcha).performClick();
        until(() -> !a.findViewById(R.id.get_captcha).isEnabled());
        view(a, R.id.input_captcha).setText(backend.getStore().lastCode("13800000111"));
        a.getActionImageView().performClick();
        returnTo(form, a);
        // The backend record, the form's field and the app's current user all show the new number,
        // so the editor rebuilt the member from disk.
        assertEquals("13800000111", stored(user).get("mobile").getAsString());
        assertEquals("13800000111", text(form, R.id.tv_phoneNumber));
        assertEquals("13800000111", EtvKidsApp.getInstance().getCurrentUser().mobile);
    }

    @Test
    public void failedAvatarUploadIsNotSavedAsTheAvatar() throws Exception {
        LeUser user = member("13800000031", false);
        FillInfoPopupActivity form = launch(FillInfoPopupActivity.class);
        EtvConfig.g_ServerIP = "127.0.0.1:1"; // the network is gone while the picked image uploads
        HttpUtils.refresh();
        try {
            form.findViewById(R.id.parent_image_layout).performClick();
            pickImage(form);
            // Gives the upload time to fail while the server address cannot be reached.
            settle(1500);
        } finally {
            EtvConfig.g_ServerIP = backend.getHostAndPort();
            HttpUtils.refresh();
        }
        view(form, R.id.parent_nickname_edit).setText("小刚爸爸");
        form.findViewById(R.id.rel_birth).performClick();
        pickDate();
        form.findViewById(R.id.rel_sex).performClick();
        pickSex(R.id.sex_listView, 1);
        form.getActionImageView().performClick();
        until(form::isFinishing);
        assertEquals("小刚爸爸", stored(user).get("nickname").getAsString());
        // The failed upload set no avatar path, so the saved profile's avatar stays empty.
        assertEquals("", stored(user).get("avatar").getAsString());
    }
}
