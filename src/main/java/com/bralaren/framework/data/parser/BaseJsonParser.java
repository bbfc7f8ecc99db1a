package com.bralaren.framework.data.parser;

import org.json.JSONObject;

/**
 * Base of the JSON parsers, with readers that give a default for a missing key.
 */
public abstract class BaseJsonParser<T> implements IParser<T> {

    /** Set by the subclasses when the key they look for is found. */
    protected boolean mIsOk = false;

    @Override
    public boolean getIsOk() {
        return mIsOk;
    }

    @Override
    public abstract T parseData(String json);

    /**
     * "" when the key is missing or null.
     */
    protected String getString(JSONObject o, String key) {
        Object value = o.opt(key);
        // JSONObject.NULL is a real object, not Java null, so without this check a JSON null would
        // come back as the text "null".
        return value == null || value == JSONObject.NULL ? "" : value.toString();
    }

    /**
     * 0 when the key is missing or its value cannot be read as a number.
     */
    protected int getInt(JSONObject o, String key) {
        return o.optInt(key);
    }

    /**
     * 0 when the key is missing or its value cannot be read as a number.
     */
    protected long getLong(JSONObject o, String key) {
        return o.optLong(key);
    }

    /**
     * false when the key is missing or its value is not a boolean.
     */
    protected boolean getBoolean(JSONObject o, String key) {
        return o.optBoolean(key);
    }

    /**
     * 0 when the key is missing or not a number, matching getInt and getLong.
     */
    protected float getFloat(JSONObject o, String key) {
        return (float) o.optDouble(key, 0);
    }
}
