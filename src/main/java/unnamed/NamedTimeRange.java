/*
 * A named time span with a fixed start and an end that can be set later.
 */
package unnamed;

import java.io.Serializable;

public class NamedTimeRange implements Serializable {

    private final String name;
    private long         start, end;

    public NamedTimeRange(String name, long start) {
        this(name, start, 0);
    }

    public NamedTimeRange(String name, long start, long end) {
        this.name = name;
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public String getName() {
        return name;
    }

    /**
     * Both ends are inclusive: with start 100 and end 200, 100 and 200 are inside and 201 is not.
     * The two-argument constructor leaves end at 0.
     */
    public boolean contains(long timestamp) {
        return (timestamp >= start && timestamp <= end);
    }

    public String toString() {
        return "{" + start + "(" + name + ")" + end + "}";
    }
}
