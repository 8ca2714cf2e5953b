/*
 * Binds the search overlay layout: a back button, a query field, a result list and a search
 * container card under a ConstraintLayout root. inflate builds the views, and bind checks four ids
 * in order, then passes the root as both rootView and overlayRoot. Only overlayRoot is stored, so
 * the root is reached through that field; the class has no getRoot method.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalratix.mvconsten.R;

public final class SearchOverlayBinding {
  public final ImageView buttonBack;

  public final EditText editQuery;

  /**
   * Despite its name this field is a ListView, so it takes a ListAdapter rather than a
   * RecyclerView adapter.
   */
  public final ListView recyclerViewSearch;

  public final ConstraintLayout overlayRoot;

  private SearchOverlayBinding(ConstraintLayout rootView, ImageView buttonBack,
      EditText editQuery, ListView recyclerViewSearch,
      CardView searchContainer, ConstraintLayout overlayRoot) {
    this.buttonBack = buttonBack;
    this.editQuery = editQuery;
    this.recyclerViewSearch = recyclerViewSearch;
    this.overlayRoot = overlayRoot;
  }

  public static SearchOverlayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.view_searchoverlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchOverlayBinding bind(View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.buttonBack;
      ImageView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.editQuery;
      EditText editQuery = rootView.findViewById(id);
      if (editQuery == null) {
        break missingId;
      }

      id = R.id.recyclerView_search;
      ListView recyclerViewSearch = rootView.findViewById(id);
      if (recyclerViewSearch == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      CardView searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds, and the same layout object fills both
      // root arguments of the constructor.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      return new SearchOverlayBinding(layout, buttonBack, editQuery,
          recyclerViewSearch, searchContainer, layout);
    }
    // For example, id holds R.id.editQuery when buttonBack is found but the query field is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
