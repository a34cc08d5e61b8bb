/*
 * Carries a note and its comments in wrapper-typed fields, so that unset values stay null. Two
 * constructors fit two cases: one fills the highlight text and selections and leaves comment null,
 * and the other fills the comment list and leaves highlightText and selections null. Neither
 * constructor sets tClassName or highlightClassName. Comment is a nested record with primitive
 * fields and a single all-argument constructor.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A note (highlight and/or comment) of a bookmark as the sync queue and the server carry it.
 */
public class NoteDTO implements Serializable {
    public String noteID;
    public String dataVersion;
    /**
     * A Long, not a long, so an unset time stays null instead of reading as 0.
     */
    public Long createTime;
    public Long updateTime;
    public String userID;
    public String bookmarkID;
    public Short noteStatus; //0 正常，1 删除
    public String tClassName;
    public String highlightClassName;
    public String highlightText;
    public Short privateNote;
    /**
     * Typed as Object, so any parsed value fits here; reading it back needs a cast or
     * re-serialization.
     */
    public Object selections; //高亮选区，原样保存的 JSON
    public List<Comment> comment;

    /**
     * The no-argument constructor leaves every field null, because all of them are reference
     * types.
     */
    public NoteDTO() {
    }

    public NoteDTO(String noteID, String dataVersion, Long createTime, Long updateTime, String userID,
                   String bookmarkID, Short noteStatus, String highlightText, Short privateNote, Object selections) {
        this.noteID = noteID;
        this.dataVersion = dataVersion;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.userID = userID;
        this.bookmarkID = bookmarkID;
        this.noteStatus = noteStatus;
        this.highlightText = highlightText;
        this.privateNote = privateNote;
        this.selections = selections;
    }

    /**
     * The comment list is stored as given, so later changes made through the caller's reference
     * show up in this note.
     */
    public NoteDTO(String noteID, String dataVersion, Long createTime, Long updateTime, String userID,
                   String bookmarkID, Short noteStatus, Short privateNote, List<Comment> comment) {
        this.noteID = noteID;
        this.dataVersion = dataVersion;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.userID = userID;
        this.bookmarkID = bookmarkID;
        this.noteStatus = noteStatus;
        this.privateNote = privateNote;
        this.comment = comment;
    }

    public static class Comment implements Serializable {
        public String noteID;
        public String commentID;
        /**
         * A primitive short, so an unset value reads as 0 rather than null, unlike the outer
         * note's Short fields.
         */
        public short commentType;
        public String commentContent;
        public long commentCreateTime;
        public long commentUpdateTime;
        public short commentStatus; //0 正常，1 删除
        public String userID;

        /**
         * This is the only constructor, so Java supplies no no-argument one and every Comment must
         * be built with all eight values.
         */
        public Comment(String noteID, String commentID, short commentType, String commentContent,
                       long commentCreateTime, long commentUpdateTime, short commentStatus, String userID) {
            this.noteID = noteID;
            this.commentID = commentID;
            this.commentType = commentType;
            this.commentContent = commentContent;
            this.commentCreateTime = commentCreateTime;
            this.commentUpdateTime = commentUpdateTime;
            this.commentStatus = commentStatus;
            this.userID = userID;
        }
    }
}
