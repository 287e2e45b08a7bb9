package com.normevo.commodorec.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normevo.commodorec.dao.member.model.MemberPrivileges;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the payload of a reply, as Jackson read it (maps, lists and plain values), into the app's
 * model classes through Gson.
 */
public class NorthstarJSON {
    private static final Gson gson = new Gson();

    /**
     * A list payload becomes an ArrayList of the class, any other payload one object of it; null
     * stays null.
     */
    public static Object getJsonEncodedObjectGson(Object payload, Class<?> type) {
        if (payload == null) {
            return null;
        }
        String json = gson.toJson(payload);
        if (payload instanceof List) {
            return gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
        }
        return gson.fromJson(json, type);
    }

    public static MemberPrivileges getMemberPrivileges(Object payload) {
        return (MemberPrivileges) getJsonEncodedObjectGson(payload, MemberPrivileges.class);
    }
}
