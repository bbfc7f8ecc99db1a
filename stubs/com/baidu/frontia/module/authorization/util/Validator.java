/*
 * Stand-in for the outside social SDK's argument check (com.baidu.frontia.module.authorization.util.Validator).
 */
package com.baidu.frontia.module.authorization.util;

public class Validator {
    public static void notNull(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
    }
}
