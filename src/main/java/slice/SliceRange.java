/*
 * Two public millisecond bounds, with no check that start precedes end.
 */
package slice;

/**
 * A slice of a clip, start and end in milliseconds.
 */
public class SliceRange {
    public long start;
    public long end;
}
