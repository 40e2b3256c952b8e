/*
 * Resolves host names through the platform resolver and turns a NullPointerException from it into
 * an UnknownHostException that keeps the original as its cause. The companion converts parameter
 * sets. fromParameters decodes every name and value into a new Parameters and reads a plus in a
 * value as a space. copyInto encodes a source's names and values into a target.
 */
package ellazo

import java.net.InetAddress
import java.net.UnknownHostException

class SystemDns : DnsSettings {

    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            InetAddress.getAllByName(hostname).asList()
        } catch (e: NullPointerException) {
            throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply {
                initCause(e)
            }
        }
    }

    companion object {
        fun fromParameters(parameters: MutableParameters): Parameters {
            return ParametersImpl(BufferFactory.createDefaultBuffer().apply {
                for (name in parameters.names()) {
                    val values = parameters.getValues(name) ?: emptyList()
                    add(name.decodeComponent(), values.map { it.decodeComponent(plusIsSpace = true) })
                }
            }.values)
        }

        fun copyInto(target: MutableParameters, source: Parameters) {
            for (name in source.names()) {
                val values = source.getValues(name) ?: emptyList()
                target.add(name.encodeComponent(false), values.map { it.encodeComponent(true) })
            }
        }
    }
}
