/*
 * Holds three lookup tables, each indexed by an Edge ordinal and giving a case number: BOTTOM 1,
 * LEFT 2, TOP 3, RIGHT 4, CENTER 5. All three hold the same values, and each is sized from
 * Edge.values() so every Edge ordinal is a valid index.
 */
package com.fendaria.ext.timelineswimlane;

import com.fendaria.graphcontainer.layout.Edge;

/**
 * Lookup tables from {@link Edge} ordinals to switch case numbers.
 */
public final class GraphPositionSwitchMap {
    /**
     * Any Edge constant not assigned below keeps the int array default of 0, so a lookup for it
     * matches none of the numbered cases 1 to 5.
     */
    public static final int[] positionSwitchMap = new int[Edge.values().length];
    public static final int[] secondPositionSwitchMap;
    public static final int[] thirdPositionSwitchMap;

    static {
        positionSwitchMap[Edge.BOTTOM.ordinal()] = 1;
        positionSwitchMap[Edge.LEFT.ordinal()] = 2;
        positionSwitchMap[Edge.TOP.ordinal()] = 3;
        positionSwitchMap[Edge.RIGHT.ordinal()] = 4;
        positionSwitchMap[Edge.CENTER.ordinal()] = 5;
        secondPositionSwitchMap = new int[Edge.values().length];
        secondPositionSwitchMap[Edge.BOTTOM.ordinal()] = 1;
        secondPositionSwitchMap[Edge.LEFT.ordinal()] = 2;
        secondPositionSwitchMap[Edge.TOP.ordinal()] = 3;
        secondPositionSwitchMap[Edge.RIGHT.ordinal()] = 4;
        secondPositionSwitchMap[Edge.CENTER.ordinal()] = 5;
        thirdPositionSwitchMap = new int[Edge.values().length];
        thirdPositionSwitchMap[Edge.BOTTOM.ordinal()] = 1;
        thirdPositionSwitchMap[Edge.LEFT.ordinal()] = 2;
        thirdPositionSwitchMap[Edge.TOP.ordinal()] = 3;
        thirdPositionSwitchMap[Edge.RIGHT.ordinal()] = 4;
        thirdPositionSwitchMap[Edge.CENTER.ordinal()] = 5;
    }
}
