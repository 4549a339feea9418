package unnamed;

import rx.functions.Func0;

/**
 * Produces the value an Rx chain starts with: {@code rx.util.async.Async.start(...)} runs {@code call()} in the background.
 * Declared raw so that the implementers' {@code Object call()} overrides it.
 */
public interface ValueProducer extends Func0 {
}
