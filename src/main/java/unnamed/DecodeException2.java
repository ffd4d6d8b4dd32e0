/*
 * Checked exception built from either a message or a cause, constructible only within the package.
 */
package unnamed;

public class DecodeException2 extends Exception {
  DecodeException2(String msg) {
    super(msg);
  }

  DecodeException2(Throwable cause) {
    super(cause);
  }
}
