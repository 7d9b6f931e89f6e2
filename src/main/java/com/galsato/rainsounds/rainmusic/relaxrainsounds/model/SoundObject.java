/*
 * Describes a base sound: its URI string, background and icon resource ids, volume, title, and a
 * list of SoundEffects attached through addSoundEffect. It is Parcelable, and writeToParcel and
 * the Parcel constructor handle the same five fields in one shared order: string, three ints,
 * string.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SoundObject implements Parcelable {
	private String mUriSound ;
	private int resourceBackgroundId ;
	private int resourceIconId ;
	private int volumeValue ;
	private String mTitleSound ;
	/**
	 * Created empty for every instance, including one rebuilt from a Parcel, because neither
	 * parcel method touches the list.
	 */
	public ArrayList<SoundEffect> mListEffect = new ArrayList<>();

	/**
	 * Read order must mirror writeToParcel exactly; changing one side without the other shifts
	 * every later value.
	 */
	protected SoundObject(Parcel in) {
		mUriSound = in.readString();
		resourceBackgroundId = in.readInt();
		resourceIconId = in.readInt();
		volumeValue = in.readInt();
		mTitleSound = in.readString();
	}

	public static final Creator<SoundObject> CREATOR = new Creator<SoundObject>() {
		@Override
		public SoundObject createFromParcel(Parcel in) {
			return new SoundObject(in);
		}

		@Override
		public SoundObject[] newArray(int size) {
			return new SoundObject[size];
		}
	};

	/**
	 * Leaves all ints at 0 and both strings null until the setters run.
	 */
	public SoundObject() {

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mUriSound);
		dest.writeInt(resourceBackgroundId);
		dest.writeInt(resourceIconId);
		dest.writeInt(volumeValue);
		dest.writeString(mTitleSound);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getmUriSound() {
		return mUriSound;
	}

	public void setmUriSound(String mUriSound) {
		this.mUriSound = mUriSound;
	}

	public int getResourceBackgroundId() {
		return resourceBackgroundId;
	}

	public void setResourceBackgroundId(int resourceBackgroundId) {
		this.resourceBackgroundId = resourceBackgroundId;
	}

	public int getResourceIconId() {
		return resourceIconId;
	}

	public void setResourceIconId(int resourceIconId) {
		this.resourceIconId = resourceIconId;
	}

	public int getVolumeValue() {
		return volumeValue;
	}

	public void setVolumeValue(int volumeValue) {
		this.volumeValue = volumeValue;
	}

	public String getmTitleSound() {
		return mTitleSound;
	}

	public void setmTitleSound(String mTitleSound) {
		this.mTitleSound = mTitleSound;
	}

	/**
	 * Appends with no null or duplicate check, so the same effect can be added twice.
	 */
	public void addSoundEffect(SoundEffect soundEffect) {
		mListEffect.add(soundEffect);
	}
}
