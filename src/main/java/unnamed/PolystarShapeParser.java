/*
 * Reads one polystar shape object from a streaming JSON reader. Each known key is dispatched by
 * its index in NAMES to a string, int, boolean or animatable parser, and the collected locals
 * build a PolystarShape once the keys run out. No beginObject or endObject is called here, so the
 * caller opens and closes the object around this call.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;

class PolystarShapeParser {
   /**
    * Each key's position here is its case number in parse. Reorder both together.
    */
   private static final JsonReader.ReaderOptions NAMES = JsonReader.ReaderOptions.of("nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd");

   static PolystarShape parse(JsonReader reader, ParseContext parseContext) throws IOException {
      String name = null;
      PolystarShape.Type type = null;
      FloatPropertyAnimation points = null;
      KeyframeAnimatable<PointF, PointF> position = null;
      FloatPropertyAnimation rotation = null;
      FloatPropertyAnimation innerRadius = null;
      FloatPropertyAnimation outerRadius = null;
      FloatPropertyAnimation innerRoundness = null;
      FloatPropertyAnimation outerRoundness = null;
      boolean hidden = false;

      // For {"nm":"Star","or":50} the first pass selects index 0 and stores the name, the second
      // selects index 5 and reads the outer radius scaled; every other local keeps its default.
      while(reader.hasNext()) {
         // Keys may arrive in any order. A repeated key overwrites the earlier value.
         switch (reader.selectName(NAMES)) {
            case 0:
               name = reader.nextString();
               break;
            case 1:
               type = PolystarShape.Type.forValue(reader.nextInt());
               break;
            case 2:
               points = AnimatableParser.parseFloat(reader, parseContext, false);
               break;
            case 3:
               // Position is a point animation, so it goes through PathValueParser instead of a
               // float parser.
               position = PathValueParser.parseSplitPath(reader, parseContext);
               break;
            case 4:
               rotation = AnimatableParser.parseFloat(reader, parseContext, false);
               break;
            case 5:
               // Radii use the scaled float parser. Points, rotation and roundness are read
               // unscaled.
               outerRadius = AnimatableParser.parseFloat(reader, parseContext);
               break;
            case 6:
               outerRoundness = AnimatableParser.parseFloat(reader, parseContext, false);
               break;
            case 7:
               // NAMES lists the outer values before the inner ones, while the constructor call at
               // the end takes inner radius before outer radius. Each local must stay tied to its
               // own key, or the two radii silently swap.
               innerRadius = AnimatableParser.parseFloat(reader, parseContext);
               break;
            case 8:
               innerRoundness = AnimatableParser.parseFloat(reader, parseContext, false);
               break;
            case 9:
               hidden = reader.nextBoolean();
               break;
            default:
               // An unknown key is skipped by both name and value, so the reader stays aligned on
               // the next key.
               reader.skipName();
               reader.skipValue();
         }
      }

      // Absent keys stay null and hidden stays false. The shape is built regardless.
      return new PolystarShape(name, type, points, position, rotation, innerRadius, outerRadius, innerRoundness, outerRoundness, hidden);
   }
}
