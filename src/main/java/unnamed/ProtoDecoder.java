/*
 * Builds CodedByteReader decoders over byte arrays and offers zigzag decoding.
 */
package unnamed;

public abstract class ProtoDecoder {
  static ProtoDecoder fromBytes(byte[] byteArray, int offset, int length, boolean write) {
    CodedByteReader cr = new CodedByteReader(byteArray, offset, length, false, null);

    try {
      // A limit failure is rethrown as IllegalArgumentException.
      cr.setLimit(length);
    } catch (DecodeException ex) {
      throw new IllegalArgumentException(ex);
    }

    return cr;
  }

  /**
   * Undoes zigzag encoding: 3 gives 1 ^ -1 = -2, and 4 gives 2 ^ 0 = 2.
   */
  public static int zigZagDecode32(int x) {
    return ((x >>> 1) ^ -(x & 1));
  }

  public static long zigZagDecode64(long x) {
    return ((x >>> 1) ^ -(x & 1));
  }
}
