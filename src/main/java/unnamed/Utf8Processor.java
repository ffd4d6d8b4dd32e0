package unnamed;

abstract class Utf8Processor {

  /**
   * Returns whether the given byte array slice is a well-formed UTF-8 byte sequence.
   */
  final boolean isValid(byte[] bytes, int index, int size) {
    // Starting in state 0 checks the slice on its own, with nothing carried over from earlier
    // bytes.
    return processBytes(0, bytes, index, index + size) == 0;
  }

  /** Returns 0 when the byte sequence is well-formed. */
  abstract int processBytes(int state, byte[] buffer, int index, int limit);

  abstract int processChars(CharSequence src, byte[] dst, int dstIndex, int dstLimit);

  /** Decodes the bytes into a String. */
  abstract String decodeBytes(byte[] buffer, int index, int size) throws DecodeException;

}
