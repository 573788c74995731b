/*
 * Shows a contract as a scrolling list of PDF page images and lets the user attach a drawn
 * signature and submit it. The launch extras decide the mode. A signed contract with a preview URL
 * only loads that PDF for reading. Otherwise the contract is loaded by its type. ContractViewModel
 * owns all the state, and this screen only collects its flows while started and turns each value
 * into view visibility. The signature comes back from ContractSignatureActivity as a
 * SignChangeEvent. On submit it is first saved to a file, and that file is then handed to the view
 * model.
 */
package com.bellenix.xunai.function.mine.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellenix.module_base.view.SystemBarTintActivity
import com.bellenix.xunai.databinding.ActivityContractBinding
import com.bellenix.xunai.function.mine.adapter.PdfPageAdapter
import com.bellenix.xunai.function.mine.bean.ContractStatus
import com.bellenix.xunai.function.mine.bean.SignChangeEvent
import com.bellenix.xunai.function.mine.viewmodel.ActionState
import com.bellenix.xunai.function.mine.viewmodel.ContractViewModel
import com.bellenix.xunai.function.mine.viewmodel.PreviewState
import storage.BitmapSaver
import storage.SaveResult
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import utils.ToastHelper

class ContractActivity : SystemBarTintActivity() {

    private val binding by lazy {
        ActivityContractBinding.inflate(layoutInflater)
    }

    private val viewModel: ContractViewModel by viewModels()

    /**
     * Created in initViews during onCreate, so onDestroy can rely on it being set.
     */
    private lateinit var adapter: PdfPageAdapter

    private var type: String? = null
    /**
     * A missing status extra reads as 0, which is then compared against
     * ContractStatus.SUCCESS.ordinal.
     */
    private var status: Int = 0
    private var title: String? = null
    private var previewUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        type = intent.getStringExtra("type")
        status = intent.getIntExtra("status", 0)
        title = intent.getStringExtra("title")
        previewUrl = intent.getStringExtra("previewUrl")

        // Views and collectors must exist before loading starts, so the first states and pages
        // emitted have an adapter and listeners to land on.
        initViews()
        observeViewModel()
        loadPreview()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the page data held by the adapter when the screen goes away.
        adapter.releaseAllPages()
    }

    /**
     * Delivered on the main thread, so the view model update and the signature collector below can
     * touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SignChangeEvent) {
        viewModel.updateSignature(event.bitmap)
    }

    private fun initViews() {
        binding.titleBar.setTitleText(title)
        adapter = PdfPageAdapter()
        binding.pageRecycler.layoutManager = LinearLayoutManager(this)
        binding.pageRecycler.adapter = adapter

        binding.addSignatureView.setOnClickListener {
            val intent = Intent(this, ContractSignatureActivity::class.java)
            startActivity(intent)
        }
        binding.signatureImage.setOnClickListener {
            val intent = Intent(this, ContractSignatureActivity::class.java)
            startActivity(intent)
        }
        // Flips the checkbox and the view model flag together so the two stay in step. The view
        // model then drives submitEnabled.
        binding.agreementLayout.setOnClickListener {
            binding.agreementCheckBox.isChecked = !binding.agreementCheckBox.isChecked
            viewModel.toggleAgreement()
        }
        binding.submitButton.setOnClickListener {
            lifecycleScope.launch {
                // Save the drawn signature to a file before submitting it
                val bitmap = viewModel.signatureBitmap().value ?: return@launch
                // The loading dialog opens when the save starts. It closes on save failure here,
                // or later when actionState reports Finished after submitSignature runs.
                BitmapSaver.save(bitmap).onStart {
                    showLoadingDialog()
                }.collect {
                    when (it) {
                        is SaveResult.Failure -> {
                            ToastHelper.show("签名保存失败: ${it.error.message}")
                            hideLoadingDialog()
                        }
                        is SaveResult.Success -> {
                            viewModel.submitSignature(type, it.file)
                        }
                    }
                }
            }
        }
        binding.doneButton.setOnClickListener { finish() }
    }

    private fun loadPreview() {
        // An already signed contract with a preview URL is shown read-only
        if (!previewUrl.isNullOrEmpty() && status == ContractStatus.SUCCESS.ordinal) {
            showPreview(previewUrl!!)
        } else {
            viewModel.loadContract(type)
        }
    }

    /**
     * Hides every signing control before loading, so the PDF is shown read-only.
     */
    private fun showPreview(url: String) {
        binding.doneButton.visibility = View.GONE
        binding.submitButton.visibility = View.GONE
        binding.agreementLayout.visibility = View.GONE
        binding.addSignatureView.visibility = View.GONE
        binding.signatureImage.visibility = View.GONE
        viewModel.loadPdf(url)
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Maps each page state onto one of the three mutually exclusive loading, error and
                // content layouts.
                viewModel.pageState().collect { state ->
                    when (state) {
                        is PreviewState.Error -> showError(state.message)
                        PreviewState.Loading -> showLoading()
                        PreviewState.Ready -> showPreviewState()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pages().collect {
                    // Empty lists are skipped, so pages already shown are not cleared.
                    if (it.isNotEmpty()) {
                        adapter.setPages(it)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only a true value acts. After a successful signing, the done button is left as
                // the only action.
                viewModel.signSuccess().collect {
                    if (!it) return@collect
                    showSignAction()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actionState().collect {
                    when (it) {
                        is ActionState.Error -> ToastHelper.show(it.message)
                        // Errors only show a toast, while Finished closes the dialog that the
                        // submit save opened.
                        ActionState.Finished -> hideLoadingDialog()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.signatureBitmap().collect { bitmap ->
                    if (bitmap == null) {
                        binding.signatureImage.visibility = View.GONE
                        if (status != ContractStatus.SUCCESS.ordinal) {
                            binding.addSignatureView.visibility = View.VISIBLE
                        }
                    } else {
                        binding.signatureImage.visibility = View.VISIBLE
                        binding.addSignatureView.visibility = View.GONE
                        binding.signatureImage.setImageBitmap(bitmap)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.submitEnabled().collect {
                    binding.submitButton.isEnabled = it
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.preContract().collect {
                    // A null contract clears the agreement text.
                    binding.agreementText.text = it?.agreement
                }
            }
        }
    }

    private fun showSignAction() {
        binding.doneButton.visibility = View.VISIBLE
        binding.submitButton.visibility = View.GONE
        binding.agreementLayout.visibility = View.GONE
        binding.addSignatureView.visibility = View.GONE
        binding.signatureImage.visibility = View.GONE
    }

    private fun showPreviewState() {
        binding.loadingView.visibility = View.GONE
        binding.errorText.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
    }

    private fun showError(message: String) {
        binding.loadingView.visibility = View.GONE
        binding.errorText.visibility = View.VISIBLE
        binding.errorText.text = message
        binding.contentLayout.visibility = View.GONE
    }


    private fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
        binding.errorText.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
    }

    companion object {
        /**
         * The status is passed as Int?, so a null status arrives in onCreate as 0. The url becomes
         * previewUrl, which only takes effect together with a SUCCESS status.
         */
        fun start(context: AppCompatActivity, type: String?, status: Int?, title: String?, url: String?) {
            val intent = Intent(context, ContractActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("status", status)
            intent.putExtra("title", title)
            intent.putExtra("previewUrl", url)
            context.startActivity(intent)
        }
    }
}
