package ellazo;

public interface ProgressListener {}
