/*
 * Defines four constants for the bottom, right, left and top sides.
 */
package bradelin.edge;

public enum Side {
    BOTTOM, RIGHT, LEFT, TOP
}
