package unnamed;

/**
 * Callbacks a listener receives, each given the ObservableModel concerned.
 */
public interface StateListener {

	void onAttach(ObservableModel model);

	void onDetach(ObservableModel model);

	void onUpdate(ObservableModel model);
	
	void onRefresh(ObservableModel model);
}
