/*
 * Checks LevelRules, which records each pack's progress as its highest finished level and derives
 * from it which levels count as finished or locked and which packs are open.
 */
package branerio.connectpipe.connectwaterpipe.progress;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import branerio.connectpipe.connectwaterpipe.Headless;
import branerio.connectpipe.connectwaterpipe.level.LevelSize;

class LevelRulesTest {
    private final LevelSize[] packs = LevelSize.getSizes();

    @Test
    void finishedLockedAndCountFollowTheHighestFinishedLevel() {
        LevelRules rules = Headless.start(true).getLevelRules();
        assertEquals(0, rules.getFinishedCount(packs[0]));
        assertFalse(rules.isFinished(packs[0], 1));
        assertFalse(rules.isLocked(packs[0], 1));
        assertTrue(rules.isLocked(packs[0], 2));

        // Finishing 3 and then 2 leaves progress at 3: a lower level never lowers it, and levels 1
        // to 3 all count as finished even though 1 was never finished itself.
        rules.finishLevel(packs[0], 3);
        rules.finishLevel(packs[0], 2);
        assertEquals(3, rules.getProgress(packs[0]));
        assertEquals(3, rules.getFinishedCount(packs[0]));
        assertTrue(rules.isFinished(packs[0], 3));
        assertFalse(rules.isFinished(packs[0], 4));
        // Only the level just after progress, here 4, is open; 5 and above stay locked.
        assertFalse(rules.isLocked(packs[0], 4));
        assertTrue(rules.isLocked(packs[0], 5));
        // Progress is kept per pack, so pack 1 is untouched.
        assertEquals(0, rules.getProgress(packs[1]));
    }

    @Test
    void aPackOpensOnceThePackBeforeItHasAFinishedLevel() {
        LevelRules rules = Headless.start(true).getLevelRules();
        assertFalse(rules.isPackLocked(packs[0]));
        assertTrue(rules.isPackLocked(packs[1]));
        // One finished level in pack 0 opens pack 1 but no pack after it, which the checks on
        // packs 2 and 7 show.
        rules.finishLevel(packs[0], 1);
        assertFalse(rules.isPackLocked(packs[1]));
        assertTrue(rules.isPackLocked(packs[2]));
        assertTrue(rules.isPackLocked(packs[7]));
    }
}
