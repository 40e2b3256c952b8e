/*
 * Data holder for a network map entry with PDF, ZIP and thumbnail URIs plus metadata; every field
 * is nullable and defaults to null.
 */
package ellazo

data class ServerInfoNetworkMap(

    val pdfUri: String? = null,
    val `group`: String? = null,
    val tags: List<String>? = null,
    val thumbnailUri: String? = null,
    val uri: String? = null,
    val zipUri: String? = null,
    val creator: String? = null,
    val hash: String? = null,
    val name: String? = null,
    val validFrom: String? = null,
    val zipSize: String? = null,
    val id: String? = null

)
