/*
 * Describes one layered sound effect (title, raw resource id, icon and volume) and makes it
 * Parcelable so it can travel in an Intent or Bundle. writeToParcel and the Parcel constructor
 * must keep the same field order for a copy to come back intact.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SoundEffect implements Parcelable {
    public int icon ;
    private String title;
    private int rawId;
    /**
     * Defaults to 50 for effects built with the public constructor; parcelled copies carry
     * whatever value was written.
     */
    private int volume = 50;

    /**
     * Reads title, rawId, volume, icon, the exact order writeToParcel writes them; swapping two
     * int reads would silently mix up their values.
     */
    protected SoundEffect(Parcel in) {
        title = in.readString();
        rawId = in.readInt();
        volume = in.readInt();
        icon = in.readInt();
    }

    public static final Creator<SoundEffect> CREATOR = new Creator<SoundEffect>() {
        @Override
        public SoundEffect createFromParcel(Parcel in) {
            return new SoundEffect(in);
        }

        @Override
        public SoundEffect[] newArray(int size) {
            return new SoundEffect[size];
        }
    };

    public SoundEffect(String title , int rawId , int icon){
        this.title = title ;
        this.rawId = rawId ;
        this.icon = icon ;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(rawId);
        dest.writeInt(volume);
        dest.writeInt(icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRawId() {
        return rawId;
    }

    public void setRawId(int rawId) {
        this.rawId = rawId;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
