/*
 * Defines three priority levels as ints from 1 to 3.
 */
package app.safety.tracker;

public interface PriorityLevels {
    int LEVEL_ONE = 1;
    int LEVEL_TWO = 2;
    int LEVEL_THREE = 3;
}
