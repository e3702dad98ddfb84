/*
 * Maps four route wishes to one drive-strategy number. The highway-preference case is checked
 * first, because it excludes the highway and toll wishes.
 */
package app.navi.lbs;

/**
 * Drive strategies of several routes: 10 default, 12 avoid congestion, 13 avoid highways, 14
 * avoid tolls, 15 to 18 their combinations, 19 prefer highways, 20 prefer highways and avoid
 * congestion.
 */
public final class StrategyConverter {
    private StrategyConverter() {
    }

    /** Throws for wishes that exclude each other (highways avoided and preferred, tolls avoided on preferred highways). */
    public static int convert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost, boolean prioritiseHighway) {
        if (prioritiseHighway) {
            if (avoidHighway || avoidCost) {
                throw new IllegalArgumentException("highways preferred and avoided");
            }
            // Avoiding congestion is the only wish that combines with preferring highways.
            return avoidCongestion ? 20 : 19;
        }
        if (avoidCongestion) {
            // For example, avoiding congestion and tolls but not highways gives 17, and avoiding
            // all three gives 18.
            return avoidHighway ? (avoidCost ? 18 : 15) : (avoidCost ? 17 : 12);
        }
        return avoidHighway ? (avoidCost ? 16 : 13) : (avoidCost ? 14 : 10);
    }
}
