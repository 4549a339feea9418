/*
 * Builds a themed one-button notice: the Builder stores the button text and its listener, and
 * create() inflates the layout, makes it the dialog's content and binds the positive button
 * through DialogButtonForwarder. No message text is set in code, so what the notice says comes
 * from the layout alone.
 */
package com.galdedex.kids.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.galdedex.kids.R;

/**
 * Notice with a single button (layout onebtndlg). Its only use is the "nickname already taken"
 * notice, whose text the layout holds.
 */
public class CustomOneBtnDialog extends Dialog {

    public CustomOneBtnDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public CustomOneBtnDialog create() {
            CustomOneBtnDialog dialog = new CustomOneBtnDialog(context,
                    android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
            // Inflated without a parent; the dialog's setContentView provides the window it lives
            // in.
            View layout = LayoutInflater.from(context).inflate(R.layout.onebtndlg, null);
            dialog.setContentView(layout);
            // The listener receives this dialog and BUTTON_POSITIVE and has to dismiss the dialog
            // itself; an empty text keeps the layout's label.
            DialogButtonForwarder.bind(dialog, layout, R.id.positiveButton, positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            return dialog;
        }
    }
}
