/*
 * Keeps a TextView inside a non-focusable PopupWindow and drives it from the seek bar's change
 * callbacks. When tracking starts, the popup is shown at the subclass's getHintPosition. Each
 * progress change re-texts the hint and moves it while it is showing, and stopping dismisses it.
 * The hint text is always the current progress number.
 */
package com.galdedex.kids.view;

import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Shows the progress of a SeekBar in a small popup while the thumb is dragged. The seek bar
 * registers the listener this delegate returns from setOnSeekBarChangeListener, which also passes
 * every change on to the seek bar's own listener. Subclasses place the popup.
 */
public abstract class ProgressHintDelegate implements SeekBar.OnSeekBarChangeListener {

	/**
	 * Implemented by a seek bar that owns a delegate, so that it can hand the delegate out.
	 */
	public interface SeekBarHintDelegateHolder {
		ProgressHintDelegate getHintDelegate();
	}

	protected final SeekBar seekBar;
	protected final TextView hintView;
	private final PopupWindow popup;
	/**
	 * The seek bar's own listener. It may be null, and every callback checks it before forwarding.
	 */
	private SeekBar.OnSeekBarChangeListener listener;

	public ProgressHintDelegate(SeekBar seekBar, AttributeSet attrs, int defStyle) {
		this.seekBar = seekBar;
		hintView = new TextView(seekBar.getContext());
		hintView.setTextColor(Color.WHITE);
		// Semi-transparent dark gray: alpha 0xCC is 204 of 255, about 80% opaque.
		hintView.setBackgroundColor(0xCC333333);
		// The padding is in raw pixels, not dp.
		hintView.setPadding(12, 6, 12, 6);
		// false makes the popup non-focusable, so touches keep going to the seek bar while the
		// thumb is dragged.
		popup = new PopupWindow(hintView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
	}

	/** Keeps the seek bar's own listener and returns the one to register on the seek bar. */
	public SeekBar.OnSeekBarChangeListener setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
		this.listener = l;
		// The popup only works if the returned delegate is the listener actually set on the seek
		// bar.
		return this;
	}

	/** Popup offset from the seek bar's bottom-left corner, for the current progress. */
	protected abstract Point getHintPosition();

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		hintView.setText(String.valueOf(progress));
		// Progress can change without a drag; the text is then updated, but no popup appears.
		if (popup.isShowing()) {
			Point p = getHintPosition();
			// A width and height of -1 keep the popup's current size.
			popup.update(seekBar, p.x, p.y, -1, -1);
		}
		if (listener != null) {
			listener.onProgressChanged(bar, progress, fromUser);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
		// The text is set before getHintPosition, which measures the hint to centre it.
		hintView.setText(String.valueOf(bar.getProgress()));
		Point p = getHintPosition();
		popup.showAsDropDown(seekBar, p.x, p.y);
		if (listener != null) {
			listener.onStartTrackingTouch(bar);
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		popup.dismiss();
		if (listener != null) {
			listener.onStopTrackingTouch(bar);
		}
	}
}
