/*
 * Turns touches on the big image into drag and pinch-zoom changes to the BigImageFragment's shared
 * matrix. A first finger saves the matrix and start point and enters drag mode 1. A second finger
 * more than 10 away enters zoom mode 2 around the pointers' midpoint. Each move rebuilds the
 * matrix from the saved copy, so changes stay relative to the gesture's start, and lifting a
 * finger ends the mode and constrains the matrix.
 */
package com.fendalor.android.labdoorapp.main;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Listener controlling touches on the view, in order to manage 
 * pinch-zooms and drags
 *
 */
final class ZoomTouchListener implements View.OnTouchListener {
	private BigImageFragment owner;
	
	ZoomTouchListener(final BigImageFragment owner) {
		this.owner = owner;
	}
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			this.owner.savedMatrix.set(this.owner.matrix);
			this.owner.startPoint.set(event.getX(), event.getY());
			this.owner.mode = 1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (this.owner.mode == 1) {
				this.owner.matrix.set(this.owner.savedMatrix);
				this.owner.matrix
					.postTranslate(event.getX() - this.owner.startPoint.x,
						event.getY() - this.owner.startPoint.y);
			} else if (this.owner.mode == 2) {
				float newDistance = this.owner.pointerDistance(event);
				if (newDistance > 10.0f) {
					this.owner.matrix.set(this.owner.savedMatrix);
					// Example: fingers 100 apart at the start and 150 apart now give a scale of
					// 1.5 about the saved midpoint.
					float scale = newDistance / this.owner.startDistance;
					this.owner.matrix.postScale(scale, scale,
							this.owner.midPoint.x,
							this.owner.midPoint.y);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			this.owner.mode = BigImageFragment.NONE;
			this.owner.constrainMatrix();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			this.owner.startDistance =
				this.owner.pointerDistance(event);
			if (this.owner.startDistance > 10.0f) {
				this.owner.savedMatrix.set(this.owner.matrix);
				this.owner.computeMidPoint(this.owner.midPoint,
						event);
				this.owner.mode = 2;
			}
			break;
		default:
			break;
		}
		// The matrix is applied after every event, and returning true keeps the rest of the
		// gesture coming to this listener.
		view.setImageMatrix(this.owner.matrix);
		return true;
	}
}
