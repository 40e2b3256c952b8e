package ellazo

@Serializable2
class HimDetailsRequest(
    val input: String,
    var date: String? = null,
    var endDate: String? = null,
    var endTime: String? = null,
    val getPolyLine: Boolean = false,
    val getTrains: Boolean = false,
    val polyLineRes: Int = 0,
    var time: String? = null
) : HciRequest2() {
    /**
     * Each of the four checks runs on every construction, passing this request with the same pair
     * of version names.
     */
    init {
        DbVersionCheck.check(ZugRadarCheck1(this), "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
        DbVersionCheck.check(ZugRadarCheck2(this), "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
        DbVersionCheck.check(ZugRadarCheck3(this), "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
        DbVersionCheck.check(ZugRadarCheck4(this), "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    }
}
