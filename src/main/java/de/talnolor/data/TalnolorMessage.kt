/*
 * Defines a mutable message record with text fields, URL lists, display attributes and tags,
 * together with a kotlinx.serialization serializer and a one-shot builder. Decoding runs through
 * MessageSerializer.deserialize. It collects each element it finds and records that element's
 * index as a bit in a mask. It then hands the values and the mask to the secondary constructor,
 * which keeps a decoded value only where its bit is set and otherwise applies the field default.
 * Encoding writes an element only when it differs from that same default or the encoder asks for
 * defaults, so the defaults in the constructor, the property initializers and serialize must
 * agree. MessageBuilder fills a fresh instance through setters until build is called, and copy
 * rebuilds a message field by field through it.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.talnolor.data

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import de.talnolor.data.ExternalContentObject.ExternalContentObjectSerializer
import de.talnolor.data.TalnolorDataTypes.MessageStyleType
import ellazo.BooleanSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import ellazo.IntSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.Serializable
import ellazo.StringSerializer
import ellazo.UnknownFieldException
import ellazo.HciEnumSerializer
import kotlinx.serialization.builtins.nullable

/**
 * Equality and hashing use only id, iconName, head, lead and text, so two messages that differ
 * only in priority, tags, URLs or other fields still compare equal.
 */
@Serializable(with = TalnolorMessage.MessageSerializer::class)
open class TalnolorMessage constructor() {

    /**
     * Used by deserialize: seen1 holds bit n for the element with descriptor index n, and each
     * field takes the passed value only when its bit is set, else the same default as its
     * initializer. For example seen1 = 66 (bits 1 and 6) keeps head and priority and resets
     * everything else, so startStopIndex becomes -1 rather than the 0 that deserialize starts its
     * local with.
     */
    constructor(
        seen1: Int,
        referenceName: String?,
        head: String?,
        lead: String?,
        text: String?,
        iconName: String?,
        id: String?,
        priority: Int,
        color: Int,
        urls: List<String?>?,
        urlTexts: List<String?>?,
        isGlobal: Boolean,
        isVolatile: Boolean,
        startStopIndex: Int,
        endStopIndex: Int,
        tags: MutableSet<String>?,
        sort: Int,
        messageStyleType: MessageStyleType?,
        externalContent: ExternalContentObject?,
        isExternalContentOnly: Boolean,
        image: StyledProductIcon?
    ) : this() {
        if (seen1 and 0 != 0) { throwMissingFieldException(seen1, 0, MessageSerializer.descriptor) }
        if (seen1 and 1 == 0) { this.referenceName = null }
        else { this.referenceName = referenceName }

        if (seen1 and ( 1 shl 1) == 0) { this.head = null }
        else { this.head = head }

        if (seen1 and ( 1 shl 2) == 0) { this.lead = null }
        else { this.lead = lead }

        if (seen1 and ( 1 shl 3) == 0) { this.text = null }
        else { this.text = text }

        if (seen1 and ( 1 shl 4) == 0) { this.iconName = null }
        else { this.iconName = iconName }

        if (seen1 and ( 1 shl 5) == 0) { this.id = null }
        else { this.id = id }

        if (seen1 and ( 1 shl 6) == 0) { this.priority = -1 }
        else { this.priority = priority }

        if (seen1 and ( 1 shl 7) == 0) { this.color = 0 }
        else { this.color = color }

        if (seen1 and ( 1 shl 8) == 0) { this.urls = null }
        else { this.urls = urls }

        if (seen1 and ( 1 shl 9) == 0) { this.urlTexts = null }
        else { this.urlTexts = urlTexts }

        if (seen1 and ( 1 shl 10) == 0) { this.isGlobal = false }
        else { this.isGlobal = isGlobal }

        if (seen1 and ( 1 shl 11) == 0) { this.isVolatile = false }
        else { this.isVolatile = isVolatile }

        if (seen1 and ( 1 shl 12) == 0) { this.startStopIndex = -1 }
        else { this.startStopIndex = startStopIndex }

        if (seen1 and ( 1 shl 13) == 0) { this.endStopIndex = -1 }
        else { this.endStopIndex = endStopIndex }

        // A missing tags element gives a fresh empty set; when the bit is set the passed set must
        // be non-null, which holds because deserialize reads element 14 with a non-nullable
        // serializer.
        if (seen1 and ( 1 shl 14) == 0) { this.tags = HashSet() }
        else { this.tags = tags!! }

        if (seen1 and ( 1 shl 15) == 0) { this.sort = 0 }
        else { this.sort = sort }

        if (seen1 and ( 1 shl 16) == 0) { this.messageStyleType = null }
        else { this.messageStyleType = messageStyleType }

        if (seen1 and ( 1 shl 17) == 0) { this.externalContent = null }
        else { this.externalContent = externalContent }

        if (seen1 and ( 1 shl 18) == 0) { this.isExternalContentOnly = false }
        else { this.isExternalContentOnly = isExternalContentOnly }

        if (seen1 and ( 1 shl 19) == 0) { this.image = null }
        else { this.image = image }
    }

