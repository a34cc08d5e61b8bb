/*
 * Callbacks for an import: the authorization result, the start of an import with a key, and
 * success or a failure message.
 */
package com.zalteria.mommypocket.views.iviews;

public interface ImportWeiboCollectionView {

    void getAuthorizationSuccess(String nickName, String uri, String token);

    void startImporting(String key);

    void importSuccess();

    void importFailed(String msg);
}
