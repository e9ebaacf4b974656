package com.prirero.android.pdf.loading

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.prirero.android.databinding.FragmentLoadPdfBinding
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.pspdfkit.document.PdfDocumentLoader
import com.pspdfkit.ui.PdfFragment
import o.Logger
import o.PdfViewModel
import java.io.File
import java.io.IOException

/**
 * Fetches the PDF of a document nav doc (or of a PDFDocument) through PdfViewModel and shows it
 * in a PdfFragment; a document that cannot be fetched or opened is reported with a toast.
 */
class LoadPdfFragment : Fragment() {

    private val navDoc: DocumentNavDoc?
        get() = requireArguments().getSerializable(ARG_NAV_DOC) as DocumentNavDoc?

    private val document: PDFDocument by lazy {
        requireArguments().getParcelable(ARG_DOCUMENT) ?: navDoc!!.let {
            PDFDocument(it.id, it.docLocation, it.title)
        }
    }

    private val viewModel: PdfViewModel by createViewModelLazy(
        PdfViewModel::class,
        LoadPdfFragmentSpecialInlinedViewModelsDefaultClosure2(LoadPdfFragmentSpecialInlinedViewModelsDefaultClosure(this)),
        factoryProducer = { PdfViewModel.Factory(document) }
    )

    private var binding: FragmentLoadPdfBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoadPdfBinding.inflate(inflater, container, false)
        binding!!.rootView.id = View.generateViewId()
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.fileData.observe(viewLifecycleOwner) { file -> open(file) }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun open(file: File?) {
        val binding = binding ?: return
        binding.progressBar.visibility = View.GONE
        val pdf = try {
            file?.let { PdfDocumentLoader.openDocument(requireContext(), Uri.fromFile(it)) }
        } catch (e: IOException) {
            Logger.error(e)
            null
        }
        if (pdf == null) {
            Toast.makeText(requireContext(), "Could not open ${document.name}", Toast.LENGTH_LONG).show()
            return
        }
        childFragmentManager.beginTransaction()
            .replace(binding.rootView.id, PdfFragment.newInstance(pdf), PDF_FRAGMENT_TAG)
            .commit()
    }

    companion object {
        private const val ARG_NAV_DOC = "nav_doc"
        private const val ARG_DOCUMENT = "pdf_document"
        const val PDF_FRAGMENT_TAG = "pdf_fragment"

        @JvmStatic
        fun newBundleWithNavDoc(navDoc: DocumentNavDoc): Bundle = Bundle().apply {
            putSerializable(ARG_NAV_DOC, navDoc)
        }

        @JvmStatic
        fun newInstance(navDoc: DocumentNavDoc?, document: PDFDocument): LoadPdfFragment = LoadPdfFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_NAV_DOC, navDoc)
                putParcelable(ARG_DOCUMENT, document)
            }
        }
    }
}
