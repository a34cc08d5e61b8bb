package com.zalteria.mommypocket.start;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for Fresco under Robolectric (src/test/resources/robolectric.properties names
 * it): the JVM has no native memory library for Fresco's pools, so a fetched picture is kept in
 * Fresco's own Java buffer chunks instead, and a network image shows as on a device.
 */
@Implements(ImagePipelineConfig.class)
public class ShadowImagePipelineConfig {

    @Implementation
    protected int getMemoryChunkType() {
        return MemoryChunkType.BUFFER_MEMORY;
    }
}
