/*
 * Builds the ArticleDatabase behind SearchView's lazy getDb from the view's context; the
 * SearchView constructor calls getDb, so this runs once while the view is constructed.
 */
package com.zalratix.mvconsten.view;

import app.content.ArticleDatabase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DatabaseProvider extends Lambda<ArticleDatabase>
  implements Function0<ArticleDatabase>
{
    DatabaseProvider(SearchView searchView)
    {
        super(0);
        this.searchView = searchView;
    }

    final SearchView searchView;

    @Override
    public final ArticleDatabase invoke()
    {
        return new ArticleDatabase(this.searchView.getContext(), null, null, 0, 14, null);
    }
}
