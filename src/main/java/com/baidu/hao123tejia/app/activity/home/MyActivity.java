/*
 * Builds the My tab: a user header and five rows, each given this activity as its click listener
 * in onBindListener. onClick routes by view id: three rows open local screens, and every other id
 * falls through to the web view with one of two saved URLs. onApplyData hands the header a null
 * data source rather than any user data of its own.
 */
package com.baidu.hao123tejia.app.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.activity.BaseActivity;
import com.baidu.hao123tejia.activity.WebViewActivity;
import com.baidu.hao123tejia.app.AppSettings;
import com.baidu.hao123tejia.app.activity.set.FavActivity;
import com.baidu.hao123tejia.app.activity.set.FeedbackActivity;
import com.baidu.hao123tejia.app.activity.set.SetActivity;
import com.baidu.hao123tejia.app.view.set.UserView;
import com.bralaren.framework.common.ViewInject;

/**
 * My tab: the user header (sign-in prompt or avatar and nick), and rows to favourites, the two
 * saved order pages, feedback and settings.
 */
public class MyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Ids of every row wired to onClick; a row added here without its own case lands in the
     * default branch and opens a web page.
     */
    private static final int[] ROWS = { R.id.rlfav, R.id.rlorder_taobao, R.id.rlorder_zhe, R.id.rlfeedback,
            R.id.rlset };

    @ViewInject(R.id.uvuser)
    private UserView userView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        for (int id : ROWS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        userView.setDataSource(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rlfav:
            startActivity(new Intent(this, FavActivity.class));
            break;
        case R.id.rlfeedback:
            startActivity(new Intent(this, FeedbackActivity.class));
            break;
        case R.id.rlset:
            startActivity(new Intent(this, SetActivity.class));
            break;
        default:
            // The order rows open the saved order page in the web view, titled as the row.
            Intent intent = new Intent(this, WebViewActivity.class);
            // Only the first order row picks the first URL; any other id reaching this branch,
            // including the second order row, gets the second one.
            intent.putExtra("url", v.getId() == R.id.rlorder_taobao ? AppSettings.getOutUrlTaobao()
                    : AppSettings.getOutUrlZhe());
            // Casts the clicked row to TextView, so each order row must itself be a TextView or
            // this throws ClassCastException.
            intent.putExtra("title", ((TextView) v).getText().toString());
            startActivity(intent);
            break;
        }
    }
}
