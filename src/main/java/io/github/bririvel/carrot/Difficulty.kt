package io.github.bririvel.carrot

import kotlin.math.pow
import kotlin.math.roundToInt

/** Difficulté de carte, globale au joueur. Chaque palier amplifie les vagues de
 *  chaque niveau selon ses propres coefficients. */
enum class Difficulty(
    val labelRes: Int,
    val hpGrowth: Float,      // PV = hp × hpGrowth^index de la vague (roundToInt)
    val countGrowth: Float    // effectifs (hors boss) = count × countGrowth^index de la vague
) {
    NORMAL(R.string.difficulty_normal, hpGrowth = 1.0f, countGrowth = 1.0f),

    HARD(R.string.difficulty_hard, hpGrowth = 1.15f, countGrowth = 1.08f);

    val label: String get() = Strings.get(labelRes)

    /**
     * Wraps around, so the last level leads back to the first.
     */
    fun next(): Difficulty = values()[(ordinal + 1) % values().size]

    /** Titre d'un niveau sous cette difficulté (inchangé en normal). */
    fun decorate(title: String): String =
        if (this == NORMAL) title else Strings.format(R.string.level_with_difficulty, title, label)

    /** Niveau amplifié : les vagues sont durcies par index. Le boss n'est que durci
     *  (son effectif ne change pas). */
    fun apply(level: LevelConfig): LevelConfig {
        // The level is rebuilt from its id, so the waves passed in are ignored and applying a
        // difficulty twice does not compound.
        val base = GameLevels.byId(level.id)
        if (this == NORMAL) return base
        // Wave 0 stays unchanged because factor^0 = 1. On HARD, wave 5 gets about 2.01× the HP and
        // 1.47× the count.
        val waves = base.waves.mapIndexed { index, wave ->
            val hp = hpGrowth.pow(index)
            val count = countGrowth.pow(index)
            wave.copy(groups = wave.groups.map { scale(it, hp, count) })
        }
        return base.copy(waves = waves)
    }

    private fun scale(group: WaveGroup, hpFactor: Float, countFactor: Float): WaveGroup {
        val hp = (group.hp * hpFactor).roundToInt().coerceAtLeast(1)
        // Le boss reste seul : seuls ses PV grandissent
        if (group.kind.isBoss) return group.copy(hp = hp)
        // A group of 1 stays at 1, since 1.47 rounds to 1.
        val count = (group.count * countFactor).roundToInt().coerceAtLeast(1)
        // La durée du groupe (intervalle × effectif) est conservée et redistribuée
        // entre les ennemis plus nombreux, avec un plancher pour ne pas coller en bloc
        // ce qui doit rester un déferlement lisible.
        val interval = ((group.spawnInterval * group.count).toFloat() / count)
            .roundToInt().coerceAtLeast(MIN_SPAWN_INTERVAL)
        // For example, 10 enemies 30 frames apart span 300 frames. Scaled to 15 enemies, they come
        // 20 frames apart.
        return group.copy(count = count, hp = hp, spawnInterval = interval)
    }

    companion object {
        /** Cadence plancher (~0,13 s à 60 fps) : compresser un groupe sous cette
         *  borne recolle ses ennemis en bloc. */
        const val MIN_SPAWN_INTERVAL = 8

        /**
         * A null or unknown name falls back to NORMAL.
         */
        fun fromName(name: String?): Difficulty = values().find { it.name == name } ?: NORMAL
    }
}
