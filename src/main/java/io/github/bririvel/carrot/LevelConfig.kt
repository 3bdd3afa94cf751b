/*
 * Holds the plain data behind a level: a level lists its waves, and each wave lists groups of a
 * single enemy kind.
 */
package io.github.bririvel.carrot

/** Groupe d'ennemis d'une vague ; spawnInterval en frames entre deux apparitions. */
data class WaveGroup(
    val kind: EnemyKind,
    val count: Int,
    val hp: Int,
    val speed: Float,
    val reward: Int,
    val spawnInterval: Int
)

data class WaveConfig(val groups: List<WaveGroup>)

/**
 * towers is the list of tower types the level offers.
 */
data class LevelConfig(
    val id: Int,
    val gold: Int,
    val carrotHp: Int,
    val towers: List<TowerType>,
    val waves: List<WaveConfig>
)
