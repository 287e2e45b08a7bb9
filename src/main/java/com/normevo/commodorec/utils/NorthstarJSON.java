package com.normevo.commodorec.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normevo.commodorec.dao.member.model.MemberPrivileges;

import java.util.ArrayList;
import java.util.List;
import com.normevo.commodorec.dao.autocomplete.AutocompleteResponse;
import com.normevo.commodorec.dao.dining.model.DiningLocation;
import java.util.HashMap;
import com.normevo.commodorec.model.GenericList;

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

    /**
     * A GenericList payload with its items read as the given class; null stays null.
     */
    @SuppressWarnings("unchecked")
    public static <T> GenericList<T> getGenericList(Object payload, Class<T> itemType) {
        return payload == null ? null : (GenericList<T>) gson.fromJson(gson.toJson(payload), TypeToken.getParameterized(GenericList.class, itemType).getType());
    }

    public static MemberPrivileges getMemberPrivileges(Object payload) {
        return (MemberPrivileges) getJsonEncodedObjectGson(payload, MemberPrivileges.class);
    }

    /**
     * A request object as a map of its fields (their names as keys), the way the server wants a
     * form-like body; null stays null.
     */
    @SuppressWarnings("unchecked")
    public static HashMap<String, Object> getJSON(Object request) {
        if (request == null) {
            return null;
        }
        return gson.fromJson(gson.toJson(request), TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType());
    }

    /**
     * The dining locations of a reply; null stays null.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<DiningLocation> getDiningLocation(Object payload) {
        return (ArrayList<DiningLocation>) getJsonEncodedObjectGson(payload, DiningLocation.class);
    }

    /**
     * The autocomplete matches of a reply, as a list of AutocompleteResponse; null stays null.
     */
    public static Object getJsonEncodedObject(Object payload) {
        return getJsonEncodedObjectGson(payload, AutocompleteResponse.class);
    }

    /**
     * A true/false payload: a Boolean as it is, "true"/"false" read as text, a number true when not
     * 0; anything else (or nothing) is false. (TeeTimeOperationsNorthstarJson: the lock and unlock
     * answers.)
     */
    public static boolean getBool(Object payload) {
        if (payload instanceof Boolean) {
            return (Boolean) payload;
        }
        if (payload instanceof Number) {
            return ((Number) payload).doubleValue() != 0;
        }
        return payload != null && Boolean.parseBoolean(payload.toString().trim());
    }
}
