/*
 * Converts dp to pixels, rounded. For example, 3 dp at density 1.5 gives 4.5, which rounds to 5.
 */
package mj.watchfacecoupon.tools;

import android.content.Context;

public class Tools {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
