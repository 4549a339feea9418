package unnamed;

import rx.functions.Action1;

/**
 * Receives each value of an Rx chain ({@code Observable.subscribe}).
 * Declared raw so that the implementers' {@code void call(Object)} overrides it.
 */
public interface ObjectCallback extends Action1 {
}
