package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to a OneFieldSearch request (HCIServiceResult_OneFieldSearch): the requests that the
 * server reads from the input, their places as indexes into the common location list.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_OneFieldSearch")
class OneFieldSearchResult(
    val common: CommonData? = null,
    val reqL: List<OneFieldSearchEntry> = emptyList()
) : HciResultBase()

/** One request read from the input (HCIOneFieldSearchRequest): CON, STB_DEP, STB_ARR, MAP, TS or U. */
@Serializable
class OneFieldSearchEntry(
    val type: String? = null,
    val depLocRefL: List<Int> = emptyList(),
    val arrLocRefL: List<Int> = emptyList(),
    val viaLocRefL: List<Int> = emptyList()
)
