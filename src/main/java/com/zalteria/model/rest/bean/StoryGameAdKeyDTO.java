package com.zalteria.model.rest.bean;

public class StoryGameAdKeyDTO {
    public String jsStr; //去广告的 js
}
