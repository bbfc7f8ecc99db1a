/*
 * Static helpers over PreferenceUtils that keep app state: upgrade detection, list mode, gender,
 * the push switch, debug and log flags, order-page URLs and ads filter rules. saveAdsFilters
 * stores a host string and a keyword for each known site, and matchAdsFilter reads both back to
 * pick a keyword for an ad link. saveOutUrls writes the order-page URLs that getOutUrlTaobao and
 * getOutUrlZhe read, each getter passing a fallback URL. The methods share no state except the
 * preference keys.
 */
package com.baidu.hao123tejia.app;

import android.text.TextUtils;

import com.baidu.hao123tejia.app.entity.AdsFilterEntity;
import com.baidu.hao123tejia.app.entity.AdsFilterListEntity;
import com.baidu.hao123tejia.app.entity.OutUrlEntity;
import com.baidu.hao123tejia.external.kpi.KPIConfig;
import com.bralaren.framework.utils.PreferenceUtils;

public class AppSettings {

    /**
     * These three keys hold each site's keyword (the filter's des); the matching host strings use
     * the separate literal keys taobao_url, tmall_url and zhe800_url.
     */
    private static final String PREF_TAOBAOFILTER = "ads_filter_taobao";
    private static final String PREF_TMALLFILTER = "ads_filter_tmall";
    private static final String PREF_ZHEFILTER = "ads_filter_zhe800";

    /**
     * 检查app是否已升级
     * 
     * @return boolean
     */
    public static boolean checkAppUpgraded() {
        // The old version is read before the new one is written. Because the write happens on
        // every call, only the first call after an upgrade returns true. Example: stored 5,
        // current 6 stores 6, clears the gender flag and returns true; the next call compares 6
        // with 6 and returns false.
        int lastVersion = PreferenceUtils.getInt("last_versioncode");
        int currentVersion = KPIConfig.VERSION_CODE();
        PreferenceUtils.putInt("last_versioncode", currentVersion);
        if (currentVersion > lastVersion) {
            clearGenderSelected();
        } else {
            return false;
        }
        return true;
    }

    public static int getListMode() {
        return PreferenceUtils.getInt("list_mode");
    }

    /**
     * 保存从服务器获取的过滤列表
     * 
     * @param filterList
     */
    public static void saveAdsFilters(AdsFilterListEntity filterList) {
        // Titles other than taobao, tmall and zhe800 are ignored. A repeated title overwrites the
        // earlier entry, so the last one wins. A null list, title or url throws
        // NullPointerException.
        for (AdsFilterEntity filter : filterList.array) {
            if (filter.title.equals("taobao")) {
                PreferenceUtils.putString("taobao_url", stripHttpPrefix(filter.url));
                PreferenceUtils.putString(PREF_TAOBAOFILTER, filter.des);
            } else if (filter.title.equals("tmall")) {
                PreferenceUtils.putString("tmall_url", stripHttpPrefix(filter.url));
                PreferenceUtils.putString(PREF_TMALLFILTER, filter.des);
            } else if (filter.title.equals("zhe800")) {
                PreferenceUtils.putString("zhe800_url", stripHttpPrefix(filter.url));
                PreferenceUtils.putString(PREF_ZHEFILTER, filter.des);
            }
        }
    }

    /**
     * 从服务器端更新成功订单页面
     * 
     * @param outUrls
     */
    public static void saveOutUrls(OutUrlEntity outUrls) {
        // 防止服务器返回null
        String taobao = "";
        String zhe = "";
        // A null entity writes "" to both keys instead of leaving the old URLs. Null fields inside
        // a non-null entity are passed on as they are.
        if (outUrls != null) {
            taobao = outUrls.taobao;
            zhe = outUrls.zhe;
        }
        PreferenceUtils.putString("outurl_taobao", taobao);
        PreferenceUtils.putString("outurl_zhe", zhe);
    }

