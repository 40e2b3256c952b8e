package ellazo;

/**
 * A header that the list below it can push up (collapse) or pull down (expand), as ExpandBehaviour
 * drives it while the list scrolls: positions are the header's visible height, from the collapsed
 * to the expanded one.
 */
public interface ExpandableHeader {
    int getExpandedPosition();

    int getCollapsedPosition();

    int getCurrentPosition();

    void setPosition(int position);

    void expand();

    void collapse();
}
