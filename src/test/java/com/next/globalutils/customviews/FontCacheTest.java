/*
 * Checks that FontCache returns one shared Typeface per asset path, and that CustomFontUtils
 * applies that same cached Typeface to a TextView given a font name and a textStyle attribute.
 */
package com.next.globalutils.customviews;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.next.globalutils.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontCacheTest {

    @Test
    public void customFontTextLoadsItsFontFromAssetsOnce() {
        Context context = RuntimeEnvironment.getApplication();
        Typeface semibold = FontCache.getTypeface("fonts/Lato-Semibold.ttf", context);
        assertNotNull(semibold);
        // assertSame proves the second lookup returns the cached instance rather than a new load.
        assertSame(semibold, FontCache.getTypeface("fonts/Lato-Semibold.ttf", context));

        // With the font name Lato, textStyle 4 resolves to the Lato-Semibold asset, as the
        // assertSame below shows.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.font_name, "Lato")
                .addAttribute(R.attr.textStyle, "4")
                .build();
        TextView textView = new TextView(context);
        CustomFontUtils.applyCustomFont(textView, context, attrs);
        assertSame(semibold, textView.getTypeface());

        // A bare file name without the fonts/ folder also gives a non-null typeface.
        assertNotNull(FontCache.getTypeface("Roboto-Medium.ttf", context));
    }
}
