/*
 * Turns text that marks highlighted parts with braces into HTML markup and then into a Spanned via
 * Html.fromHtml. The markup is font colour, strong plus colour, or bold with nested small. The
 * theme variants read the accent colour from AppInfo and pass it through normalizeColor before
 * building the markup. Every converter first checks isEmpty, so null, blank or "null" input is
 * returned unchanged. Also included are resource string helpers, a list check, a null-tolerant
 * string compare and a nickname splitter.
 */
package com.peltelin.driver.util;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.AppLogger;

import java.util.List;

/**
 * 字符串处理工具类
 */
public final class StringUtils {

    /**
     * Each brace is replaced on its own wherever it appears, with no pairing check, so a lone "{"
     * still emits an opening tag.
     */
    public static final String PLACEHOLDER_OPEN = "{";
    public static final String PLACEHOLDER_CLOSE = "}";
    /**
     * Used when the accent colour is not 7 or 9 characters long.
     */
    public static final String DEFAULT_COLOR = "#46648C";

    // 样式常量
    public static final String BOLD_OPEN_TAG = "<b>";
    public static final String BOLD_CLOSE_TAG = "</b>";
    /**
     * This tag closes the outer bold before shrinking, and the next one reopens bold, so braced
     * text is small and plain. Tracing wrapBoldAndSmall on "行程:{9.98}" gives
     * "<b>行程:</b><small><small><small>9.98</small></small></small><b></b>".
     */
    public static final String SMALL_OPEN_TAG = "</b><small><small><small>";
    public static final String SMALL_CLOSE_BOLD_OPEN_TAG = "</small></small></small><b>";

    /**
     * 为占位文本应用颜色（简单版）
     *
     * @param text  原文本，例如 "司机会慢慢靠近{已超时：66:66秒}"
     * @param color 16 进制颜色，例如 "#5EC251"
     * @return 带 HTML 颜色的文本
     */
    public static String applyColorToPlaceholders(String text, String color) {
        if (isEmpty(text)) {
            return text;
        }
        // Newlines become <br> because Html.fromHtml treats a raw newline as ordinary whitespace.
        // For example, "A{B}\nC" with "#5EC251" becomes "A<font color='#5EC251'>B</font><br>C".
        return text.replace(PLACEHOLDER_OPEN, "<font color='" + color + "'>")
                .replace(PLACEHOLDER_CLOSE, "</font>")
                .replace("\n", "<br>");
    }


    /**
     * 包裹加粗和小字号标签
     *
     * @param text 原文本，例如 "行程:{9.98}"
     * @return 添加<b>和<small>标签的文本
     */
    public static String wrapBoldAndSmall(String text) {
        if (isEmpty(text)) {
            return text;
        }
        return (BOLD_OPEN_TAG + text + BOLD_CLOSE_TAG)
                .replace(PLACEHOLDER_OPEN, SMALL_OPEN_TAG)
                .replace(PLACEHOLDER_CLOSE, SMALL_CLOSE_BOLD_OPEN_TAG);
    }

    /**
     * 应用强调色（使用<strong>标签）
     *
     * @param text  原文本，例如 "司机会慢慢靠近{已超时：66:66秒}"
     * @param color 16 进制颜色，例如 "#5EC251"
     * @return 带 strong 和 font 标签的文本
     */
    public static String applyStrongColor(String text, String color) {
        if (isEmpty(text)) {
            return text;
        }
        return text.replace(PLACEHOLDER_OPEN, "<strong><font color='" + color + "'>")
                .replace(PLACEHOLDER_CLOSE, "</font></strong>")
                .replace("\n", "<br>");
    }

    /**
     * 根据当前主题设置字符串和强调色
     *
     * @param text 原文本，例如 "要{129} {123}"
     * @return 带 font 标签的格式化文本（使用主题强调色）
     */
    public static String applyThemeColorToPlaceholders(String text) {
        if (isEmpty(text)) {
            return text;
        }
        // The accent colour may carry an alpha byte, so a 9-character "#AARRGGBB" value is cut to
        // "#RRGGBB" before it goes into the font tag.
        String accentColor = normalizeColor(AppInfo.getInstance().getAccentColor());
        return text.replace(PLACEHOLDER_OPEN, "<font color='" + accentColor + "'>")
                .replace(PLACEHOLDER_CLOSE, "</font>")
                .replace("\n", "<br>");
    }

    /**
     * 判断字符串是否为空
     *
     * @param text 要检查的字符串
     * @return 如果字符串为空、null、"null"或只包含空白字符则返回true
     */
    public static boolean isEmpty(String text) {
        // Because of trim, whitespace-only text counts as empty. The "null" match is exact and
        // case-sensitive, so " null" is not empty.
        return text == null || text.trim().length() <= 0 || "null".equals(text);
    }

    /**
     * 从资源中获取字符串
     *
     * @param context 上下文
     * @param resId   资源ID
     * @return 资源字符串
     */
    public static String getString(final Context context, int resId) {
        return context.getString(resId);
    }

    /**
     * 从资源中获取带格式的字符串
     *
     * @param context  上下文
     * @param resId    资源ID
     * @param formatVararg 格式参数
     * @return 格式化后的字符串
     */
    public static String getStringFormatted(final Context context, int resId, Object... formatVararg) {
        return context.getString(resId, formatVararg);
    }

    /**
     * 判断列表是否非空
     *
     * @param list 要检查的列表
     * @return 如果列表为空或null则返回false，否则返回true
     */
    public static boolean isNotEmpty(List list) {
        // A raw List is accepted, so a list of any element type can be checked.
        return list != null && list.size() != 0;
    }

