/*
 * Lists enemy kinds; only BOSS reports isBoss as true.
 */
package io.github.bririvel.carrot

/** Types d'ennemis ; le boss arrive seul. */
enum class EnemyKind {
    GRUNT, RUNNER, SWARM, TANK, BOSS;

    val isBoss: Boolean get() = this == BOSS
}
