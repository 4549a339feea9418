/*
 * Feedback screen with a text box, where the base class's action text becomes a send button.
 * bindSendAction stores the current user and attaches FeedbackSendListener to the action text. A
 * FeedbackTextWatcher then watches the edit text. Static accessors give outside listener classes
 * the edit text and the stored user.
 */
package com.galdedex.kids.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.R;
import com.galdedex.kids.model.LeUser;

import org.droidparts.annotation.inject.InjectView;

import unnamed.FeedbackSendListener;
import unnamed.FeedbackTextWatcher;

/**
 * 意见反馈页面
 */
public class SettingFeedbackActivity extends BaseActivity {
	@InjectView(id = R.id.feedback_edittext)
	private EditText mFeedbackEditText;
	private LeUser user;

	public static EditText getFeedbackEditText(SettingFeedbackActivity mThis) {
		return mThis.mFeedbackEditText;
	}

	public static LeUser getUser(SettingFeedbackActivity mThis) {
		return mThis.user;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_feedback_activity);
		setTitleText("意见反馈");

		actionTextView.setText("发表");
		// actionTextView comes from BaseActivity. It is relabeled here and made visible so it
		// serves as this screen's send button.
		actionTextView.setVisibility(View.VISIBLE);

		bindSendAction();

		// Attached after the send listener is wired in bindSendAction.
		mFeedbackEditText.addTextChangedListener(new FeedbackTextWatcher(this));
	}

	/**
	 * Stores the current user, which may be null, and wires the send action.
	 */
	private void bindSendAction() {
		user = EtvKidsApp.getInstance().getCurrentUser();

		actionTextView.setOnClickListener(new FeedbackSendListener(this));
	}
}
