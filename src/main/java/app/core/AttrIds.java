/*
 * Holds arrays of attribute ids that are handed to obtainStyledAttributes. An index into the
 * resulting TypedArray refers to a position in the chosen array, so the order of entries matters.
 */
package app.core;

public final class AttrIds {
    //自定义属性
    public static final int[] roundProgressAttrs={2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
            2130969317, 2130969318, 2130969319};

    public static final int[] bottomNavAttrs={2130969338, 2130969339, 2130969340, 2130969341, 2130969342,
            2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349};

    /**
     * Holds the same values as roundProgressAttrs without its first entry, so its indexes are
     * shifted by one relative to that array.
     */
    public static final int[] shapeAttrs={2130969313, 2130969314, 2130969315, 2130969316, 2130969317,
            2130969318, 2130969319};
}
