/*
 * Provides a search overlay that starts hidden and opens and closes with a circular reveal. The
 * constructor inflates the layout, creates the database lazily and fills a cursor adapter with the
 * results for an empty query. It also wires the back button, item clicks and a text watcher, and
 * these listeners reach back into the view through getBinding, getDb and getMAdapter.
 * toggleVisibility is the only way the overlay is shown or hidden, and it treats INVISIBLE as
 * closed.
 */
package com.zalratix.mvconsten.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewAnimationUtils;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.cursoradapter.widget.SimpleCursorAdapter;

import app.content.ArabicInputFilter;
import app.content.ArticleDatabase;
import app.content.ViewUtilsKt;
import app.binding.SearchOverlayBinding;

import com.zalratix.mvconsten.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SearchView extends FrameLayout
{

    public SearchView(Context context, AttributeSet attrs)
    {
        // Passes mask 4, so the constructor below keeps attrs and replaces defStyleAttr with 0.
        this(context, attrs, 0, 4, null);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        databaseLazy = LazyKt.lazy(new DatabaseProvider(this));

        SearchOverlayBinding binding = SearchOverlayBinding.inflate(
                LayoutInflater.from(this.getContext()), this, true);
        this.binding = binding;
        // toggleVisibility opens the overlay only from INVISIBLE, so the view has to start in that
        // state.
        this.setVisibility(INVISIBLE);
        binding.buttonBack.setOnClickListener(new ClearClickListener(this));

        // Filled at once with the results for an empty query. The description column follows the
        // language at construction time.
        SimpleCursorAdapter cursorAdapter = new SimpleCursorAdapter(this
                .getContext(), R.layout.card_art, this.getDb().searchArticles(""), new String[]{"article_num", ViewUtilsKt.isLangDv(this.getContext()) ? "description_dv" : "description"}, new int[]{R.id.textMeta, R.id.textDescription}, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        this.adapter = cursorAdapter;

        binding.recyclerViewSearch.setAdapter(adapter);
        binding.recyclerViewSearch.setOnItemClickListener(new SearchItemClickListener(this));
        binding.editQuery.addTextChangedListener(new QueryTextWatcher(this));
        // The Arabic input filter is set only if the language is DV when the view is built; a
        // later language switch neither adds nor removes it.
        if (ViewUtilsKt.isLangDv(this.getContext())) {
            binding.editQuery.setFilters(new ArabicInputFilter[]{new ArabicInputFilter()});
        }
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker)
    {
        // Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0. For
        // example, mask 4 with defStyleAttr 9 calls the three-argument constructor with the given
        // attrs and 0.
        this(context, (mask & 2) != 0?null:attrs, (mask & 4) != 0?0:defStyleAttr);
    }

    private final Lazy<ArticleDatabase> databaseLazy;
    private SearchOverlayBinding binding;
    private SimpleCursorAdapter adapter;

    public static final SearchOverlayBinding getBinding(SearchView view)
    {
        return view.binding;
    }

    public final void toggleVisibility()
    {
        AnimatorListenerAdapter listener;
        Animator animator;
        // Any visibility other than INVISIBLE, GONE included, counts as open and takes the closing
        // path.
        if(this.getVisibility() == INVISIBLE) {
            this.setVisibility(VISIBLE);
            // Circular reveal needs Lollipop, so older versions just show the overlay and raise
            // the keyboard.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ViewUtilsKt.showKeyboard(binding.editQuery);
                return;
            }
            ConstraintLayout view = binding.overlayRoot;
            Context context = this.getContext();

            // The circle grows from the top-right corner, or from the top-left under DV, from
            // radius 0 to the view's diagonal. A 1080 by 1920 view reaches a radius of about 2203
            // in 300 ms.
            animator = ViewAnimationUtils.createCircularReveal(view, ViewUtilsKt.isLangDv(context) ? this.getLeft() : this.getRight(), this.getTop(), 0.0F, (float) Math.hypot(this.getWidth(), this.getHeight())).setDuration(300L);

            listener = new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation)
                                {
                                    // The keyboard is raised only after the reveal has finished.
                                    ViewUtilsKt.showKeyboard(binding.editQuery);
                                }
                            };
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                this.setVisibility(INVISIBLE);
                return;
            }

            ConstraintLayout view = binding.overlayRoot;
            Context context = this.getContext();
            // Runs the reveal backwards from the same corner, shrinking from the diagonal to
            // radius 0.
            animator = ViewAnimationUtils.createCircularReveal(view, ViewUtilsKt.isLangDv(context) ? this.getLeft() : this.getRight(), this.getTop(),
                    (float) Math.hypot(this.getWidth(), this.getHeight()),
                    0.0F).setDuration(300L);

            listener = new AnimatorListenerAdapter()
                            {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The view stays VISIBLE while the circle shrinks and turns
                                    // INVISIBLE only here.
                                    setVisibility(INVISIBLE);
                                }
                            };

        }

        animator.addListener(listener);
        animator.start();
    }

    public final ArticleDatabase getDb()
    {
        // The first call builds the database through DatabaseProvider; later calls return the same
        // instance.
        return databaseLazy.getValue();
    }

    public final SimpleCursorAdapter getMAdapter()
    {
        return adapter;
    }

    public final void setMAdapter(SimpleCursorAdapter adapter)
    {
        this.adapter = adapter;
    }
}
