/*
 * Holds two fixed attribute resource IDs as compile-time int constants.
 */
package app.resources;

public final class AttrIds {
  public static final int firstId =
      0x7f010027;
  public static final int secondId =
      0x7f010028;
}
