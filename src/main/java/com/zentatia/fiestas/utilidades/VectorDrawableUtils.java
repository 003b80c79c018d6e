/*
 * Loads a drawable resource and tints it with a colour resource, returning an instance whose tint
 * leaves other uses of that resource untouched.
 */
package com.zentatia.fiestas.utilidades;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

public class VectorDrawableUtils {

    /**
     * The drawable resource, tinted with the colour resource.
     */
    public static Drawable getDrawable(Context context, int drawable, int color) {
        // mutate() gives this instance its own state; without it the tint would spread to every
        // drawable sharing that resource's state.
        Drawable marker = ContextCompat.getDrawable(context, drawable).mutate();
        DrawableCompat.setTint(marker, ContextCompat.getColor(context, color));
        return marker;
    }
}
