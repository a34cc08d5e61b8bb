package com.zalnonor.common.share;

import android.content.Intent;

/**
 * One share, set up step by step and then sent with share(). Each share SDK has its own
 * subclass; the activity hands its results and new intents on.
 */
public abstract class ZalnoNorShare {

    public abstract ZalnoNorShare setPlatform(SharePlatform sharePlatform);

    public abstract ZalnoNorShare setShareType(ShareType shareType);

    public abstract ZalnoNorShare setShareContent(ZalnoNorShareContent zalnoNorShareContent);

    /**
     * With the tail on, WeChat shares carry a random tail on their link.
     */
    public abstract ZalnoNorShare setUseRandomWeChatTail(boolean isUseRandomWeChatTail);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Intent intent);

    public abstract void share();
}
