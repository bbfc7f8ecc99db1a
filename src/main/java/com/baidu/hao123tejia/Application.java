/*
 * Sets up and tears down process-wide services: creation sets the shared context, opens the value
 * database, binds the RBD service and starts KPI statistics and LitePal, while exit closes the
 * database and unbinds that service.
 */
package com.baidu.hao123tejia;

import com.baidu.hao123tejia.app.config.AppInfo;
import com.baidu.hao123tejia.external.kpi.KPIConfig;
import com.baidu.hao123tejia.external.kpi.KPIUtils;
import com.baidu.hao123tejia.storage.ValueDatabaseHelper;
import com.bralaren.framework.BaseApplication;
import com.bralaren.framework.BaseConfigure;
import com.bralaren.framework.net.rbd.RBDFactory;

import org.litepal.LitePalApplication;

public class Application extends BaseApplication {

    private AppConfigure configure;

    public Application() {
        // Stores this object in the inherited static slot that getInstance casts back, so it is
        // available once the application is constructed.
        instance = this;
        configure = new AppConfigure();
    }

    public static Application getInstance() {
        return (Application) instance;
    }

    @Override
    public void exit() {
        ValueDatabaseHelper.getInstance().closeDataBase();
        RBDFactory.get().unbindService();
        super.exit();
    }

    @Override
    public BaseConfigure getBaseConfigure() {
        return configure;
    }

    @Override
    public String getCrashToastText() {
        return "程序发生异常即将关闭，请重新启动应用";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInfo.setContext(this);
        ValueDatabaseHelper.getInstance();
        RBDFactory.get().bindService();
        KPIConfig.init(this);
        KPIUtils.initStatService(this);

        LitePalApplication.initialize(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Runs the app's own cleanup after the framework's termination handling.
        exit();
    }

    @Override
    protected boolean showCrashToast() {
        // The crash toast appears only when the AppSettings debug flag is on.
        return getBaseConfigure().getIsDebug();
    }

    @Override
    public void uploadCrashLog(String title, String content) {
    }
}
