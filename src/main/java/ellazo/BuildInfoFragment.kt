/*
 * Builds a debug tab that lists build configuration values. For each known build-config class
 * present at runtime, it adds a titled group to a node tree and fills the group with one
 * name/value row per declared field. It then hands the root node to the RecyclerView's adapter.
 */
package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.utils.classExists
import de.talnolor.utils.tryGetClass
import de.talnolor.utils.tryGetValue
import ellazo.NodeAdapter.NodeViewHolder
import ellazo.NodeAdapter.Node
import kotlin.Pair

class BuildInfoFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_tab_build_info, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.list_build_info)
        val adapter: NodeAdapter = BaseDebugInfoAdapter()
        val root = Node()

        // Groups appear in the map's insertion order, and a class name not found at runtime adds
        // no group.
        for (entry in buildConfigNames.entries) {
            if (classExists(entry.key)) {
                val value = entry.value
                val group: Node = TitledItem(value)
                val buildConfigClass: Class<*>? = tryGetClass(entry.key)
                if (buildConfigClass != null) {
                    val declaredFields = buildConfigClass.declaredFields
                    for (field in declaredFields) {
                        val name = field.name
                        // Reads the field with a null receiver, as for static fields, and a null
                        // result is shown as the literal text null.
                        val fieldValue = field.tryGetValue(null)
                        val text = fieldValue?.toString() ?: "null"
                        group.add(KeyValueItem(name, text))
                    }
                }
                // The group is added even when no class object was obtained, leaving it without
                // rows.
                root.add(group)
            }
        }

        adapter.setRootNode(root)
        recyclerView.adapter = adapter
        return view
    }

    companion object {
        val buildConfigNames: Map<String, String> = mapOf(
            Pair("de.talnolor.android.BuildConfig", "TALNOLOR App"),
            Pair("com.siemens.sdk.flow.BuildConfig", "TRM")
        )
    }
}
