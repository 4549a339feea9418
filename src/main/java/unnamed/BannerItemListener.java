/*
 * A single callback with no arguments, called once the banner image is ready.
 */
package unnamed;

/**
 * Told by the banner adapter when a banner image has been loaded and scaled.
 */
public interface BannerItemListener {
	void onImageLoaded();
}
