package app.navi.lbs;

import java.util.ArrayList;
import java.util.List;

/**
 * The cell part of a fused location: the cells seen within maxAgeMs of now. With useCache, the
 * last cells found stand in when a request brings none that are fresh enough. Null when none.
 */
public final class CellScanner {
    /**
     * The last non-empty fresh list found. It is null before any request brings fresh cells.
     */
    private List<CellInfo> lastCells;

    public List<CellInfo> scanCells(GpsLocationSource gps, List<CellInfo> cellList, boolean useCache, long maxAgeMs, long now) {
        List<CellInfo> fresh = new ArrayList<>();
        if (cellList != null) {
            for (CellInfo cell : cellList) {
                // With now 10000 and maxAgeMs 2000, time 8000 is kept and 7999 is dropped. A time
                // after now always passes.
                if (now - cell.time <= maxAgeMs) {
                    fresh.add(cell);
                }
            }
        }
        if (!fresh.isEmpty()) {
            lastCells = fresh;
            return fresh;
        }
        // Without useCache, a request with no fresh cells gives null even when an earlier request
        // found some.
        return useCache ? lastCells : null;
    }
}
