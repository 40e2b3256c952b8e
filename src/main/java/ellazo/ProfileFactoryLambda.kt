package ellazo

/**
 * Creates a [StationTableRequestParamsViewModel] from the scope supplied by [provider].
 */
class ProfileFactoryLambda(val provider: () -> StationTableRequestParamsViewModel.Scope): () -> StationTableRequestParamsViewModel {
	/**
	 * The scope is fetched anew on every call, so each mapper uses the provider's current kind.
	 */
	override fun invoke() = StationTableRequestParamsViewModel(provider().kind)
}
