/*
 * Lets the user read, edit and delete one note: onViewCreated builds the text field (and a delete
 * button when the doc has a delete script) and starts loadNote, which fills the field and
 * savedBody from the doc's source loader. onPause calls saveNote, which sends the text to the save
 * script only if it differs from savedBody. The deleted flag, set by deleteNote, stops every later
 * save.
 */
package com.prirero.android.notes

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.prirero.android.R
import com.prirero.android.databinding.FragmentNoteBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.model.NoteNavDoc
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import o.ErrorReporter
import o.ServiceLocator

/**
 * Shows the note document of a note nav doc in an editable text field; the text is loaded from
 * the doc's source and saved through the doc's save script when the screen is left. A doc with a
 * delete script offers a delete button; a deleted note is not saved again.
 */
class NoteNavUi : NavFrg<NoteNavDoc>(R.layout.fragment_note) {

    private var _binding: FragmentNoteBinding? = null
    /**
     * Throws between onDestroyView and the next onViewCreated, so methods that can run then check
     * _binding first.
     */
    private val binding get() = _binding!!

    private lateinit var noteText: EditText

    /**
     * The body as last loaded or saved, so an unchanged note is not saved again.
     */
    private var savedBody: String = ""

    /**
     * Set by deleteNote so that the onPause which follows leaving the screen does not save the
     * note back.
     */
    private var deleted = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentNoteBinding.bind(view)
        binding.notesLayout.orientation = LinearLayout.VERTICAL
        binding.attachImagesLayout.visibility = View.GONE
        binding.parentIcon.visibility = View.GONE
        binding.parentTitle.visibility = View.GONE
        noteText = EditText(requireContext())
        noteText.hint = trHelper.translate("notes.placeholder")
        binding.notesLayout.addView(noteText)
        // The delete button is added only when the doc carries a delete script.
        navDoc.actions.deleteButton?.let { delete ->
            binding.notesLayout.addView(Button(requireContext()).apply {
                text = trHelper.translate("general.delete")
                setOnClickListener { deleteNote(delete) }
            })
        }
        themeView()
        // Called last because the collector writes into noteText, which must exist by then.
        loadNote()
    }

    override fun onReloadTriggered() {
        // loadNote uses viewLifecycleOwner, which throws while there is no view, so a reload
        // without a view is skipped.
        if (_binding != null) loadNote()
    }

    private fun loadNote() {
        // With no source loader the field stays empty and savedBody stays as it was.
        val loader = navDoc.sourceLoader ?: return
        // Cancels an earlier load so two collectors cannot race to set the text.
        sourceLoaderJob?.cancel()
        sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launch {
            loader.load<Map<String, Any?>>()
                .catch { e -> ErrorReporter.report(e) }
                .collect { note ->
                    savedBody = note["body"] as? String ?: ""
                    // savedBody is set just before the text, so an unedited note, say "abc",
                    // compares equal in saveNote and is not sent again.
                    noteText.setText(savedBody)
                }
        }
    }

    override fun onPause() {
        saveNote()
        super.onPause()
    }

    private fun saveNote() {
        if (_binding == null || deleted) return
        val body = noteText.text.toString()
        val save = navDoc.actions.save ?: return
        if (body == savedBody) return
        // A copy of the script's params (empty when they are null), so the added keys never change
        // save.params itself.
        val params = HashMap<String, Any>(save.params.orEmpty())
        params["body"] = body
        // The ids are added only when present and replace any same-named keys from the script's
        // params.
        navDoc.docId?.let { params["doc_id"] = it }
        navDoc.parentDocId?.let { params["parent_doc_id"] = it }
        ServiceLocator.appScriptsExecutor.executeAppScript(AppScriptInfo(save.path, params))
        // The next pause with no further edits then sends nothing.
        savedBody = body
    }

    private fun deleteNote(delete: AppScriptInfo) {
        val params = HashMap<String, Any>(delete.params.orEmpty())
        navDoc.docId?.let { params["doc_id"] = it }
        navDoc.parentDocId?.let { params["parent_doc_id"] = it }
        // Set before the script runs, so a pause that comes while it is running already skips the
        // save.
        deleted = true
        ServiceLocator.appScriptsExecutor.executeAppScript(AppScriptInfo(delete.path, params))
    }

    override fun themeView() {
        val binding = _binding ?: return
        Themer.applyView(binding.noteRL, navThemeDirectives, ContrastModeColor.Background1)
        Themer.applyTextView("title", noteText, navThemeDirectives, ContrastModeColor.Background1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
