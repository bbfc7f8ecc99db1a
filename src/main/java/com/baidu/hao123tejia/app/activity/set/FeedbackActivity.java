/*
 * Collects feedback text and sends it: the send button runs submitFeedback, which checks length
 * and connectivity, hands the text to the service and closes the screen at once while
 * FeedbackCallback reports the outcome later. The text typed so far is kept in draft on pause and
 * written back into the box by onApplyData; a successful send clears draft.
 */
package com.baidu.hao123tejia.app.activity.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.activity.BaseActivity;
import com.baidu.hao123tejia.app.model.MiscDataModel;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.utils.HttpUtils;
import com.bralaren.framework.utils.OSUtils;

public class FeedbackActivity extends BaseActivity {

    @ViewInject(R.id.titlebar_imgleft)
    private ImageView backButton;
    @ViewInject(R.id.titlebar_title)
    private TextView titleView;
    @ViewInject(R.id.tvcontent)
    private EditText contentEdit;
    @ViewInject(R.id.btnsend)
    private Button sendButton;

    /**
     * Created lazily on the first submit that passes the length check, then reused.
     */
    private MiscDataModel feedbackService;

    String draft = null;

    final void submitFeedback() {
        String content = contentEdit.getText().toString();
        final int length = content.length();
        // Both bounds are inclusive: 3 or 201 characters are rejected, 4 and 200 pass; the box
        // regains focus so the user can keep typing.
        if (length < 4 || length > 200) {
            showToastMessage("请输入4-200字的反馈内容");
            contentEdit.requestFocus();
            return;
        }

        if (feedbackService == null) {
            feedbackService = new MiscDataModel(null);
        }

        // The keyboard is hidden before the network check, so it is also gone when the offline
        // message shows.
        OSUtils.hideSoftInput(this);

        if (!HttpUtils.isNetWorkConnected(this)) {
            showToastMessage(R.string.network_invalid);
            return;
        }

        final Callback<Boolean> callback = new FeedbackCallback(this);
        feedbackService.sendFeedback(content, callback);
        // The screen closes right after the request is handed off; the result toast comes from the
        // callback.
        finish();
    }

    protected void onApplyData() {
        super.onApplyData();
        titleView.setText(getString(R.string.my_feedback));
        if (!TextUtils.isEmpty(draft)) {
            contentEdit.setText(draft);
            contentEdit.setSelection(draft.length());
        }
    }

    protected void onBindListener() {
        super.onBindListener();
        backButton.setOnClickListener(new FeedbackBackListener(this));
        sendButton.setOnClickListener(new FeedbackSendListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        draft = contentEdit.getText().toString();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The base runs onApplyData once after setContentView; run it again when the screen comes
        // back, so the draft kept in onPause is put back (not twice on the first start).
        onApplyData();
    }
}
