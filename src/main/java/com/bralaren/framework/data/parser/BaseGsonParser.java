package com.bralaren.framework.data.parser;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Maps a JSON object onto the entity class named as the type argument of the subclass, e.g.
 * {@code CategoryParser extends BaseNodeParser<CategoryEntity>}.
 */
public class BaseGsonParser<T> extends BaseJsonParser<T> {

    /**
     * One Gson shared by all parsers; a Gson instance is safe to share across threads.
     */
    private static final Gson GSON = new Gson();

    /**
     * null, with getIsOk false, when the text does not map onto the entity.
     */
    @Override
    public T parseData(String json) {
        T data = null;
        try {
            data = GSON.fromJson(json, getEntityType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set on every call, so a reused parser reports only its latest parse.
        mIsOk = data != null;
        return data;
    }

    /**
     * The first concrete type argument met walking up from the runtime class.
     */
    protected Type getEntityType() {
        // For CategoryParser extends BaseNodeParser<CategoryEntity> this finds CategoryEntity. Raw
        // supertypes and type variables are passed over on the way up.
        for (Class<?> c = getClass(); c != BaseGsonParser.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    return arg;
                }
            }
        }
        // Reached when no class up the chain names a concrete type, e.g. a plain new
        // BaseGsonParser<Foo>().
        throw new IllegalStateException(getClass().getName() + " names no entity type");
    }

    /**
     * Walks keys[0..n-2] as nested objects and reads keys[n-1] as an object; mIsOk is set when the
     * last key is present and cleared on malformed JSON.
     */
    protected JSONObject getObject(String json, String[] keys) {
        JSONObject jObj = null;
        try {
            JSONObject jsonObj = new JSONObject(json);
            // An empty keys array throws inside the try and ends with mIsOk false.
            for (int i = 0; i < keys.length - 1; i++) {
                // A missing middle key is skipped, and the walk stays at the current object. A
                // value that is not an object gives null, and the next access throws into the
                // catch.
                if (jsonObj.has(keys[i])) {
                    jsonObj = jsonObj.optJSONObject(keys[i]);
                }
            }
            if (jsonObj.has(keys[keys.length - 1])) {
                jObj = jsonObj.optJSONObject(keys[keys.length - 1]);
                mIsOk = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            mIsOk = false;
        }
        return jObj;
    }
}
