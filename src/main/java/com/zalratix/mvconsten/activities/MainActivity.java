/*
 * Hosts the chapter list screen. onCreate picks the theme and layout direction from the language
 * setting and inflates the binding. It then fills the list with chapters queried from a lazily
 * built ArticleDatabase, and an article chosen there starts ArticleView. The toolbar menu toggles
 * the language or the search overlay, a long press on the toolbar emblem toggles night mode, and
 * back closes an open search overlay before leaving the screen.
 */
package com.zalratix.mvconsten.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.ArticleDatabase;
import app.content.ViewUtilsKt;
import app.binding.MainActivityBinding;
import app.ui.chapter.ChapterAdapter;

import com.zalratix.mvconsten.view.SearchView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MainActivity extends BaseActivity
{
    private MainActivityBinding binding;

    public MainActivity()
    {
        // The database is built on the first getValue, which happens in onCreate; building it
        // directly here would run before the activity is attached to a context.
        databaseLazy = LazyKt.lazy(new DatabaseFactory());
    }

    private ArticleDatabase getDatabase()
    {
        return databaseLazy.getValue();
    }

    private final Lazy<ArticleDatabase> databaseLazy;

    private final class DatabaseFactory
      extends Lambda<ArticleDatabase>
      implements Function0<ArticleDatabase>
    {
        DatabaseFactory()
        {
            super(0);
        }

        @Override
        public final ArticleDatabase invoke()
        {
            return new ArticleDatabase(MainActivity.this, null, null, 0, 14, null);
        }
    }

    @Override
    public void onBackPressed()
    {
        SearchView searchView = binding.searchView;

        // While the search overlay is showing, back only starts its closing animation; the
        // activity is left only when the overlay is not VISIBLE.
        if (searchView.getVisibility() == View.VISIBLE) {
            binding.searchView.toggleVisibility();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        // The theme must be set before super.onCreate so that the views inflated below use it; the
        // DV language gets its own theme variant.
        setTheme(ViewUtilsKt.isLangDv(this) ? com.zalratix.mvconsten.R.style.AppTheme_NoActionBar_DV : com.zalratix.mvconsten.R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        binding = MainActivityBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbarInclude.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        Window window = getWindow();

        View decorView = window.getDecorView();
        // Lays out the whole window right to left for the DV language, and left to right for any
        // other.
        decorView.setLayoutDirection(ViewUtilsKt.isLangDv(this) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);

        final class ArticleClickHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
            ArticleClickHandler()
            {
                super(1);
            }

            public final void openArticle(int id)
            {
                // The id travels under the key ARTICLE_ID, the same key the search results use
                // when they open ArticleView.
                MainActivity.this.startActivity(new Intent(MainActivity.this, ArticleView.class).putExtra("ARTICLE_ID", id));
            }

            @Override
            public Unit invoke(Integer id) { openArticle(id); return Unit.INSTANCE; }
        }

        // ChapterAdapter receives the handler as a one-argument function; whatever Integer it
        // passes becomes the ARTICLE_ID extra.
        ChapterAdapter adapter = new ChapterAdapter(ArticleDatabase.queryChapters$default(getDatabase(), true, null, 2, null), new ArticleClickHandler());

        RecyclerView recyclerView = binding.recyclerView;

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        binding.toolbarInclude.toolbarEmblem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View it)
            {
                ViewUtilsKt.toggleNightMode(MainActivity.this);
                // Returning true consumes the long press, so no other long-click handling runs.
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        if (menu != null) {
            getMenuInflater().inflate(com.zalratix.mvconsten.R.menu.menu_main, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The language and search items are handled here and consumed; every other item falls
        // through to the superclass.
        if (id == com.zalratix.mvconsten.R.id.action_language) {
            ViewUtilsKt.toggleLang(this);
            return true;
        } else if (id == com.zalratix.mvconsten.R.id.action_search) {
            binding.searchView.toggleVisibility();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
