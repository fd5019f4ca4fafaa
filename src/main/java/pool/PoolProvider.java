/*
 * Supplies a PoolState on request through getFactory.
 */
package pool;

public interface PoolProvider {
    public abstract PoolState getFactory();
}
