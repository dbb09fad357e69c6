/*
 * Animates a ProgressCircleView by growing its track and its progress arc from zero to their full
 * sweeps over the given duration, easing in and out.
 */
package com.fendalor.android.labdoorapp.utils;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ProgressAnimation extends Animation
{
	/**
	 * At 450 degrees the track passes a full circle, so it closes before the animation ends.
	 */
	private float trackSweep = 450.0f;
	private float progressSweep;
	private ProgressCircleView view;
	
	public ProgressAnimation(final ProgressCircleView view, final Float total, final Float value, final long duration)
	{
		super();
		
		this.view = view;
		// The value's share of total is taken as degrees of 360; for example, 7 of 10 gives 252. A
		// total of 0 gives an infinite or NaN sweep, and null arguments throw on unboxing.
		this.progressSweep =  (360.0f * value) / total;
		
		this.setDuration(duration);
		this.setInterpolator(new AccelerateDecelerateInterpolator());
	}
	
	@Override
	protected final void applyTransformation(final float interpolatedTime, final Transformation t)
	{
		// interpolatedTime runs from 0 to 1, so at 0.5 the track sweeps 225 degrees and a
		// 252-degree progress arc sweeps 126.
		final float backgroundSweep = this.trackSweep * interpolatedTime;
		final float progressSweep = this.progressSweep * interpolatedTime;
	
		this.view.backgroundSweep = backgroundSweep;
		this.view.progressSweep = progressSweep;
		this.view.invalidate();
	}
}
