/*
 * Final class that declares no fields, methods or constructors of its own.
 */
package app.billing;

public final class ReservedPlaceholder {}
