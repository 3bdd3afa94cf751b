/*
 * Builds the fixed campaign once, as a map from level id to its configuration. Each row gives an
 * id, starting gold, a count of unlocked tower types and its waves to level(), which adds the
 * shared carrot health and takes that many tower types from the front of TowerType. Waves come
 * from w(), which keeps its groups in order. Each group comes from g(), which fills in speed,
 * reward and spawn interval per enemy kind, so a row only states kind, count and hit points.
 * Callers reach a level only through byId.
 */
package io.github.bririvel.carrot

import io.github.bririvel.carrot.EnemyKind.*

/** Niveaux de la campagne, 1 à 20, de plus en plus durs ; 10, 15 et 20 finissent sur un boss. */
object GameLevels {

    // Every campaign level starts the carrot with this many hit points; no row can override it.
    private const val CARROT_HP = 10

    // associateBy keeps only the last row for a repeated id, so each id must be unique; byId looks
    // levels up by id, not by list position. Level 20 has seven waves, while the others have three
    // to five.
    private val levels = listOf(
        level(1, 200, 2, w(g(GRUNT, 6, 20)), w(g(GRUNT, 8, 22)), w(g(RUNNER, 6, 18))),
        level(2, 210, 2, w(g(GRUNT, 8, 24)), w(g(RUNNER, 8, 20)), w(g(GRUNT, 10, 26))),
        level(3, 220, 2, w(g(GRUNT, 8, 28)), w(g(SWARM, 16, 10)), w(g(RUNNER, 10, 24))),
        level(4, 230, 3, w(g(GRUNT, 10, 32)), w(g(RUNNER, 10, 28)), w(g(TANK, 3, 90)),
            w(g(SWARM, 18, 12))),
        level(5, 240, 3, w(g(SWARM, 18, 14)), w(g(GRUNT, 12, 36)), w(g(TANK, 4, 100)),
            w(g(RUNNER, 12, 32))),
        level(6, 250, 3, w(g(GRUNT, 12, 40)), w(g(RUNNER, 12, 36)), w(g(SWARM, 20, 16)),
            w(g(GRUNT, 8, 44), g(RUNNER, 6, 38))),
        level(7, 260, 3, w(g(TANK, 5, 130)), w(g(SWARM, 22, 18)), w(g(GRUNT, 14, 48)),
            w(g(RUNNER, 14, 42))),
        level(8, 270, 4, w(g(GRUNT, 14, 52)), w(g(RUNNER, 14, 46)), w(g(TANK, 6, 150)),
            w(g(SWARM, 24, 20))),
        level(9, 280, 4, w(g(SWARM, 24, 22)), w(g(GRUNT, 16, 56), g(RUNNER, 8, 50)),
            w(g(TANK, 6, 170)), w(g(RUNNER, 16, 52))),
        level(10, 300, 4, w(g(GRUNT, 16, 60)), w(g(RUNNER, 16, 56)), w(g(TANK, 6, 190)),
            w(g(SWARM, 26, 24)), w(g(BOSS, 1, 1500), g(GRUNT, 8, 60))),
        level(11, 300, 4, w(g(GRUNT, 18, 66)), w(g(RUNNER, 16, 60)), w(g(SWARM, 26, 26)),
            w(g(TANK, 7, 210)), w(g(GRUNT, 10, 70), g(RUNNER, 10, 62))),
        level(12, 310, 4, w(g(RUNNER, 18, 66)), w(g(GRUNT, 18, 72)), w(g(TANK, 7, 230)),
            w(g(SWARM, 28, 28)), w(g(RUNNER, 10, 70), g(TANK, 4, 240))),
        level(13, 320, 4, w(g(GRUNT, 20, 78)), w(g(SWARM, 28, 30)), w(g(TANK, 8, 250)),
            w(g(RUNNER, 18, 74)), w(g(GRUNT, 12, 80), g(SWARM, 20, 32))),
        level(14, 330, 4, w(g(SWARM, 30, 34)), w(g(GRUNT, 20, 84)), w(g(RUNNER, 20, 80)),
            w(g(TANK, 8, 270)), w(g(GRUNT, 12, 88), g(TANK, 5, 280))),
        level(15, 340, 4, w(g(GRUNT, 20, 90)), w(g(RUNNER, 20, 86)), w(g(TANK, 8, 300)),
            w(g(SWARM, 30, 40)), w(g(BOSS, 1, 3000), g(RUNNER, 10, 90))),
        level(16, 340, 4, w(g(GRUNT, 20, 100)), w(g(RUNNER, 20, 94)), w(g(SWARM, 30, 44)),
            w(g(TANK, 9, 330)), w(g(GRUNT, 12, 104), g(RUNNER, 12, 98))),
        level(17, 350, 4, w(g(RUNNER, 20, 104)), w(g(GRUNT, 20, 110)), w(g(TANK, 9, 360)),
            w(g(SWARM, 30, 48)), w(g(RUNNER, 12, 112), g(TANK, 6, 380))),
        level(18, 360, 4, w(g(GRUNT, 20, 120)), w(g(SWARM, 30, 52)), w(g(RUNNER, 20, 114)),
            w(g(TANK, 10, 400)), w(g(GRUNT, 14, 124), g(SWARM, 24, 54))),
        level(19, 370, 4, w(g(SWARM, 30, 56)), w(g(GRUNT, 20, 130)), w(g(TANK, 10, 440)),
            w(g(RUNNER, 20, 124)), w(g(GRUNT, 14, 136), g(TANK, 7, 460))),
        level(20, 380, 4, w(g(GRUNT, 20, 160)), w(g(RUNNER, 20, 140)), w(g(TANK, 8, 520)),
            w(g(GRUNT, 16, 180), g(RUNNER, 12, 150)), w(g(SWARM, 30, 60)), w(g(RUNNER, 24, 170)),
            w(g(BOSS, 1, 6000), g(TANK, 6, 600)))
    ).associateBy { it.id }

