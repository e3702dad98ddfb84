/* Stand-in for the offline locator's embedded config block, which the SDK hides from readers:
   nothing is decoded, the block is empty. */
package app.navi.lbs;

public final class ConfigHolder {
    private ConfigHolder() {
    }

    public static byte[] readEmbeddedBlock() {
        return new byte[0];
    }
}
