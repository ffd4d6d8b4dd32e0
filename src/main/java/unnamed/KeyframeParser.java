/*
 * Reads the keyframes of an animated property from a JSON object whose k entry holds either one
 * value or an array, then links each keyframe to the next. Other entries in the object are
 * skipped.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class KeyframeParser {
    static JsonReader.Options names = JsonReader.Options.of("k");

    static <T> List<Keyframe<T>> parseKeyframes(JsonReader reader, ParseContext composition, float scale, ValueParser<T> valueParser) throws IOException {
        List<Keyframe<T>> keyframes = new ArrayList<>();
        // A string in place of an object is an expression; a warning is recorded and an empty list
        // is returned.
        if (reader.peek() == JsonReader.Token.STRING) {
            composition.addWarning("Lottie doesn't support expressions.");
            return keyframes;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(names)) {
                case 0:
                    if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) {
                        keyframes.add(InterpolatorFactory.parseKeyframe(reader, composition, scale, valueParser, false));
                        break;
                    } else {
                        reader.beginArray();
                        // A number first means the array itself is a value, not a list of keyframe
                        // objects, so a single non-animated keyframe is read.
                        if (reader.peek() == JsonReader.Token.NUMBER) {
                            keyframes.add(InterpolatorFactory.parseKeyframe(reader, composition, scale, valueParser, false));
                        } else {
                            // Otherwise each array element is one animated keyframe.
                            while (reader.hasNext()) {
                                keyframes.add(InterpolatorFactory.parseKeyframe(reader, composition, scale, valueParser, true));
                            }
                        }
                        reader.endArray();
                        break;
                    }
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        linkKeyframes(keyframes);
        return keyframes;
    }

    /**
     * Each keyframe ends where the next one starts; for example, keyframes starting at frames 0
     * and 30 give the first an end frame of 30.
     */
    public static <T> void linkKeyframes(List<? extends Keyframe<T>> keyframes) {
        int size = keyframes.size();
        for (int i = 0; i < size - 1; i++) {
            Keyframe<T> keyframe = keyframes.get(i);
            Keyframe<T> nextKeyframe = keyframes.get(i + 1);
            keyframe.endFrame = nextKeyframe.startFrame;
            // Only a missing end value is filled, taken from the next start value; path keyframes
            // rebuild their path once both ends are known.
            if (!(keyframe.endValue != null || nextKeyframe.startValue == null)) {
                keyframe.endValue = nextKeyframe.startValue;
                if (keyframe instanceof PathKeyframe) {
                    ((PathKeyframe) keyframe).createPath();
                }
            }
        }
        Keyframe<T> lastKeyframe = keyframes.get(size - 1);
        // A trailing keyframe that lacks a start or end value is dropped, unless it is the only
        // one.
        if ((lastKeyframe.startValue == null || lastKeyframe.endValue == null) && keyframes.size() > 1) {
            keyframes.remove(lastKeyframe);
        }
    }
}
