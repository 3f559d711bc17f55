package view;

/**
 * The camera under the name the race classes import.
 */
public class Screen extends Camera {
}