    /**
     * The defaults of -1 for priority and both stop indices and 0 for color and sort are also the
     * values serialize treats as default and omits.
     */
    open var priority: Int = -1

    open var startStopIndex = -1

    open var endStopIndex = -1

    /**
     * The builder's addTag adds straight into this set, and copy fills a new message's set tag by
     * tag.
     */
    open var tags: MutableSet<String> = HashSet()
    open var referenceName: String? = null

    open var head: String? = null

    open var lead: String? = null

    open var text: String? = null

    open var iconName: String? = null

    open var id: String? = null

    open var color = 0

    /**
     * urls and urlTexts are read in parallel by the same index through getUrl and getUrlText;
     * MessageBuilder.setUrls only accepts lists of equal size or both null.
     */
    var urls: List<String?>? = null

    var urlTexts: List<String?>? = null

    open var isGlobal = false

    open var isVolatile = false

    open var sort = 0

    open var messageStyleType: MessageStyleType? = null
    open var externalContent: ExternalContentObject? = null
    var isExternalContentOnly = false

    var image: StyledProductIcon? = null
    /**
     * Returns null both when urls is null and when urlIndex is negative or at least the list size,
     * since getOrNull does not throw.
     */
    open fun getUrl(urlIndex: Int): String? {
        return if (urls != null) urls!!.getOrNull(urlIndex)
        else null
    }

    /**
     * Counts urls only; urlTexts is not consulted, so a caller loops from 0 until urlCount and
     * fetches both lists with the same index.
     */
    open val urlCount: Int
        get() = if (urls != null) urls!!.size
        else 0

    open fun getUrlText(urlIndex: Int): String? {
        return if (urlTexts != null) urlTexts!!.getOrNull(urlIndex)
        else null
    }

    /**
     * Compares id, iconName, head, lead and text pairwise, where null matches only null; once one
     * pair differs, result stays false and the later checks are skipped. Priority, tags, URLs and
     * the remaining fields are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is TalnolorMessage) {
            return false
        }
        var result = true
        if (id != null) {
            result = id == other.id
        }
        if (result && id == null) {
            result = other.id == null
        }
        if (result && iconName != null) {
            result = iconName == other.iconName
        }
        if (result && iconName == null) {
            result = other.iconName == null
        }
        if (result && head != null) {
            result = head == other.head
        }
        if (result && head == null) {
            result = other.head == null
        }
        if (result && lead != null) {
            result = lead == other.lead
        }
        if (result && lead == null) {
            result = other.lead == null
        }
        if (result && text == null) {
            result = other.text == null
        }
        if (result && text != null) {
            result = text == other.text
        }
        return result
    }

    /**
     * The hash comes from the first non-null of id, head and lead. If all three are null, the
     * hash of text is used, or 0 when text is null too.
     */
    final override fun hashCode(): Int {
        return if (id != null) {
            if (id == null) 0
            else id.hashCode()
        } else if (head != null) {
            if (head == null) 0
            else head.hashCode()
        } else if (lead != null) {
            if (lead == null) 0
            else lead.hashCode()
        } else {
            text?.hashCode() ?: 0
        }
    }

