/*
 * Exposes LocalShape, an f1_2 built once at class load from ServiceSupplier(24).
 */
package app.ui.theme;

import app.ui.ServiceSupplier;
import app.host.f1_2;

public abstract class ShapeDefaults {
   public static final f1_2 LocalShape;

   static {
      ServiceSupplier supplier = new ServiceSupplier(24);
      LocalShape = new f1_2(supplier);
   }
}
