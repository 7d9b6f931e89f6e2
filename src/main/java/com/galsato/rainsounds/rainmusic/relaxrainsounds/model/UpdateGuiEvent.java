/*
 * Carries a timer value already formatted as a String, set at construction.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.model;

public class UpdateGuiEvent {
    public String timer ;
    public UpdateGuiEvent(String timer){
        this.timer = timer ;

    }
}
