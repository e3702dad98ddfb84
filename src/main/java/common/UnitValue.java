/*
 * An empty final class with no fields, methods or state.
 */
package common;

public final class UnitValue {
}
