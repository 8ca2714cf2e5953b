/*
 * Hosts a swipeable ViewPager2 of ArticleFragment pages, one per article id from 1 to 320, opening
 * at the id passed in the launching intent. When isLangDv() is true, the theme and the window
 * layout direction switch to their RTL variants. The toolbar's up button goes back through
 * onBackPressed.
 */
package com.zalratix.mvconsten.activities

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.ArticleViewBinding
import app.content.isLangDv
import com.zalratix.mvconsten.R

class ArticleView : BaseActivity() {
    private lateinit var binding: ArticleViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to the views inflated
        // afterwards.
        setTheme(if (isLangDv()) R.style.AppTheme_NoActionBar_DV
        else R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)
        binding = ArticleViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarInclude.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
        }
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        val decorView = window.decorView
        decorView.layoutDirection = if (isLangDv()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        // ARTICLE_ID is one-based; if the extras are missing, the cast to Int throws.
        val startPos = intent.extras?.run {
            getSerializable("ARTICLE_ID")
        } as Int
        // Set adapter to ViewPager2
        val adapter = ArticlePagerAdapter()
        binding.viewPager.adapter = adapter
        // The page index is the id minus one, so article 5 opens on page 4; passing false skips
        // the scroll animation.
        binding.viewPager.setCurrentItem(startPos - 1, false)
    }

    inner class ArticlePagerAdapter : FragmentStateAdapter(this@ArticleView) {
        override fun getItemCount(): Int = 320 // total number of articles

        override fun createFragment(position: Int): Fragment {
            // Converts the zero-based page position back to a one-based article id.
            return ArticleFragment.newInstance(position + 1)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else ->
                super.onOptionsItemSelected(item)
        }
    }
}
