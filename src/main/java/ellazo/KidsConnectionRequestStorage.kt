package ellazo

/**
 * The kids' planner's request options (products and the rest), persisted without locations or time under
 * the "KidsConnectionRequest" prefix; the dial's requests (RouteRequestTask) start from them.
 */
object KidsConnectionRequestStorage : MappedPreference<RequestParams2>(
    RequestParams2(null, null, null),
    { RequestParams2(it) },
    "KidsConnectionRequest"
) {
    init {
        map.get(prefix)?.let { TalnolorRequest.deserialize(RequestParams2::class.java, it) }?.let { save(it) }
    }

    override fun applyValue(itemsToApply: RequestParams2) {
        map.put(prefix, itemsToApply.serialize(TalnolorRequest.MASK_OPTIONS_ONLY))
    }
}
