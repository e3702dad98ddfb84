/*
 * Declares an empty final class with no members or state.
 */
package app.placeholder;

public final class EmptyMarkerC {
}
