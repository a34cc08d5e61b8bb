/*
 * Holds regular-expression strings for share codes wrapped in symbol characters, links to
 * particular hosts, titles, phone numbers, order codes and Markdown links, plus two helpers that
 * test a whole string against a pattern. The constants are plain Strings, not compiled Patterns;
 * with String.matches the entire input must fit, while Matcher.find locates a match inside longer
 * text.
 */
package com.zalteria.common.utils;

import java.util.regex.Pattern;

public class RegexUtil {

    /**
     * The two negative lookaheads apply only to the first branch, which takes an 8 to 16 character
     * alphanumeric code, never all digits, between delimiters: ©, ®, characters in U+2000–U+3300,
     * emoji surrogate pairs, other characters outside printable ASCII, $ or parentheses. The
     * remaining branches match URLs on the listed hosts. Unescaped dots in those hosts match any
     * character.
     */
    public static final String TAO_PASSWORD_REGEX = "(?!.*MMSJ1Qqg6l0)(?!\uff04m[0-9a-zA-Z]{8,16}w\uffe5)" +
            "(\\u00a9|\\u00ae|[\\u2000-\\u3300]|\\ud83c[\\ud000-\\udfff]" +
            "|\\ud83d[\\ud000-\\udfff]|\\ud83e[\\ud000-\\udfff]|[^\\x21-\\x7e\\s]|\\$|\\()" +
            "(?!\\d{8,16})[0-9a-zA-Z]{8,16}(\\u00a9|\\u00ae|[\\u2000-\\u3300]|\\ud83c[\\ud000-\\udfff]|" +
            "\\ud83d[\\ud000-\\udfff]|\\ud83e[\\ud000-\\udfff]|[^\\x21-\\x7e\\s]|\\$|\\))" +
            "|https{0,1}:\\/\\/.*((item.taobao.com)|(detail.tmall.com))\\/item.html{0,1}\\?.*id=[0-9]{8,16}" +
            "|https{0,1}:\\/\\/item.m.jd.com\\/product\\/[0-9]{6,16}.html" +
            "|https{0,1}:\\/\\/mitem.jd.hk\\/product\\/[0-9]{6,16}.html|(https{0,1}:\\/\\/mobile.yangkeduo.com.*goods_id=[0-9]+.*)|https(s):\\/\\/a\\.m\\.taobao\\.com\\/|http(s)?:\\/\\/m\\.tb\\.cn\\/";

    /**
     * The .* before the host lets any subdomain or path prefix match, while the dots in the host
     * name itself are escaped.
     */
    public static final String TAO_PASSWORD_REGEX_DOU_YIN = "http(s)?:\\/\\/.*douyin\\.com\\/";
    public static final String TAO_PASSWORD_REGEX_SUNING = "http(s)?:\\/\\/m\\.suning\\.com\\/|http(s)?:\\/\\/pin\\.m\\.suning\\.com\\/";
    public static final String TAO_PASSWORD_REGEX_VIP = "http(s)?:\\/\\/m\\.vip\\.com\\/";

    /**
     * With matches, accepts 12 to 50 characters where each is either non-whitespace or a plain
     * space, so a tab or newline rejects the title.
     */
    public static final String TAO_REGULAR_TITLE = "^([^\\s]| ){12,50}$";

    /**
     * Codes here run 6 to 16 characters and may contain '['. Further branches accept a code
     * followed by "/:/", text starting with a digit combined with 8 to 18 CJK ideographs and ":/",
     * and single-line text of 8 to 150 characters holding a CJK run plus one of the listed words.
     * The last branches match several host URLs and ##code## markers.
     */
    public static final String TAO_BAO_REGEX = "(?!.*MMSJ1Qqg6l0)(?!\uff04(m|c|p|s)[0-9a-zA-Z]{6,16}(a|g|s|t|w)\uffe5)" +
            "(\\u00a9|\\u00ae|[\\u2000-\\u3300]|\\ud83c[\\ud000-\\udfff]" +
            "|\\ud83d[\\ud000-\\udfff]|\\ud83e[\\ud000-\\udfff]|[^\\x21-\\x7e\\s]|\\$|\\()" +
            "(?!\\d{6,16})[0-9a-zA-Z\\[]{6,16}(\\u00a9|\\u00ae|[\\u2000-\\u3300]|\\ud83c[\\ud000-\\udfff]|" +
            "\\ud83d[\\ud000-\\udfff]|\\ud83e[\\ud000-\\udfff]|[^\\x21-\\x7e\\s]|\\$|\\))" +
            "|(?!\\d{6,16})[0-9a-zA-Z\\[]{6,16}.*\\/:\\/|^\\d\\.?\\d?[\\u4e00-\\u9fa5]{8,18}.*:\\/" +
            "|^\\d.*:\\/.*[\\u4e00-\\u9fa5]{8,18}|^(?!.*\\n)(?=.*[\\u4e00-\\u9fa5]{8,18})" +
            "(?=.*((他下)|(他而)|(他过)|(他天)|(他去)|(他能)|(他多)|(他然)|(他于)|(他小)" +
            "|(他心)|(他么)|(他对)|(淘宝)|(tao宝)|(桃宝))).{8,150}$" +
            "|http(s)?:\\/\\/.*((item\\.taobao\\.com)|(detail\\.tmall\\.com))\\/item\\.htm(l)?.*id=[0-9]{8,16}" +
            "|http(s)?:\\/\\/a\\.m\\.taobao\\.com\\/|http(s)?:\\/\\/uland\\.taobao\\.com\\/item\\/edetail" +
            "|http(s)?:\\/\\/m\\.tb\\.cn\\/" +
            "|http(s)?:\\/\\/s\\.click\\.taobao\\.com|http(s)?:\\/\\/market\\.m\\.taobao\\.com" +
            "|^\\d.*##[0-9a-zA-Z]{6,16}##.*:\\/|^\\d.*:\\/.*##[0-9a-zA-Z]{6,16}##";