    /**
     * 安全的字符串比较
     *
     * @param str1 第一个字符串
     * @param str2 第二个字符串
     * @return 如果两个字符串相等则返回true（处理null情况）
     */
    public static boolean safeEquals(final String str1, final String str2) {
        // The reference check returns true when both arguments are null.
        if (str1 == str2) {
            return true;
        }
        return str1 != null ? str1.equals(str2) : str2.equals(str1);
    }

    /**
     * 标准化颜色值，去除透明度前缀
     *
     * @param originalColor 原始颜色值，例如 "#FFACD2E3"
     * @return 标准化后的颜色值，例如 "#ACD2E3"
     */
    @NonNull
    public static String normalizeColor(@NonNull String originalColor) {
        String resultColor;
        // Only lengths 7 to 9 pass this check. Length 8 then falls through to DEFAULT_COLOR.
        if ((originalColor.length() <= 9) && (originalColor.length() >= 7)) {
            if (originalColor.length() == 9) {
                // substring(1,3) is the alpha pair after '#', and replaceFirst removes its first
                // match. For "#FFACD2E3" that match is at index 1, giving "#ACD2E3".
                resultColor = originalColor.replaceFirst(originalColor.substring(1, 3), "");
            } else if (originalColor.length() == 7) {
                resultColor = originalColor;
            } else {
                resultColor = DEFAULT_COLOR;
            }
        } else {
            // Logging happens only for lengths outside 7 to 9. A length of 8 is defaulted without
            // a log entry.
            AppLogger.l().d("不合法的十六进制颜色值");
            resultColor = DEFAULT_COLOR;
        }
        return resultColor;
    }

    /**
     * 将带占位符的文本转换为普通 HTML 文本（简单版本）
     *
     * @param text 原文本
     * @return HTML 格式的 CharSequence
     */
    public static CharSequence toHtmlPlain(String text, String color) {
        return toHtml(text, color, false);
    }

    /**
     * 根据当前主题颜色设置生成 HTML
     *
     * @param text   原文本
     * @param isBold 是否使用 strong 加粗格式
     * @return HTML 格式的 CharSequence
     */
    public static CharSequence toHtmlWithTheme(String text, boolean isBold) {
        String defaultColor = normalizeColor(AppInfo.getInstance().getAccentColor());
        return toHtml(text, defaultColor, isBold);
    }

    /**
     * 将带占位符的文本转换为带颜色和样式的 HTML
     *
     * @param text   原文本，例如 "实际行驶里程:{9.98}"
     * @param color  16 进制颜色，例如 "#5EC251"
     * @param isBold 是否使用 strong 加粗格式
     * @return HTML 格式的 CharSequence
     */
    public static CharSequence toHtml(String text, String color, boolean isBold) {
        // Empty input is returned as the original String, so callers may get null or a plain
        // String instead of a Spanned.
        if (isEmpty(text)) {
            return text;
        }
        if (isBold) {
            String styledText = applyStrongColor(text, color);
            return Html.fromHtml(styledText);
        } else {
            String styledText = applyColorToPlaceholders(text, color);
            return Html.fromHtml(styledText);
        }
    }

    /**
     * 将带占位符的文本转换为 Spanned（HTML）
     *
     * @param text 原文本，例如 "行程:{9.98}"
     * @return HTML 格式的 CharSequence
     */
    public static CharSequence toHtmlSpanned(String text) {
        if (isEmpty(text)) {
            return text;
        }

        // The result is bold outside the braces and small inside them.
        String styledText = wrapBoldAndSmall(text);
        return Html.fromHtml(styledText);
    }

    /**
     * 将带占位符的文本转换为带颜色的 Spanned（使用主题色）
     *
     * @param text 原文本
     * @return HTML 格式的 CharSequence
     */
    public static CharSequence toThemedHtml(String text) {
        // Gives the same result as toHtmlWithTheme(text, false).
        String defaultColor = normalizeColor(AppInfo.getInstance().getAccentColor());
        return toHtmlPlain(text, defaultColor);
    }

    /**
     * 将昵称拆分为两部分
     *
     * @param nickName 昵称，可能包含大括号格式
     * @return 字符串数组，[0]为前一部分，[1]为后一部分，可能为null
     */
    @Nullable
    public static String[] splitNickname(String nickName) {
        // TextUtils.isEmpty rejects only null or zero length, so "null" or "  " still go on to be
        // split.
        if (TextUtils.isEmpty(nickName)) {
            return null;
        }

        String[] result = new String[2];
        int leftBraceIndex = nickName.indexOf(PLACEHOLDER_OPEN);
        int rightBraceIndex = nickName.indexOf(PLACEHOLDER_CLOSE);

        // Only the first "{" and the first "}" are used. "ab{cd}ef" yields ["ab", "cd"], and the
        // text after "}" is dropped. If "}" comes before "{", the two-character split is used
        // instead.
        if (leftBraceIndex != -1 && rightBraceIndex != -1 && leftBraceIndex < rightBraceIndex) {
            result[0] = nickName.substring(0, leftBraceIndex);
            result[1] = nickName.substring(leftBraceIndex + 1, rightBraceIndex);
        } else {
            // 没有大括号时按前两个字符拆分，过短则整体作为第一部分
            try {
                // "张三丰" yields ["张三", "丰"]. A two-character name does not throw and gets "" as its
                // second part.
                result[0] = nickName.substring(0, 2);
                result[1] = nickName.substring(2);
            } catch (Exception e) {
                result[0] = nickName;
                result[1] = null;
            }
        }
        return result;
    }
}
