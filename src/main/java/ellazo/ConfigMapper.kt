package ellazo

import de.talnolor.app.MainConfig

/**
 * Whether the options description shows: with descriptions enabled and the options not disabled, or,
 * with only the direction as option, once the request has a direction.
 */
class ConfigMapper : (RequestParams?) -> Boolean {
    override fun invoke(request: RequestParams?): Boolean {
        val config = MainConfig.instance
        if (config.getBoolean("ANAB_OPT_DIRECTION_ONLY", false)) {
            return request != null && request.possibleDestinations.isNotEmpty()
        }
        return config.getBoolean("REQUEST_SHOW_OPTION_DESCRIPTION", false) &&
            !config.getBoolean("DISABLE_STATIONTABLE_REQUEST_OPTIONS", false)
    }
}
