/*
 * Binds the article content layout, a NestedScrollView holding an article container, a flag image,
 * title, meta, body and footnotes text, and an editable notes field. inflate turns the layout
 * resource into views, and bind looks up nine ids in a fixed order and builds the holder only if
 * every one resolves. The body and note cards must exist for bind to succeed, although the holder
 * keeps no field for them. A missing view stops binding with a NullPointerException naming its
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.zalratix.mvconsten.R;

public final class ContentArticleViewBinding {
  private final NestedScrollView rootView;

  public final LinearLayout articleContainer;

  public final ImageView flagImage;

  public final TextView textBody;

  public final TextView textFootnotes;

  public final TextView textMeta;

  /**
   * This is an EditText, so unlike the other text fields its content can be changed by the user.
   */
  public final EditText textNotes;

  public final TextView textTitle;

  private ContentArticleViewBinding(NestedScrollView rootView,
      LinearLayout articleContainer, CardView cardBody, CardView cardNote,
      ImageView flagImage, TextView textBody, TextView textFootnotes,
      TextView textMeta, EditText textNotes, TextView textTitle) {
    this.rootView = rootView;
    this.articleContainer = articleContainer;
    this.flagImage = flagImage;
    this.textBody = textBody;
    this.textFootnotes = textFootnotes;
    this.textMeta = textMeta;
    this.textNotes = textNotes;
    this.textTitle = textTitle;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  public static ContentArticleViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_article_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContentArticleViewBinding bind(View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    // Each null result breaks out of the block with id set to that view, skipping the later
    // lookups.
    missingId: {
      id = R.id.articleContainer;
      LinearLayout articleContainer = rootView.findViewById(id);
      if (articleContainer == null) {
        break missingId;
      }

      id = R.id.cardBody;
      CardView cardBody = rootView.findViewById(id);
      if (cardBody == null) {
        break missingId;
      }

      id = R.id.cardNote;
      CardView cardNote = rootView.findViewById(id);
      if (cardNote == null) {
        break missingId;
      }

      id = R.id.flagImage;
      ImageView flagImage = rootView.findViewById(id);
      if (flagImage == null) {
        break missingId;
      }

      id = R.id.textBody;
      TextView textBody = rootView.findViewById(id);
      if (textBody == null) {
        break missingId;
      }

      id = R.id.textFootnotes;
      TextView textFootnotes = rootView.findViewById(id);
      if (textFootnotes == null) {
        break missingId;
      }

      id = R.id.textMeta;
      TextView textMeta = rootView.findViewById(id);
      if (textMeta == null) {
        break missingId;
      }

      id = R.id.textNotes;
      EditText textNotes = rootView.findViewById(id);
      if (textNotes == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing id is reported before a
      // wrong root type could raise ClassCastException.
      return new ContentArticleViewBinding((NestedScrollView) rootView, articleContainer, cardBody,
          cardNote, flagImage, textBody, textFootnotes, textMeta, textNotes, textTitle);
    }
    // id holds the first failing lookup; a layout lacking both textBody and textTitle reports
    // textBody, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
