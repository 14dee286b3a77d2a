/*
 * Draws an indeterminate loading spinner: a stroked arc that rotates while its sweep shrinks and
 * grows. Each draw renders one frame, advances the animation and invalidates itself to request the
 * next. Arc bounds are recomputed only when the canvas size changes, and SpinnerState builds fresh
 * spinners with the default tint.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import image.cache.ColorRes;
import image.cache.DimenRes;

public class CircularProgressDrawable extends SpinnerBase {
   protected Paint paint = new Paint();
   protected float rotation = 0;
   protected float sweepAngle = 270;
   protected SpinnerState constantState;
   protected RectF arcBounds = new RectF();
   protected boolean growing = true;
   /**
    * Arc radius limits in pixels, with the minimum at index 0 and the maximum at index 1.
    */
   protected int[] arcSizes;

   public CircularProgressDrawable(Resources context) {
      this(context, context.getColor(ColorRes.ail__default_stub_loading_tint));
   }

   public CircularProgressDrawable(Resources context, int tintColor) {
      constantState = new SpinnerState(context);
      arcSizes = new int[]{
         (int) context.getDimension(DimenRes.ail__default_stub_loading_arc_min_size),
         (int) context.getDimension(DimenRes.ail__default_stub_loading_arc_max_size)};
      // The intrinsic size is a square whose side is the bounds dimension.
      setBounds(0, 0,
                (int) context.getDimension(DimenRes.ail__default_stub_loading_bounds),
                (int) context.getDimension(DimenRes.ail__default_stub_loading_bounds)
      );
      setupPaint(context, tintColor);
   }

   protected void setupPaint(Resources context, int tintColor) {
      paint.setAntiAlias(true);
      paint.setColor(tintColor);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(context.getDimension(DimenRes.ail__default_stub_loading_stroke_width));
   }

   // cache bounds to not recalculate them all the time
   private int[] lastSize = new int[]{-1, -1};

   /**
    * The radius is half the smaller of width/8 and height/5, clamped to arcSizes; for example, an
    * 800x1000 canvas gives min(100, 200)/2 = 50 before clamping, and because max is applied last,
    * the minimum wins if the limits cross.
    */
   protected void updateBounds(Canvas canvas) {
      // the arc radius follows the canvas size, restricted by our arc sizes
      int arcSize = Math.max(Math.min(Math.min(canvas.getWidth() / 8, canvas.getHeight() / 5) / 2, arcSizes[1]), arcSizes[0]);
      int[] center = new int[]{(int) (canvas.getWidth() / 2), (int) (canvas.getHeight() / 2)};
      arcBounds.left = center[0] - arcSize;
      arcBounds.right = center[0] + arcSize;
      arcBounds.top = center[1] - arcSize;
      arcBounds.bottom = center[1] + arcSize;
      // The recorded size lets draw skip this until the canvas changes; the initial -1 values
      // force it on the first draw.
      lastSize = new int[]{canvas.getWidth(), canvas.getHeight()};
   }

   /**
    * Each frame turns the arc 2.85 degrees and moves the sweep by 7.25; from 270 it shrinks for 37
    * frames to 1.75, then grows for 50 frames to 364.25 before shrinking again, so it briefly
    * passes both 5 and 360.
    */
   protected void advance() {
      rotation = (rotation + 2.85f) % (360);
      if (growing) {
         sweepAngle -= 7.25f;
         if (sweepAngle <= 5.0f) {
            growing = false;
         }
      } else {
         sweepAngle += 7.25f;
         if (sweepAngle >= 360) {
            growing = true;
         }
      }
   }

   @Override public void draw(Canvas canvas) {
      if (lastSize[0] != canvas.getWidth() || lastSize[1] != canvas.getHeight()) {
         updateBounds(canvas);
      }

      if (customMatrix != null) {
         canvas.setMatrix(customMatrix);
      }
      canvas.save();
      canvas.rotate(rotation, (canvas.getWidth() / 2), (canvas.getHeight() / 2));
      canvas.drawArc(arcBounds, 0.0f, sweepAngle, false, paint);
      canvas.restore();
      // Saves this frame's matrix so getMatrix reports it; DrawableDisplayer pins that matrix on
      // the previous drawable when a transition starts.
      canvas.getMatrix(matrix);
      // advance to the next animation frame
      advance();
      invalidateSelf();
   }

   @Override public Drawable.ConstantState getConstantState() {
      constantState.changingConfigurations = super.getChangingConfigurations();
      return constantState;
   }

   @Override public int getOpacity() {
      return PixelFormat.TRANSPARENT;
   }

   @Override public void setAlpha(int alpha) {
      paint.setAlpha(alpha);
   }

   @Override public void setColorFilter(ColorFilter colorFilter) {
      paint.setColorFilter(colorFilter);
   }

   static final class SpinnerState extends Drawable.ConstantState {
      private int changingConfigurations;
      private Resources resources;

      public SpinnerState(Resources context) {
         resources = context;
      }

      @Override public int getChangingConfigurations() {
         return changingConfigurations;
      }

      /**
       * A new spinner uses the default tint, not this one's color, alpha or filter.
       */
      @Override public Drawable newDrawable() {
         return new CircularProgressDrawable(resources);
      }

      @Override public Drawable newDrawable(Resources resources) {
         return new CircularProgressDrawable(resources);
      }
   }
}
