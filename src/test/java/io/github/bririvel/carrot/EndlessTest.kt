/*
 * Checks the endless mode: when it unlocks, the level it offers, how its waves grow with their
 * index, and a cache that keeps only the four newest waves.
 */
package io.github.bririvel.carrot

import io.github.bririvel.carrot.EnemyKind.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EndlessTest {

    @Test
    fun opensAfterLevel15WithEveryTower() {
        // The neighbouring ids 14 and 16 do not unlock it; only 15 in the set does.
        assertFalse(Endless.isUnlocked(setOf(14, 16)))
        assertTrue(Endless.isUnlocked(setOf(15)))
        val level = Endless.level
        // The endless level has id 1000, 350 gold, every tower type and only wave 0 to begin with.
        assertEquals(LevelConfig(1000, 350, 10, TowerType.values().toList(), listOf(Endless.wave(0))), level)
        assertTrue(Endless.isEndless(level))
        assertFalse(Endless.isEndless(GameLevels.byId(20)))
    }

    @Test
    fun wavesGrowWithTheirIndex() {
        assertEquals(listOf(WaveGroup(GRUNT, 10, 30, 1.5f, 6, 42)), Endless.wave(0).groups)
        assertEquals(93, Endless.wave(10).groups[0].hp)
        // Waves 9 and 19, the tenth and the twentieth, each hold exactly one boss.
        for (index in listOf(9, 19)) assertEquals(1, Endless.wave(index).groups.single { it.kind == BOSS }.count)
        val late = Endless.wave(200).groups.single()
        // By wave 200 the wave is a single group whose count and speed sit at their caps.
        assertEquals(Endless.MAX_GROUP, late.count)
        assertEquals(Endless.MAX_SPEED, late.speed)
        // Hit points keep growing, to exactly 200,000,000 at wave 100,000, with no Int overflow.
        assertEquals(200_000_000, Endless.wave(100_000).groups[0].hp)
    }

    @Test
    fun cacheKeepsTheFourNewestWaves() {
        val wave = Endless.wave(500)
        for (index in 501..503) Endless.wave(index)
        // After waves 501 to 503, wave 500 still returns the same instance, so four waves fit in
        // the cache.
        assertSame(wave, Endless.wave(500))
        Endless.wave(504)
        // Wave 504 pushes out wave 500, which is rebuilt as an equal but new object.
        assertNotSame(wave, Endless.wave(500))
        assertEquals(wave, Endless.wave(500))
    }
}
