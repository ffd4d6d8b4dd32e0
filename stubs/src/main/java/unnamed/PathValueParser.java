/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the parser of positions (parser.AnimatablePathValueParser). */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;
import java.util.List;

final class PathValueParser {
    private PathValueParser() {
    }

    static AnimatablePointValue<PointF, PointF> parsePosition(JsonReader reader, ParseContext composition) throws IOException {
        List<Keyframe<PointF>> keyframes = KeyframeParser.parseKeyframes(reader, composition, ScaleUtils.getScale(), PointParser.INSTANCE);
        return new AnimatablePointValue<PointF, PointF>(keyframes) {
            @Override
            public Animation<PointF, PointF> createAnimation() {
                // The animation made here ignores the parsed keyframes, unlike Lottie, whose
                // animation moves through them.
                return new AnimatedValue<>(null);
            }
        };
    }

    static KeyframeAnimatable<PointF, PointF> parseSplitPath(JsonReader reader, ParseContext composition) throws IOException {
        return parsePosition(reader, composition);
    }
}
