package com.elrara.apps.emmenia.util;

import android.content.Context;

import java.util.Set;
import java.util.TreeSet;

public class UiFormat {

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
    
    private static Set<Integer> integerSet = new TreeSet<Integer>();
    public static String formatCount(int count) {
        String ret;
        
        if ( count < 100000 ) {
            ret = String.valueOf( count );
        } else {
            if ( count > 99999999 ) {
                ret = "99999.9k+";
            }else {
                int _100xint = count / 100;
                int _1xint_r = _100xint % 10;
                int _1000xint = count / 1000;
                ret = String.valueOf( _1000xint ) + "." 
                        + String.valueOf( _1xint_r ) + "k"; 
            }
        }
        
        return ret;
    }
}
