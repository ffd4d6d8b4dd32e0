package unnamed;

/**
 * UTF-8 validation, decoding and encoding over plain byte arrays.
 */
final class Utf8Coder extends Utf8Processor {

  Utf8Coder() {}

  @Override
  final int processBytes(int state, final byte[] bytes, int index, final int limit) {
    // Skip over the leading run of ASCII bytes.
    while (index < limit && bytes[index] >= 0) {
      index++;
    }
    if (index >= limit) {
      return 0;
    }

    while (index < limit) {
      int forwardIndex = index + 1;
      byte byte1 = bytes[index];
      if (byte1 < 0) { // Multi-byte characters.
        if (byte1 < (byte) 0xE0) { // Two-byte characters

          // The sequence is cut off at the limit.
          if (forwardIndex >= limit) {
            // Here byte1 lies in -128..-33, so it never collides with -1 (malformed) or 0
            // (complete).
            return byte1;
          }

          // Reject overlong encodings and bytes that are not continuation bytes.
          if (byte1 < (byte) 0xC2 || bytes[forwardIndex++] > (byte) 0xBF) {
            return -1;
          }

        } else if (byte1 < (byte) 0xF0) { // Three-byte characters

          // The sequence is cut off at the limit.
          if (forwardIndex >= limit - 1) {
            return Utf8States.incompleteStateFor(bytes, forwardIndex, limit);
          }

          byte byte2 = bytes[forwardIndex++];

          // Reject non-continuation bytes, overlong encodings and surrogates.
          if (byte2 > (byte) 0xBF
              || (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0)
              || (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0)) {
            return -1;
          }

          if (bytes[forwardIndex++] > (byte) 0xBF) {
            return -1;
          }

        } else { // Four-byte characters

          // The sequence is cut off at the limit.
          if (forwardIndex >= limit - 2) {
            return Utf8States.incompleteStateFor(bytes, forwardIndex, limit);
          }

          byte byte2 = bytes[forwardIndex++];

          // Reject non-continuation bytes, overlong encodings and code points above U+10FFFF.
          if (byte2 > (byte) 0xBF
              || (((byte1 << 28) + (byte2 + 0x70)) >> 30) != 0) {
            return -1;
          }

          if (bytes[forwardIndex++] > (byte) 0xBF) {
            return -1;
          }
          if (bytes[forwardIndex++] > (byte) 0xBF) {
            return -1;
          }
        }
      }
      index = forwardIndex;
    }
    return 0;
  }

  @Override
  final String decodeBytes(byte[] bytes, int index, int size)
      throws DecodeException {
    // The OR is negative if any operand is, so one test rejects a negative index, a negative size
    // or a range past the end.
    if ((index | size | bytes.length - index - size) < 0) {
      throw new ArrayIndexOutOfBoundsException(
          String.format("buffer length=%d, index=%d, size=%d", bytes.length, index, size));
    }

    int offset = index;
    final int limit = offset + size;

    // The longest possible resulting String is the same as the number of bytes being decoded.
    char[] resultArr = new char[size];
    int resultPos = 0;

    // Optimize for 100% ASCII.
    // This simple loop stops when we encounter a byte >= 0x80 (i.e. non-ASCII).
    while (offset < limit) {
      byte b = bytes[offset]; // Byte being decoded
      if (!Utf8Decoding.isOneByte(b)) {
        break;
      }
      offset++;
      Utf8Decoding.handleOneByte(b, resultArr, resultPos++); // Write b to the output
    }

    while (offset < limit) {
      byte byte1 = bytes[offset++];
      if (Utf8Decoding.isOneByte(byte1)) {
        Utf8Decoding.handleOneByte(byte1, resultArr, resultPos++);

        // Inner loop basically the same as above.
        while (offset < limit) {
          byte 
            byte2 = bytes[offset];
          if (!Utf8Decoding.isOneByte(byte2)) break;
          offset++;
          Utf8Decoding.handleOneByte(byte2, resultArr, resultPos++);
        }

      } else if (Utf8Decoding.isTwoBytes(byte1)) {
        // A sequence cut off at limit throws instead of producing a replacement char.
        if (offset >= limit) {
          throw DecodeException.invalidUtf8();
        }
        Utf8Decoding.handleTwoBytes(byte1, bytes[offset++], resultArr, resultPos++);
      } else if (Utf8Decoding.isThreeBytes(byte1)) {
        if (offset >= limit - 1) {
          throw DecodeException.invalidUtf8();
        }
        Utf8Decoding.handleThreeBytes(byte1, bytes[offset++], bytes[offset++], resultArr, resultPos++);
      } else {
        if (offset >= limit - 2) {
          throw DecodeException.invalidUtf8();
        }
        Utf8Decoding.handleFourBytes(
            byte1, bytes[offset++], bytes[offset++], bytes[offset++], resultArr, resultPos++);
        // 4-byte case requires two chars.
        resultPos++;
      }
    }

    // resultPos is the precise count of chars produced from UTF-8 encoded datum.
    return new String(resultArr, 0, resultPos);
  }

