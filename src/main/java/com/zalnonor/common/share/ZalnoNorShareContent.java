package com.zalnonor.common.share;

/**
 * The content of one share: a title, a text, a picture and the page it links to.
 */
public class ZalnoNorShareContent {
    public String mTitle;
    public String mText;
    public String mImageUrl;
    public String mTargetUrl;

}
