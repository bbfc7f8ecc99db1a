/*
 * Declares a final class with no fields or methods.
 */
package com.baidu.hao123tejia;

public final class AppConstants {
}
