/*
 * A function of no arguments returning Object, used for producers such as FileProducer.
 */
package functions;

public interface NoArgFunction {
    Object get();
}
