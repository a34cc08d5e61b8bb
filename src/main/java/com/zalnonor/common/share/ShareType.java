package com.zalnonor.common.share;

/**
 * What is shared: a text, a picture or a web page.
 */
public enum ShareType {
    TEXT, IMAGE, WEB
}
