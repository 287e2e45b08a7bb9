/*
 * Sink for exceptions caught by EncDec; log has an empty body, so those exceptions are dropped.
 */
package com.normevo.encdec;

public class Utils {

    public static void log(Exception ex) {
    }

}
