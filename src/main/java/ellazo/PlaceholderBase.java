/*
 * Non-final subclass of BaseModel that adds nothing and stays open to extension.
 */
package ellazo;

public class PlaceholderBase extends BaseModel {
}
