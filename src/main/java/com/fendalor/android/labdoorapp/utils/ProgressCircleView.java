/*
 * Draws two arcs clockwise from the top of a fixed-size circle: a thin track and a thicker
 * progress arc. ProgressAnimation sets their sweeps and then calls invalidate to redraw.
 */
package com.fendalor.android.labdoorapp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.rating.RatingStyle;
import android.view.View;

@SuppressLint("ViewConstructor")
public final class ProgressCircleView extends View
{
	/**
	 * Sweep angles in degrees, package-visible so that ProgressAnimation can write them on each
	 * frame.
	 */
	float backgroundSweep;
	float progressSweep;
	private Paint trackPaint = new Paint();
	private Paint progressPaint;
	private RectF bounds;
	
	public ProgressCircleView(final Context context, final Integer color)
	{
		super(context);
		
		this.trackPaint.setStyle(Paint.Style.STROKE);
		this.trackPaint.setStrokeWidth(1.5f);
		this.trackPaint.setAntiAlias(true);
		this.trackPaint.setColor(0xFF878787);
		
		this.progressPaint = new Paint();
		this.progressPaint.setStyle(Paint.Style.STROKE);
		this.progressPaint.setStrokeWidth(4.5f);
		this.progressPaint.setAntiAlias(true);
		
		// A null colour falls back to the default progress colour.
		if (color != null)
		{
			this.progressPaint.setColor(color.intValue());
		}
		else
		{
			this.progressPaint.setColor(0xFF00A1E4);
		}
		
		// The oval is inset 5 pixels inside a square of circleWidth. That inset is more than half
		// of the 4.5 stroke, so the stroke stays inside the view.
		this.bounds = new RectF(5.0f, 5.0f, RatingStyle.circleWidth - 5, RatingStyle.circleWidth - 5);
	}

	@Override
	protected final void onDraw(final Canvas canvas)
	{
		// 270 degrees is the top of the oval, since 0 points right and angles grow clockwise. The
		// progress arc is drawn second, so it lies over the track.
		canvas.drawArc(this.bounds, 270.0f, this.backgroundSweep, false, this.trackPaint);
		canvas.drawArc(this.bounds, 270.0f, this.progressSweep, false, this.progressPaint);
	}

	@Override
	protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
	{
		// The parent's measure specs are ignored, and the size always comes from the style's
		// circle dimensions.
		this.setMeasuredDimension(RatingStyle.circleWidth, RatingStyle.circleHeight);
	}
}
