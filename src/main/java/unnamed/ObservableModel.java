/*
 * Base model that keeps an optional list of StateListener objects and can copy itself. The list is
 * created by the first addListener and set back to null when removeListener empties it, so
 * getListeners may return null. copyState clones the object and gives the copy its own list
 * holding the same listener objects. Adding or removing listeners on one copy then leaves the
 * other unchanged.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ObservableModel implements Cloneable {
	ArrayList<StateListener> listeners = null;
	@Override
	public Object clone() {
		return copyState();
	}
	public void onAttach() {}

	public void onDetach() {}

	public void onUpdate() {}

	abstract public boolean computeActive();

	/**
	 * Nothing is cached; computeActive runs on every call.
	 */
	public boolean isActive() {
		return computeActive();
	}

	public void addListener(StateListener listener) {
		if (listeners == null) {
			listeners = new ArrayList<StateListener>();
		}
		listeners.add(listener);
	}

	public void removeListener(StateListener listener) {
		if (listeners != null) {
			listeners.remove(listener);
			if (listeners.size() == 0)
				listeners = null;
		}
	}

	public ArrayList<StateListener> getListeners() {
		return listeners;
	}

	public ObservableModel copyState() {
		try {
			ObservableModel model = (ObservableModel) super.clone();
			if (listeners != null) {
				final ArrayList<StateListener> tempListeners = listeners;
				model.listeners = new ArrayList<StateListener>();
				int n = tempListeners.size();
				for (int i = 0; i < n; ++i) {
					model.listeners.add(tempListeners.get(i));
				}
			}
			return model;
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so super.clone is not expected to throw here.
			throw new AssertionError();
		}
	}

	public void onData(Object obj) {}
}
