/*
 * Holds a string value with an int code and an expiry stamp that is set at construction to one day
 * ahead.
 */
package app.model;

public class ValueData {
    public int code;
    public String value = null;
    public long expireTime;

    @Override
    public String toString() {
        return "ValueData{" +
                "value='" + value + '\'' +
                ", code=" + code +
                ", expired=" + expireTime +
                '}';
    }

    public ValueData(String value, int code) {
        this.value = value;
        this.code = code;
        // 1000*60*60*24 = 86,400,000 ms, so expireTime is the creation time plus 24 hours, in
        // epoch milliseconds.
        this.expireTime = System.currentTimeMillis() + 1000 * 60 * 60 * 24;
    }
}
