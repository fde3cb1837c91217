/*
 * Image view that takes the width offered and derives its height from its drawable's aspect ratio,
 * falling back to normal ImageView measuring when that ratio is unknown.
 */
package net.zalrovex.alertas.interfaz;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Once it holds a drawable, takes the width it is given and the height that keeps the drawable's
 * proportions.
 */
public class ResizableImageView extends ImageView {

	public ResizableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable drawable = getDrawable();
		// Drawables without an intrinsic size report -1; this test also keeps the division below
		// from dividing by zero.
		if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Multiplying before dividing keeps precision: 240 wide for a 120 × 60 drawable gives 240
		// * 60 / 120 = 120 high, truncated.
		setMeasuredDimension(width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
	}
}
