/*
 * Mutable pair of a time and a value, with equality, hashing and text based on both fields.
 */
package app.metrics;

public final class DataPointAtTime {

    public long time;
    public float dataPoint;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataPointAtTime other)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, as Float.hashCode
        // does, so equal objects hash alike.
        return this.time == other.time && Float.compare(this.dataPoint, other.dataPoint) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.dataPoint) + ((Long.hashCode(this.time) * 31) + 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DataPointAtTime(time=");
        sb.append(this.time);
        sb.append(", dataPoint=");
        return c0.a_2.l(sb, this.dataPoint, ')');
    }
}
