/*
 * create() inflates custom_edit_dialog, keeps references to its two EditTexts in the builder,
 * prefills them and binds both buttons through DialogButtonForwarder.bind. The fields live in the
 * builder, so the getters return what is typed in the dialog made by the latest create(). A button
 * listener reads the input back through the same builder instance. The getters may only be called
 * after create().
 */
package com.galdedex.kids.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.galdedex.kids.R;

/**
 * Passenger form with a name and an ID-number field and two buttons (layout custom_edit_dialog).
 * The confirm listener reads the fields back through the builder.
 */
public class CustomEditDialog extends Dialog {

    public CustomEditDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private String inputName;
        private String inputIdentify;
        /**
         * Set by create(), and replaced by each later create().
         */
        private EditText nameEdit;
        private EditText identifyEdit;

        public Builder(Context context) {
            this.context = context;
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

        /** Prefills the name field. */
        public Builder setInputNameEditText(String name) {
            this.inputName = name;
            return this;
        }

        /** Prefills the ID-number field. */
        public Builder setInputIdentifyEditText(String identify) {
            this.inputIdentify = identify;
            return this;
        }

        /** The name as typed in the dialog made by create(). */
        public String getInputName() {
            // Reads the live field, so the result reflects edits made after the dialog was shown.
            return nameEdit.getText().toString();
        }

        /** The ID number as typed in the dialog made by create(). */
        public String getInputIdentify() {
            return identifyEdit.getText().toString();
        }

        public CustomEditDialog create() {
            CustomEditDialog dialog = new CustomEditDialog(context,
                    android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
            // Inflated with no parent, so the root's layout_ attributes are dropped.
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_edit_dialog, null);
            dialog.setContentView(layout);
            // Looked up in the inflated layout rather than the dialog, so the fields exist before
            // the dialog is shown.
            nameEdit = (EditText) layout.findViewById(R.id.input_name);
            identifyEdit = (EditText) layout.findViewById(R.id.input_identify);
            // The fields are prefilled only here. Changing the builder's values afterwards does
            // not update a dialog that was already created.
            nameEdit.setText(inputName);
            identifyEdit.setText(inputIdentify);
            DialogButtonForwarder.bind(dialog, layout, R.id.positiveButton, positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            DialogButtonForwarder.bind(dialog, layout, R.id.negativeButton, negativeText,
                    negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }
    }
}
