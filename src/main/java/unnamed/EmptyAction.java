/*
 * No-op RxJava Action0, for places where a callback must be supplied but nothing should happen.
 */
package unnamed;

import com.galdedex.kids.EtvKidsApp;

import rx.functions.Action0;

/**
 * Action that does nothing.
 */
public class EmptyAction implements Action0 {

    final EtvKidsApp app;

    public EmptyAction(final EtvKidsApp app) {
        this.app = app;
    }

    @Override
    public void call() {
    }
}
