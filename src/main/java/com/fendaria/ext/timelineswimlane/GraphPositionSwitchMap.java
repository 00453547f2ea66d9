package com.fendaria.ext.timelineswimlane;

import com.fendaria.graphcontainer.layout.GraphPosition;

/**
 * Lookup tables from {@link GraphPosition} ordinals to switch case numbers.
 */
public final class GraphPositionSwitchMap {
    /**
     * Sized from the enum so every ordinal has a slot; positions not listed keep 0, which matches
     * no case number.
     */
    public static final int[] positionSwitchMap = new int[GraphPosition.values().length];
    public static final int[] secondPositionSwitchMap;
    public static final int[] thirdPositionSwitchMap;

    static {
        positionSwitchMap[GraphPosition.BOTTOM.ordinal()] = 1;
        positionSwitchMap[GraphPosition.LEFT.ordinal()] = 2;
        positionSwitchMap[GraphPosition.TOP.ordinal()] = 3;
        positionSwitchMap[GraphPosition.RIGHT.ordinal()] = 4;
        positionSwitchMap[GraphPosition.CENTER.ordinal()] = 5;
        // The second and third tables hold the same mapping; a change to the case numbers must be
        // made in all three.
        secondPositionSwitchMap = new int[GraphPosition.values().length];
        secondPositionSwitchMap[GraphPosition.BOTTOM.ordinal()] = 1;
        secondPositionSwitchMap[GraphPosition.LEFT.ordinal()] = 2;
        secondPositionSwitchMap[GraphPosition.TOP.ordinal()] = 3;
        secondPositionSwitchMap[GraphPosition.RIGHT.ordinal()] = 4;
        secondPositionSwitchMap[GraphPosition.CENTER.ordinal()] = 5;
        thirdPositionSwitchMap = new int[GraphPosition.values().length];
        thirdPositionSwitchMap[GraphPosition.BOTTOM.ordinal()] = 1;
        thirdPositionSwitchMap[GraphPosition.LEFT.ordinal()] = 2;
        thirdPositionSwitchMap[GraphPosition.TOP.ordinal()] = 3;
        thirdPositionSwitchMap[GraphPosition.RIGHT.ordinal()] = 4;
        thirdPositionSwitchMap[GraphPosition.CENTER.ordinal()] = 5;
    }
}
