/*
 * Wraps a map of integer keys to integer values; the given map is stored, not copied.
 */
package models;

import java.util.HashMap;
import java.util.Map;

public final class ScoreMap {
    public final Map<Integer, Integer> scores;

    public ScoreMap(HashMap scores) {
        this.scores = scores;
    }
}