    /**
     * 更新偏好设置中的广告地址md5值
     * 
     * @return boolean before与md5不同时返回true，相同时返回false
     */
    public static boolean updateAdsUrlMd5(String adsUrlMd5) {
        boolean isChanged = false;
        String before = PreferenceUtils.getString("ads_url_md5");
        // The comparison ignores case. If the stored value is null, equalsIgnoreCase returns
        // false, so the hash counts as changed and is saved. A null argument throws.
        if (!adsUrlMd5.equalsIgnoreCase(before)) {
            PreferenceUtils.putString("ads_url_md5", adsUrlMd5);
            isChanged = true;
        }
        return isChanged;
    }

    /**
     * 设置推送按钮模式，通过按钮开关
     * 
     * @param isOpen
     */
    public static void setOpenPush(boolean isOpen) {
        PreferenceUtils.putBoolean("open_push", isOpen);
    }

    public static void setListMode(int mode) {
        PreferenceUtils.putInt("list_mode", mode);
    }

    public static int getCurrentGender() {
        // 1 is passed as the fallback when no gender has been saved.
        return PreferenceUtils.getInt("current_gender", 1);
    }

    /**
     * 是否为调试模式
     * 
     * @return boolean
     */
    public static boolean isDebug() {
        return PreferenceUtils.getBoolean("isdebug", false);
    }

    public static void setCurrentGender(int gender) {
        PreferenceUtils.putInt("current_gender", gender);
    }

    public static boolean isStorageLog() {
        return PreferenceUtils.getBoolean("isstoragelog", false);
    }

    public static boolean isStorageDbLog() {
        return PreferenceUtils.getBoolean("isstoragedblog", false);
    }

    /**
     * 是否开启推送
     * 
     * @return boolean
     */
    public static boolean isOpenPush() {
        // true is passed as the fallback, so push counts as on until the user turns it off.
        return PreferenceUtils.getBoolean("open_push", true);
    }

    public static String getOutUrlTaobao() {
        return PreferenceUtils.getString("outurl_taobao",
                "http://h5.m.taobao.com/awp/mtb/olist.htm?sta=4");
    }

    public static String getOutUrlZhe() {
        return PreferenceUtils.getString("outurl_zhe",
                "http://h5.m.zhe800.com/orders/h5_m/get_order_list");
    }

    /**
     * 去掉http://
     * 
     * @param url
     * @return
     */
    private static String stripHttpPrefix(String url) {
        String head = "http://";
        if (url.startsWith(head)) {
            url = url.substring(head.length(), url.length());
        }
        return url;
    }

    /**
     * 判断广告链接中是否包含淘宝、天猫或折800的过滤关键字符串
     * 
     * @param url 广告链接
     * @return 关键字符串
     */
    public static String matchAdsFilter(String url) {
        String taobao = PreferenceUtils.getString("taobao_url");
        String tmall = PreferenceUtils.getString("tmall_url");
        String zhe = PreferenceUtils.getString("zhe800_url");

        String taobaoFilter = PreferenceUtils.getString(PREF_TAOBAOFILTER);
        String tmallFilter = PreferenceUtils.getString(PREF_TMALLFILTER);
        String zheFilter = PreferenceUtils.getString(PREF_ZHEFILTER);

        // The result stays "" when nothing matches. The checks run in the order tmall, taobao,
        // zhe800, and the first hit wins. Each check needs a non-empty host, a link containing it
        // and a non-empty keyword; otherwise the next site is tried.
        String match = "";
        // 域名是否匹配
        if (!TextUtils.isEmpty(tmall) && url.contains(tmall) && !TextUtils.isEmpty(tmallFilter)) {
            // 需要保留关键字符串
            match = tmallFilter;
        } else if (!TextUtils.isEmpty(taobao) && url.contains(taobao) && !TextUtils.isEmpty(taobaoFilter)) {
            match = taobaoFilter;
        } else if (!TextUtils.isEmpty(zhe) && url.contains(zhe) && !TextUtils.isEmpty(zheFilter)) {
            match = zheFilter;
        }
        return match;
    }

    /**
     * Always returns true; no preference is read.
     */
    public static boolean isGenderSelectionEnabled() {
        return true;
    }

    /**
     * The flag set here is cleared again by checkAppUpgraded whenever the version code rises.
     */
    public static void setGenderSelected() {
        PreferenceUtils.putBoolean("isselected_gender", true);
    }

    private static void clearGenderSelected() {
        PreferenceUtils.putBoolean("isselected_gender", false);
    }
}
