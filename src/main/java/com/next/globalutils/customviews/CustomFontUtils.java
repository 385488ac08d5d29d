/*
 * Picks a bundled font file for a text view from its XML attributes and applies it.
 * applyCustomFont reads a font name and a style from the CustomFontTextView styleable, and
 * selectTypeface maps that pair to an asset path loaded through FontCache. A Lato name gets a Lato
 * file for every style; any other name matches only four style values and otherwise yields null.
 */
package com.next.globalutils.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.next.globalutils.R;

public class CustomFontUtils {
    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

    private static final int ROBOTO_MEDIUM = 7;
    private static final int ROBOTO_REGULAR = 8;
    private static final int MONTSERRAT_REGULAR = 12;
    private static final int MONTSERRAT_SEMIBOLD = 11;

    public static final int LATO_BOLD_SEMI = 4;
    public static final int LATO_LIGHT = 5;
    public static final int BOLD_LIGHT = 6;


    public static final String defaaultFont = "Lato";

    public static void applyCustomFont(TextView customFontTextView, Context context, AttributeSet attrs) {
        TypedArray att = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        String font = att.getString(R.styleable.CustomFontTextView_font_name);
        // A value of 0 means the custom style attribute was absent; the next step then falls back
        // to the standard android:textStyle, defaulting to NORMAL.
        int customStyle = att.getInt(R.styleable.CustomFontTextView_textStyle, 0);


        Typeface customFont = selectTypeface(context, font, (customStyle == 0) ? attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL) : customStyle);
        customFontTextView.setTypeface(customFont);
        // Recycled only after both attribute reads; the TypedArray must not be touched afterwards.
        att.recycle();
    }

    private static Typeface selectTypeface(Context context, String font, int style) {

        // A missing font name falls back to the default constant, but the Lato branch is still
        // taken only when the name equals the lato string resource.
        if (font == null) {
            font = defaaultFont;
        }

        if (font.contentEquals(context.getString(R.string.lato))) {

            switch (style) {
                case LATO_BOLD_SEMI:
                    return FontCache.getTypeface("fonts/Lato-Semibold.ttf", context);
                case LATO_LIGHT:
                    return FontCache.getTypeface("fonts/Lato-Light.ttf", context);
                // Loads the same Light file as LATO_LIGHT.
                case BOLD_LIGHT:
                    return FontCache.getTypeface("fonts/Lato-Light.ttf", context);
                case Typeface.BOLD:
                    return FontCache.getTypeface("fonts/Lato-Bold.ttf", context);
                // Both italic styles load the Semibold file, since no Lato italic file is
                // referenced.
                case Typeface.ITALIC:
                case Typeface.BOLD_ITALIC:
                    return FontCache.getTypeface("fonts/Lato-Semibold.ttf", context);
                default:
                    return FontCache.getTypeface("fonts/Lato-Regular.ttf", context);
            }
        } else {
            // Non-Lato fonts load from the assets root rather than the fonts folder, and any style
            // other than these four falls through to return null.
            switch (style) {
                case MONTSERRAT_REGULAR:
                    return FontCache.getTypeface("montserrat_regular.ttf", context);
                case ROBOTO_REGULAR:
                    return FontCache.getTypeface("Roboto-Regular.ttf", context);
                case ROBOTO_MEDIUM:
                    return FontCache.getTypeface("Roboto-Medium.ttf", context);
                case MONTSERRAT_SEMIBOLD:
                    return FontCache.getTypeface("montserrat_semibold.ttf", context);
            }

        }

        return null;
    }

}
