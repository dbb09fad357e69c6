package com.fendalor.android.labdoorapp.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class CustomTypefaceSpan
        extends MetricAffectingSpan {
    private static android.support.v4.e.e<String, Typeface> typefaceCache = new android.support.v4.e.e<String, Typeface>(12);


    private Typeface typeface;

    /**
     * Loads the typeface from the "fonts" assets folder, reusing a cached instance when available.
     */
    public CustomTypefaceSpan(Context context, String typefaceName) {
        typeface = typefaceCache.a(typefaceName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format("fonts/%s", typefaceName));
            typefaceCache.a(typefaceName, typeface);
        }
    }

    public static Typeface getCachedTypeface(String key) {
        return typefaceCache.a(key);
    }
    @Override
    public final void updateDrawState(TextPaint drawState) {
        drawState.setTypeface(typeface);
        drawState.setFlags(drawState.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
