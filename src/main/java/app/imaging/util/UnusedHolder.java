/*
 * Declares an empty final class with no members at all.
 */
package app.imaging.util;

public final class UnusedHolder {}
