/*
 * Turns a JSON keyframe property into a typed animation object by choosing the value parser for
 * that type and handing it, with a scale factor, to KeyframeParser. Each entry point wraps the
 * returned keyframe list in its own animation class. The two private helpers differ only in
 * whether the scale is fixed at 1 or passed in. Shape data, split-dimension paths, points and, by
 * default, floats are parsed with ScaleUtils.getScale(). Integer, double, gradient and scale
 * values use scale 1.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * Factory for creating animatable values.
 */
public class AnimatableParser {

  static IntegerPropertyAnimation parseInteger(JsonReader reader, ParseContext parseContext) throws IOException {
    return new IntegerPropertyAnimation(parseKeyframes(reader, parseContext, IntegerValueParser.INSTANCE));
  }

  static IntegerAnimationFactory parseDoubleValue(JsonReader reader, ParseContext parseContext) throws IOException {
    return new IntegerAnimationFactory(parseKeyframes(reader, parseContext, DoubleValueParser.INSTANCE));
  }

  /**
   * points goes to the GradientColorParser constructor, so each call builds its own parser instead
   * of sharing an INSTANCE singleton.
   */
  static GradientColorAnimation parseGradient(JsonReader reader, ParseContext parseContext, int points) throws IOException {
    return new GradientColorAnimation(parseKeyframes(reader, parseContext, new GradientColorParser(points)));
  }

  static ShapeKeyframeAnimation parseShapeData(JsonReader reader, ParseContext parseContext) throws IOException {
    return new ShapeKeyframeAnimation(
        parseScaledKeyframes(reader, ScaleUtils.getScale(), parseContext, ShapeDataParser.INSTANCE));
  }

  /**
   * Delegates with isDp set to true, so callers that omit the flag get the display scale from
   * ScaleUtils.getScale().
   */
  public static FloatPropertyAnimation parseFloat(JsonReader reader, ParseContext parseContext) throws IOException {
    return parseFloat(reader, parseContext, true);
  }

  /**
   * With isDp false, ScaledFloatParser receives 1f in place of ScaleUtils.getScale().
   */
  public static FloatPropertyAnimation parseFloat(JsonReader reader, ParseContext parseContext, boolean isDp) throws IOException {
    return new FloatPropertyAnimation(
        parseScaledKeyframes(reader, isDp ? ScaleUtils.getScale() : 1f, parseContext, ScaledFloatParser.INSTANCE));
  }

  /**
   * Scale values go through the unscaled path, with scale 1.
   */
  static ScaleKeyframeAnimation parseScale(JsonReader reader, ParseContext parseContext) throws IOException {
    return new ScaleKeyframeAnimation(parseKeyframes(reader, parseContext, ScaleParser.INSTANCE));
  }

  static PathKeyframeAnimation parseSplitDimensionPath(JsonReader reader, ParseContext parseContext) throws IOException {
    return new PathKeyframeAnimation(
        parseScaledKeyframes(reader, ScaleUtils.getScale(), parseContext, SplitDimensionPathParser.INSTANCE));
  }

  static PointKeyframeAnimation parsePoint(JsonReader reader, ParseContext parseContext) throws IOException {
    return new PointKeyframeAnimation(
        parseScaledKeyframes(reader, ScaleUtils.getScale(), parseContext, PointParser.INSTANCE));
  }

  private static <T> List<Keyframe<T>> parseKeyframes(JsonReader reader, ParseContext parseContext,
                                                      ValueParser<T> valueParser) throws IOException {
    // Scale 1 is passed, so the value parser's scale factor leaves numbers as read.
    return KeyframeParser.parseKeyframes(reader, parseContext, 1, valueParser);
  }

  private static <T> List<Keyframe<T>> parseScaledKeyframes(JsonReader reader, float scale, ParseContext parseContext,
                                                            ValueParser<T> valueParser) throws IOException {
    return KeyframeParser.parseKeyframes(reader, parseContext, scale, valueParser);
  }
}
