package com.zalteria.mommypocket.cache.downloader;

/**
 * Fetches a mark's picture for reading offline.
 */
public interface ImageDownloader {

    /**
     * True when the picture was fetched and kept.
     */
    boolean downloadImage(String markId, String url);
}
