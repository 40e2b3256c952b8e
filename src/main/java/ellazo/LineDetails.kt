package ellazo

/**
 * A line's details as the line info screen shows them: the line's messages.
 */
interface LineDetails : MessageContainer2
