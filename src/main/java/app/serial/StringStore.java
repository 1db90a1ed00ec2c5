/*
 * Contract for storing strings by key, plus a factory that builds a store from an Android Context.
 */
package app.serial;

import android.content.Context;

public interface StringStore {
    void put(String key, String str);

    String get(String key, String str);

    interface StoreFactory {
        StringStore create(Context context);
    }
}