    /** Niveau de la campagne ; un id inconnu est une erreur. */
    fun byId(id: Int): LevelConfig =
        levels[id] ?: throw IllegalArgumentException("Niveau inconnu : $id")

    // towers counts from the front of TowerType.values(), so 2 gives BASIC and RAPID and 4 gives
    // all four; a count above the enum size yields every type, and a negative count throws.
    private fun level(id: Int, gold: Int, towers: Int, vararg waves: WaveConfig) =
        LevelConfig(id, gold, CARROT_HP, TowerType.values().take(towers), waves.toList())

    // Groups keep their argument order within the wave, so in levels 10, 15 and 20 the boss group
    // comes before its escort.
    private fun w(vararg groups: WaveGroup) = WaveConfig(groups.toList())

    // Vitesse, gain et cadence d'apparition propres à chaque type d'ennemi.
    private fun g(kind: EnemyKind, count: Int, hp: Int) = when (kind) {
        // After hp come speed, reward and spawnInterval: a grunt moves at 1.5, gives 5 and appears
        // every 42 frames, so a group of 16 grunts needs 15 × 42 = 630 frames until the last one
        // appears.
        GRUNT -> WaveGroup(kind, count, hp, 1.5f, 5, 42)
        RUNNER -> WaveGroup(kind, count, hp, 2.2f, 5, 32)
        // Swarm enemies appear most often, every 10 frames, and give the smallest reward.
        SWARM -> WaveGroup(kind, count, hp, 1.8f, 2, 10)
        TANK -> WaveGroup(kind, count, hp, 0.9f, 12, 56)
        // Every boss row passes a count of 1, which matches EnemyKind's rule that a boss arrives
        // alone.
        BOSS -> WaveGroup(kind, count, hp, 0.7f, 150, 150)
    }
}
