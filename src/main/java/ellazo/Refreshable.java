package ellazo;

public interface Refreshable {
    void refresh();
}
