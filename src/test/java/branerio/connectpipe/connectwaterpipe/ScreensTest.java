/*
 * Plays the whole game through Headless at 60 frames a second and checks what a player sees:
 * loading time, menu buttons, which packs and levels are open, the way back with disposal,
 * progress kept across a restart, and a second change dropped. Actors are found on the stage that
 * takes input now, so a null stage() means a change is still under way.
 */
package branerio.connectpipe.connectwaterpipe;

import static branerio.connectpipe.connectwaterpipe.Headless.find;
import static branerio.connectpipe.connectwaterpipe.Headless.run;
import static branerio.connectpipe.connectwaterpipe.Headless.stage;
import static branerio.connectpipe.connectwaterpipe.Headless.tap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.verify;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import branerio.connectpipe.connectwaterpipe.assets.Assets;
import branerio.connectpipe.connectwaterpipe.level.LevelSize;
import branerio.connectpipe.connectwaterpipe.levelselect.LevelButton;
import branerio.connectpipe.connectwaterpipe.levelselect.LevelPackButton;
import branerio.connectpipe.connectwaterpipe.levelselect.PackHeader;
import branerio.connectpipe.connectwaterpipe.screens.MenuScreen;
import branerio.connectpipe.pipeengine.core.Engine;

class ScreensTest {

    /**
     * Four seconds is past the point, between 2.9 and 3.9 s, where the first test finds the menu.
     */
    static Engine toMenu(boolean fresh) {
        Engine engine = Headless.start(fresh);
        run(engine, 4);
        return engine;
    }

    /**
     * get() throws when no button has that text, which fails the test.
     */
    static TextButton button(String text) {
        return find(TextButton.class).stream().filter(b -> b.getText().toString().equals(text)).findFirst().get();
    }

    /**
     * Labels in drawing order, so index 1 is the second one, such as "0 / 100" after the pack's "5
     * x 5".
     */
    static List<String> texts(Group group) {
        return find(Label.class).stream().filter(l -> l.isDescendantOf(group)).map(l -> l.getText().toString()).collect(Collectors.toList());
    }

    @Test
    void startShowsLoadingForThreeSecondsThenTheMenu() {
        Engine engine = Headless.start(true);
        run(engine, 2.9f);
        assertNull(stage());
        run(engine, 1);
        assertEquals(List.of("Play", "Privacy Policy", "Exit"), find(TextButton.class).stream().map(b -> b.getText().toString()).collect(Collectors.toList()));
        assertEquals(1, find(Image.class).stream().filter(i -> i.getY() == 570).count());
    }

    @Test
    void playSlidesToThePacksWithOnlyTheFirstOpen() {
        Engine engine = toMenu(true);
        tap(button("Play"));
        // 6 frames are well inside the change, 120 + 60 units or 0.75 s, so input is still off;
        // the next second finishes it.
        run(engine, 0.1f);
        assertNull(stage());
        run(engine, 1);
        List<LevelPackButton> packs = find(LevelPackButton.class);
        assertEquals(8, packs.size());
        assertEquals(List.of("5 x 5", "0 / 100"), texts(packs.get(0)));
        for (LevelPackButton pack : packs.subList(1, 8)) {
            assertTrue(pack.isDisabled());
            assertEquals("locked", texts(pack).get(1));
        }
        List<PackHeader> headers = find(PackHeader.class);
        assertEquals(1, headers.size());
        assertEquals(List.of("Tablet"), texts(headers.get(0)));
        // y grows upward, so the header sits between the fifth and sixth pack buttons.
        assertTrue(headers.get(0).getY() > packs.get(5).getY() && headers.get(0).getY() < packs.get(4).getY());
    }

    @Test
    void privacyPolicyOpensTheSetAddress() {
        // Links reads the property only at the tap, and Gdx.net is a Mockito mock, so verify sees
        // the exact call.
        System.setProperty("privacy.url", "file:///privacy.html");
        toMenu(true);
        tap(button("Privacy Policy"));
        verify(Gdx.net).openURI("file:///privacy.html");
    }

    @Test
    void exitAndTheBackKeyEndTheProgram() {
        toMenu(true);
        tap(button("Exit"));
        assertTrue(Headless.exited);
        toMenu(true);
        // Headless.start has reset exited, so this check stands on the back key alone.
        Headless.key(Input.Keys.BACK);
        assertTrue(Headless.exited);
    }

    @Test
    void anOpenPackLeadsToItsLevelsAndBackButtonsLeadBack() {
        Engine engine = toMenu(true);
        tap(button("Play"));
        run(engine, 1);
        Stage packStage = stage();
        tap(find(LevelPackButton.class).get(0));
        run(engine, 1);
        Stage levelStage = stage();
        List<LevelButton> levels = find(LevelButton.class);
        assertEquals(100, levels.size());
        assertFalse(levels.get(0).isDisabled());
        assertTrue(levels.stream().skip(1).allMatch(LevelButton::isDisabled));
        // The test takes the first ImageButton on the stage as the way back.
        tap(find(ImageButton.class).get(0));
        run(engine, 1);
        assertEquals(8, find(LevelPackButton.class).size());
        // A parent at x 0 means the slide-in has finished.
        assertEquals(0, find(LevelPackButton.class).get(0).getParent().getX());
        // The screens left by going back are disposed, and their stages with them.
        assertEquals(0, levelStage.getActors().size);
        tap(find(ImageButton.class).get(0));
        run(engine, 1);
        assertEquals(0, button("Play").getParent().getX());
        assertEquals(0, packStage.getActors().size);
        assertFalse(Headless.exited);
    }

    @Test
    void screensFollowTheRecordedProgressAfterARestart() {
        Engine engine = toMenu(true);
        // Progress is flushed to preferences, and start(false) keeps them, as a restart would.
        engine.getLevelRules().finishLevel(LevelSize.getSizes()[0], 1);
        engine = toMenu(false);
        tap(button("Play"));
        run(engine, 1);
        List<LevelPackButton> packs = find(LevelPackButton.class);
        // Progress 1 in the first pack opens the second, whose progress is still 0, so the third
        // stays locked.
        assertEquals("1 / 100", texts(packs.get(0)).get(1));
        assertEquals("0 / 100", texts(packs.get(1)).get(1));
        assertTrue(packs.get(2).isDisabled());
        tap(packs.get(0));
        run(engine, 1);
        List<LevelButton> levels = find(LevelButton.class);
        assertSame(Assets.getInstance().getSkin().get("finished", ButtonStyle.class), levels.get(0).getStyle());
        // With progress 1, level 2 (index 1) is open and level 3 locked, since a level locks only
        // above progress + 1.
        assertFalse(levels.get(1).isDisabled());
        assertTrue(levels.get(2).isDisabled());
    }

    @Test
    void aChangeAskedForDuringAnotherIsIgnored() {
        Engine engine = toMenu(true);
        tap(button("Play"));
        run(engine, 0.1f);
        // change() returns false while the Play change is under way, so the engine still lands on
        // the pack screen.
        engine.setScreen(new MenuScreen(engine));
        run(engine, 1);
        assertEquals(8, find(LevelPackButton.class).size());
    }
}
