/*
 * Exposes LocalColor, a B_2 built once at class load from ServiceSupplier(25).
 */
package app.ui.theme;

import app.ui.ServiceSupplier;
import app.host.B_2;

public abstract class ColorDefaults {
   public static final B_2 LocalColor;

   static {
      ServiceSupplier supplier = new ServiceSupplier(25);
      LocalColor = new B_2(supplier);
   }
}
