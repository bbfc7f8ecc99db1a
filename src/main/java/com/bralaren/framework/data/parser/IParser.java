package com.bralaren.framework.data.parser;

/**
 * Turns a response body into a data object.
 */
public interface IParser<T> {

    /**
     * Check getIsOk after the call to know whether the result holds data.
     */
    T parseData(String json);

    /**
     * Whether the last parse found what it looked for.
     */
    boolean getIsOk();
}
