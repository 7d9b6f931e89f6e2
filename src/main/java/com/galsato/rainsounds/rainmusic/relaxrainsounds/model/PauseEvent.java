/*
 * Carries one flag, isPause, set once at construction.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.model;

public class PauseEvent {
    public boolean isPause ;
    public PauseEvent(boolean isPause){
        this.isPause = isPause ;
    }
}
