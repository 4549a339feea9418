package unnamed;

/**
 * The same as ValueProducer, under the name its implementers use.
 */
public interface ResultSupplier extends ValueProducer {
}
