/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: a star or polygon shape (model.content.PolystarShape). */
package unnamed;

import android.graphics.PointF;

public class PolystarShape {
    public enum Type {
        STAR(1), POLYGON(2);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public static Type forValue(int value) {
            for (Type type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    private final String name;
    private final Type type;
    private final boolean hidden;

    /**
     * Keeps only name, type and hidden and drops the animations passed in, unlike Lottie's shape,
     * which stores and draws from them.
     */
    public PolystarShape(String name, Type type, FloatPropertyAnimation points, KeyframeAnimatable<PointF, PointF> position,
                         FloatPropertyAnimation rotation, FloatPropertyAnimation innerRadius, FloatPropertyAnimation outerRadius,
                         FloatPropertyAnimation innerRoundness, FloatPropertyAnimation outerRoundness, boolean hidden) {
        this.name = name;
        this.type = type;
        this.hidden = hidden;
    }
}
