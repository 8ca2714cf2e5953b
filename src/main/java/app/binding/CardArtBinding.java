/*
 * Binds one article row whose root is a LinearLayout holding a description and a meta text view.
 * inflate creates the view from the layout resource and passes it to bind, which looks up both
 * text views by id or throws NullPointerException with the first missing id. ChapterAdapter builds
 * one of these for each article it lists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalratix.mvconsten.R;

public final class CardArtBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView textDescription;

  public final AppCompatTextView textMeta;

  private CardArtBinding(LinearLayout rootView,
      AppCompatTextView textDescription, AppCompatTextView textMeta) {
    this.rootView = rootView;
    this.textDescription = textDescription;
    this.textMeta = textMeta;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CardArtBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardArtBinding bind(View rootView) {
    // The root is cast before any lookup, so a root of another type fails with ClassCastException
    // even when both ids are present.
    LinearLayout linearLayout = (LinearLayout) rootView;

    // Looks up each required view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.textDescription;
      AppCompatTextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textMeta;
      AppCompatTextView textMeta = rootView.findViewById(id);
      if (textMeta == null) {
        break missingId;
      }

      return new CardArtBinding(linearLayout, textDescription, textMeta);
    }
    // Here id holds the lookup that returned null; for example, when only the meta view is absent
    // it is R.id.textMeta, because textDescription is checked first and passes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
