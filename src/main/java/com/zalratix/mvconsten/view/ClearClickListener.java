/*
 * Handles the overlay's back button. Emptying the query fires the text watcher, which reloads the
 * results for an empty query; the keyboard is then hidden and the overlay toggled.
 */
package com.zalratix.mvconsten.view;

import android.view.View;
import android.widget.EditText;

import app.content.ViewUtilsKt;

final class ClearClickListener implements View.OnClickListener {

    ClearClickListener(SearchView searchView)
    {
        this.searchView = searchView;
    }
    final SearchView searchView;

    @Override
    public final void onClick(View it)
    {
        EditText editQuery = SearchView.getBinding(searchView).editQuery;
        editQuery.getText().clear();
        ViewUtilsKt.hideKeyboard(editQuery);
        searchView.toggleVisibility();
    }
}
