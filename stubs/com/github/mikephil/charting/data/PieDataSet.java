// Stand-in for MPAndroidChart's PieDataSet (the library is not served): the slices with their
// colours and how their values are drawn.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    final List<PieEntry> entries;
    final String label;
    float sliceSpace;
    float selectionShift;
    List<Integer> colors = new ArrayList<Integer>();
    float valueLinePart1OffsetPercentage = 75f;
    float valueLinePart1Length = 0.3f;
    float valueLinePart2Length = 0.4f;
    int valueLineColor = 0xFF000000;
    ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setSliceSpace(float degrees) {
        // Stored as given, where the library keeps slice space between 0 and 20.
        sliceSpace = degrees;
    }

    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setValueLinePart1OffsetPercentage(float percent) {
        valueLinePart1OffsetPercentage = percent;
    }

    public void setValueLinePart1Length(float length) {
        valueLinePart1Length = length;
    }

    public void setValueLinePart2Length(float length) {
        valueLinePart2Length = length;
    }

    public void setValueLineColor(int color) {
        valueLineColor = color;
    }

    public void setYValuePosition(ValuePosition position) {
        yValuePosition = position;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public ValuePosition getYValuePosition() {
        return yValuePosition;
    }

    public int getColor(int index) {
        // An empty colour list gives grey here; in the library an empty list makes the modulo
        // divide by zero and throw.
        return colors.isEmpty() ? 0xFF888888 : colors.get(index % colors.size());
    }
}
