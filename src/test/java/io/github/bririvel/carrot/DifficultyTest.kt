package io.github.bririvel.carrot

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
        assertTrue(RuntimeEnvironment.getApplication() is CarrotApp)
    }

    @Test
    fun labelsAndTitlesComeFromStrings() {
        assertEquals("Difficile", Difficulty.HARD.label)
        assertEquals("Niveau 3 (Difficile)", Difficulty.HARD.decorate("Niveau 3"))
        assertEquals("Niveau 3", Difficulty.NORMAL.decorate("Niveau 3"))
    }
}
