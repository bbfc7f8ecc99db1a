/*
 * Wraps a framework callback to shape each HTTP request and to react to failures before the
 * wrapped callback sees them. onBeginConnection runs before the request is sent: it adds the
 * logged-in user's cookie when asked to, then sets a fixed User-Agent. onError shows a toast when
 * the network is unavailable and then passes the error on.
 */
package com.baidu.hao123tejia.app.model;

import android.widget.Toast;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.UserEntity;
import com.baidu.hao123tejia.external.kpi.io.HttpManager;
import com.bralaren.framework.data.model.BaseModel;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.net.http.Entity;
import com.bralaren.framework.widget.MToast;

import java.net.HttpURLConnection;

/**
 * 登录校验处理
 *
 * @param <T> 返回的实体类型
 */
public class AuthCallbackProxy<T> extends BaseModel.CallbackProxy<T> {
    /**
     * Fixed at construction; the one-argument constructor passes false, so requests made through
     * it never carry a cookie.
     */
    private boolean useCookie;

    public AuthCallbackProxy(Callback<T> creator) {
        this(creator, false);
    }

    public AuthCallbackProxy(Callback<T> creator, boolean useCookie) {
        super(creator);
        this.useCookie = useCookie;
    }

    @Override
    public void onBeginConnection(HttpURLConnection conn) {
        super.onBeginConnection(conn);
        if (useCookie && UserEntity.get().isLogin())
            conn.addRequestProperty("Cookie", UserEntity.get().getCookie());
        // setRequestProperty replaces any earlier User-Agent value, unlike the addRequestProperty
        // call used for the cookie.
        conn.setRequestProperty("User-Agent", HttpManager.HTTP_CONTENT_USER_AGENT);
    }

    /**
     * NETINVALID means the network is unavailable; the toast is shown before the wrapped callback
     * gets the error.
     */
    @Override
    public void onError(Entity<T> entity) {
        // -2: 网络不可用
        if (entity.getEntityStatus() == Entity.NETINVALID) {
            MToast.showToastMessage(R.string.network_invalid,Toast.LENGTH_SHORT);
        }
        super.onError(entity);
    }

}
