/*
 * Returns a fixed-size List view backed by the given array.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

class ListUtils {

  static <T> List<T> asList(T[] elements) {
    return Arrays.asList(elements);
  }

}
