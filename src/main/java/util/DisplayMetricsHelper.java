/*
 * Fills a new DisplayMetrics object from the given display and returns it; every call allocates a
 * fresh one.
 */
package util;

import android.util.DisplayMetrics;
import android.view.Display;

public class DisplayMetricsHelper {
    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }
}
