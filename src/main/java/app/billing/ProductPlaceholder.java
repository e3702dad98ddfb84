package app.billing;

/**
 * Declares no members, so every instance is stateless and interchangeable.
 */
public final class ProductPlaceholder {
}
