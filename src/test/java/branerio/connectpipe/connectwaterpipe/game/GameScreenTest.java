/*
 * Plays the game through its real screens in a headless engine: it taps the menu, a level pack and
 * a level, turns pipes by tapping board cells, then checks what level select shows and what
 * LevelRules recorded. The helpers share one flow: toPack starts an engine and reaches a pack's
 * level list, openLevel enters a level, turn taps cells, and shownFinished reads a level button's
 * style. Each tap is followed by run before the next find, so the finds look at the screen the tap
 * led to.
 */
package branerio.connectpipe.connectwaterpipe.game;

import static branerio.connectpipe.connectwaterpipe.Headless.find;
import static branerio.connectpipe.connectwaterpipe.Headless.run;
import static branerio.connectpipe.connectwaterpipe.Headless.tap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import branerio.connectpipe.connectwaterpipe.Headless;
import branerio.connectpipe.connectwaterpipe.assets.Assets;
import branerio.connectpipe.connectwaterpipe.level.LevelSize;
import branerio.connectpipe.connectwaterpipe.levelselect.LevelButton;
import branerio.connectpipe.connectwaterpipe.levelselect.LevelPackButton;
import branerio.connectpipe.pipeengine.core.Engine;

class GameScreenTest {
    // Cell index and number of taps that solve each shipped level.
    private static final int[][] LEVEL_5X5_1 = {{5, 1}, {11, 1}, {15, 3}};
    private static final int[][] LEVEL_5X5_2 = {{0, 2}, {3, 1}, {5, 1}, {7, 3}, {8, 1}, {10, 1}, {14, 2}, {17, 2}, {18, 1}, {19, 1}, {23, 1}};
    private static final int[][] LEVEL_6X6_1 = {{0, 3}, {16, 1}};

    private final LevelSize[] packs = LevelSize.getSizes();

    /**
     * With fresh true there is no recorded progress; with false, what an earlier engine recorded
     * is kept, which the restart and missing-level tests rely on. The first TextButton leads on to
     * the pack list, where pack picks a button by zero-based index.
     */
    private static Engine toPack(boolean fresh, int pack) {
        Engine engine = Headless.start(fresh);
        run(engine, 4);
        tap(find(TextButton.class).get(0));
        run(engine, 1);
        tap(find(LevelPackButton.class).get(pack));
        run(engine, 1);
        return engine;
    }

    private static void openLevel(Engine engine, int level) {
        // Levels are numbered from 1 while the button list is zero-based.
        tap(find(LevelButton.class).get(level - 1));
        run(engine, 1);
    }

    private static void turn(int size, int[][] taps) {
        BoardActor board = find(BoardActor.class).get(0);
        // Cells are taken as square, so board width divided by size serves for both axes.
        float cell = board.getWidth() / size;
        for (int[] t : taps) {
            for (int i = 0; i < t[1]; i++) {
                // Index t[0] maps to column t[0] % size and row t[0] / size, tapped at the cell's
                // centre; y counts up from the bottom, so the row offset is taken off the height.
                // For size 5 and index 11 that is column 1, row 2: x = 1.5 cells, y = height - 2.5
                // cells.
                tap(board, (t[0] % size + 0.5f) * cell, board.getHeight() - (t[0] / size + 0.5f) * cell);
            }
        }
    }

    private static boolean shownFinished(int level) {
        ButtonStyle finished = Assets.getInstance().getSkin().get("finished", ButtonStyle.class);
        // A button counts as finished only when it holds the very ButtonStyle object the skin
        // stores under finished.
        return find(LevelButton.class).get(level - 1).getStyle() == finished;
    }

    @Test
    void solvingLevelsByTappingRecordsThemAndReturnsToLevelSelect() {
        Engine engine = toPack(true, 0);
        openLevel(engine, 1);
        turn(5, LEVEL_5X5_1);
        // Once solved, the game returns to level select by itself, which then shows level 1
        // finished and level 2 unlocked.
        run(engine, 3);
        assertTrue(shownFinished(1));
        assertFalse(find(LevelButton.class).get(1).isDisabled());

        openLevel(engine, 2);
        turn(5, LEVEL_5X5_2);
        run(engine, 3);
        assertTrue(shownFinished(2));
        // Two solved levels give the first pack a finished count of 2.
        assertEquals(2, engine.getLevelRules().getFinishedCount(packs[0]));

        // The first ImageButton goes back, here from level select to the pack list, where
        // finishing a level in pack 0 has unlocked pack 1.
        tap(find(ImageButton.class).get(0));
        run(engine, 1);
        assertFalse(find(LevelPackButton.class).get(1).isDisabled());
        tap(find(LevelPackButton.class).get(1));
        run(engine, 1);
        openLevel(engine, 1);
        turn(6, LEVEL_6X6_1);
        run(engine, 3);
        assertTrue(engine.getLevelRules().isFinished(packs[1], 1));
    }

    @Test
    void theBackButtonLeavesALevelUnsolvedAndRecordsNothing() {
        Engine engine = toPack(true, 0);
        openLevel(engine, 1);
        // Only two of the three turns level 1 needs, so the board stays unsolved.
        turn(5, new int[][] {{5, 1}, {11, 1}});
        tap(find(ImageButton.class).get(0));
        run(engine, 3);
        // Finding 100 level buttons means level select is shown again, and progress stays 0.
        assertEquals(100, find(LevelButton.class).size());
        assertEquals(0, engine.getLevelRules().getProgress(packs[0]));
    }

    @Test
    void aSolvedLevelIsStillRecordedAfterARestart() {
        Engine engine = toPack(true, 0);
        openLevel(engine, 1);
        turn(5, LEVEL_5X5_1);
        run(engine, 3);
        // A second engine started with fresh false must still show level 1 finished.
        toPack(false, 0);
        assertTrue(shownFinished(1));
    }

    @Test
    void aLevelThatThePackFileLacksGoesStraightBack() {
        // Progress of 2 is recorded before the engine used below starts, which unlocks level 3.
        Headless.start(true).getLevelRules().finishLevel(packs[0], 2);
        Engine engine = toPack(false, 0);
        assertFalse(find(LevelButton.class).get(2).isDisabled());
        openLevel(engine, 3);
        // Level 3 is not in the pack file, so the game goes back to level select and progress
        // stays 2.
        run(engine, 2);
        assertEquals(100, find(LevelButton.class).size());
        assertEquals(2, engine.getLevelRules().getProgress(packs[0]));
    }
}
