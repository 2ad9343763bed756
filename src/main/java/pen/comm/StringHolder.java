/*
 * A mutable box around one String, so the value can be replaced through a shared reference.
 */
package pen.comm;

public class StringHolder {
    public String value;
    public StringHolder(String val) {
        value = val;
    }
}
