/*
 * Binds the main screen layout, a ConstraintLayout with a toolbar include, a RecyclerView and a
 * custom SearchView. inflate creates the tree from the layout resource, and bind resolves each
 * required view by id, passing the toolbar include to ToolbarBinding so that its inner toolbar and
 * emblem are checked as well. A missing view ends binding with a NullPointerException that names
 * the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratix.mvconsten.R;
import com.zalratix.mvconsten.view.SearchView;

public final class MainActivityBinding {
  private final ConstraintLayout rootView;

  public final ToolbarBinding toolbarInclude;

  public final RecyclerView recyclerView;

  public final SearchView searchView;

  private MainActivityBinding(ConstraintLayout rootView,
      ToolbarBinding toolbarInclude, RecyclerView recyclerView,
      SearchView searchView) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MainActivityBinding inflate(LayoutInflater inflater) {
    // Passing a null parent with attachToParent false keeps the addView branch, which would
    // dereference parent, from running.
    return inflate(inflater, null, false);
  }

  public static MainActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainActivityBinding bind(View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    missingId: {
      // This include is looked up by include_toolbar_main, not the include_toolbar id the article
      // screen uses, so each layout's include id must match its own binding.
      id = R.id.include_toolbar_main;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind casts the include root to AppBarLayout and can itself throw for its
      // missing ids before recyclerView and searchView are checked.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three lookups have succeeded.
      return new MainActivityBinding((ConstraintLayout) rootView, binding_includeToolbar,
          recyclerView, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
