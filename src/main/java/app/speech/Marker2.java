/*
 * Empty final class with no members or behaviour.
 */
package app.speech;

public final class Marker2 {
}
