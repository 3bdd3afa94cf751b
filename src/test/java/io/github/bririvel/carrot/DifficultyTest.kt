/*
 * Checks that the manifest starts CarrotApp and that Difficulty reads labels from string
 * resources, cycles between its values, parses names and rescales campaign levels. It runs under
 * Robolectric because labels go through Strings, which only gets its resources when CarrotApp
 * starts.
 */
package io.github.bririvel.carrot

import io.github.bririvel.carrot.EnemyKind.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DifficultyTest {

    @Test
    fun appFromManifestIsTheStart() {
        // Any other application class would leave Strings without resources, and every label test
        // would fail.
        assertTrue(RuntimeEnvironment.getApplication() is CarrotApp)
    }

    @Test
    fun labelsAndTitlesComeFromStrings() {
        assertEquals("Difficile", Difficulty.HARD.label)
        assertEquals("Niveau 3 (Difficile)", Difficulty.HARD.decorate("Niveau 3"))
        // NORMAL adds no suffix, so the title comes back unchanged.
        assertEquals("Niveau 3", Difficulty.NORMAL.decorate("Niveau 3"))
    }

    @Test
    fun nextWrapsAndFromNameFallsBackToNormal() {
        assertEquals(Difficulty.HARD, Difficulty.NORMAL.next())
        assertEquals(Difficulty.NORMAL, Difficulty.HARD.next())
        assertEquals(Difficulty.HARD, Difficulty.fromName("HARD"))
        assertEquals(Difficulty.NORMAL, Difficulty.fromName(null))
        // An unknown name falls back to NORMAL, as null does, instead of throwing.
        assertEquals(Difficulty.NORMAL, Difficulty.fromName("EXTREME"))
    }

    @Test
    fun hardGrowsLaterWavesFromTheCampaignLevel() {
        val base = GameLevels.byId(20)
        val hard = Difficulty.HARD.apply(base)
        // HARD leaves the first wave exactly as the campaign defines it.
        assertEquals(base.waves[0], hard.waves[0])
        // 16 grunts 42 frames apart become 20, spread over the same span
        assertEquals(WaveGroup(GRUNT, 20, 274, 1.5f, 5, 34), hard.waves[3].groups[0])
        // 30 × 10 / 41 rounds to 7, under the floor
        assertEquals(WaveGroup(SWARM, 41, 105, 1.8f, 2, Difficulty.MIN_SPAWN_INTERVAL), hard.waves[4].groups[0])
        // the boss stays alone where 1.08^6 would make it two
        assertEquals(listOf(WaveGroup(BOSS, 1, 13878, 0.7f, 150, 150), WaveGroup(TANK, 10, 1388, 0.9f, 12, 34)),
            hard.waves[6].groups)
        // Applying HARD to an already hard level gives the same result, so the scaling never
        // compounds.
        assertEquals(hard, Difficulty.HARD.apply(hard))
        // NORMAL applied to a hard level gives back the plain campaign level.
        assertEquals(base, Difficulty.NORMAL.apply(hard))
    }
}
