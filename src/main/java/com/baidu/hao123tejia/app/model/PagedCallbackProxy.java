/*
 * Wraps callbacks for PagedListModel requests. It adds the login cookie when the model requires
 * login and the user is logged in, and sets the app user agent on every connection. It shows a
 * toast for network-invalid errors. It also saves the raw first-page response to the model's cache
 * path, so that PagedListModel.getCacheData can replay it later.
 */
package com.baidu.hao123tejia.app.model;

import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.UserEntity;
import com.baidu.hao123tejia.external.kpi.io.HttpManager;
import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.model.BaseListModel;
import com.bralaren.framework.data.model.PageType;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.net.http.Entity;
import com.bralaren.framework.utils.FileUtils;
import com.bralaren.framework.widget.MToast;

import java.net.HttpURLConnection;

public class PagedCallbackProxy<T> extends BaseListModel.CallbackProxy<T> {

    /**
     * Fixed at construction from PagedListModel.requiresLogin.
     */
    private boolean requiresLogin;

    public PagedCallbackProxy(PagedListModel<T> model, Callback<BaseArrayData<T>> callback, boolean requiresLogin) {
        super(model, callback);
        this.requiresLogin = requiresLogin;
    }

    @Override
    public void onBeginConnection(final HttpURLConnection urlConnect) {
        super.onBeginConnection(urlConnect);

        if (requiresLogin && UserEntity.get().isLogin()) {
            // addRequestProperty adds a Cookie header alongside any set before, rather than
            // replacing it.
            urlConnect.addRequestProperty("Cookie", UserEntity.get().getCookie());
        }

        // setRequestProperty replaces any User-Agent value set earlier, including one from the
        // parent.
        urlConnect.setRequestProperty("User-Agent", HttpManager.HTTP_CONTENT_USER_AGENT);
    }

    @Override
    public void onError(final Entity<BaseArrayData<T>> entity) {
        // NETINVALID shows a network-invalid toast before normal error handling.
        if (entity.getEntityStatus() == Entity.NETINVALID) {
            MToast.showToastMessage(R.string.network_invalid, Toast.LENGTH_SHORT);
        }
        super.onError(entity);
    }

    @Override
    public BaseArrayData<T> onProcessData(final Entity<BaseArrayData<T>> entity, final String orgStr) {

        // Only the first page is cached, so the stored copy always holds the top of the list.
        if (getPageType() == PageType.FirstPage) {
            // The cast relies on mModel being a PagedListModel, which the constructor's parameter
            // type ensures.
            String path = ((PagedListModel) mModel).getCachePath();
            if (!TextUtils.isEmpty(path)) {
                FileUtils.saveString2CachePath(orgStr, path);
            }
        }

        // Saving happens before parsing, so the raw string is stored even if the parent's parsing
        // fails afterwards.
        return super.onProcessData(entity, orgStr);
    }
}
