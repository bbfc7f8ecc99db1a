/*
 * Stand-in for the outside social SDK's share listener (com.baidu.frontia.api.FrontiaSocialShareListener),
 * the part of that package missing from the tree.
 */
package com.baidu.frontia.api;

public interface FrontiaSocialShareListener {
    void onSuccess();

    void onFailure(int errCode, String errMsg);

    void onCancel();
}
