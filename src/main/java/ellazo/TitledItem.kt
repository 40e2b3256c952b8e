/*
 * Wraps a title as a TextNode, passing 1 as its second argument.
 */
package ellazo

class TitledItem(val title: String) : TextNode(title, 1)
