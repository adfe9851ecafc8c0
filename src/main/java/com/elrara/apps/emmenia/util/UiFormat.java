/*
 * Converts dp to pixels and shortens large counts to a one-decimal k form.
 */
package com.elrara.apps.emmenia.util;

import android.content.Context;

public class UiFormat {

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 10dp at density
        // 1.5 gives 15.
        return (int) (dp * scale + 0.5f);
    }
    
    public static String formatCount(int count) {
        String ret;
        
        // Values below 100000, negatives included, are shown in full, and values above 99999999
        // are capped at a fixed string.
        if ( count < 100000 ) {
            ret = String.valueOf( count );
        } else {
            if ( count > 99999999 ) {
                ret = "99999.9k+";
            }else {
                // Example: 123456 gives hundreds 1234, tenth digit 4 and thousands 123, so the
                // result is 123.4k; the digit is truncated, not rounded.
                int hundreds = count / 100;
                int tenthOfThousands = hundreds % 10;
                int thousands = count / 1000;
                ret = String.valueOf( thousands ) + "." 
                        + String.valueOf( tenthOfThousands ) + "k"; 
            }
        }
        
        return ret;
    }
}
