/*
 * Holds a numeric type, a header byte array, a name and a payload byte array in public mutable
 * fields; the constructor stores the given references as they are.
 */
package app.navi.lbs;

public final class BinaryPayload {

    public int type;
    public byte[] header;
    public String name;
    public byte[] payload;

    public BinaryPayload(int type, byte[] header, String name, byte[] payload) {
        this.type = type;
        this.header = header;
        this.name = name;
        this.payload = payload;
    }

}
