/*
 * Callback contracts for authorization: AuthorizationListener reports a signed-in FrontiaUser, a
 * failure code with message, or cancellation; UserInfoListener reports fetched user details or a
 * failure.
 */
package com.baidu.frontia.api;

import com.baidu.frontia.FrontiaUser;

public interface FrontiaAuthorizationListener {
    interface AuthorizationListener {
        void onSuccess(final FrontiaUser user);

        void onFailure(int errCode, final String errMessage);

        void onCancel();
    }

    interface UserInfoListener {
        void onSuccess(FrontiaUser.FrontiaUserDetail user);

        void onFailure(int errCode, final String errMessage);
    }
}
