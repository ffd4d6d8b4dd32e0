/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the JSON reader of the animation parser (parser.moshi.JsonReader), handing on to the served one. */
package unnamed;

import java.io.IOException;

/**
 * Has no nextName or close, which Lottie's reader offers; a name can only be matched with
 * selectName or skipped.
 */
public abstract class JsonReader {
    public enum Token {
        BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
    }

    public static class Options {
        final com.airbnb.lottie.parser.moshi.JsonReader.Options options;

        Options(String... names) {
            options = com.airbnb.lottie.parser.moshi.JsonReader.Options.of(names);
        }

        public static Options of(String... names) {
            return new Options(names);
        }
    }

    /** The same options under the name some parsers use. */
    public static final class ReaderOptions extends Options {
        private ReaderOptions(String... names) {
            super(names);
        }

        public static ReaderOptions of(String... names) {
            return new ReaderOptions(names);
        }
    }

    /** Reads through the served Lottie's JSON reader. */
    public static JsonReader of(com.airbnb.lottie.parser.moshi.JsonReader reader) {
        return new JsonReader() {
            @Override
            public void beginArray() throws IOException {
                reader.beginArray();
            }

            @Override
            public void endArray() throws IOException {
                reader.endArray();
            }

            @Override
            public void beginObject() throws IOException {
                reader.beginObject();
            }

            @Override
            public void endObject() throws IOException {
                reader.endObject();
            }

            @Override
            public boolean hasNext() throws IOException {
                return reader.hasNext();
            }

            @Override
            public Token peek() throws IOException {
                return Token.valueOf(reader.peek().name());
            }

            @Override
            public int selectName(Options options) throws IOException {
                return reader.selectName(options.options);
            }

            @Override
            public void skipName() throws IOException {
                reader.skipName();
            }

            @Override
            public String nextString() throws IOException {
                return reader.nextString();
            }

            @Override
            public boolean nextBoolean() throws IOException {
                return reader.nextBoolean();
            }

            @Override
            public double nextDouble() throws IOException {
                return reader.nextDouble();
            }

            @Override
            public int nextInt() throws IOException {
                return reader.nextInt();
            }

            @Override
            public void skipValue() throws IOException {
                reader.skipValue();
            }
        };
    }

    public abstract void beginArray() throws IOException;

    public abstract void endArray() throws IOException;

    public abstract void beginObject() throws IOException;

    public abstract void endObject() throws IOException;

    public abstract boolean hasNext() throws IOException;

    public abstract Token peek() throws IOException;

    public abstract int selectName(Options options) throws IOException;

    public abstract void skipName() throws IOException;

    public abstract String nextString() throws IOException;

    public abstract boolean nextBoolean() throws IOException;

    public abstract double nextDouble() throws IOException;

    public abstract int nextInt() throws IOException;

    public abstract void skipValue() throws IOException;
}