    /**
     * Runs greedily up to the first whitespace, so punctuation stuck to the end of a link is
     * captured with it.
     */
    public static final String URL_REGEX = "(http|https)+://[^\\s]*";

    /**
     * Eleven digits starting with 1. With matches, the whole input must be exactly that:
     * 13800000000 passes and +8613800000000 fails.
     */
    public static final String PHONE_REGEX = "[1]\\d{10}";
    /**
     * Accepts digits only, or two digit runs joined by one hyphen. Both runs may be empty, so an
     * empty string and a lone "-" also match.
     */
    public static final String ORDER_CODE_REGEX = "(^[0-9]*$|^[0-9]*-[0-9]*$)";
    /**
     * Group 1 is the whole URL and group 2 the lazily matched scheme. The final character class
     * leaves out ?, !, :, comma, dot and semicolon, so trailing punctuation stays outside the
     * link.
     */
    public static final String QING_DAN_URL_REGEX = "(([a-zA-Z0-9\\.\\-]*?)://" +
            "[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])";

    public static final String QING_DAN_MARK_DOWN_REGEX = "\\[[\\s\\S]*?\\]\\(([a-zA-Z0-9\\.\\-]*?)://" +
            "[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]\\)";

    /**
     * Reuses the code branches of TAO_BAO_REGEX without its leading lookaheads and most host URLs.
     * Its short-link branch also needs a tk= parameter holding a 6 to 16 character code.
     */
    public static final String REGULAR_TKL_REGEX = "(\\u00a9|\\u00ae|[\\u2000-\\u3300]|\\ud83c[\\ud000-\\udfff]|\\ud83d[\\ud000-\\udfff]|\\ud83e[\\ud000-\\udfff]|[^\\x21-\\x7e\\s]|\\$|\\()" +
            "(?!\\d{6,16})[0-9a-zA-Z\\[]{6,16}(\\u00a9|\\u00ae|[\\u2000-\\u3300]|\\ud83c[\\ud000-\\udfff]|" +
            "\\ud83d[\\ud000-\\udfff]|\\ud83e[\\ud000-\\udfff]|[^\\x21-\\x7e\\s]|\\$|\\))" +
            "|(?!\\d{6,16})[0-9a-zA-Z\\[]{6,16}.*\\/:\\/|^\\d\\.?\\d?[\\u4e00-\\u9fa5]{8,18}.*:\\/" +
            "|^\\d.*:\\/.*[\\u4e00-\\u9fa5]{8,18}|^(?!.*\\n)(?=.*[\\u4e00-\\u9fa5]{8,18})" +
            "(?=.*((他下)|(他而)|(他过)|(他天)|(他去)|(他能)|(他多)|(他然)|(他于)|(他小)" +
            "|(他心)|(他么)|(他对)|(淘宝)|(tao宝)|(桃宝))).{8,150}$" +
            "|http(s)?:\\/\\/m\\.tb\\.cn\\/.*tk=[0-9a-zA-Z\\[]{6,16}" +
            "|^\\d.*##[0-9a-zA-Z]{6,16}##.*:\\/|^\\d.*:\\/.*##[0-9a-zA-Z]{6,16}##";

    /**
     * Either a ##tag|code## marker, whose tag must be one of six three-letter values, or an
     * alphanumeric code between a fullwidth dollar sign and a fullwidth yen sign.
     */
    public static final String MEI_KOU_LING_REGEX = "##((sqa)|(sqv)|(sqs)|(sqc)|(sqp)|(mkl))\\|[a-zA-Z0-9]+##|\uff04[a-zA-Z0-9]+\uffe5";


    /**
     * Throws NullPointerException on null, and a phone number embedded in longer text returns
     * false.
     */
    public static boolean isPhoneValid(String phone) {
        return phone.matches(PHONE_REGEX);
    }


    /**
     * Needs at least one digit, so an empty string returns false. The pattern is compiled again on
     * every call.
     */
    public static boolean isNumeric(String str) {
        boolean matches = Pattern.compile("[0-9]+").matcher(str).matches();
        if (matches) {
            return true;
        } else {
            return false;
        }
    }


}
