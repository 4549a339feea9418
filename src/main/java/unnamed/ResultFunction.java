package unnamed;

import rx.functions.Func1;

/**
 * Filter step of an Rx chain ({@code Observable.filter}): {@code call(value)} returns a Boolean.
 * Declared raw so that the implementers' {@code Object call(Object)} overrides it.
 */
public interface ResultFunction extends Func1 {
}
