// Stand-in for MagicShow's FilterTypeHelper (not served here): a solid-colour thumbnail and a short
// name per filter, and the colour matrix that applies the filter to a Bitmap.
package com.zero.magicshow.common.utils;

import android.graphics.ColorMatrix;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class FilterTypeHelper {
    private static final int[] THUMBS = {android.R.color.white, android.R.color.darker_gray,
            android.R.color.holo_orange_dark, android.R.color.holo_red_light, android.R.color.holo_blue_light};
    private static final String[] NAMES = {"原图", "黑白", "怀旧", "暖色", "冷色"};

    public static int FilterType2Thumb(MagicFilterType type) {
        return THUMBS[type.ordinal()];
    }

    public static String FilterType2Name(MagicFilterType type) {
        return NAMES[type.ordinal()];
    }

    public static ColorMatrix FilterType2ColorMatrix(MagicFilterType type) {
        ColorMatrix matrix = new ColorMatrix();
        switch (type) {
            case GRAY:
                matrix.setSaturation(0);
                break;
            case SEPIA:
                matrix.set(new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0});
                break;
            case WARM:
                matrix.setScale(1.2f, 1.05f, 0.8f, 1);
                break;
            case COOL:
                matrix.setScale(0.8f, 1.05f, 1.2f, 1);
                break;
        }
        return matrix;
    }
}
