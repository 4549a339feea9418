package unnamed;

import rx.functions.Action0;

/**
 * Action run when an Rx chain completes ({@code Observable.doOnCompleted}).
 * Declared raw so that the implementers' {@code void call()} overrides it.
 */
public interface NoArgAction extends Action0 {
}
