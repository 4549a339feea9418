package unnamed;

/**
 * The same as ValueAction, under the name its implementers use.
 */
public interface ObjectCallback extends ValueAction {
}
