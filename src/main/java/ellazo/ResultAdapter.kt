/*
 * Adapts a SearchOnTripResult to SearchOnTripData by returning its fields one to one. The field
 * names differ from the getter names: for example getFares returns outConL, getMapData returns
 * dbVersions, and getOrigin returns group settings while getDestination returns the string fpB.
 */
package ellazo

class ResultAdapter(private val result: SearchOnTripResult) : SearchOnTripData {

    override fun getRoutes(): MutableList<GlobalMessage>? {
        return result.retGlobMsgL
    }

    override fun getMapData(): SotContext? {
        return result.dbVersions
    }

    override fun getTitle(): String? {
        return result.fpE
    }

    override fun getSubtitle(): String? {
        return result.outCtxScrF
    }

    override fun getOrigin(): GroupSettings? {
        return result.outConGrpSettings
    }

    override fun getDestination(): String? {
        return result.fpB
    }

    override fun getTheme(): CommonData? {
        return result.common
    }

    override fun getLabel(): String? {
        return result.outCtxScrB
    }


    override fun getSections(): MutableList<GlobalMessage>? {
        return result.outGlobMsgL
    }

    override fun getFares(): MutableList<Connection>? {
        return result.outConL
    }
}
