package com.baidu.hao123tejia.external.login;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.baidu.cloudsdk.social.share.SocialShare;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.hao123tejia.external.share.Conf;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;

/**
 * Static helper over the sign-in SDK (session, user info, the web pages' sign-in cookie) and the
 * share SDKs' set-up; every base screen calls the three init methods before inflating.
 */
public final class LoginController {

    /**
     * Domain of the web pages that share the sign-in (see widget.WebView.autoLogin).
     */
    private static final String WEB_DOMAIN = "portal.example";

    /**
     * Receives the signed-in user's portrait URL, phone number and e-mail.
     */
    public interface GetUserIconCallBack {
        void onFailed();

        void onSuccess(String iconUrl, String telephone, String email);
    }

    public static void initFrontia(Context context) {
        FrontiaSocialShare.newInstance(context).init(Conf.APIKEY);
    }

    /**
     * Gives the share SDK its client id unless one is set already.
     */
    public static void registerShareListeners(Context context) {
        SocialShare share = SocialShare.getInstance(context);
        // An existing client id is left as it is, so repeated calls change nothing.
        if (TextUtils.isEmpty(share.getClientId())) {
            share.setClientId(Conf.APIKEY);
        }
    }

    public static void initSapiAccountManager(Context context) {
        SapiAccountManager.getInstance().init(context);
    }

    private static SapiAccount session() {
        return SapiAccountManager.getInstance().getSession();
    }

    public static boolean isLogin() {
        // Signed in needs both a session and a non-empty token; a session without one counts as
        // signed out.
        return session() != null && !TextUtils.isEmpty(session().bduss);
    }

    public static String getUID() {
        // Signed out gives "" rather than null, so callers can concatenate or compare directly.
        return isLogin() ? session().uid : "";
    }

    public static String getDisplayName() {
        return isLogin() ? session().displayname : "";
    }

    public static String getBDUSS() {
        return isLogin() ? session().bduss : "";
    }

    /**
     * The Cookie header for requests that need the sign-in, e.g. "BDUSS=0f3a...".
     */
    public static String getCookieValue() {
        // Signed out yields "BDUSS=" with no value; the header is never left out.
        return "BDUSS=" + getBDUSS();
    }

    /**
     * Puts the session token into the web view cookies of the portal domain, so pages opened
     * later are signed in. An empty token signs them out.
     */
    public static void webLogin(Context context, String bduss) {
        CookieManager cookies = CookieManager.getInstance();
        cookies.setAcceptCookie(true);
        // The leading dot in domain covers subdomains of the portal domain; an empty token
        // overwrites the cookie with an empty value.
        cookies.setCookie("http://" + WEB_DOMAIN, "BDUSS=" + bduss + "; domain=." + WEB_DOMAIN + "; path=/");
        // flush persists the cookie now instead of at the next periodic sync.
        cookies.flush();
    }

    /**
     * Ends the session; with clearWebLogin the web pages are signed out as well.
     */
    public static void accountLogout(Context context, boolean clearWebLogin) {
        SapiAccountManager.getInstance().logout();
        if (clearWebLogin) {
            webLogin(context, "");
        }
    }

    public static void getUserInfo(GetUserIconCallBack callBack) {
        SapiAccount account = session();
        if (isLogin()) {
            // The callback runs synchronously on the caller's thread; nothing is fetched.
            callBack.onSuccess(account.portrait, account.phone, account.email);
        } else {
            callBack.onFailed();
        }
    }
}
