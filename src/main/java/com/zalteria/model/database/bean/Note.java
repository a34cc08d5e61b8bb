package com.zalteria.model.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;

@Entity
public class Note implements Serializable {
    @Transient
    private Mark mark;

    @Id
    private Long id;

    @Property(nameInDb = "NOTE_ID")
    private String noteID;

    @Property(nameInDb = "DATA_VERSION")
    private String dataVersion;

    @Property(nameInDb = "CREATE_TIME")
    private Long createTime;

    @Property(nameInDb = "UPDATE_TIME")
    private Long updateTime;

    @Property(nameInDb = "USER_ID")
    private String userID;

    @Property(nameInDb = "BOOKMARK_ID")
    private String bookmarkID;

    @Property(nameInDb = "NOTE_STATUS")
    private Short noteStatus;

    @Property(nameInDb = "T_CLASS_NAME")
    private String tClassName;

    @Property(nameInDb = "HIGHLIGHT_CLASS_NAME")
    private String highlightClassName;

    @Property(nameInDb = "HIGHLIGHT_TEXT")
    private String highlightText;

    @Property(nameInDb = "PRIVATE_NOTE")
    private Short privateNote;

    @Property(nameInDb = "SELECTIONS")
    private String selections;

    @Property(nameInDb = "COMMENT")
    private String comment;

    @Generated
    public Note() {
    }

    public Note(Long id) {
        this.id = id;
    }

    @Generated
    public Note(Long id, String noteID, String dataVersion, Long createTime, Long updateTime, String userID, String bookmarkID, Short noteStatus, String tClassName, String highlightClassName, String highlightText, Short privateNote, String selections, String comment) {
        this.id = id;
        this.noteID = noteID;
        this.dataVersion = dataVersion;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.userID = userID;
        this.bookmarkID = bookmarkID;
        this.noteStatus = noteStatus;
        this.tClassName = tClassName;
        this.highlightClassName = highlightClassName;
        this.highlightText = highlightText;
        this.privateNote = privateNote;
        this.selections = selections;
        this.comment = comment;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNoteID() {
        return this.noteID;
    }

    public void setNoteID(String noteID) {
        this.noteID = noteID;
    }

    public String getDataVersion() {
        return this.dataVersion;
    }

    public void setDataVersion(String dataVersion) {
        this.dataVersion = dataVersion;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserID() {
        return this.userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getBookmarkID() {
        return this.bookmarkID;
    }

    public void setBookmarkID(String bookmarkID) {
        this.bookmarkID = bookmarkID;
    }

    public Short getNoteStatus() {
        return this.noteStatus;
    }

    public void setNoteStatus(Short noteStatus) {
        this.noteStatus = noteStatus;
    }

    public String getTClassName() {
        return this.tClassName;
    }

    public void setTClassName(String tClassName) {
        this.tClassName = tClassName;
    }

    public String getHighlightClassName() {
        return this.highlightClassName;
    }

    public void setHighlightClassName(String highlightClassName) {
        this.highlightClassName = highlightClassName;
    }

    public String getHighlightText() {
        return this.highlightText;
    }

    public void setHighlightText(String highlightText) {
        this.highlightText = highlightText;
    }

    public Short getPrivateNote() {
        return this.privateNote;
    }

    public void setPrivateNote(Short privateNote) {
        this.privateNote = privateNote;
    }

    public String getSelections() {
        return this.selections;
    }

    public void setSelections(String selections) {
        this.selections = selections;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Mark getMark() {
        return mark;
    }

    public void setMark(Mark mark) {
        this.mark = mark;
    }
}
