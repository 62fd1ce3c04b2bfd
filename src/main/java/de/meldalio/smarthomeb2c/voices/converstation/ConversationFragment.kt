/*
 * Hosts the conversation screens. On view creation it pushes the conversation history into a
 * shared container, and it adds a toolbar menu whose delete and filter items push their own
 * screens into that same container. Every push goes through addFragment on the parent fragment
 * manager, so all screens take turns in one container and are recorded on one back stack. The menu
 * provider is tied to this fragment's view lifecycle, and its items are hidden unless the
 * container currently holds the history fragment.
 */
package de.meldalio.smarthomeb2c.voices.converstation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.ui.binding.FragmentHostBinding
import de.meldalio.mvk.ui.presentation.history.delete.HistoryDeleteFragment
import de.meldalio.mvk.ui.presentation.history.filter.FilterFragment
import dagger.android.support.AndroidSupportInjection
import app.resources.MenuResources
import app.resources.ResourceIds

class ConversationFragment : Fragment() {
    companion object {
        @JvmStatic
        fun create() = ConversationFragment()
    }

    private var _binding: FragmentHostBinding? = null
    /**
     * Throws if accessed outside the window from onCreateView to onDestroyView, because _binding
     * is null there.
     */
    private val binding get() = _binding!!

    /**
     * Replaces whatever the container shows, makes the new fragment the primary navigation
     * fragment, and records the step on the back stack under the tag. Pressing back then restores
     * the previous screen. The commit is asynchronous, so the fragment is not findable by tag
     * until the transaction runs.
     */
    private fun addFragment(fragmentManager: FragmentManager, fragment: Fragment, tag: String) {
        fragmentManager.beginTransaction().apply {
            setPrimaryNavigationFragment(fragment)
            replace(ResourceIds.container, fragment, tag)
            addToBackStack(tag)
            commit()
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; the fragment instance itself can
        // outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each view creation; the history entry is only pushed when it is not already
        // held by the fragment manager.
        if (parentFragmentManager.findFragmentByTag(ConversationHistoryFragment::class.java.name) == null) addFragment(
            parentFragmentManager,
            ConversationHistoryFragment.create(),
            ConversationHistoryFragment::class.java.name
        )
        setupMenu()
    }

    /**
     * Registering with viewLifecycleOwner removes the provider when the view is destroyed, so a
     * recreated view does not add a second copy. With RESUMED, the items are present only while
     * this fragment is resumed.
     */
    private fun setupMenu(){
        (requireActivity() as MenuHost).addMenuProvider(object: MenuProvider{
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(MenuResources.menu_history, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when(menuItem.itemId) {
                    // Each tap commits a fresh instance and a new back stack entry under the class
                    // name.
                    ResourceIds.toolbarBtnDelete-> {
                        addFragment(
                            parentFragmentManager,
                            HistoryDeleteFragment.newInstance(),
                            HistoryDeleteFragment::class.java.name
                        )
                    }
                    ResourceIds.toolbarBtnFilter-> {
                        addFragment(
                            parentFragmentManager,
                            FilterFragment.newInstance(),
                            FilterFragment::class.java.name
                        )
                 }
                    else -> return false
                }
                // Handled items return true, so the selection is reported as consumed.
                return true
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                // All menu items are hidden while a screen other than the conversation history is shown
                val fragment = parentFragmentManager.findFragmentById(ResourceIds.container)
                // The check reads what the container holds at prepare time. For example, after
                // filter is chosen, the container holds FilterFragment and every item is hidden.
                // After back pops to the history, the items are shown again.
                if (fragment !is ConversationHistoryFragment){
                    menu.forEach { it -> it.isVisible = false }
                }else{
                    menu.forEach { it -> it.isVisible = true }
                }


            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}
