/*
 * Binds the article screen layout into a holder of its views. inflate builds the view tree from
 * the layout resource and hands the root to bind, which finds the toolbar include and the
 * ViewPager2 by id. The toolbar include is passed to ToolbarBinding, so its own required views are
 * checked too. bind throws NullPointerException naming the first missing id, so a layout edit that
 * drops or renames a view fails at bind time instead of later.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zalratix.mvconsten.R;

public final class ArticleViewBinding {
  private final CoordinatorLayout rootView;

  public final ToolbarBinding toolbarInclude;

  public final ViewPager2 viewPager;

  private ArticleViewBinding(CoordinatorLayout rootView,
      ToolbarBinding toolbarInclude, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.viewPager = viewPager;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ArticleViewBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false keeps the addView branch from running, so parent is
    // never dereferenced.
    return inflate(inflater, null, false);
  }

  public static ArticleViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so attachment happens only through the explicit addView
    // below; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_article_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ArticleViewBinding bind(View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    // A null lookup breaks out with id still holding the failing id; success returns inside the
    // block, so the code after it runs only on failure.
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root type throws
      // ClassCastException once both lookups succeed.
      return new ArticleViewBinding((CoordinatorLayout) rootView, binding_includeToolbar,
          viewPager);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
