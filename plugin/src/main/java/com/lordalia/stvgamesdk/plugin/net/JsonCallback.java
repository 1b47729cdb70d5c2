/*
 * Is subclassed, usually anonymously, at each Api call. parse is package-private, so only code in
 * this package such as Api calls it.
 */
package com.lordalia.stvgamesdk.plugin.net;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The answer of an Api call, on the main thread. T is read from the subclass: a String is handed on
 * as it comes, anything else is read from JSON with gson.
 */
public abstract class JsonCallback<T> {

    public abstract void onError(Exception e);

    public abstract void onResponse(T response);

    @SuppressWarnings("unchecked")
    T parse(String body) {
        // Needs a direct subclass that names T, as the anonymous classes at each call do. For new
        // JsonCallback<List<Exchange>>() {}, the type argument keeps List<Exchange> for gson.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return type == String.class ? (T) body : (T) new Gson().fromJson(body, type);
    }
}
