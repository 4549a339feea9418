/*
 * Builds a themed chooser dialog: the Builder collects a title, the button text, two listeners and
 * a public item list, and create() inflates the layout, fills the title, binds the list through
 * JiHeTimeAdapter and wires the button through DialogButtonForwarder. The dialog is itself the
 * list's item-click listener, so it holds the same list and select listener the builder gives it
 * and maps a tapped position back to an item's name. datalist must be assigned before create(),
 * since both the adapter and the dialog take that reference then.
 */
package com.galdedex.kids.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdedex.kids.R;
import com.galdedex.kids.model.JiHeTimeItem;

import java.util.ArrayList;

import unnamed.JiHeTimeAdapter;

/**
 * Chooser for a gathering place, time or merchant (layout custom_jihe_dialog): a title, the names
 * of the builder's datalist, and one button. A tapped row hands its name and the dialog to the
 * OnSelectPlace listener, which closes the dialog.
 */
public class CustomJiHePlaceDialog extends Dialog implements AdapterView.OnItemClickListener {
    /**
     * Same list object as the builder's datalist and the one given to the adapter, so a position
     * from the list view indexes it directly.
     */
    private ArrayList<JiHeTimeItem> items;
    /**
     * Assigned only in create(), from the builder, so row taps are handled only when the builder
     * was given a select listener.
     */
    private Builder.OnSelectPlace onSelectPlace;

    public CustomJiHePlaceDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the tapped item's name is handed over; the dialog goes along so the listener can
        // dismiss it.
        onSelectPlace.onSelectPlace(items.get(position).name, this);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private OnSelectPlace onSelectPlace;
        /**
         * Public and without a setter, so callers assign it directly, and they must do so before
         * create().
         */
        public ArrayList<JiHeTimeItem> datalist;

        public interface OnSelectPlace {
            void onSelectPlace(String place, CustomJiHePlaceDialog dialog);
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setOnSelectPlaceListener(OnSelectPlace listener) {
            this.onSelectPlace = listener;
            return this;
        }

        public CustomJiHePlaceDialog create() {
            CustomJiHePlaceDialog dialog = new CustomJiHePlaceDialog(context,
                    android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
            // Inflated without a parent, then set as the dialog's whole content view.
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_jihe_dialog, null);
            dialog.setContentView(layout);
            // The dialog and the adapter get the same list reference, so positions reported by the
            // list view line up with items.
            dialog.items = datalist;
            dialog.onSelectPlace = onSelectPlace;
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            ListView list = (ListView) layout.findViewById(R.id.lv_location);
            list.setAdapter(new JiHeTimeAdapter(context, datalist));
            // Row clicks go to the dialog's own onItemClick.
            list.setOnItemClickListener(dialog);
            // The layout's positiveButton gets the builder's text and reports clicks to the
            // listener as BUTTON_POSITIVE.
            DialogButtonForwarder.bind(dialog, layout, R.id.positiveButton, positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            return dialog;
        }
    }
}
