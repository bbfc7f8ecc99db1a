/*
 * Opens the email bind screen, choosing between first binding and rebinding from whether the
 * current user already has an email.
 */
package com.baidu.hao123tejia.app.activity.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.hao123tejia.app.entity.UserEntity;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.utils.enums.BindWidgetAction;

class EmailBindClickListener implements View.OnClickListener {
    final AccountManagerActivity activity;

    EmailBindClickListener(AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, AccoutOperationActivity.class);
        // An email that is null or empty counts as not yet bound, so BIND_EMAIL is sent; any other
        // value sends REBIND_EMAIL.
        if(!TextUtils.isEmpty(UserEntity.get().email)){
            it.putExtra("EXTRA_BIND_WIDGET_ACTION", BindWidgetAction.REBIND_EMAIL);
        }else{
            it.putExtra("EXTRA_BIND_WIDGET_ACTION", BindWidgetAction.BIND_EMAIL);
        }

        it.putExtra("EXTRA_OPERATION",
                2);
        it.putExtra("EXTRA_BDUSS", SapiAccountManager.getInstance().getSession("bduss"));
        // Request code 1004 makes the account manager refresh user info when this screen returns,
        // whatever its result.
        activity.startActivityForResult(it, 1004);
    }
}
