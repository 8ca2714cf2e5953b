/*
 * Serializable node of the chapter tree built by ArticleDatabase.queryChapters. It holds fixed id
 * and text fields plus articles and children lists, which the setters fill in after construction.
 * equals and hashCode cover the lists and parentId too, so a chapter's hash changes whenever
 * either list is replaced, and comparing two chapters compares their whole subtrees.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

public final class Chapter implements Serializable {


    private final int chapterId;
    private final String title;
    private final String titleDv;
    private final String description;
    private final String descriptionDv;

    /**
     * Stays null until setArticles runs; queryChapters sets it only when asked to include
     * articles.
     */
    private ArrayList<Article> articles;
    /**
     * Holds the chapters whose parent_id equals this chapter's id; queryChapters always fills it,
     * possibly with an empty list.
     */
    private ArrayList<Chapter> children;

    /**
     * No getter or setter exists, so only the constructor sets it; the database path always passes
     * 0.
     */
    private Integer parentId;

    public Chapter(int chapterId, String title, String title_dv, String description,
                   String description_dv, ArrayList<Article> articles, ArrayList<Chapter> children, Integer parentId) {

        // Title and description texts must be non-null, while articles, children and parentId may
        // be null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(title_dv, "title_dv");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(description_dv, "description_dv");
        this.chapterId = chapterId;
        this.title = title;
        this.titleDv = title_dv;
        this.description = description;
        this.descriptionDv = description_dv;
        this.articles = articles;
        this.children = children;
        this.parentId = parentId;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public Chapter(int chapterId, String title, String titleDv, String description,
                   String descriptionDv, ArrayList articles, ArrayList children, Integer parentId,
                   int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // The defaults are null lists and parentId 0; bits below 0x20 are ignored, so the five
        // leading arguments are always taken as given.
        this(chapterId, title, titleDv, description, descriptionDv,
                (mask & 0x20) != 0 ? null : articles,
                (mask & 0x40) != 0 ? null : children,
                (mask & 0x80) != 0 ? Integer.valueOf(0) : parentId);
    }

    public final ArrayList<Article> getArticles() {
        return this.articles;
    }

    public final ArrayList<Chapter> getChildren() {
        return this.children;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDescriptionDv() {
        return this.descriptionDv;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof Chapter) {
                final Chapter chapter = (Chapter)other;
                // Intrinsics.areEqual on the lists delegates to ArrayList.equals, which compares
                // elements in order, recursing through child chapters and their articles.
                if (this.chapterId == chapter.chapterId && Intrinsics.areEqual(this.title, chapter.title) && Intrinsics.areEqual(this.titleDv, chapter.titleDv) && Intrinsics.areEqual(this.description, chapter.description) && Intrinsics.areEqual(this.descriptionDv, chapter.descriptionDv) && Intrinsics.areEqual(this.articles, chapter.articles) && Intrinsics.areEqual(this.children, chapter.children) && Intrinsics.areEqual(this.parentId, chapter.parentId)) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    public final String getTitleDv() {
        return this.titleDv;
    }

    public final int getChapterId() {
        return this.chapterId;
    }

    public final void setArticles(ArrayList<Article> articles) {
        this.articles = articles;
    }

    @Override
    public int hashCode() {
        // Uses the same eight fields as equals; list hashes recurse into every element, so hashing
        // a large tree touches each chapter and article.
        return ((((((chapterId * 31 + (this.title != null ? this.title.hashCode() : 0)) * 31 + (this.titleDv != null ? this.titleDv.hashCode() : 0)) * 31 + (this.description != null ? this.description.hashCode() : 0)) * 31 + (this.descriptionDv != null ? this.descriptionDv.hashCode() : 0)) * 31 + (this.articles != null ? this.articles.hashCode() : 0)) * 31 + (this.children != null ? this.children.hashCode() : 0)) * 31 + (this.parentId != null ? this.parentId.hashCode() : 0);
    }

    public final void setChildren(ArrayList<Chapter> children) {
        this.children = children;
    }

    public String toString() {
        return "Chapter(_id=" + this.chapterId + ", title=" + this.title + ", title_dv=" + this.titleDv + ", description=" + this.description + ", description_dv=" + this.descriptionDv + ", body=" + this.articles + ", children=" + this.children + ", parent_id=" + this.parentId + ")";
    }
}
