/*
 * Builds the list of sounds from the app's raw resources on a background thread and delivers it to
 * an onLoadSound listener on the main thread. doInBackground walks every field of R.raw and turns
 * each known name into a SoundObject with a title, a resource URI, a background and an icon. It
 * also records a fixed rank for that sound in a parallel list. bubbleSort then orders both lists
 * together by rank, so the sounds reach loadSuccessfull in the same order whatever order
 * reflection returned the fields in. Raw names without a case here are left out.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.callback;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.galsato.ghostsounds.scarysounds.sounds.ghost.R;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.interfaces.onLoadSound;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.model.SoundObject;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * The Void params, progress and result are unused, and the result travels only through the mList
 * field.
 */
public class TaskLoadNatureSound extends AsyncTask<Void, Void, Void> {

    Context mContext;
    /**
     * Filled in doInBackground and handed to the listener in onPostExecute. AsyncTask runs these
     * in that order, so the list is complete before it is delivered.
     */
    ArrayList<SoundObject> mList = new ArrayList<>();
    private onLoadSound mListener;

    /**
     * The context supplies resources and the package name, and the listener receives the finished
     * list.
     */
    public TaskLoadNatureSound(Context mContext, onLoadSound mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
    }

    /**
     * Runs off the main thread and returns null, because the loaded sounds are left in mList for
     * onPostExecute.
     */
    @Override
    protected Void doInBackground(Void... voids) {
        Field[] listResources;
        // Holds one rank per SoundObject added to mList, at the same index, so the two lists must
        // always grow together.
        ArrayList<Integer> listSort = new ArrayList<>();

        // Reflection returns R.raw's fields in no guaranteed order, which is why ranks are
        // recorded and sorted afterwards.
        listResources = R.raw.class.getFields();
        for(int count = 0; count < listResources.length; count++)
        {
            try {

                // getIdentifier returns 0 when no raw resource has that name, and the check below
                // skips such fields.
                int resId = mContext.getResources().getIdentifier(listResources[count].getName(), "raw", mContext.getPackageName());

                if(resId != 0){
                    SoundObject soundObject = new SoundObject();
                    // The title comes from the name: "haunted_male" becomes "haunted male" and
                    // then, with its first letter upper-cased, "Haunted male".
                    String title = listResources[count].getName().replace("_", " ");
                    soundObject.setmTitleSound(title.substring(0, 1).toUpperCase() + title.substring(1));
                    Uri uri = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + resId);
                    soundObject.setmUriSound(uri.toString());
                    // Each case pairs the name with its two drawables and a rank from 1 to 29.
                    // Adding to mList and listSort in the same case keeps their indexes aligned,
                    // and a name with no case adds nothing to either list.
                    switch (listResources[count].getName()) {

                        case "mummy":
                            soundObject.setResourceBackgroundId(R.drawable.bg_mummy);
                            soundObject.setResourceIconId(R.drawable.circle_mummy);
                            mList.add(soundObject);
                            listSort.add(1);
                            break;
                        case "haunted_male":
                            soundObject.setResourceBackgroundId(R.drawable.bg_haunted_male);
                            soundObject.setResourceIconId(R.drawable.circle_haunted_male);
                            mList.add(soundObject);
                            listSort.add(2);
                            break;
                        case "sad_moan":
                            soundObject.setResourceBackgroundId(R.drawable.bg_sad_moan);
                            soundObject.setResourceIconId(R.drawable.circle_sad_moan);
                            mList.add(soundObject);
                            listSort.add(3);
                            break;
                        case "breathing":
                            soundObject.setResourceBackgroundId(R.drawable.bg_breathing);
                            soundObject.setResourceIconId(R.drawable.circle_breathing);
                            mList.add(soundObject);
                            listSort.add(4);
                            break;
                        case "undead":
                            soundObject.setResourceBackgroundId(R.drawable.bg_undead);
                            soundObject.setResourceIconId(R.drawable.circle_undead);
                            mList.add(soundObject);
                            listSort.add(5);
                            break;
                        case "help_me":
                            soundObject.setResourceBackgroundId(R.drawable.bg_help_me);
                            soundObject.setResourceIconId(R.drawable.circle_help_me);
                            mList.add(soundObject);
                            listSort.add(6);
                            break;
                        case "kill_you":
                            soundObject.setResourceBackgroundId(R.drawable.bg_kill_you);
                            soundObject.setResourceIconId(R.drawable.circle_kill_you);
                            mList.add(soundObject);
                            listSort.add(7);
                            break;
                        case "fear":
                            soundObject.setResourceBackgroundId(R.drawable.bg_fear);
                            soundObject.setResourceIconId(R.drawable.circle_fear);
                            mList.add(soundObject);
                            listSort.add(8);
                            break;
                        case "old_door":
                            soundObject.setResourceBackgroundId(R.drawable.bg_old_door);
                            soundObject.setResourceIconId(R.drawable.circle_old_door);
                            mList.add(soundObject);
                            listSort.add(9);
                            break;
                        case "eerie_women":
                            soundObject.setResourceBackgroundId(R.drawable.bg_eeri_women);
                            soundObject.setResourceIconId(R.drawable.circle_eeri_women);
                            mList.add(soundObject);
                            listSort.add(10);
                            break;
                        case "mockingbird":
                            soundObject.setResourceBackgroundId(R.drawable.bg_mockingbird);
                            soundObject.setResourceIconId(R.drawable.circle_mockingbird);
                            mList.add(soundObject);
                            listSort.add(11);
                            break;
                        case "darkness":
                            soundObject.setResourceBackgroundId(R.drawable.bg_darkness);
                            soundObject.setResourceIconId(R.drawable.circle_darkness);
                            mList.add(soundObject);
                            listSort.add(12);
                            break;
                        case "creepy_knock":
                            soundObject.setResourceBackgroundId(R.drawable.bg_creepy_knock);
                            soundObject.setResourceIconId(R.drawable.circle_creepy_knock);
                            mList.add(soundObject);
                            listSort.add(13);
                            break;
                        case "strange_owl":
                            soundObject.setResourceBackgroundId(R.drawable.bg_stange_owl);
                            soundObject.setResourceIconId(R.drawable.circle_stange_owl);
                            mList.add(soundObject);
                            listSort.add(14);
                            break;
                        case "i_see_you":
                            soundObject.setResourceBackgroundId(R.drawable.bg_i_see_you);
                            soundObject.setResourceIconId(R.drawable.circle_i_see_you);
                            mList.add(soundObject);
                            listSort.add(15);
                            break;
                        case "creepy_door":
                            soundObject.setResourceBackgroundId(R.drawable.bg_creepy_door);
                            soundObject.setResourceIconId(R.drawable.circle_creepy_door);
                            mList.add(soundObject);
                            listSort.add(16);
                            break;
                        case "footsteps":
                            soundObject.setResourceBackgroundId(R.drawable.bg_footsteps);
                            soundObject.setResourceIconId(R.drawable.circle_footsteps);
                            mList.add(soundObject);
                            listSort.add(17);
                            break;
                        case "crazy_bats":
                            soundObject.setResourceBackgroundId(R.drawable.bg_crazy_bats);
                            soundObject.setResourceIconId(R.drawable.circle_crazy_bats);
                            mList.add(soundObject);
                            listSort.add(18);
                            break;
                        case "midnight":
                            soundObject.setResourceBackgroundId(R.drawable.bg_midnight);
                            soundObject.setResourceIconId(R.drawable.circle_midnight);
                            mList.add(soundObject);
                            listSort.add(19);
                            break;
                        case "moan":
                            soundObject.setResourceBackgroundId(R.drawable.bg_moan);
                            soundObject.setResourceIconId(R.drawable.circle_moan);
                            mList.add(soundObject);
                            listSort.add(20);
                            break;
                        case "crow":
                            soundObject.setResourceBackgroundId(R.drawable.bg_crow);
                            soundObject.setResourceIconId(R.drawable.circle_crow);
                            mList.add(soundObject);
                            listSort.add(21);
                            break;
                        case "evil_laugh":
                            soundObject.setResourceBackgroundId(R.drawable.bg_evil_laugh);
                            soundObject.setResourceIconId(R.drawable.circle_evil_laugh);
                            mList.add(soundObject);
                            listSort.add(22);
                            break;
                        case "answer_me":
                            soundObject.setResourceBackgroundId(R.drawable.bg_answer);
                            soundObject.setResourceIconId(R.drawable.circle_answer_me);
                            mList.add(soundObject);
                            listSort.add(23);
                            break;
                        case "haunted":
                            soundObject.setResourceBackgroundId(R.drawable.bg_haunted);
                            soundObject.setResourceIconId(R.drawable.circle_haunted);
                            mList.add(soundObject);
                            listSort.add(24);
                            break;
                        case "frightened":
                            soundObject.setResourceBackgroundId(R.drawable.bg_frightened);
                            soundObject.setResourceIconId(R.drawable.circle_frightened);
                            mList.add(soundObject);
                            listSort.add(25);
                            break;
                        case "presence":
                            soundObject.setResourceBackgroundId(R.drawable.bg_presence);
                            soundObject.setResourceIconId(R.drawable.circle_presence);
                            mList.add(soundObject);
                            listSort.add(26);
                            break;
                        case "greeting":
                            soundObject.setResourceBackgroundId(R.drawable.bg_greeting);
                            soundObject.setResourceIconId(R.drawable.circle_greeting);
                            mList.add(soundObject);
                            listSort.add(27);
                            break;
                        case "get_you":
                            soundObject.setResourceBackgroundId(R.drawable.bg_get_you);
                            soundObject.setResourceIconId(R.drawable.circle_get_you);
                            mList.add(soundObject);
                            listSort.add(28);
                            break;
                        // This case replaces the derived title "Mommmmmy" with the longer spelling
                        // set below.
                        case "mommmmmy":
                            soundObject.setResourceBackgroundId(R.drawable.bg_mommmmmmmy);
                            soundObject.setResourceIconId(R.drawable.circle_mommmmmmmy);
                            soundObject.setmTitleSound("Mommmmmmmy");
                            mList.add(soundObject);
                            listSort.add(29);
                            break;

                    }
                }
            }
            catch (Exception e)
            {}
        }

