/*
 * Callback that receives a changed range as a start position and a count.
 */
package ellazo;

public interface RangeChangeListener {

    void onRangeChanged(int position,int count);

}
