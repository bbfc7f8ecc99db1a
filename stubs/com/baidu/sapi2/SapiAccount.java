/*
 * Stand-in for the outside sign-in SDK's account record (com.baidu.sapi2.SapiAccount): the
 * signed-in session as plain fields.
 */
package com.baidu.sapi2;

import java.util.ArrayList;

public class SapiAccount {
    public String uid;
    public String username;
    public String displayname;
    /** Session token; ptoken and stoken are derived from it. */
    public String bduss;
    public String ptoken;
    public String stoken;
    /** Profile kept with the session: portrait (file URL of the uploaded JPEG), bound phone and e-mail; "" when unset. */
    public String portrait = "";
    public String phone = "";
    public String email = "";
    /** Operation records, oldest first, e.g. "2024-01-01 10:00:00 登录". */
    public ArrayList<String> records = new ArrayList<String>();
}
