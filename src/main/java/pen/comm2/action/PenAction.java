/*
 * Three stroke states, attached to each DotInfo through its type field.
 */
package pen.comm2.action;

/**
 * Where a dot stands in its stroke: the pen goes down, moves, then goes up.
 */
public enum PenAction {
    PEN_DOWN,
    PEN_MOVE,
    PEN_UP
}
