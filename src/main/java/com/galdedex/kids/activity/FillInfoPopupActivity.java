/*
 * Collects a parent's nickname, the child's birth date, sex and phone number, plus an optional
 * avatar, and submits them through SubmitTask. onCreate loads the sex options and the app's
 * current user, then attaches separate listener classes to the rows. Those classes reach back into
 * this activity through its static accessors, which read and write shared fields such as sexIndex,
 * dialog, parentImagePath, parentRole and currentUser. Results from other screens arrive in
 * onActivityResult: code 100 brings a picked image that is shown, uploaded and saved to
 * preferences, and code 106 brings a new phone number that replaces the one on the app's current
 * user.
 */
package com.galdedex.kids.activity;

import android.annotation.SuppressLint;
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

import unnamed.UploadAvatarTask;
import unnamed.FillInfoSexClickListener;
import unnamed.ChangePhoneClickListener;
import unnamed.SubmitClickListener;
import unnamed.ParentImageClickListener;
import unnamed.SexItemClickListener;
import unnamed.BirthPickListener;
import unnamed.SubmitTask;
import unnamed.FillInfoSexAdapter;

/***
 * 填写基本信息
 */
@SuppressLint("InflateParams")
public class FillInfoPopupActivity extends BaseActivity implements View.OnClickListener,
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
	@InjectView(id = R.id.rel_phoneLayout, click = true)
	private View rel_phoneLayout;

	/**
	 * Index into sexList of the chosen option; it starts at 1 and, in this class, changes only
	 * through setSexIndex.
	 */
	private int sexIndex = 1;
	private AlertDialog.Builder dialogBuilder;
	/**
	 * Rebuilt on every showSexDialog call, so getDialog returns the most recently shown dialog, or
	 * null before the first one.
	 */
	private AlertDialog dialog;
	private String[] sexOptions;
	private List<String> sexList = new ArrayList<String>();
	private Uri imageUri;
	private String parentImagePath;
	private TextView phoneText;
	/**
	 * Role text used until setParentRole changes it.
	 */
	private String parentRole = "爸爸";
	/**
	 * Starts as the app-wide current user and may be null; the phone result path falls back to the
	 * stored user before writing to it.
	 */
	private LeUser currentUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fill_info);
		setTitleText("填写信息");
		actionImageView.setBackgroundResource(R.drawable.checkmark);
		actionImageView.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);

		// initData must run before initViews, because initViews reads currentUser to prefill the phone
		// number.
		initData();
		initViews();
		initTextWatcher();
		initState();
	}

	private void initData() {
		sexOptions = getResources().getStringArray(R.array.sex_options);
		currentUser = EtvKidsApp.getInstance().getCurrentUser();
		// Arrays.asList gives a fixed-size list backed by sexOptions, so adding or removing
		// entries through getSexList throws UnsupportedOperationException; the ArrayList from the
		// field initializer is dropped here.
		sexList = Arrays.asList(sexOptions);
	}

	/**
	 * Decodes the image at imageUri, scales and crops it to 300 by 300 pixels and shows it in
	 * imageHolder, returning that bitmap, or null when the URI is Uri.EMPTY or decoding gives
	 * null. The check compares references, so only the Uri.EMPTY constant itself is skipped.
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
		UploadAvatarTask task = new UploadAvatarTask(this, path);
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
				// preview is drawn before the upload starts, and the URI string is kept under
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
		case 106: {
			if (resultCode == RESULT_OK) {
				Bundle b = intent.getExtras();
				// Code 106: the phone screen returns "newPhone"; a null or empty value leaves both
				// the label and the user unchanged.
				String phoneNum = b.getString("newPhone");
				if (Tools.isNotNullStr(phoneNum)) {
					phoneText.setText(phoneNum);
					// As the form's tasks do, the stored user stands in when the app holds none. The
					// current user is replaced for the whole app.
					if (currentUser == null) {
						currentUser = Tools.restoreLeUser();
					}
					currentUser.mobile = phoneNum;
					EtvKidsApp.getInstance().setCurrentUser(currentUser);
				}
			}

			break;
		}
		default:
			break;
		}

	}

	/**
	 * Writes to the "com.galdedex.user" file, which LoginActivity also uses. apply() saves in the
	 * background.
	 */
	private void savePreference(String key, String value) {
		SharedPreferences pref = getSharedPreferences("com.galdedex.user",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key, value);
		editor.apply();
	}

	private void initViews() {
		// The phone label is filled from the current user only when it has a non-empty mobile.
		phoneText = (TextView) findViewById(R.id.tv_phoneNumber);
		rel_sex = findViewById(R.id.rel_sex);
		tv_gener = (TextView) findViewById(R.id.tv_gener);
		if (currentUser != null) {
			if (Tools.isNotNullStr(currentUser.mobile)) {
				phoneText.setText(currentUser.mobile);
			}
		}
		// setOnClickListener replaces any earlier listener on a view, so these rows and the check
		// mark are handled by their own classes and not by onClick.
		rel_sex.setOnClickListener(new FillInfoSexClickListener(this));
		rel_phoneLayout.setOnClickListener(new ChangePhoneClickListener(this));
		actionImageView.setOnClickListener(new SubmitClickListener(this));
		parentImageLayout.setOnClickListener(new ParentImageClickListener(this));
	}

	private void initTextWatcher() {
		// Every nickname edit reaches onTextChanged, which runs updateButtons.
		parent_nickname_edit.addTextChangedListener(this);
	}

	private void initState() {
	}

	/**
	 * Inflates the sex list into a new AlertDialog on each call. The adapter receives this
	 * activity both as context and as owner, and item taps go to SexItemClickListener.
	 */
	public void showSexDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.sex_list_layout, null);
		ListView sexListView = (ListView) dialogView
				.findViewById(R.id.sex_listView);

		sexListView.setAdapter(new FillInfoSexAdapter(this, this, sexList));
		sexListView.setOnItemClickListener(new SexItemClickListener(this));
		dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setView(dialogView);
		dialog = dialogBuilder.create();
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		// Only the birth row has a case here; the date the user picks is handled by
		// BirthPickListener, which is given the picker.
		switch (v.getId()) {
		case R.id.rel_birth: {
			YearMonthDayPicker picker = new YearMonthDayPicker(this);
			picker.build(null, new BirthPickListener(this, picker));
			picker.show();
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Lets code outside the class start doSubmit, which is private.
	 */
	public static void submitInfo(FillInfoPopupActivity activity) {
		activity.doSubmit();
	}

	private void doSubmit() {
		// Submits only when nickname, birth date, sex and phone are all non-empty after trimming;
		// a nickname of "  " trims to "" and brings up the alert instead.
		if (Tools.isNotEmpty(parent_nickname_edit.getText().toString().trim())
				&& Tools.isNotEmpty(tv_baby_birth.getText().toString().trim())
				&& Tools.isNotEmpty(tv_gener.getText().toString().trim())
				&& Tools.isNotEmpty(phoneText.getText().toString().trim())) {
			SubmitTask submitTask = new SubmitTask(this);
			CustomAsyncTask task = new CustomAsyncTask(this, submitTask);
			task.execute("请检查网络连接!");
		} else {
			showAlert("请完整填写个人信息");
		}
	}

	/**
	 * This static getter and the ones after it give outside listeners and tasks read or write
	 * access to private views and fields.
	 */
	public static EditText getParentNicknameEdit(FillInfoPopupActivity topActivity) {
		return topActivity.parent_nickname_edit;
	}

	public static TextView getGenderView(FillInfoPopupActivity topActivity) {
		return topActivity.tv_gener;
	}

	public static TextView getBirthView(FillInfoPopupActivity topActivity) {
		return topActivity.tv_baby_birth;
	}

	public static void setSexIndex(FillInfoPopupActivity topActivity, int sexIndex) {
		topActivity.sexIndex = sexIndex;

	}

	public static int getSexIndex(FillInfoPopupActivity topActivity) {
		return topActivity.sexIndex;
	}

	public static List getSexList(FillInfoPopupActivity topActivity) {
		return topActivity.sexList;
	}

	public static AlertDialog getDialog(FillInfoPopupActivity topActivity) {
		return topActivity.dialog;
	}

	public static void setParentImagePath(FillInfoPopupActivity topActivity, String parentImagePath) {
		topActivity.parentImagePath = parentImagePath;
	}

	public static String getParentImagePath(FillInfoPopupActivity topActivity) {
		return topActivity.parentImagePath;
	}

	public static void setParentRole(FillInfoPopupActivity topActivity, String role) {
		topActivity.parentRole = role;
	}

	public static String getParentRole(FillInfoPopupActivity topActivity) {
		return topActivity.parentRole;
	}

	public static void setUser(FillInfoPopupActivity topActivity, LeUser user) {
		topActivity.currentUser = user;

	}

	public static LeUser getUser(FillInfoPopupActivity topActivity) {
		return topActivity.currentUser;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

	/**
	 * Runs the same refresh that nickname edits trigger.
	 */
	public static void refreshButtonsFrom(FillInfoPopupActivity topActivity) {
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
