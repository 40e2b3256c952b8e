package ellazo;

public interface Marker {
}
