/*
 * Joins the given strings in order, with no separator.
 */
package payment.support;

public class StringUtils {
    /**
     * No arguments gives an empty string. A null element is appended as the text "null".
     */
    public static String concat(String... strs) {
        StringBuffer result = new StringBuffer();
        for (String hex : strs) {
            result.append(hex);
        }
        return result.toString();
    }
}
