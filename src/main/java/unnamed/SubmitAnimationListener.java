/*
 * Animation listener whose mode is set by the constructor used. If the phone listener is set, it
 * sends the new number and SMS code through an update task; otherwise it saves the nickname
 * through the nickname screen. Start and repeat do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.galdedex.kids.activity.AlterParentNickNameActivity;
import com.galdedex.kids.util.CustomAsyncTask;

/**
 * After the save button's animation, sends the change: the new phone number with its SMS code
 * (change-phone screen), or the new nickname (nickname screen).
 */
public class SubmitAnimationListener implements Animation.AnimationListener {
	final PhoneSubmitListener phoneListener;
	final NicknameSubmitListener nicknameListener;
	private final String value;
	private final String code;

	/**
	 * Phone mode: value holds the new number and code holds the SMS code.
	 */
	SubmitAnimationListener(final PhoneSubmitListener phoneListener, final String phone, final String code) {
		this.phoneListener = phoneListener;
		this.nicknameListener = null;
		this.value = phone;
		this.code = code;
	}

	/**
	 * Nickname mode leaves phoneListener null, and onAnimationEnd relies on that null to choose
	 * the nickname branch.
	 */
	SubmitAnimationListener(final NicknameSubmitListener nicknameListener, final String nickname) {
		this.phoneListener = null;
		this.nicknameListener = nicknameListener;
		this.value = nickname;
		this.code = null;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The request starts only when the animation ends, so the save button's animation always
		// plays out first.
		if (phoneListener != null) {
			new CustomAsyncTask(phoneListener.activity, new UpdateMobileTask(phoneListener.activity, value, code)).execute();
		} else {
			AlterParentNickNameActivity.callSaveNickName(nicknameListener.activity, value);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
