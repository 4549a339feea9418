package unnamed;

/**
 * The same as ValueMapper, under the name its implementers use.
 */
public interface ResultFunction extends ValueMapper {
}
