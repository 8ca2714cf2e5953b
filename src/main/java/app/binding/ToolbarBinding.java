/*
 * Binds an included app bar whose root is an AppBarLayout, exposing its Toolbar and emblem
 * ImageView. It has no inflate method: the screen bindings find the include by id and pass it to
 * bind, which checks both ids and throws NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.zalratix.mvconsten.R;

public final class ToolbarBinding {
  public final Toolbar toolbar;

  public final ImageView toolbarEmblem;

  private ToolbarBinding(AppBarLayout rootView, Toolbar toolbar,
      ImageView toolbarEmblem) {
    this.toolbar = toolbar;
    this.toolbarEmblem = toolbarEmblem;
  }

  public static ToolbarBinding bind(View rootView) {
    // The cast runs before any lookup, so an include whose root is not an AppBarLayout fails with
    // ClassCastException rather than with the missing-id message.
    AppBarLayout appBarLayout = (AppBarLayout) rootView;

    // Looks up each required view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarEmblem;
      ImageView toolbarEmblem = rootView.findViewById(id);
      if (toolbarEmblem == null) {
        break missingId;
      }

      return new ToolbarBinding(appBarLayout, toolbar, toolbarEmblem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
