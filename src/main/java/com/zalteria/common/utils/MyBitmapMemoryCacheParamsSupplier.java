/*
 * Supplies Fresco's memory cache limits: the byte cap comes from the constructor, and each call to
 * get builds a new set of parameters.
 */
package com.zalteria.common.utils;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Fresco's bitmap memory cache, limited to maxCacheSize bytes.
 */
public class MyBitmapMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

    private final int maxCacheSize;

    public MyBitmapMemoryCacheParamsSupplier(int maxCacheSize) {
        this.maxCacheSize = maxCacheSize;
    }

    @Override
    public MemoryCacheParams get() {
        // Up to 256 cached bitmaps; the eviction queue's bytes and entries and the size of one
        // entry are given Integer.MAX_VALUE as their limit.
        return new MemoryCacheParams(maxCacheSize, 256, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }
}
