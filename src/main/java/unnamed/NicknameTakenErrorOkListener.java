/*
 * Behaves the same as NicknameTakenOkListener; this subclass adds no members.
 */
package unnamed;

/**
 * Closes the "nickname already taken" notice.
 */
public class NicknameTakenErrorOkListener extends NicknameTakenOkListener {

	NicknameTakenErrorOkListener(final NicknameUpdateTask task) {
		super(task);
	}
}
