/*
 * Holds one match journey as a class with 82 constructor properties and converts it to and from a
 * structured format through the nested GeneratedSerializer object. Every property except matchId
 * has a default, and the serializer relies on those defaults in both directions: decoding starts
 * each local at the same value, so absent elements keep it, and encoding skips an element still
 * equal to it unless the C(descriptor) check is true. The descriptor, childSerializers, the when
 * branches in deserialize, the writes in serialize and the companion serializers array all use one
 * shared index per property, in constructor order from 0 for matchId to 81 for trfDaysFld. The
 * init block runs on every instance, whether decoded or built directly, and hands selected var
 * properties to VersionDefaults along with lists of version identifiers.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.builtins.ListSerializer

/**
 * Serializable HCI HIM match journey.
 */
@Serializable2
class SegmentHolder(
    val matchId: String,
    var aTrnCmpSX: TrainComposition?  = null,
    val ani: Ani?  = null,
    var cfgGrpIdL: List<Int>  = emptyList(),
    val childJnyL: List<ChildJourney>  = emptyList(),
    val combProdL: List<CombinedProduct>  = emptyList(),
    var dTrnCmpSX: TrainComposition?  = null,
    val destSt: JourneyStop?  = null,
    val dirL: List<Direction>  = emptyList(),
    val extUrlL: List<Int>  = emptyList(),
    val fSt: JourneyStop?  = null,
    val freq: JourneyFrequency?  = null,
    val freqRT: JourneyFrequency?  = null,
    val himL: List<HimMessage>  = emptyList(),
    val himMsgL: List<HimMessageRef>  = emptyList(),
    val imgUrlL: List<Int>  = emptyList(),
    val lPassSt: JourneyStop?  = null,
    val lPassStRT: JourneyStop?  = null,
    val lSt: JourneyStop?  = null,
    val matchSectL: List<MatchSection>  = emptyList(),
    val msgL: List<GlobalMessage>  = emptyList(),
    val nPassSt: JourneyStop?  = null,
    val origSt: JourneyStop?  = null,
    val parJnySegL: List<ParJourneySegment>  = emptyList(),
    val polyG: PolyG?  = null,
    val pos: HciLocationFloorInfo?  = null,
    val prodL: List<Product>  = emptyList(),
    val refJnyL: List<RefJourney>  = emptyList(),
    val remL: List<Remark>  = emptyList(),
    val sDaysL: List<ScheduleDays>  = emptyList(),
    var segL: List<Segment>  = emptyList(),
    val stbStop: JourneyStop?  = null,
    val stopL: List<JourneyStop>  = emptyList(),
    val tcocXL: List<Int>  = emptyList(),
    val transit: Transit?  = null,
    val userL: List<User>  = emptyList(),
    val addNames: String?  = null,
    var approxDelay: Boolean  = false,
    var chRatingRT: Int  = 0,
    var chRatingSoll: Int  = 0,
    val chgDurR: Int  = 0,
    val ctxRecon: String?  = null,
    val date: String?  = null,
    val dirFlg: String?  = null,
    val dirGeo: Int  = 0,
    var dirLocX: Int?  = null,
    val dirTxt: String?  = null,
    val dist: Int?  = null,
    val durS: String?  = null,
    var hasImpRem: Boolean  = false,
    val hasUncertainDelay: Boolean  = false,
    val isBase: Boolean  = false,
    val isChangeAssured: Boolean?  = null,
    val isCncl: Boolean  = false,
    var isDep: Boolean  = false,
    var isDepGeo: Boolean  = false,
    var isFallbackOnRepPos: Boolean  = false,
    val isPartActv: Boolean  = false,
    val isPartCncl: Boolean  = false,
    var isPosRep: Boolean  = false,
    val isRchbl: Boolean  = true,
    val isRedir: Boolean  = false,
    var isRepLate: Boolean  = false,
    var isRepPosNotOnStopL: Boolean  = false,
    val isWait: Boolean  = false,
    val jid: String?  = null,
    val lPosReport: String?  = null,
    var minChgDur: Int  = 0,
    val mmr: Int  = 0,
    val proc: Int  = 0,
    val procRT: Int  = 0,
    val prodX: Int?  = null,
    val prvX: Int?  = null,
    val resLDrawStyleX: Int?  = null,
    val status: Status?  = null,
    val stopCntR: Int?  = null,
    val stopCntS: Int?  = null,
    val subscr: SubscriptionState  = SubscriptionState.U,
    val sumLDrawStyleX: Int?  = null,
    val trainStartDate: String?  = null,
    val trfDays: String?  = null,
    val trfDaysFld: String?  = null,
) {
  // Version-dependent defaults for selected properties.
  init {
    // This block runs after all constructor properties are assigned, so it also runs for objects
    // built by deserialize, because deserialize goes through this constructor. Each call passes a
    // bound reference to a property declared var, plus a list of version identifier strings. Where
    // a value is passed, it equals that property's constructor default. Here setNullFor is paired
    // with aTrnCmpSX, whose default is also null, and a list of thirteen identifiers.
    VersionDefaults.setNullFor(this::aTrnCmpSX, "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a",
        "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    // emptyList() is the same value cfgGrpIdL defaults to. The two identifiers listed here are the
    // same pair used below for isDep and the five flags that follow it.
    VersionDefaults.setDefaultFor(emptyList(), this::cfgGrpIdL, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    // dTrnCmpSX receives exactly the same thirteen identifiers as aTrnCmpSX above. A change to one
    // of these lists leaves the other untouched, so both must be edited to keep them alike.
    VersionDefaults.setNullFor(this::dTrnCmpSX, "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a",
        "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    // segL is given emptyList(), equal to its constructor default, with a single identifier. The
    // serializer also writes segL only when it differs from an empty list.
    VersionDefaults.setDefaultFor(emptyList(), this::segL, "SMARTVMS.4")
    // false matches approxDelay's default. The list has 27 identifiers, and its last thirteen are
    // the aTrnCmpSX list. The same 27 entries are repeated for chRatingRT and chRatingSoll below.
    VersionDefaults.setDefaultFor(false, this::approxDelay, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
        "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
        "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
        "DB.R22.08.a")
    // 0 is chRatingRT's constructor default, and the identifier list is identical to the one
    // passed for approxDelay.
    VersionDefaults.setDefaultFor(0, this::chRatingRT, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
        "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
        "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
        "DB.R22.08.a")
    // chRatingSoll is paired with 0, its default, and the same 27 identifiers as the two calls
    // above it.
    VersionDefaults.setDefaultFor(0, this::chRatingSoll, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
        "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
        "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
        "DB.R22.08.a")
    // dirLocX defaults to null and is passed to setNullFor with 21 identifiers that share one
    // prefix and count up by one, from 11 through 31.
    VersionDefaults.setNullFor(this::dirLocX, "SBB.11", "SBB.12", "SBB.13", "SBB.14", "SBB.15", "SBB.16", "SBB.17", "SBB.18", "SBB.19",
        "SBB.20", "SBB.21", "SBB.22", "SBB.23", "SBB.24", "SBB.25", "SBB.26", "SBB.27", "SBB.28", "SBB.29",
        "SBB.30", "SBB.31")
    // hasImpRem is given false, its default, with one identifier.
    VersionDefaults.setDefaultFor(false, this::hasImpRem, "SAM.3.0")
    // Six calls from here on apply false to isDep, isDepGeo, isFallbackOnRepPos, isPosRep,
    // isRepLate and isRepPosNotOnStopL. Each uses the two identifiers from the cfgGrpIdL call, and
    // false is each flag's constructor default.
    VersionDefaults.setDefaultFor(false, this::isDep, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    VersionDefaults.setDefaultFor(false, this::isDepGeo, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    VersionDefaults.setDefaultFor(false, this::isFallbackOnRepPos, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    VersionDefaults.setDefaultFor(false, this::isPosRep, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    VersionDefaults.setDefaultFor(false, this::isRepLate, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    VersionDefaults.setDefaultFor(false, this::isRepPosNotOnStopL, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    // minChgDur gets 0, its default, with a single identifier. It is the last of the sixteen var
    // properties handed to VersionDefaults in this block.
    VersionDefaults.setDefaultFor(0, this::minChgDur, "SMARTRBL.ZAM.1.18")
  }

  // The singleton serializer for SegmentHolder. The descriptor fixes the element names and
  // indices. childSerializers lists one serializer per index. deserialize and serialize read and
  // write elements by those same indices. Adding, removing or reordering a property shifts every
  // later index, so all five places and the companion serializers array have to change together.
  object Serializer : GeneratedSerializer<SegmentHolder> {
    /**
     * The count 82 must equal the number of addElement calls below, which cover indices 0 to 81.
     * The serial name given here, not the Kotlin class name, is what deserialize reports when
     * matchId is missing.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "de.talnolor.hci.model.HCIHimMatchJourney", this, 82
    ).apply {
      // matchId is the only element added with false as its optional flag, which makes it
      // required. This matches its lack of a constructor default and the MissingFieldException
      // thrown in deserialize.
      addElement("matchId", false)
      // Each addElement call takes the next index in call order, so aTrnCmpSX is 1. Every element
      // from here to trfDaysFld is marked optional.
      addElement("aTrnCmpSX", true)
      addElement("ani", true)
      addElement("cfgGrpIdL", true)
      addElement("childJnyL", true)
      addElement("combProdL", true)
      addElement("dTrnCmpSX", true)
      addElement("destSt", true)
      addElement("dirL", true)
      addElement("extUrlL", true)
      addElement("fSt", true)
      addElement("freq", true)
      addElement("freqRT", true)
      addElement("himL", true)
      addElement("himMsgL", true)
      addElement("imgUrlL", true)
      addElement("lPassSt", true)
      addElement("lPassStRT", true)
      addElement("lSt", true)
      addElement("matchSectL", true)
      addElement("msgL", true)
      addElement("nPassSt", true)
      addElement("origSt", true)
      addElement("parJnySegL", true)
      addElement("polyG", true)
      addElement("pos", true)
      addElement("prodL", true)
      addElement("refJnyL", true)
      addElement("remL", true)
      addElement("sDaysL", true)
      // segL sits at index 30. That number is also its slot in the companion serializers array and
      // its branch in deserialize.
      addElement("segL", true)
      addElement("stbStop", true)
      addElement("stopL", true)
      addElement("tcocXL", true)
      addElement("transit", true)
      addElement("userL", true)
      addElement("addNames", true)
      addElement("approxDelay", true)
      addElement("chRatingRT", true)
      addElement("chRatingSoll", true)
      addElement("chgDurR", true)
      addElement("ctxRecon", true)
      addElement("date", true)
      addElement("dirFlg", true)
      addElement("dirGeo", true)
      addElement("dirLocX", true)
      addElement("dirTxt", true)
      addElement("dist", true)
      addElement("durS", true)
      addElement("hasImpRem", true)
      addElement("hasUncertainDelay", true)
      addElement("isBase", true)
      addElement("isChangeAssured", true)
      addElement("isCncl", true)
      addElement("isDep", true)
      addElement("isDepGeo", true)
      addElement("isFallbackOnRepPos", true)
      addElement("isPartActv", true)
      addElement("isPartCncl", true)
      addElement("isPosRep", true)
      // isRchbl is the only Boolean element whose constructor default is true. Because of that,
      // serialize tests it with a negation.
      addElement("isRchbl", true)
      addElement("isRedir", true)
      addElement("isRepLate", true)
      addElement("isRepPosNotOnStopL", true)
      addElement("isWait", true)
      addElement("jid", true)
      addElement("lPosReport", true)
      addElement("minChgDur", true)
      addElement("mmr", true)
      addElement("proc", true)
      addElement("procRT", true)
      addElement("prodX", true)
      addElement("prvX", true)
      addElement("resLDrawStyleX", true)
      // status is index 74, which is why the companion array holds Status.Companion.serializer()
      // at position 74.
      addElement("status", true)
      addElement("stopCntR", true)
      addElement("stopCntS", true)
      // subscr is index 77 and is backed by SubscriptionState.Companion.serializer() at the same
      // position in the companion array.
      addElement("subscr", true)
      addElement("sumLDrawStyleX", true)
      addElement("trainStartDate", true)
      addElement("trfDays", true)
      // trfDaysFld is the last element, index 81, which is one less than the count given to the
      // descriptor.
      addElement("trfDaysFld", true)
    }

  /**
   * Returns one serializer per descriptor index, in the same order. Non-null Kotlin types use a
   * serializer directly, such as StringSerializer for matchId. Nullable scalars and nested objects
   * have theirs passed through BuiltinSerializers.c. Lists and enums are taken from the companion
   * serializers array at the matching index; for example, cfgGrpIdL at 3 uses serializers[3],
   * which is ListSerializer(IntSerializer).
   */
  override fun childSerializers(): Array<KSerializer<*>?> = arrayOf(
      /*matchId*/ StringSerializer,
      /*aTrnCmpSX*/ BuiltinSerializers.c(TrainComposition.Serializer),
      /*ani*/ BuiltinSerializers.c(Ani.Serializer),
      /*cfgGrpIdL*/ serializers[3],
      /*childJnyL*/ serializers[4],
      /*combProdL*/ serializers[5],
      /*dTrnCmpSX*/ BuiltinSerializers.c(TrainComposition.Serializer),
      /*destSt*/ BuiltinSerializers.c(JourneyStop.Serializer),
      /*dirL*/ serializers[8],
      /*extUrlL*/ serializers[9],
      /*fSt*/ BuiltinSerializers.c(JourneyStop.Serializer),
      /*freq*/ BuiltinSerializers.c(JourneyFrequency.Serializer),
      /*freqRT*/ BuiltinSerializers.c(JourneyFrequency.Serializer),
      /*himL*/ serializers[13],
      /*himMsgL*/ serializers[14],
      /*imgUrlL*/ serializers[15],
      /*lPassSt*/ BuiltinSerializers.c(JourneyStop.Serializer),
      /*lPassStRT*/ BuiltinSerializers.c(JourneyStop.Serializer),
      /*lSt*/ BuiltinSerializers.c(JourneyStop.Serializer),
      /*matchSectL*/ serializers[19],
      /*msgL*/ serializers[20],
      /*nPassSt*/ BuiltinSerializers.c(JourneyStop.Serializer),
      /*origSt*/ BuiltinSerializers.c(JourneyStop.Serializer),
      /*parJnySegL*/ serializers[23],
      /*polyG*/ BuiltinSerializers.c(PolyG.Serializer),
      /*pos*/ BuiltinSerializers.c(HciLocationFloorInfo.Serializer),
      /*prodL*/ serializers[26],
      /*refJnyL*/ serializers[27],
      /*remL*/ serializers[28],
      /*sDaysL*/ serializers[29],
      /*segL*/ serializers[30],
      /*stbStop*/ BuiltinSerializers.c(JourneyStop.Serializer),
      /*stopL*/ serializers[32],
      /*tcocXL*/ serializers[33],
      /*transit*/ BuiltinSerializers.c(Transit.Serializer),
      /*userL*/ serializers[35],
      /*addNames*/ BuiltinSerializers.c(StringSerializer),
      /*approxDelay*/ BooleanSerializer,
      /*chRatingRT*/ IntSerializer,
      /*chRatingSoll*/ IntSerializer,
      /*chgDurR*/ IntSerializer,
      /*ctxRecon*/ BuiltinSerializers.c(StringSerializer),
      /*date*/ BuiltinSerializers.c(StringSerializer),
      /*dirFlg*/ BuiltinSerializers.c(StringSerializer),
      /*dirGeo*/ IntSerializer,
      /*dirLocX*/ BuiltinSerializers.c(IntSerializer),
      /*dirTxt*/ BuiltinSerializers.c(StringSerializer),
      /*dist*/ BuiltinSerializers.c(IntSerializer),
      /*durS*/ BuiltinSerializers.c(StringSerializer),
      /*hasImpRem*/ BooleanSerializer,
      /*hasUncertainDelay*/ BooleanSerializer,
      /*isBase*/ BooleanSerializer,
      /*isChangeAssured*/ BuiltinSerializers.c(BooleanSerializer),
      /*isCncl*/ BooleanSerializer,
      /*isDep*/ BooleanSerializer,
      /*isDepGeo*/ BooleanSerializer,
      /*isFallbackOnRepPos*/ BooleanSerializer,
      /*isPartActv*/ BooleanSerializer,
      /*isPartCncl*/ BooleanSerializer,
      /*isPosRep*/ BooleanSerializer,
      /*isRchbl*/ BooleanSerializer,
      /*isRedir*/ BooleanSerializer,
      /*isRepLate*/ BooleanSerializer,
      /*isRepPosNotOnStopL*/ BooleanSerializer,
      /*isWait*/ BooleanSerializer,
      /*jid*/ BuiltinSerializers.c(StringSerializer),
      /*lPosReport*/ BuiltinSerializers.c(StringSerializer),
      /*minChgDur*/ IntSerializer,
      /*mmr*/ IntSerializer,
      /*proc*/ IntSerializer,
      /*procRT*/ IntSerializer,
      /*prodX*/ BuiltinSerializers.c(IntSerializer),
      /*prvX*/ BuiltinSerializers.c(IntSerializer),
      /*resLDrawStyleX*/ BuiltinSerializers.c(IntSerializer),
      /*status*/ BuiltinSerializers.c(serializers[74]),
      /*stopCntR*/ BuiltinSerializers.c(IntSerializer),
      /*stopCntS*/ BuiltinSerializers.c(IntSerializer),
      /*subscr*/ serializers[77],
      /*sumLDrawStyleX*/ BuiltinSerializers.c(IntSerializer),
      /*trainStartDate*/ BuiltinSerializers.c(StringSerializer),
      /*trfDays*/ BuiltinSerializers.c(StringSerializer),
      /*trfDaysFld*/ BuiltinSerializers.c(StringSerializer),
  )

  /**
   * Builds a SegmentHolder by reading elements in whatever order the decoder yields them. Each
   * value goes into a local variable, and the constructor is called only once the decoder signals
   * DECODE_DONE. Elements that never appear keep the local's starting value. Each starting value
   * equals the constructor default, so an absent element decodes the same as an omitted
   * constructor argument.
   */
  override fun deserialize(decoder: Decoder): SegmentHolder =
    decoder.b(descriptor).run {
      y()
      // fId starts at null even though matchId is non-null. This lets a missing matchId be
      // detected after the loop and turned into MissingFieldException.
      var fId: String? = null
      // Every local from here on starts at the same value as its constructor default. serialize
      // omits values equal to those defaults, so the two sides agree on what an absent element
      // means.
      var fATrnCmpSX: TrainComposition? = null
      var fAni: Ani? = null
      var fCfgGrpIdL: List<Int> = emptyList()
      var fChildJnyL: List<ChildJourney> = emptyList()
      var fCombProdL: List<CombinedProduct> = emptyList()
      var fDTrnCmpSX: TrainComposition? = null
      var fDestSt: JourneyStop? = null
      var fDirL: List<Direction> = emptyList()
      var fExtUrlL: List<Int> = emptyList()
      var fFSt: JourneyStop? = null
      var fFreq: JourneyFrequency? = null
      var fFreqRT: JourneyFrequency? = null
      var fHimL: List<HimMessage> = emptyList()
      var fHimMsgL: List<HimMessageRef> = emptyList()
      var fImgUrlL: List<Int> = emptyList()
      var fLPassSt: JourneyStop? = null
      var fLPassStRT: JourneyStop? = null
      var fLSt: JourneyStop? = null
      var fMatchSectL: List<MatchSection> = emptyList()
      var fMsgL: List<GlobalMessage> = emptyList()
      var fNPassSt: JourneyStop? = null
      var fOrigSt: JourneyStop? = null
      var fParJnySegL: List<ParJourneySegment> = emptyList()
      var fPolyG: PolyG? = null
      var fPos: HciLocationFloorInfo? = null
      var fProdL: List<Product> = emptyList()
      var fRefJnyL: List<RefJourney> = emptyList()
      var fRemL: List<Remark> = emptyList()
      var fSDaysL: List<ScheduleDays> = emptyList()
      var fSegL: List<Segment> = emptyList()
      var fStbStop: JourneyStop? = null
      var fStopL: List<JourneyStop> = emptyList()
      var fTcocXL: List<Int> = emptyList()
      var fTransit: Transit? = null
      var fUserL: List<User> = emptyList()
      var fAddNames: String? = null
      var fApproxDelay: Boolean = false
      var fChRatingRT: Int = 0
      var fChRatingSoll: Int = 0
      var fChgDurR: Int = 0
      var fCtxRecon: String? = null
      var fDate: String? = null
      var fDirFlg: String? = null
      var fDirGeo: Int = 0
      var fDirLocX: Int? = null
      var fDirTxt: String? = null
      var fDist: Int? = null
      var fDurS: String? = null
      var fHasImpRem: Boolean = false
      var fHasUncertainDelay: Boolean = false
      var fIsBase: Boolean = false
      var fIsChangeAssured: Boolean? = null
      var fIsCncl: Boolean = false
      var fIsDep: Boolean = false
      var fIsDepGeo: Boolean = false
      var fIsFallbackOnRepPos: Boolean = false
      var fIsPartActv: Boolean = false
      var fIsPartCncl: Boolean = false
      var fIsPosRep: Boolean = false
      // fIsRchbl starts at true, matching the only Boolean property whose default is true.
      var fIsRchbl: Boolean = true
      var fIsRedir: Boolean = false
      var fIsRepLate: Boolean = false
      var fIsRepPosNotOnStopL: Boolean = false
      var fIsWait: Boolean = false
      var fJid: String? = null
      var fLPosReport: String? = null
      var fMinChgDur: Int = 0
      var fMmr: Int = 0
      var fProc: Int = 0
      var fProcRT: Int = 0
      var fProdX: Int? = null
      var fPrvX: Int? = null
      var fResLDrawStyleX: Int? = null
      var fStatus: Status? = null
      var fStopCntR: Int? = null
      var fStopCntS: Int? = null
      // fSubscr starts at SubscriptionState.U, the constructor default and the value serialize
      // leaves out.
      var fSubscr: SubscriptionState = SubscriptionState.U
      var fSumLDrawStyleX: Int? = null
      var fTrainStartDate: String? = null
      var fTrfDays: String? = null
      var fTrfDaysFld: String? = null

      // The loop runs until DECODE_DONE. Each pass handles exactly one element index returned by
      // j(descriptor).
      while (true) {
        // Dispatch is by index, not by name, so the numbers in these branches must match the
        // addElement order in the descriptor.
        when (val i = j(descriptor)) {
          // DECODE_DONE is the only normal exit from the loop. An unrecognised index leaves
          // through the exception in the else branch instead.
          CompositeDecoder.DECODE_DONE -> break
          // matchId is read straight into fId. If index 0 never arrives, fId stays null and
          // construction fails below.
          0 -> fId = this.e(descriptor, i)
          // Nullable object and scalar elements are read with u, which receives the property's
          // serializer and the value held so far. The result replaces the local.
          1 -> fATrnCmpSX = u(descriptor, i, TrainComposition.Serializer, fATrnCmpSX)
          2 -> fAni = u(descriptor, i, Ani.Serializer, fAni)
          // List elements are read with C, using the list serializer at the same index in the
          // companion array and the list held so far. Index 3 therefore pairs with serializers[3].
          3 -> fCfgGrpIdL = C(descriptor, i, serializers[3], fCfgGrpIdL)
          4 -> fChildJnyL = C(descriptor, i, serializers[4], fChildJnyL)
          5 -> fCombProdL = C(descriptor, i, serializers[5], fCombProdL)
          6 -> fDTrnCmpSX = u(descriptor, i, TrainComposition.Serializer, fDTrnCmpSX)
          7 -> fDestSt = u(descriptor, i, JourneyStop.Serializer, fDestSt)
          8 -> fDirL = C(descriptor, i, serializers[8], fDirL)
          9 -> fExtUrlL = C(descriptor, i, serializers[9], fExtUrlL)
          10 -> fFSt = u(descriptor, i, JourneyStop.Serializer, fFSt)
          11 -> fFreq = u(descriptor, i, JourneyFrequency.Serializer, fFreq)
          12 -> fFreqRT = u(descriptor, i, JourneyFrequency.Serializer, fFreqRT)
          13 -> fHimL = C(descriptor, i, serializers[13], fHimL)
          14 -> fHimMsgL = C(descriptor, i, serializers[14], fHimMsgL)
          15 -> fImgUrlL = C(descriptor, i, serializers[15], fImgUrlL)
          16 -> fLPassSt = u(descriptor, i, JourneyStop.Serializer, fLPassSt)
          17 -> fLPassStRT = u(descriptor, i, JourneyStop.Serializer, fLPassStRT)
          18 -> fLSt = u(descriptor, i, JourneyStop.Serializer, fLSt)
          19 -> fMatchSectL = C(descriptor, i, serializers[19], fMatchSectL)
          20 -> fMsgL = C(descriptor, i, serializers[20], fMsgL)
          21 -> fNPassSt = u(descriptor, i, JourneyStop.Serializer, fNPassSt)
          22 -> fOrigSt = u(descriptor, i, JourneyStop.Serializer, fOrigSt)
          23 -> fParJnySegL = C(descriptor, i, serializers[23], fParJnySegL)
          24 -> fPolyG = u(descriptor, i, PolyG.Serializer, fPolyG)
          25 -> fPos = u(descriptor, i, HciLocationFloorInfo.Serializer, fPos)
          26 -> fProdL = C(descriptor, i, serializers[26], fProdL)
          27 -> fRefJnyL = C(descriptor, i, serializers[27], fRefJnyL)
          28 -> fRemL = C(descriptor, i, serializers[28], fRemL)
          29 -> fSDaysL = C(descriptor, i, serializers[29], fSDaysL)
          30 -> fSegL = C(descriptor, i, serializers[30], fSegL)
          31 -> fStbStop = u(descriptor, i, JourneyStop.Serializer, fStbStop)
          32 -> fStopL = C(descriptor, i, serializers[32], fStopL)
          33 -> fTcocXL = C(descriptor, i, serializers[33], fTcocXL)
          34 -> fTransit = u(descriptor, i, Transit.Serializer, fTransit)
          35 -> fUserL = C(descriptor, i, serializers[35], fUserL)
          36 -> fAddNames = u(descriptor, i, StringSerializer, fAddNames)
          // Non-null Boolean elements are read with f and assigned directly, and no previous value
          // is passed in. If the same index appears twice, the later value is the one kept.
          37 -> fApproxDelay = f(descriptor, i)
          // Non-null Int elements are read with F and assigned directly, like the Booleans.
          38 -> fChRatingRT = F(descriptor, i)
          39 -> fChRatingSoll = F(descriptor, i)
          40 -> fChgDurR = F(descriptor, i)
          41 -> fCtxRecon = u(descriptor, i, StringSerializer, fCtxRecon)
          42 -> fDate = u(descriptor, i, StringSerializer, fDate)
          43 -> fDirFlg = u(descriptor, i, StringSerializer, fDirFlg)
          44 -> fDirGeo = F(descriptor, i)
          45 -> fDirLocX = u(descriptor, i, IntSerializer, fDirLocX)
          46 -> fDirTxt = u(descriptor, i, StringSerializer, fDirTxt)
          47 -> fDist = u(descriptor, i, IntSerializer, fDist)
          48 -> fDurS = u(descriptor, i, StringSerializer, fDurS)
          49 -> fHasImpRem = f(descriptor, i)
          50 -> fHasUncertainDelay = f(descriptor, i)
          51 -> fIsBase = f(descriptor, i)
          // isChangeAssured is a nullable Boolean, so it goes through u with BooleanSerializer
          // rather than f. Its local can therefore remain null when the element is absent.
          52 -> fIsChangeAssured = u(descriptor, i, BooleanSerializer, fIsChangeAssured)
          53 -> fIsCncl = f(descriptor, i)
          54 -> fIsDep = f(descriptor, i)
          55 -> fIsDepGeo = f(descriptor, i)
          56 -> fIsFallbackOnRepPos = f(descriptor, i)
          57 -> fIsPartActv = f(descriptor, i)
          58 -> fIsPartCncl = f(descriptor, i)
          59 -> fIsPosRep = f(descriptor, i)
          60 -> fIsRchbl = f(descriptor, i)
          61 -> fIsRedir = f(descriptor, i)
          62 -> fIsRepLate = f(descriptor, i)
          63 -> fIsRepPosNotOnStopL = f(descriptor, i)
          64 -> fIsWait = f(descriptor, i)
          65 -> fJid = u(descriptor, i, StringSerializer, fJid)
          66 -> fLPosReport = u(descriptor, i, StringSerializer, fLPosReport)
          67 -> fMinChgDur = F(descriptor, i)
          68 -> fMmr = F(descriptor, i)
          69 -> fProc = F(descriptor, i)
          70 -> fProcRT = F(descriptor, i)
          71 -> fProdX = u(descriptor, i, IntSerializer, fProdX)
          72 -> fPrvX = u(descriptor, i, IntSerializer, fPrvX)
          73 -> fResLDrawStyleX = u(descriptor, i, IntSerializer, fResLDrawStyleX)
          // status uses serializers[74] directly here, while childSerializers wraps the same entry
          // in BuiltinSerializers.c.
          74 -> fStatus = u(descriptor, i, serializers[74], fStatus)
          75 -> fStopCntR = u(descriptor, i, IntSerializer, fStopCntR)
          76 -> fStopCntS = u(descriptor, i, IntSerializer, fStopCntS)
          // subscr is non-null and uses C with the enum serializer at index 77, the same call used
          // for list elements.
          77 -> fSubscr = C(descriptor, i, serializers[77], fSubscr)
          78 -> fSumLDrawStyleX = u(descriptor, i, IntSerializer, fSumLDrawStyleX)
          79 -> fTrainStartDate = u(descriptor, i, StringSerializer, fTrainStartDate)
          80 -> fTrfDays = u(descriptor, i, StringSerializer, fTrfDays)
          // trfDaysFld, at index 81, is the highest index handled. Any other index reaches the
          // else branch and throws UnknownFieldException.
          81 -> fTrfDaysFld = u(descriptor, i, StringSerializer, fTrfDaysFld)

          else -> throw UnknownFieldException(i)
        }
      }

      // c(descriptor) is called exactly once, after the loop has seen DECODE_DONE and before the
      // object is built.
      c(descriptor)
      // Arguments are positional and must follow the constructor's order exactly. If input carries
      // only matchId, every other argument is its starting default, and the init block then runs
      // on the new object like any other.
      SegmentHolder(fId ?: throw MissingFieldException("matchId", descriptor.serialName), fATrnCmpSX, fAni, fCfgGrpIdL, fChildJnyL
          , fCombProdL, fDTrnCmpSX, fDestSt, fDirL, fExtUrlL, fFSt
          , fFreq, fFreqRT, fHimL, fHimMsgL, fImgUrlL, fLPassSt
          , fLPassStRT, fLSt, fMatchSectL, fMsgL, fNPassSt, fOrigSt
          , fParJnySegL, fPolyG, fPos, fProdL, fRefJnyL, fRemL, fSDaysL
          , fSegL, fStbStop, fStopL, fTcocXL, fTransit, fUserL, fAddNames
          , fApproxDelay, fChRatingRT, fChRatingSoll, fChgDurR, fCtxRecon
          , fDate, fDirFlg, fDirGeo, fDirLocX, fDirTxt, fDist, fDurS
          , fHasImpRem, fHasUncertainDelay, fIsBase, fIsChangeAssured
          , fIsCncl, fIsDep, fIsDepGeo, fIsFallbackOnRepPos, fIsPartActv
          , fIsPartCncl, fIsPosRep, fIsRchbl, fIsRedir, fIsRepLate
          , fIsRepPosNotOnStopL, fIsWait, fJid, fLPosReport, fMinChgDur
          , fMmr, fProc, fProcRT, fProdX, fPrvX, fResLDrawStyleX, fStatus
          , fStopCntR, fStopCntS, fSubscr, fSumLDrawStyleX, fTrainStartDate
          , fTrfDays, fTrfDaysFld)
    }

  /**
   * Writes matchId unconditionally. Every other element is written only if C(descriptor) is true
   * or its value differs from the constructor default. Elements are written in index order from 0
   * to 81, and c(descriptor) is called after the last write.
   */
  override fun serialize(encoder: Encoder, value: SegmentHolder) {
    encoder.b(descriptor).run {
      // matchId has no default to compare against, so it is always written at index 0.
      B(0, value.matchId, descriptor)
      // Nullable properties are compared with null. With the C(descriptor) check false, a null
      // aTrnCmpSX writes nothing, and a non-null one is written at index 1 with its serializer.
      if (C(descriptor) || value.aTrnCmpSX !=null) A(descriptor, 1, TrainComposition.Serializer, value.aTrnCmpSX)
      if (C(descriptor) || value.ani !=null) A(descriptor, 2, Ani.Serializer, value.ani)
      // Lists are compared with an empty list using equals, which checks contents only. Any empty
      // list therefore matches, whatever type argument is written here, and is omitted, while a
      // list such as [7] is written at index 3.
      if (C(descriptor) || value.cfgGrpIdL != emptyList<Int>()) o(descriptor, 3, serializers[3], value.cfgGrpIdL)
      if (C(descriptor) || value.childJnyL != emptyList<ChildJourney>()) o(descriptor, 4, serializers[4], value.childJnyL)
      if (C(descriptor) || value.combProdL != emptyList<CombinedProduct>()) o(descriptor, 5, serializers[5], value.combProdL)
      if (C(descriptor) || value.dTrnCmpSX !=null) A(descriptor, 6, TrainComposition.Serializer, value.dTrnCmpSX)
      if (C(descriptor) || value.destSt !=null) A(descriptor, 7, JourneyStop.Serializer, value.destSt)
      if (C(descriptor) || value.dirL != emptyList<Direction>()) o(descriptor, 8, serializers[8], value.dirL)
      if (C(descriptor) || value.extUrlL != emptyList<Int>()) o(descriptor, 9, serializers[9], value.extUrlL)
      if (C(descriptor) || value.fSt !=null) A(descriptor, 10, JourneyStop.Serializer, value.fSt)
      if (C(descriptor) || value.freq !=null) A(descriptor, 11, JourneyFrequency.Serializer, value.freq)
      if (C(descriptor) || value.freqRT !=null) A(descriptor, 12, JourneyFrequency.Serializer, value.freqRT)
      if (C(descriptor) || value.himL != emptyList<HimMessage?>()) o(descriptor, 13, serializers[13], value.himL)
      if (C(descriptor) || value.himMsgL != emptyList<HimMessageRef?>()) o(descriptor, 14, serializers[14], value.himMsgL)
      if (C(descriptor) || value.imgUrlL != emptyList<Int?>()) o(descriptor, 15, serializers[15], value.imgUrlL)
      if (C(descriptor) || value.lPassSt !=null) A(descriptor, 16, JourneyStop.Serializer, value.lPassSt)
      if (C(descriptor) || value.lPassStRT !=null) A(descriptor, 17, JourneyStop.Serializer, value.lPassStRT)
      if (C(descriptor) || value.lSt !=null) A(descriptor, 18, JourneyStop.Serializer, value.lSt)
      if (C(descriptor) || value.matchSectL != emptyList<MatchSection?>()) o(descriptor, 19, serializers[19], value.matchSectL)
      if (C(descriptor) || value.msgL != emptyList<GlobalMessage?>()) o(descriptor, 20, serializers[20], value.msgL)
      if (C(descriptor) || value.nPassSt !=null) A(descriptor, 21, JourneyStop.Serializer, value.nPassSt)
      if (C(descriptor) || value.origSt !=null) A(descriptor, 22, JourneyStop.Serializer, value.origSt)
      if (C(descriptor) || value.parJnySegL != emptyList<ParJourneySegment?>()) o(descriptor, 23, serializers[23], value.parJnySegL)
      if (C(descriptor) || value.polyG !=null) A(descriptor, 24, PolyG.Serializer, value.polyG)
      if (C(descriptor) || value.pos !=null) A(descriptor, 25, HciLocationFloorInfo.Serializer, value.pos)
      if (C(descriptor) || value.prodL != emptyList<Product?>()) o(descriptor, 26, serializers[26], value.prodL)
      if (C(descriptor) || value.refJnyL != emptyList<RefJourney?>()) o(descriptor, 27, serializers[27], value.refJnyL)
      if (C(descriptor) || value.remL != emptyList<Remark?>()) o(descriptor, 28, serializers[28], value.remL)
      if (C(descriptor) || value.sDaysL != emptyList<ScheduleDays?>()) o(descriptor, 29, serializers[29], value.sDaysL)
      if (C(descriptor) || value.segL != emptyList<Segment?>()) o(descriptor, 30, serializers[30], value.segL)
      if (C(descriptor) || value.stbStop !=null) A(descriptor, 31, JourneyStop.Serializer, value.stbStop)
      if (C(descriptor) || value.stopL != emptyList<JourneyStop?>()) o(descriptor, 32, serializers[32], value.stopL)
      if (C(descriptor) || value.tcocXL != emptyList<Int>()) o(descriptor, 33, serializers[33], value.tcocXL)
      if (C(descriptor) || value.transit !=null) A(descriptor, 34, Transit.Serializer, value.transit)
      if (C(descriptor) || value.userL != emptyList<User?>()) o(descriptor, 35, serializers[35], value.userL)
      if (C(descriptor) || value.addNames !=null) A(descriptor, 36, StringSerializer, value.addNames)
      // Booleans that default to false are written only when true. With the C(descriptor) check
      // false, approxDelay = false produces no element.
      if (C(descriptor) || value.approxDelay) e(descriptor, 37, value.approxDelay)
      // Ints are compared with 0, their default. chRatingRT = 0 is omitted, and chRatingRT = 3 is
      // written at index 38.
      if (C(descriptor) || value.chRatingRT !=0) t(38, value.chRatingRT, descriptor)
      if (C(descriptor) || value.chRatingSoll !=0) t(39, value.chRatingSoll, descriptor)
      if (C(descriptor) || value.chgDurR !=0) t(40, value.chgDurR, descriptor)
      if (C(descriptor) || value.ctxRecon !=null) A(descriptor, 41, StringSerializer, value.ctxRecon)
      if (C(descriptor) || value.date !=null) A(descriptor, 42, StringSerializer, value.date)
      if (C(descriptor) || value.dirFlg !=null) A(descriptor, 43, StringSerializer, value.dirFlg)
      if (C(descriptor) || value.dirGeo !=0) t(44, value.dirGeo, descriptor)
      if (C(descriptor) || value.dirLocX !=null) A(descriptor, 45, IntSerializer, value.dirLocX)
      if (C(descriptor) || value.dirTxt !=null) A(descriptor, 46, StringSerializer, value.dirTxt)
      if (C(descriptor) || value.dist !=null) A(descriptor, 47, IntSerializer, value.dist)
      if (C(descriptor) || value.durS !=null) A(descriptor, 48, StringSerializer, value.durS)
      if (C(descriptor) || value.hasImpRem) e(descriptor, 49, value.hasImpRem)
      if (C(descriptor) || value.hasUncertainDelay) e(descriptor, 50, value.hasUncertainDelay)
      if (C(descriptor) || value.isBase) e(descriptor, 51, value.isBase)
      // isChangeAssured is compared with null, not false, so an explicit false is still written
      // because it differs from the null default.
      if (C(descriptor) || value.isChangeAssured != null) A(descriptor, 52, BooleanSerializer, value.isChangeAssured)
      if (C(descriptor) || value.isCncl) e(descriptor, 53, value.isCncl)
      if (C(descriptor) || value.isDep) e(descriptor, 54, value.isDep)
      if (C(descriptor) || value.isDepGeo) e(descriptor, 55, value.isDepGeo)
      if (C(descriptor) || value.isFallbackOnRepPos) e(descriptor, 56, value.isFallbackOnRepPos)
      if (C(descriptor) || value.isPartActv) e(descriptor, 57, value.isPartActv)
      if (C(descriptor) || value.isPartCncl) e(descriptor, 58, value.isPartCncl)
      if (C(descriptor) || value.isPosRep) e(descriptor, 59, value.isPosRep)
      // The check is negated because isRchbl defaults to true. It is written only when false, or
      // when the C(descriptor) check is true.
      if (C(descriptor) || !value.isRchbl) e(descriptor, 60, value.isRchbl)
      if (C(descriptor) || value.isRedir) e(descriptor, 61, value.isRedir)
      if (C(descriptor) || value.isRepLate) e(descriptor, 62, value.isRepLate)
      if (C(descriptor) || value.isRepPosNotOnStopL) e(descriptor, 63, value.isRepPosNotOnStopL)
      if (C(descriptor) || value.isWait) e(descriptor, 64, value.isWait)
      if (C(descriptor) || value.jid !=null) A(descriptor, 65, StringSerializer, value.jid)
      if (C(descriptor) || value.lPosReport !=null) A(descriptor, 66, StringSerializer, value.lPosReport)
      if (C(descriptor) || value.minChgDur !=0) t(67, value.minChgDur, descriptor)
      if (C(descriptor) || value.mmr !=0) t(68, value.mmr, descriptor)
      if (C(descriptor) || value.proc !=0) t(69, value.proc, descriptor)
      if (C(descriptor) || value.procRT !=0) t(70, value.procRT, descriptor)
      if (C(descriptor) || value.prodX !=null) A(descriptor, 71, IntSerializer, value.prodX)
      if (C(descriptor) || value.prvX !=null) A(descriptor, 72, IntSerializer, value.prvX)
      if (C(descriptor) || value.resLDrawStyleX !=null) A(descriptor, 73, IntSerializer, value.resLDrawStyleX)
      if (C(descriptor) || value.status !=null) A(descriptor, 74, serializers[74], value.status)
      if (C(descriptor) || value.stopCntR !=null) A(descriptor, 75, IntSerializer, value.stopCntR)
      if (C(descriptor) || value.stopCntS !=null) A(descriptor, 76, IntSerializer, value.stopCntS)
      // subscr is written through the enum serializer at index 77 only when it differs from
      // SubscriptionState.U.
      if (C(descriptor) || value.subscr != SubscriptionState.U) o(descriptor, 77, serializers[77], value.subscr)
      if (C(descriptor) || value.sumLDrawStyleX !=null) A(descriptor, 78, IntSerializer, value.sumLDrawStyleX)
      if (C(descriptor) || value.trainStartDate !=null) A(descriptor, 79, StringSerializer, value.trainStartDate)
      if (C(descriptor) || value.trfDays !=null) A(descriptor, 80, StringSerializer, value.trfDays)
      // trfDaysFld is the last element, and its index, 81, matches the final descriptor entry.
      if (C(descriptor) || value.trfDaysFld !=null) A(descriptor, 81, StringSerializer, value.trfDaysFld)
      // c(descriptor) follows all 82 element checks.
      c(descriptor)
    }
  }

  /**
   * SegmentHolder declares no type parameters, so this returns an empty array.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  }

  // The companion object holds the shared serializer table and exposes the Serializer object
  // through serializer().
  companion object Companion {
    /**
     * This array has 82 slots, one per descriptor index. A slot is non-null only where deserialize
     * and serialize read it: the 19 list properties, status at 74 and subscr at 77. The other 61
     * slots stay null because those elements name their serializer directly. Moving any entry
     * breaks the index match with the descriptor.
     */
    val serializers = arrayOf<KSerializer<*>?>(
      /* 0*/ null,
      /* 1*/ null,
      /* 2*/ null,
      /* 3*/ ListSerializer(IntSerializer),
      /* 4*/ ListSerializer(ChildJourney.Serializer),
      /* 5*/ ListSerializer(CombinedProduct.Serializer),
      /* 6*/ null,
      /* 7*/ null,
      /* 8*/ ListSerializer(Direction.Serializer),
      /* 9*/ ListSerializer(IntSerializer),
      /*10*/ null,
      /*11*/ null,
      /*12*/ null,
      /*13*/ ListSerializer(HimMessage.Serializer),
      /*14*/ ListSerializer(HimMessageRef.Serializer),
      /*15*/ ListSerializer(IntSerializer),
      /*16*/ null,
      /*17*/ null,
      /*18*/ null,
      /*19*/ ListSerializer(MatchSection.Serializer),
      /*20*/ ListSerializer(GlobalMessage.Serializer),
      /*21*/ null,
      /*22*/ null,
      /*23*/ ListSerializer(ParJourneySegment.Serializer),
      /*24*/ null,
      /*25*/ null,
      /*26*/ ListSerializer(Product.Serializer),
      /*27*/ ListSerializer(RefJourney.Serializer),
      /*28*/ ListSerializer(Remark.Serializer),
      /*29*/ ListSerializer(ScheduleDays.Serializer),
      /*30*/ ListSerializer(Segment.Serializer),
      /*31*/ null,
      /*32*/ ListSerializer(JourneyStop.Serializer),
      /*33*/ ListSerializer(IntSerializer),
      /*34*/ null,
      /*35*/ ListSerializer(User.Serializer),
      /*36*/ null,
      /*37*/ null,
      /*38*/ null,
      /*39*/ null,
      /*40*/ null,
      /*41*/ null,
      /*42*/ null,
      /*43*/ null,
      /*44*/ null,
      /*45*/ null,
      /*46*/ null,
      /*47*/ null,
      /*48*/ null,
      /*49*/ null,
      /*50*/ null,
      /*51*/ null,
      /*52*/ null,
      /*53*/ null,
      /*54*/ null,
      /*55*/ null,
      /*56*/ null,
      /*57*/ null,
      /*58*/ null,
      /*59*/ null,
      /*60*/ null,
      /*61*/ null,
      /*62*/ null,
      /*63*/ null,
      /*64*/ null,
      /*65*/ null,
      /*66*/ null,
      /*67*/ null,
      /*68*/ null,
      /*69*/ null,
      /*70*/ null,
      /*71*/ null,
      /*72*/ null,
      /*73*/ null,
      /*74*/ Status.Companion.serializer(),
      /*75*/ null,
      /*76*/ null,
      /*77*/ SubscriptionState.Companion.serializer(),
      /*78*/ null,
      /*79*/ null,
      /*80*/ null,
      /*81*/ null,
  )
    /**
     * Returns the Serializer object itself, so every caller gets the same single instance.
     */
    fun serializer(): KSerializer<SegmentHolder> = Serializer
  }

}