    companion object {
        /**
         * Indexed by descriptor element: entry 8 holds the serializer for urls, 9 for urlTexts, 14
         * for the tag set and 16 for the style enum. Every other index is null because that
         * element's serializer is named directly in MessageSerializer. The unchecked cast lets
         * deserialize and serialize pass these entries for any value type.
         */
        @JvmField
        val serializers = arrayOf<KSerializer<*>?>(null, null, null, null, null, null,
            null, null, ListSerializer(StringSerializer), ListSerializer(StringSerializer),
            null, null, null, null, SetSerializer(StringSerializer), null,
            HciEnumSerializer("de.talnolor.data.TalnolorDataTypes.MessageStyleType", MessageStyleType.values(), emptyArray()),
            null, null, null) as Array<KSerializer<Any?>?>

        /**
         * Rebuilds through MessageBuilder, so its setters' rules apply. setUrls throws
         * IllegalArgumentException if exactly one of urls and urlTexts is null or their sizes
         * differ, and null lists come back as empty lists. A color without alpha bits becomes
         * opaque. externalContent and image are passed as the same references.
         */
        fun copy(other: TalnolorMessage): TalnolorMessage {

            val builder = MessageBuilder()
            builder.setId(other.id)
            builder.setHead(other.head)
            builder.setLead(other.lead)
            builder.setText(other.text)
            builder.setIconName(other.iconName)
            builder.setReferenceName(other.referenceName)
            builder.setPriority(other.priority)
            builder.setColor(other.color)
            builder.setGlobal(other.isGlobal)
            builder.setStartStopIndex(other.startStopIndex)
            builder.setEndStopIndex(other.endStopIndex)
            builder.setUrls(other.urls, other.urlTexts)
            builder.setSort(other.sort)
            builder.setMessageStyleType(other.messageStyleType)
            builder.setVolatile(other.isVolatile)
            builder.setExternalContent(other.externalContent)
            builder.setImage(other.image)
            // Only set when true, since the builder's new message already starts with false.
            if (other.isExternalContentOnly) {
                builder.setExternalContentOnly(true)
            }
            // Adding tags one by one fills the new message's own set instead of sharing the set of
            // other.
            for (i in other.tags) {
                builder.addTag(i)
            }
            return builder.build()
        }
    }

    object MessageSerializer : GeneratedSerializer<TalnolorMessage> {
        /**
         * Element names and their order fix the indices used by childSerializers, deserialize,
         * serialize and the constructor's bit mask; all 20 elements are marked optional. The
         * serial name is de.talnolor.data.Message, not the class name.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.data.Message", MessageSerializer, 20).apply {
            addElement("referenceName", true)
            addElement("head", true)
            addElement("lead", true)
            addElement("text", true)
            addElement("iconName", true)
            addElement("id", true)
            addElement("priority", true)
            addElement("color", true)
            addElement("urls", true)
            addElement("urlTexts", true)
            addElement("isGlobal", true)
            addElement("isVolatile", true)
            addElement("startStopIndex", true)
            addElement("endStopIndex", true)
            addElement("tags", true)
            addElement("sort", true)
            addElement("messageStyleType", true)
            addElement("externalContent", true)
            addElement("isExternalContentOnly", true)
            addElement("image", true)
        }

        /**
         * The order must match the descriptor. Index 14 (tags) is the only reference element
         * without nullable, in line with the decodeSerializableElement call for it in deserialize.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer.nullable,
            StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
            StringSerializer.nullable, StringSerializer.nullable, IntSerializer, IntSerializer,
            (serializers[8]!! as KSerializer<Any>).nullable, (serializers[9]!! as KSerializer<Any>).nullable, BooleanSerializer, BooleanSerializer, IntSerializer, IntSerializer,
            serializers[14]!!, IntSerializer, (serializers[16]!! as KSerializer<Any>).nullable,
            ExternalContentObjectSerializer.nullable, BooleanSerializer, StyledProductIcon.Serializer.nullable)

        /**
         * Locals start at type defaults, not field defaults. The constructor replaces any element
         * whose bit stays clear, so the 0 here for priority reaches a message only if that element
         * was actually read.
         */
        override fun deserialize(decoder: Decoder): TalnolorMessage {
            var isGlobal = false
            var isVolatile = false
            var referenceName: Any? = null
            var head: Any? = null
            var lead: Any? = null
            var text: Any? = null
            var iconName: Any? = null
            var id: Any? = null
            var priority = 0
            var color = 0
            var urls: Any? = null
            var urlTexts: Any? = null
            var startStopIndex = 0
            var endStopIndex = 0
            var tags: Any? = null
            var sort = 0
            var messageStyleType: Any? = null
            var externalContent: Any? = null
            var isExternalContentOnly = false
            var image: Any? = null
            var bitMask0 = 0
            var flag = true
            var index = 0
            val input = decoder.beginStructure(descriptor)
            input.decodeSequentially()


            while (flag) {

                // A return of -1 marks the end of the structure and stops the loop.
                index = input.decodeElementIndex(descriptor)

                when (index) {
                    -1 -> flag = false
                    // Each branch stores the element and sets its index bit in bitMask0. The
                    // current local is passed as the previous value, so a repeated element is
                    // decoded again with the earlier value as its old value.
                    0 -> {referenceName = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, referenceName)

                        bitMask0 = bitMask0 or 1}
                    1 -> {head = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, head)

                        bitMask0 = bitMask0 or (1 shl 1)}
                    2 -> {lead = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, lead)

                        bitMask0 = bitMask0 or (1 shl 2)}
                    3 -> {text = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, text)

