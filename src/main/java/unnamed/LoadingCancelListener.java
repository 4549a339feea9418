/*
 * A one-method callback for a cancelled loading dialog.
 */
package unnamed;

/**
 * Told by the loading dialog when the user cancels it (Back key); the dialog has already
 * cancelled its attached task by then.
 */
public interface LoadingCancelListener {

    void onCancel();
}
