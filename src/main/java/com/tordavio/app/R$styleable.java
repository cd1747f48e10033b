package com.tordavio.app;

/**
 * Each array lists the attribute ids for a styleable, in the index order used when reading
 * obtained attributes. LatoRegular declares no attributes, so its array is empty.
 */
public final class R$styleable {
    public static final int[] ExpandableTextView = {2130969766};
    public static final int[] LatoRegular = new int[0];
    public static final int[] PagerIndicator = new int[]{2130969456, 2130969457, 2130969458, 2130969459, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969549, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969801, 2130969802, 2130969817};
    public static final int[] SliderLayout = new int[]{2130968648, 2130969204, 2130969460, 2130969461};
}
