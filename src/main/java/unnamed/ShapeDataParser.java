/*
 * Reads one shape path from JSON into ShapeData: a starting vertex, a closed flag and a list of
 * cubic curve segments. The object may be wrapped in an array. Key c gives the closed flag; v, i
 * and o give the vertices, in tangents and out tangents, and PathPointsParser scales each point
 * list. Tangents are read relative to their vertex and are turned into absolute control points
 * here.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeDataParser implements ValueParser<ShapeData> {
  public static final ShapeDataParser INSTANCE = new ShapeDataParser();

  private static final JsonReader.Options NAMES = JsonReader.Options.of("c", "v", "i", "o");

  private ShapeDataParser() { }

  @Override
  public ShapeData parseValue(JsonReader reader, float scale) throws IOException {
    // The optional outer array is opened here and closed after the object, so the reader ends past
    // the whole value either way.
    if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
      reader.beginArray();
    }

    reader.beginObject();

    boolean closed = false;
    List<PointF> pointsArray = null;
    List<PointF> inTangents = null;
    List<PointF> outTangents = null;
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          closed = reader.nextBoolean();
          break;
        case 1:
          pointsArray = PathPointsParser.parsePoints(reader, scale);
          break;
        case 2:
          inTangents = PathPointsParser.parsePoints(reader, scale);
          break;
        case 3:
          outTangents = PathPointsParser.parsePoints(reader, scale);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    if (reader.peek() == JsonReader.Token.END_ARRAY) {
      reader.endArray();
    }

    // All three point lists are required; a missing one throws instead of producing a partial
    // shape.
    if (pointsArray == null || inTangents == null || outTangents == null) {
      throw new IllegalArgumentException("Shape data was missing information.");
    }

    // An empty vertex list yields a shape at the origin with no curves, and the closed flag is
    // dropped.
    if (pointsArray.isEmpty()) {
      return new ShapeData(new PointF(), false, Collections.<CubicCurveData>emptyList());
    }

    int length = pointsArray.size();
    PointF vertex = pointsArray.get(0);
    List<CubicCurveData> curves = new ArrayList<>(length);
    // Segment i runs from vertex i-1 to vertex i, with control points equal to each vertex plus
    // its tangent. For example, previous (0,0) with out tangent (10,0) and point (100,0) with in
    // tangent (-10,5) give (10,0) and (90,5). Tangent lists shorter than the vertex list make get
    // throw IndexOutOfBoundsException.
    for (int i = 1; i < length; i++) {
      PointF point = pointsArray.get(i);
      PointF previousPoint = pointsArray.get(i - 1);
      PointF cp1 = outTangents.get(i - 1);
      PointF cp2 = inTangents.get(i);
      PointF shapeCp1 = MathUtils.addPoints(previousPoint, cp1);
      PointF shapeCp2 = MathUtils.addPoints(point, cp2);
      curves.add(new CubicCurveData(shapeCp1, shapeCp2, point));
    }

    // A closed shape gets one more segment, from the last vertex back to the first, so n vertices
    // yield n segments instead of n-1.
    if (closed) {
      PointF point = pointsArray.get(0);
      PointF previousPoint = pointsArray.get(length - 1);
      PointF cp1 = outTangents.get(length - 1);
      PointF cp2 = inTangents.get(0);
      PointF shapeCp1 = MathUtils.addPoints(previousPoint, cp1);
      PointF shapeCp2 = MathUtils.addPoints(point, cp2);
      curves.add(new CubicCurveData(shapeCp1, shapeCp2, point));
    }

    return new ShapeData(vertex, closed, curves);
  }
}
