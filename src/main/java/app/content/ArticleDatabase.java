/*
 * Reads an SQLite database shipped as an asset and turns its rows into Article and Chapter
 * objects. queryArticles joins articles with chapters and filters by optional ids. queryChapters
 * walks the chapter tree by parent_id, recursing into each chapter and optionally loading its
 * articles through queryArticles. Both list queries close the helper when done, while
 * searchArticles returns an open cursor that the caller must close.
 */
package app.content;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ArticleDatabase extends SQLiteAssetHelper {

    public ArticleDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        // Makes SQLiteAssetHelper replace the local copy with the asset database when the version
        // number rises, instead of running upgrade scripts.
        setForcedUpgrade();
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public ArticleDatabase(Context context, String name,
                           SQLiteDatabase.CursorFactory factory, int version,
                           int mask, DefaultConstructorMarker marker) {
        // Bit 0x1 for context is not tested; the defaults are the name CONST_DB, no cursor factory
        // and version 14.
        this(context, (mask & 0x2) != 0 ? "CONST_DB" : name,
                (mask & 0x4) != 0 ? null : factory,
                (mask & 0x8) != 0 ? 14 : version);
    }

    /**
     * With bit 0x4 set, includeBody becomes true whatever was passed; bits 0x1 and 0x2 null out
     * the chapter and article filters.
     */
    public static ArrayList queryArticles$default(final ArticleDatabase database, Integer chapterId, Integer articleId, boolean includeBody, int mask, Object marker) {
        return database.queryArticles((mask & 0x1) != 0 ? null : chapterId,
                (mask & 0x2) != 0 ? null : articleId,
                (mask & 0x4) != 0 || includeBody);
    }

    public static ArrayList queryChapters$default(final ArticleDatabase database, boolean includeArticles, Integer parentId, final int mask, final Object marker) {
        return database.queryChapters((mask & 0x1) != 0 ? false : includeArticles,
                (mask & 0x2) != 0 ? Integer.valueOf(0) : parentId);
    }

    public final ArrayList<Article> queryArticles(final Integer chapterId,
                                                  final Integer articleId,
                                                  final boolean includeBody) {

        final ArrayList articles = new ArrayList();
        final SQLiteDatabase db = this.getReadableDatabase();

        // Chapter text columns are aliased so they do not collide with the articles columns of the
        // same names; the trailing space lets a WHERE clause be appended directly.
        final StringBuilder sql = new StringBuilder("SELECT articles.*," +
                " chapters.description AS chapter_description, chapters.description_dv AS chapter_description_dv" +
                " FROM articles INNER JOIN chapters" +
                " ON chapters._id=articles.chapter_id ");

        final ArrayList predicates = new ArrayList();
        if(chapterId != null) {
            predicates.add("chapter_id=" + chapterId);
        }
        if(articleId != null){
            predicates.add("articles._id=" + articleId);
        }
        if (!predicates.isEmpty()) {
            // The ids go into the SQL text itself; with chapterId 3 and articleId 7 this appends
            // WHERE chapter_id=3 AND articles._id=7, and with neither, every joined row is
            // returned.
            sql.append(CollectionsKt.joinToString(predicates, " AND ", "WHERE ", "", -1, "...", null));
        }

        Cursor cursor = db.rawQuery(sql.toString(), null);

        while (cursor.moveToNext()) {
            articles.add(new Article(
                cursor.getInt(cursor.getColumnIndex("_id")),
                cursor.getInt(cursor.getColumnIndex("chapter_id")),
                cursor.getInt(cursor.getColumnIndex("chapter_num")),
                cursor.getInt(cursor.getColumnIndex("article_num")),
                    cursor.getString(cursor.getColumnIndex("description")),
                    cursor.getString(cursor.getColumnIndex("description_dv")),
                cursor.getString(cursor.getColumnIndex("chapter_description")),
                cursor.getString(cursor.getColumnIndex("chapter_description_dv")),
                    includeBody ? cursor.getString(cursor.getColumnIndex("body")) : "",
                    includeBody ? cursor.getString(cursor.getColumnIndex("body_dv")) : "",
                    includeBody ? cursor.getString(cursor.getColumnIndex("footnotes")) : "",
                    includeBody ? cursor.getString(cursor.getColumnIndex("footnotes_dv")) : ""));
        }
        cursor.close();
        close();

        return articles;
    }


    public final ArrayList<Chapter> queryChapters(final boolean includeArticles, final Integer parentId) {

        final ArrayList<Chapter> chapters = new ArrayList<>();
        final SQLiteDatabase db = this.getReadableDatabase();

        final String condition = "parent_id=?";
        final String[] conditionArguments = new String[1];
        // parentId is bound as text, so 0 becomes "0"; the query returns only the chapters whose
        // parent_id equals the passed value.
        conditionArguments[0] = String.valueOf(parentId);

        // The nested calls below close the helper; this reference keeps db open for the cursor.
        db.acquireReference();
        Cursor cursor = db.query("chapters", null,
                condition, conditionArguments,
                null, null, null);

        while (cursor.moveToNext()) {
            // Mask 224 is 0x20|0x40|0x80, so articles and children start null and parentId is 0
            // for every chapter read, whatever its stored parent.
            Chapter chapter = new Chapter(
                    cursor.getInt(cursor.getColumnIndex("_id")),
                    cursor.getString(cursor.getColumnIndex("title")),
                    cursor.getString(cursor.getColumnIndex("title_dv")),
                    cursor.getString(cursor.getColumnIndex("description")),
                    cursor.getString(cursor.getColumnIndex("description_dv")),
                    null, null, null, 224, null);

            if(includeArticles){
                // Mask 0x2 leaves articleId null and includeBody false, so these articles carry
                // empty body and footnote texts.
                ArrayList<Article> articles = queryArticles$default(this, chapter.getChapterId(), null, false, 0x2, null);
                chapter.setArticles(articles);
            }

            // Recursion stops at chapters with no rows under them; nested levels always load
            // articles, even when the top call passed includeArticles false.
            ArrayList<Chapter> children = queryChapters(true, chapter.getChapterId());
            chapter.setChildren(children);

            chapters.add(chapter);
        }
        cursor.close();
        close();
        db.releaseReference();

        return chapters;
    }

    public final Cursor searchArticles(final String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        final SQLiteDatabase db = this.getReadableDatabase();

        // For the query 12 the LIKE pattern is %12%, a substring match, while article_num is
        // compared with the bare query text.
        final String term = '%' + query + '%';
        final String condition =
                "article_num=?" +
                " OR description LIKE ? " +
                "OR description_dv LIKE ?" +
                " OR body LIKE ?" +
                " OR body_dv LIKE ?";
        final String[] conditionArguments = {query,
                term, term, term, term,
                };
        // At most 30 rows come back, in no specified order.
        final String groupBy = null, having = null, order = null, limit = "30";

        return db.query("articles", new String[] {"*"},
                condition, conditionArguments,
                groupBy, having, order, limit);
    }


}
