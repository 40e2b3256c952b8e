package ellazo

/**
 * What the profile save screen ([ProfileSaveFragment]) works on: the new [profile] made from the options
 * screen's request [params], and the [repository] that stores it.
 */
class ProfileSaveParams(
    val profile: Profile,
    val repository: ProfileRepository,
    val params: RequestParams2
)