        // Sorting after the loop puts mList in rank order. For example, if fields came as crow
        // then mummy, listSort [21, 1] and mList [crow, mummy] become [1, 21] and [mummy, crow].
        bubbleSort(listSort, mList);

        return null;
    }

    /**
     * Sorts numArray ascending and applies every swap to mListSound at the same indexes, so each
     * sound stays with its rank. Both lists must be the same length, since only numArray's size
     * bounds the loops.
     */
    public void bubbleSort(ArrayList<Integer> numArray, ArrayList<SoundObject> mListSound) {
        int i, j, n;
        Integer temp;
        SoundObject tempObject;
        n = numArray.size();
        // After pass i the largest of the first n - i ranks sits at index n - i - 1, so each pass
        // compares one pair fewer. With n = 3 the passes compare 2, 1 and 0 pairs.
        for (i = 0; i < n; i++)
            for (j = 1; j < (n - i); j++)
                if (numArray.get(j - 1).intValue() > numArray.get(j).intValue()) {
                    temp = numArray.get(j - 1);
                    numArray.set((j - 1), numArray.get(j));
                    numArray.set(j, temp);

                    // This is the matching swap in the sound list. Without it, sounds would be
                    // paired with the wrong ranks and mList would stay unsorted.
                    tempObject = mListSound.get(j - 1);
                    mListSound.set((j - 1), mListSound.get(j));
                    mListSound.set(j, tempObject);
                }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the main thread after doInBackground returns, so the listener may update views.
        // It receives this task's own list object.
        mListener.loadSuccessfull(mList);
    }
}
