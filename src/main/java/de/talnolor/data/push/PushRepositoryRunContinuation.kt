package de.talnolor.data.push

/**
 * Runs block against the shared PushRepository.instance and returns its result unchanged.
 */
internal suspend fun <T> runOnRepository(
    block: suspend (PushRepository) -> T
): T = block(PushRepository.instance)