                        bitMask0 = bitMask0 or (1 shl 3)}
                    4 -> {iconName = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, iconName)

                        bitMask0 = bitMask0 or (1 shl 4)}
                    5 -> {id = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, id)

                        bitMask0 = bitMask0 or (1 shl 5)}
                    6 -> {priority = input.decodeIntElement(descriptor, 6)

                        bitMask0 = bitMask0 or (1 shl 6)}
                    7 -> {color = input.decodeIntElement(descriptor, 7)

                        bitMask0 = bitMask0 or (1 shl 7)}
                    8 -> {urls = input.decodeNullableSerializableElement(descriptor, 8, serializers[8]!!, urls)

                        bitMask0 = bitMask0 or (1 shl 8)}
                    9 -> {urlTexts = input.decodeNullableSerializableElement(descriptor, 9, serializers[9]!!, urlTexts)

                        bitMask0 = bitMask0 or (1 shl 9)}
                    10 -> {isGlobal = input.decodeBooleanElement(descriptor, 10)

                        bitMask0 = bitMask0 or (1 shl 10)}
                    11 -> {isVolatile = input.decodeBooleanElement(descriptor, 11)

                        bitMask0 = bitMask0 or (1 shl 11)}
                    12 -> {startStopIndex = input.decodeIntElement(descriptor, 12)

                        bitMask0 = bitMask0 or (1 shl 12)}
                    13 -> {endStopIndex = input.decodeIntElement(descriptor, 13)

                        bitMask0 = bitMask0 or (1 shl 13)}
                    14 -> {tags = input.decodeSerializableElement(descriptor, 14,
                        serializers[14]!!, tags)

                        bitMask0 = bitMask0 or (1 shl 14)}
                    15 -> {sort = input.decodeIntElement(descriptor, 15)

                        bitMask0 = bitMask0 or (1 shl 15)}
                    16 -> {messageStyleType = input.decodeNullableSerializableElement(descriptor, 16, serializers[16]!!, messageStyleType)

                        bitMask0 = bitMask0 or (1 shl 16)}
                    17 -> {externalContent = input.decodeNullableSerializableElement(descriptor, 17, ExternalContentObjectSerializer, externalContent)

                        bitMask0 = bitMask0 or (1 shl 17)}
                    18 -> {isExternalContentOnly = input.decodeBooleanElement(descriptor, 18)

                        bitMask0 = bitMask0 or (1 shl 18)}
                    19 -> {image = input.decodeNullableSerializableElement(descriptor, 19, StyledProductIcon.Serializer, image)

                        bitMask0 = bitMask0 or (1 shl 19)}
                    else -> throw UnknownFieldException(index)
                }
            }
            // Closes the structure after the end marker and before the message is constructed.
            input.endStructure(descriptor)

            // The casts turn the Any? locals back into field types; the mask decides which of them
            // the constructor keeps.
            return TalnolorMessage(bitMask0, referenceName as String?, head as String?, lead as String?, text as String?, iconName as String?, id as String?, priority, color, urls as List<String?>?, urlTexts as List<String?>?, isGlobal, isVolatile, startStopIndex, endStopIndex, tags as MutableSet<String>?, sort, messageStyleType as MessageStyleType?, externalContent as ExternalContentObject?, isExternalContentOnly, image as StyledProductIcon?)
        }

        /**
         * Each element is written when the encoder asks for defaults or the value differs from the
         * field default; the form !(!a && b) reads as a || !b. deserialize restores any skipped
         * element to the same default through the bit mask.
         */
        override fun serialize(encoder: Encoder, value: TalnolorMessage) {
            val output = encoder.beginStructure(descriptor)


            if (output.shouldEncodeElementDefault(descriptor, 0) || value.referenceName != null){
                output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.referenceName)
            }
            if (!(!output.shouldEncodeElementDefault(descriptor, 1) && value.head == null)){
                output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.head)
            }
            if (!(!output.shouldEncodeElementDefault(descriptor, 2) && value.lead == null)){
                output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.lead)
            }
            if (!(!output.shouldEncodeElementDefault(descriptor, 3) && value.text == null)){
                output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.text)
            }
            if (!(!output.shouldEncodeElementDefault(descriptor, 4) && value.iconName == null)){
                output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.iconName)
            }
            if (!(!output.shouldEncodeElementDefault(descriptor, 5) && value.id == null)){
                output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.id)
            }
            // The default tested here is -1, matching the constructor, so a priority of 0 is
            // written.
            if (!(!output.shouldEncodeElementDefault(descriptor, 6) && value.priority == -1)){
                output.encodeIntElement(descriptor, 6, value.priority)
            }
            if (!(!output.shouldEncodeElementDefault(descriptor, 7) && value.color == 0)){
                output.encodeIntElement(descriptor, 7, value.color)
            }
            val encodeUrls = output.shouldEncodeElementDefault(descriptor, 8) || value.urls != null
            if (encodeUrls){
                output.encodeNullableSerializableElement(descriptor, 8, serializers[8]!!, value.urls)
            }
            if (!(!output.shouldEncodeElementDefault(descriptor, 9) && value.urlTexts == null)){
                output.encodeNullableSerializableElement(descriptor, 9, serializers[9]!!, value.urlTexts)
            }
            if (!(!output.shouldEncodeElementDefault(descriptor, 10) && !value.isGlobal)){
                output.encodeBooleanElement(descriptor, 10, value.isGlobal)
            }
            if (!(!output.shouldEncodeElementDefault(descriptor, 11) && !value.isVolatile)){
                output.encodeBooleanElement(descriptor, 11, value.isVolatile)
            }
            if (!(!output.shouldEncodeElementDefault(descriptor, 12) && value.startStopIndex == -1)){
                output.encodeIntElement(descriptor, 12, value.startStopIndex)
            }
            if (!(!output.shouldEncodeElementDefault(descriptor, 13) && value.endStopIndex == -1)){
                output.encodeIntElement(descriptor, 13, value.endStopIndex)
            }
            // Compared by set equality, so any empty set counts as the default and is omitted, not
            // only an empty HashSet.
            if (!(!output.shouldEncodeElementDefault(descriptor, 14) && value.tags == HashSet<String>())){
                output.encodeSerializableElement(descriptor, 14, serializers[14]!!, value.tags)
            }
            if (!(!output.shouldEncodeElementDefault(descriptor, 15) && value.sort == 0)){
                output.encodeIntElement(descriptor, 15, value.sort)
            }
            if (!(!output.shouldEncodeElementDefault(descriptor, 16) && value.messageStyleType == null)){
                output.encodeNullableSerializableElement(descriptor, 16, serializers[16]!!, value.messageStyleType)
            }
            if (!(!output.shouldEncodeElementDefault(descriptor, 17) && value.externalContent == null)){
                output.encodeNullableSerializableElement(descriptor, 17, ExternalContentObjectSerializer, value.externalContent)
            }
            if (!(!output.shouldEncodeElementDefault(descriptor, 18) && !value.isExternalContentOnly)){
                output.encodeBooleanElement(descriptor, 18, value.isExternalContentOnly)
            }
            if (!(!output.shouldEncodeElementDefault(descriptor, 19) && value.image == null)){
                output.encodeNullableSerializableElement(descriptor, 19, StyledProductIcon.Serializer, value.image)
            }
            output.endStructure(descriptor)

        }
        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    }

    /**
     * Mutates one TalnolorMessage in place. Every setter first calls checkNotBuilt, so any call
     * after build throws IllegalStateException.
     */
    class MessageBuilder {
        var built = false

        /**
         * Created once per builder; build hands out this same object, not a copy.
         */
        val message = TalnolorMessage()
        fun setId(id: String?) {
            checkNotBuilt()
            message.id = id
        }

        private fun checkNotBuilt() {
            check(!built) {
                "instance already built"
            }
        }

        fun setHead(head: String?) {
            checkNotBuilt()
            message.head = head
        }

        fun setLead(lead: String?) {
            checkNotBuilt()
            message.lead = lead
        }

        fun setText(text: String?) {
            checkNotBuilt()
            message.text = text
        }

        fun setIconName(iconName: String?) {
            checkNotBuilt()
            message.iconName = iconName
        }

        fun setReferenceName(referenceName: String?) {
            checkNotBuilt()
            message.referenceName = referenceName
        }

        fun setPriority(priority: Int) {
            checkNotBuilt()
            message.priority = priority
        }

        fun setStartStopIndex(stopIndex: Int) {
            checkNotBuilt()
            this.message.startStopIndex = stopIndex
        }

        fun setEndStopIndex(stopIndex: Int) {
            checkNotBuilt()
            this.message.endStopIndex = stopIndex
        }

        fun addTag(tag: String) {
            checkNotBuilt()
            message.tags.add(tag)
        }

        fun setUrls(urls: List<String?>?, urlTexts: List<String?>?) {
            checkNotBuilt()
            // Accepts both lists null, or both non-null with equal size; otherwise it throws
            // IllegalArgumentException. For example sizes 2 and 3 fail.
            require(!(urls != null && urlTexts == null || urls == null && urlTexts != null || urls != null && urlTexts != null && urls.size != urlTexts.size)) { "url arrays do not fit in size" }
            // Lists are copied into new ArrayLists, so later changes to the caller's lists don't
            // reach the message. A null list becomes an empty list, which still gives urlCount 0.
            if (urls != null) {
                message.urls = ArrayList(urls)
            } else {
                message.urls = ArrayList()
            }
            if (urlTexts != null) {
                message.urlTexts = ArrayList(urlTexts)
            } else {
                message.urlTexts = ArrayList()
            }
        }

        fun setGlobal(global: Boolean) {
            checkNotBuilt()
            message.isGlobal = global
        }

        fun setVolatile(isVolatile: Boolean) {
            checkNotBuilt()
            message.isVolatile = isVolatile
        }

        /**
         * Example: 0x336699 has no bits in the top byte, so it is ORed with 0xFF000000 and stored
         * as 0xFF336699. Zero stays 0, and a value with any top-byte bit set is stored unchanged.
         */
        fun setColor(color: Int) {

            var color = color
            checkNotBuilt()
            // A non-zero color without alpha bits is made fully opaque
            if (color != 0 && color and -0x1000000 == 0) {
                color = color or -0x1000000
            }
            message.color = color
        }

        fun setSort(sort: Int) {
            checkNotBuilt()
            message.sort = sort
        }

        fun setMessageStyleType(styleType: MessageStyleType?) {
            checkNotBuilt()
            message.messageStyleType = styleType
        }

        fun setExternalContent(externalContent: ExternalContentObject?) {
            checkNotBuilt()
            message.externalContent = externalContent
        }

        fun setExternalContentOnly(externalContentOnly: Boolean) {
            checkNotBuilt()
            message.isExternalContentOnly = externalContentOnly
        }

        fun setImage(image: StyledProductIcon?) {
            checkNotBuilt()
            message.image = image
        }

        /**
         * Marks the builder done and returns its message; a second build call throws
         * IllegalStateException.
         */
        fun build(): TalnolorMessage {
            checkNotBuilt()
            built = true
            return message
        }
    }
}
