/*
 * Implementers supply only hide(), and the default onImageLoaded calls it.
 */
package unnamed;

/**
 * A banner listener that hides something once the first banner image is shown: a loaded image
 * calls hide().
 */
public interface HideCallback extends BannerItemListener {
	void hide();

	@Override
	default void onImageLoaded() {
		hide();
	}
}
