package com.bralaren.framework.res;

/**
 * Wrapper class for resource names
 */
public final class R {
}
