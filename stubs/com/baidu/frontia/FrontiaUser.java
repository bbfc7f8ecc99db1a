/*
 * Stand-in for the outside social SDK's user types (com.baidu.frontia.FrontiaUser); the in-tree
 * listener interfaces use them only as types.
 */
package com.baidu.frontia;

public class FrontiaUser {
    public static class FrontiaUserDetail extends FrontiaUser {
    }
}
