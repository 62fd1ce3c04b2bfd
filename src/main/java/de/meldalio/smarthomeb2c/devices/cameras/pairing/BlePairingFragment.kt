/*
 * Runs the camera pairing screen. onAttach reads the arguments built by createArguments and starts
 * pairing on PairingViewModel. onViewCreated wires the network list and the observers that react
 * to the view model's LiveData. Tapping a scanned network opens EnterPasswordDialog, and a
 * confirmed password leads to connect. The pairing result goes to blePairingSuccessLiveData and
 * closes the activity.
 */
package de.meldalio.smarthomeb2c.devices.cameras.pairing

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.pairing.BooleanLiveData
import app.pairing.NetworkListAdapter
import app.pairing.PairingViewModel
import app.provisioning.PairingStatus
import app.provisioning.WifiNetwork
import resources.R
import app.ui.binding.ProgressListBinding
import androidx.recyclerview.widget.LinearLayoutManager
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import org.slf4j.LoggerFactory

class BlePairingFragment : Fragment() {
    private val logger = LoggerFactory.getLogger(BlePairingFragment::class.java)
    private val viewModel: PairingViewModel by viewModels()
    private var _binding: ProgressListBinding? = null
    /**
     * Lateinit, so it must be assigned before the pairing-result observer fires, or writing to it
     * throws.
     */
    lateinit var blePairingSuccessLiveData: BooleanLiveData
    /**
     * Throws if used before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding: ProgressListBinding
        get() = this._binding!!

    private val adapter = NetworkListAdapter()

    /**
     * Posts to the UI thread, or does nothing without an activity. With visible true it shows the
     * progress layout with text and hides the list; false does the reverse and clears the text
     * unless one is passed.
     */
    private fun showProgress(visible: Boolean, text: String = "") {
        this.activity?.runOnUiThread {
            binding.contentLayout.isVisible = visible
            binding.emptyText.text = text
            binding.recyclerView.isVisible = !visible
        }
    }

    /**
     * Unlike showProgress, this runs on the caller's thread and leaves visibility unchanged.
     */
    private fun setStatusText(text: String) {
        binding.emptyText.text = text
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        BraderoApplication.getInstance().deviceComponent.inject(this)
        val arguments = requireArguments()
        val extraEndpoint = arguments.getString(EXTRA_ENDPOINT)
        val extraAccessToken = arguments.getString(EXTRA_ACCESS_TOKEN)
        val extraBindKey = arguments.getString(EXTRA_BIND_KEY)
        val extraPin = arguments.getString(EXTRA_PIN)
        val target = arguments.getString("target")

        // Every extra is asserted non-null, so a bundle missing any of the five keys makes attach
        // throw.
        viewModel.startPairing(context, extraEndpoint!!, extraAccessToken!!, extraBindKey!!, extraPin!!, target!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProgressListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On confirm, the list gives way to the progress text before connect starts with the
        // tapped network (it) and the password.
        adapter.onNetworkClick = {
            EnterPasswordDialog(
            getString(R.string.i_selected_network, it.name),
            confirmListener = { password ->
                showProgress(true, getString(R.string.i_connected_network))
                viewModel.connect(it, password)
            })
                .show(parentFragmentManager, "tag_password_dialog")
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // Either outcome is published to blePairingSuccessLiveData before the activity finishes.
        viewModel.getPairingResult().observe(viewLifecycleOwner){result ->
            if (result){
                blePairingSuccessLiveData.value = true
                activity?.finish()
                logger.debug("Process finished")
            }else {
                blePairingSuccessLiveData.value = false
                activity?.finish()
                logger.error("Process finished with Error")
            }
        }
        viewModel.getNetworks().observe(viewLifecycleOwner) { networks: List<WifiNetwork>? ->
            showProgress(false)
            networks?.let {
                this.activity?.runOnUiThread {
                    adapter.updateNetworks(it)
                }
            }
        }

        // A rejected network comes back as its SSID; the list reappears with it selected for
        // another try.
        viewModel.getNetworkNameError().observe(viewLifecycleOwner){ssid ->
            showProgress(false)
            adapter.selectNetwork(ssid)
        }

        viewModel.getPairingState().observe(viewLifecycleOwner){status ->
            if(status == PairingStatus.SET_NETWORK_SUCCESS){
                setStatusText(getString(R.string.i_restart_device))
            }
            // Not cancelable, so the OK button, which closes the activity, is the only way out.
            if(status == PairingStatus.DEVICE_NOT_FOUND){
                AlertDialog.Builder(context)
                    .setTitle(R.string.wifi_not_found_title)
                    .setMessage(R.string.wifi_not_found_message)
                    .setPositiveButton(R.string.i_ok) { _, _ ->
                        activity?.finish()
                    }
                    .setCancelable(false)
                    .show()
            }
        }
        showProgress(true, getString(R.string.i_scan_devices))
        viewModel.stopPairing()
    }

    companion object {
        private const val EXTRA_ENDPOINT: String = "extra_endpoint"
        private const val EXTRA_ACCESS_TOKEN: String = "extra_access_token"
        private const val EXTRA_BIND_KEY: String = "extra_bind_key"
        private const val EXTRA_PIN: String = "extra_pin"

        /**
         * Keys must match those read in onAttach, including the literal target key.
         */
        fun createArguments(
            endpoint: String,
            accessToken: String,
            bindKey: String,
            pin: String,
            target: String
        ): Bundle {
            return bundleOf(
                EXTRA_ENDPOINT to endpoint,
                EXTRA_ACCESS_TOKEN to accessToken,
                EXTRA_BIND_KEY to bindKey,
                EXTRA_PIN to pin,
                "target" to target
            )
        }
    }
}
