/*
 * Reads one value of type V from the reader, given a float scale.
 */
package unnamed;

import java.io.IOException;

interface ValueParser<V> {
  V parseValue(JsonReader reader, float scale) throws IOException;
}
