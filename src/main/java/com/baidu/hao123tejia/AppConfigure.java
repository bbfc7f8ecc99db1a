/*
 * Answers the framework's debug and log-storage queries by forwarding each BaseConfigure method to
 * the matching static AppSettings flag; it keeps no state of its own.
 */
package com.baidu.hao123tejia;

import com.baidu.hao123tejia.app.AppSettings;
import com.bralaren.framework.BaseConfigure;

public class AppConfigure implements BaseConfigure {

    @Override
    public boolean getIsDebug() {
        return AppSettings.isDebug();
    }

    @Override
    public boolean getIsStorageDBLog() {
        return AppSettings.isStorageDbLog();
    }

    @Override
    public boolean getIsStorageLog() {
        return AppSettings.isStorageLog();
    }

}
