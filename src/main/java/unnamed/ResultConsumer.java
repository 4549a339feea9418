package unnamed;

/**
 * The same as ValueAction, under the name its implementers use.
 */
public interface ResultConsumer extends ValueAction {
}
