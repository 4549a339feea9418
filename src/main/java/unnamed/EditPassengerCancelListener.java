/*
 * Reuses the add-passenger cancel behaviour unchanged for the edit dialog and passes its parent
 * listener up.
 */
package unnamed;

/**
 * Cancel button of the edit-passenger dialog: it only closes the dialog.
 */
class EditPassengerCancelListener extends AddPassengerCancelListener {

    EditPassengerCancelListener(EditPassengerClickListener parent) {
        super(parent);
    }
}
