/*
 * Turns a JSON value into a java.util.Date for Gson. A numeric primitive is read as epoch
 * milliseconds. Any other value goes through a UTC "MM/dd/yyyy hh:mm a" parse. A ParseException is
 * logged and yields null.
 */
package com.normevo.commodorec.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date Deserializer
 * <p/>
 * Class to deserialize the String generated Date to Date Object
 */
public class DateDeserializer implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Date date=null;
        // The value read as a long and written back as decimal text; only the pattern parse in the
        // else branch uses it.
        final String data = Long.toString(json.getAsLong());
        final java.text.DateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        // UTC keeps a parsed wall-clock string mapped to the same instant whatever the device
        // zone.
        df.setTimeZone( TimeZone.getTimeZone("UTC"));


        try {
                if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
                    // Example: 86400000 gives an instant exactly one day after the epoch.
                    date = new Date(json.getAsLong());
                } else {
                    date=df.parse(data);
                }



        } catch (ParseException e) {
            // Only ParseException is caught, so the method then returns null.
            Utilities.log(e);
        }
        return date;
    }

}
