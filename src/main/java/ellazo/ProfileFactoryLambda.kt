package ellazo

/**
 * Creates a [CurrentRequestParamsMapper] from the scope supplied by [provider].
 */
class ProfileFactoryLambda(val provider: () -> CurrentRequestParamsMapper.Scope): () -> CurrentRequestParamsMapper {
	/**
	 * The scope is fetched anew on every call, so each mapper uses the provider's current kind.
	 */
	override fun invoke() = CurrentRequestParamsMapper(provider().kind)
}
