/*
 * Wraps a progress layout in a dialog whose message can be changed at any time after construction.
 * Callers attach the running CustomAsyncTask and an optional cancel listener, and cancel() then
 * stops the task, notifies the listener and only afterwards performs the normal dialog cancel.
 */
package com.galdedex.kids.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.galdedex.kids.R;
import com.galdedex.kids.util.CustomAsyncTask;

import unnamed.LoadingCancelListener;

/**
 * Spinner with a message (layout dialog_loading). Cancelling it (Back key) cancels the attached
 * task and then tells the cancel listener.
 */
public class LoadingDialog extends Dialog {
    private final TextView contentView;
    private CustomAsyncTask attachedTask;
    private LoadingCancelListener cancelListener;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_loading);
        // Looked up once here; setContentView has to run first or findViewById would find nothing.
        contentView = (TextView) findViewById(R.id.text_loading);
    }

    public void setDialogContent(String content) {
        contentView.setText(content);
    }

    public void setAttachedAsyncTask(CustomAsyncTask task) {
        this.attachedTask = task;
    }

    public void setCancelLoadingDialogListener(LoadingCancelListener listener) {
        this.cancelListener = listener;
    }

    @Override
    public void cancel() {
        if (attachedTask != null) {
            attachedTask.cancel(true);
        }
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        // Called last, so the task is already told to stop and the listener informed before the
        // dialog's own cancel handling runs.
        super.cancel();
    }
}
