/*
 * Shows one article page: title, an optional chapter:article heading, body text or a flag image,
 * footnotes and an editable personal note. Pinch gestures are passed to scaleFontSize on the body
 * and title, and the share menu item calls shareAsImage on the article container. The article id
 * arrives through the arguments set by newInstance and is read in onCreate, before onCreateView
 * uses it to query both the article and the saved note. Note edits are debounced through a
 * main-thread Handler, so only the last change within 300 ms is written to the notes database.
 */
package com.zalratix.mvconsten.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.content.Article
import app.content.ArticleDatabase
import app.content.EmptyTextWatcher
import app.content.NotesDatabase
import app.binding.ContentArticleViewBinding
import app.content.isLangDv
import app.content.scaleFontSize
import app.content.shareAsImage
import com.zalratix.mvconsten.R

class ArticleFragment : Fragment() {
    /**
     * Stays null until onCreate reads the arguments; it is then the key for both the article query
     * and the note.
     */
    private var articleId: Int? = null
    private lateinit var scaleDetector: ScaleGestureDetector
    private lateinit var binding: ContentArticleViewBinding
    /**
     * This handler's queue holds at most one pending note save, because scheduleSave clears it
     * before posting.
     */
    private var handler = Handler(Looper.getMainLooper())
    private val database: ArticleDatabase by lazy { ArticleDatabase(context, null, null, 0, 14, null) }
    private val notes: NotesDatabase by lazy { NotesDatabase(context, null, null, 0, 14, null) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast to Int throws if the fragment was created without an ARTICLE_ID argument, which
        // is why instances come from newInstance.
        articleId = arguments
            ?.run { getSerializable("ARTICLE_ID") } as Int
        // This enables the Fragment to contribute to the Activity's options menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_article, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    companion object {
        /**
         * Stores the id as a Serializable under the same key that onCreate reads back.
         */
        fun newInstance(articleId: Int): ArticleFragment {
            return ArticleFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("ARTICLE_ID", articleId)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ContentArticleViewBinding.inflate(inflater, container, false)

        // Only the first row of the query result is used, so an id with no matching article throws
        // an index exception here.
        val article: Article = database.queryArticles(null, articleId, true)[0]

        val savedNote = notes.getNote(articleId)
        val isDv = context?.isLangDv() ?: false

        // A chapter number of 99 hides the meta line; any other chapter shows it as
        // chapter:article, for example 3:12.
        if (article.chapterNum == 99) binding.textMeta.visibility = View.GONE
        else binding.textMeta.text = "${article.chapterNum}:${article.articleNum}"
        binding.textTitle.text = if (isDv) article.descriptionDv else article.description

        // A body equal to the literal [flaggraphic] hides the text view and shows the flag image
        // instead.
        if (article.body != "[flaggraphic]") {
            binding.textBody.text = if (isDv) article.bodyDv else article.body
        } else {
            binding.textBody.visibility = View.GONE
            binding.flagImage.visibility = View.VISIBLE
        }
        binding.textNotes.apply {
            // The saved note is set before the watcher is attached, so restoring it does not
            // trigger a save.
            if (savedNote != null) setText(savedNote)

            addTextChangedListener(object : EmptyTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    scheduleSave()
                }
            })
        }

        (if (requireContext().isLangDv()) article.footnotesDv
        else article.footnotes)?.let {
            // The footnotes view stays hidden unless the footnotes for the current language are
            // non-null.
            binding.textFootnotes.visibility = View.VISIBLE
            binding.textFootnotes.text = it
        }

        // begin zoom logic
        scaleDetector = ScaleGestureDetector(requireContext(), object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // The same factor is applied to the body and the title, so they zoom together.
                binding.textBody.scaleFontSize(detector.scaleFactor)
                binding.textTitle.scaleFontSize(detector.scaleFactor)

                return true
            }
        })

        // Both handlers always run because or does not short-circuit; the event counts as consumed
        // if either one consumed it.
        binding.root.setOnTouchListener { _, event ->
            scaleDetector.onTouchEvent(event) or
                    binding.root.onTouchEvent(event)
        }
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_share) {
            binding.articleContainer.shareAsImage()
            true // Consume the event
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    fun scheduleSave() {
        // Cancel previous pending save
        handler.removeCallbacksAndMessages(null)
        // Schedule a new save after 300ms of no typing
        handler.postDelayed(object : Runnable {
            override fun run() {
                // The text is read when the save runs, not when it was scheduled, so the last
                // typed value is what gets stored.
                val note = binding.textNotes.text
                val db = NotesDatabase(context, null, null, 0, 14, null)
                db.saveNote(articleId, note.toString())
            }
        }, 300)
    }
}
