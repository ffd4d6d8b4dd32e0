/* Stands in for protobuf-lite (not served) under the name the code calls: the text encoding of string fields (Internal.UTF_8). */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

final class TextEncoding {
    static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    private TextEncoding() {
    }
}
