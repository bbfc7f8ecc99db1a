package com.bralaren.framework;

/**
 * Build switches the application hands to the framework.
 */
public interface BaseConfigure {

    /** Debug build: crash toast, test hosts and logging. */
    boolean getIsDebug();

    /** Whether logs are also stored in the database. */
    boolean getIsStorageDBLog();

    /** Whether logs are also stored in a file. */
    boolean getIsStorageLog();
}
