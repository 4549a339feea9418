/*
 * Shows and edits a profile made of a nickname, a baby birth date, a gender, a phone number and an
 * avatar. onCreate sets the layout and calls initViews, which fills the views from the app's
 * current user and from an avatar URI cached in the "com.galdedex.user" preferences, then attaches
 * click listeners built from separate classes that are handed this activity. Those classes reach
 * the private fields through the static get/set pairs. onActivityResult handles three request
 * codes: 100 shows, uploads and caches a new avatar; 105 updates the nickname; 106 updates the
 * phone. For 105 and 106 the edited user is written back to the app. Saving starts only when the
 * nickname, birth and gender labels are all non-empty.
 */
package com.galdedex.kids.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.R;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.util.CommonUtil;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.ImageUtils;
import com.galdedex.kids.util.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

import unnamed.SexItemClickListener;
import unnamed.AvatarUploadTask;
import unnamed.ProfileSaveTask;
import unnamed.ProfileSexClickListener;
import unnamed.NameClickListener;
import unnamed.ChangePhoneClickListener;
import unnamed.ProfileSaveClickListener;
import unnamed.BirthClickListener;
import unnamed.ImageClickListener;
import unnamed.ProfileSexAdapter;

/**
 * 儿童档案
 */
@SuppressLint("InflateParams")
public class PersonalInformationActivity2 extends com.galdedex.kids.activity.BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * initViews reassigns this field with findViewById on the same id before it sets the field's
     * click listener.
     */
    @InjectView(id = R.id.rel_sex, click = true)
    private View rel_sex;
    /**
     * Assigned only in initViews; submitProfile reads this label, so an empty gender label blocks
     * saving.
     */
    private TextView tv_sex;

    private TextView tv_phone;

    @InjectView(id = R.id.img_parent_avtar, click = true)
    private ImageView img_parent_avtar;

    /**
     * Read and written only through the static accessors; no code inside the class uses it.
     */
    private String selectedBirth;
    /**
     * Null until showSexDialog first runs; each later call replaces it with a new dialog.
     */
    private AlertDialog dialog;

    private AlertDialog.Builder dialogBuilder;
    /**
     * Starts empty and is replaced in initViews by Arrays.asList(sexOptions), a fixed-size list
     * backed by the resource array, so adding to it or removing from it throws
     * UnsupportedOperationException.
     */
    private List<String> options = new ArrayList<String>();
    /**
     * 宝宝的姓名
     */
    private String babyName = "王子";
    /**
     * Gender options loaded from resources
     */
    private String[] sexOptions;
    /**
     * Current user
     */
    private LeUser user;
    /**
     * Holds either the avatar URI cached in preferences or the latest one returned for request
     * code 100.
     */
    private Uri parentImageUri;
    @InjectView(id = R.id.parent_nickname_name_layout, click = true)
    private View parentNameLayout;
    @InjectView(id = R.id.parent_nickname_edit, click = true)
    private TextView parent_nickname_edit;
    @InjectView(id = R.id.picture_layout, click = true)
    private View parentImageLayout;

    /**
     * Selected gender index, passed on when the gender choosing dialog is shown
     */
    private int sexIndex = 1;

    @InjectView(id = R.id.rel_parent_phone, click = true)
    private View rel_phoneLayout;
    @InjectView(id = R.id.rel_birthday, click = true)
    private View rel_birth;

    @InjectView(id = R.id.tv_baby_birth, click = false)
    private TextView tv_baby_birth;

    /**
     * This accessor and the static pairs after it give outside classes access to the activity's
     * private fields. These include the listeners and tasks built in initViews and showSexDialog,
     * which receive the activity instance.
     */
    public static TextView getBabyBirthView(final PersonalInformationActivity2 activity) {
        return activity.tv_baby_birth;
    }

    public static TextView getNicknameView(final PersonalInformationActivity2 activity) {
        return activity.parent_nickname_edit;
    }

    public static TextView getSexView(final PersonalInformationActivity2 activity) {
        return activity.tv_sex;
    }

    public static List getOptions(final PersonalInformationActivity2 activity) {
        return activity.options;
    }

    /**
     * Returns null before the first showSexDialog call.
     */
    public static AlertDialog getDialog(final PersonalInformationActivity2 activity) {
        return activity.dialog;
    }

    public static void setBabyName(final PersonalInformationActivity2 activity, final String name) {
        activity.babyName = name;
    }

    public static String getBabyName(final PersonalInformationActivity2 activity) {
        return activity.babyName;
    }

    /**
     * Replacing the user here changes the object that onActivityResult later edits and passes to
     * setCurrentUser.
     */
    public static void setUser(final PersonalInformationActivity2 activity, final LeUser user) {
        activity.user = user;
    }

    public static LeUser getUser(final PersonalInformationActivity2 activity) {
        return activity.user;
    }

    public static void setSexIndex(final PersonalInformationActivity2 activity, final int index) {
        activity.sexIndex = index;
    }

    public static int getSexIndex(final PersonalInformationActivity2 activity) {
        return activity.sexIndex;
    }

    public static void setSelectedBirth(final PersonalInformationActivity2 activity, final String birth) {
        activity.selectedBirth = birth;
    }

    public static String getSelectedBirth(final PersonalInformationActivity2 activity) {
        return activity.selectedBirth;
    }

    /**
     * Create sex choosing dialog
     */
    public void showSexDialog() {
        // 使用LayoutInflater来加载性别选择布局
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means the XML root's layout parameters are not applied, so
        // the dialog decides the view's size.
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.item_gender, null);
        ListView listView = (ListView) v.findViewById(R.id.sex_content);
        // The adapter shows the options list, which holds the gender resource strings only after
        // initViews has run.
        listView.setAdapter(new ProfileSexAdapter(this, this, options));
        listView.setOnItemClickListener(new SexItemClickListener(this));
        dialogBuilder = new AlertDialog.Builder(this);

        // 创建自定义样式的Dialog
        dialogBuilder.setView(v);
        dialog = dialogBuilder.create();
        // The same view is set again on the built dialog with zero spacing on all four sides,
        // which removes the default padding around a custom view.
        dialog.setView(v, 0, 0, 0, 0);
        dialog.show();
    }

    /**
     * setContentView must come before initViews, which looks views up with findViewById and would
     * get null otherwise.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information2);
        setTitleText("个人信息");
        initViews();
    }

    private void initPlaceholder() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Static entry point that lets outside classes run the private save path.
     */
    public static void triggerSubmit(PersonalInformationActivity2 activity) {
        activity.submitProfile();
    }

    /**
     * Reads the values from the visible labels rather than from the fields, so what the screen
     * shows is what is checked. If any of the three trimmed texts is empty, nothing happens and no
     * message is shown.
     */
    private void submitProfile() {
        String nickname = parent_nickname_edit.getText().toString().trim();
        String birth = tv_baby_birth.getText().toString().trim();
        String sex = tv_sex.getText().toString().trim();
        if (Tools.isNotEmpty(nickname) && Tools.isNotEmpty(birth) && Tools.isNotEmpty(sex)) {
            // The save work runs in ProfileSaveTask, wrapped by CustomAsyncTask with this activity
            // as its context.
            new CustomAsyncTask(PersonalInformationActivity2.this, new ProfileSaveTask(PersonalInformationActivity2.this)).execute("请检查网络连接!");
        }
    }

    /**
     * @Description: Initialize views and set listeners
     */
    private void initViews() {
        // actionImageView comes from BaseActivity; here it becomes the save button, and its click
        // listener is attached at the end of this method.
        actionImageView.setBackgroundResource(R.drawable.btn_save);
        actionImageView.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
        sexOptions = getResources().getStringArray(R.array.items_gender);
        // May be null; each block below that reads user checks for null first.
        user = EtvKidsApp.getInstance().getCurrentUser();
        // tv_sex and tv_phone have no injection annotation, so these lookups are the only place
        // they are set.
        tv_baby_birth = (TextView) findViewById(R.id.tv_baby_birth);
        rel_sex = findViewById(R.id.rel_sex);
        tv_sex = (TextView) findViewById(R.id.tv_baby_sex);
        tv_phone = (TextView) findViewById(R.id.tv_parent_phone);

        // The phone label keeps its layout text unless there is a user whose mobile is a non-null
        // string.
        if (user != null && Tools.isNotNullStr(user.mobile)) tv_phone.setText(user.mobile);

        /**
         * Handle the click event of the sex item
         */
        rel_sex.setOnClickListener(new ProfileSexClickListener(PersonalInformationActivity2.this));
        /**
         * Handle the click event of the nickname item
         */
        parentNameLayout.setOnClickListener(new NameClickListener(PersonalInformationActivity2.this));

        /**
         * Handle the click event of the phone item
         */
        rel_phoneLayout.setOnClickListener(new ChangePhoneClickListener(PersonalInformationActivity2.this));

        // Get the user shared preferences
        SharedPreferences settings = getSharedPreferences("com.galdedex.user", Context.MODE_PRIVATE);

        // Load the cached parent image
        String parentTempImagePath = settings.getString("parent_image", "");
        if (Tools.isNotEmpty(parentTempImagePath)) {
            parentImageUri = Uri.parse(parentTempImagePath);
        }
        String imagePath = settings.getString("parent_image", "");
        // An empty preference string means no avatar was cached; otherwise the image is decoded
        // and shown at startup.
        if (Tools.isNotEmpty(imagePath)) {
            parentImageUri = Uri.parse(imagePath);
            loadAvatar(img_parent_avtar, parentImageUri);
        }

        // From here on options is backed by sexOptions, so positions in the dialog list match the
        // resource array.
        options = Arrays.asList(sexOptions);

        if (user != null) {
            // The literal text "null" is treated like an empty nickname; for a user with id 42,
            // the label becomes 用户42.
            if (!Tools.isEmpty(user.nickname) && !user.nickname.equals("null")) {
                parent_nickname_edit.setText(user.nickname);
            } else parent_nickname_edit.setText("用户" + user.id);

            // Guards the indexing below, although reading sexOptions[1] also needs at least two
            // entries.
            if (Tools.isNotEmpty(sexOptions) && sexOptions.length > 0) {
                // Gender 0 shows the second resource entry and sets sexIndex to 0; any other value
                // shows the first entry and sets sexIndex to 1. So sexIndex is not the array
                // position of the label shown.
                if (user.angel_gender == 0) {
                    sexIndex = 0;
                    tv_sex.setText(sexOptions[1]);
                } else {
                    tv_sex.setText(sexOptions[0]);
                    sexIndex = 1;
                }
            }
            // The birth date string is shown exactly as stored on the user, with no formatting.
            tv_baby_birth.setText(user.angel_dob);
        }
        initPlaceholder();
        /**
         * Handle the clicking event of the save button
         */
        actionImageView.setOnClickListener(new ProfileSaveClickListener(PersonalInformationActivity2.this));
        rel_birth.setOnClickListener(new BirthClickListener(PersonalInformationActivity2.this));
        parentImageLayout.setOnClickListener(new ImageClickListener(PersonalInformationActivity2.this));
    }

    /**
     * Receives a file path, not a URI string; the caller passes the result of Uri.getPath().
     */
    private void uploadAvatar(final String imageUri) {
        new CustomAsyncTask(PersonalInformationActivity2.this, new AvatarUploadTask(PersonalInformationActivity2.this, imageUri)).execute("请检查网络连接!");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // Request 100 returns the chosen image as a URI string in the "image" extra. The
            // avatar is shown, uploaded and cached, in that order.
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    parentImageUri = Uri.parse(intent.getExtras().getString("image"));
                    loadAvatar(img_parent_avtar, parentImageUri);
                    /**
                     * Upload avatar
                     */
                    uploadAvatar(parentImageUri.getPath());
                    /**
                     * Store the URI locally
                     */
                    savePreference("parent_image", parentImageUri.toString());
                }
                break;
            case 105: {
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = intent.getExtras();
                    String newNickName = bundle.getString("newParentNickName");
                    // The label falls back to 用户 plus the user id, but the raw value, even when
                    // empty or "null", is still stored on the user below.
                    if (!Tools.isEmpty(newNickName) && !newNickName.equals("null")) {
                        parent_nickname_edit.setText(newNickName);
                    } else parent_nickname_edit.setText("用户" + user.id);

                    user.nickname = newNickName;
                    // Passes the edited user to setCurrentUser, the same source that initViews
                    // reads from.
                    EtvKidsApp.getInstance().setCurrentUser(user);
                }
                break;
            }
            case 106: {
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = intent.getExtras();
                    String phone = bundle.getString("newPhone");
                    // The label changes only for a non-null phone string, but user.mobile is set
                    // to whatever value was returned.
                    if (Tools.isNotNullStr(phone)) tv_phone.setText(phone);

                    user.mobile = phone;
                    EtvKidsApp.getInstance().setCurrentUser(user);
                }
                break;
            }
        }
    }

    /**
     * Writes to the same preference file and "parent_image" key that initViews reads.
     */
    private void savePreference(final String key, final String value) {
        // apply() writes in the background. Reads of "com.galdedex.user" in this process still see the
        // new value at once.
        getSharedPreferences("com.galdedex.user", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Returns the bitmap scaled to 300 by 300. It returns null, and leaves the view unchanged,
     * when the URI is the Uri.EMPTY instance itself or when decoding gives no bitmap.
     */
    private Bitmap loadAvatar(final ImageView imageView, final Uri uri) {
        // Resize the image
        if (uri != Uri.EMPTY) {
            Bitmap pickedImage = ImageUtils.getBitmapFromUri(this, uri);
            if (pickedImage != null) {
                Bitmap scaledImage = ImageUtils.scaleCropToFit(pickedImage, 300, 300, true);
                // Update the image to the UI and memory
                imageView.setImageURI(null);
                imageView.setImageBitmap(scaledImage);
                return scaledImage;
            }
        }
        return null;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        compoundButton.getId();
    }

}
