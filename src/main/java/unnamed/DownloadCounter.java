/*
 * A mutable int shared by reference: a batch's success or failure count, or the seekbar's last
 * dragged percent (-1 = none). value is the same field as count.
 */
package unnamed;

public final class DownloadCounter {
    public int count;

    public int getValue() {
        return count;
    }

    public void setValue(int value) {
        count = value;
    }
}
