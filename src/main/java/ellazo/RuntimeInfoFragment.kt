/*
 * Shows a debug screen listing runtime information plus a group of switch and text preferences for
 * settings such as map info, webview debugging, server URL and layout overrides, a fake GPS
 * position and a fixed correlation id. onCreate enables the options menu, whose share item sends
 * the debug share text. onViewCreated builds the preference group, inserts it at the top of the
 * runtime info tree and hands the tree to a list adapter. A URL preselect item, added only when
 * configured server names exist, makes the adapter refresh the URL text item.
 */
package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.utils.sendMessage

class RuntimeInfoFragment : Fragment()

{
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Without this call onCreateOptionsMenu is not invoked for the fragment, so the share item
        // would never appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater)
    {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.haf_debug_runtimeinfo, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(R.layout.haf_tab_runtime_info, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {

        if (item.itemId == R.id.menu_share)
        {
            // Sends the text built by DebugInfo.createShareText; returning true marks the click as
            // handled so super is skipped.
            requireContext().sendMessage("", DebugInfo.createShareText(requireContext()))

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        val list = view.findViewById<RecyclerView>(R.id.list_runtime_info)
        val adapter = DebugInfoAdapter()
        // Root node holding the runtime information; the config group built below is inserted into
        // it at the end.
        val preferences = DebugInfo.createRuntimeInfo(requireContext())
        val debugConfig = TitledItem(getString(R.string.haf_debug_config_title))

        // Each item is bound to the preference key passed as its last argument.
        debugConfig.add(
            SwitchPreference.Factory.create(requireContext(),
                                            getString(R.string.haf_debug_map_enabled),
                                            "debug_map_info")
        )

        debugConfig.add(
            SwitchPreference.Factory.create(requireContext(),
                                            getString(R.string.haf_debug_webview_enabled),
                                            "webview_debugging")
        )

        debugConfig.add(
            SwitchPreference.Factory.create(
                requireContext(), getString(R.string.haf_hci_url_override),
                "hci_url_override_enable"
            )
        )

        val hciUrlOverride = EditTextPreferenceItem.PreferenceItemFactory.create(
            getString(R.string.haf_hci_url_override_hint),
            "hci_url_override_url"
        )

        // Pairs the configured server names with their URLs
        val context = requireContext()
        val urlNames = context.resources.getStringArray(R.array.haf_debug_hci_url_names)
        val urls = context.resources.getStringArray(R.array.haf_debug_hci_urls)
        // zip pairs names with URLs by index and stops at the shorter array, and toMap keeps the
        // last URL for a repeated name; for example names [A, B, C] with urls [u1, u2] give {A=u1,
        // B=u2}.
        val entries = urlNames.zip(urls).toMap()
        
        // With no name-URL pairs the preselect item is left out and only the text field remains.
        if (entries.isNotEmpty())
        {
            debugConfig.add(
                UrlPreselectPreference(
                    getString(R.string.haf_hci_url_override_preselect),
                    entries,
                    PreselectListener {
                        // The listener redraws the URL text item; hciUrlOverride is created before
                        // this point so the lambda can capture it.
                        adapter.updateNodeDisplay(hciUrlOverride)
                    }
                )
            )
        }

        // Added after the preselect item, so the URL text field comes after it in the group.
        debugConfig.add(hciUrlOverride)

        debugConfig.add(
            SwitchPreference.Factory.create(requireContext(),
                getString(R.string.haf_hci_layout_override_header),
                "hci_layout_override_enable")
        )

        debugConfig.add(
            EditTextPreferenceItem.PreferenceItemFactory.create(
                getString(R.string.haf_hci_layout_override_hint),
                "hci_layout_override_value"
            )
        )

        debugConfig.add(
            SwitchPreference.Factory.create(requireContext(),
                                            getString(R.string.haf_gps_fake),
                                            "gps_fake_enable")
        )

        debugConfig.add(
            EditTextPreferenceItem.PreferenceItemFactory.create(
                getString(R.string.haf_gps_fake_lat),
                "gps_fake_lat"
            )
        )

        debugConfig.add(
            EditTextPreferenceItem.PreferenceItemFactory.create(
                getString(R.string.haf_gps_fake_lon),
                "gps_fake_lon"
            )
        )

        debugConfig.add(
            SwitchPreference.Factory.create(requireContext(),
                                            getString(R.string.haf_fixed_correlation_id),
                                            "fixed_correlation_id_enable")
        )

        debugConfig.add(
            EditTextPreferenceItem.PreferenceItemFactory.create(
                getString(R.string.haf_enter_fixed_correlation_id),
                "fixed_correlation_id"
            )
        )

        // Index 0 puts the debug config group ahead of the runtime info entries already in the
        // root.
        preferences.insert(debugConfig, 0, null)

        // The root is set before the adapter is attached to the list.
        adapter.setRootNode(preferences)
        list.setAdapter(adapter)
    }
}
