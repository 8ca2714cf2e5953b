/*
 * Shows chapters in a RecyclerView as cards whose headers expand or collapse a fold area holding
 * child chapter cards and article rows. onCreateViewHolder inflates a CardChapterBinding for each
 * item. bind fills the title and description in the variant chosen by ViewUtilsKt.isLangDv, then
 * recursively builds child chapters with nested ChapterViewHolders and adds one row for each
 * article. Clicking an article row passes its article id to the listener given at construction.
 * Expanding or collapsing also animates the card's elevation.
 */
package app.ui.chapter;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardArtBinding;
import app.binding.CardChapterBinding;
import app.content.Article;
import app.content.Chapter;
import app.content.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder> {

    /**
     * Kept as the given list, not a copy; the item count and positions read from it directly.
     */
    private final ArrayList<Chapter> chapters;

    private final Function1<Integer, Unit> listener;

    public ChapterAdapter(ArrayList<Chapter> items, Function1<? super Integer,Unit> listener) {
        this.chapters = items;
        // The unchecked cast narrows the wildcard type so getListener can return
        // Function1<Integer, Unit>; invoke only ever receives article ids.
        this.listener = (Function1<Integer, Unit>) listener;
    }

    public final Function1<Integer, Unit> getListener() {
        return listener;
    }

    @Override
    public int getItemCount() {
        return this.chapters.size();
    }

    @Override
    public void onBindViewHolder(ChapterViewHolder holder, int position) {
        // Top-level items are always bound with isChild false, so their titles are shown.
        holder.bind(chapters.get(position), false);
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardChapterBinding binding = CardChapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ChapterViewHolder(binding);
    }


    public final class ChapterViewHolder extends RecyclerView.ViewHolder {

        private final CardChapterBinding binding;

        public ChapterViewHolder(CardChapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @SuppressLint("SetTextI18n")
        public void bind(final Chapter item, boolean isChild) {

            // Opting out of recycling stops RecyclerView from handing this holder to another
            // position, so the rows added to chapterFoldView below stay with this chapter.
            setIsRecyclable(false);

            Context context = binding.getRoot().getContext();
            boolean isDhivehi = ViewUtilsKt.isLangDv(context);

            /* Header */
            TextView textChapterTitle = binding.textChapterTitle;
            // Child cards hide the title entirely and show only the description; no title text is
            // set for them.
            if(isChild) {
                textChapterTitle.setVisibility(View.GONE);
            } else {
                textChapterTitle.setText(isDhivehi ? item.getTitleDv() : item.getTitle());
            }

            TextView textDesc = binding.textDescription;
            // When isLangDv is true the Dv variant of each text is shown, here and for article
            // descriptions below.
            textDesc.setText(isDhivehi ? item.getDescriptionDv() : item.getDescription());

            /* onClick */
            binding.chapterHeaderView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CardView chapterCard = binding.chapterCard;
                    LinearLayout chapterFoldView = binding.chapterFoldView;

                    // The fold view's current visibility sets the direction: if it is visible it
                    // is about to collapse and the card drops to 2dp elevation, otherwise it rises
                    // to 4dp.
                    boolean isExpanded = chapterFoldView.getVisibility() == View.VISIBLE;
                    float currentElevation = chapterCard.getCardElevation();
                    int targetElevation;

                    if (isExpanded)
                        targetElevation = ViewUtilsKt.dpToPx(2, itemView.getContext());
                    else
                        targetElevation = ViewUtilsKt.dpToPx(4, itemView.getContext());

                    // The int pixel targets from dpToPx widen to float; ObjectAnimator drives the
                    // value through setCardElevation, found by the property name cardElevation.
                    ObjectAnimator elevationAnimator = ObjectAnimator.ofFloat(chapterCard, "cardElevation", currentElevation, targetElevation);
                    elevationAnimator.setDuration(300);

                    // Visibility flips at once, while only the elevation is animated, over 300 ms.
                    ViewUtilsKt.toggleVisibility(chapterFoldView);
                    elevationAnimator.start();
                }
            });

            /* Fold view (when expanded, each item is added) */

            // children
            if( item.getChildren() != null) {

                for (Chapter child : item.getChildren()) {

                    // Each child gets its own holder bound with isChild true, which recurses
                    // through grandchildren in the same way; the child card is inflated against
                    // the fold view for layout params and then added explicitly.
                    ChapterViewHolder childViewHolder = new ChapterViewHolder(
                            CardChapterBinding.inflate(LayoutInflater.from(this.itemView.getContext()), binding.chapterFoldView, false)
                    );

                    childViewHolder.bind(child, true);
                    binding.chapterFoldView.addView(childViewHolder.itemView);

                }
            }

            // article
            if(item.getArticles() != null) {
                for(final Article article : item.getArticles()) {

                    // Article rows are inflated without a parent, so their root LinearLayout takes
                    // the fold view's default layout params when it is added.
                    CardArtBinding articleView = CardArtBinding.inflate(LayoutInflater.from(this.itemView.getContext()), null, false);

                    // A chapter number of 99 hides the meta label; otherwise it shows chapter and
                    // article number, so chapter 3, article 12 reads 3:12.
                    if(article.getChapterNum()==99) {
                        articleView.textMeta.setVisibility(View.GONE);
                    } else {
                        articleView.textMeta.setText(article.getChapterNum() + ":" + article.getArticleNum());
                    }

                    articleView.textDescription.setText(isDhivehi ? article.getDescriptionDv() : article.getDescription());

                    articleView.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click passes the article's id, not the adapter position, to the
                            // listener.
                            getListener().invoke(article.getArticleId());
                        }
                    });

                    binding.chapterFoldView.addView(articleView.getRoot());
                }
            }


        }


    }

}
