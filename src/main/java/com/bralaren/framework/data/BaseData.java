package com.bralaren.framework.data;

import java.io.Serializable;

/**
 * Base of every data entity; serializable so entities can travel in Intents and caches.
 */
public class BaseData implements Serializable {
    /**
     * Fixed so that entities serialized into Intents stay readable across builds.
     */
    private static final long serialVersionUID = 1L;

    public BaseData() {
    }
}
