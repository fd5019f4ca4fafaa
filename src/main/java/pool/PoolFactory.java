/*
 * Builds a FactoryPool of a given size over a new SimplePool. Every pool it creates shares the one
 * MediaImageEngine built with 8.
 */
package pool;

import app.imageload.MediaImageEngine;

import pooling.FactoryPool;
import simplepool.SimplePool;

public abstract class PoolFactory {
    public static final MediaImageEngine pool = new MediaImageEngine(8);

    public static FactoryPool createPool(int size, ObjectFactory factory) {
        SimplePool strategy = new SimplePool(size);
        MediaImageEngine logConfig = pool;
        return new FactoryPool(strategy, factory, logConfig, 14, false);
    }
}
