package unnamed;

/**
 * The same as VoidAction, under the name its implementers use.
 */
public interface NoArgAction extends VoidAction {
}
