/*
 * Carries a single url string for a note's share image.
 */
package com.zalteria.model.rest.bean;

public class ShareNoteImgDTO {
    public String url;
}
