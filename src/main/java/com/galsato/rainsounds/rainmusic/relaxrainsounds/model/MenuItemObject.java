/*
 * Holds one menu row: its MenuType, an optional SoundObject, a display title and a background
 * value. Every field is a plain get/set pair with no checks, so callers must validate input
 * themselves.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.model;

import com.galsato.rainsounds.rainmusic.relaxrainsounds.enums.MenuType;

public class MenuItemObject {
    /**
     * Starts as null and stays null when the constructor is given null, so readers must handle a
     * row with no sound.
     */
    private SoundObject soundObject = null;
    private MenuType menuType ;
    private String title;
    private int resoure_color ;

    /**
     * The background argument is stored in resoure_color through its setter, and the title goes
     * through setTitle.
     */
    public MenuItemObject(MenuType menuType , SoundObject soundObject , String title , int background){
        this.menuType = menuType ;
        this.soundObject = soundObject ;
        this.setTitle(title);
        this.setResoure_color( background);
    }

    public SoundObject getSoundObject() {
        return soundObject;
    }

    public void setSoundObject(SoundObject soundObject) {
        this.soundObject = soundObject;
    }

    public MenuType getMenuType() {
        return menuType;
    }

    public void setMenuType(MenuType menuType) {
        this.menuType = menuType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResoure_color() {
        return resoure_color;
    }

    public void setResoure_color(int resoure_color) {
        this.resoure_color = resoure_color;
    }
}
