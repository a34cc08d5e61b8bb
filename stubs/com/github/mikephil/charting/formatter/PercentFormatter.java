// Stand-in for MPAndroidChart's PercentFormatter (the library is not served): "13 %" from 12.5.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter {

    private final DecimalFormat format;

    public PercentFormatter(DecimalFormat format) {
        this.format = format;
    }

    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
