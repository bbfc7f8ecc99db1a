/*
 * Hosts a SapiWebView that runs one account operation chosen by intent extras: change password
 * (0), operation record (1) or bind widget (2). onQueryArguments reads the session string,
 * operation code and, for binding, the bind action. If a required extra is missing, it shows an
 * error toast and finishes. onApplyData then wires the web view's back and finish callbacks and
 * loads the matching page, and the title bar back button shares goBackOrFinish with the web view.
 */
package com.baidu.hao123tejia.app.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.activity.LoadingActivity2;
import com.baidu.hao123tejia.external.login.SapiWebViewUtil;
import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.utils.enums.BindWidgetAction;
import com.bralaren.framework.common.ViewInject;

public class AccoutOperationActivity extends LoadingActivity2 {

    @ViewInject(R.id.titlebar_imgleft)
    private ImageView    backButton;
    @ViewInject(R.id.titlebar_title)
    private TextView     titleView;
    @ViewInject(R.id.sapi_webview)
    private SapiWebView  webView;

    private String       bduss;
    private int          operation;
    /**
     * Only set, and only needed, when operation is 2; showBindWidget reads it unguarded.
     */
    private BindWidgetAction bindAction;

    @Override
    protected boolean getAutoLoading() {
        return false;
    }

    private void showBindWidget() {
        // The title comes from the bind action itself, so binding a phone and rebinding an email
        // each get their own label.
        titleView.setText(bindAction.getName());
        webView.loadBindWidget(bindAction, bduss);
    }

    private void showModifyPassword() {
        titleView.setText(getString(R.string.account_password));
        // Registered before loading the page so a successful change is reported to
        // ChangePasswordCallback, which logs out and closes.
        webView.setChangePwdCallback(new ChangePasswordCallback(this));
        webView.loadModifyPwd(bduss);
    }

    private void showOperationRecord() {
        titleView.setText(getString(R.string.account_operation_record));
        webView.loadOperationRecord(bduss);
    }

    /**
     * Steps back through the web view's own history first and only leaves the activity once there
     * is no page to return to.
     */
    final void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
        else {
            finish();
        }
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        SapiWebViewUtil.addCustomView(this, webView);

        webView.setOnBackCallback(new WebViewBackCallback(this));
        webView.setOnFinishCallback(new WebViewFinishCallback(this));
        webView.setOnFinishCallback(new WebViewCloseCallback(this));

        // 0: change password, 1: operation record, 2: bind widget
        switch (operation) {
            // Any other operation value matches no case and leaves the web view without a page
            // loaded.
            case 0:
                showModifyPassword();
                break;
            case 1:
                showOperationRecord();
                break;
            case 2:
                showBindWidget();
                break;
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        backButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountoperation);
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);
        bduss = getIntent().getStringExtra(
                "EXTRA_BDUSS");
        // A missing operation extra defaults to 0, so the screen falls back to password change.
        operation = getIntent().getIntExtra("EXTRA_OPERATION", 0);
        // The operation pages are loaded with this session string, so an empty one is treated as
        // an argument error.
        if (TextUtils.isEmpty(bduss)) {
            Toast.makeText(this, R.string.param_error, Toast.LENGTH_SHORT).show();
            finish();
        }

        // Bind requests carry the action as a serializable extra; a missing one is reported like a
        // missing session.
        if (operation == 2) {
            bindAction = (BindWidgetAction) getIntent().getSerializableExtra("EXTRA_BIND_WIDGET_ACTION");
            if (bindAction == null) {
                Toast.makeText(this, R.string.param_error, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
