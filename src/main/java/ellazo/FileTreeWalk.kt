/*
 * Lazily yields a starting path and everything below it as a Sequence, using an explicit stack of
 * per-directory cursor nodes instead of recursion. The iterator seeds the stack in its init block.
 * Each computeNext asks the top node for its next entry, pushes a new node for each subdirectory,
 * pops exhausted nodes and returns everything else. The direction picks whether a directory is
 * reported before its children (TOP_DOWN) or after them (BOTTOM_UP). A start path that is neither
 * a directory nor a file yields nothing.
 */
package ellazo

import java.io.File
import java.util.ArrayDeque

class FileTreeWalk(private val start: File, private val direction: FileWalkDirection) : Sequence<File> {
    /**
     * Fixed at Integer.MAX_VALUE, so the depth check in gotoNext only stops pushing once the stack
     * holds that many nodes.
     */
    private val maxDepth = Integer.MAX_VALUE

    override fun iterator(): Iterator<File> {
        return FileTreeIterator()
    }

    abstract class FileTreeNode(val root: File) {
        abstract fun next(): File?
    }

    abstract class DirectoryNode(rootDir: File) : FileTreeWalk.FileTreeNode(rootDir)

    inner class FileTreeIterator : AbstractIterator<File>() {
        private val stack = ArrayDeque<FileTreeWalk.FileTreeNode>()

        /**
         * Every directory, including the start one, gets a node of the kind the direction selects.
         */
        fun createNode(file: File): FileTreeWalk.DirectoryNode {
            return when (direction) {
                FileWalkDirection.TOP_DOWN -> DirectoryWalkNode(file)
                FileWalkDirection.BOTTOM_UP -> DirectoryIterationNode(file)
            }
        }

        init {
            if (start.isDirectory) {
                stack.push(createNode(start))
            } else if (start.isFile) {
                stack.push(FileLeafNode(start))
            } else {
                // Finishes the iterator before the first hasNext, so a missing start path gives an
                // empty sequence.
                done()
            }
        }

        /**
         * Pre-order cursor that returns root first and lists children lazily on the second call;
         * for directory a holding x and y it yields a, x, y, then null.
         */
        inner class DirectoryWalkNode(rootDir: File) : DirectoryNode(rootDir) {
            private var rootVisited = false
            private var files: Array<File>? = null
            private var fileIndex = 0

            override fun next(): File? {
                // Visit the directory itself before its contents
                if (!this.rootVisited) {
                    this.rootVisited = true
                    return root
                } else {
                    // A null here ends the node, and gotoNext pops it.
                    if (files != null && fileIndex >= files!!.size) {
                        return null
                    } else if (files == null) {
                        // Both a null listing (I/O error) and an empty array end the node; it is
                        // popped at once, so a null listing is not retried.
                        files = root.listFiles()
                        return if (files == null) {
                            null
                        } else if (files!!.isEmpty()) {
                            null
                        } else {
                            // Takes the first child and leaves fileIndex at 1 for later calls.
                            files!![fileIndex++]
                        }
                    } else {
                        return files!![fileIndex++]
                    }
                }
            }
        }

        /**
         * Post-order cursor: all children first, then root, then null.
         */
        inner class DirectoryIterationNode(rootDir: File): DirectoryNode(rootDir) {
            private var rootVisited = false
            private var files: Array<File>? = null
            private var fileIndex = 0
            /**
             * Only set when listFiles returned null; a successful listing is remembered through
             * files being non-null instead.
             */
            private var filesLoaded = false

            override fun next(): File? {
                // Look for next file in the directory
                if (!filesLoaded && files == null) {
                    files = root.listFiles()
                    if (files == null) {
                        // Listing failed; do not try again
                        filesLoaded = true
                    }
                }
                // For directory b holding z this yields z, then b, then null; after a failed
                // listing it yields only b.
                if (files != null && fileIndex < files!!.size) {
                    val index = fileIndex
                    fileIndex = index + 1
                    return files!![index]
                }

                // Visit the directory itself after its contents
                if (!rootVisited) {
                    rootVisited = true
                    return root
                }
                return null
            }
        }

        /**
         * Used only when the start path is a regular file; it yields that file once.
         */
        inner class FileLeafNode(rootFile: File) : FileTreeNode(rootFile) {
            private var rootVisited = false
            override fun next(): File? {
                if (rootVisited)
                    return null

                rootVisited = true
                return root
            }
        }

        /**
         * Loops until it has an entry to return; a child directory is never returned here but
         * pushed, and its own node later reports it as root, so each directory is emitted once.
         */
        private fun gotoNext(): File? {
            while (true) {
                val topNode = stack.peek() // Take element to process
                    ?: return null // There is nothing more we can do

                val file = topNode.next() // Get next file in the top node

                if (file == null) {
                    stack.pop()
                } else if (file != topNode.root && file.isDirectory) {
                    // At the depth limit the subdirectory is dropped entirely, so it is not even
                    // emitted.
                    if (stack.size < maxDepth) {
                        stack.push(createNode(file))
                    }
                } else {
                    return file
                }
            }
        }

        /**
         * A null from gotoNext means the stack is empty, and done() ends the iteration.
         */
        override fun computeNext() {
            val next = gotoNext()
            if (next != null) {
                setNext(next)
            } else {
                done()
            }
        }
    }
}
