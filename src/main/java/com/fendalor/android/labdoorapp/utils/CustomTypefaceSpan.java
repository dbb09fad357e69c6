/*
 * Text span that applies a typeface loaded from the app's fonts assets both when text is measured
 * and when it is drawn, reusing typefaces through a static cache shared by all spans and keyed by
 * asset file name.
 */
package com.fendalor.android.labdoorapp.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class CustomTypefaceSpan
        extends MetricAffectingSpan {
    /**
     * Each entry counts as one, so at most 12 typefaces stay cached, and the least recently used
     * is dropped first.
     */
    private static android.support.v4.util.LruCache<String, Typeface> typefaceCache = new android.support.v4.util.LruCache<String, Typeface>(12);


    private Typeface typeface;

    /**
     * Loads the typeface from the "fonts" assets folder, reusing a cached instance when available.
     */
    public CustomTypefaceSpan(Context context, String typefaceName) {
        typeface = typefaceCache.get(typefaceName);
        if (typeface == null) {
            // A name such as "a.ttf" loads the asset at fonts/a.ttf.
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format("fonts/%s", typefaceName));
            typefaceCache.put(typefaceName, typeface);
        }
    }

    public static Typeface getCachedTypeface(String key) {
        return typefaceCache.get(key);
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
