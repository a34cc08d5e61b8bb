package com.zalteria.mommypocket.start;

import com.facebook.imagepipeline.memory.MemoryChunkPool;
import com.facebook.imagepipeline.memory.PoolFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The host's part for Fresco under Robolectric (src/test/resources/robolectric.properties names
 * it), beside ShadowSoLoader: the JVM has no native memory for Fresco's native chunks, so a
 * fetched picture's bytes go to Fresco's Java buffer chunks, as its BUFFER_MEMORY setting does.
 */
@Implements(PoolFactory.class)
public class ShadowPoolFactory {
    @RealObject
    private PoolFactory real;

    @Implementation
    protected MemoryChunkPool getMemoryChunkPool(int memoryChunkType) {
        return real.getBufferMemoryChunkPool();
    }
}
