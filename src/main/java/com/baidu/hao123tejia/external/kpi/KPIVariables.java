/*
 * Holds in-memory stamps that limit KPI sends to one per local day or per clock hour, plus the
 * network-type cache shared with KPIUtils. Callers ask needSendKpiAction or needSendAction, send,
 * then call the matching set method. The stamps start at 0 and are not persisted, so the first
 * check in each process returns true.
 */
package com.baidu.hao123tejia.external.kpi;

import com.bralaren.framework.utils.LogUtils;

import java.util.Calendar;

public class KPIVariables {

    private static final String TAG = KPIVariables.class.getSimpleName();

    private static KPIVariables _instance = null;

    /**
     * Start of the clock hour, in epoch seconds, of the last KPI send.
     */
    private long mKPITimeStamp = 0;

    /**
     * Local midnight, in epoch seconds, of the last action send.
     */
    private long mActionTimeStamp = 0;

    /**
     * -1 means unknown; KPIUtils.getNetType fills it and forceCommitLogEvent clears it.
     */
    public static int NETWORK_TYPE = -1;// 网络连接类型

    private KPIVariables() {
    }

    public static KPIVariables getInstance() {
        if (_instance == null) {
            synchronized (KPIVariables.class) {
                if (_instance == null) {
                    _instance = new KPIVariables();
                }
            }
        }

        return _instance;
    }

    private long getTodayHourTime() {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Milliseconds aren't cleared, but integer division drops them: 10:37:12.345 becomes
        // 10:00:00.345, which gives the whole second of 10:00:00.
        long times = calendar.getTimeInMillis() / 1000;
        return times;
    }
    
    private long getTodayTime() {

        long times = 0;

        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            times = calendar.getTimeInMillis() / 1000;
        } catch (NumberFormatException e) {

        }
        return times;
    }

    public boolean needSendAction() {
        long times = getTodayTime();
        LogUtils.info(TAG, "times: " + times + " ---- mActionTimeStamp: "
                + mActionTimeStamp);
        return times != mActionTimeStamp;
    }

    public boolean needSendKpiAction() {
        long times = getTodayHourTime();
        LogUtils.info(TAG, "times: " + times + " ---- mKPITimeStamp: "
                + mKPITimeStamp);
        // True whenever the current hour differs from the stored one, including the first call,
        // when the stamp is still 0.
        return times != mKPITimeStamp;
    }

    public void setActionTimeStamp() {
        mActionTimeStamp = getTodayTime();
    }

    public void setKpiTimeStamp() {
        mKPITimeStamp = getTodayHourTime();
    }

}
