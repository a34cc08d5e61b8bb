package com.zalteria.mommypocket.common;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zalteria.common.utils.EncodeUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.CopyTipDTO;
import com.zalteria.mommypocket.ZalteriaApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QingDanStringSpanUtil {
    /**
     * Placeholders that hold the place of markdown links and bare URLs while parsing; every
     * occurrence in the text is treated as a link slot, so input must not already contain either
     * string.
     */
    private static String markDown = "美物markDown清单";
    private static String htmlContent = "美物htmlContent清单";
    /**
     * Shared by all spans: when true, the next click on any link opens nothing and resets it to
     * false.
     */
    public static boolean isOnLongClick;
    /**
     * Hex colour in the form Color.parseColor accepts; pass it as linkColor, or pass an empty
     * string to add no colour span.
     */
    public static String defaultLinkColor = "#FF7272";
    /**
     * Applies 15sp text with 7dp extra line spacing, installs LinkMovementMethod only for
     * clickable links (ClickableSpan receives taps only through it), and keeps the raw content as
     * the view's tag.
     */
    public static TextView setContentStyle(TextView textView, String content, boolean isClickable, String linkColor) {
        textView.setTextSize(15);
        textView.setLineSpacing(ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 7), 1.0f);
        if (isClickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(getStyleText(content, isClickable, linkColor));
        textView.setTag(content);

        return textView;
    }

    public static SpannableStringBuilder getStyleText(String content, boolean isClickable, String linkColor) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        try {
            // The title may span lines; the target needs a scheme and must end, before the closing
            // parenthesis, in a character other than ? ! : , . or ;.
            String regex = "\\[[\\s\\S]*?\\]\\(([a-zA-Z0-9\\.\\-]*?)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]\\)";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(content);

            // This runs the matcher to its end; the replaceAll below still sees every match
            // because Matcher.replaceAll resets the matcher first.
            List<CopyTipDTO> markDownList = getCopyTipList(matcher, content);
            content = matcher.replaceAll(markDown);

            // Bare URLs are searched only after markdown links became placeholders, which contain
            // no "://", so a markdown target is not collected a second time.
            String regex1 = "(([a-zA-Z0-9\\.\\-]*?)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])";
            Pattern pattern1 = Pattern.compile(regex1);
            Matcher matcher1 = pattern1.matcher(content);
            List<CopyTipDTO> htmlList = new ArrayList<>();
            while (matcher1.find()) {
                String url = matcher1.group();
                CopyTipDTO copyTipDTO = new CopyTipDTO();
                // Stored URL-encoded and wrapped in parentheses like markdown entries;
                // setClickableSpan strips the parentheses again.
                copyTipDTO.html = "(" + EncodeUtil.urlEncode(url) + ")";
                copyTipDTO.displayTitle = "网页链接";
                htmlList.add(copyTipDTO);
            }
            String contentStr = matcher1.replaceAll(htmlContent);
            // The builder starts as a copy of contentStr and the loop edits both identically, so
            // an index found in contentStr is valid in the builder.
            style.append(contentStr);
            int i, j;
            // i1 / j1: search start for the markDown / htmlContent placeholders
            int i1 = 0, j1 = 0;
            // position in markDownList / htmlList of the next placeholder to replace
            int markDownPos = 0, htmlPos = 0;
            // markDownPos and htmlPos advance by one per handled slot, pairing the nth placeholder
            // of each kind with the nth entry of its list.
            while (contentStr.contains(markDown) || contentStr.contains(htmlContent)) {
                i = contentStr.indexOf(markDown, i1);
                j = contentStr.indexOf(htmlContent, j1);
                if (j != -1 && i != -1) {
                    // Two different placeholders cannot start at the same offset, so j >= i means
                    // the markdown slot comes first.
                    if (j >= i) {
                        // replaceFirst treats the placeholder as a regex (it has no special
                        // characters) and hits the slot found at i, because every earlier markdown
                        // slot is already gone; quoteReplacement keeps a $ or \ in a title
                        // literal.
                        contentStr = contentStr.replaceFirst(markDown, Matcher.quoteReplacement(markDownList.get(markDownPos).displayTitle));
                        style.replace(i, i + markDown.length(), markDownList.get(markDownPos).displayTitle);
                        if (isClickable){
                            setClickableSpan(style, markDownList, markDownPos, i);
                        }
                        setColorSpan(style, markDownList, markDownPos, i, linkColor);

                        markDownPos++;
                        // The next markdown search starts past this slot's first character.
                        i1 = i + 1;
                    } else {
                        // No quoting is needed here, because the bare-URL title is always the
                        // fixed 网页链接.
                        contentStr = contentStr.replaceFirst(htmlContent, htmlList.get(htmlPos).displayTitle);
                        style.replace(j, j + htmlContent.length(), htmlList.get(htmlPos).displayTitle);
                        if (isClickable){
                            setClickableSpan(style, htmlList, htmlPos, j);
                        }
                        setColorSpan(style, htmlList, htmlPos, j, linkColor);

                        htmlPos++;
                        j1 = j + 1;
                    }
                } else if (j == -1 && i != -1){
                    contentStr = contentStr.replaceFirst(markDown, Matcher.quoteReplacement(markDownList.get(markDownPos).displayTitle));
                    style.replace(i, i + markDown.length(), markDownList.get(markDownPos).displayTitle);
                    if (isClickable){
                        setClickableSpan(style, markDownList, markDownPos, i);
                    }
                    setColorSpan(style, markDownList, markDownPos, i, linkColor);

                    markDownPos++;
                    i1 = i + 1;
                } else if (j != -1 && i == -1){
                    contentStr = contentStr.replaceFirst(htmlContent, htmlList.get(htmlPos).displayTitle);
                    style.replace(j, j + htmlContent.length(), htmlList.get(htmlPos).displayTitle);
                    if (isClickable){
                        setClickableSpan(style, htmlList, htmlPos, j);
                    }
                    // With an empty colour, setColorSpan adds no span here.
                    setColorSpan(style, htmlList, htmlPos, j, linkColor);

                    htmlPos++;
                    j1 = j + 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return style;
    }

    public static List<CopyTipDTO> getCopyTipList(Matcher matcher, String content) {
        List<CopyTipDTO> copyTipList = new ArrayList<>();
        try {
            while (matcher.find()) {
                String group = matcher.group();
                CopyTipDTO copyTipDTO = new CopyTipDTO();
                String regex1 = "(?<=\\[)(.+?)(?=\\])";
                Pattern pattern1 = Pattern.compile(regex1);
                Matcher matcher1 = pattern1.matcher(group);
                if (matcher1.find()) {
                    copyTipDTO.displayTitle = matcher1.group();
                    copyTipDTO.title = "[" + copyTipDTO.displayTitle + "]";
                }
                String regex2 = "(?<=\\()(.+?)(?=\\))";
                Pattern pattern2 = Pattern.compile(regex2);
                Matcher matcher2 = pattern2.matcher(group);
                if (matcher2.find()) {
                    copyTipDTO.html = "(" + matcher2.group() + ")";
                }

                copyTipList.add(copyTipDTO);
            }

            StringBuffer stringBuffer = new StringBuffer(content);
            int lastIndex=0;
            for(int i=0;i<copyTipList.size();i++){
                CopyTipDTO copyTipDTO = copyTipList.get(i);
                // Searching from just after the previous hit maps repeated identical links to
                // successive occurrences instead of all to the first.
                int index=stringBuffer.indexOf(copyTipDTO.title + copyTipDTO.html,lastIndex);
                copyTipDTO.index = index;
                stringBuffer.replace(index,(copyTipDTO.title + copyTipDTO.html).length()+index,copyTipDTO.displayTitle);
                lastIndex = index + 1;
            }

            Collections.sort(copyTipList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return copyTipList;
    }

    /**
     * Covers [i, i + displayTitle length) for entry j of either list; a list or index error is
     * printed and no span is added.
     */
    private static void setClickableSpan(SpannableStringBuilder style, List<CopyTipDTO> markDownList, int j, int i) {
        try {
            style.setSpan(new Clickable(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isOnLongClick) {
                        // Stripping every parenthesis recovers the target; for bare URLs this is
                        // the URL-encoded form stored by getStyleText.
                        String url = markDownList.get(j).html.replace("(", "").replace(")", "");
                        if (url.startsWith("tel://") || url.startsWith("sms://") || url.startsWith("mailto://")) {
                            url = url.replace("//", "");
                        }
                        DeepLinkUtil.openDeepLink(url, 0, null, null);
                    }
                    // Reset after every click, so a set flag suppresses exactly one click.
                    isOnLongClick = false;
                }
            }), i, i + markDownList.get(j).displayTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tints the same range setClickableSpan uses; a colour Color.parseColor rejects throws
     * IllegalArgumentException, which is caught and leaves the range untinted.
     */
    private static void setColorSpan(SpannableStringBuilder style, List<CopyTipDTO> markDownList, int j, int i, String linkColor) {
        try {
            if (!TextUtils.isEmpty(linkColor)){
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(linkColor));
                style.setSpan(colorSpan, i, i + markDownList.get(j).displayTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ClickableSpan that forwards clicks to a wrapped listener and draws with the paint's own link
     * colour and no underline.
     */
    static class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;
        public Clickable(View.OnClickListener l) {
            mListener = l;
        }
        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);//去除超链接的下划线
        }
    }

    /**
     * 获取原始文本
     */
    public static String getOrignalText(String content, List<CopyTipDTO> copyTipList) {
        try {
            if (copyTipList == null || copyTipList.isEmpty()) return content;
            Collections.sort(copyTipList);
            List<CopyTipDTO> list = new ArrayList<>();
            for (CopyTipDTO copyTipDTO : copyTipList) {
                list.add((CopyTipDTO) copyTipDTO.clone());
            }
            StringBuffer stringBuffer = new StringBuffer(content);
            for(int i=0;i<list.size();i++){
                CopyTipDTO copyTipDTO = list.get(i);
                stringBuffer.replace(copyTipDTO.index,copyTipDTO.index + copyTipDTO.displayTitle.length(), copyTipDTO.title + copyTipDTO.html);
                // Shifting only the later entries is right only when the sorted order is
                // increasing index.
                for(int j=i+1;j<list.size();j++){
                    CopyTipDTO sortCopyTipDTO = list.get(j);
                    sortCopyTipDTO.index += (copyTipDTO.title + copyTipDTO.html).length() - copyTipDTO.displayTitle.length();
                }
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 将位置不小于 index 的链接左移或右移 count 位
     */
    public static void shiftLinkList(List<CopyTipDTO> copyTipList, boolean isLeft, int index, int count) {
        // Example: links at 2, 5 and 9 shifted right by 3 from index 5 become 2, 8 and 12; a link
        // starting exactly at index moves too, and isLeft subtracts instead. The list is also
        // re-sorted in place, and null or empty lists are ignored.
        try {
            if (copyTipList == null || copyTipList.isEmpty()) return;
            Collections.sort(copyTipList);
            for(int i=0;i<copyTipList.size();i++) {
                CopyTipDTO copyTipDTO = copyTipList.get(i);
                if (!isLeft) {
                    if (copyTipDTO.index >= index) {
                        copyTipDTO.index += count;
                    }
                } else {
                    if (copyTipDTO.index >= index) {
                        copyTipDTO.index -= count;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
