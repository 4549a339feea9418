package unnamed;

import com.galdedex.kids.EtvKidsApp;

/**
 * Action that does nothing.
 */
public class EmptyAction implements NoArgAction {

    final EtvKidsApp app;

    public EmptyAction(final EtvKidsApp app) {
        this.app = app;
    }

    /**
     * Does nothing, for callers that must pass some action.
     */
    @Override
    public void call() {
    }
}
