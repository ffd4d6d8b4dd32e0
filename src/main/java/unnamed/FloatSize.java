/*
 * Holds a mutable float width and height pair that defaults to 1x1; toString prints it as, for
 * example, "2.0x3.0".
 */
package unnamed;

public class FloatSize {
   private float width;
   private float height;

   public FloatSize(float width, float height) {
      this.width = width;
      this.height = height;
   }

   public float getWidth() {
      return this.width;
   }

   public float getHeight() {
      return this.height;
   }

   @Override
   public String toString() {
      return this.getWidth() + "x" + this.getHeight();
   }

   /**
    * Uses exact float equality, so a NaN side never matches, and neither does a value that differs
    * only by rounding.
    */
   public boolean matches(float w, float h) {
      return this.width == w && this.height == h;
   }

   public void setSize(float width, float height) {
      this.width = width;
      this.height = height;
   }

   public FloatSize() {
      this(1.0F, 1.0F);
   }
}
