/*
 * Draws soft shadows as gradients whose alpha fades from a base color: a radial fade for arc
 * wedges and a vertical linear fade for rectangles. setBaseColor derives three alpha levels that
 * both drawing methods put into gradient stop arrays. Each draw wraps the caller's matrix in save
 * and restore.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowPainter {
	
	/**
	 * Static, so every instance writes the same stop arrays; each draw fills them just before
	 * building its gradient.
	 */
	private static final int[] threeStopColors = new int[3];
	private static final float[] threeStopPositions = {0f, 0.5f, 1f};
	
	private static final int[] fourStopColors = new int[4];
	private static final float[] fourStopPositions = {0f,0f, 0.5f, 1f};
	
	private final Path path = new Path();
	private Paint clearPaint = new Paint ();
	
	private final Paint shadowPaint = new Paint();
	private final Paint arcPaint;
	private final Paint rectPaint;
	
	private int darkColor;
	private int midColor;
	private int lightColor;
	
	public ShadowPainter() {
		this(Color.BLACK);
	}
	
	public ShadowPainter(int baseColor){
		setBaseColor(baseColor);
		
		clearPaint.setColor(Color.TRANSPARENT);
		
		arcPaint = new Paint(Paint.DITHER_FLAG);
		arcPaint.setStyle(Paint.Style.FILL);
		
		rectPaint = new Paint(arcPaint);
	}

	public void drawArcShadow(final Canvas canvas, final Matrix m, final RectF bounds,
		final int radius, final float startAngle, final float sweepAngle) {
		final boolean isAntiClockwise = (sweepAngle < 0);
		final Path path = this.path;

		if (isAntiClockwise) {
			this.fourStopColors[0] = Color.TRANSPARENT;
			this.fourStopColors[1] = this.lightColor;
			this.fourStopColors[2] = this.midColor;
			this.fourStopColors[3] = this.darkColor;
		}
		else {
			path.rewind();
			path.moveTo(bounds.centerX(), bounds.centerY());
			path.arcTo(bounds, startAngle, sweepAngle);
			path.close();
			// Grows the caller's RectF by radius on every side, so the gradient extends past the
			// wedge; the caller sees the changed bounds afterwards.
			bounds.inset(-radius, -radius);

			this.fourStopColors[0] = Color.TRANSPARENT;
			this.fourStopColors[1] = this.darkColor;
			this.fourStopColors[2] = this.midColor;
			this.fourStopColors[3] = this.lightColor;
		}


		final float r = bounds.width() / 2;
		if (r <= 0) {
			return;
		}
		// With bounds 100 wide and radius 10, r is 50, the fade starts at 0.8 and passes the mid
		// color at 0.9, so only the outer radius band is shaded.
		final float midStop = 1f - (radius / r);
		this.fourStopPositions[1] = midStop;
		this.fourStopPositions[2] = midStop + ((1 - midStop) / 2);
		this.arcPaint.setShader(new RadialGradient(bounds.centerX(),
			bounds.centerY(),
			r,
			this.fourStopColors,
			this.fourStopPositions,
			Shader.TileMode.CLAMP));

		canvas.save();
		canvas.concat(m);
		if (!isAntiClockwise) {
			// Clipping away the wedge leaves the shadow visible only outside the original arc.
			canvas.clipPath(path, Region.Op.DIFFERENCE);
			canvas.drawPath(path, clearPaint);
		}
		canvas.drawArc(bounds, startAngle, sweepAngle, true, this.arcPaint);
		canvas.restore();
	}
	
	public void drawRectShadow(final Canvas canvas, final Matrix m,
			final RectF bounds, final int radius) {
		// The net effect moves the top up by radius and keeps the bottom: top 10, bottom 50 and
		// radius 5 give a span from 5 to 50.
		bounds.bottom += radius;
		bounds.offset(0, -radius);

		this.threeStopColors[0] = this.lightColor;
		this.threeStopColors[1] = this.midColor;
		this.threeStopColors[2] = this.darkColor;
		this.rectPaint.setShader(new LinearGradient(bounds.left,
			bounds.top,
			bounds.left,
			bounds.bottom,
			this.threeStopColors,
			this.threeStopPositions,
			Shader.TileMode.CLAMP));

		canvas.save();
		canvas.concat(m);
		canvas.drawRect(bounds, this.rectPaint);
		canvas.restore();
	}
	
	public Paint getShadowPaint() {
		return shadowPaint;
	}

	public void setBaseColor(final int color) {
		// Alphas are 68, 20 and 0 out of 255; black gives a dark color of 0x44000000 and a mid
		// color of 0x14000000.
		darkColor = ColorUtils.setAlphaComponent(color, 68);
		midColor = ColorUtils.setAlphaComponent(color, 20);
		lightColor = ColorUtils.setAlphaComponent(color, 0);
		shadowPaint.setColor(darkColor);
	}

}
