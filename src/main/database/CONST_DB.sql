-- Source of the bundled database assets/databases/CONST_DB (android.sh runs it through sqlite3).
-- Sample rows only: 11 chapters (chapter 11 is a sub-chapter of chapter 3, chapter 12 holds the
-- schedules numbered 99) and articles 1 to 320 in English and Dhivehi.
PRAGMA user_version = 14;

CREATE TABLE chapters (
    _id INTEGER PRIMARY KEY,
    title TEXT NOT NULL,
    title_dv TEXT NOT NULL,
    description TEXT NOT NULL,
    description_dv TEXT NOT NULL,
    parent_id INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE articles (
    _id INTEGER PRIMARY KEY,
    chapter_id INTEGER NOT NULL REFERENCES chapters(_id),
    chapter_num INTEGER NOT NULL,
    article_num INTEGER NOT NULL,
    description TEXT NOT NULL,
    description_dv TEXT NOT NULL,
    body TEXT NOT NULL,
    body_dv TEXT NOT NULL,
    footnotes TEXT,
    footnotes_dv TEXT
);

INSERT INTO chapters (_id, title, title_dv, description, description_dv, parent_id) VALUES
    (1, 'Chapter 1', 'ބާބު 1', 'Basic provisions', 'އަސާސީ ކަންތައްތައް', 0),
    (2, 'Chapter 2', 'ބާބު 2', 'Rights and freedoms', 'ހައްޤުތަކާއި މިނިވަންކަން', 0),
    (3, 'Chapter 3', 'ބާބު 3', 'The assembly', 'މަޖިލިސް', 0),
    (4, 'Chapter 4', 'ބާބު 4', 'The president', 'ރައީސް', 0),
    (5, 'Chapter 5', 'ބާބު 5', 'The cabinet', 'ވަޒީރުން', 0),
    (6, 'Chapter 6', 'ބާބު 6', 'The courts', 'ކޯޓުތައް', 0),
    (7, 'Chapter 7', 'ބާބު 7', 'Independent bodies', 'މިނިވަން މުއައްސަސާތައް', 0),
    (8, 'Chapter 8', 'ބާބު 8', 'Local councils', 'ކައުންސިލްތައް', 0),
    (9, 'Chapter 9', 'ބާބު 9', 'Security services', 'ރައްކާތެރިކަން', 0),
    (10, 'Chapter 10', 'ބާބު 10', 'Amendments', 'އިސްލާހުތައް', 0),
    (11, 'Part 3A', 'ބައި 3A', 'Elections of members', 'އިންތިޚާބު', 3),
    (12, 'Schedules', 'ޖަދުވަލު', 'Schedules', 'ޖަދުވަލުތައް', 0);

-- Articles 1 to 300: 30 a chapter, numbered as their ids; 81 to 90 sit in sub-chapter 11.
-- Articles 301 to 320: the schedules, chapter 99, numbered 1 to 20 and named by letters A to T,
-- so that only their number finds them by number.
-- Every fifth article has footnotes; article 11's body is the flag.
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 320),
rows AS (
    SELECT i,
        CASE WHEN i > 300 THEN 12 WHEN i BETWEEN 81 AND 90 THEN 11 ELSE (i - 1) / 30 + 1 END AS chapter_id,
        CASE WHEN i > 300 THEN 99 ELSE (i - 1) / 30 + 1 END AS chapter_num,
        CASE WHEN i > 300 THEN i - 300 ELSE i END AS article_num,
        CASE WHEN i > 300 THEN char(64 + i - 300) ELSE i END AS name
    FROM n
)
INSERT INTO articles
SELECT i, rows.chapter_id, chapter_num, article_num,
    chapters.description || ', provision ' || name,
    chapters.description_dv || '، މާއްދާ ' || name,
    CASE WHEN i = 11 THEN '[flaggraphic]'
        ELSE 'Sample text of provision ' || name || ' on ' || lower(chapters.description) || '.' END,
    CASE WHEN i = 11 THEN '[flaggraphic]'
        ELSE 'މާއްދާ ' || name || ' ގެ ނަމޫނާ ލިޔުން: ' || chapters.description_dv || '.' END,
    CASE WHEN i % 5 = 0 THEN 'Footnote: see provision ' || (article_num + 1) || '.' END,
    CASE WHEN i % 5 = 0 THEN 'ފުޓްނޯޓް: މާއްދާ ' || (article_num + 1) END
FROM rows JOIN chapters ON chapters._id = rows.chapter_id;
