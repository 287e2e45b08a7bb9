/*
 * Provides a static handle method with an empty body, so any exception passed to it is dropped.
 */
package app.errors;

public class ExceptionHandler {
    public static void handle(Exception ex) {
        // Пустая реализация
    }
}