  @Override
  final int processChars(CharSequence in, byte[] out, int outIndex, int outLimit) {
    final int inputLength = in.length(),
        totalSize = outIndex + outLimit;
    // cache is the read position in the input.
    int cache = 0;

    // Optimize for interior runs of ASCII characters.
    while (cache < inputLength && outIndex + cache < totalSize) {
      char c = in.charAt(cache);
      if (c >= (1 << 7)) {
        break;
      }
      out[outIndex + cache++] = (byte) c;
    }
    // Every character was ASCII and has been written.
    if (cache == inputLength) {
      return outIndex + inputLength;
    }
    outIndex += cache;
    for (; cache < inputLength; cache++) {
      char c = in.charAt(cache);
      if (c < (1 << 7) && outIndex < totalSize) {
        out[outIndex++] = (byte) c;
      } else if (c < (1 << 11) && outIndex <= totalSize - 2) {
        // For U+00E9 this writes C3 A9: 0x3C0 | 3 keeps 0xC3 after the cast, and 0x80 | 0x29 gives
        // 0xA9.
        out[outIndex++] = (byte) ((0xF << 6) | (c >>> 6));
        out[outIndex++] = (byte) (0x80 | (0x3F & c));
      } else if ((c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c)
          && outIndex <= totalSize - 3) {
        out[outIndex++] = (byte) ((0xF << 5) | (c >>> 12));
        out[outIndex++] = (byte) (0x80 | (0x3F & (c >>> 6)));
        out[outIndex++] = (byte) (0x80 | (0x3F & c));
      } else if (outIndex <= totalSize - 4) {
        // A four-byte sequence needs a valid surrogate pair.
        final char low;
        // A surrogate that does not form a pair with the next char is rejected.
        if (cache + 1 == in.length()
            || !Character.isSurrogatePair(c, (low = in.charAt(++cache)))) {
          throw new UnpairedSurrogateException(cache - 1, inputLength);
        }
        final int codePoint = Character.toCodePoint(c, low);
        // For U+1F600 this writes F0 9F 98 80.
        out[outIndex++] = (byte) ((0xF << 4) | (codePoint >>> 18));
        out[outIndex++] = (byte) (0x80 | (0x3F & (codePoint >>> 12)));
        out[outIndex++] = (byte) (0x80 | (0x3F & (codePoint >>> 6)));
        out[outIndex++] = (byte) (0x80 | (0x3F & codePoint));
      } else if (Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE
          && (cache + 1 == in.length()
              || !Character.isSurrogatePair(c, in.charAt(cache + 1)))) {
        throw new UnpairedSurrogateException(cache, inputLength);
      } else {
        throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + outIndex);
      }
    }
    return outIndex;
  }

}
