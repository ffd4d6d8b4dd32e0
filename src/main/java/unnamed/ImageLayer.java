/*
 * Draws a layer made of one bitmap, looked up by the layer model's ref id, scaled by the dp
 * factor. It can apply a color filter set through a COLOR_FILTER value callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class ImageLayer extends BaseLayer {
  /*
   * This is the paint that we'll draw the bitmap with.
   */
  private final Paint paint = new LayerPaint(3);
  /**
   * src and dst are reused on every draw instead of being allocated each frame.
   */
  private final Rect src = new Rect();
  private final Rect dst = new Rect();

  /**
   * Null until a COLOR_FILTER callback is added, and reset to null when that callback is null.
   */
  private Animation<ColorFilter, ColorFilter> colorFilterAnimation;

  ImageLayer(CompositionDrawable lottieDrawable, LayerModel layerModel) {
    super(lottieDrawable, layerModel);
  }

  /*
   * The bitmap is looked up by the layer's ref ID on every call.
   */
  private Bitmap loadBitmap() {
        String filename = layerModel.getRefId();
    return lottieDrawable.getBitmap(filename);
  }

  @Override
  public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    super.getBounds(outBounds, parentMatrix, applyParents);
    Bitmap bitmap = loadBitmap();
    if (bitmap != null) {
      // Bounds are the bitmap size times the dp scale, mapped through boundsMatrix; a 100x50
      // bitmap at scale 2 gives 200x100. Without a bitmap, the bounds from super stay as they are.
      outBounds.set(0, 0, bitmap.getWidth() * ScaleUtils.dpScale(),
          bitmap.getHeight() * ScaleUtils.dpScale());
      boundsMatrix.mapRect(outBounds);
    }
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int alpha) {
    Bitmap bitmap = loadBitmap();
    // Android throws when drawing a recycled bitmap, so that case is skipped along with a missing
    // one.
    if (bitmap == null || bitmap.isRecycled()) {
      return;
    }
    float density = ScaleUtils.dpScale();

    paint.setAlpha(alpha);
    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getCurrentValue());
    }
    // save and restore keep parentMatrix from affecting later drawing on the same canvas.
    canvas.save();
    canvas.concat(parentMatrix);

    src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
    // Truncated to int: 101 px at scale 1.5 gives 151.
    dst.set(0, 0, (int) (bitmap.getWidth() * density),
        (int) (bitmap.getHeight() * density));
    canvas.drawBitmap(bitmap, src, dst, paint);

    canvas.restore();
  }

  @Override
  public <T> void addValueCallback(
      T property, AnimatableValue<T> callback) {
    super.addValueCallback(property, callback);
    if (property == AnimationProperties.COLOR_FILTER) {
      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new AnimatedValue(callback);
      }
    }
  }
}
