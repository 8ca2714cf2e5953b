/*
 * Binds a chapter card: the root CardView, a header row that takes clicks, a fold container that
 * receives nested rows, and title and description text. inflate builds the view, and bind checks
 * four ids in a fixed order, throwing NullPointerException with the resource name of the first one
 * missing. ChapterAdapter creates one of these for each chapter and each child chapter, and nests
 * child cards inside the parent's fold container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.zalratix.mvconsten.R;

public final class CardChapterBinding {
  private final CardView rootView;

  /**
   * Refers to the same object as the root, so callers can animate the card's elevation through a
   * named field.
   */
  public final CardView chapterCard;

  public final LinearLayout chapterFoldView;

  public final LinearLayout chapterHeaderView;

  public final AppCompatTextView textChapterTitle;

  public final AppCompatTextView textDescription;

  private CardChapterBinding(CardView rootView, CardView chapterCard,
      LinearLayout chapterFoldView, LinearLayout chapterHeaderView,
      AppCompatTextView textChapterTitle, AppCompatTextView textDescription) {
    this.rootView = rootView;
    this.chapterCard = chapterCard;
    this.chapterFoldView = chapterFoldView;
    this.chapterHeaderView = chapterHeaderView;
    this.textChapterTitle = textChapterTitle;
    this.textDescription = textDescription;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static CardChapterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardChapterBinding bind(View rootView) {
    // The root itself serves as chapterCard, so it is cast rather than looked up; a root that is
    // not a CardView throws ClassCastException before any id is checked.
    CardView chapterCard = (CardView) rootView;

    // Looks up each required view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.chapterFoldView;
      LinearLayout chapterFoldView = rootView.findViewById(id);
      if (chapterFoldView == null) {
        break missingId;
      }

      id = R.id.chapterHeaderView;
      LinearLayout chapterHeaderView = rootView.findViewById(id);
      if (chapterHeaderView == null) {
        break missingId;
      }

      id = R.id.textChapterTitle;
      AppCompatTextView textChapterTitle = rootView.findViewById(id);
      if (textChapterTitle == null) {
        break missingId;
      }

      id = R.id.textDescription;
      AppCompatTextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      // chapterCard is passed twice because the root and the chapterCard field refer to the same
      // view.
      return new CardChapterBinding(chapterCard, chapterCard, chapterFoldView,
          chapterHeaderView, textChapterTitle, textDescription);
    }
    // id holds the first failing lookup; for example, if both the header and the title are
    // missing, chapterHeaderView is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
