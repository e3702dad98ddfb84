/*
 * Declares an empty final class with no members.
 */
package app.navi.lbs;

public final class Placeholder {
}
