package com.base.utils;

/**
 * NewGridDecoration that takes its column count from the GridLayoutManager.
 */
public class GridDecoration extends NewGridDecoration {
    public GridDecoration(int headerCount, int spacing, int color, boolean includeEdge) {
        super(headerCount, 0, spacing, color, includeEdge);
    }
}
