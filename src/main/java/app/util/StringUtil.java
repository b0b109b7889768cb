/*
 * Two static helpers: joining three strings, and mapping a stored status string to a number.
 */
package app.util;

/** Small string helpers. */
public final class StringUtil {

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** The stored privacy-options requirement: 1 not required, 2 required, 0 unknown. */
    public static int parseStatus(String status) {
        // Matching is exact and case-sensitive, so null or "required" gives 0.
        if ("NOT_REQUIRED".equals(status)) {
            return 1;
        }
        if ("REQUIRED".equals(status)) {
            return 2;
        }
        return 0;
    }
}
