/*
 * Declares an empty final class that has no fields or methods.
 */
package app.navi.lbs;

public final class NaviPlaceholderB {
	
}
