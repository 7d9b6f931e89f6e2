/*
 * Robolectric test of the home list: launching stops a running SoundService, and the list holds a
 * header, the 29 sounds in order, and a footer. Each sound row is checked for its title, the
 * shared Manager typeface, its circle_ icon and a background colour that cycles through color1 to
 * color18.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsato.ghostsounds.scarysounds.sounds.ghost.R;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.manager.Manager;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.manager.SoundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeListTest {
    /**
     * NAMES gives each row's icon as drawable circle_<name>, and TITLES the text it shows, both in
     * list order.
     */
    static final String[] NAMES = {"mummy", "haunted_male", "sad_moan", "breathing", "undead", "help_me",
            "kill_you", "fear", "old_door", "eeri_women", "mockingbird", "darkness", "creepy_knock", "stange_owl",
            "i_see_you", "creepy_door", "footsteps", "crazy_bats", "midnight", "moan", "crow", "evil_laugh",
            "answer_me", "haunted", "frightened", "presence", "greeting", "get_you", "mommmmmmmy"};
    static final String[] TITLES = {"Mummy", "Haunted male", "Sad moan", "Breathing", "Undead", "Help me",
            "Kill you", "Fear", "Old door", "Eerie women", "Mockingbird", "Darkness", "Creepy knock", "Strange owl",
            "I see you", "Creepy door", "Footsteps", "Crazy bats", "Midnight", "Moan", "Crow", "Evil laugh",
            "Answer me", "Haunted", "Frightened", "Presence", "Greeting", "Get you", "Mommmmmmmy"};

    @Test
    public void launchListsTheSoundsInOrderBetweenHeaderAndFooter() throws Exception {
        // The service is running before launch, so the launch can be seen to stop it.
        RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), SoundService.class));
        MainActivity main = (MainActivity) Launcher.launch().get();

        assertEquals(SoundService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        ListView list = main.lv_menu;
        // The 29 sounds plus header and footer make 31 rows.
        assertEquals(31, list.getCount());
        assertSame(main.tv_header, list.getAdapter().getView(0, null, list));
        assertSame(main.tv_footer, list.getAdapter().getView(30, null, list));
        // Row i + 1 shows sound i, since row 0 is the header.
        for (int i = 0; i < 29; i++) {
            View row = list.getAdapter().getView(i + 1, null, list);
            TextView title = row.findViewById(R.id.tv_title);
            assertEquals(TITLES[i], title.getText().toString());
            // assertSame requires the one typeface instance held by Manager, not just an equal
            // font.
            assertSame(Manager.getInstance(main).fontText, title.getTypeface());
            int icon = main.getResources().getIdentifier("circle_" + NAMES[i], "drawable", main.getPackageName());
            assertEquals(icon, shadowOf(((ImageView) row.findViewById(R.id.img_icon)).getDrawable()).getCreatedFromResId());
            // Colours start at color2 and wrap to color1 after color18.
            int colour = main.getResources().getIdentifier("color" + ((i + 1) % 18 + 1), "color", main.getPackageName());
            // For i = 0 the row uses color2, i = 16 uses color18, and i = 17 wraps to color1.
            assertEquals(main.getColor(colour), ((ColorDrawable) row.findViewById(R.id.linear_item).getBackground()).getColor());
        }
    }
}
