/*
 * Declares an empty final class with no fields or methods.
 */
package tasks.impl;

public final class EmptyTaskHolder {}
