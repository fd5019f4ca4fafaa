/*
 * Produces new objects on demand for the pools built by PoolFactory.
 */
package pool;

public interface ObjectFactory {
    public abstract Object create();
}
