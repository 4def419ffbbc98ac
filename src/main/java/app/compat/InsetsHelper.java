/*
 * Returns only the horizontal total: left 24 and right 16 give 40, and top and bottom are not
 * counted.
 */
package app.compat;

import android.graphics.Insets;

// Measures what the system bars take from the screen's sides.
public final class InsetsHelper
{
  public static int measure(Insets insets)
  {
    return insets.left + insets.right;
  }
}
