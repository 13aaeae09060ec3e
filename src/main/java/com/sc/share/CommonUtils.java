package com.sc.share;

public class CommonUtils {

    private CommonUtils() {}

    /**
     * "" for null; a whole-number Double, as JS numbers arrive, as its digits ("1" for 1.0).
     */
    public static String toStr(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Double) {
            double number = (Double) value;
            // rint equality picks whole numbers; infinity is excluded because rint keeps it.
            // Example: 3.0 gives "3", 3.5 gives "3.5".
            if (number == Math.rint(number) && !Double.isInfinite(number)) {
                return String.valueOf((long) number);
            }
        }
        return value.toString();
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
