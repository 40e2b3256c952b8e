package ellazo

/**
 * A row of the station board's list (`StationTableAdapter`): a board entry (`StationBoardItem`) or
 * the list's footer.
 */
interface StationTableItemBase
