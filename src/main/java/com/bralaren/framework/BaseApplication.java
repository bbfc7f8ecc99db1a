package com.bralaren.framework;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.bralaren.framework.manager.ActivityManager;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The process-wide application: configuration, crash reporting and an in-process broadcast bus.
 */
public abstract class BaseApplication extends Application {

    /**
     * Set in onCreate; null before that.
     */
    protected static BaseApplication instance;

    public static BaseApplication get() {
        return instance;
    }

    public abstract BaseConfigure getBaseConfigure();

    /** Text of the toast shown before the process ends on an uncaught exception. */
    public abstract String getCrashToastText();

    protected abstract boolean showCrashToast();

    public abstract void uploadCrashLog(String title, String content);

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Uncaught exceptions are reported and, when wanted, announced before the previous
        // handler ends the process.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                // Reported before the previous handler runs, since that handler may end the
                // process.
                onCrash(ex);
                // With no previous handler, this handler does not end the process itself.
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
    }

    private void onCrash(Throwable ex) {
        try {
            StringWriter writer = new StringWriter();
            ex.printStackTrace(new PrintWriter(writer));
            // Title is the exception's toString; content is the full stack trace.
            uploadCrashLog(String.valueOf(ex), writer.toString());
            if (showCrashToast()) {
                // The crashed thread's looper may be gone, so the toast gets a looper of its own.
                new Thread() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        Toast.makeText(BaseApplication.this, getCrashToastText(), Toast.LENGTH_LONG).show();
                        Looper.loop();
                    }
                }.start();
                // Holds the crashing thread for 3000 ms so the toast is on screen before the
                // process ends.
                SystemClock.sleep(3000);
            }
        } catch (Throwable e) {
            // A failure while reporting must not keep the previous handler from running.
            e.printStackTrace();
        }
    }

    /** Closes every open screen. */
    public void exit() {
        ActivityManager.get().finishAll();
    }

    public void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Local broadcasts stay within this process.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    public void unregisterLocalReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    public boolean sendLocalBroadcast(Intent intent) {
        // True when at least one registered receiver matched the intent.
        return LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
