/*
 * The Builder collects a title, a message and each button's text and listener. create() inflates
 * custom_dialog_layout into a new dialog with a Holo light, no-action-bar theme, fills in the
 * texts and passes each button to DialogButtonForwarder.bind with its DialogInterface button
 * constant. Every create() call builds a fresh dialog and layout from the builder's current
 * values, and the dialog is returned without being shown.
 */
package com.galdedex.kids.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galdedex.kids.R;

/**
 * Confirmation dialog with a title, a message and two buttons (layout custom_dialog_layout).
 */
public class CustomCommonDialog extends Dialog {

    public CustomCommonDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        /**
         * Used for the dialog and the inflater. Showing a dialog window needs an Activity context.
         */
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomCommonDialog create() {
            // The theme is fixed here, whatever theme other callers of the constructor pass.
            CustomCommonDialog dialog = new CustomCommonDialog(context,
                    android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
            // Inflated with no parent, so the root's layout_ attributes are dropped and the dialog
            // window sizes the layout.
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_dialog_layout, null);
            dialog.setContentView(layout);
            // Without a title the layout's default "提示" stays.
            if (title != null) {
                ((TextView) layout.findViewById(R.id.title)).setText(title);
            }
            ((TextView) layout.findViewById(R.id.message)).setText(message);
            // Both buttons go through the same helper and differ only in id, text, listener and
            // the DialogInterface constant passed along.
            DialogButtonForwarder.bind(dialog, layout, R.id.positiveButton, positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            DialogButtonForwarder.bind(dialog, layout, R.id.negativeButton, negativeText,
                    negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }
    }
}
