/*
 * Lets the user edit the parent's nickname. onCreate sets the layout and title, turns the action
 * icon into a save button, filters input with NicknameInputFilter and attaches
 * NicknameSubmitListener to the icon. callSaveNickName starts a CustomAsyncTask around a
 * NicknameUpdateTask. callFinishWithResult records the outcome as the activity result, putting the
 * edited text under "newParentNickName" on success. Static accessors give other classes the edit
 * field and the matcher.
 */
package com.galdedex.kids.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;

import com.galdedex.kids.R;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.StringInfoMatch;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.widget.ClearableEditText;

import unnamed.NicknameInputFilter;
import unnamed.NicknameSubmitListener;
import unnamed.NicknameUpdateTask;

public class AlterParentNickNameActivity extends BaseActivity{

	@InjectView(id=R.id.cet_nick_name)
	private ClearableEditText mParentNickEditText;
	
	/**
	 * Applied in installInputHandlers. setFilters replaces the whole filter array, so any filters
	 * declared in the layout are dropped.
	 */
	InputFilter nickNameFilter = new NicknameInputFilter(this);
	
	private final StringInfoMatch infoMatcher = new StringInfoMatch();
	
	public static ClearableEditText getParentNickEditText(AlterParentNickNameActivity activity) {
		return activity.mParentNickEditText;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.alter_parent_nick_name_layout);
		setTitleText("修改昵称");
		actionImageView.setBackgroundResource(R.drawable.save_icon);
		// Needs mParentNickEditText to be injected already, since it is dereferenced right away.
		installInputHandlers();
		
	}
	
	public static StringInfoMatch getInfoMatcher(AlterParentNickNameActivity activity) {
		return activity.infoMatcher;
	}
	
	private void installInputHandlers(){
		mParentNickEditText.setFilters(new InputFilter[]{nickNameFilter});
		actionImageView.setOnClickListener(new NicknameSubmitListener(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.alter_parent_nick_name_layout, menu);
		return true;
	}
	
	public static void callSaveNickName(AlterParentNickNameActivity activity, String nickName) {
		activity.saveNickName(nickName);
	}
	
	private void saveNickName(String nickName) {
		// The update runs asynchronously, and the task receives only this activity.
		new CustomAsyncTask(this, new NicknameUpdateTask(this)).execute();
	}

	public static void callFinishWithResult(AlterParentNickNameActivity activity, boolean isSuccess) {
		activity.finishWithResult(isSuccess);
	}
	
	/**
	 * 设置返回结果
	 * @param isSuccess
	 */
	private void finishWithResult(boolean isSuccess){
		// The result only reaches the caller once the activity finishes, and this method does not
		// finish it.
		Intent result = new Intent();
		if(isSuccess){
			// The text is read at the moment the result is set, so any later edits are not
			// included.
			result.putExtra("newParentNickName", mParentNickEditText.getText()
					.toString());
			setResult(RESULT_OK, result);
		}else{
			setResult(RESULT_CANCELED, result);
		}
	}

}
