/*
 * Stand-in for the outside sign-in SDK's web view (com.baidu.sapi2.SapiWebView). It loads no web
 * pages: each load* shows a plain form page made of Android views (a back button, a title, text
 * lines, text fields and a submit button), and submitting it changes the session kept by
 * SapiAccountManager. Tests fill getField(i) and click getSubmitButton().
 */
package com.baidu.sapi2;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.sapi2.shell.listener.AuthorizationListener;
import com.baidu.sapi2.utils.enums.BindWidgetAction;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;

public class SapiWebView extends LinearLayout {

    public interface OnFinishCallback {
        void onFinish();
    }

    public interface OnBackCallback {
        void onBack();
    }

    public interface ChangePwdCallback {
        void onSuccess();
    }

    private OnFinishCallback finishCallback;
    private OnBackCallback backCallback;
    private ChangePwdCallback changePwdCallback;
    private AuthorizationListener authorizationListener;
    private View noNetworkView;
    /** Pages shown, the current one last; each rebuilds its page when run. */
    private final ArrayList<Runnable> history = new ArrayList<Runnable>();
    private final ArrayList<EditText> fields = new ArrayList<EditText>();
    private Button submitButton;
    /** The last onAuthorizedResult call: request code and result code. */
    public int[] lastAuthorizedResult;

    public SapiWebView(Context context) {
        this(context, null);
    }

    public SapiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        SapiAccountManager.getInstance().init(context);
    }

    public EditText getField(int index) {
        return fields.get(index);
    }

    public Button getSubmitButton() {
        return submitButton;
    }

    public void setOnFinishCallback(OnFinishCallback callback) {
        finishCallback = callback;
    }

    public void setOnBackCallback(OnBackCallback callback) {
        backCallback = callback;
    }

    public void setChangePwdCallback(ChangePwdCallback callback) {
        changePwdCallback = callback;
    }

    public void setAuthorizationListener(AuthorizationListener listener) {
        authorizationListener = listener;
    }

    /** A view shown instead of any page while no network is connected. */
    public void setNoNetworkView(View view) {
        noNetworkView = view;
    }

    /** Results of a third-party sign-in started from the page; the stand-in starts none, so it only records them. */
    public void onAuthorizedResult(int requestCode, int resultCode, Intent data) {
        lastAuthorizedResult = new int[] { requestCode, resultCode };
    }

    /** Sign-in page: account and password; both filled signs in, an empty one fails. */
    public void loadLogin() {
        show(() -> form("登录", null, "登录", this::login, "帐号", "密码"));
    }

    /** Password page: old and new password; the session gets a new token, then ChangePwdCallback.onSuccess. */
    public void loadModifyPwd(final String bduss) {
        show(() -> form("修改密码", null, "确定", () -> {
            SapiAccount account = session(bduss);
            if (account != null && filled()) {
                account.bduss = token(account.username, text(1));
                account.ptoken = token("p", account.bduss);
                account.stoken = token("s", account.bduss);
                SapiAccountManager.record(account, "修改密码");
                SapiAccountManager.getInstance().setSession(account);
                if (changePwdCallback != null) {
                    changePwdCallback.onSuccess();
                }
            }
        }, "原密码", "新密码"));
    }

    /** Operation record page: the session's records; its button finishes. */
    public void loadOperationRecord(final String bduss) {
        show(() -> {
            SapiAccount account = session(bduss);
            form("操作记录", account == null ? null : account.records.toArray(new String[0]), "完成", this::finish);
        });
    }

    /** Binding page: a phone number or e-mail stored on the session, then a done page whose button finishes. */
    public void loadBindWidget(final BindWidgetAction action, final String bduss) {
        final boolean mobile = action.name().endsWith("MOBILE");
        show(() -> form(action.getName(), null, "确定", () -> {
            SapiAccount account = session(bduss);
            if (account != null && filled()) {
                final String value = text(0);
                if (mobile) {
                    account.phone = value;
                } else {
                    account.email = value;
                }
                SapiAccountManager.record(account, action.getName() + " " + value);
                SapiAccountManager.getInstance().setSession(account);
                show(() -> form(action.getName(), new String[] { "已绑定 " + value }, "完成", this::finish));
            }
        }, mobile ? "手机号" : "邮箱"));
    }

    public boolean canGoBack() {
        return history.size() > 1;
    }

    public void goBack() {
        if (canGoBack()) {
            history.remove(history.size() - 1);
            history.get(history.size() - 1).run();
        }
    }

    private void show(Runnable page) {
        history.add(page);
        page.run();
    }

    /** Builds a page; hints name the fields, lines are plain text above them. */
    private void form(String title, String[] lines, String submit, Runnable onSubmit, String... hints) {
        removeAllViews();
        fields.clear();
        submitButton = null;
        NetworkInfo network = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (noNetworkView != null && (network == null || !network.isConnected())) {
            addView(noNetworkView);
            return;
        }
        Button back = new Button(getContext());
        back.setText("返回");
        back.setOnClickListener(v -> back());
        addView(back);
        addText(title);
        for (int i = 0; lines != null && i < lines.length; i++) {
            addText(lines[i]);
        }
        for (String hint : hints) {
            EditText field = new EditText(getContext());
            field.setHint(hint);
            if (hint.contains("密码")) {
                field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            fields.add(field);
            addView(field);
        }
        submitButton = new Button(getContext());
        submitButton.setText(submit);
        submitButton.setOnClickListener(v -> onSubmit.run());
        addView(submitButton);
    }

    private void addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        addView(view);
    }

    private void login() {
        if (text(0).isEmpty() || text(1).isEmpty()) {
            if (authorizationListener != null) {
                authorizationListener.onFailed(-1, "帐号或密码为空");
            }
            return;
        }
        SapiAccount account = new SapiAccount();
        account.username = text(0);
        account.displayname = text(0);
        account.uid = String.valueOf(account.username.hashCode() & 0x7fffffff);
        account.bduss = token(account.username, text(1));
        account.ptoken = token("p", account.bduss);
        account.stoken = token("s", account.bduss);
        SapiAccountManager.record(account, "登录");
        SapiAccountManager.getInstance().setSession(account);
        if (authorizationListener != null) {
            authorizationListener.onSuccess();
        }
    }

    /** The page's back button: the app's back callback, else the previous page, else finish. */
    private void back() {
        if (backCallback != null) {
            backCallback.onBack();
        } else if (canGoBack()) {
            goBack();
        } else {
            finish();
        }
    }

    private void finish() {
        if (finishCallback != null) {
            finishCallback.onFinish();
        }
    }

    private String text(int index) {
        return fields.get(index).getText().toString().trim();
    }

    /** True when every field is filled, else a toast says so. */
    private boolean filled() {
        for (int i = 0; i < fields.size(); i++) {
            if (text(i).isEmpty()) {
                Toast.makeText(getContext(), "请填写完整", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /** The signed-in session if bduss is its token, else null with a toast. */
    private SapiAccount session(String bduss) {
        SapiAccount account = SapiAccountManager.getInstance().getSession();
        if (account == null || !account.bduss.equals(bduss)) {
            Toast.makeText(getContext(), "登录状态失效，请重新登录", Toast.LENGTH_SHORT).show();
            return null;
        }
        return account;
    }

    /** MD5 hex of the parts joined by ':'. */
    static String token(String... parts) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.join(":", parts).getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
