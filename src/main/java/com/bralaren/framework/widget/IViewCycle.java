package com.bralaren.framework.widget;

import android.content.Intent;
import android.os.Bundle;

/**
 * Activity lifecycle calls passed on to a view by its hosting activity.
 */
public interface IViewCycle {

    /**
     * Calls arrive through ViewProxy.dispatchCycle. Only views listed under their activity receive
     * them.
     */
    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);
}
