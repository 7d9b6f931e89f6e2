/*
 * Pairs a timer length in minutes with whether that option is currently selected.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.model;

public class TimerModel {
    public int minute ;
    public boolean isSelected = false ;
    public TimerModel(int minute , boolean isSelected){
        this.minute = minute ;
        this.isSelected = isSelected ;
    }
}
