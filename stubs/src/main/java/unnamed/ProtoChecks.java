/* Stands in for protobuf-lite (not served) under the name the code calls: argument checks and hashes (Internal). */
package unnamed;

final class ProtoChecks {
    private ProtoChecks() {
    }

    static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    static int hashBytes(byte[] bytes) {
        int hash = bytes.length;
        for (byte b : bytes) {
            hash = hash * 31 + b;
        }
        return hash == 0 ? 1 : hash;
    }
}
