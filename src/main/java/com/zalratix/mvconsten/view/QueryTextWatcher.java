/*
 * On every text change, reruns searchArticles with the whole current query and swaps the result
 * into the search adapter; changeCursor closes the previous cursor.
 */
package com.zalratix.mvconsten.view;

import app.content.EmptyTextWatcher;

public final class QueryTextWatcher
  extends EmptyTextWatcher
{

    QueryTextWatcher(SearchView searchView)
    {
        super();
        this.searchView = searchView;
    }

    private final SearchView searchView;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        this.searchView.getMAdapter().changeCursor(this.searchView
                .getDb().searchArticles(SearchView.getBinding(this.searchView)
                        .editQuery.getText().toString()));
    }
}
