/*
 * Holds two fixed resource IDs as static final ints, which the compiler inlines wherever they are
 * used.
 */
package app.resources;

public final class ResourceIds {
  public static final int firstResId =
      0x7f0d018b;
  public static final int secondResId =
      0x7f0d018c;
}
