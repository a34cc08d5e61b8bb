package com.zalteria.model.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class NoteSync {
    @Id
    private Long id;

    @Property(nameInDb = "NOTE_ID")
    private String noteID;

    @Property(nameInDb = "CONTENT")
    private String content;

    @Property(nameInDb = "UPDATE_TYPE")
    private Short updateType;

    @Property(nameInDb = "UPDATE_TIME")
    private Long updateTime;

    @Generated
    public NoteSync() {
    }

    public NoteSync(Long id) {
        this.id = id;
    }

    @Generated
    public NoteSync(Long id, String noteID, String content, Short updateType, Long updateTime) {
        this.id = id;
        this.noteID = noteID;
        this.content = content;
        this.updateType = updateType;
        this.updateTime = updateTime;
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

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Short getUpdateType() {
        return this.updateType;
    }

    public void setUpdateType(Short updateType) {
        this.updateType = updateType;
    }

    public Long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
