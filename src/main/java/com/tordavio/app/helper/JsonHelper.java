/*
 * Stores an object as Gson JSON through Session under its class's simple name, and restore reads
 * it back by class. Because save and restore meet only through that key, two classes with the same
 * simple name share one slot.
 */
package com.tordavio.app.helper;

import com.tordavio.app.BaseApp;
import com.google.gson.Gson;

import helper.Session;

public class JsonHelper {
    private static String serializeToJson(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    private static Object deserializeFromJson(String jsonString, Class deserializeToClass) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, deserializeToClass);
    }

    public static void save(Object object) {
        // A null object writes nothing and leaves any earlier value for that key in place.
        if (object == null) return;
        String jsonString = serializeToJson(object);
        Session.setStringValue(BaseApp.getInstance(), object.getClass().getSimpleName(), jsonString);
    }

    public static Object restore(Class klazz) {
        return deserializeFromJson(Session.getStringValue(BaseApp.getInstance(), klazz.getSimpleName()), klazz);
    }
}
