/*
 * Field storage kinds, each marked as repeated or not; VECTOR and PACKED_VECTOR are the repeated
 * ones.
 */
package unnamed;

enum FieldKind {
   SCALAR(false),
   VECTOR(true),
   PACKED_VECTOR(true),
   MAP(false);

   FieldKind(boolean repeated) {
   }
}
