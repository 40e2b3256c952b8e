package ellazo

/**
 * Operations of a usage, as the sales platform lists them (usage/{id}/operation).
 */
typealias OperationsDto = List<UsageOperationDto>
