/*
 * Receives the share value taken from the first loaded page of products.
 */
package com.baidu.hao123tejia.app.view.exclusive;

public interface ExclusiveShareCallback {

    void onShare(String iconUrl);
}
