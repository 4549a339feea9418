/*
 * Shows a form for a nickname, the child's birth date, sex and an optional avatar, with no phone
 * row, and submits it through YylSubmitTask. onCreate sets up the title bar, loads the sex options
 * and the current user, then attaches the Yyl listener classes. Those classes reach the form's
 * private views and fields through the static accessors. The back image plays BaseActivity's
 * enterAnimation and leaves what happens next to YylAnimationListener, while the skip button
 * closes the screen without submitting. Only request code 100 is handled on return: the picked
 * image is shown and uploaded, and its URI is saved under "parent_image".
 */
package com.galdedex.kids.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.galdedex.kids.view.YearMonthDayPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

import unnamed.YylUploadAvatarTask;
import unnamed.YylSexClickListener;
import unnamed.YylSubmitClickListener;
import unnamed.YylParentImageClickListener;
import unnamed.YylSexItemClickListener;
import unnamed.YylAnimationListener;
import unnamed.YylBirthPickListener;
import unnamed.YylSubmitTask;
import unnamed.YylSexAdapter;

/***
 * 填写信息
 */
public class FillYYLActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, TextWatcher {

	@InjectView(id = R.id.tv_gener)
	private TextView tv_gener;
	@InjectView(id = R.id.parent_nickname_edit, click = true)
	private EditText parent_nickname_edit;
	@InjectView(id = R.id.tv_baby_birth, click = true)
	private TextView tv_baby_birth;
	@InjectView(id = R.id.rel_sex, click = true)
	private View rel_sex;
	@InjectView(id = R.id.rel_birth, click = true)
	private View rel_birth;
	@InjectView(id = R.id.parent_image_layout, click = true)
	private View parentImageLayout;
	@InjectView(id = R.id.parent_image, click = true)
	private ImageView parentImageView;
	/**
	 * Index into sexList of the chosen option; it starts at 1 and, in this class, changes only
	 * through setSexIndex.
	 */
	private int sexIndex = 1;
	private AlertDialog.Builder dialogBuilder;
	/**
	 * Replaced on every showSexDialog call, so getDialog returns the most recently shown dialog,
	 * or null before the first one.
	 */
	private AlertDialog dialog;
	private String[] sexOptions;
	private List<String> sexList = new ArrayList<String>();
	private Uri imageUri;
	private String parentImagePath;
	/**
	 * Role text used until setParentRole changes it.
	 */
	private String parentRole ="爸爸";
	/**
	 * The app-wide current user read in initData, possibly null; setUser replaces it for this
	 * screen only.
	 */
	private LeUser currentUser;
	/**
	 * Looked up in initViews rather than injected; both of these views send their clicks to
	 * onClick.
	 */
	private TextView skipButton;
	private ImageView backImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fill_info_01);
		initTitleBar();

		// initData fills currentUser and the sex list before views and listeners are set up.
		initData();
		initViews();
		initTextWatcher();
		initState();
	}

	// Same title bar as FillInfoPopupActivity: the check mark on the right submits.
	private void initTitleBar() {
		setTitleText("填写信息");
		actionImageView.setBackgroundResource(R.drawable.checkmark);
		actionImageView.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
	}

	private void initData() {
		sexOptions = getResources().getStringArray(R.array.sex_options);
		currentUser = EtvKidsApp.getInstance().getCurrentUser();
		// Arrays.asList gives a fixed-size list backed by sexOptions, so adding or removing
		// entries through getSexList throws UnsupportedOperationException.
		sexList = Arrays.asList(sexOptions);
	}

	/**
	 * Decodes the image at imageUri, scales and crops it to 300 by 300 pixels and shows it,
	 * returning that bitmap, or null for the Uri.EMPTY constant (compared by reference) or a
	 * failed decode.
	 */
	private Bitmap loadParentImage(ImageView imageHolder, Uri imageUri) {
		Bitmap bitmap = null;
		Bitmap bmp;
		if (imageUri != Uri.EMPTY) {
			if ((bitmap = ImageUtils.getBitmapFromUri(this, imageUri)) != null) {
				bmp = ImageUtils.scaleCropToFit(bitmap, 300, 300, true);
				// Clearing the URI first removes any drawable set from a URI before the bitmap
				// replaces it.
				imageHolder.setImageURI(null);
				imageHolder.setImageBitmap(bmp);
				return bmp;
			}
		}
		return null;
	}

	private void uploadImage(String path) {
		// The upload runs inside CustomAsyncTask, and the network-check text passed to execute is
		// the argument that wrapper receives.
		YylUploadAvatarTask task = new YylUploadAvatarTask(this, path);
		CustomAsyncTask asyncTask = new CustomAsyncTask(this, task);
		asyncTask.execute("请检查网络连接!");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		case 100: {
			if (resultCode == RESULT_OK) {
				// The picking screen returns the image URI as the string extra "image". The
				// preview is drawn before the upload starts, and the URI string is stored under
				// "parent_image".
				Bundle b = intent.getExtras();
				imageUri = Uri.parse(b.getString("image"));
				loadParentImage(parentImageView, imageUri);
				uploadImage(imageUri.getPath());
				savePreference("parent_image", imageUri.toString());
				updateButtons();
			}
		}
			break;
		default:
			break;
		}

	}

	/**
	 * Shares the "com.galdedex.user" file with the other user screens. apply() saves in the background.
	 */
	private void savePreference(String key, String value) {
		SharedPreferences pref = getSharedPreferences("com.galdedex.user",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key, value);
		editor.apply();
	}

	private void initViews() {
		// Back and skip go to this activity's onClick. The sex row, check mark and avatar row get
		// their own listener classes, which replace any listener set on them earlier.
		backImage = (ImageView)findViewById(R.id.back_img);
		backImage.setOnClickListener(this);
		skipButton = (TextView)findViewById(R.id.fill_info_btn_skip);
		skipButton.setOnClickListener(this);
		rel_sex = findViewById(R.id.rel_sex);
		tv_gener = (TextView)findViewById(R.id.tv_gener);
		rel_sex.setOnClickListener(new YylSexClickListener(this));
		actionImageView.setOnClickListener(new YylSubmitClickListener(this));
		parentImageLayout.setOnClickListener(new YylParentImageClickListener(this));
	}

	private void initTextWatcher() {
		// Every nickname edit reaches onTextChanged, which runs updateButtons.
		parent_nickname_edit.addTextChangedListener(this);
	}

	private void initState() {
	}

	public void showSexDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.sex_list_layout, null);
		ListView sexListView = (ListView) dialogView
				.findViewById(R.id.sex_listView);

		// Each call inflates the list into a new AlertDialog. The adapter receives this activity
		// both as context and as owner, and item taps go to YylSexItemClickListener.
		sexListView.setAdapter(new YylSexAdapter(this, this, sexList));
		sexListView.setOnItemClickListener(new YylSexItemClickListener(this));
		dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setView(dialogView);
		dialog = dialogBuilder.create();
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_birth: {
			// The date the user picks is handled by YylBirthPickListener, which is given the
			// picker.
			YearMonthDayPicker picker = new YearMonthDayPicker(this);
			picker.build(null, new YylBirthPickListener(this, picker));
			picker.show();
		}
			break;
		case R.id.back_img:
			// enterAnimation comes from BaseActivity, and setAnimationListener replaces whatever
			// listener it had, so YylAnimationListener is the one notified.
			v.startAnimation(enterAnimation);
			enterAnimation.setAnimationListener(new YylAnimationListener(this));
			break;
		case R.id.fill_info_btn_skip:
			// Skip closes the screen without submitting or saving anything.
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Lets code outside the class start doSubmit, which is private.
	 */
	public static void submitInfo(FillYYLActivity activity) {
		activity.doSubmit();
	}

	private void doSubmit() {
		// Nickname, birth date and sex must all be non-empty after trimming. If any is blank, the
		// method returns without a message, unlike FillInfoPopupActivity's alert.
		if (Tools.isNotEmpty(parent_nickname_edit.getText().toString().trim())
				&& Tools.isNotEmpty(tv_baby_birth.getText().toString().trim())
				&& Tools.isNotEmpty(tv_gener.getText().toString().trim())
				) {
			YylSubmitTask submitTask = new YylSubmitTask(this);
			CustomAsyncTask task = new CustomAsyncTask(this, submitTask);
			task.execute("请检查网络连接!");
		} 
	}

	/**
	 * This static getter and the ones after it give outside listeners and tasks access to private
	 * views and fields.
	 */
	public static EditText getParentNicknameEdit(FillYYLActivity topActivity) {
		return topActivity.parent_nickname_edit;
	}

	public static TextView getGenderView(FillYYLActivity topActivity) {
		return topActivity.tv_gener;
	}

	public static TextView getBirthView(FillYYLActivity topActivity) {
		return topActivity.tv_baby_birth;
	}

	public static void setSexIndex(FillYYLActivity topActivity, int sexIndex) {
		topActivity.sexIndex = sexIndex;

	}

	public static int getSexIndex(FillYYLActivity topActivity) {
		return topActivity.sexIndex;
	}

	public static List getSexList(FillYYLActivity topActivity) {
		return topActivity.sexList;
	}

	public static AlertDialog getDialog(FillYYLActivity topActivity) {
		return topActivity.dialog;
	}

	public static void setParentImagePath(FillYYLActivity topActivity, String parentImagePath) {
		topActivity.parentImagePath = parentImagePath;
	}

	public static String getParentImagePath(FillYYLActivity topActivity) {
		return topActivity.parentImagePath;
	}

	public static void setParentRole(FillYYLActivity topActivity, String role) {
		topActivity.parentRole = role;
	}

	public static String getParentRole(FillYYLActivity topActivity) {
		return topActivity.parentRole;
	}

	public static void setUser(FillYYLActivity topActivity, LeUser user) {
		topActivity.currentUser = user;

	}

	public static LeUser getUser(FillYYLActivity topActivity) {
		return topActivity.currentUser;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

	/**
	 * Runs the same refresh that nickname edits trigger.
	 */
	public static void refreshButtonsFrom(FillYYLActivity topActivity) {
		topActivity.updateButtons();
	}

	private void updateButtons() {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		updateButtons();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
