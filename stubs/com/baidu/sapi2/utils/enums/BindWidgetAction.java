/*
 * Stand-in for the outside sign-in SDK's binding actions (com.baidu.sapi2.utils.enums.BindWidgetAction).
 */
package com.baidu.sapi2.utils.enums;

public enum BindWidgetAction {
    BIND_MOBILE("绑定手机"), REBIND_MOBILE("换绑手机"), BIND_EMAIL("绑定邮箱"), REBIND_EMAIL("换绑邮箱");

    private final String name;

    BindWidgetAction(String name) {
        this.name = name;
    }

    /** Page title of the action. */
    public String getName() {
        return name;
    }
}
