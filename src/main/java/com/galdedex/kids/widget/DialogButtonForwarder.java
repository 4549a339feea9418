/*
 * Adapts a plain view click to the DialogInterface.OnClickListener the builders take: bind() finds
 * the button in the inflated layout, sets its label and installs a forwarder that remembers the
 * dialog, the listener and the button constant for later clicks.
 */
package com.galdedex.kids.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

/**
 * Binds one button of the custom dialogs: the builder's text (the layout's own label stays when
 * the text is empty), and a click handed to the builder's listener with the dialog and the button
 * constant. The listeners dismiss the dialog themselves.
 */
class DialogButtonForwarder implements View.OnClickListener {
    private final Dialog dialog;
    private final DialogInterface.OnClickListener listener;
    /**
     * One of the DialogInterface.BUTTON_* constants, passed to the listener unchanged.
     */
    private final int which;

    private DialogButtonForwarder(Dialog dialog, DialogInterface.OnClickListener listener, int which) {
        this.dialog = dialog;
        this.listener = listener;
        this.which = which;
    }

    static void bind(Dialog dialog, View root, int buttonId, String text,
                     DialogInterface.OnClickListener listener, int which) {
        // Cast to TextView, so buttonId must name a TextView or a subclass such as Button.
        TextView button = (TextView) root.findViewById(buttonId);
        if (text.length() > 0) {
            button.setText(text);
        }
        button.setOnClickListener(new DialogButtonForwarder(dialog, listener, which));
    }

    @Override
    public void onClick(View v) {
        listener.onClick(dialog, which);
    }
}
