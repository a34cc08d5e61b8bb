package com.zalteria.mommypocket.common.htmlutil;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Takes the font tags: size (in dp) and color apply to the text the tag holds.
 */
public class CustomerTagHandler implements HtmlParser.TagHandler {

    private final Deque<int[]> starts = new ArrayDeque<>();
    private final Deque<String[]> fonts = new ArrayDeque<>();

    @Override
    public boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes) {
        if (!"font".equalsIgnoreCase(tag)) {
            return false;
        }
        if (opening) {
            starts.push(new int[]{output.length()});
            fonts.push(new String[]{attributes.getValue("", "size"), attributes.getValue("", "color")});
            return true;
        }
        if (starts.isEmpty()) {
            return true;
        }
        int start = starts.pop()[0];
        String[] font = fonts.pop();
        int end = output.length();
        if (!TextUtils.isEmpty(font[0])) {
            try {
                output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(font[0].trim()), true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (NumberFormatException e) {
                // a size that is no number leaves the text as it is
            }
        }
        if (!TextUtils.isEmpty(font[1])) {
            try {
                output.setSpan(new ForegroundColorSpan(Color.parseColor(font[1].trim())), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IllegalArgumentException e) {
                // an unknown colour leaves the text as it is
            }
        }
        return true;
    }
}
