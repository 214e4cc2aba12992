/*
 * Mutable holder for one Long and one Integer, both public and nullable; the no-argument
 * constructor leaves both null.
 */
package app.model;

public final class LongIntegerPair {

    public Long longValue;

    public Integer intValue;

    // No-argument constructor
    public LongIntegerPair() {
        // Empty constructor
    }

    // Constructor with parameters
    public LongIntegerPair(Long longValue, Integer intValue) {
        this.longValue = longValue;
        this.intValue = intValue;
    }
}
