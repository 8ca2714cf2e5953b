/*
 * Immutable record of one article row joined with its chapter's description fields, built by
 * ArticleDatabase.queryArticles from a cursor. Each text has a plain and a Dv variant stored side
 * by side. equals and hashCode compare every one of the twelve fields, so two articles match only
 * when ids, numbers and all texts agree.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

public final class Article {

    /**
     * Primary key of the article row, read from the _id column.
     */
    private final int articleId;
    /**
     * Foreign key to the chapters row that the query joins on.
     */
    private final int chapterId;
    private final int chapterNum;
    private final int articleNum;


    private final String description;

    private final String descriptionDv;

    /**
     * Copied from the joined chapters row through the chapter_description alias, not from the
     * articles table.
     */
    private final String chapterDescription;

    private final String chapterDescriptionDv;

    /**
     * Holds an empty string when the query ran with includeBody false, as do bodyDv and both
     * footnote fields.
     */
    private final String body;

    private final String bodyDv;

    /**
     * May be null, since the constructor does not check it and a null column reaches it unchanged.
     */
    private final String footnotes;

    private final String footnotesDv;

    public Article(int articleId, int chapterId, int chapterNum, int articleNum,
                   String description,
                   String description_dv, String chapter_description, String chapter_description_dv,
                   String body, String body_dv, String footnotes, String footnotes_dv) {
        // footnotes and footnotes_dv are the only text arguments not checked for null.
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(description_dv, "description_dv");
        Intrinsics.checkNotNullParameter(chapter_description, "chapter_description");
        Intrinsics.checkNotNullParameter(chapter_description_dv, "chapter_description_dv");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(body_dv, "body_dv");
        this.articleId = articleId;
        this.chapterId = chapterId;
        this.chapterNum = chapterNum;
        this.articleNum = articleNum;
        this.description = description;
        this.descriptionDv = description_dv;
        this.chapterDescription = chapter_description;
        this.chapterDescriptionDv = chapter_description_dv;
        this.body = body;
        this.bodyDv = body_dv;
        this.footnotes = footnotes;
        this.footnotesDv = footnotes_dv;
    }

    /**
     * Position of the article within its chapter, from article_num; searchArticles matches this
     * column by exact text.
     */
    public final int getArticleNum() {
        return this.articleNum;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getBodyDv() {
        return this.bodyDv;
    }

    public final int getChapterNum() {
        return this.chapterNum;
    }

    public final String getDescription() {
        return this.description;
    }

    @Override
    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof Article) {
                final Article article = (Article)other;
                // Numbers compare with ==, and texts with Intrinsics.areEqual, which treats two
                // nulls as equal, so null footnotes on both sides still match.
                if (this.articleId == article.articleId && this.chapterId == article.chapterId && this.chapterNum == article.chapterNum && this.articleNum == article.articleNum && Intrinsics.areEqual(this.description, article.description) && Intrinsics.areEqual(this.descriptionDv, article.descriptionDv) && Intrinsics.areEqual(this.chapterDescription, article.chapterDescription) && Intrinsics.areEqual(this.chapterDescriptionDv, article.chapterDescriptionDv) && Intrinsics.areEqual(this.body, article.body) && Intrinsics.areEqual(this.bodyDv, article.bodyDv) && Intrinsics.areEqual(this.footnotes, article.footnotes) && Intrinsics.areEqual(this.footnotesDv, article.footnotesDv)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    public final String getDescriptionDv() {
        return descriptionDv;
    }

    public final String getFootnotes() {
        return footnotes;
    }

    public final String getFootnotesDv() {
        return footnotesDv;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold over the same twelve fields as equals, with a null text
        // contributing 0; the int arithmetic wraps on overflow, which only changes the spread of
        // values.
        return ((((((((((this.articleId * 31 + this.chapterId) * 31 + this.chapterNum) * 31 + this.articleNum) * 31 + (this.description != null ? this.description.hashCode() : 0)) * 31 + (this.descriptionDv != null ? this.descriptionDv.hashCode() : 0)) * 31 + (this.chapterDescription != null ? this.chapterDescription.hashCode() : 0)) * 31 + (this.chapterDescriptionDv != null ? this.chapterDescriptionDv.hashCode() : 0)) * 31 + (this.body != null ? this.body.hashCode() : 0)) * 31 + (this.bodyDv != null ? this.bodyDv.hashCode() : 0)) * 31 + (this.footnotes != null ? this.footnotes.hashCode() : 0)) * 31 + (this.footnotesDv != null ? this.footnotesDv.hashCode() : 0);
    }

    public final int getArticleId() {
        return articleId;
    }

    public String toString() {
        // Labels use the database column names, such as _id and chapter_num, rather than the field
        // names.
        return "Article(_id=" + this.articleId + ", chapter_id=" + this.chapterId + ", chapter_num=" + this.chapterNum + ", article_num=" + this.articleNum + ", description=" + this.description + ", description_dv=" + this.descriptionDv + ", chapter_description=" + this.chapterDescription + ", chapter_description_dv=" + this.chapterDescriptionDv + ", body=" + this.body + ", body_dv=" + this.bodyDv + ", footnotes=" + this.footnotes + ", footnotes_dv=" + this.footnotesDv + ")";
    }
}
