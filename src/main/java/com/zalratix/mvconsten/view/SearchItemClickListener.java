/*
 * Opens ArticleView for a tapped search result. The row id from the cursor adapter, its _id
 * column, is narrowed to int and sent as ARTICLE_ID, the key MainActivity also uses.
 */
package com.zalratix.mvconsten.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalratix.mvconsten.activities.ArticleView;

final class SearchItemClickListener implements AdapterView.OnItemClickListener
{
    SearchItemClickListener(SearchView searchView)
    {
        this.searchView = searchView;
    }

    final SearchView searchView;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        this.searchView.getContext().startActivity((new Intent(this.searchView.getContext(), ArticleView.class)).putExtra("ARTICLE_ID", (int) id));
    }
}
