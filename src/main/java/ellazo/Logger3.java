/*
 * Interface with title and subtitle setters and a name getter.
 */
package ellazo;

public interface Logger3 {

    void setTitle(String title);

    void setSubtitle(String subtitle);

    String getName();
}
